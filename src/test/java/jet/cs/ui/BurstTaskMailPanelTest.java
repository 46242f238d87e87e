package jet.cs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import jet.cs.JRMail;

public class BurstTaskMailPanelTest
{
    private static JRButton button(Container c, String text)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JRButton && text.equals(((JRButton) child).getText()))
                return (JRButton) child;
            if (child instanceof Container && button((Container) child, text) != null)
                return button((Container) child, text);
        }
        return null;
    }

    private static BurstTaskMailPanel panel(Hashtable formats)
    {
        JRMail mail = new JRMail();
        mail.from = "reports@example.com";
        mail.subject = "Sales";
        mail.sendingFormat = formats;
        Vector mails = new Vector();
        mails.add(mail);
        return new BurstTaskMailPanel(null, mails, false);
    }

    @Test
    public void mailFieldsAndChosenFormatsBecomeTheProperties() throws Exception
    {
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
            {
                if (w instanceof BurstMailFormatsDlg && w.isShowing())
                {
                    timer.stop();
                    button((Container) w, "OK").doClick();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            // no format: the task sends no mail
            Properties props = (Properties) panel(null).toHashtable(null);
            assertEquals("reports@example.com", props.get("jrs.mailfrom"));
            assertEquals("Sales", props.get("jrs.mailsubject"));
            assertEquals("false", props.get("jrs.mailcompress"));
            assertNull(props.get("jrs.to_mail"));

            Hashtable formats = new Hashtable();
            formats.put("jrs.to_mail_pdf", "true");
            formats.put("jrs.mail_pdf_file", "sales.pdf");
            BurstTaskMailPanel panel = panel(formats);
            panel.commentArea.setText("See attached.");
            panel.compressCheck.setSelected(true);
            timer.start();
            panel.formatButton.doClick();
            props = (Properties) panel.toHashtable(null);
            assertEquals("true", props.get("jrs.to_mail"));
            assertEquals("See attached.", props.get("jrs.mailcomments"));
            assertEquals("true", props.get("jrs.mailcompress"));
            assertEquals("sales.pdf", props.get("jrs.mail_pdf_file"));
            // the formats dialog wrote every format's flag
            assertEquals("false", props.get("jrs.to_mail_excel"));
        });
    }
}
