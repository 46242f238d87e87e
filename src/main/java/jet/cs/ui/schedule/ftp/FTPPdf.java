/*
 * Lets the user set a file name and the PDF options of an embedded PdfPanel, including its
 * encryption and signing dialogs, and moves these settings between the controls and a Hashtable of
 * string keys. getValues reads the controls and writes one entry per option, and setValues reads
 * the same keys back into the controls. Each option has two keys: with isNonbursting true they
 * carry the "jrs.nonbursting$" prefix, otherwise the plain "jrs." form, and the one-argument
 * overloads use the plain form. Several options are removed from the table instead of being
 * written as false, and setValues reads a missing key as the option being off.
 */
package jet.cs.ui.schedule.ftp;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PdfPanel;

public class FTPPdf extends JPanel implements ISubItem {

    /**
     * Created in initComponents, which the constructor runs, so it is non-null once construction
     * ends; getValues and setValues reach straight into its public controls and into its
     * encryptDlg and signDlg.
     */
    private PdfPanel pdfPanel = null;
    /**
     * Kept only to be handed to the PdfPanel constructor in initComponents.
     */
    private Frame owner = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public FTPPdf(Frame owner) {
        this.owner = owner;
        initComponents();
    }


    /**
     * Uses absolute positioning with a null layout. The label covers x 0 to 100 and the field
     * starts at x 100, so they share the top 20-pixel row without overlap. The PdfPanel starts at
     * y 25, just below that row, in a 340 by 200 area.
     */
    private void initComponents() {
        setLayout(null);

        fileNameLabel.setBounds(0,0,100,20);
        fileNameField.setBounds(100,0,200,20);
        pdfPanel = new PdfPanel(owner);
        pdfPanel.setBounds(0,25,340,200);

        add(fileNameLabel);
        add(fileNameField);
        add(pdfPanel);
    }


    /**
     * Copies the current control state into paramValues, and ignores a null table. Booleans are
     * written through String.valueOf as "true" or "false" and combo choices as their selected
     * index, so setValues can cast what it reads back to String. No check is made here except
     * through checkSetting.
     */
    public void getValues(Hashtable paramValues, boolean isNonbursting) {
        if (paramValues != null){
            if (isNonbursting){
                // Each nonbursting key is the bursting key with "jrs.nonbursting$" in front, so
                // "jrs.ftpPdfFn" becomes "jrs.nonbursting$jrs.ftpPdfFn". Both branches write the
                // same set of options.
                paramValues.put("jrs.nonbursting$jrs.ftpPdfFn", fileNameField.getText());
                paramValues.put("jrs.nonbursting$jrs.ftpPdfPM", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                paramValues.put("jrs.nonbursting$jrs.ftpPdfNoM", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                paramValues.put("jrs.nonbursting$jrs.ftpPdfToc", String.valueOf(pdfPanel.chkToc.isSelected()));
                paramValues.put("jrs.nonbursting$jrs.ftpPdfDD", String.valueOf(pdfPanel.chkDrilldown.isSelected()));

                // The compression percentage is stored only while its box is ticked. Unticking the
                // box removes the key, so a value left over from an earlier call cannot remain.
                if(pdfPanel.chkCompressImage.isSelected())
                    paramValues.put("jrs.nonbursting$jrs.ftpPdfCIm", pdfPanel.veCompressImage.getText());
                else
                    paramValues.remove("jrs.nonbursting$jrs.ftpPdfCIm");

                // Both flags are first written as "true" or "false", but each is removed again
                // below when its box is unticked. After this method, each key is therefore present
                // only with the value "true".
                paramValues.put("jrs.nonbursting$jrs.ftpPdfEcr", String.valueOf(pdfPanel.chkEncrypt.isSelected()));
                paramValues.put("jrs.nonbursting$jrs.ftpPdfSgn", String.valueOf(pdfPanel.chkSign.isSelected()));

                // Encryption details are written only when checkSetting also returns true. If it
                // returns false, ftpPdfEcr stays "true" and the detail keys keep whatever the
                // table already held.
                if(pdfPanel.chkEncrypt.isSelected()){
                    if(pdfPanel.checkSetting()){
                        // Index 1 of the compatibility combo is the only choice stored as "true",
                        // and the only one that also stores the enable-access box. Any other index
                        // stores "false" and leaves ftpPdfEAc as it was.
                        if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1){
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfCmp", "true");
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfEAc", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        }
                        else
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfCmp", "false");

                        // The open password is written whenever encryption passes checkSetting,
                        // whatever the use-password box says.
                        paramValues.put("jrs.nonbursting$jrs.ftpPdfPwd", pdfPanel.encryptDlg.pfPassword.getText());
                        // The permission password and its print, change and copy settings are put
                        // only when the use-password box is ticked; unticking it removes the
                        // permission password, whose presence setValues reads as ticked.
                        if(pdfPanel.encryptDlg.cbUsePassword.isSelected()){
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfPmP", pdfPanel.encryptDlg.pfPermPasswd.getText());
                            // The print and change choices are stored as combo indexes, so the
                            // third entry is stored as "2", which setValues passes back to
                            // setSelectedIndex.
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfPrt", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfChg", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfECp", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        }
                        else
                            paramValues.remove("jrs.nonbursting$jrs.ftpPdfPmP");
                    }
                }else
                    paramValues.remove("jrs.nonbursting$jrs.ftpPdfEcr");

                // Signing details have the same gate as encryption: the sign box must be ticked
                // and checkSetting must return true. checkSetting is called again here, so with
                // both boxes ticked it runs twice.
                if(pdfPanel.chkSign.isSelected()){
                    if(pdfPanel.checkSetting()){
                        // The signing method is stored as its combo index, which setValues feeds
                        // back to setSelectedIndex.
                        paramValues.put("jrs.nonbursting$jrs.ftpPdfSM", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        paramValues.put("jrs.nonbursting$jrs.ftpPdfDP", pdfPanel.signDlg.tfDigitalID.getText());
                        paramValues.put("jrs.nonbursting$jrs.ftpPdfPsw", pdfPanel.signDlg.tfUserPassword.getText());

                        // An edited reason is stored under ftpPdfEdt, and ftpPdfDR is removed. A
                        // chosen reason goes to ftpPdfDR, and ftpPdfEdt is removed. setValues treats
                        // a missing ftpPdfDR as "use the edited reason".
                        if(pdfPanel.signDlg.cbbReason.isCursorSet()){
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfEdt", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            paramValues.remove("jrs.nonbursting$jrs.ftpPdfDR");
                        }
                        else{
                            paramValues.put("jrs.nonbursting$jrs.ftpPdfDR", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            paramValues.remove("jrs.nonbursting$jrs.ftpPdfEdt");
                        }

                        paramValues.put("jrs.nonbursting$jrs.ftpPdfLoc", pdfPanel.signDlg.tfLocation.getText());
                        paramValues.put("jrs.nonbursting$jrs.ftpPdfCnt", pdfPanel.signDlg.tfContact.getText());
                    }
                } else
                    paramValues.remove("jrs.nonbursting$jrs.ftpPdfSgn");
            }
            else{
                //bursting
                paramValues.put("jrs.ftpPdfFn", fileNameField.getText());
                // Runs the same sequence of puts and removes as the nonbursting branch, on the
                // unprefixed keys. A change to one branch must be copied to the other so the two
                // key sets stay matched.
                paramValues.put("jrs.ftpPdfPM", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));
                paramValues.put("jrs.ftpPdfNoM", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
                paramValues.put("jrs.ftpPdfToc", String.valueOf(pdfPanel.chkToc.isSelected()));
                paramValues.put("jrs.ftpPdfDD", String.valueOf(pdfPanel.chkDrilldown.isSelected()));

                if(pdfPanel.chkCompressImage.isSelected())
                    paramValues.put("jrs.ftpPdfCIm", pdfPanel.veCompressImage.getText());
                else
                    paramValues.remove("jrs.ftpPdfCIm");

                paramValues.put("jrs.ftpPdfEcr", String.valueOf(pdfPanel.chkEncrypt.isSelected()));
                paramValues.put("jrs.ftpPdfSgn", String.valueOf(pdfPanel.chkSign.isSelected()));

                if(pdfPanel.chkEncrypt.isSelected()){
                    if(pdfPanel.checkSetting()){
                        if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1){
                            paramValues.put("jrs.ftpPdfCmp", "true");
                            paramValues.put("jrs.ftpPdfEAc", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
                        }
                        else
                            paramValues.put("jrs.ftpPdfCmp", "false");

                        paramValues.put("jrs.ftpPdfPwd", pdfPanel.encryptDlg.pfPassword.getText());
                        if(pdfPanel.encryptDlg.cbUsePassword.isSelected()){
                            paramValues.put("jrs.ftpPdfPmP", pdfPanel.encryptDlg.pfPermPasswd.getText());
                            paramValues.put("jrs.ftpPdfPrt", String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
                            paramValues.put("jrs.ftpPdfChg", String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
                            paramValues.put("jrs.ftpPdfECp", String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
                        }
                        else
                            paramValues.remove("jrs.ftpPdfPmP");
                    }
                } else
                    paramValues.remove("jrs.ftpPdfEcr");

                if(pdfPanel.chkSign.isSelected()){
                    if(pdfPanel.checkSetting()){
                        paramValues.put("jrs.ftpPdfSM", String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
                        paramValues.put("jrs.ftpPdfDP", pdfPanel.signDlg.tfDigitalID.getText());
                        paramValues.put("jrs.ftpPdfPsw", pdfPanel.signDlg.tfUserPassword.getText());

                        if(pdfPanel.signDlg.cbbReason.isCursorSet()){
                            paramValues.put("jrs.ftpPdfEdt", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            paramValues.remove("jrs.ftpPdfDR");
                        }
                        else{
                            paramValues.put("jrs.ftpPdfDR", pdfPanel.signDlg.cbbReason.getSelectedItem());
                            paramValues.remove("jrs.ftpPdfEdt");
                        }

                        paramValues.put("jrs.ftpPdfLoc", pdfPanel.signDlg.tfLocation.getText());
                        paramValues.put("jrs.ftpPdfCnt", pdfPanel.signDlg.tfContact.getText());
                    }
                }else
                    paramValues.remove("jrs.ftpPdfSgn");
            }
        }
    }

    /**
     * Uses the bursting keys, since it passes false as isNonbursting.
     */
    public void getValues(Hashtable paramValues) {
        getValues(paramValues, false);
    }



    /**
     * Restores the controls from paramValues by reading the keys that getValues writes for the
     * same isNonbursting value, and ignores a null table. Values are cast to String, so a value of
     * any other type under these keys raises ClassCastException.
     */
    public void setValues(Hashtable paramValues, boolean isNonbursting) {
        if (paramValues != null){
            if (isNonbursting) {
                // A missing key gives null, and JTextField.setText(null) empties the field.
                fileNameField.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfFn"));
                // Each boolean option is read through CSUtil.getBoolean, with false passed as the
                // second argument.
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfPM"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfNoM"), false));
                pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfToc"), false));
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfDD"), false));

                // Compression counts as on only when CSUtil.parseInt yields a number above zero. A
                // stored "35" ticks the box and shows 35, while "0", or anything that does not
                // parse above zero, leaves it off.
                boolean selected = CSUtil.parseInt((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfCIm"), -1) > 0;
                // The field is reset to "20" first, so when compression is off it shows 20 rather
                // than an earlier value.
                pdfPanel.veCompressImage.setText("20");
                if(selected) pdfPanel.veCompressImage.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfCIm"));
                // The percent label, rate bar and value field are enabled together with the box,
                // so they match what getValues will store.
                pdfPanel.labPercent.setEnabled(selected);
                pdfPanel.barRate.setEnabled(selected);
                pdfPanel.veCompressImage.setEnabled(selected);
                pdfPanel.chkCompressImage.setSelected(selected);

                // Encryption and signing are ticked here, before their details are read, because
                // the blocks below test isSelected on these same boxes.
                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfEcr"), false));
                pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfSgn"), false));

                if(pdfPanel.chkEncrypt.isSelected()){
                    // The open password field is set to empty text rather than the stored
                    // ftpPdfPwd, and the permission password field is handled the same way below.
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    // The use-password box is ticked when the permission-password key is present.
                    // It is not unticked when the key is missing, so it then keeps its previous
                    // state.
                    if(paramValues.get("jrs.nonbursting$jrs.ftpPdfPmP") != null){
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        // Print and change indexes are read through CSUtil.parseInt with 0 as the
                        // second argument. JComboBox.setSelectedIndex rejects an index outside the
                        // combo's range with IllegalArgumentException.
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfPrt"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfChg"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfECp"), false));
                    }
                    // Compatibility index 1 is chosen when ftpPdfCmp is "true", with the
                    // enable-access box from ftpPdfEAc.
                    if(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfCmp"), false)){
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfEAc"), false));

                    }else
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                }

                // Signing details are loaded only when ftpPdfSgn reads true, which after getValues
                // means the key was left in place.
                if(pdfPanel.chkSign.isSelected()){
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfSM"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfDP"));
                    pdfPanel.signDlg.tfUserPassword.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfPsw"));

                    // When the chosen-reason key is absent, the combo is made editable so the
                    // edited reason can be shown as its text. With a chosen reason, the combo's
                    // editable state is left unchanged.
                    if(paramValues.get("jrs.nonbursting$jrs.ftpPdfDR") == null){
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(paramValues.get("jrs.nonbursting$jrs.ftpPdfEdt"));
                    }else
                        pdfPanel.signDlg.cbbReason.setSelectedItem(paramValues.get("jrs.nonbursting$jrs.ftpPdfDR"));

                    pdfPanel.signDlg.tfLocation.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfLoc"));
                    pdfPanel.signDlg.tfContact.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPdfCnt"));
                }
            }
            else {
                //bursting
                fileNameField.setText((String) paramValues.get("jrs.ftpPdfFn"));
                // Mirrors the nonbursting branch on the unprefixed keys, with the same defaults,
                // the same "20" reset and the same clearing of the password fields.
                pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfPM"), false));
                pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfNoM"), false));
                pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfToc"), false));
                pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfDD"), false));

                boolean selected = CSUtil.parseInt((String) paramValues.get("jrs.ftpPdfCIm"), -1) > 0;
                pdfPanel.veCompressImage.setText("20");
                if(selected) pdfPanel.veCompressImage.setText((String) paramValues.get("jrs.ftpPdfCIm"));
                pdfPanel.labPercent.setEnabled(selected);
                pdfPanel.barRate.setEnabled(selected);
                pdfPanel.veCompressImage.setEnabled(selected);
                pdfPanel.chkCompressImage.setSelected(selected);

                pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfEcr"), false));
                pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfSgn"), false));

                if(pdfPanel.chkEncrypt.isSelected()){
                    pdfPanel.encryptDlg.pfPassword.setText("");
                    if(paramValues.get("jrs.ftpPdfPmP") != null){
                        pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
                        pdfPanel.encryptDlg.pfPermPasswd.setText("");
                        pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.ftpPdfPrt"), 0));
                        pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.ftpPdfChg"), 0));
                        pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfECp"), false));
                    }
                    if(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfCmp"), false)){
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
                        pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPdfEAc"), false));

                    }else
                        pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
                }

                if(pdfPanel.chkSign.isSelected()){
                    pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String) paramValues.get("jrs.ftpPdfSM"), 0));
                    pdfPanel.signDlg.tfDigitalID.setText((String) paramValues.get("jrs.ftpPdfDP"));
                    pdfPanel.signDlg.tfUserPassword.setText((String) paramValues.get("jrs.ftpPdfPsw"));

                    if(paramValues.get("jrs.ftpPdfDR") == null){
                        pdfPanel.signDlg.cbbReason.setEditable(true);
                        pdfPanel.signDlg.cbbReason.setSelectedItem(paramValues.get("jrs.ftpPdfEdt"));
                    }else
                        pdfPanel.signDlg.cbbReason.setSelectedItem(paramValues.get("jrs.ftpPdfDR"));

                    pdfPanel.signDlg.tfLocation.setText((String) paramValues.get("jrs.ftpPdfLoc"));
                    pdfPanel.signDlg.tfContact.setText((String) paramValues.get("jrs.ftpPdfCnt"));
                }
            }
        }
    }

    /**
     * Reads the bursting keys, since it passes false as isNonbursting.
     */
    public void setValues(Hashtable paramValues) {
        setValues(paramValues, false);
    }

    /**
     * JPanel.setEnabled does not pass the state on to child components, so the label, field and
     * PdfPanel are each set explicitly.
     */
    public void setEnabled(boolean enable){
        super.setEnabled(enable);
        fileNameLabel.setEnabled(enable);
        fileNameField.setEnabled(enable);
        pdfPanel.setEnabled(enable);
    }

    /**
     * Always reports no edits, whatever the controls hold.
     */
    public boolean hasEdited() {
        return false;
    }
}
