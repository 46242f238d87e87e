/*
 * Panel of XML options: a data-only box and a schema file path field, at fixed positions. Callers
 * read and set the public controls, and setEnabled switches all three controls, label included,
 * along with the panel.
 */
package jet.cs.ui.schedule;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * XML options subpanel with absolute positioning. Its controls are public fields.
 */
public class XmlPanel extends JPanel
{
    public JCheckBox  chkOnlyData = new JCheckBox("Data Only", false);
    private JLabel    labSchemaFile = new JLabel("Schema File:");
    /**
     * Plain text entry; the path is not checked here.
     */
    public JTextField tfSchemaFile = new JTextField();

    public XmlPanel()
    {
        setLayout(null);
        chkOnlyData.setBounds(0, 0, 150, 20);
        labSchemaFile.setBounds(0, 30, 90, 20);
        tfSchemaFile.setBounds(90, 30, 200, 20);
        add(chkOnlyData);
        add(labSchemaFile);
        add(tfSchemaFile);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        chkOnlyData.setEnabled(enabled);
        labSchemaFile.setEnabled(enabled);
        tfSchemaFile.setEnabled(enabled);
    }
}
