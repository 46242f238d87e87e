/*
 * Builds the mail text-output settings panel and moves its state to and from a Hashtable of string
 * keys. A radio pair picks between normal text and a standard data format. getValues writes the
 * data-format keys only in data-format mode, and it stores the density and delimiter numbers only
 * when they are positive, otherwise removing them. setValues loads the mode first. It then loads
 * the data-format controls only for that mode and sets which controls are enabled. After that it
 * loads the settings shared by both modes. The nonBursting flag prefixes every key with
 * "jrs.nonbursting$". The one-argument methods use the plain keys.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.TextPanel;

public class MailText extends JPanel implements ISubItem {
    private TextPanel panel = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailText() {
        layoutComponents();
    }
    
    private void layoutComponents() {
        // With no layout manager, only setBounds places the children. This TextPanel is 320 pixels
        // wide, 20 more than the label and field row above it.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        panel = new TextPanel();
        panel.setBounds(0, 25, 320, 200);
        add(fileNameLabel);
        add(fileNameField);
        add(panel);
    }

    /**
     * Nothing happens when ht is null. The prefixed branch and the plain branch run the same steps
     * in the same order and differ only in their keys.
     */
    public void getValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                ht.put("jrs.nonbursting$jrs.mail_text_file", fileNameField.getText());
                // The normal-text flag is written in every case. The quote, repeat, tab, CSV and
                // delimiter keys are written only when it is false, so in normal-text mode any
                // earlier values of those keys stay in the table as they were.
                ht.put("jrs.nonbursting$jrs.mail_is_normal_text", String.valueOf(panel.rbNormalText.isSelected()));
                if (!panel.rbNormalText.isSelected()) {// standard data format
                    ht.put("jrs.nonbursting$jrs.mail_is_quotemark", String.valueOf(panel.chkIsQuoteMark.isSelected()));
                    ht.put("jrs.nonbursting$jrs.is_repeat", String.valueOf(panel.chkRepeatLast.isSelected()));
                    ht.put("jrs.nonbursting$jrs.mail_is_tab", String.valueOf(panel.rbTabDelimited.isSelected()));
                    ht.put("jrs.nonbursting$jrs.mail_is_csv", String.valueOf(panel.rbIsCsv.isSelected()));
                    // Only a positive delimiter is kept. Text "9" parses to 9 and is stored as
                    // "9". A result of zero or below removes the key, so a delimiter from an
                    // earlier save does not remain.
                    int delimiter = CSUtil.parseInt(panel.tfDelimiter.getText());
                    if (delimiter > 0) {
                        ht.put("jrs.nonbursting$jrs.mail_delimiter", String.valueOf(delimiter));
                    } else {
                        ht.remove("jrs.nonbursting$jrs.mail_delimiter");
                    }
                }
                // The compress, Windows line-end and header/footer flags are written in both
                // modes.
                ht.put("jrs.nonbursting$jrs.mail_txt_compress", String.valueOf(panel.chkCompress.isSelected()));
                ht.put("jrs.nonbursting$jrs.mail_txt_windows", String.valueOf(panel.chkWndEofStyle.isSelected()));
                ht.put("jrs.nonbursting$jrs.mail_hasheadfoot", String.valueOf(panel.chkHeadFoot.isSelected()));
                // The density keys are written in both modes, even though setValues enables these
                // fields only for normal text. Text "80" parses to 80 and is stored as "80". A
                // result of 0 or less removes the key instead.
                int hDensity = CSUtil.parseInt(panel.tfHDensity.getText(),-1);
                if (hDensity > 0) {
                    ht.put("jrs.nonbursting$jrs.mail_char_width", String.valueOf(hDensity));
                } else {
                    ht.remove("jrs.nonbursting$jrs.mail_char_width");
                }
                
                int vDensity = CSUtil.parseInt(panel.tfVDensity.getText(), -1);
                if (vDensity > 0) {
                    ht.put("jrs.nonbursting$jrs.mail_char_height", String.valueOf(vDensity));
                } else {
                    ht.remove("jrs.nonbursting$jrs.mail_char_height");
                }
            }
            else {
                // Same steps as the prefixed branch, using the unprefixed keys.
                ht.put("jrs.mail_text_file", fileNameField.getText());
                ht.put("jrs.mail_is_normal_text", String.valueOf(panel.rbNormalText.isSelected()));
                if (!panel.rbNormalText.isSelected()) {// standard data format
                    ht.put("jrs.mail_is_quotemark", String.valueOf(panel.chkIsQuoteMark.isSelected()));
                    ht.put("jrs.is_repeat", String.valueOf(panel.chkRepeatLast.isSelected()));
                    ht.put("jrs.mail_is_tab", String.valueOf(panel.rbTabDelimited.isSelected()));
                    ht.put("jrs.mail_is_csv", String.valueOf(panel.rbIsCsv.isSelected()));
                    int delimiter = CSUtil.parseInt(panel.tfDelimiter.getText());
                    if (delimiter > 0) {
                        ht.put("jrs.mail_delimiter", String.valueOf(delimiter));
                    } else {
                        ht.remove("jrs.mail_delimiter");
                    }
                }
                ht.put("jrs.mail_txt_compress", String.valueOf(panel.chkCompress.isSelected()));
                ht.put("jrs.mail_txt_windows", String.valueOf(panel.chkWndEofStyle.isSelected()));
                ht.put("jrs.mail_hasheadfoot", String.valueOf(panel.chkHeadFoot.isSelected()));
                int hDensity = CSUtil.parseInt(panel.tfHDensity.getText(),-1);
                if (hDensity > 0) {
                    ht.put("jrs.mail_char_width", String.valueOf(hDensity));
                } else {
                    ht.remove("jrs.mail_char_width");
                }
                
                int vDensity = CSUtil.parseInt(panel.tfVDensity.getText(), -1);
                if (vDensity > 0) {
                    ht.put("jrs.mail_char_height", String.valueOf(vDensity));
                } else {
                    ht.remove("jrs.mail_char_height");
                }
            }
        }
    }
    
    public void setValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                fileNameField.setText((String)ht.get("jrs.nonbursting$jrs.mail_text_file"));
                // The mode flag passes true as its second argument to CSUtil.getBoolean, where the
                // data-format checkboxes pass false. The two mode radio buttons are then set to
                // opposite values so that exactly one of them shows as chosen.
                boolean normalText = CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_is_normal_text"), true);
                panel.rbNormalText.setSelected(normalText);
                panel.rbStandarDataFormat.setSelected(!normalText);
                // The data-format controls are loaded only in data-format mode. In normal-text
                // mode they keep whatever they showed before, and only their enabled state changes
                // below.
                if (!normalText) {
                    panel.chkIsQuoteMark.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_is_quotemark"), false));
                    panel.chkRepeatLast.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.is_repeat"), false));
                    panel.tfDelimiter.setText((String)ht.get("jrs.nonbursting$jrs.mail_delimiter"));
                    // rbDelimiter is selected before the tab and CSV flags are applied.
                    panel.rbDelimiter.setSelected(true);
                    panel.rbTabDelimited.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_is_tab"), false));
                    panel.rbIsCsv.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_is_csv"), false));
                }
                // Enabled states follow the mode. The header/footer, quote, delimiter, tab and CSV
                // controls work only in data-format mode, and the density labels and fields work
                // only in normal-text mode.
                panel.chkHeadFoot.setEnabled(!normalText);
                panel.chkIsQuoteMark.setEnabled(!normalText);
                panel.rbDelimiter.setEnabled(!normalText);
                // This reads rbDelimiter after the tab and CSV calls above, so the delimiter
                // field's enabled state follows the final radio selection.
                panel.tfDelimiter.setEnabled(!normalText && panel.rbDelimiter.isSelected());
                panel.rbTabDelimited.setEnabled(!normalText);
                panel.rbIsCsv.setEnabled(!normalText);
                panel.labHDensity.setEnabled(normalText);
                panel.tfHDensity.setEnabled(normalText);
                panel.labVDensity.setEnabled(normalText);
                panel.tfVDensity.setEnabled(normalText);
                panel.chkCompress.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_txt_compress"), false));
                panel.tfHDensity.setText((String)ht.get("jrs.nonbursting$jrs.mail_char_width"));
                panel.tfVDensity.setText((String)ht.get("jrs.nonbursting$jrs.mail_char_height"));
                // Both line-end controls come from the same key with true as the second argument,
                // and they are set to opposite values.
                panel.chkWndEofStyle.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_txt_windows"), true));
                panel.rdUnixEofStyle.setSelected(!CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_txt_windows"), true));
                panel.chkHeadFoot.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_hasheadfoot"), true));
            }
            else {
                // Same steps as the prefixed branch, with the unprefixed keys.
                fileNameField.setText((String)ht.get("jrs.mail_text_file"));
                boolean normalText = CSUtil.getBoolean((String)ht.get("jrs.mail_is_normal_text"), true);
                panel.rbNormalText.setSelected(normalText);
                panel.rbStandarDataFormat.setSelected(!normalText);
                if (!normalText) {
                    panel.chkIsQuoteMark.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_is_quotemark"), false));
                    panel.chkRepeatLast.setSelected(CSUtil.getBoolean((String)ht.get("jrs.is_repeat"), false));
                    panel.tfDelimiter.setText((String)ht.get("jrs.mail_delimiter"));
                    panel.rbDelimiter.setSelected(true);
                    panel.rbTabDelimited.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_is_tab"), false));
                    panel.rbIsCsv.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_is_csv"), false));
                }
                panel.chkHeadFoot.setEnabled(!normalText);
                panel.chkIsQuoteMark.setEnabled(!normalText);
                panel.rbDelimiter.setEnabled(!normalText);
                panel.tfDelimiter.setEnabled(!normalText && panel.rbDelimiter.isSelected());
                panel.rbTabDelimited.setEnabled(!normalText);
                panel.rbIsCsv.setEnabled(!normalText);
                panel.labHDensity.setEnabled(normalText);
                panel.tfHDensity.setEnabled(normalText);
                panel.labVDensity.setEnabled(normalText);
                panel.tfVDensity.setEnabled(normalText);
                panel.chkCompress.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_txt_compress"), false));
                panel.tfHDensity.setText((String)ht.get("jrs.mail_char_width"));
                panel.tfVDensity.setText((String)ht.get("jrs.mail_char_height"));
                panel.chkWndEofStyle.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_txt_windows"), true));
                panel.rdUnixEofStyle.setSelected(!CSUtil.getBoolean((String)ht.get("jrs.mail_txt_windows"), true));
                panel.chkHeadFoot.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_hasheadfoot"), true));
            }
        }
    }
    
    public void setEnabled(boolean enabled) {
        // Container.setEnabled does not reach child components, so the label, field and TextPanel
        // are each switched here.
        super.setEnabled(enabled);
        fileNameLabel.setEnabled(enabled);
        fileNameField.setEnabled(enabled);
        panel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }

    /* (non-Javadoc)
     * @see jet.cs.ui.schedule.ISubItem#getValues(java.util.Hashtable)
     */
    public void getValues(Hashtable ht) {
        // Uses the plain key set. The nonBursting keys are reached only through the two-argument
        // form.
        getValues(ht, false);
    }

    /* (non-Javadoc)
     * @see jet.cs.ui.schedule.ISubItem#setValues(java.util.Hashtable)
     */
    public void setValues(Hashtable ht) {
        setValues(ht, false);
    }
}
