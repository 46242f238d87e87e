/*
 * Shows a burst target editor above an Excel options panel and copies their settings to and from a
 * Hashtable of string entries keyed "jrs.". getValues first merges in the target editor's own map.
 * It then writes combo indexes as numeric strings and check boxes as "true" or "false". setValues
 * hands the whole table to the target editor and reads the same keys back, passing a default for
 * each. The three layout radio buttons are then derived from the restored check boxes. setEnabled
 * passes the flag to both child panels, and the two-argument get and set overloads do nothing.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ExcelPanel;
import jet.cs.ui.schedule.ISubItem;

/**
 * excel Destination panel
 *
 */
public class BurstDiskExcel extends JPanel implements ISubItem {
    /**
     * Created in layoutComponents with "jrs.excel". It supplies the target entries that getValues
     * merges in first, and setValues hands it the whole table.
     */
    private BurstTargetEditor targetEditor = null;
    private ExcelPanel excelPanel = null;
    private ReportListIntf reportList = null;

    public BurstDiskExcel(ReportListIntf reportList) {
        this.reportList = reportList;
        layoutComponents();
    }

    /**
     * Uses a null layout, so each child keeps fixed pixel bounds. The editor takes 400x30 at the
     * top, and the Excel panel starts at y 40 (30 plus the 10 gap) with height 350 (30 plus 320).
     */
    private void layoutComponents() {
        setLayout(null);

        targetEditor = new BurstTargetEditor("jrs.excel");
        excelPanel = new ExcelPanel();

        final int H = 30;
        final int W = 400;
        final int GAP = 10;
        targetEditor.setBounds(0, 0, W, H);
        excelPanel.setBounds(0, H + GAP, W, H + 320);

        add(targetEditor);
        add(excelPanel);
    }

    //---------------------------------------------------------------------
    // getting/setting values methods
    //---------------------------------------------------------------------
    public void getValues(Hashtable table) {
        if (table != null) {
            table.putAll(targetEditor.getValues());

            // excel
            table.put("jrs.excel_format", String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
            table.put("jrs.is_wordwrap", String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
            table.put("jrs.excel2000", String.valueOf(excelPanel.chkExcel2000.isSelected()));
            table.put("jrs.has_shapes", String.valueOf(excelPanel.chkHasShapes.isSelected()));
            table.put("jrs.excel_advanced", String.valueOf(excelPanel.chkAdvanced.isSelected()));
            table.put("jrs.excel_layout", String.valueOf(excelPanel.chkExcelLayout.isSelected()));
            table.put("jrs.print_header", String.valueOf(excelPanel.tfPrintHeader.getText()));
            table.put("jrs.print_footer", String.valueOf(excelPanel.tfPrintFooter.getText()));
            table.put("jrs.print_gridlines", String.valueOf(excelPanel.chkHasGridlines.isSelected()));
        }
    }

    public void getValues(Hashtable table, boolean advance) {
    }

    public void setValues(Hashtable table) {
        if (table != null) {
            targetEditor.setValues(table);

            final String EXCEL_FORMAT = "jrs.excel_format";
            // Format and word-wrap indexes are stored as numeric strings; 1 and 0 are passed as
            // their defaults.
            int iExcelFormat = CSUtil.parseInt((String) table.get(EXCEL_FORMAT), 1);
            excelPanel.cbbExcelVersion.setSelectedIndex(iExcelFormat);
            final String IS_WORDWRAP = "jrs.is_wordwrap";
            int iWordWrap = CSUtil.parseInt((String) table.get(IS_WORDWRAP), 0);
            excelPanel.cbbWordWrap.setSelectedIndex(iWordWrap);

            excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String) table.get("jrs.excel2000"), false));
            excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String) table.get("jrs.has_shapes"), false));
            excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String) table.get("jrs.excel_layout"), true));
            excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String) table.get("jrs.excel_advanced"), false));
            excelPanel.tfPrintHeader.setText((String) table.get("jrs.print_header"));
            excelPanel.tfPrintFooter.setText((String) table.get("jrs.print_footer"));
            excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String) table.get("jrs.print_gridlines"), false));

            // The radio buttons follow the restored check boxes. With jrs.excel_layout true and
            // jrs.excel2000 false, only radioExcelLayout is selected; with both false, only
            // radioExcelNormal is.
            excelPanel.radioExcelLayout.setSelected(excelPanel.chkExcelLayout.isSelected());
            excelPanel.radioExcelNormal.setSelected((!excelPanel.chkExcelLayout.isSelected()) &&
                    (!excelPanel.chkExcel2000.isSelected()));
            excelPanel.radioExcel2000.setSelected(excelPanel.chkExcel2000.isSelected());
            // Re-applies this panel's current enabled state to the Excel panel after its widgets
            // have been reset.
            excelPanel.setEnabled(isEnabled());
        }
    }

    public void setValues(Hashtable table, boolean advance) {
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        targetEditor.setEnabled(enabled);
        excelPanel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }
}
