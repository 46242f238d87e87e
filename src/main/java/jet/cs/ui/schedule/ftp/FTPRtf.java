/*
 * Edits the FTP file name and two RTF option checkboxes, and copies them to and from a settings
 * Hashtable of string values. init places the widgets with fixed bounds. getValues copies widget
 * state into the table and setValues copies it back, with isNonbursting choosing between prefixed
 * and plain keys. The one-argument ISubItem overloads pass false, so they use the plain keys.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.RtfPanel;

public class FTPRtf extends JPanel implements ISubItem
{
    private RtfPanel rtfPanel = null;
    private JLabel fileNameLabel = new JLabel( "File Name:" );
    private JTextField fileNameField = new JTextField();

    public FTPRtf()
    {
        init();
    }

    private void init()
    {
        // With no layout manager each child needs explicit bounds: label (x 0–100) and field (x
        // 100–300) share a 20-pixel row, and the RTF panel starts at y 25, leaving a 5-pixel gap.
        setLayout( null );

        fileNameLabel.setBounds( 0, 0, 100, 20 );
        fileNameField.setBounds( 100, 0, 200, 20 );
        rtfPanel = new RtfPanel();
        rtfPanel.setBounds( 0, 25, 300, 200 );

        add( fileNameLabel );
        add( fileNameField );
        add( rtfPanel );
    }

    /**
     * With isNonbursting every key gets the "jrs.nonbursting$" prefix, so non-bursting and bursting
     * settings can share one table without clashing; a null table is ignored.
     */
    public void getValues(Hashtable h, boolean isNonbursting)
    {
        if (h == null)
        {
            return;
        }
        if ( isNonbursting)
        {
            h.put( "jrs.nonbursting$" + "jrs.ftpRtfFn", fileNameField.getText() );
            // Checkbox states go in as the strings "true" or "false" through String.valueOf, and
            // setValues parses that form back.
            h.put( "jrs.nonbursting$" + "jrs.ftpRtfNoM", String.valueOf( rtfPanel.chkNoMargin.isSelected() ) );
            h.put( "jrs.nonbursting$" + "jrs.ftpRtfBE", String.valueOf( rtfPanel.chkBestEdit.isSelected() ) );
        }
        else
        {
            h.put( "jrs.ftpRtfFn", fileNameField.getText() );
            h.put( "jrs.ftpRtfNoM", String.valueOf( rtfPanel.chkNoMargin.isSelected() ) );
            h.put( "jrs.ftpRtfBE", String.valueOf( rtfPanel.chkBestEdit.isSelected() ) );
        }
    }

    /**
     * Must read the same keys getValues writes, prefixed when isNonbursting is set; a missing flag falls
     * back to false.
     */
    public void setValues(Hashtable h, boolean isNonbursting)
    {
        if (h == null)
        {
            return;
        }
        if ( isNonbursting)
        {
            fileNameField.setText( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpRtfFn" ) );
            rtfPanel.chkNoMargin.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpRtfNoM" ), false ) );
            rtfPanel.chkBestEdit.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpRtfBE" ), false ) );
        }
        else
        {
            fileNameField.setText( ( String )h.get( "jrs.ftpRtfFn" ) );
            rtfPanel.chkNoMargin.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.ftpRtfNoM" ), false ) );
            rtfPanel.chkBestEdit.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.ftpRtfBE" ), false ) );
        }
    }

    public void setEnabled( boolean enabled )
    {
        // JPanel.setEnabled alone does not disable child components, so the label, field and RTF
        // panel are each switched explicitly.
        super.setEnabled( enabled );

        fileNameLabel.setEnabled( enabled );
        fileNameField.setEnabled( enabled );
        rtfPanel.setEnabled( enabled );
    }

	/**
	 * Always reports no edits, whatever the fields hold.
	 */
	public boolean hasEdited() {
		return false;
	}

	/**
	 * The ISubItem form writes plain keys, the same as passing isNonbursting as false.
	 */
	public void getValues(Hashtable h) {
		getValues( h, false );
	}

	public void setValues(Hashtable h) {
		setValues( h, false );
	}
}
