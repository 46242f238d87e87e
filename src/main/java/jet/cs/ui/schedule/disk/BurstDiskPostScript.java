/*
 * Shows a burst target editor above a PostScript options panel. getValues stores the target
 * editor's entries plus the no-margin box, as "true" or "false" under jrs.no_margin_ps, in a
 * Hashtable. setValues reads that key back, and the target editor reads the whole table.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PostScriptPanel;

/**
 * postscript Destination panel
 *
 */
public class BurstDiskPostScript extends JPanel implements ISubItem {
    private BurstTargetEditor targetEditor = null;
    private PostScriptPanel postScriptPanel = null;
    private ReportListIntf reportList = null;

    public BurstDiskPostScript(ReportListIntf reportList) {
        this.reportList = reportList;
        layoutComponents();
    }

    /**
     * Null layout with fixed bounds: the editor is 400x30 at the top, and the PostScript panel
     * sits 10 pixels below it at y 40, with a height of 350 (30 plus 320).
     */
    private void layoutComponents() {
        setLayout(null);

        targetEditor = new BurstTargetEditor("jrs.ps");
        postScriptPanel = new PostScriptPanel();

        final int H = 30;
        final int W = 400;
        final int GAP = 10;
        targetEditor.setBounds(0, 0, W, H);
        postScriptPanel.setBounds(0, H + GAP, W, H + 320);

        add(targetEditor);
        add(postScriptPanel);
    }

    //---------------------------------------------------------------------
    // getting/setting values methods
    //---------------------------------------------------------------------
    public void getValues(Hashtable table) {
        if (table != null) {
            table.putAll(targetEditor.getValues());

            //postscript
            table.put("jrs.no_margin_ps", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
        }
    }

    public void getValues(Hashtable table, boolean advance) {
    }

    public void setValues(Hashtable table) {
        if (table != null) {
            targetEditor.setValues(table);
            // False is passed as the default for an absent jrs.no_margin_ps.
            postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String) table.get("jrs.no_margin_ps"), false));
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
        postScriptPanel.setEnabled(enabled);
    }

    public boolean hasEdited() {
        return false;
    }
}
