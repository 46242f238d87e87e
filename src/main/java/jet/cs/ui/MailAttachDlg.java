/*
 * Modal dialog for choosing how a task mails its result. It has ten check-list rows: the first two
 * pick an HTML or a plain-text mail body, the rest pick attachment formats, and each row can carry
 * an options sub-panel shown on the right. The constructor loads row states and sub-panel values
 * from a Hashtable, reading keys prefixed with jrs.nonbursting$ when nonBursting is set. Once the
 * dialog closes, the caller reads isOK and collects the choices with toHashtable. The two body
 * rows exclude each other, so checking one disables the other.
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
import jet.cs.ui.schedule.mail.MailRst;
import jet.cs.ui.schedule.mail.MailRtf;
import jet.cs.ui.schedule.mail.MailText;
import jet.cs.ui.schedule.mail.MailXml;
import jet.cs.ui.schedule.mail.PlainTextMail;
import jet.util.JHelp;

public class MailAttachDlg extends JDialog implements ItemListener,
		CheckListSelectionListener, ActionListener {
	/**
	 * Table the rows are loaded from; it is never null after construction.
	 */
	private Hashtable values;
	private boolean okPressed;

	private CheckList checkList = null;
	private CheckListItem[] items = null;
	private JPanel optionsPanel = new JPanel();
	private Rectangle valueBounds = new Rectangle(10, 20, 390, 260);

	private JRButton okButton = new JRButton("OK");
	private JRButton cancelButton = new JRButton("Cancel");
	private JRButton helpButton = new JRButton("Help");

	private Frame owner = null;

	/**
	 * Passed only to the PDF sub-panel.
	 */
	private boolean noTocAndSign = false;
	/**
	 * Selects prefixed keys when loading; toHashtable takes its own flag for writing.
	 */
	private boolean nonBursting = false;

	public MailAttachDlg(Frame owner, Hashtable ht, String title, boolean noTocAndSign,
			boolean nonBursting) {
		super(owner, title);
		this.owner = owner;
		if (ht == null)
			this.values = new Properties();
		else
			this.values = ht;
		this.noTocAndSign = noTocAndSign;
		this.nonBursting = nonBursting;

		init(owner, title);
	}

	/**
	 * Sizes, centres on screen and lays out the fixed 650 by 365 dialog, then fills rows from
	 * values as the last step, once every sub-panel exists.
	 */
	public void init(Frame owner, String title) {
		setSize(650, 365);
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		if (title == null)
			setTitle(JCliResource.getMessage("CS_MSG_24"));
		else
			setTitle(title);
		// Row order matters: rows 0 and 1 are the mutually exclusive body formats referred to by
		// index elsewhere, and row 4 must hold the MailPdf. Row 0 has no sub-panel, so choosing it
		// leaves the options area empty.
		items = new CheckListItem[10];
		items[0] = new CheckListItem("jrs.to_mail_htmlmail",
				"E-mail Result in HTML E-mail Format", null, false,false);
		items[1] = new CheckListItem("jrs.to_mail_textmail",
				"E-mail Result in Plain Text E-mail Format",
				new PlainTextMail(), false, false);
		items[2] = new CheckListItem("jrs.to_mail_rst",
				"Attachment in JReport Result Format", new MailRst(), false,
				false);
		items[3] = new CheckListItem("jrs.to_mail_html",
				"Attachment in HTML Format", new MailHtml(), false, false);
		items[4] = new CheckListItem("jrs.to_mail_pdf",
				"Attachment in PDF Format", new MailPdf(owner, noTocAndSign),
				false, false);
		items[5] = new CheckListItem("jrs.to_mail_excel",
				"Attachment in Excel Format", new MailExcel(), false, false);
		items[6] = new CheckListItem("jrs.to_mail_txt",
				"Attachment in Text Format", new MailText(), false, false);
		items[7] = new CheckListItem("jrs.to_mail_rtf",
				"Attachment in RTF Format", new MailRtf(), false, false);
		items[8] = new CheckListItem("jrs.to_mail_xml",
				"Attachment in XML Format", new MailXml(), false, false);
		items[9] = new CheckListItem("jrs.to_mail_ps",
				"Attachment in PostScript Format", new MailPostScript(), false,
				false);

		checkList = new CheckList(items);
		checkList.addCheckItemListener(this);
		checkList.addCheckListSelectionListener(this);

		checkList.setBounds(10, 15, 215, 280);
		optionsPanel.setBounds(235, 10, 405, 285);
		optionsPanel.setLayout(null);
		optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Options"));

		okButton.setBounds(280, 300, 80, 25);
		cancelButton.setBounds(370, 300, 80, 25);
		helpButton.setBounds(460, 300, 80, 25);

		this.getRootPane().setDefaultButton(okButton);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		getContentPane().setLayout(null);
		getContentPane().add(checkList);
		getContentPane().add(optionsPanel);
		getContentPane().add(okButton);
		getContentPane().add(cancelButton);
		getContentPane().add(helpButton);
		setItemValues(values);
	}

	private void setItemValues(Hashtable ht) {
		if (ht != null && checkList != null) {
			int count = checkList.getRowCount();
			for (int i = 0; i < count; i++) {
				CheckListItem item = (CheckListItem) checkList.getValue(i);
				// With nonBursting set, the PDF row reads jrs.nonbursting$jrs.to_mail_pdf instead
				// of jrs.to_mail_pdf.
				if (nonBursting)
					item.setChecked(CSUtil.getBoolean((String) ht
							.get("jrs.nonbursting$" + item.getId()), false));
				else
					item.setChecked(CSUtil.getBoolean((String) ht.get(item
							.getId()), false));

				// Whichever body row is stored as checked disables the other, so only one body
				// format can be picked.
				if (i == 0 && item.isChecked())
					((CheckListItem) checkList.getValue(1)).setEnabled(false);
				else if (i == 1 && item.isChecked())
					((CheckListItem) checkList.getValue(0)).setEnabled(false);

				// Sub-panels get the same nonBursting flag so they read the matching key set, and
				// they are disabled while their row is unchecked.
				if (item.getValue() != null) {
					((ISubItem) item.getValue()).setValues(ht, nonBursting);
					((ISubItem) item.getValue()).setEnabled(item.isChecked());
				}
			}
		}
	}

	/**
	 * Writes every row, checked or not, as "true" or "false", then the values of each sub-panel;
	 * nb adds the jrs.nonbursting$ prefix, the same way loading does. A null ht gives a new table,
	 * which is returned.
	 */
	public Hashtable toHashtable(Hashtable ht, boolean nb) {
		if (ht == null)
			ht = new Hashtable();
		int count = checkList.getRowCount();
		for (int i = 0; i < count; i++) {
			CheckListItem item = (CheckListItem) checkList.getValue(i);
			if (nb)
				ht.put("jrs.nonbursting$" + item.getId(), String.valueOf(item
						.isChecked()));
			else
				ht.put(item.getId(), String.valueOf(item.isChecked()));
			if (item.getValue() != null) {
				((ISubItem) item.getValue()).getValues(ht, nb);
			}
		}
		return ht;
	}

	/**
	 * Set only by the OK and Cancel buttons, and read after the modal dialog returns.
	 */
	public boolean isOK() {
		return okPressed;
	}

	public boolean isSelected() {
		int count = checkList.getRowCount();
		for (int i = 0; i < count; i++) {
			CheckListItem item = (CheckListItem) checkList.getValue(i);
			if (item.isChecked())
				return true;
		}
		return false;
	}

	/**
	 * Fired when a row's check changes: checking a body row disables the other body row and
	 * unchecking re-enables it. The toggled row's sub-panel then replaces the current one, enabled
	 * only while its row is checked, and the list is refreshed so the other row's new state shows.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object obj = e.getItem();
		if (obj instanceof CheckListItem) {
			optionsPanel.removeAll();
			Object value = ((CheckListItem) obj).getValue();
			
			if (checkList.getValue(0).equals(obj)){
				if (((CheckListItem)obj).isChecked())
					((CheckListItem) checkList.getValue(1)).setEnabled(false);
				else
					((CheckListItem) checkList.getValue(1)).setEnabled(true);
			}
			else if (checkList.getValue(1).equals(obj)){
				if (((CheckListItem)obj).isChecked())
					((CheckListItem) checkList.getValue(0)).setEnabled(false);
				else
					((CheckListItem) checkList.getValue(0)).setEnabled(true);
			}
			
			if (value != null) {
				((JComponent) value).setBounds(valueBounds = new Rectangle(10, 20,
						390, 260));
				optionsPanel.add((Component) value);
				((ISubItem) value).setEnabled(((CheckListItem) obj).isChecked());
			}
			checkList.updateUI();
			optionsPanel.updateUI();
		}
	}

	/**
	 * On selection only the panel is swapped and enabled states are left as they are; a null
	 * selection empties the area.
	 */
	public void checkListValueChanged(Object ob) {
		optionsPanel.removeAll();
		if (ob != null) {
			Object value = ((CheckListItem) ob).getValue();
			if (value != null) {
				((JComponent) value).setBounds(valueBounds);
				optionsPanel.add((Component) value);
			}
		}
		optionsPanel.updateUI();
	}

	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		MailPdf mailPdf = (MailPdf) ((CheckListItem) checkList.getValue(4))
				.getValue();

		// dispose ends the modal wait, so the caller can then read isOK and the row states.
		if (obj == okButton) {
			okPressed = true;
			dispose();
		} else if (obj == cancelButton) {
			okPressed = false;
			dispose();
		} else if (obj == helpButton) {
			JHelp.helpLink(30005);
		}
	}
}
