/*
 * Shows a burst target editor above an RTF options panel. getValues stores the target editor's
 * entries plus the no-margin and best-editing boxes, as "true" or "false", in a Hashtable.
 * setValues reads both keys back, and the target editor reads the whole table.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RtfPanel;

/**
 * rtf Destination panel
 *
 */
public class BurstDiskRtf extends JPanel implements ISubItem {
    private BurstTargetEditor targetEditor = null;
    private RtfPanel rtfPanel = null;
    private ReportListIntf reportList = null;

    public BurstDiskRtf(ReportListIntf reportList) {
        this.reportList = reportList;
        layoutComponents();
    }

    /**
     * Null layout with fixed bounds: the editor is 400x30 at the top, and the RTF panel sits 10
     * pixels below it at y 40, with a height of 350 (30 plus 320).
     */
    private void layoutComponents() {
        setLayout(null);

        targetEditor = new BurstTargetEditor("jrs.rtf");
        rtfPanel = new RtfPanel();

        final int H = 30;
        final int W = 400;
        final int GAP = 10;
        targetEditor.setBounds(0, 0, W, H);
        rtfPanel.setBounds(0, H + GAP, W, H + 320);

        add(targetEditor);
        add(rtfPanel);
    }

    //---------------------------------------------------------------------
    // getting/setting values methods
    //---------------------------------------------------------------------
    public void getValues(Hashtable table) {
        if (table != null) {
            table.putAll(targetEditor.getValues());

            //rtf
            table.put("jrs.no_margin_rtf", String.valueOf(rtfPanel.chkNoMargin.isSelected()));
            // The best-editing key is jrs.best_editing_rtp, and setValues reads the same spelling,
            // so the two methods stay paired.
            table.put("jrs.best_editing_rtp", String.valueOf(rtfPanel.chkBestEdit.isSelected()));
        }
    }

    public void getValues(Hashtable table, boolean advance) {
    }

    public void setValues(Hashtable table) {
        if (table != null) {
            targetEditor.setValues(table);
            // Both boxes pass false as the default when their keys are absent.
            rtfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) table.get("jrs.no_margin_rtf"), false));
            rtfPanel.chkBestEdit.setSelected(CSUtil.getBoolean((String) table.get("jrs.best_editing_rtp"), false));
        }
    }

    public void setValues(Hashtable table, boolean advance) {
    }

    /**
     * Forwards the flag to both children so that their controls follow this panel's state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        targetEditor.setEnabled(enabled);
        rtfPanel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }
}
