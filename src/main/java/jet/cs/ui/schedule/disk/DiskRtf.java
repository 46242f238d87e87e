/*
 * Lays out a disk-path panel and an RTF option panel, and copies their state to and from a
 * Hashtable of string settings. The getValues and setValues methods use keys prefixed
 * "jrs.nonbursting$" when bInNonBursting is true and bare keys otherwise. The one-argument
 * overloads always use the bare keys. This class handles the path type and the two RTF check
 * boxes, and the path panel adds and reads its own entries.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RtfPanel;

public class DiskRtf extends JPanel implements ISubItem
{
	private DiskPathPanel pathPanel = null;
	private RtfPanel rtfPanel = null;
	private ReportListIntf reportList = null;

	public DiskRtf(ReportListIntf reportList)
	{
		this.reportList = reportList;
		layoutComponents();
	}

	private void layoutComponents()
	{
		// With a null layout, both children keep the absolute bounds the path panel reports, so
		// the RTF options fill the format area the path panel sets aside.
		this.setLayout(null);
		this.pathPanel = new DiskPathPanel(this.reportList, "jrs.to_rtf");
		this.rtfPanel = new RtfPanel();

		this.pathPanel.setBounds(this.pathPanel.getPathBounds());
		this.rtfPanel.setBounds(this.pathPanel.getFormatBounds());

		this.add(this.pathPanel);
		this.add(this.rtfPanel);
	}

	public void getValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				values.put("jrs.nonbursting$jrs.to_disk_rtf_path_type", String.valueOf(this.pathPanel.getPathType()));
				// The path panel's entries are merged after the path type, so any key it returns
				// under the same name replaces the one written above.
				values.putAll(this.pathPanel.getValues(bInNonBursting));
				values.put("jrs.nonbursting$jrs.no_margin_rtf",  String.valueOf(rtfPanel.chkNoMargin.isSelected()));
				values.put("jrs.nonbursting$jrs.best_editing_rtp",  String.valueOf(rtfPanel.chkBestEdit.isSelected()));
			}
			else
			{
				values.put("jrs.to_disk_rtf_path_type", String.valueOf(this.pathPanel.getPathType()));
				values.putAll(this.pathPanel.getValues(false));

				values.put("jrs.no_margin_rtf",  String.valueOf(rtfPanel.chkNoMargin.isSelected()));
				values.put("jrs.best_editing_rtp",  String.valueOf(rtfPanel.chkBestEdit.isSelected()));
			}
		}
	}

	public void setValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				// The stored path type is parsed with 0 as the fallback and passed with the whole
				// table, so the path panel can read its own keys.
				int pathType = CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.to_disk_rtf_path_type"), 0);
				this.pathPanel.setValues(pathType, values, bInNonBursting);
				rtfPanel.chkNoMargin.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.no_margin_rtf"), false));
				rtfPanel.chkBestEdit.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.best_editing_rtp"), false));
			}
			else
			{
				int pathType = CSUtil.parseInt((String)values.get("jrs.to_disk_rtf_path_type"), 0);
				this.pathPanel.setValues(pathType, values, false);
				rtfPanel.chkNoMargin.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.no_margin_rtf"), false));
				rtfPanel.chkBestEdit.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.best_editing_rtp"), false));
			}
		}
	}

	public void setEnabled(boolean enable)
	{
		// Swing does not pass enablement on to child components, so both panels are switched
		// explicitly.
		super.setEnabled(enable);
		this.pathPanel.setEnabled(enable);
		this.rtfPanel.setEnabled(enable);
	}

	public boolean hasEdited()
	{
		// Only the path panel is consulted, so toggling an RTF check box alone is not seen here.
		return this.pathPanel.hasEdited();
	}

	public void getValues(java.util.Hashtable paraMap)
	{
		this.getValues(paraMap, false);
	}

	public void setValues(java.util.Hashtable paraMap)
	{
		setValues(paraMap, false);
	}
}
