/*
 * Checks the disk export panels: loading and saving HTML and result targets under the bursting and
 * non-bursting key sets, and how the path type combo switches the target editor between browsing
 * and typing. It also checks that a listed signing reason is written with the stale reason key
 * removed, that a second text load replaces the first delimiter mode, and that the burst text
 * panel writes its name pattern under its own key.
 */
package jet.cs.ui.schedule.disk;

import static jet.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jet.client.api.misc.CliReportList;
import jet.cs.ReportListIntf;
import jet.cs.ui.JRButton;

import org.junit.Test;

public class DiskPanelsTest
{
    /**
     * One report list for every disk panel in a test; it names a server on the local host.
     */
    private final ReportListIntf list = new CliReportList("http://127.0.0.1:1/jrserver", "admin");

    @Test
    public void diskValuesRoundTripUnderBothPrefixes() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The empty prefix is the bursting key set and "jrs.nonbursting$" the non-bursting
            // one; the boolean passed to setValues and getValues picks which one the panels use.
            for (String p : new String[] {"", "jrs.nonbursting$"})
            {
                boolean nonBursting = p.length() > 0;
                Hashtable in = new Hashtable();
                in.put(p + "jrs.to_disk_html_path_type", "1");
                in.put(p + "jrs.html_dir", "/var/reports");
                in.put(p + "jrs.html", "sales.html");
                in.put(p + "jrs.is_multi_files", "false");
                in.put(p + "jrs.has_hyperlink", "true");
                in.put(p + "jrs.to_disk_rst_path_type", "0");
                in.put(p + "jrs.rst_dir", "/SampleReports");
                in.put(p + "jrs.rst", "sales.rst");

                DiskHtml html = new DiskHtml(list);
                DiskResult result = new DiskResult(list);
                html.setValues(in, nonBursting);
                result.setValues(in, nonBursting);
                Hashtable out = new Hashtable();
                html.getValues(out, nonBursting);
                result.getValues(out, nonBursting);
                // Every key put in must come back with the same value; any extra keys in out are
                // not checked.
                for (Object key : in.keySet())
                    assertEquals((String) key, in.get(key), out.get(key));
                // A loaded directory and file name count as an edit for both panels.
                assertTrue(html.hasEdited());
                assertTrue(result.hasEdited());
            }
        });
    }

    @Test
    public void pathTypeAndEnablingReachTheTargetEditor() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            DiskPdf pdf = new DiskPdf(null, list);
            TargetEditor editor = (TargetEditor) find(pdf, TargetEditor.class, null);
            JTextField dir = (JTextField) find(editor, JTextField.class, null);
            JRButton browse = (JRButton) find(editor, JRButton.class, null);
            // Path type 0, the default, shows the browse button and keeps the directory read-only.
            assertFalse(dir.isEditable());
            assertTrue(browse.isVisible());

            ((JComboBox) find(pdf, JComboBox.class, null)).setSelectedIndex(1);
            assertTrue(dir.isEditable());
            assertFalse(browse.isVisible());

            // a directory and no name is not a target
            dir.setText("/var/reports");
            assertFalse(pdf.hasEdited());
            Hashtable values = new Hashtable();
            // Even without a file name, the path type "1" and the typed directory are written
            // under the non-bursting keys.
            pdf.getValues(values, true);
            assertEquals("1", values.get("jrs.nonbursting$jrs.to_disk_pdf_path_type"));
            assertEquals("/var/reports", values.get("jrs.nonbursting$jrs.pdf_dir"));

            // Loading path type 0 back returns the editor to browsing.
            values.put("jrs.nonbursting$jrs.to_disk_pdf_path_type", "0");
            pdf.setValues(values, true);
            assertFalse(dir.isEditable());
            assertTrue(browse.isVisible());

            // Disabling the panel reaches both the directory field and the browse button.
            pdf.setEnabled(false);
            assertFalse(dir.isEnabled());
            assertFalse(browse.isEnabled());
        });
    }

    @Test
    public void signingWithAListedReasonIsWritten() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            DiskPdf pdf = new DiskPdf(null, list);
            Hashtable in = new Hashtable();
            in.put("jrs.disk_pdf_sign", "true");
            in.put("jrs.pdf_digital_path", "/keys/id.pfx");
            in.put("jrs.pdf_user_pasw", "secret");
            in.put("jrs.pdf_document_reson", "I have reviewed this document");
            in.put("jrs.pdf_location", "Berlin");
            pdf.setValues(in);
            Hashtable out = new Hashtable();
            // The jrs.pdf_edit_yourself entry is put in first, so the test can see getValues
            // remove it when it writes the listed reason.
            out.put("jrs.pdf_edit_yourself", "old");
            pdf.getValues(out);
            assertEquals("I have reviewed this document", out.get("jrs.pdf_document_reson"));
            assertEquals("Berlin", out.get("jrs.pdf_location"));
            assertNull(out.get("jrs.pdf_edit_yourself"));
        });
    }

    @Test
    public void textDelimiterModeFollowsEachLoadedTable() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            DiskText text = new DiskText(list);
            Hashtable tab = new Hashtable();
            tab.put("jrs.is_norm_txt", "false");
            tab.put("jrs.is_tab", "true");
            // The tab table is loaded first and the custom one after. The second load must clear
            // the tab choice, so the saved values show is_tab false and delimiter "59".
            text.setValues(tab);
            Hashtable custom = new Hashtable();
            custom.put("jrs.is_norm_txt", "false");
            custom.put("jrs.is_tab", "false");
            custom.put("jrs.is_csv", "false");
            custom.put("jrs.delimiter", "59");
            text.setValues(custom);
            Hashtable out = new Hashtable();
            text.getValues(out);
            assertEquals("false", out.get("jrs.is_tab"));
            assertEquals("59", out.get("jrs.delimiter"));
        });
    }

    @Test
    public void burstPanelWritesItsTargetUnderItsKey() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The burst text panel shows the name pattern from jrs.text and writes it back under
            // jrs.text, with nothing under jrs.pdf.
            BurstDiskText text = new BurstDiskText(list);
            Hashtable in = new Hashtable();
            in.put("jrs.text", "sales_${Customer}.txt");
            text.setValues(in);
            JTextField name = (JTextField) find(text, JTextField.class, null);
            assertEquals("sales_${Customer}.txt", name.getText());

            name.setText("report_${Region}.txt");
            Hashtable out = new Hashtable();
            text.getValues(out);
            assertEquals("report_${Region}.txt", out.get("jrs.text"));
            assertNull(out.get("jrs.pdf"));

            // Disabling the panel reaches the name field.
            text.setEnabled(false);
            assertFalse(name.isEnabled());
        });
    }
}
