/*
 * Builds a mail settings panel that pairs a file-name field with an RtfPanel, and copies its three
 * settings to and from a Hashtable of string keys. getValues stores the field text and the
 * no-margin and best-edit checkbox states as "true" or "false". setValues reads the same keys back
 * into the controls. The nonBursting flag chooses between plain keys and the same keys prefixed
 * with "jrs.nonbursting$". The one-argument ISubItem methods always use the plain keys.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RtfPanel;

public class MailRtf extends JPanel implements ISubItem {
    
    private RtfPanel panel = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailRtf() {
        layoutComponents();
    }
    
    private void layoutComponents() {
        // With a null layout, the bounds below fix every position: label at x 0 to 100, field from
        // x 100 on the same 20-pixel row, and the RtfPanel from y 25.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        panel = new RtfPanel();
        panel.setBounds(0, 25, 300, 200);
        add(fileNameLabel);
        add(fileNameField);
        add(panel);
    }

    /**
     * Nothing happens for a null table. Each call overwrites all three keys of the chosen set, and
     * the key names must match those in setValues so that saved values load back.
     */
    public void getValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                ht.put("jrs.nonbursting$jrs.mail_rtf_file", fileNameField.getText());
                ht.put("jrs.nonbursting$jrs.mail_no_margin_rtf", String.valueOf(panel.chkNoMargin.isSelected()));
                ht.put("jrs.nonbursting$jrs.mail_best_editing_rtf", String.valueOf(panel.chkBestEdit.isSelected()));
            }
            else {
                ht.put("jrs.mail_rtf_file", fileNameField.getText());
                ht.put("jrs.mail_no_margin_rtf", String.valueOf(panel.chkNoMargin.isSelected()));
                ht.put("jrs.mail_best_editing_rtf", String.valueOf(panel.chkBestEdit.isSelected()));
            }
        }
    }
    
    public void setValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                fileNameField.setText((String)ht.get("jrs.nonbursting$jrs.mail_rtf_file"));
                // Both checkboxes pass false as the second argument to CSUtil.getBoolean.
                panel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_no_margin_rtf"), false));
                panel.chkBestEdit.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_best_editing_rtf"), false));
            }
            else {
                fileNameField.setText((String)ht.get("jrs.mail_rtf_file"));
                panel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_no_margin_rtf"), false));
                panel.chkBestEdit.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_best_editing_rtf"), false));
            }
        }
    }
    
    public void setEnabled(boolean enabled) {
        // Container.setEnabled does not disable children, so each child is switched on its own.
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
        // ISubItem callers always reach the plain, unprefixed keys. The prefixed set is reached
        // only through the two-argument form.
        getValues(ht, false);
    }

    /* (non-Javadoc)
     * @see jet.cs.ui.schedule.ISubItem#setValues(java.util.Hashtable)
     */
    public void setValues(Hashtable ht) {
        setValues(ht, false);
    }
}
