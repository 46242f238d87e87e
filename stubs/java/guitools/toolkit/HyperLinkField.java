/*
 * Stand-in for the toolkit's hyperlink component: it holds the link's URL, display value and image,
 * where the link is enabled (PDF, Excel, HTML) and its runner. A click on an enabled field with a
 * URL runs it, with the field's name as the target, and shows the error it returns.
 */
package guitools.toolkit;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class HyperLinkField extends JComponent
{
    private String url;
    private String displayValue;
    private Image displayImage;
    private boolean onPDF;
    private boolean onExcel;
    private boolean onHTML;
    private HyperLinkExecutable executable;

    public HyperLinkField()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                if (!isEnabled() || executable == null || url == null || url.trim().length() == 0)
                    return;
                String error = executable.execute(HyperLinkField.this, getName(), url);
                if (error != null)
                    JOptionPane.showMessageDialog(HyperLinkField.this, error, url, JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    public void setURL(String url)
    {
        this.url = url;
    }

    public void setDisplayValue(String value)
    {
        displayValue = value;
    }

    public Image getDisplayImage()
    {
        return displayImage;
    }

    public void setDisplayImage(Image image)
    {
        displayImage = image;
    }

    public void setEnableHyperlinkOnPDF(boolean enable)
    {
        onPDF = enable;
    }

    public void setEnableHyperlinkOnExcel(boolean enable)
    {
        onExcel = enable;
    }

    public void setEnableHyperlinkOnHTML(boolean enable)
    {
        onHTML = enable;
    }

    public void setHyperLinkExecutable(HyperLinkExecutable executable)
    {
        this.executable = executable;
    }
}
