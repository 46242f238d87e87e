/*
 * Stand-in for the engine's image property: the image of a file on this machine, read from its
 * local path.
 */
package jet.controls;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JetImgProperty extends JetProperty
{
    private final String localPath;

    public JetImgProperty(String name, String localPath) throws IOException
    {
        super(name, ImageIO.read(new File(localPath)));
        this.localPath = localPath;
    }

    /** The path of the image file. */
    public String getLocalPath()
    {
        return localPath;
    }
}
