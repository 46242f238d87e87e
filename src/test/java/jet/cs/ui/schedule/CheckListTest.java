/*
 * Builds a two-item CheckList on the Swing event thread and checks that its two listener kinds
 * hear the right items. A check made through the table's cell editor reaches the check-item
 * listener. Mouse presses reach the selection listener only when the selected row has changed
 * since the last press.
 */
package jet.cs.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CheckListTest
{
    @Test
    public void checkAndSelectionEventsReachTheirListeners() throws Exception
    {
        // invokeAndWait builds and clicks every component on the event thread and waits for it, so
        // a failed assertion inside fails the test method.
        SwingUtilities.invokeAndWait(() -> {
            CheckListItem pdf = new CheckListItem("jrs.to_pdf", "PDF", null, false);
            CheckListItem html = new CheckListItem("jrs.to_html", "HTML", null, false);
            CheckList list = new CheckList(new CheckListItem[] {pdf, html});
            List<Object> checked = new ArrayList<>();
            List<Object> selected = new ArrayList<>();
            list.addCheckItemListener(e -> checked.add(e.getItem()));
            list.addCheckListSelectionListener(selected::add);

            JTable table = (JTable) list.getViewport().getView();
            // The editor for row 1, column 0 is a panel whose first child is the check box;
            // clicking it checks html and fires the check listener once.
            JPanel editor = (JPanel) table.getCellEditor(1, 0).getTableCellEditorComponent(table, html, true, 1, 0);
            ((JCheckBox) editor.getComponent(0)).doClick();
            assertTrue(html.isChecked());
            assertSame(html, checked.get(0));

            // the preselected first row tells its item when pressed, then not again; another row tells its item
            list.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            // A second press with row 0 still selected adds nothing, so the list keeps exactly one
            // entry.
            list.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            assertEquals(1, selected.size());
            assertSame(pdf, selected.get(0));
            table.setRowSelectionInterval(1, 1);
            // Row 1 is now selected, so this press at y 20 reports html as the second selection.
            list.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 20, 1, false));
            assertEquals(2, selected.size());
            assertSame(html, selected.get(1));
        });
    }
}
