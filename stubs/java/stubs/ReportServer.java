/*
 * Stand-in for the report server the client talks to, which cannot be had here. It serves a
 * resource tree and completed-task records out of a data folder over HTTP on 127.0.0.1.
 *
 * Start: java -cp target/classes stubs.ReportServer PORT DATA_DIR   (port 0 picks a free one; the
 * server prints the URL it serves, http://127.0.0.1:PORT/jrserver)
 *
 * Request: GET <url>?jrs.cmd=COMMAND&NAME=VALUE...   (values URL-encoded as UTF-8)
 * Answer:  text/plain UTF-8, one record a line, fields separated by tabs. A failure is an HTTP
 *          400 (bad request) or 404 (no such node or task) or 500 whose body is the message.
 *
 * Data:
 *   DATA_DIR/tree           the resource tree: a folder is a folder node, NAME.cat a catalog,
 *                           NAME.cls a report, NAME.rst a result, NAME.lc an LC resource; other
 *                           files are not nodes. Catalogs and reports are properties files whose
 *                           "description" is the node's description. A report's "bursting",
 *                           "page_security" and "dhtml" (true/false) are its flags.
 *   DATA_DIR/completed.txt  one completed task a line, 18 tab-separated fields:
 *       0 completed ID, 1 task ID, 2 task name, 3 completed time (yyyy-MM-dd HH:mm:ss),
 *       4 status, 5 catalog, 6 report, 7 report names, 8 parameter file, 9 results,
 *       10 launch type, 11 task type, 12 submitter, 13 error message, 14 engine status,
 *       15 parameter values, 16 success info: what it published, comma-separated out of
 *       version, file, mail, printer, ftp, bursting, 17 publish records: NAME=DETAIL|NAME=DETAIL...
 *
 * Commands (parameters; answer lines):
 *   jrs.get_subnodes          jrs.path (default "/")     NAME  TYPE  MODIFIED  DESCRIPTION
 *                             TYPE is folder, catalog, report, result or lc; MODIFIED is
 *                             yyyy-MM-dd HH:mm:ss; nodes in name order
 *   jrs.add_folder            jrs.path                   none; makes that folder, whose parent must exist
 *   jrs.get_completed         -                          fields 0 to 16 of each completed task
 *   jrs.delete_completed      jrs.completed_id           none; rewrites completed.txt
 *   jrs.delete_all_completed  -                          none; empties completed.txt
 *   jrs.get_publish_records   jrs.completed_id           NAME  DETAIL, one line a record
 *   jrs.is_no_burst_rpt       jrs.user, jrs.catalog, jrs.report   true or false
 *   jrs.can_export_dhtml      jrs.user, jrs.catalog, jrs.report   true or false
 *   jrs.has_page_security     jrs.user, jrs.catalog, jrs.report   true or false
 *   jrs.logout                jrs.user                   none
 *   (the three below take jrs.file and jrs.report from the tree's root)
 *   jrs.get_ver_rst           jrs.file                   the result file of that path, as it is
 *   jrs.get_rst_vers          jrs.report                 PATH  MODIFIED, one line a result version:
 *                             the results anywhere in the tree named after the report, NAME.rst or
 *                             NAME_*.rst, in path order
 *   jrs.run_report            jrs.report, jrs.param$NAME...   the result of a run: the report's
 *                             "result." lines without that prefix, in their order, each ${NAME}
 *                             replaced by the value of jrs.param$NAME when given
 * A report path (jrs.report) starting with "/" is taken from the tree's root, any other from the
 * folder of the catalog (jrs.catalog). The user is accepted but not checked: there is no sign-in.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ReportServer
{
    private static final String[] SUFFIXES = {".cat", ".cls", ".rst", ".lc"};
    private static final String[] TYPES = {"catalog", "report", "result", "lc"};

    private final HttpServer server;
    private final File tree;
    private final File completedFile;

    /** Starts serving DATA_DIR on the port of this machine's loopback address; 0 picks a free port. */
    public ReportServer(int port, File dataDir) throws IOException
    {
        tree = new File(dataDir, "tree");
        completedFile = new File(dataDir, "completed.txt");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/jrserver", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length != 2)
        {
            System.err.println("usage: java stubs.ReportServer PORT DATA_DIR");
            System.exit(2);
        }
        System.out.println(new ReportServer(Integer.parseInt(args[0]), new File(args[1])).getURL());
    }

    /** The URL the client calls. */
    public String getURL()
    {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/jrserver";
    }

    public void stop()
    {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException
    {
        int status = 200;
        String body;
        try
        {
            body = answer(parseQuery(exchange.getRequestURI().getRawQuery()));
        }
        catch (Failure f)
        {
            status = f.status;
            body = f.getMessage();
        }
        catch (Exception e)
        {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private String answer(Map q) throws IOException
    {
        String cmd = (String) q.get("jrs.cmd");
        if ("jrs.get_subnodes".equals(cmd))
            return subNodes(q.containsKey("jrs.path") ? (String) q.get("jrs.path") : "/");
        if ("jrs.add_folder".equals(cmd))
        {
            String path = need(q, "jrs.path");
            if (new File(tree, path).exists())
                throw new Failure(400, "The node " + path + " already exists.");
            if (!new File(tree, path).mkdir())
                throw new Failure(404, "Cannot make the folder " + path + ".");
            return "";
        }
        if ("jrs.get_completed".equals(cmd))
        {
            StringBuffer sb = new StringBuffer();
            for (Object o : readCompleted())
                sb.append(String.join("\t", Arrays.copyOf((String[]) o, 17))).append('\n');
            return sb.toString();
        }
        if ("jrs.delete_completed".equals(cmd))
        {
            List tasks = readCompleted();
            tasks.remove(findCompleted(tasks, need(q, "jrs.completed_id")));
            writeCompleted(tasks);
            return "";
        }
        if ("jrs.delete_all_completed".equals(cmd))
        {
            writeCompleted(new ArrayList());
            return "";
        }
        if ("jrs.get_publish_records".equals(cmd))
        {
            String[] task = findCompleted(readCompleted(), need(q, "jrs.completed_id"));
            StringBuffer sb = new StringBuffer();
            for (String record : task[17].split("\\|"))
                if (record.indexOf('=') > 0)
                    sb.append(record.replaceFirst("=", "\t")).append('\n');
            return sb.toString();
        }
        if ("jrs.is_no_burst_rpt".equals(cmd))
            return !reportFlag(q, "bursting") + "\n";
        if ("jrs.can_export_dhtml".equals(cmd))
            return reportFlag(q, "dhtml") + "\n";
        if ("jrs.has_page_security".equals(cmd))
            return reportFlag(q, "page_security") + "\n";
        if ("jrs.logout".equals(cmd))
            return "";
        if ("jrs.get_ver_rst".equals(cmd))
            return Files.readString(node(q, "jrs.file", "result").toPath(), StandardCharsets.UTF_8);
        if ("jrs.get_rst_vers".equals(cmd))
            return versions(node(q, "jrs.report", "report"));
        if ("jrs.run_report".equals(cmd))
            return run(node(q, "jrs.report", "report"), q);
        throw new Failure(400, cmd == null ? "No command given (jrs.cmd)." : "Unknown command " + cmd + ".");
    }

    private String subNodes(String path) throws IOException
    {
        File dir = new File(tree, path);
        File[] files = dir.listFiles();
        if (files == null)
            throw new Failure(404, "No folder " + path + " on the server.");
        Arrays.sort(files);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuffer sb = new StringBuffer();
        for (File f : files)
        {
            String type = f.isDirectory() ? "folder" : null;
            for (int i = 0; i < SUFFIXES.length; i++)
                if (f.isFile() && f.getName().endsWith(SUFFIXES[i]))
                    type = TYPES[i];
            if (type == null)
                continue;
            String description = type.equals("catalog") || type.equals("report")
                    ? load(f).getProperty("description", "") : "";
            sb.append(f.getName()).append('\t').append(type).append('\t')
                    .append(format.format(new Date(f.lastModified()))).append('\t').append(description).append('\n');
        }
        return sb.toString();
    }

    private boolean reportFlag(Map q, String flag) throws IOException
    {
        String report = need(q, "jrs.report");
        String catalog = (String) q.get("jrs.catalog");
        File file = report.startsWith("/") || catalog == null
                ? new File(tree, report) : new File(new File(tree, catalog).getParentFile(), report);
        if (!file.isFile())
            throw new Failure(404, "No report " + report + " on the server.");
        return Boolean.parseBoolean(load(file).getProperty(flag, "false").trim());
    }

    private File node(Map q, String name, String kind)
    {
        String path = need(q, name);
        File file = new File(tree, path);
        if (!file.isFile())
            throw new Failure(404, "No " + kind + " " + path + " on the server.");
        return file;
    }

    private String versions(File report) throws IOException
    {
        String name = report.getName().substring(0, report.getName().lastIndexOf('.'));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuffer sb = new StringBuffer();
        try (Stream<Path> files = Files.walk(tree.toPath()))
        {
            for (Path p : (Iterable<Path>) files.sorted()::iterator)
            {
                String file = p.getFileName().toString();
                if (file.equals(name + ".rst") || file.startsWith(name + "_") && file.endsWith(".rst"))
                    sb.append('/').append(tree.toPath().relativize(p).toString().replace(File.separatorChar, '/')).append('\t')
                            .append(format.format(new Date(p.toFile().lastModified()))).append('\n');
            }
        }
        return sb.toString();
    }

    private static String run(File report, Map q) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        for (String line : Files.readAllLines(report.toPath(), StandardCharsets.UTF_8))
            if (line.startsWith("result."))
            {
                Matcher m = Pattern.compile("\\$\\{([^}]*)\\}").matcher(line.substring(7));
                while (m.find())
                {
                    String value = (String) q.get("jrs.param$" + m.group(1));
                    m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
                }
                m.appendTail(sb).append('\n');
            }
        return sb.toString();
    }

    private List readCompleted() throws IOException
    {
        List tasks = new ArrayList();
        if (completedFile.exists())
            for (String line : Files.readAllLines(completedFile.toPath(), StandardCharsets.UTF_8))
                if (line.length() > 0)
                {
                    String[] fields = Arrays.copyOf(line.split("\t", -1), 18);
                    for (int i = 0; i < fields.length; i++)
                        if (fields[i] == null)
                            fields[i] = "";
                    tasks.add(fields);
                }
        return tasks;
    }

    private void writeCompleted(List tasks) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        for (Object o : tasks)
            sb.append(String.join("\t", (String[]) o)).append('\n');
        Files.write(completedFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String[] findCompleted(List tasks, String id)
    {
        for (Object o : tasks)
            if (((String[]) o)[0].equals(id))
                return (String[]) o;
        throw new Failure(404, "No completed task " + id + " on the server.");
    }

    private static String need(Map q, String name)
    {
        String value = (String) q.get(name);
        if (value == null || value.length() == 0)
            throw new Failure(400, "The parameter " + name + " is missing.");
        return value;
    }

    private static Properties load(File f) throws IOException
    {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f))
        {
            p.load(in);
        }
        return p;
    }

    private static Map parseQuery(String query) throws UnsupportedEncodingException
    {
        Map q = new HashMap();
        if (query != null)
            for (String pair : query.split("&"))
            {
                int pos = pair.indexOf('=');
                if (pos > 0)
                    q.put(URLDecoder.decode(pair.substring(0, pos), "UTF-8"), URLDecoder.decode(pair.substring(pos + 1), "UTF-8"));
            }
        return q;
    }

    /** A failure answer: the HTTP status and the message sent as the body. */
    private static class Failure extends RuntimeException
    {
        final int status;

        Failure(int status, String message)
        {
            super(message);
            this.status = status;
        }
    }
}
