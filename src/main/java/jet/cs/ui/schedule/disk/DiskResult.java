/*
 * Builds the disk-delivery settings panel for result files. It pairs a DiskPathPanel for the
 * destination with an RstPanel whose zip check box is the only format option handled. getValues
 * and setValues move the path type, the path panel's entries and the zip flag between the widgets
 * and a Hashtable. They use "jrs.nonbursting$"-prefixed keys when isJRPack is true and plain
 * "jrs." keys otherwise, and the panel also exposes the path panel's name and path checks.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RstPanel;

public class DiskResult extends JPanel implements ISubItem
{
    private DiskPathPanel pathPanel    = null;
    private RstPanel rstPanel     = null;
    private ReportListIntf reportList   = null;

    /**
     * Creates the panel for the given report list.
     */
    public DiskResult(ReportListIntf reportList)
    {
        this.reportList = reportList;
        init();
    }

    /**
     * Initiate the resources and components.
     */
    private void init()
    {
        // With a null layout both children depend on the bounds set below, and the zip option
        // takes the area the path panel reports.
        this.setLayout(null);

        pathPanel = new DiskPathPanel(reportList, "jrs.to_rst");
        rstPanel = new RstPanel();

        pathPanel.setBounds(pathPanel.getPathBounds());
        rstPanel.setBounds(pathPanel.getFormatBounds());

        this.add(pathPanel);
        this.add(rstPanel);
    }

    /** {@inheritDoc} */
    public void getValues(Hashtable ht, boolean isJRPack)
    {
        // A null table is ignored. The zip flag is written as "true" or "false" and the path type
        // as a decimal string, matching how setValues parses them.
        if (ht != null)
        {
            if (isJRPack)
            {
                ht.put("jrs.nonbursting$jrs.to_disk_rst_path_type", String.valueOf(pathPanel.getPathType()));
                ht.putAll(pathPanel.getValues(isJRPack));
                ht.put("jrs.nonbursting$jrs.zip_result", String.valueOf(rstPanel.chkZipRst.isSelected()));
            }
            else
            {
                ht.put("jrs.to_disk_rst_path_type", String.valueOf(pathPanel.getPathType()));
                ht.putAll(pathPanel.getValues(false));
                ht.put("jrs.zip_result", String.valueOf(rstPanel.chkZipRst.isSelected()));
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
                // A missing path type passes 0 as the fallback, and a missing zip key reads as
                // false.
                int pathType = CSUtil.parseInt((String)ht.get("jrs.nonbursting$jrs.to_disk_rst_path_type"), 0);
                pathPanel.setValues(pathType, ht, isJRPack);
                rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String)ht.get("jrs.nonbursting$jrs.zip_result"), false));
            }
            else
            {
                int pathType = CSUtil.parseInt((String)ht.get("jrs.to_disk_rst_path_type"), 0);
                pathPanel.setValues(pathType, ht, false);
                rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String)ht.get("jrs.zip_result"), false));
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
        rstPanel.setEnabled(enabled);
    }

    /** {@inheritDoc} */
    public boolean hasEdited()
    {
        // Only path edits count; toggling the zip box alone is not reported as an edit.
        return pathPanel.hasEdited();
    }
    
    /**
     * Lets callers check the file name before saving, with the answer taken directly from the path
     * panel.
     */
    public boolean isDiskNameValid()
    {
        return pathPanel.isDiskNameValid();
    }
    
    public boolean isDiskPathValid()
    {
        return pathPanel.isDiskPathValid();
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
