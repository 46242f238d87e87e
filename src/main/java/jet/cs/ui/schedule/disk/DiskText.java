/*
 * Lays out a disk-path panel and a text-format panel, and maps their state to and from a Hashtable
 * of string settings. Keys carry a "jrs.nonbursting$" prefix in non-bursting mode and are bare
 * otherwise. Text output is either normal text or a standard data format. The delimited options
 * (quote mark, repeat, tab, CSV, delimiter) are written only for the data format, while
 * compression, line-ending style, header/footer and character width and height are written in both
 * modes. The setValues method restores the selections, then enables either the delimited controls
 * or the density fields to match the mode.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.TextPanel;

public class DiskText extends JPanel implements ISubItem
{
	private DiskPathPanel pathPanel = null;
	private TextPanel textPanel = null;
	private ReportListIntf reportList = null;

	public DiskText(ReportListIntf reportList)
	{
		this.reportList = reportList;
		layoutComponents();
	}

	private void layoutComponents()
	{
		this.setLayout(null);
		this.pathPanel = new DiskPathPanel(this.reportList, "jrs.to_text");
		this.textPanel = new TextPanel();

		this.pathPanel.setBounds(this.pathPanel.getPathBounds());
		this.textPanel.setBounds(this.pathPanel.getFormatBounds());
		
		this.add(this.pathPanel);
		this.add(this.textPanel);
	}

	public void getValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				values.put("jrs.nonbursting$jrs.to_disk_text_path_type", String.valueOf(this.pathPanel.getPathType()));
				values.putAll(this.pathPanel.getValues(bInNonBursting));
				values.put("jrs.nonbursting$jrs.is_norm_txt",  String.valueOf(textPanel.rbNormalText.isSelected()));
				// When normal text is chosen, the delimited keys are neither written nor removed,
				// so values already in the table stay as they were.
				if (!textPanel.rbNormalText.isSelected())
				{
					values.put("jrs.nonbursting$jrs.is_quotemark",  String.valueOf(textPanel.chkIsQuoteMark.isSelected()));
					values.put("jrs.nonbursting$jrs.is_repeat",  String.valueOf(textPanel.chkRepeatLast.isSelected()));
					values.put("jrs.nonbursting$jrs.is_tab",  String.valueOf(textPanel.rbTabDelimited.isSelected()));
					values.put("jrs.nonbursting$jrs.is_csv",  String.valueOf(textPanel.rbIsCsv.isSelected()));
					
					// Only a positive delimiter number is stored, and any other result removes the
					// key so an earlier value does not linger. For example, "44" stores "44" and
					// "0" drops the key.
					int nDelimiter = CSUtil.parseInt(textPanel.tfDelimiter.getText());
					if (nDelimiter > 0) {
						values.put("jrs.nonbursting$jrs.delimiter", String.valueOf(nDelimiter));
					}
					else {
						values.remove("jrs.nonbursting$jrs.delimiter");
					}
				}

				values.put("jrs.nonbursting$jrs.txt_compress",  String.valueOf(textPanel.chkCompress.isSelected()));
				values.put("jrs.nonbursting$jrs.txt_windows",  String.valueOf(textPanel.chkWndEofStyle.isSelected()));
				values.put("jrs.nonbursting$jrs.hasHeadFoot",  String.valueOf(textPanel.chkHeadFoot.isSelected()));

				// A fallback of -1 sends an entry that does not parse into the removal branch. For
				// example, "12" stores "12", while "0" or "-3" removes the key.
				int nWidth = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
				if (nWidth > 0) {
					values.put("jrs.nonbursting$jrs.udchar_width", String.valueOf(nWidth));
				}
				else {
					values.remove("jrs.nonbursting$jrs.udchar_width");
				}
				
				int nHeight = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
				if (nHeight > 0) {
					values.put("jrs.nonbursting$jrs.udchar_height", String.valueOf(nHeight));
				}
				else {
					values.remove("jrs.nonbursting$jrs.udchar_height");
				}
			}
			else
			{
				values.put("jrs.to_disk_text_path_type", String.valueOf(this.pathPanel.getPathType()));
				values.putAll(this.pathPanel.getValues(false));

				values.put("jrs.is_norm_txt",  String.valueOf(textPanel.rbNormalText.isSelected()));
				if (!textPanel.rbNormalText.isSelected())
				{
					values.put("jrs.is_quotemark",  String.valueOf(textPanel.chkIsQuoteMark.isSelected()));
					values.put("jrs.is_repeat",  String.valueOf(textPanel.chkRepeatLast.isSelected()));
					values.put("jrs.is_tab",  String.valueOf(textPanel.rbTabDelimited.isSelected()));
					values.put("jrs.is_csv",  String.valueOf(textPanel.rbIsCsv.isSelected()));
					
					int nDelimiter = CSUtil.parseInt(textPanel.tfDelimiter.getText());
					if (nDelimiter > 0) {
						values.put("jrs.delimiter", String.valueOf(nDelimiter));
					}
					else {
						values.remove("jrs.delimiter");
					}
				}

				values.put("jrs.txt_compress",  String.valueOf(textPanel.chkCompress.isSelected()));
				values.put("jrs.txt_windows",  String.valueOf(textPanel.chkWndEofStyle.isSelected()));
				values.put("jrs.hasHeadFoot",  String.valueOf(textPanel.chkHeadFoot.isSelected()));

				int nWidth = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
				if (nWidth > 0) {
					values.put("jrs.udchar_width", String.valueOf(nWidth));
				}
				else {
					values.remove("jrs.udchar_width");
				}
				
				int nHeight = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
				if (nHeight > 0) {
					values.put("jrs.udchar_height", String.valueOf(nHeight));
				}
				else {
					values.remove("jrs.udchar_height");
				}
			}
		}
	}

	public void setValues(Hashtable values, boolean bInNonBursting)
	{
		if (values != null)
		{
			if (bInNonBursting)
			{
				int pathType = CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.to_disk_text_path_type"), 0);
				this.pathPanel.setValues(pathType, values, bInNonBursting);
				
				// A missing mode key defaults to normal text, so a table without text settings
				// restores the normal-text layout.
				boolean isNormalText = CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_norm_txt"), true);
				textPanel.rbNormalText.setSelected(isNormalText);
				textPanel.rbStandarDataFormat.setSelected(!isNormalText);
				if (!isNormalText)
				{
					textPanel.chkIsQuoteMark.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_quotemark"), false));
					textPanel.chkRepeatLast.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_repeat"), false));
					textPanel.tfDelimiter.setText((String)values.get("jrs.nonbursting$jrs.delimiter"));
					// This must come before the tab and CSV lines, because reversing the order
					// would leave the custom delimiter selected even when tab or CSV was saved.
					textPanel.rbDelimiter.setSelected(true);
					textPanel.rbTabDelimited.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_tab"), false));
					textPanel.rbIsCsv.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.is_csv"), false));
				}
				// Header/footer, quote mark and the delimiter choices apply only to the data
				// format, and the density label and field pairs below apply only to normal text.
				textPanel.chkHeadFoot.setEnabled(!isNormalText);
				textPanel.chkIsQuoteMark.setEnabled(!isNormalText);
				textPanel.rbDelimiter.setEnabled(!isNormalText);
				// The delimiter text field is active only when the custom-delimiter radio is
				// selected, which it is unless tab or CSV was loaded.
				textPanel.tfDelimiter.setEnabled(!isNormalText && textPanel.rbDelimiter.isSelected());
				textPanel.rbTabDelimited.setEnabled(!isNormalText);
				textPanel.rbIsCsv.setEnabled(!isNormalText);

				textPanel.labHDensity.setEnabled(isNormalText);
				textPanel.tfHDensity.setEnabled(isNormalText);
				textPanel.labVDensity.setEnabled(isNormalText);
				textPanel.tfVDensity.setEnabled(isNormalText);
				
				textPanel.chkCompress.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.txt_compress"), false));

				// Width and height are restored even in data-format mode, where their fields stay
				// disabled, so they keep whatever getValues last stored.
				textPanel.tfHDensity.setText((String)values.get("jrs.nonbursting$jrs.udchar_width"));
				textPanel.tfVDensity.setText((String)values.get("jrs.nonbursting$jrs.udchar_height"));

				textPanel.chkWndEofStyle.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.txt_windows"), false));

				// Header/footer defaults to selected when its key is absent, unlike the other
				// check boxes here, which default to cleared.
				textPanel.chkHeadFoot.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.hasHeadFoot"), true));
			}
			else
			{
				// Mirrors the non-bursting branch step for step, reading the bare keys instead.
				int pathType = CSUtil.parseInt((String)values.get("jrs.to_disk_text_path_type"), 0);
				this.pathPanel.setValues(pathType, values, false);
				
				boolean isNormalText = CSUtil.getBoolean((String)values.get("jrs.is_norm_txt"), true);
				textPanel.rbNormalText.setSelected(isNormalText);
				textPanel.rbStandarDataFormat.setSelected(!isNormalText);
				if (!isNormalText)
				{
					textPanel.chkIsQuoteMark.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.is_quotemark"), false));
					textPanel.chkRepeatLast.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.is_repeat"), false));
					textPanel.tfDelimiter.setText((String)values.get("jrs.delimiter"));
					textPanel.rbDelimiter.setSelected(true);
					textPanel.rbTabDelimited.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.is_tab"), false));
					textPanel.rbIsCsv.setSelected(
						CSUtil.getBoolean((String)values.get("jrs.is_csv"), false));
				}
				textPanel.chkHeadFoot.setEnabled(!isNormalText);
				textPanel.chkIsQuoteMark.setEnabled(!isNormalText);
				textPanel.rbDelimiter.setEnabled(!isNormalText);
				textPanel.tfDelimiter.setEnabled(!isNormalText && textPanel.rbDelimiter.isSelected());
				textPanel.rbTabDelimited.setEnabled(!isNormalText);
				textPanel.rbIsCsv.setEnabled(!isNormalText);

				textPanel.labHDensity.setEnabled(isNormalText);
				textPanel.tfHDensity.setEnabled(isNormalText);
				textPanel.labVDensity.setEnabled(isNormalText);
				textPanel.tfVDensity.setEnabled(isNormalText);
				
				textPanel.chkCompress.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.txt_compress"), false));

				textPanel.tfHDensity.setText((String)values.get("jrs.udchar_width"));
				textPanel.tfVDensity.setText((String)values.get("jrs.udchar_height"));

				textPanel.chkWndEofStyle.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.txt_windows"), false));

				textPanel.chkHeadFoot.setSelected(
					CSUtil.getBoolean((String)values.get("jrs.hasHeadFoot"), true));
			}
		}
	}

	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		this.pathPanel.setEnabled(enable);
		this.textPanel.setEnabled(enable);
	}

	public boolean hasEdited()
	{
		// Only the path panel's edit state is reported, so changing text options alone is not seen
		// here.
		return this.pathPanel.hasEdited();
	}

	public void getValues(java.util.Hashtable paraMap)
	{
		// Delegates with bInNonBursting false, so callers using the interface overloads always get
		// the bare key set.
		this.getValues(paraMap, false);
	}

	public void setValues(java.util.Hashtable paraMap)
	{
		setValues(paraMap, false);
	}
}
