/*
 * Lets the user choose how results are mailed: as an HTML or plain text e-mail body and as
 * attachments in seven export formats. A check list holds nine items, each keyed by an id and most
 * carrying an options component that implements ISubItem; checking an item enables its options,
 * and selecting it shows them in the Options panel. The values table is loaded into the items on
 * construction, and after the modal dialog closes a caller can read isOK and toHashtable to
 * collect each item's checked state and options. The HTML and plain text e-mail items disable each
 * other while one is checked.
 */
package jet.cs.ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jet.JCliResource;
import jet.cs.CSUtil;
import jet.cs.ui.schedule.CheckList;
import jet.cs.ui.schedule.CheckListItem;
import jet.cs.ui.schedule.CheckListSelectionListener;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.mail.MailExcel;
import jet.cs.ui.schedule.mail.MailHtml;
import jet.cs.ui.schedule.mail.MailPdf;
import jet.cs.ui.schedule.mail.MailPostScript;
import jet.cs.ui.schedule.mail.MailRtf;
import jet.cs.ui.schedule.mail.MailText;
import jet.cs.ui.schedule.mail.MailXml;
import jet.cs.ui.schedule.mail.PlainTextMail;
import jet.util.JHelp;

public class BurstMailFormatsDlg extends JDialog implements ItemListener, CheckListSelectionListener, ActionListener
{
    /**
     * Input table read by loadValues; a null argument becomes an empty Properties.
     */
    private Hashtable		values;
    /**
     * Set to true only by the OK button; stays false after Cancel or closing the window.
     */
    private boolean    		confirmed;
    private CheckList		checkList = null;
    private CheckListItem[]	items     = null;
    private JPanel			optionsPanel	= new JPanel();
    /**
     * Bounds given to whichever options component is shown inside optionsPanel.
     */
    private Rectangle       optionsBounds	= new Rectangle(10, 20, 390, 260);
    private JRButton		okButton		= new JRButton("OK");
    private JRButton		cancelButton	= new JRButton("Cancel");
    private JRButton		helpButton		= new JRButton("Help");
    private Frame			owner			= null;
    /**
     * Passed to the PDF options component when it is built.
     */
    private boolean         noTocAndSign    = false;

    /**
     * init runs here, so the dialog is fully built and loaded once constructed.
     */
    public BurstMailFormatsDlg(Frame owner, Hashtable values, String title, boolean noTocAndSign)
    {
        super(owner, title);
        this.owner = owner;

        if (values == null)
        {
            this.values = new Properties();
        }
        else
        {
            this.values = values;
        }
        
        this.noTocAndSign = noTocAndSign;

        init(owner, title);
    }

    /**
     * Item positions matter: the listeners and actionPerformed treat index 0 as HTML e-mail, 1 as
     * plain text e-mail and 3 as PDF. A null title falls back to a resource message.
     */
    public void init(Frame owner, String title)
    {
        int index = 0;

        setSize(650, 365);
        setLocationRelativeTo(null);
        setModal(true);
        setResizable(false);

        if (title == null)
        {
            setTitle(JCliResource.getMessage("CS_MSG_24"));
        }
        else
        {
            setTitle(title);
        }

        //  array di elementi
        this.items = new CheckListItem[9];
        // Index 0, HTML e-mail, has no options component, so selecting it shows an empty Options
        // panel.
        index = 0;
        //  e-mail
        this.items[index++] = new CheckListItem("jrs.to_mail_htmlmail", "E-mail Result in HTML E-mail Format", null, false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_textmail", "E-mail Result in Plain Text E-mail Format", 
        																new PlainTextMail(), false, false);

        //  formati (export oggetti)
        this.items[index++] = new CheckListItem("jrs.to_mail_html", 	"Attachment in HTML Format", 		new MailHtml(), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_pdf", 		"Attachment in PDF Format", 		new MailPdf(this.owner, this.noTocAndSign), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_excel", 	"Attachment in Excel Format", 		new MailExcel(), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_txt", 		"Attachment in Text Format", 		new MailText(), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_rtf", 		"Attachment in RTF Format", 		new MailRtf(), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_xml", 		"Attachment in XML Format", 		new MailXml(), false, false);
        this.items[index++] = new CheckListItem("jrs.to_mail_ps",		"Attachment in PostScript Format", 	new MailPostScript(), false, false);

        this.checkList = new CheckList(items);
        this.checkList.addCheckItemListener(this);
        this.checkList.addCheckListSelectionListener(this);
        this.checkList.setBounds(10, 15, 215, 280);

        this.optionsPanel.setBounds(235, 10, 405, 285);
        this.optionsPanel.setLayout(null);
        this.optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Options"));

        this.okButton.setBounds(280, 300, 80, 25);
        this.cancelButton.setBounds(370, 300, 80, 25);
        this.helpButton.setBounds(460, 300, 80, 25);

        // Pressing Enter in the dialog activates OK.
        this.getRootPane().setDefaultButton(this.okButton);

        this.okButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
        this.helpButton.addActionListener(this);

        this.getContentPane().setLayout(null);
        this.getContentPane().add(this.checkList);
        this.getContentPane().add(this.optionsPanel);
        this.getContentPane().add(this.okButton);
        this.getContentPane().add(this.cancelButton);
        this.getContentPane().add(this.helpButton);

        // Runs after the check list exists, since loadValues skips everything while checkList is
        // null.
        loadValues(this.values);
    }

    /**
     * Sets each item's checked state from values under its id, passing false as the fallback to
     * CSUtil.getBoolean, then hands the whole table to the item's options component and enables
     * that component only when the item is checked. A checked HTML or plain text e-mail item
     * disables the other one.
     */
    private void loadValues(Hashtable values)
    {
        if (values != null && this.checkList != null)
        {
            int rows = this.checkList.getRowCount();
            CheckListItem item = null;

            for (int i = 0; i < rows; i++)
            {
                item = (CheckListItem) this.checkList.getValue(i);
                item.setChecked(CSUtil.getBoolean((String) values.get(item.getId()), false));
                if (i == 0 && item.isChecked() == true)
                {
                    ((CheckListItem) this.checkList.getValue(1)).setEnabled( false );
                }
                else if (i == 1 && item.isChecked() == true)
                {
                    ((CheckListItem) this.checkList.getValue(0)).setEnabled( false );
                }
                
                if (item.getValue() != null)
                {
                    ((ISubItem) item.getValue()).setValues(values);
                    ((ISubItem) item.getValue()).setEnabled(item.isChecked());
                }
            }
        }
    }

    /**
     * Writes "true" or "false" under each item id into the given table, or a new one when null,
     * then lets each options component add its own keys; the table passed in is filled and
     * returned. For example, with only PDF checked, jrs.to_mail_pdf maps to "true" and the other
     * eight ids to "false".
     */
    public Hashtable toHashtable(Hashtable values)
    {
        if (values == null)
        {
            values = new Hashtable();
        }
        CheckListItem item = null;
        int rows = this.checkList.getRowCount();

        for (int i = 0; i < rows; i++)
        {
            item = (CheckListItem) this.checkList.getValue(i);
            values.put(item.getId(), String.valueOf(item.isChecked()));
            if (item.getValue() != null)
            {
                ((ISubItem) item.getValue()).getValues(values);
            }
        }

        return values;
    }

    public boolean isOK()
    {
        return this.confirmed;
    }

    /**
     * True when at least one item is checked, stopping at the first one found.
     */
    public boolean isSelected()
    {
        boolean result = false;
        CheckListItem item = null;
        int rows = this.checkList.getRowCount();
        for (int i = 0; i < rows; i++)
        {
            item = (CheckListItem) this.checkList.getValue(i);
            if (item.isChecked() == true)
            {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Runs when an item's check state changes: it keeps the two e-mail body items exclusive, then
     * shows the changed item's options component in optionsPanel, enabled only while the item is
     * checked. Unchecking HTML e-mail re-enables plain text e-mail, and the reverse.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object item = e.getItem();
        if (item instanceof CheckListItem)
        {
            this.optionsPanel.removeAll();

            Object component = ((CheckListItem) item).getValue();

            //  HTML e-mail and plain text e-mail exclude each other
            if (this.checkList.getValue(0).equals(item))
            {
                if (((CheckListItem) item).isChecked() == true)
                {
                    ((CheckListItem) this.checkList.getValue(1)).setEnabled(false);
                }
                else
                {
                    ((CheckListItem) this.checkList.getValue(1)).setEnabled(true);
                }  
            }
            else if (this.checkList.getValue(1).equals(item))
            {
                if (((CheckListItem) item).isChecked() == true)
                {
                    ((CheckListItem) this.checkList.getValue(0)).setEnabled(false);
                }
                else
                {
                    ((CheckListItem) this.checkList.getValue(0)).setEnabled(true);
                }  
            }
            
            if (component != null)
            {
                this.optionsBounds = new Rectangle(10, 20, 390, 260);
                ((JComponent) component).setBounds(this.optionsBounds);
                this.optionsPanel.add((Component) component);
                ((ISubItem) component).setEnabled( ((CheckListItem) item).isChecked() );
               
            }
            // updateUI refreshes both so the new enabled states and panel contents appear.
            this.checkList.updateUI();
            this.optionsPanel.updateUI();
        }
    }

    /**
     * Runs on selection change: it only swaps the shown options component and leaves checked and
     * enabled states alone; a null item leaves the Options panel empty.
     */
    public void checkListValueChanged(Object item)
    {
        this.optionsPanel.removeAll();
        Object component = null;

        if (item != null)
        {
            component = ((CheckListItem) item).getValue();
            if (component != null)
            {
                ((JComponent) component).setBounds(this.optionsBounds);
                this.optionsPanel.add((Component) component);
            }
        }
        this.optionsPanel.updateUI();
    }

    /**
     * OK and Cancel both dispose the dialog, differing only in confirmed; Help opens a help topic
     * and keeps the dialog open.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        MailPdf pdfPropertyDialog = (MailPdf) ((CheckListItem) this.checkList.getValue(3)).getValue();

        if (source == this.okButton)
        {
            this.confirmed = true;
            this.dispose();
        }
        else if (source == this.cancelButton)
        {
            this.confirmed = false;
            this.dispose();
        }
        else if (source == this.helpButton)
        {
            JHelp.helpLink(30005);
        }
    }

}
