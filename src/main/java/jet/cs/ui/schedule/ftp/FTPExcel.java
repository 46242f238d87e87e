/*
 * Swing panel that edits the file name and Excel export options for an FTP schedule target, and
 * moves them to and from a string-keyed Hashtable. The options themselves live in an embedded
 * ExcelPanel whose public controls this class reads and writes directly. getValues writes each
 * control's state as a string, and setValues parses those strings back with defaults for absent
 * keys. The withDefPrefix flag selects one of two key sets: each key either carries the
 * "jrs.nonbursting$" prefix or does not, so reading and writing must use the same flag to
 * round-trip.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ExcelPanel;
import jet.cs.ui.schedule.ISubItem;

public class FTPExcel extends JPanel implements ISubItem {
	
	private ExcelPanel excelPanel = null;
	private JLabel fileNameLabel = new JLabel("File Name:");
	private JTextField fileNameField = new JTextField();
	
	public FTPExcel () {
		super();
		initComponents();
	}
	
	/**
	 * Uses absolute positioning: the 80-pixel label is followed by the field starting at x=80, and
	 * the options panel starts at y=25, just below that 20-pixel-high row.
	 */
	private void initComponents () {
		setLayout(null);
		fileNameLabel.setBounds(0, 0, 80, 20); 
		fileNameField.setBounds(80, 0, 300, 20);
		excelPanel = new ExcelPanel();
		excelPanel.setBounds(0, 25, 380, 240);
		add(fileNameLabel);
		add(fileNameField);
		add(excelPanel);
	}

	/**
	 * Does nothing on a null table; otherwise puts ten entries, replacing any existing values
	 * under the same keys.
	 */
	public void getValues(Hashtable table, boolean withDefPrefix) {
		if (table != null) {
			// Both branches write the same controls in the same order and differ only in the key
			// prefix, so a key added to one branch must be added to the other.
			if (withDefPrefix) {
				table.put("jrs.nonbursting$jrs.ftpExlFn", fileNameField.getText());
				// Combo boxes are stored by selected index (for example "0" or "1"), not by item
				// text, so reordering the combo items changes what saved values mean.
				table.put("jrs.nonbursting$jrs.ftp_excel_format", String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
				table.put("jrs.nonbursting$jrs.ftpExlWW", String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
				table.put("jrs.nonbursting$jrs.ftpExl2k", String.valueOf(excelPanel.chkExcel2000.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpExlHS", String.valueOf(excelPanel.chkHasShapes.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpExlAdv", String.valueOf(excelPanel.chkAdvanced.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpExlLyt", String.valueOf(excelPanel.chkExcelLayout.isSelected()));
				table.put("jrs.nonbursting$jrs.ftpExlPrH", String.valueOf(excelPanel.tfPrintHeader.getText()));
				table.put("jrs.nonbursting$jrs.ftpExlPrF", String.valueOf(excelPanel.tfPrintFooter.getText()));
				table.put("jrs.nonbursting$jrs.print_gridlines", String.valueOf(excelPanel.chkHasGridlines.isSelected()));
			} else {
				table.put("jrs.ftpExlFn", fileNameField.getText());
				table.put("jrs.ftp_excel_format", String.valueOf(excelPanel.cbbExcelVersion.getSelectedIndex()));
				table.put("jrs.ftpExlWW", String.valueOf(excelPanel.cbbWordWrap.getSelectedIndex()));
				table.put("jrs.ftpExl2k", String.valueOf(excelPanel.chkExcel2000.isSelected()));
				table.put("jrs.ftpExlHS", String.valueOf(excelPanel.chkHasShapes.isSelected()));
				table.put("jrs.ftpExlAdv", String.valueOf(excelPanel.chkAdvanced.isSelected()));
				table.put("jrs.ftpExlLyt", String.valueOf(excelPanel.chkExcelLayout.isSelected()));
				table.put("jrs.ftpExlPrH", String.valueOf(excelPanel.tfPrintHeader.getText()));
				table.put("jrs.ftpExlPrF", String.valueOf(excelPanel.tfPrintFooter.getText()));
				table.put("jrs.print_gridlines", String.valueOf(excelPanel.chkHasGridlines.isSelected()));
			}
		}
	}
	
	/**
	 * Always reports no edits.
	 */
	public boolean hasEdited () {
		return false;
	}

	public void getValues(Hashtable table) {
		getValues(table, false);
	}
	
	/**
	 * Does nothing on a null table; keys that are absent fall back to the defaults passed to
	 * CSUtil.
	 */
	public void setValues(Hashtable table, boolean withDefPrefix) {
		if (table != null) {
			int f_fmt;
			if (withDefPrefix) {
				fileNameField.setText((String)table.get("jrs.nonbursting$jrs.ftpExlFn"));
				// A missing format key selects index 1 of the Excel version combo, while a missing
				// word-wrap key selects index 0.
				f_fmt = CSUtil.parseInt((String)table.get("jrs.nonbursting$jrs.ftp_excel_format"), 1);
				excelPanel.cbbExcelVersion.setSelectedIndex(f_fmt);
				f_fmt = CSUtil.parseInt((String)table.get("jrs.nonbursting$jrs.ftpExlWW"), 0);
				excelPanel.cbbWordWrap.setSelectedIndex(f_fmt);
				excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpExl2k"), false));
				excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpExlHS"), false));
				// Unlike the other check boxes, the layout option defaults to true when its key is
				// absent.
				excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpExlLyt"), true));
				excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.ftpExlAdv"), false));
				excelPanel.tfPrintHeader.setText((String)table.get("jrs.nonbursting$jrs.ftpExlPrH"));
				excelPanel.tfPrintFooter.setText((String)table.get("jrs.nonbursting$jrs.ftpExlPrF"));
				excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)table.get("jrs.nonbursting$jrs.print_gridlines"), false));
			} else {
				fileNameField.setText((String)table.get("jrs.ftpExlFn"));
				f_fmt = CSUtil.parseInt((String)table.get("jrs.ftp_excel_format"), 1);
				excelPanel.cbbExcelVersion.setSelectedIndex(f_fmt);
				f_fmt = CSUtil.parseInt((String)table.get("jrs.ftpExlWW"), 0);
				excelPanel.cbbWordWrap.setSelectedIndex(f_fmt);
				excelPanel.chkExcel2000.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpExl2k"), false));
				excelPanel.chkHasShapes.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpExlHS"), false));
				excelPanel.chkExcelLayout.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpExlLyt"), true));
				excelPanel.chkAdvanced.setSelected(CSUtil.getBoolean((String)table.get("jrs.ftpExlAdv"), false));
				excelPanel.tfPrintHeader.setText((String)table.get("jrs.ftpExlPrH"));
				excelPanel.tfPrintFooter.setText((String)table.get("jrs.ftpExlPrF"));
				excelPanel.chkHasGridlines.setSelected(CSUtil.getBoolean((String)table.get("jrs.print_gridlines"), false));
			}
			// The radio buttons are derived from the check boxes rather than stored. With layout
			// true and 2000 false, only the layout radio is selected; with both false, the normal
			// radio is selected; with 2000 true and layout false, only the 2000 radio is selected.
			excelPanel.radioExcelLayout.setSelected(excelPanel.chkExcelLayout.isSelected());
			excelPanel.radioExcelNormal.setSelected(!excelPanel.chkExcelLayout.isSelected() && !excelPanel.chkExcel2000.isSelected());
			excelPanel.radioExcel2000.setSelected(excelPanel.chkExcel2000.isSelected());
			// The Excel options follow this panel's enabled state after loading.
			excelPanel.setEnabled(isEnabled());
		}
	}
	
	public void setValues(Hashtable table) {
		setValues(table, false);
	}
	
	/**
	 * Propagates the enabled state to the label, the field and the whole options panel so they can
	 * be switched together.
	 */
	public void setEnabled(boolean flag) {
		super.setEnabled(flag);
		fileNameLabel.setEnabled(flag);
		fileNameField.setEnabled(flag);
		excelPanel.setEnabled(flag);
	}
}
