/*
 * Swing panel for Excel output to disk, built from a DiskPathPanel and an ExcelPanel. Settings are
 * stored under plain "jrs." keys or under the same keys with the prefix "jrs.nonbursting$",
 * depending on isNonBurst, so burst and non-burst settings can share one table. The one-argument
 * getValues and setValues always use the plain keys. After loading, setValues derives the three
 * layout radio buttons from two checkboxes and reapplies the panel's enabled state. hasEdited
 * reports only what the path panel reports.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ExcelPanel;
import jet.cs.ui.schedule.ISubItem;

public class DiskExcel extends JPanel implements ISubItem
{

  private DiskPathPanel pathPanel = null;
  private ExcelPanel excelPanel = null;
  private ReportListIntf reportList = null;
  /**
   * Constructs a new instance of <code>DiskExcel</code>.
   */
  public DiskExcel(ReportListIntf reportList)
  {
    // This must be assigned before initComponents, which passes reportList to DiskPathPanel;
    // reversing the two lines would hand it null.
    this.reportList = reportList;
        initComponents();
  }

  private void initComponents()
  {
      this.setLayout(null);
      pathPanel = new DiskPathPanel(reportList, "jrs.to_excel");
      excelPanel = new ExcelPanel();
      // Both sets of bounds come from the path panel, so it decides where the Excel format panel
      // sits as well as itself.
      pathPanel.setBounds(pathPanel.getPathBounds());
      excelPanel.setBounds(pathPanel.getFormatBounds());
      this.add(pathPanel);
      this.add(excelPanel);
  }

  public void getValues(Hashtable htValues, boolean isNonBurst)
  {
    if (htValues!=null)
    {
      if (isNonBurst)
      {
        // The path type is stored separately from the path panel's own map so that setValues can
        // read it first and pass it back to pathPanel.setValues.
        htValues.put("jrs.nonbursting$jrs.to_disk_excel_path_type",String.valueOf(pathPanel.getPathType()));
        htValues.putAll(pathPanel.getValues(isNonBurst));
        // Combo boxes are saved by selected index, not by text, so reordering their items changes
        // what stored values mean.
        htValues.put("jrs.nonbursting$jrs.excel_format",String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
        htValues.put("jrs.nonbursting$jrs.is_wordwrap",String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
        htValues.put("jrs.nonbursting$jrs.excel2000",String.valueOf(excelPanel.chkExcel2000.isSelected()));
        htValues.put("jrs.nonbursting$jrs.has_shapes",String.valueOf(excelPanel.chkHasShapes.isSelected()));
        htValues.put("jrs.nonbursting$jrs.excel_advanced",String.valueOf(excelPanel.chkAdvanced.isSelected()));
        htValues.put("jrs.nonbursting$jrs.excel_layout",String.valueOf(excelPanel.chkExcelLayout.isSelected()));
        htValues.put("jrs.nonbursting$jrs.print_header",String.valueOf(excelPanel.tfPrintHeader.getText()));
        htValues.put("jrs.nonbursting$jrs.print_footer",String.valueOf(excelPanel.tfPrintFooter.getText()));
        htValues.put("jrs.nonbursting$jrs.print_gridlines",String.valueOf(excelPanel.chkHasGridlines.isSelected()));
      }
      else
      {
        htValues.put("jrs.to_disk_excel_path_type",String.valueOf(pathPanel.getPathType()));
        htValues.putAll(pathPanel.getValues(false));
        htValues.put("jrs.excel_format",String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
        htValues.put("jrs.is_wordwrap",String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
        htValues.put("jrs.excel2000",String.valueOf(excelPanel.chkExcel2000.isSelected()));
        htValues.put("jrs.has_shapes",String.valueOf(excelPanel.chkHasShapes.isSelected()));
        htValues.put("jrs.excel_advanced",String.valueOf(excelPanel.chkAdvanced.isSelected()));
        htValues.put("jrs.excel_layout",String.valueOf(excelPanel.chkExcelLayout.isSelected()));
        htValues.put("jrs.print_header",String.valueOf(excelPanel.tfPrintHeader.getText()));
        htValues.put("jrs.print_footer",String.valueOf(excelPanel.tfPrintFooter.getText()));
        htValues.put("jrs.print_gridlines",String.valueOf(excelPanel.chkHasGridlines.isSelected()));
      }
     }
  }
  
  public void setValues(Hashtable htValues, boolean isNonBurst)
  {
    if (htValues!=null)
    {
      if (isNonBurst)
      {
        // The path type defaults to 0 when the key is missing or does not parse.
        int iPathType = CSUtil.parseInt((String)htValues.get("jrs.nonbursting$jrs.to_disk_excel_path_type"),0);
        pathPanel.setValues(iPathType, htValues,isNonBurst);
        // The format defaults to index 1, the second combo item, when the key is absent.
        int iFormat = CSUtil.parseInt((String)htValues.get("jrs.nonbursting$jrs.excel_format"),1);
        excelPanel.cbbExcelVersion.setSelectedIndex(iFormat);
        int iWordwrap = CSUtil.parseInt((String)htValues.get("jrs.nonbursting$jrs.is_wordwrap"),0);
        excelPanel.cbbWordWrap.setSelectedIndex(iWordwrap);
        excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.nonbursting$jrs.excel2000"),false));
        excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.nonbursting$jrs.has_shapes"),false));
        // Excel layout defaults to true, unlike the other checkboxes, which default to false.
        excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.nonbursting$jrs.excel_layout"),true));
        excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.nonbursting$jrs.excel_advanced"),false));
        // A missing header or footer key gives null, which clears the text field.
        excelPanel.tfPrintHeader.setText((String)htValues.get("jrs.nonbursting$jrs.print_header"));
        excelPanel.tfPrintFooter.setText((String)htValues.get("jrs.nonbursting$jrs.print_footer"));
        excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.nonbursting$jrs.print_gridlines"),false));
      }
      else
      {
        // The burst branch reads the same settings as the non-burst branch, only without the
        // "jrs.nonbursting$" prefix.
        int iPathType = CSUtil.parseInt((String)htValues.get("jrs.to_disk_excel_path_type"),0);
        pathPanel.setValues(iPathType, htValues,false);

        int iFormat = CSUtil.parseInt((String)htValues.get("jrs.excel_format"),1);
        excelPanel.cbbExcelVersion.setSelectedIndex(iFormat);
        int iWordwrap = CSUtil.parseInt((String)htValues.get("jrs.is_wordwrap"),0);
        excelPanel.cbbWordWrap.setSelectedIndex(iWordwrap);
        excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.excel2000"),false));
        excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.has_shapes"),false));
        excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.excel_layout"),true));
        excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.excel_advanced"),false));
        excelPanel.tfPrintHeader.setText((String)htValues.get("jrs.print_header"));
        excelPanel.tfPrintFooter.setText((String)htValues.get("jrs.print_footer"));
        excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)htValues.get("jrs.print_gridlines"),false));
      }

      // The radio buttons mirror the two checkboxes loaded above. For example, with
      // "jrs.excel_layout" set to "false" and "jrs.excel2000" set to "false", only
      // radioExcelNormal is selected. With the layout key absent, which counts as true,
      // radioExcelLayout is selected and radioExcelNormal is not.
      excelPanel.radioExcelLayout.setSelected(excelPanel.chkExcelLayout.isSelected());
      excelPanel.radioExcelNormal.setSelected(!excelPanel.chkExcelLayout.isSelected() && !excelPanel.chkExcel2000.isSelected());
      excelPanel.radioExcel2000.setSelected(excelPanel.chkExcel2000.isSelected());
    
      // The format panel follows this panel's enabled state after every load.
      excelPanel.setEnabled(isEnabled());
   }
  }

  /**
   * Enabling or disabling is passed on to both child panels, so they stay in step with this panel.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    pathPanel.setEnabled(enabled);
    excelPanel.setEnabled(enabled);    
  }
  
  /**
   * Only path edits are reported; changes made in the Excel format panel are not.
   */
  public boolean hasEdited()
  {
    return pathPanel.hasEdited();
  }
  /**
   * Delegates with isNonBurst false, so this form always uses the plain burst keys.
   */
  public void getValues(Hashtable htValues)
  {
    getValues(htValues,false);
  }

  public void setValues(Hashtable htValues)
  {
    setValues(htValues,false);
  }
}
