/*
 * Edits the Excel attachment settings of a scheduled mail task: a file-name field above an
 * embedded ExcelPanel whose controls are read and written directly. getValues copies the on-screen
 * state into a Hashtable of string properties, and setValues loads it back. Both use the same key
 * names, prefixed with "jrs.nonbursting$" when the non-bursting flag is set, while the
 * one-argument forms use the plain keys. setEnabled passes the enabled state to every child, and
 * setValues reapplies the current enabled state to the Excel panel after loading.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ExcelPanel;
import jet.cs.ui.schedule.ISubItem;

public class MailExcel extends JPanel implements ISubItem
{
	/**
	 * Created in initPanel, which the constructor calls, so every method below can assume this is
	 * non-null.
	 */
	private ExcelPanel excelPanel = null;
	private JLabel lblFileName = new JLabel("File Name:");
	private JTextField tfFileName = new JTextField();
	public MailExcel()
	{
		initPanel();
	}
	private void initPanel()
	{
		// With a null layout, each child relies on the absolute bounds set below; the Excel panel
		// starts at y 25, just under the 20-pixel-high file-name row.
		setLayout(null);
		//File Name:
		lblFileName.setBounds(0,0,80,20);
		add(lblFileName);
		tfFileName.setBounds(80,0,300,20);
		add(tfFileName);
		excelPanel = new ExcelPanel();
		excelPanel.setBounds(0,25,380,240);
		add(excelPanel);
	}
	// ISubItem methods
	public void getValues(java.util.Hashtable prop,boolean isNonBursting)
	{
		// A null table is ignored. Each value is stored as a string: combo boxes as their selected
		// index (the second entry becomes "1") and check boxes as "true" or "false".
		if(prop != null)
		{
			if(isNonBursting)
			{
				prop.put("jrs.nonbursting$jrs.mail_excel_file",tfFileName.getText());
				prop.put("jrs.nonbursting$jrs.mail_excel_format",String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
				prop.put("jrs.nonbursting$jrs.mail_excel_wordwrap",String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
				prop.put("jrs.nonbursting$jrs.mail_excel2000",String.valueOf(excelPanel.chkExcel2000.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_has_shapes",String.valueOf(excelPanel.chkHasShapes.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_excel_advanced",String.valueOf(excelPanel.chkAdvanced.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_excel_layout",String.valueOf(excelPanel.chkExcelLayout.isSelected()));
				prop.put("jrs.nonbursting$jrs.mail_print_header",String.valueOf(excelPanel.tfPrintHeader.getText()));
				prop.put("jrs.nonbursting$jrs.mail_print_footer",String.valueOf(excelPanel.tfPrintFooter.getText()));
				prop.put("jrs.nonbursting$jrs.print_gridlines",String.valueOf(excelPanel.chkHasGridlines.isSelected()));
			}
			else
			{
				// These keys must stay identical to the ones read in setValues, or saved settings
				// will not load back into the controls.
				prop.put("jrs.mail_excel_file",tfFileName.getText());
				prop.put("jrs.mail_excel_format",String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
				prop.put("jrs.mail_excel_wordwrap",String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
				prop.put("jrs.mail_excel2000",String.valueOf(excelPanel.chkExcel2000.isSelected()));
				prop.put("jrs.mail_has_shapes",String.valueOf(excelPanel.chkHasShapes.isSelected()));
				prop.put("jrs.mail_excel_advanced",String.valueOf(excelPanel.chkAdvanced.isSelected()));
				prop.put("jrs.mail_excel_layout",String.valueOf(excelPanel.chkExcelLayout.isSelected()));
				prop.put("jrs.mail_print_header",String.valueOf(excelPanel.tfPrintHeader.getText()));
				prop.put("jrs.mail_print_footer",String.valueOf(excelPanel.tfPrintFooter.getText()));
				prop.put("jrs.print_gridlines",String.valueOf(excelPanel.chkHasGridlines.isSelected()));
			}
		}
	}
	/**
	 * Each key is read as a string, possibly null when absent, and handed to CSUtil with a
	 * fallback: 1 for the format index, 0 for word wrap, true for the layout box and false for the
	 * other check boxes.
	 */
	public void setValues(java.util.Hashtable prop,boolean isNonBursting)
	{
		if(prop != null)
		{
			if(isNonBursting)
			{
				
				tfFileName.setText((String)prop.get("jrs.nonbursting$jrs.mail_excel_file"));
				int temp =	 CSUtil.parseInt((String)prop.get("jrs.nonbursting$jrs.mail_excel_format"),1);
				excelPanel.cbbExcelVersion.setSelectedIndex(temp);
				temp = CSUtil.parseInt((String)prop.get("jrs.nonbursting$jrs.mail_excel_wordwrap"),0);
				excelPanel.cbbWordWrap.setSelectedIndex(temp);
				excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_excel2000"),false));
				excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_has_shapes"),false));
				excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_excel_layout"),true));
				excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.mail_excel_advanced"),false));
				excelPanel.tfPrintHeader.setText((String)prop.get("jrs.nonbursting$jrs.mail_print_header"));
				excelPanel.tfPrintFooter.setText((String)prop.get("jrs.nonbursting$jrs.mail_print_footer"));
				excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)prop.get("jrs.nonbursting$jrs.print_gridlines"),false));
			}
			else
			{
				tfFileName.setText((String)prop.get("jrs.mail_excel_file"));
				int temp =	 CSUtil.parseInt((String)prop.get("jrs.mail_excel_format"),1);
				excelPanel.cbbExcelVersion.setSelectedIndex(temp);
				temp = CSUtil.parseInt((String)prop.get("jrs.mail_excel_wordwrap"),0);
				excelPanel.cbbWordWrap.setSelectedIndex(temp);
				excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_excel2000"),false));
				excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_has_shapes"),false));
				excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_excel_layout"),true));
				excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)prop.get("jrs.mail_excel_advanced"),false));
				excelPanel.tfPrintHeader.setText((String)prop.get("jrs.mail_print_header"));
				excelPanel.tfPrintFooter.setText((String)prop.get("jrs.mail_print_footer"));
				excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)prop.get("jrs.print_gridlines"),false));
			}
			// The three radio buttons are derived from the two check boxes rather than stored.
			// With layout ticked and Excel 2000 unticked, only the layout radio is selected; with
			// both unticked, only the normal radio is selected.
			excelPanel.radioExcelLayout.setSelected(excelPanel.chkExcelLayout.isSelected());
			excelPanel.radioExcelNormal.setSelected(!excelPanel.chkExcelLayout.isSelected() && !excelPanel.chkExcel2000.isSelected());
			excelPanel.radioExcel2000.setSelected(excelPanel.chkExcel2000.isSelected());
			// The Excel panel follows this panel's enabled state after loading.
			excelPanel.setEnabled(isEnabled());
		}
	}
	/**
	 * Short forms for callers with no bursting distinction; they always use the keys without the
	 * non-bursting prefix.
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
	 * Swing does not pass a container's enabled state on to its children, so each one is set
	 * explicitly here.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		lblFileName.setEnabled(enabled);
		tfFileName.setEnabled(enabled);
		excelPanel.setEnabled(enabled);
	}
	/**
	 * Always reports no edits, whatever the controls hold.
	 */
	public boolean hasEdited()
	{
		return false;
	}
}
