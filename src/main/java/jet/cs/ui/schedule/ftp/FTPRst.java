/*
 * Lets the user set a file name and the zip option of an embedded RstPanel, and copies both
 * between the controls and a Hashtable under "jrs.ftpRstFn" and "jrs.ftpZipRst". With
 * isNonbursting true the keys gain the "jrs.nonbursting$" prefix. The one-argument overloads pass
 * false and so use the plain keys.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RstPanel;

public class FTPRst extends JPanel implements ISubItem {

    private RstPanel rstPanel = null;
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public FTPRst() {
        initComponents();
    }


    /**
     * Uses absolute layout: the label and field share the top 20-pixel row, and the RstPanel sits
     * below from y 25 in a 300 by 200 area.
     */
    private void initComponents() {
        setLayout(null);

        fileNameLabel.setBounds(0,0,100,20);
        fileNameField.setBounds(100,0,200,20);
        rstPanel = new RstPanel();
        rstPanel.setBounds(0,25,300,200);

        add(fileNameLabel);
        add(fileNameField);
        add(rstPanel);
    }


    public void getValues(Hashtable paramValues, boolean isNonbursting) {
        if (paramValues != null){
            if (isNonbursting){
                paramValues.put("jrs.nonbursting$jrs.ftpRstFn", fileNameField.getText());
                // The zip flag is written as "true" or "false" and never removed, so setValues
                // finds it after any getValues call with the same isNonbursting value.
                paramValues.put("jrs.nonbursting$jrs.ftpZipRst", String.valueOf(rstPanel.chkZipRst.isSelected()));
            }
            else{
                //bursting
                paramValues.put("jrs.ftpRstFn", fileNameField.getText());
                paramValues.put("jrs.ftpZipRst", String.valueOf(rstPanel.chkZipRst.isSelected()));                
            }
        }
    }

    public void getValues(Hashtable paramValues) {
        getValues(paramValues, false);
    }

    public void setValues(Hashtable paramValues, boolean isNonbursting) {
        if (paramValues != null){
            if (isNonbursting) {
                // A missing file name key yields null, and setText turns that into an empty field.
                fileNameField.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpRstFn"));
                // The flag is read with CSUtil.getBoolean, with false passed as the second
                // argument.
                rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpZipRst"), false));
            }
            else{
                //bursting
                fileNameField.setText((String) paramValues.get("jrs.ftpRstFn"));
                rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpZipRst"), false));
            }
        }
    }

    public void setValues(Hashtable paramValues) {
        setValues(paramValues, false);
    }


    /**
     * JPanel.setEnabled does not reach child components, so each child is set here.
     */
    public void setEnabled(boolean enable){
        super.setEnabled(enable);
        fileNameLabel.setEnabled(enable);
        fileNameField.setEnabled(enable);
        rstPanel.setEnabled(enable);
    }

    /**
     * Always reports no edits.
     */
    public boolean hasEdited() {
        return false;
    }
}
