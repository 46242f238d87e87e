/*
 * Lays out a null-layout panel in rows 30 pixels apart. The rows hold the format and word wrap
 * combos, the three mode radios, three option boxes, and the print header and footer fields.
 * Callers read and set the public controls directly. The class's own behaviour is limited to two
 * things: the radio listener, which mirrors the chosen radio into the two hidden check boxes, and
 * setEnabled, which passes the state down to every control it adds.
 */
package jet.cs.ui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jet.cs.ui.CSGuiUtil;

/**
 * Excel options subpanel with absolute positioning. Its controls are public fields; the combos are
 * stored by index. The output mode is chosen with the three radios; chkExcelLayout and
 * chkExcel2000 are not shown and hold the chosen mode for the panels that store it.
 */
public class ExcelPanel extends JPanel implements ActionListener
{
    private JLabel      labExcelVersion = new JLabel("Format:");
    public JComboBox    cbbExcelVersion = new JComboBox();
    private JLabel      labWordWrap = new JLabel("Word Wrap:");
    public JComboBox    cbbWordWrap = new JComboBox();

    /**
     * The group keeps exactly one mode radio selected once any of them is chosen.
     */
    private ButtonGroup cbgMode = new ButtonGroup();
    public JRadioButton radioExcelNormal = new JRadioButton("Normal", false);
    /**
     * Keep Layout starts selected, and so does chkExcelLayout, so the hidden boxes match the
     * radios before any click.
     */
    public JRadioButton radioExcelLayout = new JRadioButton("Keep Layout", true);
    public JRadioButton radioExcel2000 = new JRadioButton("Excel 2000", false);
    public JCheckBox    chkExcelLayout = new JCheckBox("Keep Layout", true);
    /**
     * This starts unselected, matching radioExcel2000.
     */
    public JCheckBox    chkExcel2000 = new JCheckBox("Excel 2000", false);

    /**
     * These three boxes are independent and are not tied to the mode.
     */
    public JCheckBox    chkHasShapes = new JCheckBox("Shapes", false);
    public JCheckBox    chkHasGridlines = new JCheckBox("Print Gridlines", false);
    public JCheckBox    chkAdvanced = new JCheckBox("Advanced", false);

    private JLabel      labPrintHeader = new JLabel("Print Header:");
    public JTextField   tfPrintHeader = new JTextField();
    private JLabel      labPrintFooter = new JLabel("Print Footer:");
    public JTextField   tfPrintFooter = new JTextField();

    public ExcelPanel()
    {
        layoutComponents();
    }

    private void layoutComponents()
    {
        setLayout(null);
        // Index 1 is the default format of the panels that load it.
        CSGuiUtil.loadToComboBox(new String[] {"Excel 95", "Excel 97-2003"}, cbbExcelVersion);
        // By index, 0 is Default, 1 is Wrap and 2 is No Wrap.
        CSGuiUtil.loadToComboBox(new String[] {"Default", "Wrap", "No Wrap"}, cbbWordWrap);
        // This must follow the load, because index 1 exists only after it.
        cbbExcelVersion.setSelectedIndex(1);

        // Rows sit at y 0, 30, 60, 90 and 120, and the fields start at x 100.
        labExcelVersion.setBounds(0, 0, 55, 20);
        cbbExcelVersion.setBounds(55, 0, 125, 20);
        labWordWrap.setBounds(190, 0, 85, 20);
        cbbWordWrap.setBounds(275, 0, 100, 20);

        radioExcelNormal.setBounds(0, 30, 100, 20);
        radioExcelLayout.setBounds(100, 30, 130, 20);
        radioExcel2000.setBounds(230, 30, 120, 20);
        cbgMode.add(radioExcelNormal);
        cbgMode.add(radioExcelLayout);
        cbgMode.add(radioExcel2000);

        chkHasShapes.setBounds(0, 60, 100, 20);
        chkHasGridlines.setBounds(100, 60, 130, 20);
        chkAdvanced.setBounds(230, 60, 120, 20);

        labPrintHeader.setBounds(0, 90, 100, 20);
        tfPrintHeader.setBounds(100, 90, 275, 20);
        labPrintFooter.setBounds(0, 120, 100, 20);
        tfPrintFooter.setBounds(100, 120, 275, 20);

        add(labExcelVersion);
        add(cbbExcelVersion);
        add(labWordWrap);
        add(cbbWordWrap);
        add(radioExcelNormal);
        add(radioExcelLayout);
        add(radioExcel2000);
        add(chkHasShapes);
        add(chkHasGridlines);
        add(chkAdvanced);
        add(labPrintHeader);
        add(tfPrintHeader);
        add(labPrintFooter);
        add(tfPrintFooter);

        // Only a user click fires these events; setSelected called in code fires none, so a caller
        // that selects a radio that way must set the two check boxes itself.
        radioExcelNormal.addActionListener(this);
        radioExcelLayout.addActionListener(this);
        radioExcel2000.addActionListener(this);
    }

    public void setEnabled(boolean enabled)
    {
        // A panel's enabled state does not pass to its children, so each control is set one by one
        // below.
        super.setEnabled(enabled);
        labExcelVersion.setEnabled(enabled);
        cbbExcelVersion.setEnabled(enabled);
        labWordWrap.setEnabled(enabled);
        cbbWordWrap.setEnabled(enabled);
        radioExcelNormal.setEnabled(enabled);
        radioExcelLayout.setEnabled(enabled);
        radioExcel2000.setEnabled(enabled);
        chkHasShapes.setEnabled(enabled);
        chkHasGridlines.setEnabled(enabled);
        chkAdvanced.setEnabled(enabled);
        labPrintHeader.setEnabled(enabled);
        tfPrintHeader.setEnabled(enabled);
        labPrintFooter.setEnabled(enabled);
        tfPrintFooter.setEnabled(enabled);
    }

    /**
     * A chosen mode radio sets the two mode check boxes.
     */
    public void actionPerformed(ActionEvent e)
    {
        // A click on Normal clears both boxes, while a click on Keep Layout sets chkExcelLayout
        // and clears chkExcel2000.
        chkExcelLayout.setSelected(radioExcelLayout.isSelected());
        chkExcel2000.setSelected(radioExcel2000.isSelected());
    }
}
