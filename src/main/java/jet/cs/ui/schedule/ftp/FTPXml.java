/*
 * Edits the FTP file name, an only-data flag and a schema file path for XML output, and copies
 * them to and from a string-valued Hashtable. getValues writes widget state and setValues reads it
 * back, each choosing prefixed or plain keys through isNonbursting. The one-argument overloads use
 * plain keys.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.XmlPanel;

public class FTPXml extends JPanel implements ISubItem
{
    private XmlPanel xmlPanel = null;
    private JLabel fileNameLabel = new JLabel( "File Name:" );
    private JTextField fileNameField = new JTextField();

    public FTPXml()
    {
        init();
    }

    private void init()
    {
        // Fixed bounds: label (x 0–100) and field (x 100–300) share the 20-pixel top row, and the
        // XML panel sits below from y 25.
        setLayout( null );

        fileNameLabel.setBounds( 0, 0, 100, 20 );
        fileNameField.setBounds( 100, 0, 200, 20 );
        xmlPanel = new XmlPanel();
        xmlPanel.setBounds( 0, 25, 300, 200 );

        add( fileNameLabel );
        add( fileNameField );
        add( xmlPanel );
    }

    /**
     * isNonbursting adds the "jrs.nonbursting$" prefix to each key; a null table is ignored.
     */
    public void getValues(Hashtable h, boolean isNonbursting)
    {
        if (h == null)
        {
            return;
        }
        if ( isNonbursting)
        {
            h.put( "jrs.nonbursting$" + "jrs.ftpXmlFn", fileNameField.getText() );
            h.put( "jrs.nonbursting$" + "jrs.ftpXmlIOD", String.valueOf( xmlPanel.chkOnlyData.isSelected() ) );
            // The schema path is stored as typed, empty text included, while the only-data flag is
            // stored as "true" or "false".
            h.put( "jrs.nonbursting$" + "jrs.ftpXmlXsd", xmlPanel.tfSchemaFile.getText() );
        }
        else
        {
            h.put( "jrs.ftpXmlFn", fileNameField.getText() );
            h.put( "jrs.ftpXmlIOD", String.valueOf( xmlPanel.chkOnlyData.isSelected() ) );
            h.put( "jrs.ftpXmlXsd", xmlPanel.tfSchemaFile.getText() );
        }
    }

    public void setValues(Hashtable h, boolean isNonbursting)
    {
        // Reads the keys getValues writes. A missing only-data flag falls back to false, and a
        // missing text key passes null to setText.
        if (h == null)
        {
            return;
        }
        if ( isNonbursting)
        {
            fileNameField.setText( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpXmlFn" ) );
            xmlPanel.chkOnlyData.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpXmlIOD" ), false ) );
            xmlPanel.tfSchemaFile.setText( ( String )h.get( "jrs.nonbursting$" + "jrs.ftpXmlXsd" ) );
        }
        else
        {
            fileNameField.setText( ( String )h.get( "jrs.ftpXmlFn" ) );
            xmlPanel.chkOnlyData.setSelected( CSUtil.getBoolean( ( String )h.get( "jrs.ftpXmlIOD" ), false ) );
            xmlPanel.tfSchemaFile.setText( ( String )h.get( "jrs.ftpXmlXsd" ) );
        }
    }

    public void setEnabled( boolean enabled )
    {
        // The children are switched one by one, because disabling the JPanel does not disable its
        // children.
        super.setEnabled( enabled );

        fileNameLabel.setEnabled( enabled );
        fileNameField.setEnabled( enabled );
        xmlPanel.setEnabled( enabled );
    }

	/**
	 * Always reports no edits.
	 */
	public boolean hasEdited() {
		return false;
	}

	public void getValues(Hashtable h) {
		getValues( h, false );
	}

	public void setValues(Hashtable h) {
		setValues( h, false );
	}
}
