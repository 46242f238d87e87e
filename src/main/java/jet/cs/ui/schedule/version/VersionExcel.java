/*
 * Moves the Excel export options between an ExcelPanel and a Hashtable of string settings.
 * getValues writes combo indices and check box states as text, plus the header and footer text as
 * entered. A flag picks between keys with and without the "jrs.nonbursting$" prefix. setValues
 * reads the same keys back, derives the three layout radio buttons from two check boxes and then
 * re-applies this page's enabled state. A null table makes either method return without change.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ExcelPanel;
import jet.cs.ui.schedule.ISubItem;

/**
 * Excel setting panel.
 */
public class VersionExcel extends JPanel implements ISubItem
{
	/**
	 * Excel panel.
	 */
	private ExcelPanel excelPanel=null;


	public VersionExcel()
	{
		super();
		initComponents();
	}

	private void initComponents()
	{
		setLayout(null);
		excelPanel=new ExcelPanel();
		// With the null layout these bounds are the only size the child gets.
		excelPanel.setBounds(0,0,390,220);
		add(excelPanel);
	}

	/**
	 * Get values from excel panel.
	* @param bNonBursting  true: non-bursting item; otherwise false.
	 */
	public void getValues(Hashtable hash,boolean bNonBursting)
	{
	  if(hash==null)
	    return;

	  // All nine keys are written in both branches, so the table always holds every Excel entry
	  // after a call; only the prefix differs.
	  if(bNonBursting)
	  {
    	hash.put("jrs.nonbursting$jrs.version_excel_format",String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
    	hash.put("jrs.nonbursting$jrs.version_excel_wordwrap",String.valueOf( excelPanel.cbbWordWrap.getSelectedIndex()));
    	hash.put("jrs.nonbursting$jrs.version_excel2000",String.valueOf(excelPanel.chkExcel2000.isSelected() ));
    	hash.put("jrs.nonbursting$jrs.version_has_shapes",String.valueOf(excelPanel.chkHasShapes.isSelected() ));
    	hash.put("jrs.nonbursting$jrs.version_excel_advanced",String.valueOf( excelPanel.chkAdvanced.isSelected()));
    	hash.put("jrs.nonbursting$jrs.version_excel_layout",String.valueOf(excelPanel.chkExcelLayout.isSelected() ));
    	hash.put("jrs.nonbursting$jrs.version_print_header",String.valueOf( excelPanel.tfPrintHeader.getText()));
    	hash.put("jrs.nonbursting$jrs.version_print_footer",String.valueOf( excelPanel.tfPrintFooter.getText()));
      	// The gridlines key has no "version_" segment, unlike the others, and setValues reads it
      	// under this same name.
      	hash.put("jrs.nonbursting$jrs.print_gridlines",String.valueOf(excelPanel.chkHasGridlines.isSelected()));
	}
	  else
	  {
    	hash.put( "jrs.version_excel_format",String.valueOf( excelPanel.cbbExcelVersion.getSelectedIndex() ) );
    	hash.put( "jrs.version_excel_wordwrap", String.valueOf( excelPanel.cbbWordWrap.getSelectedIndex() ) );
    	hash.put( "jrs.version_excel2000", String.valueOf( excelPanel.chkExcel2000.isSelected() ) );
    	hash.put( "jrs.version_has_shapes", String.valueOf( excelPanel.chkHasShapes.isSelected() ) );
    	hash.put( "jrs.version_excel_advanced", String.valueOf( excelPanel.chkAdvanced.isSelected() ) );
    	hash.put( "jrs.version_excel_layout", String.valueOf( excelPanel.chkExcelLayout.isSelected() ) );
    	hash.put( "jrs.version_print_header", String.valueOf( excelPanel.tfPrintHeader.getText() ) );
    	hash.put( "jrs.version_print_footer", String.valueOf( excelPanel.tfPrintFooter.getText() ) );
      	hash.put( "jrs.print_gridlines", String.valueOf( excelPanel.chkHasGridlines.isSelected() ) );
	}
    }

    /**
	 * Set values to excel panel.
	* @param bNonBursting  true: non-bursting item; otherwise false.
	 */
	public void setValues(Hashtable hash,boolean bNonBursting)
	{
	  if(hash==null)
	    return;

	  if(bNonBursting)
	  {
			// A missing format falls back to index 1 and word wrap to 0. A stored index outside a
			// combo's range makes JComboBox.setSelectedIndex throw IllegalArgumentException, and
			// the remaining controls are then not loaded.
			int formatIndex=CSUtil.parseInt( (String)hash.get("jrs.nonbursting$jrs.version_excel_format"),1 );
			excelPanel.cbbExcelVersion.setSelectedIndex(formatIndex);

			int wordwrap = CSUtil.parseInt((String)hash.get("jrs.nonbursting$jrs.version_excel_wordwrap"),0);
			excelPanel.cbbWordWrap.setSelectedIndex(wordwrap);

			excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_excel2000"),false));
			excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_has_shapes"),false));
			// Excel layout defaults to on and the other check boxes to off, so an empty table ends
			// with only the layout radio button selected below.
			excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_excel_layout"),true));
			excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.version_excel_advanced"),false));

			excelPanel.tfPrintHeader.setText( (String)hash.get("jrs.nonbursting$jrs.version_print_header") );
			excelPanel.tfPrintFooter.setText( (String)hash.get("jrs.nonbursting$jrs.version_print_footer") );
			excelPanel.chkHasGridlines.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.print_gridlines"),false) );
	  }
	  else
	  {
			int formatIndex=CSUtil.parseInt( (String)hash.get("jrs.version_excel_format"),1 );
			excelPanel.cbbExcelVersion.setSelectedIndex(formatIndex);

			int wordwrap = CSUtil.parseInt((String)hash.get("jrs.version_excel_wordwrap"),0);
			excelPanel.cbbWordWrap.setSelectedIndex(wordwrap);

			excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.version_excel2000"),false));
			excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.version_has_shapes"),false));
			excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.version_excel_layout"),true));
			excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.version_excel_advanced"),false));

			excelPanel.tfPrintHeader.setText( (String)hash.get("jrs.version_print_header") );
			excelPanel.tfPrintFooter.setText( (String)hash.get("jrs.version_print_footer") );
			excelPanel.chkHasGridlines.setSelected( CSUtil.getBoolean( (String)hash.get("jrs.print_gridlines"),false) );
	  }

			// The radio buttons mirror the two check boxes: layout on selects the layout button,
			// and Excel2000 on selects the 2000 button. Normal is selected only when both are off;
			// with layout off and Excel2000 on, normal and layout are cleared and 2000 is set.
			// This runs after either branch, so it uses whichever keys were read.
			excelPanel.radioExcelLayout.setSelected(excelPanel.chkExcelLayout.isSelected());
			excelPanel.radioExcelNormal.setSelected(!excelPanel.chkExcelLayout.isSelected()&&!excelPanel.chkExcel2000.isSelected());
			excelPanel.radioExcel2000.setSelected(excelPanel.chkExcel2000.isSelected());

			// The panel follows this page's enabled state after loading.
			excelPanel.setEnabled(isEnabled());
	}

	/**
	 * Set enable or disable of panel.
	 * @param bEnabled	Enable/disable status of the panel.
	*/
	public void setEnabled(boolean bEnabled)
	{
	  super.setEnabled(bEnabled);
	  // Forwarded because JPanel.setEnabled does not propagate to children; setValues also
	  // re-applies this state after loading.
	  excelPanel.setEnabled(bEnabled);

	}

	public boolean hasEdited()
	{
      return false;
	}

  public void getValues(Hashtable hash)
  {
    // Single-argument overloads pass false and so use the unprefixed keys.
    getValues(hash,false);
  }

  public void setValues(Hashtable hash)
  {
    setValues(hash,false);
  }
}
