/*
 * Panel of text output options whose radios decide which other controls can be used: the mode
 * radios switch between the density fields and the data format options, and the delimiter radio
 * gates its code field. setEnabled applies the panel state to the controls that are always
 * available and hands the rest to updateMode. Clicks on the mode and delimiter radios call
 * updateMode again through actionPerformed. Mode and delimiter radios use ButtonGroups, while the
 * line-end pair uses pairOpposite, which PdfPanel and PlainTextPanel also use.
 */
package jet.cs.ui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Text options subpanel with absolute positioning. Its controls are public fields. Normal text has
 * character densities; standard data format has the delimiter, quote, repeat and header options.
 */
public class TextPanel extends JPanel implements ActionListener
{
    /**
     * Keeps one mode radio selected at a time.
     */
    private ButtonGroup cbgMode = new ButtonGroup();
    public JRadioButton rbNormalText = new JRadioButton("Normal Text", true);
    public JRadioButton rbStandarDataFormat = new JRadioButton("Standard Data Format", false);

    public JLabel       labHDensity = new JLabel("Char Width:");
    public JTextField   tfHDensity = new JTextField();
    public JLabel       labVDensity = new JLabel("Char Height:");
    public JTextField   tfVDensity = new JTextField();

    /**
     * Delimiter Code, Tab and CSV exclude each other; Delimiter Code starts selected.
     */
    private ButtonGroup cbgDelimiter = new ButtonGroup();
    public JRadioButton rbDelimiter = new JRadioButton("Delimiter Code:", true);
    public JTextField   tfDelimiter = new JTextField();
    public JRadioButton rbTabDelimited = new JRadioButton("Tab", false);
    public JRadioButton rbIsCsv = new JRadioButton("CSV", false);
    public JCheckBox    chkIsQuoteMark = new JCheckBox("Quote Marks", false);
    public JCheckBox    chkRepeatLast = new JCheckBox("Repeat Last Value", false);
    public JCheckBox    chkHeadFoot = new JCheckBox("Header and Footer", false);

    public JCheckBox    chkCompress = new JCheckBox("Compress", false);
    private JLabel      labEofStyle = new JLabel("Line End:");
    public JRadioButton chkWndEofStyle = new JRadioButton("Windows", true);
    public JRadioButton rdUnixEofStyle = new JRadioButton("Unix", false);

    public TextPanel()
    {
        layoutComponents();
    }

    /**
     * Keeps two buttons opposite without a group, so that setSelected(false) on either selects the
     * other; a click on the selected one leaves it selected, as in a group.
     */
    static void pairOpposite(final AbstractButton a, final AbstractButton b)
    {
        ItemListener opposite = new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                (e.getSource() == a ? b : a).setSelected(e.getStateChange() != ItemEvent.SELECTED);
            }
        };
        ActionListener stay = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ((AbstractButton) e.getSource()).setSelected(true);
            }
        };
        a.addItemListener(opposite);
        b.addItemListener(opposite);
        a.addActionListener(stay);
        b.addActionListener(stay);
    }

    private void layoutComponents()
    {
        setLayout(null);
        rbNormalText.setBounds(0, 0, 120, 20);
        rbStandarDataFormat.setBounds(120, 0, 195, 20);
        cbgMode.add(rbNormalText);
        cbgMode.add(rbStandarDataFormat);

        labHDensity.setBounds(20, 30, 90, 20);
        tfHDensity.setBounds(110, 30, 40, 20);
        labVDensity.setBounds(170, 30, 90, 20);
        tfVDensity.setBounds(260, 30, 40, 20);

        rbDelimiter.setBounds(20, 60, 140, 20);
        tfDelimiter.setBounds(160, 60, 30, 20);
        rbTabDelimited.setBounds(195, 60, 55, 20);
        rbIsCsv.setBounds(252, 60, 60, 20);
        cbgDelimiter.add(rbDelimiter);
        cbgDelimiter.add(rbTabDelimited);
        cbgDelimiter.add(rbIsCsv);
        chkIsQuoteMark.setBounds(20, 90, 130, 20);
        chkRepeatLast.setBounds(150, 90, 165, 20);
        chkHeadFoot.setBounds(20, 120, 170, 20);

        chkCompress.setBounds(0, 150, 100, 20);
        labEofStyle.setBounds(0, 180, 70, 20);
        chkWndEofStyle.setBounds(70, 180, 90, 20);
        rdUnixEofStyle.setBounds(160, 180, 70, 20);
        pairOpposite(chkWndEofStyle, rdUnixEofStyle);

        add(rbNormalText);
        add(rbStandarDataFormat);
        add(labHDensity);
        add(tfHDensity);
        add(labVDensity);
        add(tfVDensity);
        add(rbDelimiter);
        add(tfDelimiter);
        add(rbTabDelimited);
        add(rbIsCsv);
        add(chkIsQuoteMark);
        add(chkRepeatLast);
        add(chkHeadFoot);
        add(chkCompress);
        add(labEofStyle);
        add(chkWndEofStyle);
        add(rdUnixEofStyle);

        rbNormalText.addActionListener(this);
        rbStandarDataFormat.addActionListener(this);
        rbDelimiter.addActionListener(this);
        rbTabDelimited.addActionListener(this);
        rbIsCsv.addActionListener(this);
        // Runs the enablement rules once so the initial selections decide the starting state.
        setEnabled(true);
    }

    /**
     * The density controls are enabled only with normal text, the data format options only with
     * standard data format, and the delimiter field only with its radio, all within the panel's
     * state.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        rbNormalText.setEnabled(enabled);
        rbStandarDataFormat.setEnabled(enabled);
        chkCompress.setEnabled(enabled);
        labEofStyle.setEnabled(enabled);
        chkWndEofStyle.setEnabled(enabled);
        rdUnixEofStyle.setEnabled(enabled);
        // Dependent controls are handled after the panel-wide state, so disabling the panel also
        // disables each of them.
        updateMode(enabled);
    }

    private void updateMode(boolean enabled)
    {
        boolean normal = enabled && rbNormalText.isSelected();
        // The mode group holds one selection, so not normal means standard data format. For
        // example, with the panel enabled and Standard Data Format and Tab selected, the data
        // options are enabled but tfDelimiter stays disabled.
        boolean data = enabled && !rbNormalText.isSelected();
        labHDensity.setEnabled(normal);
        tfHDensity.setEnabled(normal);
        labVDensity.setEnabled(normal);
        tfVDensity.setEnabled(normal);

        rbDelimiter.setEnabled(data);
        tfDelimiter.setEnabled(data && rbDelimiter.isSelected());
        rbTabDelimited.setEnabled(data);
        rbIsCsv.setEnabled(data);
        chkIsQuoteMark.setEnabled(data);
        chkRepeatLast.setEnabled(data);
        chkHeadFoot.setEnabled(data);
    }

    /**
     * Keeps the dependent controls with the radios; the radios accept clicks only while enabled.
     */
    public void actionPerformed(ActionEvent e)
    {
        // A setSelected call from code fires no action event, so after a radio is selected that
        // way the dependent controls catch up only at the next setEnabled.
        updateMode(true);
    }
}
