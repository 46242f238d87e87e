/*
 * Transfers HTML export options between an HtmlPanel and a Hashtable of string settings. A flag
 * picks between keys with and without the "jrs.nonbursting$" prefix. getValues stores radio
 * buttons and check boxes as "true" or "false", combo selections as indices and the resolution as
 * raw text. setValues reads them back with defaults and sets paired radio buttons to opposite
 * states. The file-mode choice also decides whether the hyperlink and page-number options are
 * written and whether their check boxes are enabled.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.HtmlPanel;
import jet.cs.ui.schedule.ISubItem;

/**
 * Panel for HTML format.
 */
public class VersionHtml  extends JPanel implements ISubItem
{
	/**
	 * HTML panel.
	 */
	private HtmlPanel htmlPanel;


	public VersionHtml()
	{
		super();
		initComponents();
	}

	private void initComponents()
	{
		htmlPanel=new HtmlPanel();
		// Bounds are set before the null layout is installed; with no layout manager the order
		// makes no difference and these bounds remain the child's size.
		htmlPanel.setBounds(0,0,320,220);
		setLayout(null);
		add(htmlPanel);
	}

    /**
	 * Get values from HTML panel.
     * @param bNonBursting  true: non-bursting item; otherwise false.
	 */
	public void getValues(Hashtable hash,boolean bNonBursting)
	{
    if(hash==null)
      return;

    // Both branches hold the same steps and differ only in key prefix, so edits must be mirrored
    // in each branch and in setValues.
    if(bNonBursting)
    {
  	  hash.put("jrs.nonbursting$jrs.version_is_multi_files",String.valueOf( htmlPanel.rbMultiFiles.isSelected() ) );
  	  // The hyperlink and page-number flags are written only in single-file mode, so with multiple
  	  // files any values already in the table for those keys are left as they were. They are
  	  // stored inverted: a checked "no hyperlink" box is saved as has_hyperlink "false".
  	  if(htmlPanel.rbSingleFiles.isSelected())
  	  {
  	      hash.put("jrs.nonbursting$jrs.version_has_hyperlink",String.valueOf( !htmlPanel.chkNoHyperlink.isSelected() ) );
  	      hash.put("jrs.nonbursting$jrs.version_has_page_number",String.valueOf( !htmlPanel.chkNoPageNumber.isSelected() ) );
  	  }
    	hash.put("jrs.nonbursting$jrs.version_is_chart_applet",String.valueOf( htmlPanel.rbAppletChart.isSelected() ) );
    	hash.put("jrs.nonbursting$jrs.version_format_chart",String.valueOf( htmlPanel.cbbChartFormat.getSelectedIndex() ) );
    	hash.put("jrs.nonbursting$jrs.version_drilldown",String.valueOf( htmlPanel.chkDrilldown.isSelected() ) );
    	hash.put("jrs.nonbursting$jrs.version_relative_font_size",String.valueOf( htmlPanel.chkRelativeFontSize.isSelected() ) );
    	hash.put("jrs.nonbursting$jrs.version_no_margin_html",String.valueOf( htmlPanel.chkNoMarginHtml.isSelected() ) );
    	hash.put("jrs.nonbursting$jrs.version_web_browser",String.valueOf( htmlPanel.cbbBrowser.getSelectedIndex() ) );
    	// Resolution text is stored exactly as typed, not converted like the index and flag
    	// entries.
    	hash.put("jrs.nonbursting$jrs.version_html_resolution", htmlPanel.tfResolution.getText() );
    	hash.put("jrs.nonbursting$jrs.version_text_overflow",String.valueOf( htmlPanel.cbbTextOverflow.getSelectedIndex() ) );

    }
    else
    {
  	    hash.put("jrs.version_is_multi_files",String.valueOf( htmlPanel.rbMultiFiles.isSelected() ) );
  	    if(htmlPanel.rbSingleFiles.isSelected())
  	    {
  	        hash.put("jrs.version_has_hyperlink",String.valueOf( !htmlPanel.chkNoHyperlink.isSelected() ) );
  	        hash.put("jrs.version_has_page_number",String.valueOf( !htmlPanel.chkNoPageNumber.isSelected() ) );
  	    }
      	hash.put("jrs.version_is_chart_applet",String.valueOf( htmlPanel.rbAppletChart.isSelected() ) );
        	hash.put("jrs.version_format_chart",String.valueOf( htmlPanel.cbbChartFormat.getSelectedIndex() ) );
        	hash.put("jrs.version_drilldown",String.valueOf( htmlPanel.chkDrilldown.isSelected() ) );
        	hash.put("jrs.version_relative_font_size",String.valueOf( htmlPanel.chkRelativeFontSize.isSelected() ) );
        	hash.put("jrs.version_no_margin_html",String.valueOf( htmlPanel.chkNoMarginHtml.isSelected() ) );
        	hash.put("jrs.version_web_browser",String.valueOf( htmlPanel.cbbBrowser.getSelectedIndex() ) );
        	hash.put("jrs.version_html_resolution", htmlPanel.tfResolution.getText() );
        	hash.put("jrs.version_text_overflow",String.valueOf( htmlPanel.cbbTextOverflow.getSelectedIndex() ) );
	      
    }
  }
    
    /**
	 * Set values to HTML panel.
     * @param bNonBursting  true: non-bursting item; otherwise false.
	 */
	public void setValues(Hashtable hash,boolean bNonBursting)
	{
	  if(hash==null)
	    return;

      if(bNonBursting)
      {
			// Multiple files is the default when the key is missing. The two file radio buttons
			// get opposite states, and the no-hyperlink and no-page-number boxes are enabled only
			// in single-file mode.
			boolean multiFiles=CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_is_multi_files"),true);
			htmlPanel.rbSingleFiles.setSelected(! multiFiles );
			htmlPanel.rbMultiFiles.setSelected( multiFiles );
			htmlPanel.chkNoHyperlink.setEnabled(! multiFiles );
			htmlPanel.chkNoPageNumber.setEnabled(! multiFiles );
			// The stored has_ flags are inverted back onto the "no" boxes with false as default,
			// so a missing key leaves the box checked. For example, an empty table gives multiple
			// files, with both boxes checked and disabled.
			htmlPanel.chkNoHyperlink.setSelected( !CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_has_hyperlink"),false) );
			htmlPanel.chkNoPageNumber.setSelected( !CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_has_page_number"),false) );

			// The applet and image chart buttons take opposite values of one flag, defaulting to
			// image charts when the key is missing.
			htmlPanel.rbAppletChart.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_is_chart_applet"),false) );
			htmlPanel.rbImageChart.setSelected(! CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_is_chart_applet"),false) );
			// Combo indices default to 0. A stored index outside a combo's range makes
			// JComboBox.setSelectedIndex throw IllegalArgumentException and stops the rest of the
			// load.
			htmlPanel.cbbChartFormat.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.nonbursting$jrs.version_format_chart"),0) );
			htmlPanel.chkDrilldown.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_drilldown"),false) );
			htmlPanel.chkRelativeFontSize.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_relative_font_size"),false) );
			htmlPanel.chkNoMarginHtml.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_no_margin_html"),false) );
			htmlPanel.cbbBrowser.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.nonbursting$jrs.version_web_browser"),0) );
			htmlPanel.tfResolution.setText( (String)hash.get("jrs.nonbursting$jrs.version_html_resolution") );
			htmlPanel.cbbTextOverflow.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.nonbursting$jrs.version_text_overflow"),0) );
      }
      else
      {
  			boolean multiFiles=CSUtil.getBoolean( (String)hash.get("jrs.version_is_multi_files"),true);
  			htmlPanel.rbSingleFiles.setSelected(! multiFiles );
  			htmlPanel.rbMultiFiles.setSelected( multiFiles );
  			htmlPanel.chkNoHyperlink.setEnabled(! multiFiles );
  			htmlPanel.chkNoPageNumber.setEnabled(! multiFiles );
  			htmlPanel.chkNoHyperlink.setSelected( !CSUtil.getBoolean( (String)hash.get("jrs.version_has_hyperlink"),false) );
  			htmlPanel.chkNoPageNumber.setSelected( !CSUtil.getBoolean( (String)hash.get("jrs.version_has_page_number"),false) );
  
  			htmlPanel.rbAppletChart.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.version_is_chart_applet"),false) );
  			htmlPanel.rbImageChart.setSelected(! CSUtil.getBoolean( (String)hash.get("jrs.version_is_chart_applet"),false) );
  			htmlPanel.cbbChartFormat.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.version_format_chart"),0) );
  			htmlPanel.chkDrilldown.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.version_drilldown"),false) );
  			htmlPanel.chkRelativeFontSize.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.version_relative_font_size"),false) );
  			htmlPanel.chkNoMarginHtml.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.version_no_margin_html"),false) );
  			htmlPanel.cbbBrowser.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.version_web_browser"),0) );
  			htmlPanel.tfResolution.setText( (String)hash.get("jrs.version_html_resolution") );
  			htmlPanel.cbbTextOverflow.setSelectedIndex( CSUtil.parseInt( (String)hash.get("jrs.version_text_overflow"),0) );
	  }
	}

    /**
     * Set enable or disable of panel.
     * @param bEnabled  Enable/disable status of the panel.
     */
	public void setEnabled(boolean bEnabled)
	{
		super.setEnabled(bEnabled);
		// Needed because JPanel.setEnabled leaves child components untouched.
		htmlPanel.setEnabled(bEnabled);
    }

	public boolean hasEdited()
	{
	    // Always reports no edits, whatever the controls hold.
	    return false;
	}

  public void getValues(Hashtable hash)
  {
    // Delegates with false, so the unprefixed keys are used; the setValues overload below does the
    // same.
    getValues(hash,false);
  }

  public void setValues(Hashtable hash)
  {
    setValues(hash,false);
  }


}
