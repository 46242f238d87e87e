/*
 * Lays out HTML export options on an absolutely positioned panel and keeps their dependent enabled
 * states in step. The file-mode radio pair governs the no-hyperlink and no-page-number boxes,
 * usable only for single-file output, and the chart radio pair governs the chart format combo,
 * usable only for image charts. Both setEnabled and the action listener apply these rules. All
 * controls are public fields, so other code reads and sets them directly.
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

import jet.JCliResource;
import jet.cs.CSUtil;

public class HtmlPanel extends JPanel implements ActionListener
{
    /************************ overall variables *************************************/
    public ButtonGroup  cbgHtm = new ButtonGroup();
    /**
     * Both file-mode buttons are built selected, but once added to the group only one stays
     * selected; layoutComponents then picks multi-file explicitly.
     */
    public JRadioButton rbSingleFiles = new JRadioButton(JCliResource.getMessage("CS_MSG_83"), true);
    public JRadioButton rbMultiFiles = new JRadioButton(JCliResource.getMessage("CS_MSG_32"), true);

    public ButtonGroup  cbgChart = new ButtonGroup();
    public JRadioButton rbAppletChart = new JRadioButton(JCliResource.getMessage("CS_MSG_84"), true);
    public JRadioButton rbImageChart = new JRadioButton("Image Chart", true);  
    public JComboBox    cbbChartFormat = new JComboBox();

    public JCheckBox    chkNoHyperlink = new JCheckBox(JCliResource.getMessage("CS_MSG_85"), false);
    public JCheckBox    chkNoPageNumber = new JCheckBox(JCliResource.getMessage("CS_MSG_86"), false);
    public JCheckBox    chkDrilldown = new JCheckBox(JCliResource.getMessage("CS_MSG_128"), false);
    public JCheckBox    chkRelativeFontSize = new JCheckBox(JCliResource.getMessage("CS_MSG_88"), false);

    public JCheckBox    chkNoMarginHtml = new JCheckBox(JCliResource.getMessage("CS_MSG_130"), false);
    public JLabel       labResolution = new JLabel(JCliResource.getMessage("CS_MSG_221"));
    public JTextField   tfResolution = new JTextField();

    public JLabel       labBrowser = new JLabel(JCliResource.getMessage("CS_MSG_89"));
    public JComboBox    cbbBrowser = new JComboBox();

    public JLabel       labTextOverflow = new JLabel(JCliResource.getMessage("CS_MSG_232"));
    public JComboBox    cbbTextOverflow = new JComboBox();

    public HtmlPanel()
    {
        layoutComponents();
    }

    private void layoutComponents()
    {
        setLayout(null);
        rbSingleFiles.setBounds(0, 0, 100, 20);
        rbMultiFiles.setBounds(110, 0, 150, 20);
        cbgHtm.add(rbSingleFiles);
        cbgHtm.add(rbMultiFiles);

        chkNoHyperlink.setBounds(0, 30, 100, 20);
        chkNoPageNumber.setBounds(110, 30, 150, 20);

        rbAppletChart.setBounds(0, 60, 100, 20);
        rbImageChart.setBounds(110, 60, 100, 20);
        cbgChart.add(rbAppletChart);  
        cbgChart.add(rbImageChart);  
        cbbChartFormat.setBounds(220, 60, 80, 20);

        chkDrilldown.setBounds(0, 90, 100, 20);        
        chkRelativeFontSize.setBounds(0, 120, 150, 20);

        chkNoMarginHtml.setBounds(220, 120, 100, 20);
        labResolution.setBounds(160, 150, 80, 20);
        tfResolution.setBounds(240, 150, 70, 20);

        labBrowser.setBounds(0, 150, 80, 20);
        cbbBrowser.setBounds(80, 150, 70, 20);

        labTextOverflow.setBounds(0, 180, 80, 20);
        cbbTextOverflow.setBounds(80, 180, 70, 20);

        // Defaults are multi-file output, which is why the two single-file boxes start disabled,
        // and applet charts.
        rbMultiFiles.setSelected(true);
        chkNoHyperlink.setEnabled(false);
        chkNoPageNumber.setEnabled(false);

        rbAppletChart.setSelected(true);

        // Combo choices come from CSUtil arrays in their given order.
        for(int i = 0; i < CSUtil.WEB_BROWSERS.length; i++) {
            cbbBrowser.addItem(CSUtil.WEB_BROWSERS[i]);
        }
        for(int i = 0; i < CSUtil.OVERFLOWS.length; i++) {
            cbbTextOverflow.addItem(CSUtil.OVERFLOWS[i]);
        }
        for(int i = 0; i < CSUtil.CHART_FORMAT_TYPE.length; i++) {
            cbbChartFormat.addItem(CSUtil.CHART_FORMAT_TYPE[i]);
        }

        add(rbSingleFiles);  
        add(rbMultiFiles);

        add(chkNoHyperlink);
        add(chkNoPageNumber);  

        add(rbAppletChart);  
        add(rbImageChart);
        add(cbbChartFormat);

        add(chkDrilldown);
        add(chkRelativeFontSize);  

        add(chkNoMarginHtml);
        add(labResolution);
        add(tfResolution);  

        add(labBrowser);
        add(cbbBrowser);  

        add(labTextOverflow);
        add(cbbTextOverflow);

        rbSingleFiles.addActionListener(this);
        rbMultiFiles.addActionListener(this);
        rbAppletChart.addActionListener(this);
        rbImageChart.addActionListener(this);
    }

    /**
     * Enabling does not switch everything on: the single-file boxes also need single-file output,
     * and the format combo needs an image chart. For example, setEnabled(true) with multi-file and
     * applet chart selected leaves those three controls disabled.
     */
    public void setEnabled(boolean enabled)
    {   
        super.setEnabled(enabled);
        rbSingleFiles.setEnabled(enabled);      
        rbMultiFiles.setEnabled(enabled);

        chkNoHyperlink.setEnabled(enabled && rbSingleFiles.isSelected());
        chkNoPageNumber.setEnabled(enabled && rbSingleFiles.isSelected());

        rbAppletChart.setEnabled(enabled);        
        rbImageChart.setEnabled(enabled);
        // rbImageChart was just given the enabled value, so this tests enabled together with an
        // image chart being chosen.
        if(rbImageChart.isSelected() && rbImageChart.isEnabled()) {
            cbbChartFormat.setEnabled(true);
        } else {
            cbbChartFormat.setEnabled(false);
        }

        chkDrilldown.setEnabled(enabled);
        chkRelativeFontSize.setEnabled(enabled);

        chkNoMarginHtml.setEnabled(enabled);
        labResolution.setEnabled(enabled);
        tfResolution.setEnabled(enabled);

        labBrowser.setEnabled(enabled);
        cbbBrowser.setEnabled(enabled);

        labTextOverflow.setEnabled(enabled);
        cbbTextOverflow.setEnabled(enabled);
    }

    /**
     * Reacts only to the four radio buttons; the other controls have no listener here.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();
        if(source == rbSingleFiles || source == rbMultiFiles)
        {
            chkNoHyperlink.setEnabled(rbSingleFiles.isSelected());
            chkNoPageNumber.setEnabled(rbSingleFiles.isSelected());
        }
        // Either chart button gives the same outcome: the combo is usable only while the image
        // chart is chosen.
        if(source == rbImageChart) {
            cbbChartFormat.setEnabled(rbImageChart.isSelected());
        } else if (source == rbAppletChart) {
            cbbChartFormat.setEnabled(!rbAppletChart.isSelected());
        }
    }
}
