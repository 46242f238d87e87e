package jet.client.api.misc;

import jet.swingviewer.JReportSwingRunner;

/**
 * The client's viewer window: the engine's viewer window, showing a local result file or a result
 * on the server.
 */
public class JReportClientRunner extends JReportSwingRunner
{
    private boolean local = false;

    /**
     * @param exitOnClose whether closing the window ends the program; otherwise it only closes
     * @param local whether the result is a local file rather than a result on the server
     */
    public JReportClientRunner(boolean exitOnClose, boolean local)
    {
        // Set before any setResult call, which depends on it.
        this.local = local;
        if (exitOnClose)
            setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    /**
     * Sets the URL of the server result shown, given below its pages; a local result has none.
     */
    public void setResult(String url)
    {
        if (!local)
            setURLView(url);
    }
}
