/*
 * Swing panel wrapping an RstPanel whose zip-result checkbox is stored in and read from a
 * Hashtable. It uses the "jrs.nonbursting$"-prefixed key when nonBursting is true and the plain
 * key otherwise, and the one-argument overloads use the plain key.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RstPanel;

public class VersionRst extends JPanel implements ISubItem 
{
	private RstPanel rstPanel = null;	

	public VersionRst()
	{
		super();
		initialize();
	}
			
	private void initialize()
	{
		this.setLayout(null);
		rstPanel = new RstPanel();
		rstPanel.setBounds(0,0,300,220);
		this.add(rstPanel);
	}
	
	public boolean hasEdited()
	{
		return false;
	}	
	
	/**
	 * Writes "true" or "false"; a null map is ignored.
	 */
	public void getValues(Hashtable values , boolean nonBursting)
	{
		if(values == null)
			return;		
		if(nonBursting)
			values.put("jrs.nonbursting$jrs.version_zip_result", String.valueOf(rstPanel.chkZipRst.isSelected()));		
		else
			values.put("jrs.version_zip_result", String.valueOf(rstPanel.chkZipRst.isSelected()));		
	}

	public void getValues(Hashtable values)
	{
		getValues(values,false);
	}	

	/**
	 * False is passed as the fallback for a missing key.
	 */
	public void setValues(Hashtable values, boolean nonBursting)
	{		
		if(values == null)
			return;		
		if(nonBursting)
			rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_zip_result"), false));
		else
			rstPanel.chkZipRst.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_zip_result"), false));
	}	

	public void setValues(Hashtable values)
	{
		setValues(values,false);
	}			
	/**
	 * The child panel is disabled explicitly because JPanel.setEnabled does not cascade.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		rstPanel.setEnabled(b);
	}	
}
