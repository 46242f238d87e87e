/*
 * Copies two XML-output settings, the only-data flag and the schema file path, both ways between
 * an embedded XmlPanel and a Hashtable. The boolean argument selects the prefixed key set, and the
 * one-argument overloads pass false.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.XmlPanel;

/**
 * Swing panel that copies the XML-output options between an XmlPanel and a Hashtable. Non-bursting
 * mode uses keys with the "jrs.nonbursting$" prefix.
 */
public class VersionXml
		extends JPanel implements ISubItem {
	/**
	 * Created in initLayout, before any getter or setter can use it.
	 */
	private XmlPanel xmlPanel = null;

	public VersionXml() {
		initLayout();
	}

	private void initLayout() {
		setLayout(null);

		xmlPanel = new XmlPanel();
		xmlPanel.setBounds(0, 0, 300, 220);
		this.add(xmlPanel);
	}
	
	/**
	 * The schema path is stored exactly as typed, including an empty string, and no key is ever
	 * removed. Does nothing on a null table.
	 */
	public void getValues(Hashtable ht, boolean nonBursting) {
		if (ht != null) {
			if(nonBursting){
				ht.put("jrs.nonbursting$jrs.version_is_only_data",
							   String.valueOf(xmlPanel.chkOnlyData.isSelected()));
				ht.put("jrs.nonbursting$jrs.version_xsdfile",
							   xmlPanel.tfSchemaFile.getText());
			} else{
				ht.put("jrs.version_is_only_data", String.valueOf(xmlPanel.chkOnlyData.isSelected()));
				ht.put("jrs.version_xsdfile", xmlPanel.tfSchemaFile.getText());
			}
		}
	}

	/**
	 * A missing only-data key loads as false.
	 */
	public void setValues(Hashtable ht, boolean nonBursting) {
		if (ht != null) {
			if(nonBursting){
				xmlPanel.chkOnlyData.setSelected(
								CSUtil.getBoolean((String) ht.get("jrs.nonbursting$jrs.version_is_only_data"), false));
				xmlPanel.tfSchemaFile.setText(
								(String) ht.get("jrs.nonbursting$jrs.version_xsdfile"));
			} else{
				xmlPanel.chkOnlyData.setSelected(CSUtil.getBoolean((String) ht.get("jrs.version_is_only_data"), false));
				xmlPanel.tfSchemaFile.setText((String) ht.get("jrs.version_xsdfile"));
			}
		}
	}

	/**
	 * Forwards the state, because a Swing container's enabled flag does not reach its children.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		xmlPanel.setEnabled(enabled);
	}

	/**
	 * Always false; this panel never reports edits.
	 */
	public boolean hasEdited() {
		return false;
	}

	/**
	 * Always reads and writes the unprefixed, bursting keys.
	 */
	public void getValues(Hashtable ht){
		getValues(ht, false);
	}

	public void setValues(Hashtable ht){
		setValues(ht, false);
	}
}
