/*
 * Checks PdfPanel's setting check, the compression rate field and the controls that depend on
 * other controls, then saves and reloads options through each panel that holds a PdfPanel. The
 * helpers save and load choose the two-argument getValues and setValues for the non-bursting key
 * set and the one-argument forms otherwise. load then finds the nested PdfPanel so that its
 * controls can be driven. The round trip runs three passes on fresh panels over one shared table:
 * set options, change some, then read all back.
 */
package jet.cs.ui.schedule;

import static jet.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jet.client.api.misc.CliReportList;
import jet.cs.ui.schedule.disk.BurstDiskPdf;
import jet.cs.ui.schedule.disk.DiskPdf;
import jet.cs.ui.schedule.ftp.FTPPdf;
import jet.cs.ui.schedule.mail.MailPdf;
import jet.cs.ui.schedule.version.VersionPdf;

public class PdfPanelTest
{
    @Test
    public void checkSettingRefusesIncompleteEncryptionAndSigning() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            PdfPanel panel = new PdfPanel(null);
            // With neither encryption nor signing chosen, the settings pass as they are.
            assertTrue(panel.checkSetting());

            // Encryption needs an open password, and once use-password is checked the permission
            // password must be filled too.
            panel.chkEncrypt.setSelected(true);
            assertFalse(panel.checkSetting());
            panel.encryptDlg.pfPassword.setText("open");
            assertTrue(panel.checkSetting());
            panel.encryptDlg.cbUsePassword.setSelected(true);
            assertFalse(panel.checkSetting());
            panel.encryptDlg.pfPermPasswd.setText("owner");
            assertTrue(panel.checkSetting());

            // Signing needs both a digital ID path and its password; the path alone is refused.
            panel.chkSign.setSelected(true);
            panel.signDlg.tfDigitalID.setText("/keys/id.p12");
            assertFalse(panel.checkSetting());
            panel.signDlg.tfUserPassword.setText("secret");
            assertTrue(panel.checkSetting());
        });
    }

    @Test
    public void compressRateTakesWholePercentagesOnly() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            PdfPanel panel = new PdfPanel(null);
            // The rate field stays off until the compress box is clicked.
            assertFalse(panel.veCompressImage.isEnabled());
            panel.chkCompressImage.doClick();
            assertTrue(panel.veCompressImage.isEnabled());
            // "101" and "4a" are refused and the text stays "100"; the bar follows the field, and
            // moving the bar to 45 writes "45" back.
            panel.veCompressImage.setText("100");
            panel.veCompressImage.setText("101");
            panel.veCompressImage.setText("4a");
            assertEquals("100", panel.veCompressImage.getText());
            assertEquals(100, panel.barRate.getValue());
            panel.barRate.setValue(45);
            assertEquals("45", panel.veCompressImage.getText());
        });
    }

    @Test
    public void dependentControlsFollowTheirBoxesAndThePanel() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Built with true, the panel keeps its table-of-contents and signing boxes off even
            // after the panel is enabled.
            PdfPanel limited = new PdfPanel(null, true);
            limited.setEnabled(true);
            assertFalse(limited.chkToc.isEnabled());
            assertFalse(limited.chkSign.isEnabled());

            PdfPanel panel = new PdfPanel(null);
            assertTrue(panel.chkSign.isEnabled());
            // isCursorSet turns true only after a reason is set as an item, here one that is typed
            // in rather than listed.
            assertFalse(panel.signDlg.cbbReason.isCursorSet());
            panel.signDlg.cbbReason.setSelectedItem("Quarterly audit");
            assertTrue(panel.signDlg.cbbReason.isCursorSet());

            // Compatibility index 1 turns on the access box and leaves the permission password
            // off; checking use-password then enables the print permission list.
            panel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
            assertTrue(panel.encryptDlg.cbEnableAccess.isEnabled());
            assertFalse(panel.encryptDlg.pfPermPasswd.isEnabled());
            panel.encryptDlg.cbUsePassword.setSelected(true);
            assertTrue(panel.encryptDlg.cbbPrintAllowed.isEnabled());
        });
    }

    /**
     * Writes the item's values into table, under the non-bursting keys when nonBursting is true.
     */
    private static void save(ISubItem item, Hashtable table, boolean nonBursting)
    {
        if (nonBursting)
            item.getValues(table, true);
        else
            item.getValues(table);
    }

    /**
     * Loads table into the item under the same key choice, then returns the PdfPanel found inside
     * the item, which is a JPanel.
     */
    private static PdfPanel load(ISubItem item, Hashtable table, boolean nonBursting)
    {
        if (nonBursting)
            item.setValues(table, true);
        else
            item.setValues(table);
        return (PdfPanel) find((JPanel) item, PdfPanel.class, null);
    }

    /**
     * Each PDF options panel, under both key sets: compression, compatibility with access off, and
     * the change from a permission password and a listed reason to none and a typed reason.
     */
    @Test
    public void savedOptionsComeBackAfterTheUserChangesThem() throws Exception
    {
        // The disk panels need a report list, and this one names a server on the local host.
        CliReportList list = new CliReportList("http://127.0.0.1:1/jrserver", "admin");
        // the bursting disk panel, last, has no non-bursting keys
        Supplier[] panels = {() -> new DiskPdf(null, list), () -> new FTPPdf(null), () -> new MailPdf(null, false),
                             () -> new VersionPdf(null), () -> new BurstDiskPdf(null, list)};
        SwingUtilities.invokeAndWait(() -> {
            // The loop runs 2n-1 = 9 times for 5 panels. i/2 picks the panel and i%2 the key set,
            // so the first four panels run under both sets, and the bursting disk panel runs only
            // at i 8 with nonBursting false.
            for (int i = 0; i < panels.length * 2 - 1; i++)
            {
                Supplier make = panels[i / 2];
                boolean nonBursting = i % 2 == 1;
                ISubItem item = (ISubItem) make.get();
                String name = item.getClass().getSimpleName() + " " + nonBursting;
                // First pass: load empty values into a fresh panel, set compression, encryption
                // and signing, and save into a new table.
                PdfPanel p = load(item, new Hashtable(), nonBursting);
                p.chkCompressImage.doClick();
                p.veCompressImage.setText("35");
                p.chkEncrypt.setSelected(true);
                p.encryptDlg.pfPassword.setText("open");
                p.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                p.encryptDlg.cbUsePassword.setSelected(true);
                p.encryptDlg.pfPermPasswd.setText("owner");
                p.chkSign.setSelected(true);
                p.signDlg.tfDigitalID.setText("/keys/id.p12");
                p.signDlg.tfUserPassword.setText("secret");
                p.signDlg.cbbReason.setSelectedIndex(1);
                Hashtable table = new Hashtable();
                save(item, table, nonBursting);

                // Second pass, on a new panel loaded from the saved table. The use-password choice
                // must have survived. The open password is set again, the permission password is
                // dropped and a typed reason replaces the listed one, then everything is saved
                // over the same table.
                item = (ISubItem) make.get();
                p = load(item, table, nonBursting);
                assertTrue(name, p.encryptDlg.cbUsePassword.isSelected());
                p.encryptDlg.pfPassword.setText("open");
                p.encryptDlg.cbUsePassword.setSelected(false);
                p.signDlg.cbbReason.setSelectedItem("Quarterly audit");
                save(item, table, nonBursting);

                // Third pass, on a third panel: compression 35, compatibility 1, no permission
                // password and the typed reason must all come back.
                p = load((ISubItem) make.get(), table, nonBursting);
                assertTrue(name, p.chkCompressImage.isSelected());
                assertEquals(name, "35", p.veCompressImage.getText());
                assertEquals(name, 1, p.encryptDlg.cbbCompatibility.getSelectedIndex());
                assertFalse(name, p.encryptDlg.cbUsePassword.isSelected());
                assertEquals(name, "Quarterly audit", p.signDlg.cbbReason.getSelectedItem());
            }
        });
    }
}
