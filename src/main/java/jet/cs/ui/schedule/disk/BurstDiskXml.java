/*
 * Swing panel for the XML output of a burst target, with a BurstTargetEditor above an XmlPanel at
 * fixed positions. getValues merges the target editor's map and then adds the only-data flag and
 * the schema file path. setValues restores the same keys. The two-argument variants are empty, and
 * hasEdited always reports false.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.XmlPanel;

public class BurstDiskXml extends JPanel implements ISubItem
{

  private BurstTargetEditor targetEditor = null;
  private XmlPanel xmlPanel = null;
  private ReportListIntf reportList = null;
  /**
   * Constructs a new instance of <code>BurstDiskXml</code>.
   */
  public BurstDiskXml(ReportListIntf reportList)
  {
    this.reportList = reportList;
        initComponents();
  }

  private void initComponents()
  {
      this.setLayout(null);
      targetEditor = new BurstTargetEditor("jrs.xml");
      xmlPanel = new XmlPanel();
      targetEditor.setBounds(0,0,400,30);
      xmlPanel.setBounds(0,40,400,350);
      this.add(targetEditor);
      this.add(xmlPanel);
  }

  public void getValues(Hashtable htValues)
  {
    if (htValues!=null)
    {
      htValues.putAll(targetEditor.getValues());
      htValues.put("jrs.is_only_data",String.valueOf(xmlPanel.chkOnlyData.isSelected()));
      // The schema path is stored as the raw field text, including an empty string.
      htValues.put("jrs.xsdfile",xmlPanel.tfSchemaFile.getText());
    }
  }

  public void setValues(Hashtable htValues)
  {
    if (htValues!=null)
    {
      targetEditor.setValues(htValues);
      xmlPanel.chkOnlyData.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.is_only_data"),false));
      // A missing key yields null here, which leaves the field empty.
      xmlPanel.tfSchemaFile.setText((String)htValues.get("jrs.xsdfile"));
   }
  }
  
  public void getValues(Hashtable htValues, boolean isNonBurst)
  {
  }
  
  public void setValues(Hashtable htValues, boolean isNonBurst)
  {    
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    targetEditor.setEnabled(enabled);
    xmlPanel.setEnabled(enabled);    
  }
  
  public boolean hasEdited()
  {
    return false;
  }
}
