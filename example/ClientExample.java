import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jet.client.api.gui.CliOpenDirDlg;
import jet.client.ui.permission.PermissionsPanel;

/**
 * Does the host program's part for each job of the client library: shows the real component in a
 * frame or opens the dialog, and prints what it returns when it closes.
 * Usage: ClientExample JOB [ARGS]
 */
public class ClientExample
{
    private static final String JOBS = "permissions, open URL [type]";

    public static void main(String[] args) throws Exception
    {
        String job = args.length > 0 ? args[0] : "";
        switch (job)
        {
            case "permissions": SwingUtilities.invokeLater(ClientExample::permissions); break;
            case "open": if (args.length > 1) { SwingUtilities.invokeLater(() -> open(args)); break; }
            default: System.out.println("jobs: " + JOBS);
        }
    }

    /** Shows the component in the frame; closing the frame runs onClose and ends the program. */
    private static void show(JFrame frame, Component component, Runnable onClose)
    {
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                onClose.run();
                System.exit(0);
            }
        });
        frame.getContentPane().add(component);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static void permissions()
    {
        Vector all = new Vector();
        all.add("admin");
        all.add("guest");
        all.add("Administrators");
        all.add("Everyone");
        all.add("Reporters");
        Hashtable flags = new Hashtable();
        flags.put("admin", "11111111");
        flags.put("Everyone", "11000000");
        Hashtable available = new Hashtable();
        available.put("Reporters", "11001000");

        JFrame frame = new JFrame("Permissions");
        PermissionsPanel panel = new PermissionsPanel(frame, true, true, false, 0);
        panel.setAddDalog(available, true, true);
        panel.setValues(flags, all, true);
        panel.setEnabled(true);
        panel.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        show(frame, panel, () -> System.out.println(panel.getValues()));
    }

    /** The open dialog on the server of args[1]; args[2] is the type: 0 schedule reports, 2 catalogs, 3 folders. */
    private static void open(String[] args)
    {
        CliOpenDirDlg dlg = new CliOpenDirDlg(null, args[1], null, args.length > 2 ? Integer.parseInt(args[2]) : 0);
        dlg.setVisible(true);
        System.out.println(dlg.getSelectedResource());
        System.exit(0);
    }
}
