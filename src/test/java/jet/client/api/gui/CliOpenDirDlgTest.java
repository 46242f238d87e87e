/*
 * Drives the CliOpenDirDlg folder dialog against a ReportServer from the Server rule, and also
 * checks the node filters directly. Each test works inside SwingUtilities.invokeAndWait and
 * registers a whenShown action before the dialog is shown. setVisible(true) holds the event thread
 * until that action, run from a Swing timer during the dialog's event loop, has recorded what it
 * saw in captured arrays and closed the dialog. The assertions then run on the test thread after
 * invokeAndWait returns. TestSupport.rethrow() surfaces any exception the action threw, which
 * would otherwise stay inside the timer.
 */
package jet.client.api.gui;

import static jet.TestSupport.click;
import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Dialog;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import jet.client.api.NodeInfo;
import jet.client.api.misc.CliReportList;
import jet.TestSupport;
import stubs.ReportServer;

public class CliOpenDirDlgTest
{
    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    private File data;
    private ReportServer server;

    @Before
    public void startServer()
    {
        data = fixture.data;
        server = fixture.server;
    }

    /** Answers the next input or message box: types the text, if any, and presses OK. */
    private void answer(String text)
    {
        // Called from inside a whenShown action just before a button press opens a modal box; the
        // new timer fires during that box's event loop. With a null text it only presses OK, which
        // answers a plain message box.
        whenShown(JOptionPane.class, w -> {
            if (text != null)
                ((JTextField) find(w, JTextField.class, null)).setText(text);
            ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
        });
    }

    /**
     * Joins the first column of every row with spaces; an empty table gives "".
     */
    private static String names(JTable table)
    {
        String s = "";
        for (int row = 0; row < table.getRowCount(); row++)
            s += table.getValueAt(row, 0) + " ";
        return s.trim();
    }

    @Test
    public void doubleClickedFolderOpensInTheTreeAndTheChosenReportGivesItsFullPath() throws Throwable
    {
        // Slot 3 holds the dialog state after the first OK and slot 4 holds the type column and
        // icon, filled in that order inside the action.
        String[] seen = new String[5];
        CliOpenDirDlg[] dlg = new CliOpenDirDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            dlg[0] = new CliOpenDirDlg(null, server.getURL(), null, 0);
            whenShown(JTree.class, w -> {
                // OK in /Archive, where a schedule runs nothing, leaves the dialog open
                JTree tree = (JTree) find(w, JTree.class, null);
                // Row 1 is Archive, the root's first child, so OK there must leave the dialog
                // open; slot 3 expects "Open true".
                tree.setSelectionRow(1);
                ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
                seen[3] = ((Dialog) w).getTitle() + " " + w.isShowing();
                tree.setSelectionRow(0);
                JTable table = (JTable) find(w, JTable.class, null);
                // A double click on a folder row selects that folder in the tree, which seen[0]
                // then reads.
                click(table, "SampleReports", 2);
                seen[0] = String.valueOf(tree.getSelectionPath().getLastPathComponent());
                seen[1] = names(table);
                // A single click on a report puts its name into the text field.
                click(table, "Sales.cls", 1);
                seen[2] = ((JTextField) find(w, JTextField.class, null)).getText();
                int row = table.getSelectedRow();
                // prepareRenderer yields the JLabel of the name cell, so a non-null icon shows
                // that the row is drawn with an icon.
                seen[4] = table.getValueAt(row, 1) + " " + (((JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getIcon() != null);
                ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
            });
            // The assertions after invokeAndWait rely on this call holding until the action has
            // pressed OK.
            dlg[0].setVisible(true);
        });
        TestSupport.rethrow();
        assertEquals("SampleReports", seen[0]);
        // the result is left out: a schedule does not run it
        assertEquals("Invoices.cls Payroll.cls Sales.cls SampleReports.cat", seen[1]);
        assertEquals("Sales.cls", seen[2]);
        assertEquals("Open true", seen[3]);
        assertEquals("Page Report true", seen[4]);
        // The selected resource joins the tree's folder with the name in the text field.
        assertEquals("/SampleReports/Sales.cls", dlg[0].getSelectedResource());
    }

    @Test
    public void addedFolderIsListedAndFindDirReturnsIt() throws Throwable
    {
        String[] seen = new String[2];
        String[] dir = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            // No dialog is shown directly here: findDir, called below, shows a folder dialog with
            // a tree and returns once the action presses OK.
            whenShown(JTree.class, w -> {
                JTable table = (JTable) find(w, JTable.class, null);
                AbstractButton add = (AbstractButton) find(w, AbstractButton.class, "Add Folder");
                ((JTree) find(w, JTree.class, null)).setSelectionRow(1);
                // A blank name is typed first; seen[0] stays "", so it added no folder.
                answer(" ");
                add.doClick();
                seen[0] = names(table);
                answer("New Reports");
                add.doClick();
                seen[1] = names(table);
                // The new folder is chosen and confirmed, which makes findDir return it.
                click(table, "New Reports", 1);
                ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
            });
            // findDir returns the path with the space URL-encoded.
            dir[0] = new CliReportList(server.getURL(), "admin").findDir();
        });
        TestSupport.rethrow();
        // the folder filter lists folders only, and a blank name adds none
        assertEquals("", seen[0]);
        assertEquals("New Reports", seen[1]);
        // The folder was created on disk in the temporary copy, beside the two results already in
        // Archive.
        String[] archive = new File(data, "tree/Archive").list();
        Arrays.sort(archive);
        assertEquals("[New Reports, Payroll_2023.rst, Sales_2023.rst]", Arrays.toString(archive));
        assertEquals("/Archive/New%20Reports", dir[0]);
    }

    @Test
    public void fetchErrorKeepsTheOldListAndCancelGivesNull() throws Throwable
    {
        String[] seen = new String[2];
        CliOpenDirDlg[] dlg = new CliOpenDirDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            // Unlike the constructors in the other tests, the last argument is 2 here, and the
            // first view lists the root's two folders.
            dlg[0] = new CliOpenDirDlg(null, server.getURL(), null, 2);
            whenShown(JTree.class, w -> {
                JTable table = (JTable) find(w, JTable.class, null);
                seen[0] = names(table);
                // Removing Archive on disk while the dialog is open makes the fetch triggered by
                // selecting it fail.
                for (File f : new File(data, "tree/Archive").listFiles())
                    f.delete();
                new File(data, "tree/Archive").delete();
                // Gets ready to press OK on the box that the failed fetch is expected to show, so
                // the tree selection below does not hang.
                answer(null);
                ((JTree) find(w, JTree.class, null)).setSelectionRow(1);
                seen[1] = names(table);
                ((AbstractButton) find(w, AbstractButton.class, "Cancel")).doClick();
            });
            dlg[0].setVisible(true);
        });
        TestSupport.rethrow();
        assertEquals("Archive SampleReports", seen[0]);
        // After the failed fetch the table still lists the root folders.
        assertEquals(seen[0], seen[1]);
        assertNull(dlg[0].getSelectedResource());
    }

    @Test
    public void deployingToLCListsTheFolderAgainWithoutCatalogs() throws Exception
    {
        String[] seen = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            // The table is read without showing the dialog, so the folder of the given report is
            // already listed once the constructor returns; only the catalog passes there.
            CliOpenDirDlg dlg = new CliOpenDirDlg(null, server.getURL(), "/SampleReports/Sales.cls", 2);
            JTable table = (JTable) find(dlg.getContentPane(), JTable.class, null);
            seen[0] = names(table);
            // Switching to LC deployment lists the folder again, and the catalog no longer passes.
            dlg.setIsDeployLC(true);
            seen[1] = names(table);
            // The dialog was never shown, so it is disposed here to free its resources.
            dlg.dispose();
        });
        assertEquals("SampleReports.cat", seen[0]);
        assertEquals("", seen[1]);
    }

    @Test
    public void filtersAcceptWhatTheyShould()
    {
        // Each node type gets three marks: F for the folder filter, S for the schedule filter, C
        // for the catalog filter, or "-" for a rejection.
        String[] types = {"folder", "catalog", "report", "result", "lc"};
        String accepted = "";
        for (int i = 0; i < types.length; i++)
        {
            NodeInfo node = new NodeInfo("n", types[i], "", "");
            accepted += (new DefaultFolderFilter().accept(node) ? "F" : "-") + (new ScheduleReportFilter().accept(node) ? "S" : "-")
                    + (new DefaultCatalogFilter().accept(node) ? "C" : "-") + " ";
        }
        // Folder passes only the folder filter, catalog passes schedule and catalog, report passes
        // only schedule, and result and lc pass none.
        assertEquals("F-- -SC -S- --- ---", accepted.trim());
        assertEquals("Folder", new DefaultFolderFilter().toString());
        // The schedule filter's display name must differ from the folder filter's.
        assertFalse(new ScheduleReportFilter().toString().equalsIgnoreCase("Folder"));
    }
}
