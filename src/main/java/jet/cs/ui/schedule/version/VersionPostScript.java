/*
 * Swing panel wrapping a PostScriptPanel whose single no-margin checkbox is saved to and restored
 * from a Hashtable as "true" or "false". The nonBursting flag picks the
 * "jrs.nonbursting$"-prefixed key over the plain one.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PostScriptPanel;

public class VersionPostScript extends JPanel implements ISubItem 
{
	private PostScriptPanel postScriptPanel = null;

	public VersionPostScript()
	{
		super();
		initialize();			
	}
	
	private void initialize()
	{
		this.setLayout(null);
		postScriptPanel = new PostScriptPanel();				
		postScriptPanel.setBounds(0,0,300,220);
		this.add(postScriptPanel);
	}

	public boolean hasEdited()
	{
		return false;
	}	
	
	/**
	 * A null map is ignored; otherwise exactly one key is written.
	 */
	public void getValues(Hashtable values, boolean nonBursting)
	{
		if(values==null)
			return;
		if(nonBursting)
			values.put("jrs.nonbursting$jrs.version_no_margin_ps",String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
		else
			values.put("jrs.version_no_margin_ps",String.valueOf(postScriptPanel.chkNoMargin.isSelected()));
	}
	
	public void getValues(Hashtable values)
	{
		getValues(values,false);
	}

	public void setValues(Hashtable values, boolean nonBursting)
	{
		if(values == null)
			return;
		// The box is read with false passed as the fallback, so it is unchecked when the key is
		// absent.
		if(nonBursting)
			postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_no_margin_ps"),false));
		else
			postScriptPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_no_margin_ps"),false));
	}
	
	public void setValues(Hashtable values)
	{
		setValues(values,false);
	}		

	/**
	 * Forwarded because disabling a JPanel does not disable its children.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		postScriptPanel.setEnabled(b);
	}	
}
