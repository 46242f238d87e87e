/*
 * Drives a PermissionsPanel on the Swing event thread to check how its Add and Remove buttons and
 * its permission check boxes edit the map from principal to flag string that getValues returns.
 * Each test builds the panel through panel(). It registers an answer for the AddPrincipalsDialog
 * with answerAddDialog before the click on Add that opens that dialog, so the answer is in place
 * when the dialog appears. Each test ends with TestSupport.rethrow after the event-thread work is
 * done.
 */
package jet.client.ui.permission;

import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jet.TestSupport;

public class PermissionsPanelTest
{
    /**
     * Offers three principals, of which only admin starts with flags; the limited argument is
     * passed through as the panel's fourth constructor argument.
     */
    private PermissionsPanel panel(boolean limited)
    {
        Vector all = new Vector();
        all.add("admin");
        all.add("guest");
        all.add("Reporters");
        Hashtable flags = new Hashtable();
        // A flag string has one character per permission; the tests show Read as the second
        // character (guest gets 01000000) and Write as the third.
        flags.put("admin", "11000000");
        PermissionsPanel panel = new PermissionsPanel(new JFrame(), false, true, limited, 0);
        // setValues takes the flag table, the list of all principals and a boolean.
        panel.setValues(flags, all, true);
        panel.setEnabled(true);
        return panel;
    }

    /** Answers the next AddPrincipalsDialog: chooses the named principal, checks Read, presses the button. */
    private void answerAddDialog(String principal, String button)
    {
        whenShown(AddPrincipalsDialog.class, w -> {
            ((JList) find(w, JList.class, null)).setSelectedValue(principal, false);
            ((AbstractButton) find(w, javax.swing.JCheckBox.class, "Read")).doClick();
            ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
        });
    }

    @Test
    public void addTogglesAndRemoveChangeTheFlags() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            PermissionsPanel panel = panel(false);
            assertEquals("{admin=11000000}", panel.getValues().toString());

            // admin is selected: Write on changes its third character only
            ((AbstractButton) find(panel, javax.swing.JCheckBox.class, "Write")).doClick();
            // admin is selected, so clicking Write turns 11000000 into 11100000.
            assertEquals("11100000", panel.getValues().get("admin"));

            answerAddDialog("guest", "OK");
            ((AbstractButton) find(panel, AbstractButton.class, "Add")).doClick();
            // The added principal gets only the Read flag ticked in the dialog, which gives
            // 01000000.
            assertEquals("01000000", panel.getValues().get("guest"));

            ((JList) find(panel, JList.class, null)).setSelectedValue("admin", false);
            ((AbstractButton) find(panel, AbstractButton.class, "Remove")).doClick();
            // Removing the selected admin leaves guest as the only entry.
            assertEquals("{guest=01000000}", panel.getValues().toString());
        });
        TestSupport.rethrow();
    }

    @Test
    public void cancelledAddChangesNothingAndLimitedModeHasNoExtendedFlags() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            PermissionsPanel panel = panel(true);
            answerAddDialog("guest", "Cancel");
            ((AbstractButton) find(panel, AbstractButton.class, "Add")).doClick();
            // Cancel leaves the map exactly as panel() built it.
            assertEquals("{admin=11000000}", panel.getValues().toString());
            // In limited mode the panel has no Grant check box.
            assertNull(find(panel, javax.swing.JCheckBox.class, "Grant"));

            // null flags are none: the filtered list is empty
            Vector all = new Vector();
            all.add("admin");
            panel.setValues(null, all, true);
            // With no flags, no principal appears in the panel's list, even though admin is among
            // all principals.
            assertEquals(0, ((JList) find(panel, JList.class, null)).getModel().getSize());

            // a null principal list is empty: Add offers none
            panel.setValues(null, null, false);
            answerAddDialog("guest", "Cancel");
            ((AbstractButton) find(panel, AbstractButton.class, "Add")).doClick();
            // With no principals to choose from, selecting guest in the dialog does nothing, and
            // Cancel keeps the map empty.
            assertEquals("{}", panel.getValues().toString());
        });
        TestSupport.rethrow();
    }
}
