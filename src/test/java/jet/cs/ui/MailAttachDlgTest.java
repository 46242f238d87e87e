/*
 * Round-trips mail attachment settings through MailAttachDlg. A task's properties are loaded into
 * the dialog and read back with toHashtable, and every key must return its own value. The same
 * values run once with plain keys and once with every key prefixed for a non-bursting task.
 */
package jet.cs.ui;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MailAttachDlgTest
{
    /** Values of a task with a plain-text body and PDF, text and Excel attachments. */
    private static final String[][] VALUES = {
        {"jrs.to_mail_textmail", "true"}, {"jrs.to_mail_htmlmail", "false"},
        {"jrs.plaintext_mail_txt_windows", "false"}, {"jrs.plaintext_mail_char_width", "80"},
        {"jrs.to_mail_pdf", "true"}, {"jrs.mail_pdf_file", "sales.pdf"},
        {"jrs.mail_print_mode_pdf", "true"}, {"jrs.mail_compress_image_pdf", "35"},
        {"jrs.to_mail_txt", "true"}, {"jrs.mail_is_normal_text", "false"},
        {"jrs.mail_is_csv", "true"}, {"jrs.mail_is_tab", "false"}, {"jrs.mail_txt_windows", "false"},
        {"jrs.to_mail_excel", "true"}, {"jrs.mail_excel2000", "true"}, {"jrs.mail_excel_layout", "false"},
        {"jrs.mail_excel_format", "0"}, {"jrs.mail_excel_wordwrap", "2"}};

    private void roundTrip(boolean nonBursting) throws Exception
    {
        // Non-bursting settings use the same names behind the jrs.nonbursting$ prefix.
        String prefix = nonBursting ? "jrs.nonbursting$" : "";
        Properties task = new Properties();
        for (String[] v : VALUES)
            task.put(prefix + v[0], v[1]);
        SwingUtilities.invokeAndWait(() -> {
            // nonBursting goes both to the constructor and to toHashtable, so reading and writing
            // use the same key form.
            MailAttachDlg dlg = new MailAttachDlg(null, task, null, false, nonBursting);
            Hashtable read = dlg.toHashtable(null, nonBursting);
            for (String[] v : VALUES)
                assertEquals(v[0], v[1], read.get(prefix + v[0]));
            // Disposed so the dialog's window does not outlive the round trip.
            dlg.dispose();
        });
    }

    @Test
    public void valuesComeBackUnderTheSameKeys() throws Exception
    {
        roundTrip(false);
        roundTrip(true);
    }
}
