/*
 * Checks that BurstTaskMailPanel turns its JRMail fields and its chosen mail formats into the task
 * properties returned by toHashtable. A panel is built from one JRMail with a fixed sender and
 * subject. The test sets the comment and compress controls, registers an answer that presses OK in
 * BurstMailFormatsDlg, and then clicks formatButton to open that dialog.
 */
package jet.cs.ui;

import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jet.TestSupport;
import jet.cs.JRMail;

public class BurstTaskMailPanelTest
{
    private static BurstTaskMailPanel panel(Hashtable formats)
    {
        JRMail mail = new JRMail();
        mail.from = "reports@example.com";
        mail.subject = "Sales";
        mail.sendingFormat = formats;
        Vector mails = new Vector();
        mails.add(mail);
        // The panel takes a Vector of mails; here it holds just one.
        return new BurstTaskMailPanel(null, mails, false);
    }

    @Test
    public void mailFieldsAndChosenFormatsBecomeTheProperties() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            // no format: the task sends no mail
            Properties props = (Properties) panel(null).toHashtable(null);
            assertEquals("reports@example.com", props.get("jrs.mailfrom"));
            assertEquals("Sales", props.get("jrs.mailsubject"));
            assertEquals("false", props.get("jrs.mailcompress"));
            assertNull(props.get("jrs.to_mail"));

            Hashtable formats = new Hashtable();
            // A PDF flag and its file name are given as the mail's sending formats.
            formats.put("jrs.to_mail_pdf", "true");
            formats.put("jrs.mail_pdf_file", "sales.pdf");
            BurstTaskMailPanel panel = panel(formats);
            panel.commentArea.setText("See attached.");
            panel.compressCheck.setSelected(true);
            // The answer is queued before the click on formatButton that opens the dialog.
            whenShown(BurstMailFormatsDlg.class, w -> ((JRButton) find(w, JRButton.class, "OK")).doClick());
            panel.formatButton.doClick();
            props = (Properties) panel.toHashtable(null);
            // Once a format is chosen, jrs.to_mail is true, and the comment and compress settings
            // follow the controls.
            assertEquals("true", props.get("jrs.to_mail"));
            assertEquals("See attached.", props.get("jrs.mailcomments"));
            assertEquals("true", props.get("jrs.mailcompress"));
            assertEquals("sales.pdf", props.get("jrs.mail_pdf_file"));
            // the formats dialog wrote every format's flag
            assertEquals("false", props.get("jrs.to_mail_excel"));
        });
        TestSupport.rethrow();
    }
}
