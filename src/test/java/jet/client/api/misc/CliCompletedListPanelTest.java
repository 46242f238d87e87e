/*
 * Exercises CliCompletedListPanel, the table of completed tasks, against a ReportServer from the
 * Server rule; all panel calls run on the event thread inside invokeAndWait. showList builds the
 * panel on a frame that is never shown, loads it with doRefresh and keeps its JTable. select
 * imitates a click by setting the table selection and then feeding the panel's mouse listener, and
 * column reads one view column. Calls that open a dialog are expected to return only after it
 * closes, so dialogs are handled by timers started beforehand: answer presses one button of one
 * dialog, and answerAll closes every dialog until stopped and records what each said.
 */
package jet.client.api.misc;

import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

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
            // The dialog is kept so the test can read its title and table after the call that
            // opened it returns.
            shown[0] = (Dialog) w;
            ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
        });
    }

    /**
     * Until stopped, closes every dialog that shows, pressing the first button of a message box, and
     * keeps the message, or the title of another dialog.
     */
    private static Timer answerAll(List<String> shown)
    {
        // Every 100 ms it scans all windows, so a later dialog shown in the same call is caught
        // too.
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog)
                {
                    JOptionPane pane = (JOptionPane) find(w, JOptionPane.class, null);
                    // A message box is recorded by its message and any other dialog by its title.
                    shown.add(pane != null ? String.valueOf(pane.getMessage()) : ((Dialog) w).getTitle());
                    if (pane != null)
                        ((AbstractButton) find(pane, AbstractButton.class, null)).doClick();
                    w.dispose();
                }
        });
        timer.start();
        return timer;
    }

    private CliCompletedListPanel panel;
    private JTable table;

    private void showList()
    {
        // The frame only serves as the owner of the panel's dialogs.
        panel = new CliCompletedListPanel(new JFrame(), url);
        panel.doRefresh();
        // The panel may build a new table, so tests that change the list look the table up again.
        table = (JTable) find(panel, JTable.class, null);
    }

    /** Selects the view rows as a click does: the table's selection, then the panel's mouse listener. */
    private void select(int first, int last)
    {
        table.setRowSelectionInterval(first, last);
        // The event comes from the table itself, so the panel reads the selection just set, as it
        // does after a real press.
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
            // Column 14 holds the completed IDs, in the server's file order.
            assertEquals("[c1001, c1002, c1003, c1004]", column(14).toString());
            assertEquals("[version, file, mail, bursting, , file]", column(10).toString());
            // Row 3, c1004, is the only task with parameter values.
            assertEquals("Region=East, Year=2024", table.getValueAt(3, 15));
            // the first row has no parameter values
            assertFalse(find(panel, AbstractButton.class, "Parameters").isEnabled());
        });
    }

    @Test
    public void headerClicksSortAndReverse() throws Exception
    {
        List<String> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            showList();
            // Row 3 is selected so the test can see that sorting clears the selection.
            select(3, 3);
            // Column 1 is the task name, and the click lands 5 pixels inside its header.
            Rectangle name = table.getTableHeader().getHeaderRect(1);
            MouseEvent click = new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0,
                                              name.x + 5, name.y + 5, 1, false);
            table.getTableHeader().dispatchEvent(click);
            // The first click sorts by name in ascending order; the second click reverses that
            // exact order.
            assertEquals("[c1002, c1003, c1004, c1001]", column(14).toString());
            table.getTableHeader().dispatchEvent(click);
            assertEquals("[c1001, c1004, c1003, c1002]", column(14).toString());
            // the sort cleared the selection, so Detail shows no other task
            Timer timer = answerAll(shown);
            panel.doDetail();
            timer.stop();

            // a ctrl-click on the selected row leaves none selected
            select(0, 0);
            // Clearing the selection before the release events has the effect of a ctrl-click that
            // unselects the row, and the panel's listener must then disable its row buttons.
            table.clearSelection();
            MouseEvent release = new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false);
            panel.mousePressed(release);
            panel.mouseReleased(release);
            panel.mouseClicked(release);
            assertFalse(find(panel, AbstractButton.class, "Delete").isEnabled());
            assertFalse(find(panel, AbstractButton.class, "Detail").isEnabled());
        });
        // Only the Detail request produced a dialog; the header clicks and mouse events raised
        // none.
        assertEquals("[Select a task to see its detail.]", shown.toString());
    }

    @Test
    public void deleteAllEmptiesTheListAndSaysSoOnlyWhenItWentThrough() throws Exception
    {
        List<String> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            showList();
            // the task with parameter values first
            panel.sorter.sortByColumn(15, false);
            // Records the confirmation, the success message and later messages in the order they
            // show.
            Timer timer = answerAll(shown);
            // The first button of the confirmation is pressed, and the deletion goes through.
            panel.doDeleteAll();
            panel.doRefresh();
            // Read after the refresh, when the list is empty.
            boolean parameters = find(panel, AbstractButton.class, "Parameters").isEnabled();
            panel.doDetail();
            // The server stops, so the second deletion is confirmed but cannot complete. The test
            // expects no second success message, while other messages may follow after the first
            // four entries.
            server.stop();
            panel.doDeleteAll();
            timer.stop();
            assertFalse(parameters);
        });
        assertEquals("[Delete all completed tasks?, All completed tasks were deleted., Select a task to see its detail., Delete all completed tasks?]",
                     shown.subList(0, 4).toString());
        assertEquals(1, Collections.frequency(shown, "All completed tasks were deleted."));
    }

    @Test
    public void listOfATaskTypeBuildsAnEmptyTable() throws Exception
    {
        // The server has no completed tasks when the panel is built.
        JRClient.deleteAllCompleted(null, url);
        List<String> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            panel = new CliCompletedListPanel(new JFrame(), url);
            Timer timer = answerAll(shown);
            // The panel is filled with initData instead of doRefresh, and no dialog may appear.
            panel.initData(1);
            timer.stop();
            assertEquals(0, ((JTable) find(panel, JTable.class, null)).getRowCount());
        });
        assertEquals("[]", shown.toString());
    }

    @Test
    public void deleteRemovesTheSelectedRowsOnTheServer() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            showList();
            // sorted by task name, view rows 2 and 3 are c1004 and c1001
            panel.sorter.sortByColumn(1, true);
            // View rows are selected, and the panel must delete the matching tasks, not rows 2 and
            // 3 of the unsorted list.
            select(2, 3);
            // Presses OK on the confirmation dialog that doDelete opens.
            answer(JDialog.class, "OK", new Dialog[1]);
            panel.doDelete();
            table = (JTable) find(panel, JTable.class, null);
            assertEquals("[c1002, c1003]", column(14).toString());
        });
        TestSupport.rethrow();
        // The server lists the two remaining tasks in file order.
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
            // No row was selected here, yet details of c1001 are shown, as the first test also
            // expects the first row to be selected after doRefresh. Its three publish records fill
            // the detail table.
            panel.doDetail();
            assertEquals(3, ((JTable) find(shown[0], JTable.class, null)).getRowCount());

            select(2, 2);
            // Row 2 is c1003, which has no publish records, so Detail shows the success info
            // dialog instead.
            answer(CliTaskSuccDlg.class, "OK", shown);
            panel.doDetail();
            assertEquals("Published by completed task c1003", shown[0].getTitle());
        });
        // Reports any exception thrown inside the two answer actions.
        TestSupport.rethrow();
    }
}
