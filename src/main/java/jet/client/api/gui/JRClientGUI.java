package jet.client.api.gui;

import guitools.toolkit.JDebug;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jet.client.api.APIUtil;
import jet.client.api.JRClient;
import jet.client.api.JRResponseException;

/**
 * The result viewer program, and the calls that open a viewer (a ViewerThread) on a local result
 * file, a result file on the server or a report run on the server. A target, the window a
 * hyperlink names, is the title of the viewer it opens; without one the title is the result's URL.
 */
public class JRClientGUI
{
    /**
     * Views the local result file in a viewer window with the title.
     */
    public static void viewLocalResult(String path, String title)
    {
        // The title is used as given, with no fallback for an empty one.
        new ViewerThread(path, title).start();
    }

    /**
     * Views the result file, given by its path in the server's tree, of the server of the URL.
     */
    public static void viewResultVersion(String url, String file, String target) throws MalformedURLException
    {
        // An empty target counts as none, so the viewer's title falls back to the result's URL.
        new ViewerThread(JRClient.getResultURL(url, file), title(target)).start();
    }

    /**
     * Runs the report of the URL on its server with the parameters ("jrs.param$NAME" to value, or
     * null) and views the result.
     */
    public static void view(Frame frame, String url, Hashtable params, String target) throws MalformedURLException
    {
        new ViewerThread(JRClient.getRunReportURL(url, params), title(target)).start();
    }

    /**
     * A dialog listing the result versions on the server of the report of the URL; View opens the
     * chosen one and closes the dialog.
     */
    public static JDialog getVersionListDialog(Frame frame, String url, String target, boolean modal)
            throws IOException, JRResponseException
    {
        // Each entry is a String[]: element 0 is the file that View opens, element 1 is shown
        // beside it.
        Vector versions = JRClient.getResultVersions(frame, url);
        Vector labels = new Vector();
        for (int i = 0; i < versions.size(); i++)
        {
            String[] version = (String[]) versions.get(i);
            labels.add(version[0] + "   " + version[1]);
        }
        JDialog dialog = new JDialog(frame, "Result versions of " + APIUtil.parseReportURL(url)[1], modal);
        JList list = new JList(labels);
        // With no versions nothing gets selected, so View has to check for an index of -1.
        list.setSelectedIndex(0);
        JButton view = new JButton("View");
        view.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (list.getSelectedIndex() < 0)
                    return;
                // The dialog closes before the viewer starts, and the viewer opens on its own
                // thread.
                dialog.dispose();
                try
                {
                    viewResultVersion(url, ((String[]) versions.get(list.getSelectedIndex()))[0], target);
                }
                catch (MalformedURLException ex)
                {
                    JDebug.WARNING(ex);
                }
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(view);
        buttons.add(close);
        dialog.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(460, 260);
        // With a null frame the dialog is centred on the screen.
        dialog.setLocationRelativeTo(frame);
        return dialog;
    }

    /**
     * The viewer program: JRClientGUI FILE-OR-URL [SECONDS] views the result file or the result on
     * the server, gives up when it is not open after SECONDS, and ends when its window closes.
     */
    public static void main(String[] args)
    {
        if (args.length == 0)
        {
            System.err.println("usage: java jet.client.api.gui.JRClientGUI FILE-OR-URL [SECONDS]");
            // Exit code 2 means a usage error, before any viewer is created.
            System.exit(2);
        }
        ViewerThread viewer = new ViewerThread(args[0], null, true);
        if (args.length > 1)
            viewer.setDuration(Long.parseLong(args[1]) * 1000);
        viewer.start();
    }

    private static String title(String target)
    {
        // Null stands for no target, so callers pass the title straight to the viewer.
        return target == null || target.length() == 0 ? null : target;
    }
}
