/*
 * Lets the user pick principals from a list and tick permission boxes, then returns a table that
 * maps each chosen principal to one shared flag string. Selecting in the list loads stored flags
 * from the available table into the boxes. OK or Cancel sets okPressed and disposes the dialog,
 * after which the caller reads isBtnOK and getValues.
 */
package jet.client.ui.permission;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jet.cs.ui.JRButton;

/**
 * Modal dialog of PermissionsPanel that offers principals to add. The principals chosen in the
 * list all get the flags of the boxes, as an 8-character string of '0'/'1' in the order of
 * PermissionsPanel. A principal with an entry in the available table starts from those flags.
 */
public class AddPrincipalsDialog extends JDialog implements ActionListener
{
    private JList     list            = new JList();
    private JCheckBox visibleBox      = new JCheckBox("Visible");
    private JCheckBox readBox         = new JCheckBox("Read");
    private JCheckBox writeBox        = new JCheckBox("Write");
    private JCheckBox deleteBox       = new JCheckBox("Delete");
    private JCheckBox executeBox      = new JCheckBox("Execute");
    private JCheckBox scheduleBox     = new JCheckBox("Schedule");
    private JCheckBox grantBox        = new JCheckBox("Grant");
    private JCheckBox updateStatusBox = new JCheckBox("Update Status");

    /**
     * Index order of the flag string: visible, read, write, execute, schedule, delete, grant,
     * update status. It differs from the display order in layoutComponents, so index 5 is delete.
     */
    private JCheckBox [] flagBoxes = {visibleBox, readBox, writeBox, executeBox, scheduleBox, deleteBox, grantBox, updateStatusBox};

    private JRButton  okButton        = new JRButton("OK");
    private JRButton  cancelButton    = new JRButton("Cancel");
    /**
     * Maps a principal to its stored flag string; entries that are not strings are ignored by
     * showFlags.
     */
    private Hashtable available       = null;
    private boolean   okPressed       = false;

    public AddPrincipalsDialog(Frame owner, Hashtable available, Vector principals, boolean enabled,
                               boolean updateStatusVisible, boolean limited, int accessLevel)
    {
        super(owner, "Add Principals", true);
        this.available = available;
        // A null vector shows an empty list instead of failing.
        list.setListData(principals == null ? new Vector() : principals);
        list.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                showFlags();
            }
        });
        layoutComponents(limited);
        updateStatusBox.setVisible(updateStatusVisible);
        // In flagBoxes order, indexes 0 to 2 and 5 are visible, read, write and delete, which stay
        // usable in limited mode; the others need limited off, and every box needs enabled.
        for (int i = 0; i < flagBoxes.length; i++)
        {
            // the extended boxes follow the same rule as in PermissionsPanel
            flagBoxes[i].setEnabled(enabled && (i < 3 || i == 5 || !limited));
        }
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    private void layoutComponents(boolean limited)
    {
        JPanel panel = new JPanel();
        JPanel flagPanel = new JPanel();
        JScrollPane scrollPane = new JScrollPane(list);
        // Null layout means absolute positioning, so every component gets explicit bounds below.
        panel.setLayout(null);
        flagPanel.setLayout(null);
        scrollPane.setBounds(10, 5, 190, 190);
        flagPanel.setBounds(210, 5, 180, 220);
        okButton.setBounds(20, 200, 90, 25);
        cancelButton.setBounds(110, 200, 90, 25);
        // Limited mode adds only the first four in display order (visible, read, write, delete),
        // the same boxes left enabled in the constructor.
        int count = limited ? 4 : 8;
        JCheckBox [] shown = {visibleBox, readBox, writeBox, deleteBox, executeBox, scheduleBox, grantBox, updateStatusBox};
        for (int i = 0; i < count; i++)
        {
            // Stacks the boxes 25 pixels apart from y=15; the eighth lands at 15+25*7=190.
            shown[i].setBounds(10, 15 + 25 * i, 120, 20);
            flagPanel.add(shown[i]);
        }
        panel.add(scrollPane);
        panel.add(flagPanel);
        panel.add(okButton);
        panel.add(cancelButton);
        setContentPane(panel);
        setSize(410, 270);
        setLocationRelativeTo(getOwner());
    }

    /**
     * Shows the flags of the first chosen principal that has an entry in the available table.
     */
    private void showFlags()
    {
        Object [] chosen = list.getSelectedValues();
        // Leaves the boxes as they are when nothing is chosen or the first choice has no string
        // entry.
        if (available == null || chosen.length == 0 || !(available.get(chosen[0]) instanceof String))
        {
            return;
        }
        char [] flags = ((String) available.get(chosen[0])).toCharArray();
        // Copies at most eight flags: "110" ticks visible and read, unticks write, and leaves the
        // other five boxes unchanged.
        for (int i = 0; i < flags.length && i < flagBoxes.length; i++)
        {
            flagBoxes[i].setSelected(flags[i] == '1');
        }
    }

    public boolean isBtnOK()
    {
        return okPressed;
    }

    /**
     * Each chosen principal with the flags of the boxes, or null when none is chosen.
     */
    public Hashtable getValues()
    {
        Object [] chosen = list.getSelectedValues();
        if (chosen.length == 0)
        {
            return null;
        }
        // One string built from the boxes is shared by every chosen principal; with only read
        // ticked it is "01000000".
        char [] flags = new char[flagBoxes.length];
        for (int i = 0; i < flagBoxes.length; i++)
        {
            flags[i] = flagBoxes[i].isSelected() ? '1' : '0';
        }
        Hashtable values = new Hashtable();
        for (int i = 0; i < chosen.length; i++)
        {
            values.put(chosen[i], new String(flags));
        }
        return values;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any source other than OK, such as Cancel, records the dialog as not confirmed.
        okPressed = e.getSource() == okButton;
        dispose();
    }
}
