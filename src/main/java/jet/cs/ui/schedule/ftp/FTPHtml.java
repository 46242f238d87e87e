/*
 * Swing panel that edits the file name and HTML export options for an FTP schedule target, and
 * copies them to and from a string-keyed Hashtable. An embedded HtmlPanel holds the option
 * controls, which this class accesses directly through its public fields. getValues serializes the
 * control states as strings, and setValues parses them back, also restoring which single-file
 * check boxes are enabled. The withDefPrefix flag chooses between keys with and without the
 * "jrs.nonbursting$" prefix, and both directions must use the same flag.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.HtmlPanel;
import jet.cs.ui.schedule.ISubItem;

public class FTPHtml extends JPanel implements ISubItem {
	
	private HtmlPanel htmlPanel = null;
	private JLabel fileNameLabel = new JLabel("File Name:");
	private JTextField fileNameField = new JTextField();
	
	public FTPHtml () {
		super();
		initComponents();
	}
	
	/**
	 * Absolute layout: a 100-pixel label, then the field from x=100, and the options panel placed
	 * at y=25 below that row.
	 */
	private void initComponents () {
		setLayout(null);
		fileNameLabel.setBounds(0, 0, 100, 20); 
		fileNameField.setBounds(100, 0, 200, 20);
		htmlPanel = new HtmlPanel();
		htmlPanel.setBounds(0, 25, 320, 230);
		add(fileNameLabel);
		add(fileNameField);
		add(htmlPanel);
	}

	/**
	 * Ignores a null table; otherwise writes each option under its key, replacing earlier values.
	 */
	public void getValues(Hashtable table, boolean withDefPrefix) {
		if (table != null) {
			if (withDefPrefix) {
				table.put("jrs.nonbursting$jrs.ftpHtmlFn", fileNameField.getText());
				table.put("jrs.nonbursting$jrs.ftpHtmMF", String.valueOf(htmlPanel.rbMultiFiles.isSelected()));
				// The hyperlink and page-number entries are written only in single-file mode; in
				// multi-file mode any existing entries for those keys are left as they were.
				if (htmlPanel.rbSingleFiles.isSelected()) {
					// The check boxes are phrased negatively, so the stored value is inverted:
					// with "no hyperlink" ticked, the key receives "false".
					table.put("jrs.nonbursting$jrs.ftpHtmHL", String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));	
					table.put("jrs.nonbursting$jrs.ftpHtmPN", String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
				}
				table.put("jrs.nonbursting$jrs.ftpHtmICA", String.valueOf(htmlPanel.rbAppletChart.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpHtmFC", String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
				table.put("jrs.nonbursting$jrs.ftpHtmDD", String.valueOf(htmlPanel.chkDrilldown.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpHtmRFS", String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpHtmNoM", String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpHtmWB", String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));
				// Resolution is stored as the raw field text, without parsing or validation.
				table.put("jrs.nonbursting$jrs.ftpHtmRsl", htmlPanel.tfResolution.getText());
				table.put("jrs.nonbursting$jrs.ftpHtmTO", String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
			} else {
				table.put("jrs.ftpHtmlFn", fileNameField.getText());
				table.put("jrs.ftpHtmMF", String.valueOf(htmlPanel.rbMultiFiles.isSelected()));
				if (htmlPanel.rbSingleFiles.isSelected()) {
					table.put("jrs.ftpHtmHL", String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));	
					table.put("jrs.ftpHtmPN", String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
				}
				table.put("jrs.ftpHtmICA", String.valueOf(htmlPanel.rbAppletChart.isSelected()));
				table.put("jrs.ftpHtmFC", String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
				table.put("jrs.ftpHtmDD", String.valueOf(htmlPanel.chkDrilldown.isSelected()));
				table.put("jrs.ftpHtmRFS", String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
				table.put("jrs.ftpHtmNoM", String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
				table.put("jrs.ftpHtmWB", String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));
				table.put("jrs.ftpHtmRsl", htmlPanel.tfResolution.getText());
				table.put("jrs.ftpHtmTO", String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
			}
		}
	}
	
	public boolean hasEdited () {
		return false;
	}

	public void getValues(Hashtable table) {
		getValues(table, false);		
	}
	
	/**
	 * Ignores a null table; absent keys take the defaults passed to CSUtil.
	 */
	public void setValues(Hashtable table, boolean withDefPrefix) {
		if (table != null) {
			boolean multiFiles;
			if (withDefPrefix) {
				fileNameField.setText((String)table.get("jrs.nonbursting$jrs.ftpHtmlFn") );
				// When the key is missing, the value defaults to multi-file mode, so the
				// single-file radio ends up unselected.
				multiFiles = CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmMF"), 
						true);
				htmlPanel.rbSingleFiles.setSelected(!multiFiles);
				htmlPanel.rbMultiFiles.setSelected(multiFiles);
				// The hyperlink and page-number check boxes only apply to single-file output, so
				// they are disabled while multi-file mode is selected.
				htmlPanel.chkNoHyperlink.setEnabled(!multiFiles);
				htmlPanel.chkNoPageNumber.setEnabled(!multiFiles);
				// Inverts the stored value again. A missing key reads as false, which leaves "no
				// hyperlink" ticked; a stored "true" clears it.
				htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmHL"), false));
				htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmPN"), false));
				// Both chart radios are set from the same key so that exactly one is selected. A
				// missing key selects the image chart.
				htmlPanel.rbAppletChart.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmICA"), false));
				htmlPanel.rbImageChart.setSelected(!CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmICA"), false));
				// Combo boxes are restored by index, with 0 as the fallback.
				htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.nonbursting$jrs.ftpHtmFC"), 0));
				htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmDD"), false));
				htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmRFS"), false));
				htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpHtmNoM"), false));
				htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.nonbursting$jrs.ftpHtmWB"), 0));
				htmlPanel.tfResolution.setText((String)table.get("jrs.nonbursting$jrs.ftpHtmRsl"));
				htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.nonbursting$jrs.ftpHtmTO"), 0));  
								
			} else {
				// Mirrors the prefixed branch with unprefixed keys, including the same defaults
				// and the same enabling of the single-file check boxes.
				fileNameField.setText((String)table.get("jrs.ftpHtmlFn"));
				multiFiles = CSUtil.getBoolean((String)table.get("jrs.ftpHtmMF"), true);
				htmlPanel.rbSingleFiles.setSelected(!multiFiles);
				htmlPanel.rbMultiFiles.setSelected(multiFiles);
				htmlPanel.chkNoHyperlink.setEnabled(!multiFiles);
				htmlPanel.chkNoPageNumber.setEnabled(!multiFiles);
				htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean((String)table.get("jrs.ftpHtmHL"), false));
				htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean((String)table.get("jrs.ftpHtmPN"), false));
				htmlPanel.rbAppletChart.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpHtmICA"), false));
				htmlPanel.rbImageChart.setSelected(!CSUtil.getBoolean((String)table.get("jrs.ftpHtmICA"), false));
				htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.ftpHtmFC"), 0));
				htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpHtmDD"), false));
				htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpHtmRFS"), false));
				htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpHtmNoM"), false));
				htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.ftpHtmWB"), 0));
				htmlPanel.tfResolution.setText((String)table.get("jrs.ftpHtmRsl"));  
				htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt((String)table.get("jrs.ftpHtmTO"), 0));
			}
		}
	}
	
	public void setValues(Hashtable table) {
		setValues(table, false);
	}
	
	/**
	 * Applies the flag to the label, the field and the entire options panel together.
	 */
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
		fileNameLabel.setEnabled(flag);
		fileNameField.setEnabled(flag);
		htmlPanel.setEnabled(flag);
	}
}
