/*
 * Panel of two RTF option boxes, best for editing and no margin, stacked 30 pixels apart at fixed
 * positions; callers read and set them directly, and setEnabled switches both along with the
 * panel.
 */
package jet.cs.ui.schedule;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jet.JCliResource;

/**
 * RTF options subpanel with absolute positioning. Its controls are public fields.
 */
public class RtfPanel extends JPanel
{
    public JCheckBox chkBestEdit = new JCheckBox("Best for Editing", false);
    public JCheckBox chkNoMargin = new JCheckBox(JCliResource.getMessage("CS_MSG_130"), false);

    public RtfPanel()
    {
        setLayout(null);
        chkBestEdit.setBounds(0, 0, 150, 20);
        chkNoMargin.setBounds(0, 30, 150, 20);
        add(chkBestEdit);
        add(chkNoMargin);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        chkBestEdit.setEnabled(enabled);
        chkNoMargin.setEnabled(enabled);
    }
}
