package jet.cs.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class PdfPanelTest
{
    @Test
    public void checkSettingRefusesIncompleteEncryptionAndSigning() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            PdfPanel panel = new PdfPanel(null);
            assertTrue(panel.checkSetting());

            panel.chkEncrypt.setSelected(true);
            assertFalse(panel.checkSetting());
            panel.encryptDlg.pfPassword.setText("open");
            assertTrue(panel.checkSetting());
            panel.encryptDlg.cbUsePassword.setSelected(true);
            assertFalse(panel.checkSetting());
            panel.encryptDlg.pfPermPasswd.setText("owner");
            assertTrue(panel.checkSetting());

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
            assertFalse(panel.veCompressImage.isEnabled());
            panel.chkCompressImage.doClick();
            assertTrue(panel.veCompressImage.isEnabled());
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
            PdfPanel limited = new PdfPanel(null, true);
            limited.setEnabled(true);
            assertFalse(limited.chkToc.isEnabled());
            assertFalse(limited.chkSign.isEnabled());

            PdfPanel panel = new PdfPanel(null);
            assertTrue(panel.chkSign.isEnabled());
            assertFalse(panel.signDlg.cbbReason.isCursorSet());
            panel.signDlg.cbbReason.setSelectedItem("Quarterly audit");
            assertTrue(panel.signDlg.cbbReason.isCursorSet());

            panel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
            assertTrue(panel.encryptDlg.cbEnableAccess.isEnabled());
            assertFalse(panel.encryptDlg.pfPermPasswd.isEnabled());
            panel.encryptDlg.cbUsePassword.setSelected(true);
            assertTrue(panel.encryptDlg.cbbPrintAllowed.isEnabled());
        });
    }
}
