/*
 * Builds the settings panel for writing a scheduled report to disk as HTML and copies its state to
 * and from a Hashtable of string properties. A DiskPathPanel made for "jrs.to_html" sits on top
 * and an HtmlPanel of format options sits below it, at the bounds the path panel reports.
 * getValues and setValues use the same key set, and each key gets the "jrs.nonbursting$" prefix
 * when the nonBursting flag is true. The path type is handled first, the path panel's own keys
 * next, then the HTML options.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.HtmlPanel;
import jet.cs.ui.schedule.ISubItem;

public class DiskHtml
    extends JPanel
    implements ISubItem
{

  private DiskPathPanel pathPanel = null;
  private HtmlPanel htmlPanel = null;

  private ReportListIntf reportList = null;

  public DiskHtml(ReportListIntf reportList)
  {
    this.reportList = reportList;
    init();
  }

  private void init()
  {
    // With a null layout, children appear only where setBounds places them, so the two bounds
    // calls below are required.
    setLayout(null);
    pathPanel = new DiskPathPanel(reportList, "jrs.to_html");
    htmlPanel = new HtmlPanel();

    pathPanel.setBounds(pathPanel.getPathBounds());
    // The format area starts at the path panel's height. For "jrs.to_html" the path panel uses a
    // TargetEditor, so the area begins at y=150 rather than 80.
    htmlPanel.setBounds(pathPanel.getFormatBounds());

    add(pathPanel);
    add(htmlPanel);
  }

  /* 这里传true，会在文件标识内加上前缀"jrs.nonbursting$" */
  public void getValues(Hashtable prop, boolean nonBursting)
  {
    if (prop != null) {
      if (nonBursting) {
        // The path type is the combo index: 0 for the server resource tree, 1 for the server disk
        // path.
        prop.put("jrs.nonbursting$jrs.to_disk_html_path_type",
            String.valueOf(pathPanel.getPathType()));
        // Properties is a Hashtable, so putAll merges the path panel's dir and file entries into
        // prop, and any keys already there are replaced.
        prop.putAll(pathPanel.getValues(nonBursting));
        prop.put("jrs.nonbursting$jrs.is_multi_files",
            String.valueOf(htmlPanel.rbMultiFiles.isSelected()));

        // The hyperlink and page-number flags are written only in single-file mode. In multi-file
        // mode those keys are left as they already were in prop.
        if (htmlPanel.rbSingleFiles.isSelected()) {
          // The checkboxes say "no", so the stored flags are their inverse; setValues negates
          // them again when reading, so both sides must change together.
          prop.put("jrs.nonbursting$jrs.has_hyperlink",
              String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));
          prop.put("jrs.nonbursting$jrs.has_page_number",
              String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
        }

        prop.put("jrs.nonbursting$jrs.is_applet_chart",
            String.valueOf(htmlPanel.rbAppletChart.isSelected()));
        prop.put("jrs.nonbursting$jrs.format_chart",
            String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
        prop.put("jrs.nonbursting$jrs.drilldown",
            String.valueOf(htmlPanel.chkDrilldown.isSelected()));
        prop.put("jrs.nonbursting$jrs.relative_font_size",
            String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
        prop.put("jrs.nonbursting$jrs.no_margin_html",
            String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
        prop.put("jrs.nonbursting$jrs.web_browser",
            String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));

        // The resolution is stored as raw field text, with no parsing or checking.
        prop.put("jrs.nonbursting$jrs.html_resolution",
            htmlPanel.tfResolution.getText());
        prop.put("jrs.nonbursting$jrs.text_overflow",
            String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
      }
      else {
        // The branch below matches the prefixed one key for key, but without "jrs.nonbursting$".
        // The keys must stay in step with setValues' unprefixed branch.
        prop.put("jrs.to_disk_html_path_type",
            String.valueOf(pathPanel.getPathType()));
        prop.putAll(pathPanel.getValues(false));
        prop.put("jrs.is_multi_files",
                 String.valueOf(htmlPanel.rbMultiFiles.isSelected()));

        if (htmlPanel.rbSingleFiles.isSelected()) {
          prop.put("jrs.has_hyperlink",
                   String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));
          prop.put("jrs.has_page_number",
                   String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
        }

        prop.put("jrs.is_applet_chart",
                 String.valueOf(htmlPanel.rbAppletChart.isSelected()));
        prop.put("jrs.format_chart",
                 String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
        prop.put("jrs.drilldown",
                 String.valueOf(htmlPanel.chkDrilldown.isSelected()));
        prop.put("jrs.relative_font_size",
                 String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
        prop.put("jrs.no_margin_html",
                 String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
        prop.put("jrs.web_browser",
                 String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));

        prop.put("jrs.html_resolution",
                 htmlPanel.tfResolution.getText());
        prop.put("jrs.text_overflow",
                 String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
      }
    }
  }

  public void setValues(Hashtable prop, boolean nonBursting)
  {
    if (prop != null) {
      if (nonBursting) {
        int toDiskHtmlPathType = CSUtil.parseInt((String) prop.get(
            "jrs.nonbursting$jrs.to_disk_html_path_type"), 0);
        // The path panel is restored before the HTML options. It selects the path type and fills
        // its own directory and name fields from the same prop.
        pathPanel.setValues(toDiskHtmlPathType, prop, nonBursting);
        // Unlike the other flags, is_multi_files is read with true as its second argument.
        boolean isMultiFiles = CSUtil.getBoolean( (String) prop.get(
            "jrs.nonbursting$jrs.is_multi_files"), true);

        // Both radio buttons are set explicitly, and the two "no" checkboxes are enabled only in
        // single-file mode. This matches getValues, which stores those flags only when single-file
        // is selected.
        htmlPanel.rbSingleFiles.setSelected(!isMultiFiles);
        htmlPanel.rbMultiFiles.setSelected(isMultiFiles);
        htmlPanel.chkNoHyperlink.setEnabled(!isMultiFiles);
        htmlPanel.chkNoPageNumber.setEnabled(!isMultiFiles);
        htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.has_hyperlink"), false));
        htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.has_page_number"), false));
        // The applet and image radios are both driven from the single is_applet_chart key, so
        // exactly one of them ends up selected.
        htmlPanel.rbAppletChart.setSelected(CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.is_applet_chart"), false));
        htmlPanel.rbImageChart.setSelected(!CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.is_applet_chart"), false));
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
        // or beyond the item count, so a stored index must still fit the combo's current items.
        htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt( (String)
            prop.get("jrs.nonbursting$jrs.format_chart"), 0));
        htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.drilldown"), false));
        htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.relative_font_size"), false));
        htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean( (String)
            prop.get("jrs.nonbursting$jrs.no_margin_html"), false));
        htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt( (String)
            prop.get("jrs.nonbursting$jrs.web_browser"), 0));
        // The resolution text is put back exactly as stored, with no default applied.
        htmlPanel.tfResolution.setText( (String)
            prop.get("jrs.nonbursting$jrs.html_resolution"));
        htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt( (String)
            prop.get("jrs.nonbursting$jrs.text_overflow"), 0));
      }
      else {
        // Unprefixed mirror of the branch above, which reads the keys the unprefixed getValues
        // writes.
        int toDiskHtmlPathType = CSUtil.parseInt( (String) prop.get(
            "jrs.to_disk_html_path_type"), 0);
        pathPanel.setValues(toDiskHtmlPathType, prop, false);
        boolean isMultiFiles = CSUtil.getBoolean( (String) prop.get(
            "jrs.is_multi_files"), true);

        htmlPanel.rbSingleFiles.setSelected(!isMultiFiles);
        htmlPanel.rbMultiFiles.setSelected(isMultiFiles);
        htmlPanel.chkNoHyperlink.setEnabled(!isMultiFiles);
        htmlPanel.chkNoPageNumber.setEnabled(!isMultiFiles);
        htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean( (String) prop.
            get("jrs.has_hyperlink"), false));
        htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean( (String) prop.
            get("jrs.has_page_number"), false));
        htmlPanel.rbAppletChart.setSelected(CSUtil.getBoolean( (String) prop.
            get("jrs.is_applet_chart"), false));
        htmlPanel.rbImageChart.setSelected(!CSUtil.getBoolean( (String) prop.
            get("jrs.is_applet_chart"), false));
        htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt( (String) prop.
            get("jrs.format_chart"), 0));
        htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean( (String) prop.
            get("jrs.drilldown"), false));
        htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean( (String)
            prop.get("jrs.relative_font_size"), false));
        htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean( (String) prop.get(
            "jrs.no_margin_html"), false));
        htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt( (String) prop.
            get("jrs.web_browser"), 0));
        htmlPanel.tfResolution.setText( (String) prop.get(
            "jrs.html_resolution"));
        htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt( (String) prop.
            get("jrs.text_overflow"), 0));
      }
    }
  }

  /**
   * Swing's setEnabled on a container does not cascade, so both child panels are toggled by hand.
   */
  public void setEnabled(boolean f)
  {
    super.setEnabled(f);
    pathPanel.setEnabled(f);
    htmlPanel.setEnabled(f);
  }

  /**
   * Only the path panel is consulted. Changes to the HTML format options alone do not count as
   * edited.
   */
  public boolean hasEdited() {
    return pathPanel.hasEdited();
  }

  /**
   * The one-argument forms always use the unprefixed keys.
   */
  public void getValues(Hashtable prop) {
    getValues(prop, false);
  }

  public void setValues(Hashtable prop) {
    setValues(prop, false);
  }
}
