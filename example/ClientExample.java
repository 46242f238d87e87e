import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jet.client.ui.permission.PermissionsPanel;
import jet.cs.JRMail;
import jet.cs.ui.BurstTaskMailPanel;
import jet.cs.ui.MailAttachDlg;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.ftp.FTPExcel;
import jet.cs.ui.schedule.ftp.FTPHtml;
import jet.cs.ui.schedule.ftp.FTPPdf;
import jet.cs.ui.schedule.ftp.FTPPostScript;
import jet.cs.ui.schedule.ftp.FTPRst;
import jet.cs.ui.schedule.ftp.FTPRtf;
import jet.cs.ui.schedule.ftp.FTPText;
import jet.cs.ui.schedule.ftp.FTPXml;

/**
 * Does the host program's part for each job of the client library: shows the real component in a
 * frame or opens the dialog, and prints what it returns when it closes.
 * Usage: ClientExample JOB [ARGS]
 */
public class ClientExample
{
    private static final String JOBS = "permissions mail ftp burst-mail";

    public static void main(String[] args) throws Exception
    {
        String job = args.length > 0 ? args[0] : "";
        switch (job)
        {
            case "permissions": SwingUtilities.invokeLater(ClientExample::permissions); break;
            case "mail": SwingUtilities.invokeLater(ClientExample::mail); break;
            case "ftp": SwingUtilities.invokeLater(ClientExample::ftp); break;
            case "burst-mail": SwingUtilities.invokeLater(ClientExample::burstMail); break;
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

    /** A task's mail formats: PDF attachment with compressed images; OK prints the table. */
    private static void mail()
    {
        Properties task = new Properties();
        task.put("jrs.to_mail_pdf", "true");
        task.put("jrs.mail_pdf_file", "sales.pdf");
        task.put("jrs.mail_compress_image_pdf", "35");
        MailAttachDlg dlg = new MailAttachDlg(new JFrame(), task, null, false, false);
        dlg.setVisible(true);
        System.out.println(dlg.isOK() ? new TreeMap(dlg.toHashtable(task, false)) : "Cancel");
        System.exit(0);
    }

    /** The eight FTP format panels, one tab each; closing prints all their values. */
    private static void ftp()
    {
        JFrame frame = new JFrame("FTP");
        ISubItem[] panels = {new FTPRst(), new FTPHtml(), new FTPPdf(frame), new FTPExcel(),
                new FTPText(), new FTPRtf(), new FTPXml(), new FTPPostScript()};
        String[] names = {"Result", "HTML", "PDF", "Excel", "Text", "RTF", "XML", "PostScript"};
        Hashtable values = new Hashtable();
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < panels.length; i++)
        {
            panels[i].setValues(values);
            panels[i].setEnabled(true);
            tabs.addTab(names[i], (Component) panels[i]);
        }
        tabs.setPreferredSize(new Dimension(560, 300));
        show(frame, tabs, () -> {
            for (int i = 0; i < panels.length; i++)
                panels[i].getValues(values);
            System.out.println(new TreeMap(values));
        });
    }

    /** The mail of a burst task; Format opens the formats dialog; closing prints the properties. */
    private static void burstMail()
    {
        JRMail mail = new JRMail();
        mail.from = "reports@example.com";
        mail.subject = "Monthly sales";
        mail.sendingFormat = new Hashtable();
        mail.sendingFormat.put("jrs.to_mail_pdf", "true");
        Vector mails = new Vector();
        mails.add(mail);

        JFrame frame = new JFrame("Burst Mail");
        BurstTaskMailPanel panel = new BurstTaskMailPanel(frame, mails, false);
        panel.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        show(frame, panel, () -> System.out.println(new TreeMap(panel.toHashtable(null))));
    }
}
