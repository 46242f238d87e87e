package jet.cs.ui.schedule;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Result options subpanel with absolute positioning. Its control is a public field.
 */
public class RstPanel extends JPanel
{
    public JCheckBox chkZipRst = new JCheckBox("Compress Result", false);

    public RstPanel()
    {
        setLayout(null);
        chkZipRst.setBounds(0, 0, 150, 20);
        add(chkZipRst);
    }

    /**
     * A panel's enabled state does not reach its children in Swing, so the box follows it here.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        chkZipRst.setEnabled(enabled);
    }
}
