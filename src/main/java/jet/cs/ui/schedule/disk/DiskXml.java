/*
 * Lays out a disk-path panel and an XML option panel, and copies their state to and from a
 * Hashtable of string settings. Keys are prefixed "jrs.nonbursting$" when bInNonBursting is true
 * and bare otherwise. Besides the path panel's own entries, only the path type, the data-only
 * check box and the schema file text are stored.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.XmlPanel;

public class DiskXml extends JPanel implements ISubItem
{
	private DiskPathPanel pathPanel = null;
	private XmlPanel xmlPanel = null;
	private ReportListIntf reportList = null;

	public DiskXml(ReportListIntf reportList)
	{
		this.reportList = reportList;
		layoutComponents();
	}

	private void layoutComponents()
	{
		this.setLayout(null);
		this.pathPanel = new DiskPathPanel(this.reportList, "jrs.to_xml");
		this.xmlPanel = new XmlPanel();

		// With a null layout, the XML options take the format area that the path panel reports
		// beside its own bounds.
		this.pathPanel.setBounds(this.pathPanel.getPathBounds());
		this.xmlPanel.setBounds(this.pathPanel.getFormatBounds());

		this.add(this.pathPanel);
		this.add(this.xmlPanel);
	}

	public void getValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				values.put("jrs.nonbursting$jrs.to_disk_xml_path_type", String.valueOf(this.pathPanel.getPathType()));
				values.putAll(this.pathPanel.getValues(bInNonBursting));

				values.put("jrs.nonbursting$jrs.is_only_data",  String.valueOf(xmlPanel.chkOnlyData.isSelected()));
				// The schema path is stored as typed, with no trimming or check, so an empty field
				// stores an empty string rather than removing the key.
				values.put("jrs.nonbursting$jrs.xsdfile", xmlPanel.tfSchemaFile.getText());
			}
			else
			{
				values.put("jrs.to_disk_xml_path_type", String.valueOf(this.pathPanel.getPathType()));
				values.putAll(this.pathPanel.getValues(false));

				values.put("jrs.is_only_data",  String.valueOf(xmlPanel.chkOnlyData.isSelected()));
				values.put("jrs.xsdfile", xmlPanel.tfSchemaFile.getText());
			}
		}
	}

	public void setValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				// The path type falls back to 0, and the whole table goes to the path panel so it
				// can read its own keys.
				int pathType = CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.to_disk_xml_path_type"), 0);
				this.pathPanel.setValues(pathType, values, bInNonBursting);
				xmlPanel.chkOnlyData.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_only_data"), false));
				// A missing key yields null from the table, which is passed straight to setText.
				xmlPanel.tfSchemaFile.setText((String)values.get("jrs.nonbursting$jrs.xsdfile"));
			}
			else
			{
				int pathType = CSUtil.parseInt((String)values.get("jrs.to_disk_xml_path_type"), 0);
				this.pathPanel.setValues(pathType, values, false);
				xmlPanel.chkOnlyData.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.is_only_data"), false));
				xmlPanel.tfSchemaFile.setText((String)values.get("jrs.xsdfile"));
			}
		}
	}

	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		this.pathPanel.setEnabled(enable);
		this.xmlPanel.setEnabled(enable);
	}

	public boolean hasEdited()
	{
		// Only the path panel decides, so edits to the XML options alone are not seen here.
		return this.pathPanel.hasEdited();
	}

	public void getValues(Hashtable paraMap)
	{
		// The one-argument overloads fix bInNonBursting to false, so they always use the bare
		// keys.
		this.getValues(paraMap, false);
	}

	public void setValues(Hashtable paraMap)
	{
		setValues(paraMap, false);
	}
}
