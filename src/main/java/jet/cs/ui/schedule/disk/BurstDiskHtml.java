/*
 * Shows a burst target editor above an HTML options panel and copies their settings to and from a
 * Hashtable of "jrs." string entries. getValues merges in the target editor's map, then writes
 * radio and check-box states as "true" or "false" and combo selections as index strings. setValues
 * reads the same keys back with a default for each, and the target editor reads the whole table.
 * The single or multiple file choice links the two methods: it decides which keys getValues writes
 * and which check boxes setValues enables. setEnabled forwards the flag to both children.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.HtmlPanel;
import jet.cs.ui.schedule.ISubItem;

/**
 * html Destination panel
 *
 */
public class BurstDiskHtml extends JPanel implements ISubItem {
    private BurstTargetEditor targetEditor = null;
    private HtmlPanel htmlPanel = null;
    private ReportListIntf reportList = null;

    public BurstDiskHtml(ReportListIntf reportList) {
        this.reportList = reportList;
        layoutComponents();
    }

    private void layoutComponents() {
        setLayout(null);

        targetEditor = new BurstTargetEditor("jrs.html");
        htmlPanel = new HtmlPanel();

        final int H = 30;
        final int W = 400;
        final int GAP = 10;
        targetEditor.setBounds(0, 0, W, H);
        htmlPanel.setBounds(0, H + GAP, W, H + 320);

        add(targetEditor);
        add(htmlPanel);
    }

    //---------------------------------------------------------------------
    // getting/setting values methods
    //---------------------------------------------------------------------
    public void getValues(Hashtable table) {
        if (table != null) {
            table.putAll(targetEditor.getValues());

            // jrs.is_multi_files holds the multi-files radio state. The hyperlink and page-number
            // keys are written only in single-file mode; otherwise they are left in table as they
            // already were.
            table.put("jrs.is_multi_files", String.valueOf(htmlPanel.rbMultiFiles.isSelected()));
            if (htmlPanel.rbSingleFiles.isSelected()) {
                // Both keys are stored as the negation of their "no" check boxes, so an unchecked
                // chkNoHyperlink writes jrs.has_hyperlink as true.
                table.put("jrs.has_hyperlink", String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));
                table.put("jrs.has_page_number", String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
            }
            table.put("jrs.is_applet_chart", String.valueOf(htmlPanel.rbAppletChart.isSelected()));
            table.put("jrs.format_chart", String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
            table.put("jrs.drilldown", String.valueOf(htmlPanel.chkDrilldown.isSelected()));

            table.put("jrs.relative_font_size", String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
            table.put("jrs.no_margin_html", String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
            table.put("jrs.web_browser", String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));
            // The resolution is stored as the raw field text, without passing through
            // String.valueOf.
            table.put("jrs.html_resolution", htmlPanel.tfResolution.getText());
            table.put("jrs.text_overflow", String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
        }
    }

    public void getValues(Hashtable table, boolean advance) {
    }

    public void setValues(Hashtable table) {
        if (table != null) {
            targetEditor.setValues(table);

            final String IS_MULTI_FILES = "jrs.is_multi_files";
            // Passes true as the default for jrs.is_multi_files. In multi-file mode the two "no"
            // check boxes are disabled, which matches getValues reading them only in single-file
            // mode.
            boolean isMultiFiles = CSUtil.getBoolean((String) table.get(IS_MULTI_FILES), true);
            htmlPanel.rbSingleFiles.setSelected(!isMultiFiles);
            htmlPanel.rbMultiFiles.setSelected(isMultiFiles);
            htmlPanel.chkNoHyperlink.setEnabled(!isMultiFiles);
            htmlPanel.chkNoPageNumber.setEnabled(!isMultiFiles);
            // False is passed as the default, so a table lacking jrs.has_hyperlink leaves
            // chkNoHyperlink checked; this is the inverse of the mapping in getValues.
            htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean((String) table.get("jrs.has_hyperlink"), false));
            htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean((String) table.get("jrs.has_page_number"), false));
            // Both chart radios come from the one jrs.is_applet_chart key and get opposite values,
            // so exactly one of the pair ends up selected.
            htmlPanel.rbAppletChart.setSelected(CSUtil.getBoolean((String) table.get("jrs.is_applet_chart"), false));
            htmlPanel.rbImageChart.setSelected(!CSUtil.getBoolean((String) table.get("jrs.is_applet_chart"), false));
            htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.format_chart"), 0));
            htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String) table.get("jrs.drilldown"), false));

            htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean((String) table.get("jrs.relative_font_size"), false));
            htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean((String) table.get("jrs.no_margin_html"), false));
            htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.web_browser"), 0));
            htmlPanel.tfResolution.setText((String) table.get("jrs.html_resolution"));
            htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt((String) table.get("jrs.text_overflow"), 0));
        }
    }

    public void setValues(Hashtable table, boolean advance) {
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        targetEditor.setEnabled(enabled);
        htmlPanel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }
}
