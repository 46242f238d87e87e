/*
 * Copies a schedule's text-output settings both ways between the widgets of an embedded TextPanel
 * and a Hashtable of string properties. getValues reads the widgets and writes "true"/"false"
 * flags or numbers as strings. setValues parses the table back into selections and texts, and then
 * sets which widgets are enabled for the chosen mode. The boolean argument picks one of two
 * parallel key sets that differ only by prefix, and the one-argument overloads pass false.
 * Delimiter options are written only for structured output, and density values are kept only when
 * positive.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.TextPanel;

/**
 * Swing panel that copies the text-output options of a schedule between a TextPanel and a
 * Hashtable of string properties. Non-bursting mode uses the same keys with the
 * "jrs.nonbursting$" prefix.
 */
public class VersionText
		extends JPanel implements ISubItem {
	/**
	 * Built once by initLayout; every other method reads or writes its widgets, so it must exist
	 * before getValues or setValues runs.
	 */
	private TextPanel textPanel = null;

	public VersionText() {
		initLayout();
	}

	private void initLayout() {
		// Absolute positioning, so the child panel is placed only by the fixed bounds set below.
		setLayout(null);

		textPanel = new TextPanel();
		textPanel.setBounds(0, 0, 320, 220);
		// These two are preselected so that a panel which never received setValues still reports
		// Windows line ends and header/footer as "true" from getValues.
		textPanel.chkWndEofStyle.setSelected(true);
		textPanel.chkHeadFoot.setSelected(true);
		this.add(textPanel);
	}

	/**
	 * Does nothing when ht is null; keys that this method does not write are left in the table as
	 * they are.
	 */
	public void getValues(Hashtable ht, boolean nonBursting) {
		if (ht != null) {
			if(nonBursting){
				// text
				ht.put("jrs.nonbursting$jrs.version_is_normal_text",
							   String.valueOf(textPanel.rbNormalText.isSelected()));
				// Quote, repeat, tab, CSV and delimiter keys are written only for structured
				// output; in normal-text mode any earlier values of those keys stay in the table
				// untouched.
				if (!textPanel.rbNormalText.isSelected()) {
					// 是否带有引号
					ht.put("jrs.nonbursting$jrs.version_is_quotemark",
								   String.valueOf(textPanel.chkIsQuoteMark.isSelected()));
					ht.put("jrs.nonbursting$jrs.is_repeat", String.valueOf(textPanel.chkRepeatLast.isSelected()));
					ht.put("jrs.nonbursting$jrs.version_is_tab",
								   String.valueOf(textPanel.rbTabDelimited.isSelected()));
					ht.put("jrs.nonbursting$jrs.version_is_csv",
								   String.valueOf(textPanel.rbIsCsv.isSelected()));
					int i = CSUtil.parseInt(textPanel.tfDelimiter.getText());
					// Only a positive delimiter is stored; zero or less removes the key so an old
					// number is not kept.
					if (i > 0)
						ht.put("jrs.nonbursting$jrs.version_delimiter", String.valueOf(i));
					else
						ht.remove("jrs.nonbursting$jrs.version_delimiter");
				}
				ht.put("jrs.nonbursting$jrs.version_txt_compress",
							   String.valueOf(textPanel.chkCompress.isSelected()));
				ht.put("jrs.nonbursting$jrs.version_txt_windows",
							   String.valueOf(textPanel.chkWndEofStyle.isSelected()));
				ht.put("jrs.nonbursting$jrs.version_hasheadfoot",
							   String.valueOf(textPanel.chkHeadFoot.isSelected()));

				// Example: a parsed width of 12 stores "12", while 0 or the -1 fallback passed
				// here removes the key, so a non-positive density is never stored.
				int i = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
				if (i > 0)
					ht.put("jrs.nonbursting$jrs.version_char_width",
								   String.valueOf(i));
				else
					ht.remove("jrs.nonbursting$jrs.version_char_width");
				i = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
				if (i > 0)
					ht.put("jrs.nonbursting$jrs.version_char_height", String.valueOf(i));
				else
					ht.remove("jrs.nonbursting$jrs.version_char_height");
			} else{
				// text
				ht.put("jrs.version_is_normal_text",
							   String.valueOf(textPanel.rbNormalText.isSelected()));
				// Same rules as the non-bursting branch, but with unprefixed keys.
				if (!textPanel.rbNormalText.isSelected()) {
					// 是否带有引号
					ht.put("jrs.version_is_quotemark",
								   String.valueOf(textPanel.chkIsQuoteMark.isSelected()));
					ht.put("jrs.is_repeat", String.valueOf(textPanel.chkRepeatLast.isSelected()));
					ht.put("jrs.version_is_tab", String.valueOf(textPanel.rbTabDelimited.isSelected()));
					ht.put("jrs.version_is_csv", String.valueOf(textPanel.rbIsCsv.isSelected()));
					int i = CSUtil.parseInt(textPanel.tfDelimiter.getText());
					if (i > 0)
						ht.put("jrs.version_delimiter", String.valueOf(i));
					else
						ht.remove("jrs.version_delimiter");
				}
				ht.put("jrs.version_txt_compress",
							   String.valueOf(textPanel.chkCompress.isSelected()));
				ht.put("jrs.version_txt_windows",
							   String.valueOf(textPanel.chkWndEofStyle.isSelected()));
				ht.put("jrs.version_hasheadfoot",
							   String.valueOf(textPanel.chkHeadFoot.isSelected()));

				int i = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
				if (i > 0)
					ht.put("jrs.version_char_width", String.valueOf(i));
				else
					ht.remove("jrs.version_char_width");
				i = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
				if (i > 0)
					ht.put("jrs.version_char_height", String.valueOf(i));
				else
					ht.remove("jrs.version_char_height");
			}
		}
	}

	/**
	 * Loads the values first and then sets enabled states from the mode. A missing normal-text key
	 * or header/footer key counts as true, and every other missing flag counts as false.
	 */
	public void setValues(Hashtable ht, boolean nonBursting) {
		if (ht != null) {
			if(nonBursting){
				boolean normalText = CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_is_normal_text"), true);
				textPanel.rbNormalText.setSelected(normalText);
				textPanel.rbStandarDataFormat.setSelected(!normalText);
				// Delimited settings load only when normal text is off; otherwise those widgets
				// keep whatever they showed before.
				if (!normalText) {
					textPanel.chkIsQuoteMark.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_is_quotemark"), false));
					textPanel.chkRepeatLast.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.is_repeat"), false));
					textPanel.tfDelimiter.setText((String) ht.get("jrs.nonbursting$jrs.version_delimiter"));

					// The delimiter option is selected first and the tab and CSV flags are applied
					// after it, and the enable step below reads its state only after all three are
					// set.
					textPanel.rbDelimiter.setSelected(true);
					textPanel.rbTabDelimited.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_is_tab"), false));
					textPanel.rbIsCsv.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_is_csv"), false));
				}
				// Normal text enables the density fields and disables the delimited controls, and
				// structured output does the reverse. Header/footer is enabled only for structured
				// output, though its value is loaded in both modes.
				textPanel.chkHeadFoot.setEnabled(!normalText);
				textPanel.chkIsQuoteMark.setEnabled(!normalText);
				textPanel.rbDelimiter.setEnabled(!normalText);
				textPanel.tfDelimiter.setEnabled(!normalText && textPanel.rbDelimiter.isSelected());
				textPanel.rbTabDelimited.setEnabled(!normalText);
				textPanel.rbIsCsv.setEnabled(!normalText);

				textPanel.labHDensity.setEnabled(normalText);
				textPanel.tfHDensity.setEnabled(normalText);
				textPanel.labVDensity.setEnabled(normalText);
				textPanel.tfVDensity.setEnabled(normalText);

				textPanel.chkCompress.setSelected(
								CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_txt_compress"), false));
				// Densities load in both modes, so the stored values are already shown when the
				// user switches to normal text.
				textPanel.tfHDensity.setText((String) ht.get("jrs.nonbursting$jrs.version_char_width"));
				textPanel.tfVDensity.setText((String) ht.get("jrs.nonbursting$jrs.version_char_height"));
				textPanel.chkWndEofStyle.setSelected(
								CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_txt_windows"), false));
				textPanel.chkHeadFoot.setSelected(
								CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_hasheadfoot"), true));
			}else{
				// Same steps as the branch above, using the unprefixed keys.
				boolean normalText = CSUtil.getBoolean((String) ht.get("jrs.version_is_normal_text"), true);
				textPanel.rbNormalText.setSelected(normalText);
				textPanel.rbStandarDataFormat.setSelected(!normalText);
				if (!normalText) {
					textPanel.chkIsQuoteMark.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.version_is_quotemark"), false));
					textPanel.chkRepeatLast.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.is_repeat"), false));
					textPanel.tfDelimiter.setText((String) ht.get("jrs.version_delimiter"));

					textPanel.rbDelimiter.setSelected(true);
					textPanel.rbTabDelimited.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.version_is_tab"), false));
					textPanel.rbIsCsv.setSelected(
									CSUtil.getBoolean((String) ht.get("jrs.version_is_csv"), false));
				}
				textPanel.chkHeadFoot.setEnabled(!normalText);
				textPanel.chkIsQuoteMark.setEnabled(!normalText);
				textPanel.rbDelimiter.setEnabled(!normalText);
				textPanel.tfDelimiter.setEnabled(!normalText && textPanel.rbDelimiter.isSelected());
				textPanel.rbTabDelimited.setEnabled(!normalText);
				textPanel.rbIsCsv.setEnabled(!normalText);

				textPanel.labHDensity.setEnabled(normalText);
				textPanel.tfHDensity.setEnabled(normalText);
				textPanel.labVDensity.setEnabled(normalText);
				textPanel.tfVDensity.setEnabled(normalText);

				textPanel.chkCompress.setSelected(CSUtil.getBoolean((String) ht.get("jrs.version_txt_compress"), false));
				textPanel.tfHDensity.setText((String) ht.get("jrs.version_char_width"));
				textPanel.tfVDensity.setText((String) ht.get("jrs.version_char_height"));
				textPanel.chkWndEofStyle.setSelected(
								CSUtil.getBoolean((String) ht.get("jrs.version_txt_windows"), false));
				textPanel.chkHeadFoot.setSelected(CSUtil.getBoolean((String) ht.get("jrs.version_hasheadfoot"), true));
			}
		}
	}

	/**
	 * Forwards the state to the child panel, because disabling a Swing container does not disable
	 * the components inside it.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textPanel.setEnabled(enabled);
	}

	/**
	 * Always false, so a caller that checks this never sees the panel as changed.
	 */
	public boolean hasEdited() {
		return false;
	}

	/**
	 * The single-argument forms always use the unprefixed, bursting keys.
	 */
	public void getValues(Hashtable ht){
		getValues(ht, false);
	}

	public void setValues(Hashtable ht){
		setValues(ht, false);
	}
}
