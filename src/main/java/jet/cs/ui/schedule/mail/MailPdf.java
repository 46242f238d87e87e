/*
 * Moves the PDF options of a mail schedule between a Swing form and a Hashtable of string
 * settings, in both directions. getValues reads the file-name field and the controls of the
 * embedded PdfPanel and its encrypt and sign dialogs, and writes each one under a key. setValues
 * reads the same keys back into those controls. The boolean flag picks the key set: when it is
 * set, every key carries the jrs.nonbursting$ prefix; otherwise the plain jrs.mail_ keys are used,
 * and the one-argument overloads always use the plain set. Both methods reach into pdfPanel, which
 * exists only after the constructor has run initComponents.
 */
package jet.cs.ui.schedule.mail;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PdfPanel;

public class MailPdf extends JPanel implements ISubItem {

    /**
     * Created in initComponents. getValues and setValues read and write its check boxes, fields
     * and dialog members directly, so both need it to be non-null.
     */
    private PdfPanel pdfPanel = null;
    private Frame parentFrame = null;
    /**
     * When true, setValues disables the TOC and sign boxes and leaves their selection as it is
     * instead of loading the stored flags.
     */
    private boolean noTocAndSign = false;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailPdf(Frame parent, boolean noTocAndSign) {
        parentFrame = parent;
        this.noTocAndSign = noTocAndSign;
        initComponents();
    }

    private void initComponents() {
        // With a null layout every child is placed by setBounds. The label takes x 0–100 and the
        // field x 100–300 on the first 20-pixel row, and the option panel starts at y 25 below
        // them.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        // Built here, not at field initialisation, because it needs parentFrame and noTocAndSign,
        // which the constructor sets before calling this method.
        pdfPanel = new PdfPanel(parentFrame, noTocAndSign);
        pdfPanel.setBounds(0, 25, 340, 200);

        add(fileNameLabel);
        add(fileNameField);
        add(pdfPanel);
    }

    /**
     * Copies the form into params and ignores a null table. Flags become the strings true or false
     * through String.valueOf. Keys for options that are off are removed rather than written, so a
     * later setValues sees them as absent. Detail keys under encrypt or sign are touched only when
     * that box is ticked and checkSetting() returns true; otherwise any values already in the
     * table stay as they are.
     */
    public void getValues(Hashtable params, boolean isnonbursting) {
        if (params != null) {
            // Both branches store the same controls. The non-bursting one prefixes each key, so
            // jrs.mail_pdf_file becomes jrs.nonbursting$jrs.mail_pdf_file.
            if (isnonbursting) {
                params.put("jrs.nonbursting$jrs.mail_pdf_file", fileNameField.getText());

                params.put("jrs.nonbursting$jrs.mail_print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                params.put("jrs.nonbursting$jrs.mail_no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                params.put("jrs.nonbursting$jrs.mail_toc_pdf", String.valueOf(pdfPanel.chkToc.isSelected()));
                params.put("jrs.nonbursting$jrs.mail_drilldown_pdf", String.valueOf(pdfPanel.chkDrilldown.isSelected()));

                // The ratio text is kept only while compression is ticked. setValues reads a
                // missing key as unticked.
                if (pdfPanel.chkCompressImage.isSelected()) {
                    params.put("jrs.nonbursting$jrs.mail_compress_image_pdf", pdfPanel.veCompressImage.getText());
                } else {
                    params.remove("jrs.nonbursting$jrs.mail_compress_image_pdf");
                }

                // Encrypt and sign are first written as true or false, and the else branches below
                // remove them again when unticked. After this method each of the two keys is
                // therefore either absent or holds true.
                params.put("jrs.nonbursting$jrs.mail_pdf_encrypt", String.valueOf(pdfPanel.chkEncrypt.isSelected()));    // true or false
                params.put("jrs.nonbursting$jrs.mail_pdf_sign", String.valueOf(pdfPanel.chkSign.isSelected()));	    // true or false

                if (pdfPanel.chkEncrypt.isSelected()) {
                    // checkSetting() gates every encryption detail. When it returns false, none of
                    // the keys below are written or removed.
                    if (pdfPanel.checkSetting()) {
                        // Index 1 of the compatibility box is stored as true together with the
                        // enable-access flag. Any other index stores false and leaves an earlier
                        // enable-access value in the table.
                        if (pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1) {
                            params.put("jrs.nonbursting$jrs.mail_pdf_compatibitly", "true");
                            params.put("jrs.nonbursting$jrs.mail_pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        } else {
                            params.put("jrs.nonbursting$jrs.mail_pdf_compatibitly", "false");
                        }

                        params.put("jrs.nonbursting$jrs.mail_pdf_pwd", pdfPanel.encryptDlg.pfPassword.getText()); // SET OPEN PASSWORD

                        // The permission password and permission indexes are stored only with this
                        // box ticked, and the permission password is removed without it; setValues
                        // treats the mere presence of the permission password key as "box ticked".
                        if (pdfPanel.encryptDlg.cbUsePassword.isSelected()) {    // SET USE PERMISSION
                            params.put("jrs.nonbursting$jrs.mail_pdf_permis_pasw", pdfPanel.encryptDlg.pfPermPasswd.getText());
                            // Print and change permissions are stored as combo indexes, so the
                            // third entry becomes "2", which setValues parses back into a selected
                            // index.
                            params.put("jrs.nonbursting$jrs.mail_pdf_printAllow", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                            params.put("jrs.nonbursting$jrs.mail_pdf_changAllow", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                            params.put("jrs.nonbursting$jrs.mail_pdf_check_enablecopy", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        } else {
                            params.remove("jrs.nonbursting$jrs.mail_pdf_permis_pasw");
                        }
                    }
                } else {
                    params.remove("jrs.nonbursting$jrs.mail_pdf_encrypt");
                }

                if (pdfPanel.chkSign.isSelected()) {
                    if (pdfPanel.checkSetting()) {
                        // The sign method is stored as its combo index. The digital-ID path, user
                        // password, location and contact are stored as the text of their fields.
                        params.put("jrs.nonbursting$jrs.mail_pdf_sign_method", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        params.put("jrs.nonbursting$jrs.mail_pdf_digital_path", pdfPanel.signDlg.tfDigitalID.getText());
                        params.put("jrs.nonbursting$jrs.mail_pdf_user_pasw", pdfPanel.signDlg.tfUserPassword.getText());
                        // An edited reason goes under the edit_yourself key and a listed one under
                        // document_reson, each removing the other; setValues tells them apart by
                        // whether document_reson is null.
                        if (pdfPanel.signDlg.cbbReason.isCursorSet()) {
                            params.put("jrs.nonbursting$jrs.mail_pdf_edit_yourself", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            params.remove("jrs.nonbursting$jrs.mail_pdf_document_reson");
                        } else {
                            params.put("jrs.nonbursting$jrs.mail_pdf_document_reson", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            // Hashtable rejects null values, so clear the key instead
                            params.remove("jrs.nonbursting$jrs.mail_pdf_edit_yourself");
                        }

                        params.put("jrs.nonbursting$jrs.mail_pdf_location", pdfPanel.signDlg.tfLocation.getText());
                        params.put("jrs.nonbursting$jrs.mail_pdf_contact_inf", pdfPanel.signDlg.tfContact.getText());
                    }
                } else {
                    params.remove("jrs.nonbursting$jrs.mail_pdf_sign");
                }
            } else {
                // Plain-key branch. It takes the same steps as above with the unprefixed jrs.mail_
                // keys, and the one-argument getValues also lands here.
                params.put("jrs.mail_pdf_file", fileNameField.getText());

                params.put("jrs.mail_print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                params.put("jrs.mail_no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                params.put("jrs.mail_toc_pdf", String.valueOf(pdfPanel.chkToc.isSelected()));
                params.put("jrs.mail_drilldown_pdf", String.valueOf(pdfPanel.chkDrilldown.isSelected()));

                if (pdfPanel.chkCompressImage.isSelected()) {
                    params.put("jrs.mail_compress_image_pdf", pdfPanel.veCompressImage.getText());
                } else {
                    params.remove("jrs.mail_compress_image_pdf");
                }
                params.put("jrs.mail_pdf_encrypt", String.valueOf(pdfPanel.chkEncrypt.isSelected()));    // true or false
                params.put("jrs.mail_pdf_sign", String.valueOf(pdfPanel.chkSign.isSelected()));	    // true or false

                if (pdfPanel.chkEncrypt.isSelected()) {
                    if (pdfPanel.checkSetting()) {
                        if (pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1) {
                            params.put("jrs.mail_pdf_compatibitly", "true");
                            params.put("jrs.mail_pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        } else {
                            params.put("jrs.mail_pdf_compatibitly", "false");
                        }
                        params.put("jrs.mail_pdf_pwd", pdfPanel.encryptDlg.pfPassword.getText()); // SET OPEN PASSWORD

                        if (pdfPanel.encryptDlg.cbUsePassword.isSelected()) {    // SET USE PERMISSION
                            params.put("jrs.mail_pdf_permis_pasw", pdfPanel.encryptDlg.pfPermPasswd.getText());
                            params.put("jrs.mail_pdf_printAllow", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                            params.put("jrs.mail_pdf_changAllow", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                            params.put("jrs.mail_pdf_check_enablecopy", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        } else {
                            params.remove("jrs.mail_pdf_permis_pasw");
                        }
                    }
                } else {
                    params.remove("jrs.mail_pdf_encrypt");
                }

                if (pdfPanel.chkSign.isSelected()) {
                    if (pdfPanel.checkSetting()) {
                        params.put("jrs.mail_pdf_sign_method", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        params.put("jrs.mail_pdf_digital_path", pdfPanel.signDlg.tfDigitalID.getText());
                        params.put("jrs.mail_pdf_user_pasw", pdfPanel.signDlg.tfUserPassword.getText());
                        if (pdfPanel.signDlg.cbbReason.isCursorSet()) {
                            params.put("jrs.mail_pdf_edit_yourself", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            params.remove("jrs.mail_pdf_document_reson");
                        } else {
                            params.put("jrs.mail_pdf_document_reson", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            // Hashtable rejects null values, so clear the key instead
                            params.remove("jrs.mail_pdf_edit_yourself");
                        }

                        params.put("jrs.mail_pdf_location", pdfPanel.signDlg.tfLocation.getText());
                        params.put("jrs.mail_pdf_contact_inf", pdfPanel.signDlg.tfContact.getText());
                    }
                } else {
                    params.remove("jrs.mail_pdf_sign");
                }
            }
        }
    }

    /**
     * Loads the form from params using the key set that isnonbursting picks; a null table changes
     * nothing. Flags go through CSUtil.getBoolean with false as the second argument, and indexes
     * through CSUtil.parseInt with 0. A text field whose key is missing becomes empty, because
     * setText(null) clears a Swing text component.
     */
    public void setValues(Hashtable params, boolean isnonbursting) {
        if (params != null) {
            if (isnonbursting) {
                fileNameField.setText((String) params.get("jrs.nonbursting$jrs.mail_pdf_file"));
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_print_mode_pdf"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_no_margin_pdf"), false));
                // With noTocAndSign set, the TOC box is only disabled and keeps its current
                // selection instead of taking the stored one.
                if (noTocAndSign) {
                    pdfPanel.chkToc.setEnabled(false);
                } else {
                    pdfPanel.chkToc.setEnabled(true);
                    pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_toc_pdf"), false));
                }
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_drilldown_pdf"), false));

                // Only a stored ratio that parses above zero ticks compression. For example, "35"
                // gives a ticked box showing 35, while "0", or a value that yields the -1 fallback
                // argument, leaves it unticked and showing the reset value 20.
                boolean selected = CSUtil.parseInt((String) params.get("jrs.nonbursting$jrs.mail_compress_image_pdf"), -1) > 0;
                pdfPanel.veCompressImage.setText("20");
                if (selected) {
                    pdfPanel.veCompressImage.setText((String) params.get("jrs.nonbursting$jrs.mail_compress_image_pdf"));
                }
                // The percent label, rate bar and ratio field follow the box, so they can be
                // edited only while compression is on.
                pdfPanel.labPercent.setEnabled(selected);
                pdfPanel.barRate.setEnabled(selected);
                pdfPanel.veCompressImage.setEnabled(selected);
                pdfPanel.chkCompressImage.setSelected(selected);

                // Encrypt and sign are set before the branches below test isSelected(), so their
                // details load only when the stored flag is true. With noTocAndSign, the sign box
                // keeps its current state and that state decides instead.
                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_pdf_encrypt"), false));
                if (noTocAndSign) {
                    pdfPanel.chkSign.setEnabled(false);
                } else {
                    pdfPanel.chkSign.setEnabled(true);
                    pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_pdf_sign"), false));
                }
                if (pdfPanel.chkEncrypt.isSelected()) {
                    // The open and permission password fields are cleared here rather than filled
                    // from the stored passwords.
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    // The presence of the permission-password key stands for the use-password box.
                    // This code only ever ticks that box, so when the key is absent the box keeps
                    // whatever state it already had.
                    if (params.get("jrs.nonbursting$jrs.mail_pdf_permis_pasw") != null) {
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.nonbursting$jrs.mail_pdf_printAllow"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.nonbursting$jrs.mail_pdf_changAllow"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_pdf_check_enablecopy"), false));
                    }
                    // Compatibility index 1 is restored when compatibility was stored as true,
                    // with the enable-access box as stored.
                    if (CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_pdf_compatibitly"), false)) {
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_pdf_check_enableaccess"), false));
                    } else {
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                    }
                }
                if (pdfPanel.chkSign.isSelected()) {
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.nonbursting$jrs.mail_pdf_sign_method"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String) params.get("jrs.nonbursting$jrs.mail_pdf_digital_path"));
                    pdfPanel.signDlg.tfUserPassword.setText((String) params.get("jrs.nonbursting$jrs.mail_pdf_user_pasw"));
                    // A missing listed reason means a typed reason was saved, so the combo is made
                    // editable before the edit_yourself text is selected.
                    if (params.get("jrs.nonbursting$jrs.mail_pdf_document_reson") == null) {
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(params.get("jrs.nonbursting$jrs.mail_pdf_edit_yourself"));
                    } else {
                        pdfPanel.signDlg.cbbReason.setSelectedItem(params.get("jrs.nonbursting$jrs.mail_pdf_document_reson"));
                    }
                    pdfPanel.signDlg.tfLocation.setText((String) params.get("jrs.nonbursting$jrs.mail_pdf_location"));
                    pdfPanel.signDlg.tfContact.setText((String) params.get("jrs.nonbursting$jrs.mail_pdf_contact_inf"));
                }
            } else {
                // Plain-key branch, matching the prefixed one step for step. The one-argument
                // setValues also lands here.
                fileNameField.setText((String) params.get("jrs.mail_pdf_file"));
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_print_mode_pdf"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_no_margin_pdf"), false));
                if (noTocAndSign) {
                    pdfPanel.chkToc.setEnabled(false);
                } else {
                    pdfPanel.chkToc.setEnabled(true);
                    pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_toc_pdf"), false));
                }
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_drilldown_pdf"), false));

                boolean selected = CSUtil.parseInt((String) params.get("jrs.mail_compress_image_pdf"), -1) > 0;
                pdfPanel.veCompressImage.setText("20");
                if (selected) {
                    pdfPanel.veCompressImage.setText((String) params.get("jrs.mail_compress_image_pdf"));
                }
                pdfPanel.labPercent.setEnabled(selected);
                pdfPanel.barRate.setEnabled(selected);
                pdfPanel.veCompressImage.setEnabled(selected);
                pdfPanel.chkCompressImage.setSelected(selected);

                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_pdf_encrypt"), false));
                if (noTocAndSign) {
                    pdfPanel.chkSign.setEnabled(false);
                } else {
                    pdfPanel.chkSign.setEnabled(true);
                    pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_pdf_sign"), false));
                }
                if (pdfPanel.chkEncrypt.isSelected()) {
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    if (params.get("jrs.mail_pdf_permis_pasw") != null) {
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.mail_pdf_printAllow"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.mail_pdf_changAllow"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_pdf_check_enablecopy"), false));
                    }
                    if (CSUtil.getBoolean((String) params.get("jrs.mail_pdf_compatibitly"), false)) {
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_pdf_check_enableaccess"), false));
                    } else {
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                    }
                }

                if (pdfPanel.chkSign.isSelected()) {
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String) params.get("jrs.mail_pdf_sign_method"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String) params.get("jrs.mail_pdf_digital_path"));
                    pdfPanel.signDlg.tfUserPassword.setText((String) params.get("jrs.mail_pdf_user_pasw"));
                    if (params.get("jrs.mail_pdf_document_reson") == null) {
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(params.get("jrs.mail_pdf_edit_yourself"));
                    } else {
                        pdfPanel.signDlg.cbbReason.setSelectedItem(params.get("jrs.mail_pdf_document_reson"));
                    }
                    pdfPanel.signDlg.tfLocation.setText((String) params.get("jrs.mail_pdf_location"));
                    pdfPanel.signDlg.tfContact.setText((String) params.get("jrs.mail_pdf_contact_inf"));
                }
            }
        }
    }

    /**
     * Passes the state on to the label, the field and the PdfPanel, because enabling or disabling
     * a JPanel alone does not change its children.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        fileNameLabel.setEnabled(enabled);
        fileNameField.setEnabled(enabled);
        pdfPanel.setEnabled(enabled);
    }

    /**
     * Always reports no edits; nothing in this class tracks changes to the form.
     */
    public boolean hasEdited() {
        return false;
    }

    /**
     * Fixed to the plain jrs.mail_ keys; the same holds for the one-argument setValues below.
     */
    public void getValues(Hashtable params) {
        getValues(params, false);
    }

    public void setValues(Hashtable params) {
        setValues(params, false);
    }
}
