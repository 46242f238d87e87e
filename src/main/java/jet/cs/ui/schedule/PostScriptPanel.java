package jet.cs.ui.schedule;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jet.JCliResource;

/**
 * PostScript options subpanel with absolute positioning. Its control is a public field.
 */
public class PostScriptPanel extends JPanel
{
    public JCheckBox chkNoMargin = new JCheckBox(JCliResource.getMessage("CS_MSG_130"), false);

    public PostScriptPanel()
    {
        setLayout(null);
        chkNoMargin.setBounds(0, 0, 150, 20);
        add(chkNoMargin);
    }

    /**
     * Disabling a panel does not disable its children in Swing, so the box is switched with it.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        chkNoMargin.setEnabled(enabled);
    }
}
