package jet.client.api;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * What a completed task published: the server sends it as a comma-separated list out of version,
 * file, mail, printer, ftp and bursting.
 */
public class TaskSuccessInfo
{
    private Vector targets = new Vector();

    public TaskSuccessInfo(String targets)
    {
        // A null list is read as empty, so every has-method then answers false.
        StringTokenizer st = new StringTokenizer(targets == null ? "" : targets, ",");
        // Tokens are trimmed, so "file, mail" matches both; matching is exact and case-sensitive.
        while (st.hasMoreTokens())
            this.targets.add(st.nextToken().trim());
    }

    public boolean isBurstingTask()
    {
        return targets.contains("bursting");
    }

    public boolean hasToVersion()
    {
        return targets.contains("version");
    }

    public boolean hasToFile()
    {
        return targets.contains("file");
    }

    public boolean hasToMail()
    {
        return targets.contains("mail");
    }

    public boolean hasToPrinter()
    {
        return targets.contains("printer");
    }

    public boolean hasToFTP()
    {
        return targets.contains("ftp");
    }
}
