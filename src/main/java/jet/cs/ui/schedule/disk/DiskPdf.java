/*
 * Builds the disk-delivery settings panel for PDF output and moves its state to and from a
 * Hashtable of string settings. A DiskPathPanel handles the destination path. A PdfPanel holds the
 * PDF options along with its encryption and signing dialogs, and both panels sit here at fixed
 * bounds that the path panel supplies. getValues reads the widgets into the table and setValues
 * writes the table back into the widgets. Each uses keys prefixed with "jrs.nonbursting$" when
 * isJRPack is true and plain "jrs." keys otherwise, and the one-argument overloads always use the
 * plain keys.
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
 * Every option is handled twice, once for each key set, with the same logic. A change to one
 * branch of getValues or setValues has to be repeated in the other branch and in the matching
 * method, or saved settings will not load back the same way.
 */
public class DiskPdf extends JPanel implements ISubItem
{
    /**
     * Destination path part: its getValues map is merged into the settings, and its bounds place
     * both children.
     */
    private DiskPathPanel pathPanel    = null;
    /**
     * PDF option widgets, including the encryption and signing dialogs, which are read and written
     * directly through their fields.
     */
    private PdfPanel      pdfPanel     = null;
    /**
     * Handed to the path panel when it is built and not used otherwise in this class.
     */
    private ReportListIntf reportList   = null;
    /**
     * Owner frame handed to PdfPanel, so it must be set before init runs.
     */
    private Frame         frame        = null;

    /**
     * Creates the panel for the given owner frame and report list.
     */
    public DiskPdf(Frame frame, ReportListIntf reportList)
    {
        this.frame      = frame;
        this.reportList = reportList;
        // init reads frame and reportList, so both fields are assigned before it is called.
        init();
    }

    /**
     * Initiate the resources and components.
     */
    private void init()
    {
        // With no layout manager, each child shows only at the bounds set on it below; without
        // setBounds it would stay at zero size.
        this.setLayout(null);

        pathPanel           = new DiskPathPanel(reportList, "jrs.to_pdf");
        pdfPanel            = new PdfPanel(frame);

        // getPathBounds and getFormatBounds split the area between the two children, so the PDF
        // options go where the path panel leaves room.
        pathPanel.setBounds(pathPanel.getPathBounds());
        pdfPanel.setBounds(pathPanel.getFormatBounds());

        this.add(pathPanel);
        this.add(pdfPanel);
    }

    /** {@inheritDoc} */
    public void getValues(Hashtable ht, boolean isJRPack)
    {
        // A null table is ignored and nothing is written. Values are added to the caller's table,
        // which may already hold an earlier save, so options that are off remove their keys
        // instead of leaving old values behind.
        if (ht != null)
        {
            if (isJRPack)
            {
                // The path type is stored as a decimal string, and setValues parses it back with 0
                // as the fallback.
                ht.put("jrs.nonbursting$jrs.to_disk_pdf_path_type", String.valueOf(pathPanel.getPathType()));
                // putAll lets the path panel's entries overwrite any keys of the same name already
                // in the table.
                ht.putAll(pathPanel.getValues(isJRPack));
                
                // Booleans are written with String.valueOf as "true" or "false", which setValues
                // reads back through CSUtil.getBoolean.
                ht.put("jrs.nonbursting$jrs.print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                ht.put("jrs.nonbursting$jrs.no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                ht.put("jrs.nonbursting$jrs.toc_pdf", String.valueOf(pdfPanel.chkToc.isSelected()));
                ht.put("jrs.nonbursting$jrs.drilldown_pdf", String.valueOf(pdfPanel.chkDrilldown.isSelected()));
                // The compression text is saved only while its check box is on. setValues treats a
                // value above 0 as on, so removing the key makes the option load as off.
                if (pdfPanel.chkCompressImage.isSelected())
                    ht.put("jrs.nonbursting$jrs.compress_image_pdf", pdfPanel.veCompressImage.getText());
                else
                    ht.remove("jrs.nonbursting$jrs.compress_image_pdf");
                // The encrypt and sign flags are first written as true or false. The false cases
                // are removed again further down, so an unchecked option leaves no key.
                ht.put("jrs.nonbursting$jrs.disk_pdf_encrypt", String.valueOf(pdfPanel.chkEncrypt.isSelected()));
                ht.put("jrs.nonbursting$jrs.disk_pdf_sign", String.valueOf(pdfPanel.chkSign.isSelected()));
                // Encryption details are written only when pdfPanel.checkSetting() returns true.
                // Otherwise just the flag is stored, and any details already in the table stay as
                // they were.
                if(pdfPanel.chkEncrypt.isSelected())
                {
                    if(pdfPanel.checkSetting())
                    {
                        // Compatibility index 1 saves "true" plus the enable-access choice; for
                        // example, index 1 with access ticked writes pdf_compatibitly=true and
                        // pdf_check_enableaccess=true. Any other index saves "false", which
                        // setValues restores as index 0.
                        if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex()==1)
                        {
                            ht.put("jrs.nonbursting$jrs.pdf_compatibitly", "true");
                            ht.put("jrs.nonbursting$jrs.pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        }
                        else
                        {
                            ht.put("jrs.nonbursting$jrs.pdf_compatibitly", "false");
                        }
                        // The open password is saved here, although setValues empties the field
                        // rather than reloading it.
                        ht.put("jrs.nonbursting$jrs.password_pdf", pdfPanel.encryptDlg.pfPassword.getText());
                        // Permission keys are written only with the permission password option,
                        // and pdf_permis_pasw is removed without it; setValues takes the presence
                        // of pdf_permis_pasw as the sign that this option was on.
                        if(pdfPanel.encryptDlg.cbUsePassword.isSelected())
                        {
                        	ht.put("jrs.nonbursting$jrs.pdf_permis_pasw", pdfPanel.encryptDlg.pfPermPasswd.getText());
                        	// Print and change permissions are stored as combo indexes (the third
                        	// entry becomes "2") and are restored with setSelectedIndex.
                        	ht.put("jrs.nonbursting$jrs.pdf_printallow", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                        	ht.put("jrs.nonbursting$jrs.pdf_changallow", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                        	ht.put("jrs.nonbursting$jrs.pdf_check_enablecopy", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        }
                        else
                            ht.remove("jrs.nonbursting$jrs.pdf_permis_pasw");
                    }
                }
                else
                {
                    // Removes the "false" written above, so this key exists only when encryption
                    // is on.
                    ht.remove("jrs.nonbursting$jrs.disk_pdf_encrypt");
                }
                // Signing follows the same pattern and calls checkSetting again, so with both
                // options on it runs twice.
                if(pdfPanel.chkSign.isSelected())
                {
                    if(pdfPanel.checkSetting())
                    {
                        // The signing method is saved by its combo index, and the text fields are
                        // saved exactly as typed.
                        ht.put("jrs.nonbursting$jrs.pdf_sign_method", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        ht.put("jrs.nonbursting$jrs.pdf_digital_path", pdfPanel.signDlg.tfDigitalID.getText());
                        ht.put("jrs.nonbursting$jrs.pdf_user_pasw", pdfPanel.signDlg.tfUserPassword.getText());
                        // A typed reason goes under pdf_edit_yourself; a chosen one goes under
                        // pdf_document_reson, each removing the other, and setValues uses the
                        // absence of pdf_document_reson to decide the reason was typed.
                        if(pdfPanel.signDlg.cbbReason.isCursorSet())
                        {
                            ht.put("jrs.nonbursting$jrs.pdf_edit_yourself", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            ht.remove("jrs.nonbursting$jrs.pdf_document_reson");
                        }
                        else
                        {
                            ht.put("jrs.nonbursting$jrs.pdf_document_reson", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            ht.remove("jrs.nonbursting$jrs.pdf_edit_yourself");
                        }
                        ht.put("jrs.nonbursting$jrs.pdf_location", pdfPanel.signDlg.tfLocation.getText());
                        ht.put("jrs.nonbursting$jrs.pdf_contact_inf", pdfPanel.signDlg.tfContact.getText());
                    }
                }
                else
                {
                    // Removes the "false" written above, so this key exists only when signing is
                    // on.
                    ht.remove("jrs.nonbursting$jrs.disk_pdf_sign");
                }        
            }
            else
            {
                // Same steps as the branch above but with plain keys; keep the two branches in
                // step.
                ht.put("jrs.to_disk_pdf_path_type", String.valueOf(pathPanel.getPathType()));
                ht.putAll(pathPanel.getValues(false));
                
                ht.put("jrs.print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                ht.put("jrs.no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                ht.put("jrs.toc_pdf", String.valueOf(pdfPanel.chkToc.isSelected()));
                ht.put("jrs.drilldown_pdf", String.valueOf(pdfPanel.chkDrilldown.isSelected()));
                if (pdfPanel.chkCompressImage.isSelected())
                    ht.put("jrs.compress_image_pdf", pdfPanel.veCompressImage.getText());
                else
                    ht.remove("jrs.compress_image_pdf");
                ht.put("jrs.disk_pdf_encrypt", String.valueOf(pdfPanel.chkEncrypt.isSelected()));
                ht.put("jrs.disk_pdf_sign", String.valueOf(pdfPanel.chkSign.isSelected()));
                if(pdfPanel.chkEncrypt.isSelected())
                {
                    if(pdfPanel.checkSetting())
                    {
                        if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex()==1)
                        {
                            ht.put("jrs.pdf_compatibitly", "true");
                            ht.put("jrs.pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        }
                        else
                        {
                            ht.put("jrs.pdf_compatibitly", "false");
                        }
                        ht.put("jrs.password_pdf", pdfPanel.encryptDlg.pfPassword.getText());
                        if(pdfPanel.encryptDlg.cbUsePassword.isSelected())
                        {
                            ht.put("jrs.pdf_permis_pasw", pdfPanel.encryptDlg.pfPermPasswd.getText());
                            ht.put("jrs.pdf_printallow", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                            ht.put("jrs.pdf_changallow", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                            ht.put("jrs.pdf_check_enablecopy", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        }
                        else
                            ht.remove("jrs.pdf_permis_pasw");
                    }
                }
                else
                {
                    ht.remove("jrs.disk_pdf_encrypt");
                }
                if(pdfPanel.chkSign.isSelected())
                {
                    if(pdfPanel.checkSetting())
                    {
                        ht.put("jrs.pdf_sign_method", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        ht.put("jrs.pdf_digital_path", pdfPanel.signDlg.tfDigitalID.getText());
                        ht.put("jrs.pdf_user_pasw", pdfPanel.signDlg.tfUserPassword.getText());
                        if(pdfPanel.signDlg.cbbReason.isCursorSet())
                        {
                            ht.put("jrs.pdf_edit_yourself", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            ht.remove("jrs.pdf_document_reson");
                        }
                        else
                        {
                            ht.put("jrs.pdf_document_reson", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            ht.remove("jrs.pdf_edit_yourself");
                        }
                        ht.put("jrs.pdf_location", pdfPanel.signDlg.tfLocation.getText());
                        ht.put("jrs.pdf_contact_inf", pdfPanel.signDlg.tfContact.getText());
                    }
                }
                else
                {
                    ht.remove("jrs.disk_pdf_sign");
                }        
            }
        }
    }

    /** {@inheritDoc} */
    public void setValues(Hashtable ht, boolean isJRPack)
    {
        // A null table leaves the widgets unchanged. Missing boolean keys are read with false as
        // the fallback, and missing index keys with 0.
        if (ht != null)
        {
            if (isJRPack)
            {
                // The path panel receives the path type together with the whole table and the key
                // mode, so it can read its own entries.
                int pathType = CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.to_disk_pdf_path_type"), 0);
                pathPanel.setValues(pathType, ht, isJRPack);
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.print_mode_pdf"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.no_margin_pdf"), false));
                pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.toc_pdf"), false));
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.drilldown_pdf"), false));
                // Compression counts as on only when its value parses above 0. For example, "35"
                // fills the field with 35 and enables the label, bar and field, while a missing
                // key falls back to -1, so the field shows "20" and the controls are disabled.
                boolean compressImage = CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.compress_image_pdf"), -1) > 0;
                // The field is reset to "20" first, so a value from an earlier load does not
                // remain when compression is off.
                pdfPanel.veCompressImage.setText("20");
                if(compressImage)
                    pdfPanel.veCompressImage.setText((String)ht.get("jrs.nonbursting$jrs.compress_image_pdf"));
                pdfPanel.labPercent.setEnabled(compressImage);
                pdfPanel.barRate.setEnabled(compressImage);
                pdfPanel.veCompressImage.setEnabled(compressImage);
                pdfPanel.chkCompressImage.setSelected(compressImage);
                // An absent encrypt key reads as false, which is how getValues records the option
                // as off. In that case the encryption dialog widgets are left as they were.
                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.disk_pdf_encrypt"), false));
                if(pdfPanel.chkEncrypt.isSelected()==true)
                {
                    // Both password fields are emptied instead of being filled from the table, so
                    // a stored password does not reappear in the dialog.
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    // The permission password key is the marker that getValues leaves only when
                    // the permission option was on.
                    if(ht.get("jrs.nonbursting$jrs.pdf_permis_pasw")!=null)
                    {
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        // The permission combos are restored from the saved indexes, falling back
                        // to index 0.
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.pdf_printallow"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.pdf_changallow"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.pdf_check_enablecopy"), false));
                    }
                    // Compatibility index 1 is restored when compatibility was saved as true,
                    // with enable-access as saved.
                    if(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.pdf_compatibitly"), false))
                    {                        
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.pdf_check_enableaccess"), false)); 
                    }
                    else
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                }
                pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.disk_pdf_sign"), false));
                // Signing fields are loaded only when the sign flag is true, and the text fields
                // receive the stored strings as they are.
                if(pdfPanel.chkSign.isSelected()==true)
                {
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.pdf_sign_method"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String)ht.get("jrs.nonbursting$jrs.pdf_digital_path"));
                    pdfPanel.signDlg.tfUserPassword.setText((String)ht.get("jrs.nonbursting$jrs.pdf_user_pasw"));
                    // A missing pdf_document_reson marks a typed reason, so the combo is made
                    // editable before the pdf_edit_yourself text is set. Otherwise the saved entry
                    // is selected.
                    if(ht.get("jrs.nonbursting$jrs.pdf_document_reson")==null)
                    {
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(ht.get("jrs.nonbursting$jrs.pdf_edit_yourself"));
                    }
                    else
                    {
                        pdfPanel.signDlg.cbbReason.setSelectedItem(ht.get("jrs.nonbursting$jrs.pdf_document_reson"));
                    }
                    pdfPanel.signDlg.tfLocation.setText((String)ht.get("jrs.nonbursting$jrs.pdf_location"));
                    pdfPanel.signDlg.tfContact.setText((String)ht.get("jrs.nonbursting$jrs.pdf_contact_inf"));
                }
            }
            else
            {
                // Same steps as above but with plain keys; any change above must be matched here.
                int pathType = CSUtil.parseInt((String)ht.get("jrs.to_disk_pdf_path_type"), 0);
                pathPanel.setValues(pathType, ht, false);
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String)ht.get("jrs.print_mode_pdf"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.no_margin_pdf"), false));
                pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String)ht.get("jrs.toc_pdf"), false));
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)ht.get("jrs.drilldown_pdf"), false));
                boolean compressImage = CSUtil.parseInt((String)ht.get("jrs.compress_image_pdf"), -1) > 0;
                pdfPanel.veCompressImage.setText("20");
                if(compressImage)
                    pdfPanel.veCompressImage.setText((String)ht.get("jrs.compress_image_pdf"));
                pdfPanel.labPercent.setEnabled(compressImage);
                pdfPanel.barRate.setEnabled(compressImage);
                pdfPanel.veCompressImage.setEnabled(compressImage);
                pdfPanel.chkCompressImage.setSelected(compressImage);
                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String)ht.get("jrs.disk_pdf_encrypt"), false));
                if(pdfPanel.chkEncrypt.isSelected()==true)
                {
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    if(ht.get("jrs.pdf_permis_pasw")!=null)
                    {
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.pdf_printallow"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.pdf_changallow"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String)ht.get("jrs.pdf_check_enablecopy"), false));
                    }
                    if(CSUtil.getBoolean((String)ht.get("jrs.pdf_compatibitly"), false))
                    {                        
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String)ht.get("jrs.pdf_check_enableaccess"), false)); 
                    }
                    else
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                }
                pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String)ht.get("jrs.disk_pdf_sign"), false));
                if(pdfPanel.chkSign.isSelected()==true)
                {
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String)ht.get("jrs.pdf_sign_method"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String)ht.get("jrs.pdf_digital_path"));
                    pdfPanel.signDlg.tfUserPassword.setText((String)ht.get("jrs.pdf_user_pasw"));
                    if(ht.get("jrs.pdf_document_reson")==null)
                    {
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(ht.get("jrs.pdf_edit_yourself"));
                    }
                    else
                    {
                        pdfPanel.signDlg.cbbReason.setSelectedItem(ht.get("jrs.pdf_document_reson"));
                    }
                    pdfPanel.signDlg.tfLocation.setText((String)ht.get("jrs.pdf_location"));
                    pdfPanel.signDlg.tfContact.setText((String)ht.get("jrs.pdf_contact_inf"));
                }        
            }
        }
    }

    /** {@inheritDoc} */
    public void setEnabled(boolean enabled)
    {
        // The enabled state is passed to both children explicitly, because disabling a Swing
        // container does not disable its children.
        super.setEnabled(enabled);

        pathPanel.setEnabled(enabled);
        pdfPanel.setEnabled(enabled);
    }
    /** {@inheritDoc} */
    public boolean hasEdited()
    {
        // Only the path panel's edit state counts, so changing the PDF options alone is not
        // reported as an edit.
        return pathPanel.hasEdited();
    }
    
    /** {@inheritDoc} */
    public void getValues(Hashtable ht) {
    	// Writes with the plain "jrs." keys.
    	getValues(ht, false);
    }

    /** {@inheritDoc} */
    public void setValues(Hashtable ht) {
    	// Loads from the plain "jrs." keys.
    	setValues(ht, false);
    }

}
