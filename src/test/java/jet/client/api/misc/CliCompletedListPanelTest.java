package jet.client.api.misc;

import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import jet.client.api.Completed;
import jet.client.api.JRClient;
import jet.TestSupport;
import stubs.ReportServer;

public class CliCompletedListPanelTest
{
    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    private ReportServer server;
    private String url;

    @Before
    public void startServer()
    {
        server = fixture.server;
        url = server.getURL();
    }

    /** Presses the button of the next dialog of the type to show; the dialog is left in shown[0]. */
    private static void answer(Class type, String button, Dialog[] shown)
    {
        whenShown(type, w -> {
            shown[0] = (Dialog) w;
            ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
        });
    }

    private CliCompletedListPanel panel;
    private JTable table;

    private void showList()
    {
        panel = new CliCompletedListPanel(new JFrame(), url);
        panel.doRefresh();
        table = (JTable) find(panel, JTable.class, null);
    }

    /** Selects the view rows as a click does: the table's selection, then the panel's mouse listener. */
    private void select(int first, int last)
    {
        table.setRowSelectionInterval(first, last);
        panel.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    }

    private Vector column(int column)
    {
        Vector values = new Vector();
        for (int i = 0; i < table.getRowCount(); i++)
            values.add(table.getValueAt(i, column));
        return values;
    }

    @Test
    public void listShowsTheServersTasksWithThePublishSummary() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            showList();
            assertEquals("[c1001, c1002, c1003, c1004]", column(14).toString());
            assertEquals("[version, file, mail, bursting, , file]", column(10).toString());
            assertEquals("Region=East, Year=2024", table.getValueAt(3, 15));
            // the first row has no parameter values
            assertFalse(find(panel, AbstractButton.class, "Parameters").isEnabled());
        });
    }

    @Test
    public void headerClicksSortAndReverse() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            showList();
            Rectangle name = table.getTableHeader().getHeaderRect(1);
            MouseEvent click = new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0,
                                              name.x + 5, name.y + 5, 1, false);
            table.getTableHeader().dispatchEvent(click);
            assertEquals("[c1002, c1003, c1004, c1001]", column(14).toString());
            table.getTableHeader().dispatchEvent(click);
            assertEquals("[c1001, c1004, c1003, c1002]", column(14).toString());
        });
    }

    @Test
    public void deleteRemovesTheSelectedRowsOnTheServer() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            showList();
            // sorted by task name, view rows 2 and 3 are c1004 and c1001
            panel.sorter.sortByColumn(1, true);
            select(2, 3);
            answer(JDialog.class, "OK", new Dialog[1]);
            panel.doDelete();
            table = (JTable) find(panel, JTable.class, null);
            assertEquals("[c1002, c1003]", column(14).toString());
        });
        TestSupport.rethrow();
        Vector left = JRClient.getCompleted(null, url);
        assertEquals(2, left.size());
        assertEquals("c1002", ((Completed) left.get(0)).getCompletedID());
        assertEquals("c1003", ((Completed) left.get(1)).getCompletedID());
    }

    @Test
    public void detailShowsPublishRecordsOrFallsBackToTheSuccessInfo() throws Throwable
    {
        Dialog[] shown = new Dialog[1];
        SwingUtilities.invokeAndWait(() -> {
            showList();
            answer(CompletedDetailDialog.class, "OK", shown);
            panel.doDetail();
            assertEquals(3, ((JTable) find(shown[0], JTable.class, null)).getRowCount());

            select(2, 2);
            answer(CliTaskSuccDlg.class, "OK", shown);
            panel.doDetail();
            assertEquals("Published by completed task c1003", shown[0].getTitle());
        });
        TestSupport.rethrow();
    }
}
