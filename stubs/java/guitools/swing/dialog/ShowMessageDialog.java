/*
 * Stand-in for the shared GUI toolkit's message box: shows the message with JOptionPane.
 */
package guitools.swing.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ShowMessageDialog
{
    public static void showMessageDialog(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message);
    }

    /** type is a JOptionPane message type (2 is a warning). */
    public static void showMessageDialog(Component parent, String message, String title, int type)
    {
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
