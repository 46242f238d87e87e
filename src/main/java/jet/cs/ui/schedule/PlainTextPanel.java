/*
 * Panel of options for a plain-text mail body: character width and height fields, compress and
 * header/footer boxes, and a Windows or Unix line end choice, all at fixed pixel positions.
 * Callers read and set the public controls directly. setEnabled turns all nine controls on or off
 * together, and no control depends on another.
 */
package jet.cs.ui.schedule;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Options of a plain-text mail body with absolute positioning. Its controls are public fields.
 */
public class PlainTextPanel extends JPanel
{
    private JLabel      labHDensity = new JLabel("Char Width:");
    public JTextField   tfHDensity = new JTextField();
    private JLabel      labVDensity = new JLabel("Char Height:");
    public JTextField   tfVDensity = new JTextField();
    public JCheckBox    chkCompress = new JCheckBox("Compress", false);
    /**
     * Starts ticked, unlike the matching box in TextPanel.
     */
    public JCheckBox    chkHeadFoot = new JCheckBox("Header and Footer", true);
    private JLabel      labEofStyle = new JLabel("Line End:");
    public JRadioButton chkWndEofStyle = new JRadioButton("Windows", true);
    public JRadioButton rdUnixEofStyle = new JRadioButton("Unix", false);

    public PlainTextPanel()
    {
        setLayout(null);
        labHDensity.setBounds(0, 0, 90, 20);
        tfHDensity.setBounds(90, 0, 40, 20);
        labVDensity.setBounds(150, 0, 90, 20);
        tfVDensity.setBounds(240, 0, 40, 20);
        chkCompress.setBounds(0, 30, 100, 20);
        chkHeadFoot.setBounds(110, 30, 170, 20);
        labEofStyle.setBounds(0, 60, 70, 20);
        chkWndEofStyle.setBounds(70, 60, 90, 20);
        rdUnixEofStyle.setBounds(160, 60, 70, 20);
        // Linked without a ButtonGroup so that setSelected(false) on either line-end radio selects
        // the other; Windows starts selected.
        TextPanel.pairOpposite(chkWndEofStyle, rdUnixEofStyle);

        add(labHDensity);
        add(tfHDensity);
        add(labVDensity);
        add(tfVDensity);
        add(chkCompress);
        add(chkHeadFoot);
        add(labEofStyle);
        add(chkWndEofStyle);
        add(rdUnixEofStyle);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        labHDensity.setEnabled(enabled);
        tfHDensity.setEnabled(enabled);
        labVDensity.setEnabled(enabled);
        tfVDensity.setEnabled(enabled);
        chkCompress.setEnabled(enabled);
        chkHeadFoot.setEnabled(enabled);
        labEofStyle.setEnabled(enabled);
        chkWndEofStyle.setEnabled(enabled);
        rdUnixEofStyle.setEnabled(enabled);
    }
}
