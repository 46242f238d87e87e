/*
 * Builds a fixed-size modal dialog whose constructor returns only after the dialog is closed.
 * Every edit goes into props, a copy of the caller's properties, so the caller's own object is
 * left unchanged. Choosing a report rebuilds the version area with a new VersionPanel. The e-mail
 * button writes MailAttachDlg's choices into props at once. OK makes VersionPanel write its fields
 * into props before setting ok. nonBursting is read once and picks the key prefix for every write.
 */
package jet.cs.ui;

import guitools.toolkit.JDebug;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.client.api.JRClient;
import jet.client.api.NodeInfo;
import jet.client.api.gui.CliOpenDirDlg;
import jet.cs.CSUtil;
import jet.cs.ReportListIntf;

/**
 * The modal task dialog of JRTaskEditor, shown by its constructor: the report to run, chosen on the
 * server's tree, the formats it publishes to versions (VersionPanel, built for the chosen report)
 * and by e-mail (MailAttachDlg). It edits a copy of the given properties; toProperties gives that
 * copy after OK and null after Cancel.
 */
public class JRTaskDlg extends JDialog implements ActionListener
{
    /**
     * This is the parent of the child dialogs and the frame passed to the server calls.
     */
    private Frame owner = null;
    private Properties props = null;
    private ReportListIntf rptList = null;
    private boolean nonBursting = false;
    /**
     * Only OK sets this, and only once a report is chosen.
     */
    private boolean ok = false;

    private JTextField reportField = new JTextField();
    private JRButton browseButton = new JRButton("...");
    /**
     * Its single child is swapped by showVersions: either the hint label or the version panel.
     */
    private JPanel versionArea = new JPanel();
    /**
     * This is null while no report is set, and OK refuses in that case.
     */
    private VersionPanel versionPanel = null;
    private JRButton mailButton = new JRButton("E-mail...");
    private JRButton okButton = new JRButton("OK");
    private JRButton cancelButton = new JRButton("Cancel");

    public JRTaskDlg(Frame owner, Properties ht, ReportListIntf rptList)
    {
        super(owner, "Task", true);
        this.owner = owner;
        this.rptList = rptList;
        // With null, the dialog starts from an empty set and so with no report.
        props = ht == null ? new Properties() : (Properties)ht.clone();
        // The mode holds for the dialog's whole life, even after another report is chosen.
        nonBursting = CSUtil.getBoolean(props.getProperty("jrs.has_nonbursting_result"), false);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        setSize(590, 600);
        setLocationRelativeTo(owner);
        getContentPane().setLayout(null);

        JLabel reportLabel = new JLabel("Report:");
        reportLabel.setBounds(10, 12, 60, 20);
        reportField.setEditable(false);
        reportField.setBounds(70, 12, 450, 22);
        browseButton.setBounds(530, 12, 40, 22);
        versionArea.setLayout(null);
        versionArea.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Publish to Versions"));
        versionArea.setBounds(10, 45, 565, 485);
        mailButton.setBounds(10, 540, 100, 25);
        okButton.setBounds(380, 540, 90, 25);
        cancelButton.setBounds(480, 540, 90, 25);

        browseButton.addActionListener(this);
        mailButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Enter in the dialog presses OK.
        getRootPane().setDefaultButton(okButton);

        getContentPane().add(reportLabel);
        getContentPane().add(reportField);
        getContentPane().add(browseButton);
        getContentPane().add(versionArea);
        getContentPane().add(mailButton);
        getContentPane().add(okButton);
        getContentPane().add(cancelButton);

        // This must come before setVisible, because the modal show blocks until dispose.
        showVersions();
        setVisible(true);
    }

    /**
     * The properties with the user's choices after OK; null after Cancel.
     */
    public Properties toProperties()
    {
        return ok ? props : null;
    }

    /**
     * Builds the version panel for the report of the properties, whose flags decide its formats.
     */
    private void showVersions()
    {
        // The old panel or hint is dropped so that only one is shown.
        versionArea.removeAll();
        String report = props.getProperty("jrs.report");
        reportField.setText(report == null ? "" : report);
        if (report == null)
        {
            versionPanel = null;
            JLabel hint = new JLabel("Choose the report to run with \"...\" above.");
            hint.setBounds(15, 25, 500, 20);
            versionArea.add(hint);
        }
        else
        {
            // The panel is built from props, so it shows the values written back by earlier
            // updateHT calls.
            versionPanel = new VersionPanel(owner, props, rptList);
            versionPanel.setBounds(5, 15, 550, 465);
            versionArea.add(versionPanel);
        }
        versionArea.revalidate();
        versionArea.repaint();
    }

    /**
     * Lets the user choose a report on the server's tree; jrs.report becomes its path and
     * jrs.catalog the catalog beside it in its folder.
     */
    private void chooseReport()
    {
        CliOpenDirDlg dlg = new CliOpenDirDlg(owner, rptList.getServerURL(), null, 0);
        dlg.setVisible(true);
        String path = dlg.getSelectedResource();
        // When nothing is chosen, props stay unchanged.
        if (path == null)
            return;
        // The folder is the path up to and including the last slash, so /a/b/r.cls gives /a/b/; a
        // path with no slash gives an empty folder.
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        String catalog = null;
        boolean isReport = false;
        try
        {
            Vector nodes = JRClient.getSubNodesInfo(owner, rptList.getServerURL(), folder);
            for (int i = 0; i < nodes.size(); i++)
            {
                NodeInfo node = (NodeInfo)nodes.elementAt(i);
                // The first catalog in the listing is taken; the report must also be a report node
                // of that same folder.
                if (node.isCatalog() && catalog == null)
                    catalog = folder + node.getName();
                if (node.isReport() && path.equals(folder + node.getName()))
                    isReport = true;
            }
        }
        catch (Exception e)
        {
            // If the listing fails, props are left unchanged.
            JDebug.WARNING(e);
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // This rejects a chosen folder, a catalog or any other non-report node.
        if (!isReport)
        {
            JOptionPane.showMessageDialog(this, path + " is not a report.", "Task", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The choices made for the report before stay in the properties.
        if (versionPanel != null)
            versionPanel.updateHT(props, nonBursting);
        props.put("jrs.report", path);
        // A folder without a catalog clears the old value, so jrs.catalog cannot point into the
        // previous report's folder.
        if (catalog != null)
            props.put("jrs.catalog", catalog);
        else
            props.remove("jrs.catalog");
        showVersions();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == browseButton)
            chooseReport();
        else if (source == mailButton)
        {
            // Its choices are copied only when it ends with OK.
            MailAttachDlg dlg = new MailAttachDlg(owner, props, null, false, nonBursting);
            dlg.setVisible(true);
            if (dlg.isOK())
            {
                dlg.toHashtable(props, nonBursting);
                // In non-bursting mode the key becomes jrs.nonbursting$jrs.to_mail.
                props.put(nonBursting ? "jrs.nonbursting$jrs.to_mail" : "jrs.to_mail", String.valueOf(dlg.isSelected()));
            }
        }
        else if (source == okButton)
        {
            // With no report there is no panel to read, so the dialog stays open.
            if (versionPanel == null)
            {
                JOptionPane.showMessageDialog(this, "Choose the report to run first.", "Task", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // The panel's fields must reach props before ok is set, so that toProperties returns
            // them.
            versionPanel.updateHT(props, nonBursting);
            ok = true;
            dispose();
        }
        else if (source == cancelButton)
            dispose();
    }
}
