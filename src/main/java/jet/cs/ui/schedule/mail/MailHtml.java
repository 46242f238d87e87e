/*
 * Edits the HTML attachment settings of a scheduled mail task: a file-name field above an embedded
 * HtmlPanel whose radio buttons, check boxes, combo boxes and text field are accessed directly.
 * getValues writes the controls into a Hashtable of string properties, and setValues restores
 * them. Every key gets the "jrs.nonbursting$" prefix when the non-bursting flag is set, while the
 * one-argument overloads use the unprefixed keys. Some properties are stored inverted relative to
 * their check boxes, so a ticked no-hyperlink box is saved as has_hyperlink "false". setEnabled
 * passes the enabled state to every child control.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.HtmlPanel;
import jet.cs.ui.schedule.ISubItem;

public class MailHtml extends JPanel implements ISubItem
{
	/**
	 * Built in initPanel, which the constructor calls, so the value methods can rely on it being
	 * non-null.
	 */
	private HtmlPanel htmlPanel=null;
	private JLabel lblFileName = new JLabel("File Name:");
	private JTextField tfFileName = new JTextField();
	public MailHtml()
	{
		initPanel();
	}
	private void initPanel()
	{
		// Absolute positioning: the HTML panel starts at y 25, below the 20-pixel-high file-name
		// row, and takes the space under it.
		setLayout(null);
		//File Name:
		this.lblFileName.setBounds(0,0,100,20);
		this.add(lblFileName);
		tfFileName.setBounds(100,0,200,20);
		this.add(tfFileName);
		htmlPanel = new HtmlPanel();
		htmlPanel.setBounds(0,25,320,230);
		add(htmlPanel);
	}
	
	// ISubItem methods
	public void getValues(java.util.Hashtable prop,boolean isNonBursting)
	{
		// A null table is ignored. Otherwise each control is saved as a string: combo boxes as
		// their selected index and toggles as "true" or "false".
		if(prop != null)
		{
			if(isNonBursting)
			{
				
				prop.put("jrs.nonbursting$jrs.mail_html_file",tfFileName.getText());
				prop.put("jrs.nonbursting$jrs.mail_is_multi_files",String.valueOf(htmlPanel.rbMultiFiles.isSelected()));
				// The hyperlink and page-number keys are written only in single-file mode. In
				// multi-file mode, any values already in prop for those keys are left untouched.
				if(htmlPanel.rbSingleFiles.isSelected())
				{
					// Stored inverted: a ticked no-hyperlink box is saved as "false", and an
					// unticked one as "true".
					prop.put("jrs.nonbursting$jrs.mail_has_hyperlink",String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));
					prop.put("jrs.nonbursting$jrs.mail_has_page_number",String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
				}
				prop.put("jrs.nonbursting$jrs.mail_is_chart_applet",String.valueOf(htmlPanel.rbAppletChart.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_format_chart",String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
				prop.put("jrs.nonbursting$jrs.mail_drilldown",String.valueOf(htmlPanel.chkDrilldown.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_relative_font_size",String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_no_margin_html",String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_web_browser",String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));
				prop.put("jrs.nonbursting$jrs.mail_html_resolution",htmlPanel.tfResolution.getText());
				prop.put("jrs.nonbursting$jrs.mail_text_overflow",String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
			}
			else
			{
				prop.put("jrs.mail_html_file",tfFileName.getText());
				prop.put("jrs.mail_is_multi_files",String.valueOf(htmlPanel.rbMultiFiles.isSelected()));
				if(htmlPanel.rbSingleFiles.isSelected())
				{
					prop.put("jrs.mail_has_hyperlink",String.valueOf(!htmlPanel.chkNoHyperlink.isSelected()));
					prop.put("jrs.mail_has_page_number",String.valueOf(!htmlPanel.chkNoPageNumber.isSelected()));
				}
				prop.put("jrs.mail_is_chart_applet",String.valueOf(htmlPanel.rbAppletChart.isSelected()));
				prop.put("jrs.mail_format_chart",String.valueOf(htmlPanel.cbbChartFormat.getSelectedIndex()));
				prop.put("jrs.mail_drilldown",String.valueOf(htmlPanel.chkDrilldown.isSelected()));
				prop.put("jrs.mail_relative_font_size",String.valueOf(htmlPanel.chkRelativeFontSize.isSelected()));
				prop.put("jrs.mail_no_margin_html",String.valueOf(htmlPanel.chkNoMarginHtml.isSelected()));
				prop.put("jrs.mail_web_browser",String.valueOf(htmlPanel.cbbBrowser.getSelectedIndex()));
				prop.put("jrs.mail_html_resolution",htmlPanel.tfResolution.getText());
				prop.put("jrs.mail_text_overflow",String.valueOf(htmlPanel.cbbTextOverflow.getSelectedIndex()));
			}
		}
	}
	/**
	 * Restores in the reverse direction of getValues, giving CSUtil a fallback for each key.
	 * Multi-file mode falls back to true; the chart format, browser and text-overflow indexes fall
	 * back to 0; the remaining flags fall back to false.
	 */
	public void setValues(java.util.Hashtable prop,boolean isNonBursting)
	{
		if(prop != null)
		{
			if(isNonBursting)
			{
				
				tfFileName.setText((String)prop.get("jrs.nonbursting$jrs.mail_html_file"));
				// The multi-file flag selects one of the two file-mode radios and disables the
				// no-hyperlink and no-page-number boxes, which apply only in single-file mode.
				boolean temp = CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_is_multi_files"),true);
				htmlPanel.rbSingleFiles.setSelected(!temp);
				htmlPanel.rbMultiFiles.setSelected(temp);
				htmlPanel.chkNoHyperlink.setEnabled(!temp);
				htmlPanel.chkNoPageNumber.setEnabled(!temp);
				// Negated back to the check-box meaning: a saved has_hyperlink "true" leaves the
				// box unticked, while the fallback of false ticks it.
				htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_has_hyperlink"),false));
				htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_has_page_number"),false));
				// temp is reused for the chart flag, which selects either the applet radio or the
				// image radio and clears the other.
				temp = CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_is_chart_applet"),false);
				htmlPanel.rbAppletChart.setSelected(temp);
				htmlPanel.rbImageChart.setSelected(!temp);
				htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.nonbursting$jrs.mail_format_chart"),0));
				htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_drilldown"),false));
				htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_relative_font_size"),false));
				htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_no_margin_html"),false));
				htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.nonbursting$jrs.mail_web_browser"),0));
				htmlPanel.tfResolution.setText((String)prop.get("jrs.nonbursting$jrs.mail_html_resolution"));
				htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.nonbursting$jrs.mail_text_overflow")	,0));
			}
			else
			{
				tfFileName.setText((String)prop.get("jrs.mail_html_file"));
				boolean temp = CSUtil.getBoolean((String)prop.get("jrs.mail_is_multi_files"),true);
				htmlPanel.rbSingleFiles.setSelected(!temp);
				htmlPanel.rbMultiFiles.setSelected(temp);
				htmlPanel.chkNoHyperlink.setEnabled(!temp);
				htmlPanel.chkNoPageNumber.setEnabled(!temp);
				htmlPanel.chkNoHyperlink.setSelected(!CSUtil.getBoolean((String)prop.get("jrs.mail_has_hyperlink"),false));
				htmlPanel.chkNoPageNumber.setSelected(!CSUtil.getBoolean((String)prop.get("jrs.mail_has_page_number"),false));
				temp = CSUtil.getBoolean((String)prop.get("jrs.mail_is_chart_applet"),false);
				htmlPanel.rbAppletChart.setSelected(temp);
				htmlPanel.rbImageChart.setSelected(!temp);
				htmlPanel.cbbChartFormat.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.mail_format_chart"),0));
				htmlPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_drilldown"),false));
				htmlPanel.chkRelativeFontSize.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_relative_font_size"),false));
				htmlPanel.chkNoMarginHtml.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_no_margin_html"),false));
				htmlPanel.cbbBrowser.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.mail_web_browser"),0));
				htmlPanel.tfResolution.setText((String)prop.get("jrs.mail_html_resolution"));
				htmlPanel.cbbTextOverflow.setSelectedIndex(CSUtil.parseInt((String)prop.get("jrs.mail_text_overflow")	,0));
			}
		}
	}
	
	/**
	 * Convenience overloads that always use the keys without the non-bursting prefix.
	 */
	public void getValues(Hashtable prop)
	{
		this.getValues(prop,false);
	}
	public void setValues(Hashtable prop)
	{
		this.setValues(prop,false);
	}
	/**
	 * Children are enabled one by one because a Swing container's enabled state does not reach
	 * them on its own.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		lblFileName.setEnabled(enabled);
		tfFileName.setEnabled(enabled);
		htmlPanel.setEnabled(enabled);
	}
	/**
	 * Always returns false, whatever has been changed in the controls.
	 */
	public boolean hasEdited()
	{
		return false;
	}
}
