/*
 * Swing panel that edits the text-output settings of a burst target and copies them to and from a
 * Hashtable of "jrs." keys whose values are strings such as "true" or "12". The panel uses
 * absolute positions, with a BurstTargetEditor on top and a TextPanel below. getValues first
 * merges the target editor's own map, then writes the TextPanel's states. setValues reads the same
 * keys back and also enables or disables controls according to the normal-text choice. The
 * two-argument getValues and setValues are empty, so only the one-argument forms move any data.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.TextPanel;

public class BurstDiskText extends JPanel implements ISubItem
{

  private BurstTargetEditor targetEditor = null;
  private TextPanel textPanel = null;
  private ReportListIntf reportList = null;
  /**
   * Constructs a new instance of <code>BurstDiskText</code>.
   */
  public BurstDiskText(ReportListIntf reportList)
  {
    this.reportList = reportList;
        initComponents();
  }

  private void initComponents()
  {
      // With a null layout, positions come only from the setBounds calls below; the text panel
      // starts at y=40, leaving a 10-pixel gap under the 30-pixel-high target editor.
      this.setLayout(null);
      targetEditor = new BurstTargetEditor("jrs.text");
      textPanel = new TextPanel();
      targetEditor.setBounds(0,0,400,30);
      textPanel.setBounds(0,40,400,350);
      this.add(targetEditor);
      this.add(textPanel);
  }

  public void getValues(Hashtable htValues)
  {
    if (htValues!=null)
    {
      htValues.putAll(targetEditor.getValues());
      htValues.put("jrs.is_norm_txt",String.valueOf(textPanel.rbNormalText.isSelected()));
      int delim = 0;
      // Quote, repeat, tab, CSV and delimiter keys are written only in delimited mode; in
      // normal-text mode any such keys already in the table are left untouched.
      if (!textPanel.rbNormalText.isSelected())
      {
        htValues.put("jrs.is_quotemark",String.valueOf(textPanel.chkIsQuoteMark.isSelected()));
        htValues.put("jrs.is_repeat",String.valueOf(textPanel.chkRepeatLast.isSelected()));
        htValues.put("jrs.is_tab",String.valueOf(textPanel.rbTabDelimited.isSelected()));
        htValues.put("jrs.is_csv", String.valueOf(textPanel.rbIsCsv.isSelected()));
        delim = CSUtil.parseInt(textPanel.tfDelimiter.getText());
        // Only a positive delimiter is stored; zero or below removes the key, so a value from an
        // earlier load does not survive.
        if (delim>0)
          htValues.put("jrs.delimiter",String.valueOf(delim));
        else
          htValues.remove("jrs.delimiter");
      }
      
      htValues.put("jrs.txt_compress", String.valueOf(textPanel.chkCompress.isSelected()));
      htValues.put("jrs.txt_windows", String.valueOf(textPanel.chkWndEofStyle.isSelected()));
      htValues.put("jrs.hasHeadFoot", String.valueOf(textPanel.chkHeadFoot.isSelected()));
      
      // The fallback of -1 sends any text that does not parse to the remove branch. For example,
      // "12" stores "12", while "0" or an empty field removes "jrs.udchar_width"; the height below
      // works the same way.
      int iDensity = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
      if (iDensity>0)
        htValues.put("jrs.udchar_width", String.valueOf(iDensity));
      else
        htValues.remove("jrs.udchar_width");

      iDensity = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
      if (iDensity>0)
        htValues.put("jrs.udchar_height", String.valueOf(iDensity));
      else
        htValues.remove("jrs.udchar_height");
     }
  }

  public void setValues(Hashtable htValues)
  {
    if (htValues!=null)
    {
      targetEditor.setValues(htValues);
      // A missing "jrs.is_norm_txt" counts as true, so an empty table opens in normal-text mode.
      boolean isNormalText = CSUtil.getBoolean((String)htValues.get("jrs.is_norm_txt"),true);
      textPanel.rbNormalText.setSelected(isNormalText);
      // Both radio buttons are set explicitly so that the loaded mode is shown whichever button
      // was selected before.
      textPanel.rbStandarDataFormat.setSelected(!isNormalText);
      if (!isNormalText)
      {
        textPanel.chkIsQuoteMark.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.is_quotemark"),false));
        textPanel.chkRepeatLast.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.is_repeat"),false));
        textPanel.tfDelimiter.setText((String)htValues.get("jrs.delimiter"));
        textPanel.rbDelimiter.setSelected(true);
        textPanel.rbTabDelimited.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.is_tab"),false));
        textPanel.rbIsCsv.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.is_csv"),false));
      }
      // From here on, delimited-format controls are enabled only in delimited mode and the density
      // fields only in normal-text mode.
      textPanel.chkHeadFoot.setEnabled(!isNormalText);
      textPanel.chkIsQuoteMark.setEnabled(!isNormalText);
      textPanel.rbDelimiter.setEnabled(!isNormalText);
      // The delimiter field depends on rbDelimiter as it stands after the tab and CSV states above
      // have been applied.
      textPanel.tfDelimiter.setEnabled(!isNormalText&&textPanel.rbDelimiter.isSelected());
      textPanel.rbTabDelimited.setEnabled(!isNormalText);
      textPanel.rbIsCsv.setEnabled(!isNormalText);
      
      textPanel.labHDensity.setEnabled(isNormalText);
      textPanel.tfHDensity.setEnabled(isNormalText);
      textPanel.labVDensity.setEnabled(isNormalText);
      textPanel.tfVDensity.setEnabled(isNormalText);
      textPanel.chkCompress.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.txt_compress"), false));      
      textPanel.tfHDensity.setText((String)htValues.get("jrs.udchar_width"));
      textPanel.tfVDensity.setText((String)htValues.get("jrs.udchar_height"));
      textPanel.chkWndEofStyle.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.txt_windows"), false));      
      // Header and footer default to true when the key is absent, unlike the other flags, which
      // default to false.
      textPanel.chkHeadFoot.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.hasHeadFoot"), true));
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
    textPanel.setEnabled(enabled);    
  }
  
  /**
   * Always false: this panel never reports its own edits.
   */
  public boolean hasEdited()
  {
    return false;
  }
}
