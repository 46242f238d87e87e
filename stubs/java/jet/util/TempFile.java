/*
 * Stand-in for the toolkit's temporary files: new files of a prefix and suffix in a folder.
 */
package jet.util;

import java.io.File;
import java.io.IOException;

public class TempFile
{
    private final File dir;
    private final String prefix;
    private final String suffix;

    public TempFile(String dir, String prefix, String suffix)
    {
        this.dir = new File(dir);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /** A new empty file, PREFIX...SUFFIX in the folder. */
    public File createTempFile() throws IOException
    {
        return File.createTempFile(prefix, "." + suffix, dir);
    }
}
