/*
 * Stand-in for the shared GUI toolkit's dialog container, which builds a dialog from its layout
 * description. The only layout this project uses is the parameter input dialog's, built here in code:
 * the check box paramChkBox, the tabbed pane paramvalueTPane and the buttons okBtn, defaultBtn,
 * cancelBtn and helpBtn.
 */
package guitools.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class CommonContainer
{
    /** The dialog built for this container. */
    protected Form d;

    public CommonContainer(Container owner)
    {
        d = new Form(owner);
    }

    /** A dialog with named elements. */
    public static class Form
    {
        private final JDialog dialog;
        private final Container owner;
        private final Hashtable elements = new Hashtable();

        Form(Container owner)
        {
            this.owner = owner;
            Window window = owner instanceof Window ? (Window) owner
                    : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
            dialog = new JDialog(window, "Parameter Values");
            JPanel content = new JPanel(new BorderLayout(0, 6));
            content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            content.add(put("paramChkBox", new JCheckBox("Specify parameter values")), BorderLayout.NORTH);
            content.add(put("paramvalueTPane", new JTabbedPane()), BorderLayout.CENTER);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
            buttons.add(put("okBtn", new JButton("OK")));
            buttons.add(put("defaultBtn", new JButton("Default")));
            buttons.add(put("cancelBtn", new JButton("Cancel")));
            buttons.add(put("helpBtn", new JButton("Help")));
            content.add(buttons, BorderLayout.SOUTH);
            dialog.setContentPane(content);
            dialog.setSize(420, 250);
        }

        private Component put(String name, Component c)
        {
            c.setName(name);
            elements.put(name, c);
            return c;
        }

        /** The element of that name, or null. */
        public Component getElement(String name)
        {
            return (Component) elements.get(name);
        }

        public JDialog getDialog()
        {
            return dialog;
        }

        /** Shows the dialog over its owner; returns when a modal dialog closes. */
        public void showDialog()
        {
            dialog.setLocationRelativeTo(owner);
            dialog.setVisible(true);
        }
    }
}
