/*
 * Lets the user set a file name and the no-margin option of an embedded PostScriptPanel, and
 * copies both between the controls and a Hashtable. getValues writes, and setValues reads, two
 * keys, "jrs.ftpPsFn" and "jrs.ftpPsNoM". Each key carries the "jrs.nonbursting$" prefix when
 * isNonbursting is true, and the one-argument overloads use the unprefixed keys.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PostScriptPanel;

public class FTPPostScript extends JPanel implements ISubItem {

    private PostScriptPanel postScriptPanel = null;  
    private JLabel fileNameLabel = new JLabel("File Name:");
    private JTextField fileNameField = new JTextField();

    public FTPPostScript() { 
        initComponents();
    }


    /**
     * Uses absolute layout: the label and field share the top 20-pixel row, and the
     * PostScriptPanel sits below from y 25 in a 300 by 200 area.
     */
    private void initComponents() {
        setLayout(null);

        fileNameLabel.setBounds(0,0,100,20);
        fileNameField.setBounds(100,0,200,20);
        postScriptPanel = new PostScriptPanel();
        postScriptPanel.setBounds(0,25,300,200);

        add(fileNameLabel);
        add(fileNameField);
        add(postScriptPanel);
    }


    public void getValues(Hashtable paramValues, boolean isNonbursting) {
        if (paramValues != null){
            if (isNonbursting){
                paramValues.put("jrs.nonbursting$jrs.ftpPsFn", fileNameField.getText());
                // The option is stored as "true" or "false" through String.valueOf, and setValues
                // reads it back with CSUtil.getBoolean.
                paramValues.put("jrs.nonbursting$jrs.ftpPsNoM", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
            }
            else{
                //bursting
                paramValues.put("jrs.ftpPsFn", fileNameField.getText());
                paramValues.put("jrs.ftpPsNoM", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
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
                fileNameField.setText((String) paramValues.get("jrs.nonbursting$jrs.ftpPsFn"));
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.nonbursting$jrs.ftpPsNoM"), false));
            }
            else{
                //bursting
                fileNameField.setText((String) paramValues.get("jrs.ftpPsFn"));
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) paramValues.get("jrs.ftpPsNoM"), false));
            }
        }
    }

    public void setValues(Hashtable paramValues) {
        setValues(paramValues, false);
    }

    /**
     * The children are enabled explicitly, since JPanel.setEnabled does not reach them.
     */
    public void setEnabled(boolean enable){
        super.setEnabled(enable);
        fileNameLabel.setEnabled(enable);
        fileNameField.setEnabled(enable);
        postScriptPanel.setEnabled(enable);
    }

    /**
     * Always reports no edits.
     */
    public boolean hasEdited() {
        return false;
    }
}
