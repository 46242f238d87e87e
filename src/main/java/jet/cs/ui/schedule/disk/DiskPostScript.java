/*
 * Builds the disk-delivery settings panel for PostScript output. It pairs a DiskPathPanel for the
 * destination with a PostScriptPanel whose no-margin check box is the only format option handled.
 * getValues and setValues copy the path type, the path panel's own entries and that flag between
 * the widgets and a Hashtable. They use "jrs.nonbursting$"-prefixed keys when isJRPack is true and
 * plain "jrs." keys otherwise.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PostScriptPanel;

public class DiskPostScript extends JPanel implements ISubItem
{
    private DiskPathPanel pathPanel    = null;
    private PostScriptPanel postScriptPanel = null;
    private ReportListIntf reportList   = null;

    /**
     * Creates the panel for the given report list.
     */
    public DiskPostScript(ReportListIntf reportList)
    {
        this.reportList = reportList;
        init();
    }

    /**
     * Initiate the resources and components.
     */
    private void init()
    {
        // With a null layout both children depend on the bounds set below, and the format panel
        // takes the area the path panel reports.
        this.setLayout(null);

        pathPanel = new DiskPathPanel(reportList, "jrs.to_ps");
        postScriptPanel = new PostScriptPanel();

        pathPanel.setBounds(pathPanel.getPathBounds());
        postScriptPanel.setBounds(pathPanel.getFormatBounds());

        this.add(pathPanel);
        this.add(postScriptPanel);
    }

    /** {@inheritDoc} */
    public void getValues(Hashtable ht, boolean isJRPack)
    {
        // A null table is ignored. The flag is written as "true" or "false" and the path type as a
        // decimal string, matching how setValues parses them.
        if (ht != null)
        {
            if (isJRPack)
            {
                ht.put("jrs.nonbursting$jrs.to_disk_ps_path_type", String.valueOf(pathPanel.getPathType()));
                ht.putAll(pathPanel.getValues(isJRPack));
                
                ht.put("jrs.nonbursting$jrs.no_margin_ps", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
            }
            else
            {
                ht.put("jrs.to_disk_ps_path_type", String.valueOf(pathPanel.getPathType()));
                ht.putAll(pathPanel.getValues(false));
                
                ht.put("jrs.no_margin_ps", String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
            }
        }
    }

    /** {@inheritDoc} */
    public void setValues(Hashtable ht, boolean isJRPack)
    {
        if (ht != null)
        {
            if (isJRPack)
            {
                // A missing path type passes 0 as the fallback, and a missing no-margin key reads
                // as false.
                int pathType = CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.to_disk_ps_path_type"), 0);
                pathPanel.setValues(pathType, ht, isJRPack);
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.no_margin_ps"), false));
            }
            else
            {
                int pathType = CSUtil.parseInt((String)ht.get("jrs.to_disk_ps_path_type"), 0);
                pathPanel.setValues(pathType, ht, false);
                postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)ht.get("jrs.no_margin_ps"), false));
            }
        }
    }

    /** {@inheritDoc} */
    public void setEnabled(boolean enabled)
    {
        // Both children are set explicitly, because a container's enabled state does not reach its
        // children.
        super.setEnabled(enabled);

        pathPanel.setEnabled(enabled);
        postScriptPanel.setEnabled(enabled);
    }

    /** {@inheritDoc} */
    public boolean hasEdited()
    {
        // Only path edits count; toggling the no-margin box alone is not reported as an edit.
        return pathPanel.hasEdited();
    }
    
    /** {@inheritDoc} */
    public void getValues(Hashtable ht) {
    	// Uses the plain "jrs." keys.
    	getValues(ht, false);
    }

    /** {@inheritDoc} */
    public void setValues(Hashtable ht) {
    	setValues(ht, false);
    }
    
}
