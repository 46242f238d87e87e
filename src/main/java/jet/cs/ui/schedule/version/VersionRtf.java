/*
 * Swing panel wrapping an RtfPanel and moving its two checkboxes, no margin and best editing, to
 * and from a Hashtable as "true" or "false" strings. When nonBursting is true it selects keys
 * prefixed with "jrs.nonbursting$", and the one-argument overloads use the unprefixed keys. For a
 * setting to round-trip, getValues and setValues must use the same key pair.
 */
package jet.cs.ui.schedule.version;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RtfPanel;

public class VersionRtf extends JPanel implements ISubItem 
{
	private RtfPanel rtfPanel = null;

	public VersionRtf()
	{
		super();
		initialize();
	}
	
	private void initialize()
	{
		// With a null layout, the 300 by 220 bounds alone place the inner panel.
		this.setLayout(null);
		rtfPanel = new RtfPanel();				
		rtfPanel.setBounds(0,0,300,220);
		this.add(rtfPanel);
	}

	public boolean hasEdited()
	{
		return false;
	}
	
	/**
	 * Returns without writing when values is null.
	 */
	public void getValues(Hashtable values , boolean nonBursting)
	{
		if(values == null)
			return;
		if(nonBursting)
		{
			values.put("jrs.nonbursting$jrs.version_no_margin_rtf",String.valueOf(rtfPanel.chkNoMargin.isSelected()));
			
			values.put("jrs.nonbursting$jrs.version_best_editing_rtf",String.valueOf(rtfPanel.chkBestEdit.isSelected()));
		}
		else
		{
			values.put("jrs.version_no_margin_rtf",String.valueOf(rtfPanel.chkNoMargin.isSelected()));
			
			values.put("jrs.version_best_editing_rtf",String.valueOf(rtfPanel.chkBestEdit.isSelected()));
		}		
	}

	public void getValues(Hashtable values)
	{
		getValues(values,false);
	}

	/**
	 * Each box is read with false as the fallback, so it is unchecked when its key is absent.
	 */
	public void setValues(Hashtable values, boolean nonBursting)
	{
		if(values == null)
			return;
		if(nonBursting)
		{
			rtfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_no_margin_rtf"),false));
		
			rtfPanel.chkBestEdit.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_best_editing_rtf"),false));
		}
		else
		{
			rtfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_no_margin_rtf"),false));
		
			rtfPanel.chkBestEdit.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_best_editing_rtf"),false));
		}
	}
	
	public void setValues(Hashtable values)
	{
		setValues(values,false);
	}		

	/**
	 * Disabling a JPanel does not reach its children, so the wrapped panel is switched explicitly.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		rtfPanel.setEnabled(b);
	}	
}
