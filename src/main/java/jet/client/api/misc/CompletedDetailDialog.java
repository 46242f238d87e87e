/*
 * Shows a completed task's publish records in a read-only two-column table of target and detail,
 * with rows sorted by target name. OK disposes the modal dialog.
 */
package jet.client.api.misc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jet.JCliResource;
import jet.cs.ui.JRButton;

/**
 * Modal dialog showing the publish records of a completed task, one row a record: the target and
 * what was published there, in the order of the targets' names. OK closes it.
 */
public class CompletedDetailDialog extends JDialog implements ActionListener
{
    private JRButton okButton = new JRButton(JCliResource.getDlgText("Public", "ok"));

    public CompletedDetailDialog(Frame owner, Hashtable records)
    {
        super(owner, JCliResource.getDlgText("CompletedDetailDialog", "Title"), true);
        Vector names = new Vector(records.keySet());
        // Sorting fixes the row order, since Hashtable keys come in no set order; the keys must be
        // mutually comparable, such as strings.
        Collections.sort(names);
        Object[][] rows = new Object[names.size()][];
        for (int i = 0; i < rows.length; i++)
            rows[i] = new Object[] {names.elementAt(i), records.get(names.elementAt(i))};
        Object[] titles = {JCliResource.getDlgText("CompletedDetailDialog", "target"),
                           JCliResource.getDlgText("CompletedDetailDialog", "detail")};
        JTable table = new JTable(rows, titles);
        // A disabled table can be neither edited nor selected.
        table.setEnabled(false);
        // Widens the second column, the detail, to take most of the 480-pixel dialog.
        table.getColumnModel().getColumn(1).setPreferredWidth(330);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        okButton.addActionListener(this);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(480, 220);
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
