/*
 * Builds a mail XML-output settings panel that pairs a file-name field with an XmlPanel, and
 * copies its three settings to and from a Hashtable of string keys. getValues stores the file
 * name, the only-data checkbox as "true" or "false", and the schema-file text. setValues reads the
 * same keys back into those controls. The nonBursting flag chooses between the plain keys and the
 * same keys prefixed with "jrs.nonbursting$". The one-argument ISubItem methods always use the
 * plain keys.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.XmlPanel;

public class MailXml extends JPanel implements ISubItem {
    
    private XmlPanel panel = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public MailXml() {
        layoutComponents();
    }
    
    private void layoutComponents() {
        // With a null layout, only the setBounds calls below place the children. The label spans x
        // 0 to 100, the field starts at x 100, and the XmlPanel starts at y 25.
        setLayout(null);
        fileNameLabel.setBounds(0, 0, 100, 20);
        fileNameField.setBounds(100, 0, 200, 20);
        panel = new XmlPanel();
        panel.setBounds(0, 25, 300, 200);
        add(fileNameLabel);
        add(fileNameField);
        add(panel);
    }

    /**
     * A null table is ignored. Each call overwrites all three keys of the chosen set.
     */
    public void getValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                ht.put("jrs.nonbursting$jrs.mail_xml_file", fileNameField.getText());
                ht.put("jrs.nonbursting$jrs.mail_is_only_data", String.valueOf(panel.chkOnlyData.isSelected()));
                // The schema-file text is stored as typed, with no parsing or check.
                ht.put("jrs.nonbursting$jrs.mail_xsdfile", panel.tfSchemaFile.getText());
            }
            else {
                ht.put("jrs.mail_xml_file", fileNameField.getText());
                ht.put("jrs.mail_is_only_data", String.valueOf(panel.chkOnlyData.isSelected()));
                ht.put("jrs.mail_xsdfile", panel.tfSchemaFile.getText());
            }
        }
    }
    
    public void setValues(Hashtable ht, boolean nonBursting) {
        if (ht != null) {
            if (nonBursting) {
                fileNameField.setText((String)ht.get("jrs.nonbursting$jrs.mail_xml_file"));
                // The only-data flag passes false as the second argument to CSUtil.getBoolean.
                panel.chkOnlyData.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.mail_is_only_data"), false));
                panel.tfSchemaFile.setText((String)ht.get("jrs.nonbursting$jrs.mail_xsdfile"));
            }
            else {
                fileNameField.setText((String)ht.get("jrs.mail_xml_file"));
                panel.chkOnlyData.setSelected(CSUtil.getBoolean((String)ht.get("jrs.mail_is_only_data"), false));
                panel.tfSchemaFile.setText((String)ht.get("jrs.mail_xsdfile"));
            }
        }
    }
    
    public void setEnabled(boolean enabled) {
        // Container.setEnabled does not reach child components, so each child is switched
        // explicitly.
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
