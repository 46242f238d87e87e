/*
 * Stand-in for the toolkit's help window: a frame that shows the page of a URL in a JEditorPane.
 */
package html;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HelpFrame extends JFrame
{
    private final JEditorPane page = new JEditorPane();

    public HelpFrame()
    {
        super("Help");
        page.setEditable(false);
        getContentPane().add(new JScrollPane(page));
        setSize(640, 480);
    }

    /** Shows the page of the URL; an IOException when it cannot be read. */
    public void setLocation(URL url) throws IOException
    {
        page.setPage(url);
        setTitle(url.toString());
        setVisible(true);
        toFront();
    }
}
