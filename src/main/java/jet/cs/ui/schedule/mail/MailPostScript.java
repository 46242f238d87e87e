/*
 * Moves the PostScript mail options, a file name and the no-margin flag of an embedded
 * PostScriptPanel, into a Hashtable and back. The boolean argument picks keys prefixed with
 * jrs.nonbursting$ or the plain jrs.mail_ keys, and the one-argument overloads use the plain ones.
 * A null table is ignored in both directions.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PostScriptPanel;

public class MailPostScript extends JPanel implements ISubItem {

    private PostScriptPanel postScriptPanel = null;

    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailPostScript() {
        initComponents();
    }

    private void initComponents() {
        // Absolute layout: the file-name row sits at the top and the option panel starts at y 25.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        postScriptPanel = new PostScriptPanel();
        postScriptPanel.setBounds(0, 25, 300, 200);
        add(fileNameLabel);
        add(fileNameField);
        add(postScriptPanel);
    }

    public void getValues(Hashtable params, boolean isnonbursting) {
        if (params != null) {
            if (isnonbursting) {
                params.put("jrs.nonbursting$jrs.mail_ps_file", fileNameField.getText());
                // The flag is stored as the string true or false, which setValues turns back
                // through CSUtil.getBoolean.
                params.put("jrs.nonbursting$jrs.mail_no_margin_ps", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
            } else {
                params.put("jrs.mail_ps_file", fileNameField.getText());
                params.put("jrs.mail_no_margin_ps", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
            }
        }
    }

    public void setValues(Hashtable params, boolean isnonbursting) {
        if (params != null) {
            if (isnonbursting) {
                // A missing file-name key empties the field, since setText(null) clears a text
                // component.
                fileNameField.setText((String) params.get("jrs.nonbursting$jrs.mail_ps_file"));
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) params.get("jrs.nonbursting$jrs.mail_no_margin_ps"), false));
            } else {
                fileNameField.setText((String) params.get("jrs.mail_ps_file"));
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) params.get("jrs.mail_no_margin_ps"), false));
            }
        }
    }

    /**
     * Passes the state on to each child, which disabling the panel alone would not do.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        fileNameLabel.setEnabled(enabled);
        fileNameField.setEnabled(enabled);
        postScriptPanel.setEnabled(enabled);
    }

    /**
     * Always false; no changes are tracked.
     */
    public boolean hasEdited() {
        return false;
    }

    public void getValues(Hashtable params) {
        getValues(params, false);
    }

    public void setValues(Hashtable params) {
        setValues(params, false);
    }
}
