/*
 * Builds a mail settings panel that pairs a file-name field with an RstPanel, and copies its two
 * settings to and from a Hashtable of string keys. getValues writes the field text and the zip
 * checkbox state as "true" or "false"; setValues reads the same keys back into the controls. The
 * nonBursting flag chooses between the plain keys and the same keys prefixed with
 * "jrs.nonbursting$". The one-argument ISubItem methods always use the plain keys.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RstPanel;

public class MailRst extends JPanel implements ISubItem {
    
    private RstPanel panel = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailRst() {
        layoutComponents();
    }
    
    private void layoutComponents() {
        // There is no layout manager, so each child sits only where setBounds puts it. The label
        // covers x 0 to 100, the field starts at x 100 on the same 20-pixel row, and the panel
        // starts at y 25, 5 pixels below that row.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        panel = new RstPanel();
        panel.setBounds(0, 25, 300, 200);
        add(fileNameLabel);
        add(fileNameField);
        add(panel);
    }

    /**
     * A null table is ignored. Otherwise both keys of the chosen set are overwritten, and
     * setValues with the same flag reads exactly these keys back.
     */
    public void getValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                ht.put("jrs.nonbursting$jrs.mail_rst_file", fileNameField.getText());
                ht.put("jrs.nonbursting$jrs.mail_zip_result", String.valueOf(panel.chkZipRst.isSelected()));
            }
            else {
                ht.put("jrs.mail_rst_file", fileNameField.getText());
                ht.put("jrs.mail_zip_result", String.valueOf(panel.chkZipRst.isSelected()));
            }
        }
    }
    
    public void setValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                fileNameField.setText((String)ht.get("jrs.nonbursting$jrs.mail_rst_file"));
                // CSUtil.getBoolean is given false as its second argument for the zip flag.
                panel.chkZipRst.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_zip_result"), false));
            }
            else {
                fileNameField.setText((String)ht.get("jrs.mail_rst_file"));
                panel.chkZipRst.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_zip_result"), false));
            }
        }
    }
    
    public void setEnabled(boolean enabled) {
        // Container.setEnabled does not pass down to child components, so the label, field and
        // RstPanel are each switched here.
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
        getValues(ht, false);
    }

    /* (non-Javadoc)
     * @see jet.cs.ui.schedule.ISubItem#setValues(java.util.Hashtable)
     */
    public void setValues(Hashtable ht) {
        setValues(ht, false);
    }
}
