/*
 * Copies the plain-text mail options between a PlainTextPanel and a Hashtable of string settings.
 * getValues writes control states into the table and setValues loads table entries back into the
 * controls. A flag picks between keys prefixed with "jrs.nonbursting$" and the same keys without
 * the prefix. Both methods return at once on a null table.
 */
package jet.cs.ui.schedule.mail;

import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PlainTextPanel;

public class PlainTextMail extends JPanel implements ISubItem
{
  private PlainTextPanel plainTextPanel=null;


	public PlainTextMail()
	{
		super();
		initComponents();
	}


	private void initComponents()
	{
		setLayout(null);
		plainTextPanel=new PlainTextPanel();
		// The container has a null layout, so these explicit bounds are the child's only size;
		// without them it would stay zero by zero and not show.
		plainTextPanel.setBounds(0,0,300,200);
		this.add(plainTextPanel);

	}

	/**
	 * Get values from text panel.
	 * @param bNonBursting  true: non-bursting item; otherwise false.
	 */
	public void getValues(Hashtable hash,boolean bNonBursting)
	{
	  if(hash==null)
	    return;
	    
	  // Both branches run the same steps and differ only in the "jrs.nonbursting$" key prefix, so
	  // a change to one key must be repeated in the other branch and in setValues.
	  if(bNonBursting)
	  {
      // Only positive numbers are stored: text "80" puts "80", while "0", a negative number or the
      // -1 fallback passed to CSUtil.parseInt removes the key, so no earlier width is left behind.
      int width=CSUtil.parseInt( plainTextPanel.tfHDensity.getText(),-1 );
      if( width>0 ) 
        hash.put("jrs.nonbursting$jrs.plaintext_mail_char_width",String.valueOf(width) );
      else
        hash.remove("jrs.nonbursting$jrs.plaintext_mail_char_width");
      
      int height=CSUtil.parseInt( plainTextPanel.tfVDensity.getText(), -1 );
      if( height>0 )
        hash.put("jrs.nonbursting$jrs.plaintext_mail_char_height", String.valueOf(height) );
      else
        hash.remove("jrs.nonbursting$jrs.plaintext_mail_char_height");
        
      // These three check box states are always written as "true" or "false", so the keys exist
      // after every call with a non-null table.
      hash.put("jrs.nonbursting$jrs.plaintext_mail_txt_compress",String.valueOf( plainTextPanel.chkCompress.isSelected() ) );
      hash.put("jrs.nonbursting$jrs.plaintext_mail_hasheadfoot", String.valueOf( plainTextPanel.chkHeadFoot.isSelected() ) );
      hash.put("jrs.nonbursting$jrs.plaintext_mail_txt_windows", String.valueOf( plainTextPanel.chkWndEofStyle.isSelected() ) );        

	  }
	  else
	  {
	    int width=CSUtil.parseInt( plainTextPanel.tfHDensity.getText(), -1 );
	    if( width>0 )
	      hash.put( "jrs.plaintext_mail_char_width",String.valueOf(width) );
	    else
	      hash.remove( "jrs.plaintext_mail_char_width");
	    
	    int height=CSUtil.parseInt( plainTextPanel.tfVDensity.getText(), -1 );
	    if( height>0 )
	      hash.put( "jrs.plaintext_mail_char_height", String.valueOf(height) );
	    else
	      hash.remove("jrs.plaintext_mail_char_height" );
	    
	    hash.put("jrs.plaintext_mail_txt_compress", String.valueOf( plainTextPanel.chkCompress.isSelected() ) );
	    hash.put("jrs.plaintext_mail_hasheadfoot",String.valueOf( plainTextPanel.chkHeadFoot.isSelected() ) );
	    hash.put("jrs.plaintext_mail_txt_windows",String.valueOf( plainTextPanel.chkWndEofStyle.isSelected() ) );        
	    
	  }
	}

  /**
   * Set values to text panel.
   * @param bNonBursting  true: non-bursting item; otherwise false.
   */
	public void setValues(Hashtable hash,boolean bNonBursting)
	{
	  if(hash==null)
	    return;
	    
	  if(bNonBursting)
	  {
			plainTextPanel.tfVDensity.setText( (String)hash.get("jrs.nonbursting$jrs.plaintext_mail_char_height") );
			plainTextPanel.tfHDensity.setText( (String)hash.get("jrs.nonbursting$jrs.plaintext_mail_char_width") );
			// Missing entries take the default given to CSUtil.getBoolean: compression off, header
			// and footer on, Windows line endings on.
			plainTextPanel.chkCompress.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.nonbursting$jrs.plaintext_mail_txt_compress"),false) );
			plainTextPanel.chkHeadFoot.setSelected( CSUtil.getBoolean((String)hash.get("jrs.nonbursting$jrs.plaintext_mail_hasheadfoot"),true) );
			plainTextPanel.chkWndEofStyle.setSelected( CSUtil.getBoolean((String)hash.get("jrs.nonbursting$jrs.plaintext_mail_txt_windows"),true) );
			// The Unix control gets the opposite of the same flag, so an empty table selects the
			// Windows style and clears this one.
			plainTextPanel.rdUnixEofStyle.setSelected(! CSUtil.getBoolean((String)hash.get("jrs.nonbursting$jrs.plaintext_mail_txt_windows"),true) );


	  }
	  else
	  {
			plainTextPanel.tfVDensity.setText( (String)hash.get( "jrs.plaintext_mail_char_height" ) );
			plainTextPanel.tfHDensity.setText( (String)hash.get( "jrs.plaintext_mail_char_width" ) );
			plainTextPanel.chkCompress.setSelected(CSUtil.getBoolean( (String)hash.get("jrs.plaintext_mail_txt_compress"),false) );
			plainTextPanel.chkHeadFoot.setSelected( CSUtil.getBoolean((String)hash.get("jrs.plaintext_mail_hasheadfoot"),true) );
			plainTextPanel.chkWndEofStyle.setSelected( CSUtil.getBoolean((String)hash.get("jrs.plaintext_mail_txt_windows"),true) );
			plainTextPanel.rdUnixEofStyle.setSelected(! CSUtil.getBoolean((String)hash.get("jrs.plaintext_mail_txt_windows"),true) );

	  }
	}

	/**
	 * Set enable or disable of panel.
	 * @param bEnabled  Enable/disable status of the panel.
	 */
	public void setEnabled(boolean bEnabled)
	{
	  super.setEnabled(bEnabled);
    // JPanel.setEnabled does not reach child components, so the embedded panel is told directly.
    plainTextPanel.setEnabled(bEnabled);

	}

	public boolean hasEdited()
	{
      return false;
	}

  /**
   * Both single-argument overloads pass false, so they read and write only the unprefixed keys.
   */
  public void getValues(Hashtable hash)
  {
    getValues(hash,false);
  }

  public void setValues(Hashtable hash)
  {
    setValues(hash,false);
  }
}
