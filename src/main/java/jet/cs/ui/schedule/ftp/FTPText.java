/*
 * Edits FTP text output settings: the file name, and TextPanel's choice between normal text and a
 * delimited data format with its delimiter and quoting options, plus density, compression,
 * line-ending and header/footer flags. getValues writes widget state into a string-valued
 * Hashtable. setValues reads it back and also enables the controls that fit the chosen format.
 * Both take isNonbursting to pick prefixed or plain keys, and the one-argument overloads use plain
 * keys. Numeric settings are stored only when above zero; otherwise their key is removed.
 */
package jet.cs.ui.schedule.ftp;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.TextPanel;

/**
 * Panel holding the FTP file name and text output options; non-bursting settings use keys with
 * the "jrs.nonbursting$" prefix.
 */
public class FTPText extends JPanel implements ISubItem
{
    private TextPanel textPanel = null;
    private JLabel fileNameLabel = new JLabel( "File Name:" );
    private JTextField fileNameField = new JTextField();

    public FTPText()
    {
        init();
    }

    private void init()
    {
        // Fixed bounds: label x 0–100 and field x 100–300 on a 20-pixel row, with the text panel
        // from y 25 at 320 pixels wide.
        setLayout( null );

        fileNameLabel.setBounds( 0, 0, 100, 20 );
        fileNameField.setBounds( 100, 0, 200, 20 );
        textPanel = new TextPanel();
        textPanel.setBounds( 0, 25, 320, 200 );

        add( fileNameLabel );
        add( fileNameField );
        add( textPanel );
    }

    public void getValues( Hashtable h, boolean isNonbursting )
    {
        if ( h == null ) return;
        if ( isNonbursting)
        {
        	h.put( "jrs.nonbursting$" + "jrs.ftpTxtFn", fileNameField.getText() );
            // "jrs.ftpTxtNrm" records which format is chosen, and setValues reads it first to
            // decide what else to load.
            h.put( "jrs.nonbursting$" + "jrs.ftpTxtNrm", String.valueOf( textPanel.rbNormalText.isSelected() ) );
            // Delimited-format keys are written only when normal text is not selected. With normal
            // text they are neither written nor removed, so values from an earlier save stay in
            // the table.
            if ( !textPanel.rbNormalText.isSelected() )
            {
                h.put( "jrs.nonbursting$" + "jrs.ftpTxtQM", String.valueOf( textPanel.chkIsQuoteMark.isSelected() ) );
                h.put( "jrs.nonbursting$" +  "jrs.is_repeat", String.valueOf( textPanel.chkRepeatLast.isSelected() ) );
                h.put( "jrs.nonbursting$" + "jrs.ftpTxtTab", String.valueOf( textPanel.rbTabDelimited.isSelected() ) );
                h.put( "jrs.nonbursting$" + "jrs.ftpTxtCsv", String.valueOf( textPanel.rbIsCsv.isSelected() ) );
                // Only a delimiter that parses above zero is stored; otherwise the key is removed,
                // so a stale delimiter is not read back later.
                int delimiter = CSUtil.parseInt(textPanel.tfDelimiter.getText());
                if (delimiter > 0)
                	h.put("jrs.nonbursting$" + "jrs.ftpTxtDlm", String.valueOf( delimiter ));
                else
                	h.remove("jrs.nonbursting$" + "jrs.ftpTxtDlm");
            }
            // Compression, line-ending and header/footer flags are written for both formats.
            h.put( "jrs.nonbursting$" + "jrs.ftpTxtCmp", String.valueOf( textPanel.chkCompress.isSelected() ) );
            h.put( "jrs.nonbursting$" + "jrs.ftpTxtWin", String.valueOf( textPanel.chkWndEofStyle.isSelected() ) );
            h.put( "jrs.nonbursting$" + "jrs.ftpTxtHF", String.valueOf( textPanel.chkHeadFoot.isSelected() ) );
            // Densities are saved whatever the format, although setValues enables their fields
            // only for normal text. A parsed value of zero or below removes the key instead of
            // storing it.
            int charW = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
            if (charW > 0)
            	h.put("jrs.nonbursting$" + "jrs.ftpTxtChW", String.valueOf( charW ));
            else
            	h.remove("jrs.nonbursting$" + "jrs.ftpTxtChW");
            int charH = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
            if (charH > 0)
            	h.put("jrs.nonbursting$" + "jrs.ftpTxtChH", String.valueOf( charH ));
            else
            	h.remove("jrs.nonbursting$" + "jrs.ftpTxtChH");
        }
        else
        {
        	h.put( "jrs.ftpTxtFn", fileNameField.getText() );
            h.put( "jrs.ftpTxtNrm", String.valueOf( textPanel.rbNormalText.isSelected() ) );
            // Same rules as the non-bursting branch, without the key prefix.
            if ( !textPanel.rbNormalText.isSelected() )
            {
                h.put( "jrs.ftpTxtQM", String.valueOf( textPanel.chkIsQuoteMark.isSelected() ) );
                h.put( "jrs.is_repeat", String.valueOf( textPanel.chkRepeatLast.isSelected() ) );
                h.put( "jrs.ftpTxtTab", String.valueOf( textPanel.rbTabDelimited.isSelected() ) );
                h.put( "jrs.ftpTxtCsv", String.valueOf( textPanel.rbIsCsv.isSelected() ) );
                int delimiter = CSUtil.parseInt(textPanel.tfDelimiter.getText());
                if (delimiter > 0)
                	h.put("jrs.ftpTxtDlm", String.valueOf( delimiter ));
                else
                	h.remove("jrs.ftpTxtDlm");
            }
            h.put( "jrs.ftpTxtCmp", String.valueOf( textPanel.chkCompress.isSelected() ) );
            h.put( "jrs.ftpTxtWin", String.valueOf( textPanel.chkWndEofStyle.isSelected() ) );
            h.put( "jrs.ftpTxtHF", String.valueOf( textPanel.chkHeadFoot.isSelected() ) );
            int charW = CSUtil.parseInt(textPanel.tfHDensity.getText(), -1);
            if (charW > 0)
            	h.put("jrs.ftpTxtChW", String.valueOf( charW ));
            else
            	h.remove("jrs.ftpTxtChW");
            int charH = CSUtil.parseInt(textPanel.tfVDensity.getText(), -1);
            if (charH > 0)
            	h.put("jrs.ftpTxtChH", String.valueOf( charH ));
            else
            	h.remove("jrs.ftpTxtChH");
        }
    }

    public void setValues( Hashtable h, boolean isNonbursting )
    {
        if ( h == null ) return;
        if ( isNonbursting)
        {
        	fileNameField.setText((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtFn"));
            // The true default means a table without "jrs.ftpTxtNrm", such as an empty one, loads
            // as normal text.
            boolean normal = CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtNrm"), true);
            textPanel.rbNormalText.setSelected( normal );
            // rbStandarDataFormat is set opposite to rbNormalText, so the two buttons always show
            // one format.
            textPanel.rbStandarDataFormat.setSelected( !normal );
            // Delimited options are loaded only for the data format; with normal text those
            // widgets keep whatever they already held.
            if ( !normal )
            {
                textPanel.chkIsQuoteMark.setSelected( CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtQM"), false) );
                textPanel.chkRepeatLast.setSelected( CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.is_repeat"), false) );
                textPanel.tfDelimiter.setText( (String)h.get("jrs.nonbursting$" + "jrs.ftpTxtDlm") );
                // rbDelimiter is selected before the tab and CSV flags are applied, so it stays
                // the choice when both flags are false.
                textPanel.rbDelimiter.setSelected(true);
                textPanel.rbTabDelimited.setSelected( CSUtil.getBoolean( (String)h.get("jrs.nonbursting$" + "jrs.ftpTxtTab"), false ) );
                textPanel.rbIsCsv.setSelected( CSUtil.getBoolean( (String)h.get("jrs.nonbursting$" + "jrs.ftpTxtCsv"), false ) );
            }
            // Delimited-format controls and the header/footer checkbox are active only for the
            // data format, and the density fields only for normal text. This has to follow the
            // selections above, because tfDelimiter's state reads rbDelimiter.isSelected().
            textPanel.chkHeadFoot.setEnabled( !normal );
            textPanel.chkIsQuoteMark.setEnabled( !normal );
            textPanel.rbDelimiter.setEnabled( !normal );
            textPanel.tfDelimiter.setEnabled( !normal && textPanel.rbDelimiter.isSelected() );
            textPanel.rbTabDelimited.setEnabled( !normal );
            textPanel.rbIsCsv.setEnabled( !normal );
            textPanel.labHDensity.setEnabled( normal );
            textPanel.tfHDensity.setEnabled( normal );
            textPanel.labVDensity.setEnabled( normal );
            textPanel.tfVDensity.setEnabled( normal );
            textPanel.chkCompress.setSelected( CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtCmp"), false) );
            // Density text is restored even when its fields are disabled; a key removed by
            // getValues hands setText a null.
            textPanel.tfHDensity.setText((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtChW"));
            textPanel.tfVDensity.setText((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtChH") );
            textPanel.chkWndEofStyle.setSelected( CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtWin"), false) );
            // Header/footer defaults to on when its key is absent, unlike the other flags, which
            // default to off.
            textPanel.chkHeadFoot.setSelected( CSUtil.getBoolean((String)h.get("jrs.nonbursting$" + "jrs.ftpTxtHF"), true) );
        }
        else
        {
        	fileNameField.setText((String)h.get("jrs.ftpTxtFn"));
            // Mirrors the non-bursting branch with unprefixed keys.
            boolean normal = CSUtil.getBoolean((String)h.get("jrs.ftpTxtNrm"), true);
            textPanel.rbNormalText.setSelected( normal );
            textPanel.rbStandarDataFormat.setSelected( !normal );
            if ( !normal )
            {
                textPanel.chkIsQuoteMark.setSelected( CSUtil.getBoolean((String)h.get("jrs.ftpTxtQM"), false) );
                textPanel.chkRepeatLast.setSelected( CSUtil.getBoolean((String)h.get("jrs.is_repeat"), false) );
                textPanel.tfDelimiter.setText( (String)h.get("jrs.ftpTxtDlm") );
                textPanel.rbDelimiter.setSelected(true);
                textPanel.rbTabDelimited.setSelected( CSUtil.getBoolean( (String)h.get("jrs.ftpTxtTab"), false ) );
                textPanel.rbIsCsv.setSelected( CSUtil.getBoolean( (String)h.get("jrs.ftpTxtCsv"), false ) );
            }
            textPanel.chkHeadFoot.setEnabled( !normal );
            textPanel.chkIsQuoteMark.setEnabled( !normal );
            textPanel.rbDelimiter.setEnabled( !normal );
            textPanel.tfDelimiter.setEnabled( !normal && textPanel.rbDelimiter.isSelected() );
            textPanel.rbTabDelimited.setEnabled( !normal );
            textPanel.rbIsCsv.setEnabled( !normal );
            textPanel.labHDensity.setEnabled( normal );
            textPanel.tfHDensity.setEnabled( normal );
            textPanel.labVDensity.setEnabled( normal );
            textPanel.tfVDensity.setEnabled( normal );
            textPanel.chkCompress.setSelected( CSUtil.getBoolean((String)h.get("jrs.ftpTxtCmp"), false) );
            textPanel.tfHDensity.setText((String)h.get("jrs.ftpTxtChW"));
            textPanel.tfVDensity.setText((String)h.get("jrs.ftpTxtChH") );
            textPanel.chkWndEofStyle.setSelected( CSUtil.getBoolean((String)h.get("jrs.ftpTxtWin"), false) );
            textPanel.chkHeadFoot.setSelected( CSUtil.getBoolean((String)h.get("jrs.ftpTxtHF"), true) );
        }
    }

    public void setEnabled( boolean enabled )
    {
        // The children are switched one by one, because disabling the JPanel does not disable its
        // children.
        super.setEnabled( enabled );

        fileNameLabel.setEnabled( enabled );
        fileNameField.setEnabled( enabled );
        textPanel.setEnabled( enabled );
    }

	/**
	 * Always reports no edits.
	 */
	public boolean hasEdited() {
		return false;
	}

	/**
	 * The ISubItem form uses plain keys, the same as passing isNonbursting as false.
	 */
	public void getValues(Hashtable h) {
		getValues( h, false );
	}

	public void setValues(Hashtable h) {
		setValues( h, false );
	}
}
