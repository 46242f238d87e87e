/*
 * Shows a burst target editor above a PDF options panel and copies their settings to and from a
 * Hashtable of "jrs." string entries, including the settings held in the panel's encryption and
 * signing dialogs. getValues merges in the target editor's map and writes the basic flags. It adds
 * encryption and signing entries only when their check boxes are on and pdfPanel.checkSetting()
 * returns true, and it removes the flag keys of options that are off. setValues reads the same
 * keys back with defaults, treating an absent flag as off, and fills each dialog only when its
 * option is selected. setEnabled forwards the flag to both children.
 */
package jet.cs.ui.schedule.disk;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PdfPanel;

/**
 * pdf Destination panel
 *
 */
public class BurstDiskPdf extends JPanel implements ISubItem {
    private BurstTargetEditor targetEditor = null;
    private PdfPanel pdfPanel = null;
    private ReportListIntf reportList = null;
    /**
     * The Frame handed to PdfPanel. It must be assigned before layoutComponents runs, and the
     * constructor's order of steps ensures this.
     */
    private Frame owner = null;

    public BurstDiskPdf(Frame owner, ReportListIntf reportList) {
        this.owner = owner;
        this.reportList = reportList;
        layoutComponents();
    }

    private void layoutComponents() {
        setLayout(null);

        targetEditor = new BurstTargetEditor("jrs.pdf");
        pdfPanel = new PdfPanel(owner);

        final int H = 30;
        final int W = 400;
        final int GAP = 10;
        targetEditor.setBounds(0, 0, W, H);
        pdfPanel.setBounds(0, H + GAP, W, H + 320);

        add(targetEditor);
        add(pdfPanel);
    }


    //---------------------------------------------------------------------
    // getting/setting values methods
    //---------------------------------------------------------------------
    public void getValues(Hashtable table) {
        if (table != null) {
            table.putAll(targetEditor.getValues());

            table.put("jrs.print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
            table.put("jrs.no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
            table.put("jrs.toc_pdf", String.valueOf(pdfPanel.chkToc.isSelected()));
            table.put("jrs.drilldown_pdf", String.valueOf(pdfPanel.chkDrilldown.isSelected()));
            // The compression value is stored as the field's text only while its check box is on.
            // Otherwise the key is removed, which setValues reads as compression off.
            if (pdfPanel.chkCompressImage.isSelected()) {
                table.put("jrs.compress_image_pdf", pdfPanel.veCompressImage.getText());
            } else {
                table.remove("jrs.compress_image_pdf");
            }
            // The encrypt and sign flags are put here and removed again below when their boxes are
            // off, so an option that is off leaves no key rather than "false".
            table.put("jrs.disk_pdf_encrypt", String.valueOf(pdfPanel.chkEncrypt.isSelected()));
            table.put("jrs.disk_pdf_sign", String.valueOf(pdfPanel.chkSign.isSelected()));
            if (pdfPanel.chkEncrypt.isSelected()) {
                // Encryption details are written only when checkSetting() returns true. Otherwise
                // only the flag is stored, and any earlier detail entries in table stay as they
                // were.
                if (pdfPanel.checkSetting()) {
                    // compatibility setting
                    if (pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1) {
                        table.put("jrs.pdf_compatibitly", "true");
                        table.put("jrs.pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                    } else {
                        table.put("jrs.pdf_compatibitly", "false");
                    }
                    table.put("jrs.password_pdf", pdfPanel.encryptDlg.pfPassword.getText());
                    // Permission keys are written only with a permission password, which is
                    // removed without it; setValues uses the presence of jrs.pdf_permis_pasw to
                    // restore that state.
                    if (pdfPanel.encryptDlg.cbUsePassword.isSelected()) {
                        table.put("jrs.pdf_permis_pasw", pdfPanel.encryptDlg.pfPermPasswd.getText());
                        table.put("jrs.pdf_printallow", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                        table.put("jrs.pdf_changallow", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                        table.put("jrs.pdf_check_enablecopy", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                    } else {
                        table.remove("jrs.pdf_permis_pasw");
                    }
                }
            } else {
                table.remove("jrs.disk_pdf_encrypt");
            }
            if (pdfPanel.chkSign.isSelected()) {
                // Signing details likewise depend on checkSetting() returning true. The method
                // index, ID path and user password are stored as plain strings.
                if (pdfPanel.checkSetting()) {
                    table.put("jrs.pdf_sign_method", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                    table.put("jrs.pdf_digital_path", pdfPanel.signDlg.tfDigitalID.getText());
                    table.put("jrs.pdf_user_pasw", pdfPanel.signDlg.tfUserPassword.getText());
                    // An edited reason and a picked reason go to different keys; each branch
                    // clears the other key.
                    if (pdfPanel.signDlg.cbbReason.isCursorSet()) {
                        table.put("jrs.pdf_edit_yourself", pdfPanel.signDlg.cbbReason.getSelectedItem());
                        table.remove("jrs.pdf_document_reson");
                    } else {
                        table.put("jrs.pdf_document_reson", pdfPanel.signDlg.cbbReason.getSelectedItem());
                        table.remove("jrs.pdf_edit_yourself");
                    }
                    table.put("jrs.pdf_location", pdfPanel.signDlg.tfLocation.getText());
                    table.put("jrs.pdf_contact_inf", pdfPanel.signDlg.tfContact.getText());
                }
            } else {
                table.remove("jrs.disk_pdf_sign");
            }
        }
    }

    public void getValues(Hashtable table, boolean advance) {
    }

    public void setValues(Hashtable table) {
        if (table != null) {
            targetEditor.setValues(table);

            // Each flag passes false as its default, so a table without these keys clears the
            // matching controls.
            pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String) table.get("jrs.print_mode_pdf"), false));
            pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) table.get("jrs.no_margin_pdf"), false));
            pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String) table.get("jrs.toc_pdf"), false));
            pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) table.get("jrs.drilldown_pdf"), false));

            final String COMPRESS_IMAGE = "jrs.compress_image_pdf";

            // Any value above 0 turns compression on. For example, "35" shows 35 with the controls
            // enabled, while an absent entry takes the default -1 and leaves the controls disabled
            // with the text reset to 20.
            boolean compressImage = CSUtil.parseInt((String) table.get(COMPRESS_IMAGE), -1) > 0;
            pdfPanel.veCompressImage.setText("20");
            if (compressImage)
                pdfPanel.veCompressImage.setText((String) table.get(COMPRESS_IMAGE));
            pdfPanel.labPercent.setEnabled(compressImage);
            pdfPanel.barRate.setEnabled(compressImage);
            pdfPanel.veCompressImage.setEnabled(compressImage);
            pdfPanel.chkCompressImage.setSelected(compressImage);

            // A missing jrs.disk_pdf_encrypt reads as false, matching getValues, which removes the
            // key when encryption is off.
            pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String) table.get("jrs.disk_pdf_encrypt"), false));
            if (pdfPanel.chkEncrypt.isSelected()) {
                // The open password is not read back from table; the field is blanked each time
                // encryption settings are restored.
                pdfPanel.encryptDlg.pfPassword.setText("");
                // Permission settings are restored only when jrs.pdf_permis_pasw is present. The
                // permission password field is blanked too, rather than filled from table.
                if (table.get("jrs.pdf_permis_pasw") != null) {
                    pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                    pdfPanel.encryptDlg.pfPermPasswd.setText("");
                    pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.pdf_printallow"), 0));
                    pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.pdf_changallow"), 0));
                    pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String) table.get("jrs.pdf_check_enablecopy"), false));
                }
                // Compatibility index 1 comes back from its own key, with enable-access as saved.
                if (CSUtil.getBoolean((String) table.get("jrs.pdf_compatibitly"), false)) {
                    pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                    pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String) table.get("jrs.pdf_check_enableaccess"), false));
                } else {
                    pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                }
            }
            pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String) table.get("jrs.disk_pdf_sign"), false));
            if (pdfPanel.chkSign.isSelected()) {
                pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.pdf_sign_method"), 0));
                // Unlike the encryption passwords, the user password is restored from table.
                pdfPanel.signDlg.tfDigitalID.setText((String) table.get("jrs.pdf_digital_path"));
                pdfPanel.signDlg.tfUserPassword.setText((String) table.get("jrs.pdf_user_pasw"));
                // A missing jrs.pdf_document_reson means the reason was typed in, so the combo is
                // made editable before jrs.pdf_edit_yourself is selected into it.
                if (table.get("jrs.pdf_document_reson") == null) {
                    pdfPanel.signDlg.cbbReason.setEditable(true);
                    pdfPanel.signDlg.cbbReason.setSelectedItem(table.get("jrs.pdf_edit_yourself"));
                } else {
                    pdfPanel.signDlg.cbbReason.setSelectedItem(table.get("jrs.pdf_document_reson"));
                }
                pdfPanel.signDlg.tfLocation.setText((String) table.get("jrs.pdf_location"));
                pdfPanel.signDlg.tfContact.setText((String) table.get("jrs.pdf_contact_inf"));
            }
        }
    }

    public void setValues(Hashtable table, boolean advance) {
    }

    /**
     * Passes the flag down to both children so that their controls follow this panel.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        targetEditor.setEnabled(enabled);
        pdfPanel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }
}
