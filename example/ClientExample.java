/*
 * Runs one job of the client library, chosen by the first argument, and prints what the user
 * leaves in it. main checks the arguments and queues the job on the Swing event thread. Frame jobs
 * pass their component to show, whose close handler reads the component's values, prints them and
 * ends the program. Dialog jobs wait for the dialog, print its answer and exit themselves. The
 * tabbed jobs go through showTabs, where every panel reads from and writes into one shared
 * Hashtable.
 */
import guitools.toolkit.Unit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import jet.client.api.Completed;
import jet.client.api.JRClient;
import jet.client.api.misc.CliCompletedListPanel;
import jet.client.api.misc.CliReportList;
import jet.client.api.gui.CliOpenDirDlg;
import jet.client.ui.permission.PermissionsPanel;
import jet.cs.ui.BurstParamInputDialog;
import jet.formula.ParamDesc;
import jet.cs.JRMail;
import jet.cs.ui.BurstTaskMailPanel;
import jet.cs.ui.BurstTaskVerPanel;
import jet.cs.ui.JRTaskEditor;
import jet.cs.ui.VersionPanel;
import jet.cs.ui.MailAttachDlg;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.disk.BurstDiskExcel;
import jet.cs.ui.schedule.disk.BurstDiskHtml;
import jet.cs.ui.schedule.disk.BurstDiskPdf;
import jet.cs.ui.schedule.disk.BurstDiskPostScript;
import jet.cs.ui.schedule.disk.BurstDiskRtf;
import jet.cs.ui.schedule.disk.BurstDiskText;
import jet.cs.ui.schedule.disk.BurstDiskXml;
import jet.cs.ui.schedule.disk.DiskExcel;
import jet.cs.ui.schedule.disk.DiskHtml;
import jet.cs.ui.schedule.disk.DiskPdf;
import jet.cs.ui.schedule.disk.DiskPostScript;
import jet.cs.ui.schedule.disk.DiskResult;
import jet.cs.ui.schedule.disk.DiskRtf;
import jet.cs.ui.schedule.disk.DiskText;
import jet.cs.ui.schedule.disk.DiskXml;
import jet.cs.ui.schedule.ftp.FTPExcel;
import jet.cs.ui.schedule.ftp.FTPHtml;
import jet.cs.ui.schedule.ftp.FTPPdf;
import jet.cs.ui.schedule.ftp.FTPPostScript;
import jet.cs.ui.schedule.ftp.FTPRst;
import jet.cs.ui.schedule.ftp.FTPRtf;
import jet.cs.ui.schedule.ftp.FTPText;
import jet.cs.ui.schedule.ftp.FTPXml;
import jet.controls.JetProperty;
import jet.datastream.DSContainer;
import jet.naming.PropertyNameConstant;
import jet.thinviewer.JRContainerImpl;
import jet.udos.JHyperLinkRslt;

/**
 * Does the host program's part for each job of the client library: shows the real component in a
 * frame or opens the dialog, and prints what it returns when it closes.
 * Usage: ClientExample JOB [ARGS]
 */
public class ClientExample
{
    /**
     * JOBS is both the usage text and the table that tells which jobs need a server URL, because
     * main looks for "JOB URL" in it. For example, "disk" with no second argument finds "disk URL"
     * and falls to the usage text. Any job that reads args[1] must appear here as "NAME URL", or
     * its lambda throws ArrayIndexOutOfBoundsException.
     */
    private static final String JOBS = "permissions, burst-param, completed URL, mail, ftp, burst-mail, disk URL, burst-disk URL, open URL [type], version URL [report], burst-version URL, task URL, hyperlink URL [PAGE]";

    public static void main(String[] args) throws Exception
    {
        // With no arguments the job is the empty string, which no case matches, so the usage text
        // is printed.
        String job = args.length > 0 ? args[0] : "";
        // a job on the server needs the server's URL
        if (args.length < 2 && JOBS.contains(job + " URL"))
            job = "";
        // Each job is queued with invokeLater so its Swing components are built on the event
        // dispatch thread. main returns at once, and the program lives on while a window is
        // showing. Reading args[1] in the lambdas is only reached after the URL check above.
        switch (job)
        {
            case "permissions": SwingUtilities.invokeLater(ClientExample::permissions); break;
            case "burst-param": SwingUtilities.invokeLater(ClientExample::burstParam); break;
            case "completed": SwingUtilities.invokeLater(() -> completed(args[1])); break;
            case "mail": SwingUtilities.invokeLater(ClientExample::mail); break;
            case "ftp": SwingUtilities.invokeLater(ClientExample::ftp); break;
            case "burst-mail": SwingUtilities.invokeLater(ClientExample::burstMail); break;
            case "disk": SwingUtilities.invokeLater(() -> disk(args[1])); break;
            case "burst-disk": SwingUtilities.invokeLater(() -> burstDisk(args[1])); break;
            // The report defaults to Sales.cls, which versionTask looks up relative to the folder
            // of the sample catalog.
            case "version": SwingUtilities.invokeLater(() -> version(args[1], args.length > 2 ? args[2] : "Sales.cls")); break;
            case "burst-version": SwingUtilities.invokeLater(() -> burstVersion(args[1])); break;
            case "task": SwingUtilities.invokeLater(() -> task(args[1])); break;
            // The default page is the file URI of README.md in the working directory; toURI builds
            // it whether or not the file exists.
            case "hyperlink": SwingUtilities.invokeLater(() -> hyperlink(args[1], args.length > 2 ? args[2] : new File("README.md").toURI().toString())); break;
            // open takes the whole array because its type argument is optional.
            case "open": SwingUtilities.invokeLater(() -> open(args)); break;
            default: System.out.println("jobs: " + JOBS);
        }
    }

    /** Shows the component in the frame; closing the frame runs onClose and ends the program. */
    private static void show(JFrame frame, Component component, Runnable onClose)
    {
        // DO_NOTHING_ON_CLOSE leaves the window to the listener below, so onClose still reads the
        // component while it is showing.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                onClose.run();
                // The JVM is ended explicitly because the frame is never disposed.
                System.exit(0);
            }
        });
        frame.getContentPane().add(component);
        // pack sizes the frame from the component's preferred size, which is why every caller sets
        // a preferred size before calling show.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static void permissions()
    {
        // All five names the panel lists: each one appears here, and only some of them have flag
        // strings in the tables below.
        Vector all = new Vector();
        all.add("admin");
        all.add("guest");
        all.add("Administrators");
        all.add("Everyone");
        all.add("Reporters");
        // Flag strings by name for the entries that already have values; names missing from this
        // table have no entry.
        Hashtable flags = new Hashtable();
        flags.put("admin", "11111111");
        flags.put("Everyone", "11000000");
        Hashtable available = new Hashtable();
        // Values offered by the add dialog, keyed by name like the table above.
        available.put("Reporters", "11001000");

        JFrame frame = new JFrame("Permissions");
        PermissionsPanel panel = new PermissionsPanel(frame, true, true, false, 0);
        panel.setAddDalog(available, true, true);
        panel.setValues(flags, all, true);
        panel.setEnabled(true);
        // The preferred size is copied from the panel's current width and height so that pack in
        // show keeps that size.
        panel.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        // On close, the values the user left in the panel are printed.
        show(frame, panel, () -> System.out.println(panel.getValues()));
    }

    private static void burstParam()
    {
        Locale locale = Locale.getDefault();
        ParamDesc customer = new ParamDesc("Customer", ParamDesc.STRING, "Customer name", true);
        customer.getDefaultValues().add("Acme");
        customer.getDefaultValues().add("Globex");
        ParamDesc copies = new ParamDesc("Copies", ParamDesc.INTEGER, "Number of copies", false);
        copies.getDefaultValues().add("1");
        ParamDesc start = new ParamDesc("Start", ParamDesc.DATE, "Start date", false);
        // The default date is stored as display text, produced for the same locale that is passed
        // to the dialog.
        start.getDefaultValues().add(start.getDisplayValue(new GregorianCalendar(2024, 0, 31).getTime(), locale));
        Hashtable params = new Hashtable();
        // The parameters are keyed by name, while the order Vector below gives the order the
        // dialog lists them in.
        params.put(customer.name, customer);
        params.put(copies.name, copies);
        params.put(start.name, start);
        Vector order = new Vector();
        order.add("Customer");
        order.add("Copies");
        order.add("Start");

        // Modal: returns when the dialog closes.
        BurstParamInputDialog dialog = new BurstParamInputDialog(null, params, true, order, locale, null, true);
        // isOk tells OK from the other ways of closing. Only in that second case is isDefault
        // printed.
        if (dialog.isOk())
            System.out.println("isOk() true, getParamValues() " + dialog.getParamValues());
        else
            System.out.println("isOk() false, isDefault() " + dialog.isDefault());
        // The dialog has no owner frame, and its close handler does not go through show, so the
        // program ends here.
        System.exit(0);
    }

    /** On close prints the completed IDs left on the server. */
    private static void completed(String url)
    {
        JFrame frame = new JFrame("Completed Tasks");
        CliCompletedListPanel panel = new CliCompletedListPanel(frame, url);
        // The list is loaded before the frame is shown.
        panel.doRefresh();
        panel.setPreferredSize(new Dimension(900, 300));
        show(frame, panel, () -> {
            try
            {
                // The close handler asks the server again instead of reading the panel, so the
                // printed IDs are what is left after any deletions made in the panel.
                Vector tasks = JRClient.getCompleted(frame, url);
                Vector ids = new Vector();
                for (int i = 0; i < tasks.size(); i++)
                    ids.add(((Completed) tasks.elementAt(i)).getCompletedID());
                System.out.println("completed tasks on the server: " + ids);
            }
            catch (Exception e)
            {
                // A failed request is printed, and the program still exits, because show's
                // listener calls System.exit after onClose returns.
                System.out.println(e);
            }
        });
    }
    /** A task's mail formats: PDF attachment with compressed images; OK prints the table. */
    private static void mail()
    {
        Properties task = new Properties();
        task.put("jrs.to_mail_pdf", "true");
        task.put("jrs.mail_pdf_file", "sales.pdf");
        // The task properties seed the dialog, and toHashtable later reads its choices against the
        // same table.
        task.put("jrs.mail_compress_image_pdf", "35");
        MailAttachDlg dlg = new MailAttachDlg(new JFrame(), task, null, false, false);
        // The result is read right after setVisible returns, so this relies on the dialog blocking
        // until it closes.
        dlg.setVisible(true);
        // The TreeMap sorts the keys so the printed table has a stable order.
        System.out.println(dlg.isOK() ? new TreeMap(dlg.toHashtable(task, false)) : "Cancel");
        System.exit(0);
    }

    /** The eight FTP format panels, one tab each; closing prints all their values. */
    private static void ftp()
    {
        JFrame frame = new JFrame("FTP");
        // The panels and the names array are matched by index, so the two must keep the same order
        // and length. FTPPdf alone takes the frame as owner.
        ISubItem[] panels = {new FTPRst(), new FTPHtml(), new FTPPdf(frame), new FTPExcel(),
                new FTPText(), new FTPRtf(), new FTPXml(), new FTPPostScript()};
        String[] names = {"Result", "HTML", "PDF", "Excel", "Text", "RTF", "XML", "PostScript"};
        showTabs(frame, panels, names, new Dimension(560, 300));
    }

    /** The format panels, one tab each, over one table; closing prints all their values and the edited tabs. */
    private static void showTabs(JFrame frame, ISubItem[] panels, String[] names, Dimension size)
    {
        // One table for all panels. Each setValues reads from it and each getValues writes back,
        // so when two panels use the same key, the later tab's value wins.
        Hashtable values = new Hashtable();
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < panels.length; i++)
        {
            panels[i].setValues(values);
            panels[i].setEnabled(true);
            // The cast requires every ISubItem passed here to be a Component.
            tabs.addTab(names[i], (Component) panels[i]);
        }
        tabs.setPreferredSize(size);
        show(frame, tabs, () -> {
            Vector edited = new Vector();
            for (int i = 0; i < panels.length; i++)
            {
                // The values are collected from every tab, edited or not. hasEdited only decides
                // which names are listed.
                panels[i].getValues(values);
                if (panels[i].hasEdited())
                    edited.add(names[i]);
            }
            System.out.println(new TreeMap(values));
            System.out.println("hasEdited() true: " + edited);
        });
    }

    /** The eight disk panels for the server at url; "..." chooses a folder of its tree. */
    private static void disk(String url)
    {
        JFrame frame = new JFrame("Disk");
        // One report list, for the user "admin", is shared by all eight panels.
        CliReportList list = new CliReportList(url, "admin");
        ISubItem[] panels = {new DiskHtml(list), new DiskPdf(frame, list), new DiskExcel(list),
                new DiskText(list), new DiskRtf(list), new DiskXml(list), new DiskPostScript(list),
                new DiskResult(list)};
        showTabs(frame, panels, new String[] {"HTML", "PDF", "Excel", "Text", "RTF", "XML",
                "PostScript", "Result"}, new Dimension(520, 530));
    }

    /** The seven bursting disk panels, each with its file name pattern. */
    private static void burstDisk(String url)
    {
        JFrame frame = new JFrame("Burst Disk");
        // The burst set has no Result panel, so seven names follow.
        CliReportList list = new CliReportList(url, "admin");
        ISubItem[] panels = {new BurstDiskHtml(list), new BurstDiskPdf(frame, list),
                new BurstDiskExcel(list), new BurstDiskText(list), new BurstDiskRtf(list),
                new BurstDiskXml(list), new BurstDiskPostScript(list)};
        showTabs(frame, panels, new String[] {"HTML", "PDF", "Excel", "Text", "RTF", "XML",
                "PostScript"}, new Dimension(520, 420));
    }

    /** The mail of a burst task; Format opens the formats dialog; closing prints the properties. */
    private static void burstMail()
    {
        JRMail mail = new JRMail();
        mail.from = "reports@example.com";
        mail.subject = "Monthly sales";
        // sendingFormat carries the mail's formats as task properties, the same key style that
        // mail() uses.
        mail.sendingFormat = new Hashtable();
        mail.sendingFormat.put("jrs.to_mail_pdf", "true");
        Vector mails = new Vector();
        mails.add(mail);

        JFrame frame = new JFrame("Burst Mail");
        BurstTaskMailPanel panel = new BurstTaskMailPanel(frame, mails, false);
        panel.setPreferredSize(new Dimension(panel.getWidth(), panel.getHeight()));
        // toHashtable is given null rather than an existing table. The result is sorted for
        // printing.
        show(frame, panel, () -> System.out.println(new TreeMap(panel.toHashtable(null))));
    }
    /** The open dialog on the server of args[1]; args[2] is the type: 0 schedule reports, 2 catalogs, 3 folders. */
    private static void open(String[] args)
    {
        // Without a type argument the dialog opens with type 0. A non-numeric type makes parseInt
        // throw before the dialog appears.
        CliOpenDirDlg dlg = new CliOpenDirDlg(null, args[1], null, args.length > 2 ? Integer.parseInt(args[2]) : 0);
        dlg.setVisible(true);
        System.out.println(dlg.getSelectedResource());
        System.exit(0);
    }

    /** A task of the report (relative to the sample catalog) publishing PDF versions, at most 5 kept. */
    private static Properties versionTask(String report)
    {
        Properties task = new Properties();
        // The report name is resolved relative to this catalog's folder unless it starts with "/".
        task.put("jrs.catalog", "/SampleReports/SampleReports.cat");
        task.put("jrs.report", report);
        task.put("jrs.to_version", "true");
        task.put("jrs.to_version_pdf", "true");
        task.put("jrs.version_auto_delete", "2");
        // Together with the auto-delete setting above, this limits the kept versions to 5.
        task.put("jrs.version_max_versions", "5");
        return task;
    }

    /** The version panel of the task; its formats follow the report's flags; closing prints updateHT. */
    private static void version(String url, String report)
    {
        Properties task = versionTask(report);
        JFrame frame = new JFrame("Version");
        VersionPanel panel = new VersionPanel(frame, task, new CliReportList(url, "admin"));
        panel.setPreferredSize(new Dimension(560, 470));
        show(frame, panel, () -> {
            // updateHT writes the panel's state back into task, so the printed map is the task
            // after editing.
            panel.updateHT(task, false);
            System.out.println(new TreeMap(task));
        });
    }

    /** The bursting version panel of the bursting report; closing prints updateHT. */
    private static void burstVersion(String url)
    {
        Properties task = versionTask("Invoices.cls");
        JFrame frame = new JFrame("Burst Version");
        BurstTaskVerPanel panel = new BurstTaskVerPanel(frame, task, new CliReportList(url, "admin"));
        panel.setPreferredSize(new Dimension(560, 470));
        show(frame, panel, () -> {
            // This is the same write-back as in version, but BurstTaskVerPanel.updateHT takes only
            // the table.
            panel.updateHT(task);
            System.out.println(new TreeMap(task));
        });
    }

    /** The task editor: creates a task, then modifies what it returned; prints both (null on Cancel). */
    private static void task(String url)
    {
        JRTaskEditor editor = new JRTaskEditor();
        editor.rptList = new CliReportList(url, "admin");
        try
        {
            // A null result means the user cancelled, and then the modify step is skipped.
            Properties created = editor.createByGui(null, "ReportTask");
            System.out.println("createByGui: " + (created == null ? null : new TreeMap(created)));
            if (created != null)
            {
                // The editor is reopened on the properties it just returned, so the user edits the
                // created task.
                Properties modified = editor.modifyByGui(null, created);
                System.out.println("modifyByGui: " + (modified == null ? null : new TreeMap(modified)));
            }
        }
        catch (Exception e)
        {
            // The exception is printed and the program exits below either way.
            System.out.println(e);
        }
        System.exit(0);
    }

    /**
     * Acts as the report engine: a page with a link that runs the sample report on the server of
     * the URL for the region North, and one to the web page; prints the HTML of each and lays the
     * page out in a frame, where a click runs a link.
     */
    private static void hyperlink(String url, String page)
    {
        DSContainer result = new DSContainer();
        // Sizes are stored in the container's units, converted from pixels at its resolution: the
        // page is 420 by 120 pixels.
        result.addProperty(new JetProperty("Width", Integer.valueOf(Unit.convertPixelToUnit(420, result.getResolution()))));
        result.addProperty(new JetProperty("Height", Integer.valueOf(Unit.convertPixelToUnit(120, result.getResolution()))));
        // The link runs the report through the server's run-report command, with the parameters in
        // jrs.param$NAME form, the same form that JRClient.getRunReportURL takes.
        result.getChildren().add(link("North sales", "Sales of the North region in 2024",
                url + "/SampleReports/Sales.cls?jrs.cmd=jrs.run_report&jrs.param$Region=North&jrs.param$Year=2024", "RPTExecuter", 20));
        // The links start at y 20 and 70, and each is 40 high, which leaves a 10 pixel gap between
        // them.
        result.getChildren().add(link("Read me", "Read me, the page of the project", page, "IEExecuter", 70));
        // The HTML of each link is printed before anything is laid out on screen.
        for (int i = 0; i < result.getChildren().size(); i++)
            System.out.println(((JHyperLinkRslt) result.getChildren().get(i)).toHTML());

        // The null layout lets each child component sit at the X and Y set in its properties.
        JPanel host = new JPanel(null);
        // The panel takes its size from the container's bounds, so the frame packs to the page.
        host.setSize(result.getBounds().getSize());
        host.setPreferredSize(host.getSize());
        // createChildren builds a Swing component for each child of result inside host.
        new JRContainerImpl(host).createChildren(result);
        // Nothing needs to be read on close, so onClose is empty.
        show(new JFrame("Hyperlinks"), host, () -> {});
    }

    /** A blue, underlined text link at y pixels, 380 wide and 40 high, centered; runner is a class of jet.udos. */
    private static JHyperLinkRslt link(String name, String text, String url, String runner, int y)
    {
        JHyperLinkRslt link = new JHyperLinkRslt();
        // Every size below is converted with this one resolution, the link's own.
        int r = link.getResolution();
        // The properties are a flat list of name, value pairs; the array must hold an even count,
        // or the loop below reads past its end.
        Object[] properties = {"X", Integer.valueOf(Unit.convertPixelToUnit(20, r)), "Y", Integer.valueOf(Unit.convertPixelToUnit(y, r)),
                "Width", Integer.valueOf(Unit.convertPixelToUnit(380, r)), "Height", Integer.valueOf(Unit.convertPixelToUnit(40, r)),
                "name", name, "target", "blank", "toolTipText", url, "displayValue", text, "URL", url,
                "ExecClassName", "jet.udos." + runner, "enabled", Boolean.TRUE, "EnableHyperlinkOnHTML", Boolean.TRUE,
                "EnableHyperlinkOnPDF", Boolean.TRUE, "EnableHyperlinkOnExcel", Boolean.TRUE, "foreground", Color.BLUE,
                "fontFace", "Dialog", "fontBold", Boolean.FALSE, "fontItalic", Boolean.FALSE,
                "fontSize", Integer.valueOf(Unit.convertPixelToUnit(14, r)), "wordWrap", Boolean.TRUE,
                PropertyNameConstant.getNameByID(979), Integer.valueOf(1), PropertyNameConstant.getNameByID(1760), Integer.valueOf(1)};
        // Each step of 2 turns one pair into a JetProperty. The name must be a String, and the
        // value keeps its own type.
        for (int i = 0; i < properties.length; i += 2)
            link.addProperty(new JetProperty((String) properties[i], properties[i + 1]));
        return link;
    }
}
