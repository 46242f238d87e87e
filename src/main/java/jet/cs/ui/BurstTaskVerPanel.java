/*
 * Panel for choosing which result formats a scheduled task saves as versions, with one check-list
 * row per format and an options sub-panel for each. buildUi lays out the list, the options area
 * and an Advanced button whose modal dialog edits auto-delete settings, then loadValues fills rows
 * and sub-panels from the task properties. Checking or selecting a row swaps that row's sub-panel
 * into the options area. updateHT later writes the choices out, while the advanced dialog's OK
 * button writes straight into the props object given to the constructor.
 */
package jet.cs.ui;

import guitools.toolkit.JDebug;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jet.JCliResource;
import jet.client.api.JRClient;
import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.CheckList;
import jet.cs.ui.schedule.CheckListItem;
import jet.cs.ui.schedule.CheckListSelectionListener;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.version.VersionExcel;
import jet.cs.ui.schedule.version.VersionHtml;
import jet.cs.ui.schedule.version.VersionPdf;
import jet.cs.ui.schedule.version.VersionPostScript;
import jet.cs.ui.schedule.version.VersionRtf;
import jet.cs.ui.schedule.version.VersionText;
import jet.cs.ui.schedule.version.VersionXml;
import jet.util.JHelp;

public class BurstTaskVerPanel extends JPanel implements ItemListener,
		CheckListSelectionListener, ActionListener {
	/**
	 * Task properties: loadValues reads them at build time, and the advanced dialog reads and
	 * writes them directly, so its changes land in the caller's object.
	 */
	private Properties props = null;
	private ReportListIntf reportList = null;
	private int gap = 20;

	private VersionAdvanPanel advanPanel = null;

	private Frame owner = null;

	private CheckList checkList = null;
	private CheckListItem[] taskItems = null;
	private JPanel optionsPanel = new JPanel();
	/**
	 * Area each format sub-panel occupies inside optionsPanel; buildUi replaces it with a height
	 * that depends on the server check.
	 */
	private Rectangle optionsBounds = new Rectangle(10, 20, 390, 220);

	private JRButton advancedButton = new JRButton("Advanced");
	private JDialog advancedDialog;
	private AutoDelete autoDelete = null;
	private JRButton okButton = new JRButton("OK");
	private JRButton cancelButton = new JRButton("Cancel");
	private JRButton helpButton = new JRButton("Help");

	private boolean canExportDhtml = false;

	public BurstTaskVerPanel(Frame owner, Properties props, ReportListIntf rptList) {
		super();
		this.owner = owner;
		this.props = props;
		this.reportList = rptList;
		canExportDhtml = rptList.canExportDhtmlResult(props);
		buildUi();
	}

	private void buildUi() {
		int s = 6;
		// Seven rows, indices 0 to 6: s + 1 sizes the array and i advances once per row, so adding
		// a format means raising s as well.
		taskItems = new CheckListItem[s + 1];
		int i = 0;
		taskItems[i++] = new CheckListItem("jrs.to_version_html", JCliResource
				.getMessage("CS_MSG_34"), new VersionHtml(), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_pdf", JCliResource
				.getMessage("CS_MSG_35"), new VersionPdf(owner), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_excel", JCliResource
				.getMessage("CS_MSG_37"), new VersionExcel(), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_txt", JCliResource
				.getMessage("CS_MSG_36"), new VersionText(), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_rtf", JCliResource
				.getMessage("CS_MSG_127"), new VersionRtf(), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_xml", JCliResource
				.getMessage("CS_MSG_142"), new VersionXml(), false);
		taskItems[i++] = new CheckListItem("jrs.to_version_ps", JCliResource
				.getMessage("CS_MSG_38"), new VersionPostScript(), false);

		checkList = new CheckList(taskItems);
		checkList.addCheckItemListener(this);
		checkList.addCheckListSelectionListener(this);

		// Starts true, so if the server call throws, the error is shown and the shorter layout is
		// used.
		boolean hasVersion = true;
		try {
			hasVersion = JRClient.isNoBurstRpt(owner, reportList.getServerURL(),
					reportList.getLogonUser(), props);
		} catch (Throwable e) {
			JDebug.WARNING(e);
			JOptionPane.showMessageDialog(owner, e.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
		int w = 10;
		// When false, the list, the options area and the sub-panel bounds are each 60 pixels
		// taller, and the Advanced button moves down by the same amount, from y 370 to 430.
		if (!hasVersion) {
			optionsBounds = new Rectangle(10, 10 + w, 390, 280);
			checkList.setBounds(10, 15, 110, 440);
			optionsPanel.setBounds(130, 10, 410, 420);
			advancedButton.setBounds(330, 430, 100, 25);
		} else {
			optionsBounds = new Rectangle(10, 10 + w, 390, 220);
			checkList.setBounds(10, 15, 110, 380);
			optionsPanel.setBounds(130, 10, 410, 360);
			advancedButton.setBounds(330, 370, 100, 25);
		}

		// The first row's sub-panel is shown before any row is selected; every row value is cast
		// to Component here and to ISubItem elsewhere, so each must be both.
		Component c = (Component) taskItems[0].getValue();
		c.setBounds(optionsBounds);
		optionsPanel.add(c);
		optionsPanel.setLayout(null);
		optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Options"));
		advancedButton.addActionListener(this);

		// Built once and reused: each press of Advanced shows it again, and OK or Cancel only
		// dispose it.
		advancedDialog = new JDialog(owner);
		advancedDialog.setTitle("Version Advanced");
		advancedDialog.setModal(true);
		autoDelete = new AutoDelete();
		advancedDialog.setLocationRelativeTo(owner);
		advancedDialog.getContentPane().setLayout(null);
		advancedDialog.setSize(450, 230);

		JPanel panel = new JPanel();
		panel.setLayout(null);
		panel.setBounds(10, 10, 420, 140);
		
		autoDelete.setBounds(10, 20, 390, 90);
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Auto Delete"));
		
		okButton.setBounds(170, 170, 80, 25);
		// With the dialog width of 450, these put Cancel at x 260 and Help at x 350, beside OK at
		// 170.
		cancelButton.setBounds(advancedDialog.getWidth() - 190, 170, 80, 25);
		helpButton.setBounds(advancedDialog.getWidth() - 100, 170, 80, 25);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		panel.add(autoDelete);

		advancedDialog.getContentPane().add(panel);
		advancedDialog.getContentPane().add(okButton);
		advancedDialog.getContentPane().add(cancelButton);
		advancedDialog.getContentPane().add(helpButton);

		setLayout(null);
		add(checkList);
		add(optionsPanel);
		add(advancedButton);
		// Runs last, once every row and sub-panel exists.
		loadValues(props);
	}

	/**
	 * Writes jrs.to_version, and only if some row is checked, also each row id mapped to "true" or
	 * "false" plus the values of every sub-panel. With nothing checked, only the flag is written
	 * and any older per-format keys in ht stay as they were.
	 */
	public void updateHT(Properties ht) {
		if (checkTask()) {
			ht.put("jrs.to_version", String.valueOf(true));
			int count = checkList.getRowCount();
			for (int i = 0; i < count; i++) {
				CheckListItem item = (CheckListItem) checkList.getValue(i);
				ht.put(item.getId(), String.valueOf(item.isChecked()));
				if (item.getValue() != null)
					((ISubItem) item.getValue()).getValues(ht);
			}
		} else {
			ht.put("jrs.to_version", String.valueOf(false));
		}
	}

	public boolean checkTask() {
		int count = checkList.getRowCount();
		for (int i = 0; i < count; i++) {
			CheckListItem item = (CheckListItem) checkList.getValue(i);
			if (item.isChecked())
				return true;
		}
		return false;
	}

	/**
	 * Fired when a row's check changes: that row's sub-panel replaces the current one and is
	 * enabled only while the row is checked.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object obj = e.getItem();
		if (obj instanceof CheckListItem) {
			optionsPanel.removeAll();
			Object value = ((CheckListItem) obj).getValue();
			if (value != null) {
				 ((JComponent)value).setBounds(optionsBounds);
				optionsPanel.add((Component) value);
				((ISubItem) value).setEnabled(((CheckListItem) obj).isChecked());
			}
			optionsPanel.updateUI();
		}
	}

	/**
	 * Fired on selection: shows the selected row's sub-panel without touching its enabled state,
	 * and a null selection leaves the options area empty.
	 */
	public void checkListValueChanged(Object ob) {
		optionsPanel.removeAll();
		if (ob != null) {
			Object value = ((CheckListItem) ob).getValue();
			if (value != null) {
				((JComponent) value).setBounds(optionsBounds);
				optionsPanel.add((Component) value);
			}
		}
		optionsPanel.updateUI();
	}

	/**
	 * Advanced loads the auto-delete fields from props before the modal show blocks; OK copies
	 * them back into props, while Cancel closes without copying.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();

		if (obj == advancedButton) {
			autoDelete.setValues(props);
			advancedDialog.show();
		} else if (obj == okButton) {
			autoDelete.getValues(props);
			advancedDialog.dispose();
		} else if (obj == cancelButton) {
			advancedDialog.dispose();
		} else if (obj == helpButton) {
			JHelp.helpLink(30012);
		}
	}

	/**
	 * Rows are checked from their ids only when jrs.to_version is true; otherwise each row keeps
	 * its constructed state. Every sub-panel is still filled from ht and enabled to match its row,
	 * so an unchecked format keeps its stored options but shows them disabled.
	 */
	private void loadValues(Hashtable ht) {
		boolean checked = CSUtil.getBoolean((String) ht.get("jrs.to_version"));
		if (ht != null && checkList != null) {
			int count = checkList.getRowCount();
			for (int i = 0; i < count; i++) {
				CheckListItem item = (CheckListItem) checkList.getValue(i);
				if (checked)
					item.setChecked(CSUtil.getBoolean((String) ht.get(item
							.getId()), false));
				if (item.getValue() != null) {
					((ISubItem) item.getValue()).setValues(ht);
					((ISubItem) item.getValue()).setEnabled(item.isChecked());
				}
			}
		}
	}
}
