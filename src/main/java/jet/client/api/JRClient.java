package jet.client.api;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Calls of the report server. Each call is one HTTP request to the server URL it is given:
 * GET url?jrs.cmd=COMMAND&NAME=VALUE..., answered by lines of tab-separated fields. A failure
 * answer raises JRResponseException with the server's message. The frame is the owner of any
 * message a call would show; none shows one.
 */
public class JRClient
{
    /**
     * The nodes of the folder path ("/" is the root): a Vector of NodeInfo.
     */
    public static Vector getSubNodesInfo(Frame frame, String url, String path) throws IOException, JRResponseException
    {
        Vector nodes = new Vector();
        Vector lines = request(url, "jrs.get_subnodes", "jrs.path", path);
        for (int i = 0; i < lines.size(); i++)
        {
            String[] f = (String[]) lines.elementAt(i);
            // Each line needs at least four fields (name, type, time, description), or this throws
            // ArrayIndexOutOfBoundsException.
            nodes.add(new NodeInfo(f[0], f[1], f[2], f[3]));
        }
        return nodes;
    }

    /**
     * Makes the folder of the full path ("/a/New"); its parent folder must exist.
     */
    public static void addFolder(Frame frame, String url, String path) throws IOException, JRResponseException
    {
        request(url, "jrs.add_folder", "jrs.path", path);
    }

    /**
     * The completed tasks: a Vector of Completed.
     */
    public static Vector getCompleted(Frame frame, String url) throws IOException, JRResponseException
    {
        Vector tasks = new Vector();
        Vector lines = request(url, "jrs.get_completed");
        for (int i = 0; i < lines.size(); i++)
            tasks.add(new Completed((String[]) lines.elementAt(i)));
        return tasks;
    }

    /**
     * Deletes the completed task of the given completed ID.
     */
    public static void deleteCompleted(Frame frame, String url, String completedID) throws IOException, JRResponseException
    {
        request(url, "jrs.delete_completed", "jrs.completed_id", completedID);
    }

    public static void deleteAllCompleted(Frame frame, String url) throws IOException, JRResponseException
    {
        request(url, "jrs.delete_all_completed");
    }

    /**
     * The publish records of a completed task, record name to detail; empty when it has none.
     */
    public static Hashtable getCompletedPublishRecords(Frame frame, String url, String completedID)
            throws IOException, JRResponseException
    {
        Hashtable records = new Hashtable();
        Vector lines = request(url, "jrs.get_publish_records", "jrs.completed_id", completedID);
        for (int i = 0; i < lines.size(); i++)
        {
            String[] f = (String[]) lines.elementAt(i);
            // A line of one field maps to "". A repeated record name keeps its last line.
            records.put(f[0], f.length > 1 ? f[1] : "");
        }
        return records;
    }

    /**
     * Whether the report of props ("jrs.report", taken from the folder of "jrs.catalog" unless it
     * starts with "/") is not a bursting report.
     */
    public static boolean isNoBurstRpt(Frame frame, String url, String user, Properties props)
            throws IOException, JRResponseException
    {
        return reportFlag(url, "jrs.is_no_burst_rpt", user, props.getProperty("jrs.catalog"), props.getProperty("jrs.report"));
    }

    /**
     * Whether the report of props can give a DHTML result.
     */
    public static boolean canExportDhtmlResult(Frame frame, String url, String user, Properties props)
            throws IOException, JRResponseException
    {
        return reportFlag(url, "jrs.can_export_dhtml", user, props.getProperty("jrs.catalog"), props.getProperty("jrs.report"));
    }

    /**
     * Whether the report has page security for the user.
     */
    public static boolean hasPageSecurity(Frame frame, String url, String user, String catalog, String report)
            throws IOException, JRResponseException
    {
        return reportFlag(url, "jrs.has_page_security", user, catalog, report);
    }

    /**
     * Ends the session on the server of the URL; a query of the URL is dropped.
     */
    public static void logout(String url) throws IOException, JRResponseException
    {
        request(url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?')), "jrs.logout");
    }

    /**
     * The result versions of the report of the URL (see APIUtil.parseReportURL): a Vector of
     * String[] {result path, modified time}.
     */
    public static Vector getResultVersions(Frame frame, String url) throws IOException, JRResponseException
    {
        String[] report = APIUtil.parseReportURL(url);
        // The query is dropped, and the decoded path goes as jrs.report. Each element is a line's
        // field array as split.
        return request(report[0], "jrs.get_rst_vers", "jrs.report", report[1]);
    }

    /**
     * The URL that gets the result file, given by its path in the server's tree, from the server
     * of the URL.
     */
    public static String getResultURL(String url, String file) throws MalformedURLException
    {
        // Only builds the URL; nothing is sent.
        return commandURL(APIUtil.parseReportURL(url)[0], "jrs.get_ver_rst", "jrs.file", file);
    }

    /**
     * The URL that runs the report of the URL with the parameters ("jrs.param$NAME" to value, or
     * null for none) and answers its result.
     */
    public static String getRunReportURL(String url, Hashtable params) throws MalformedURLException
    {
        String[] report = APIUtil.parseReportURL(url);
        // Two entries for jrs.report, plus a name and value per parameter; with null params only
        // those two.
        String[] pairs = new String[2 + (params == null ? 0 : 2 * params.size())];
        pairs[0] = "jrs.report";
        pairs[1] = report[1];
        Enumeration names = params == null ? new Hashtable().keys() : params.keys();
        for (int i = 2; names.hasMoreElements(); i += 2)
        {
            // A key that is not a String throws ClassCastException.
            pairs[i] = (String) names.nextElement();
            // Values that are not Strings go as their text.
            pairs[i + 1] = String.valueOf(params.get(pairs[i]));
        }
        return commandURL(report[0], "jrs.run_report", pairs);
    }

    private static boolean reportFlag(String url, String cmd, String user, String catalog, String report)
            throws IOException, JRResponseException
    {
        Vector lines = request(url, cmd, "jrs.user", user, "jrs.catalog", catalog, "jrs.report", report);
        // Only the exact text "true" in the first field of the first line counts. An empty answer
        // is false.
        return lines.size() > 0 && "true".equals(((String[]) lines.elementAt(0))[0]);
    }

    /**
     * Sends the command with the parameters, given as name, value, name, value...; a null value
     * is left out. Returns the lines of the answer, each split into its tab-separated fields.
     */
    private static Vector request(String url, String cmd, String... params) throws IOException, JRResponseException
    {
        // A connection failure throws IOException from getResponseCode.
        HttpURLConnection conn = (HttpURLConnection) new URL(commandURL(url, cmd, params)).openConnection();
        try
        {
            int code = conn.getResponseCode();
            String body = "";
            // On an error the body comes from the error stream, which may be null. Then the
            // message falls back to the status, e.g. "HTTP 404 from" and the URL.
            try (InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream())
            {
                if (in != null)
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (code >= 400)
                throw new JRResponseException(body.trim().length() > 0 ? body.trim() : "HTTP " + code + " from " + url);
            Vector lines = new Vector();
            // Empty lines are skipped. The limit -1 keeps empty trailing fields, so "a\t\t" gives
            // {"a", "", ""}.
            String[] rows = body.split("\n");
            for (int i = 0; i < rows.length; i++)
                if (rows[i].length() > 0)
                    lines.add(rows[i].split("\t", -1));
            return lines;
        }
        finally
        {
            // Runs on every path, also after an exception.
            conn.disconnect();
        }
    }

    /**
     * The URL of the command with the parameters, given as name, value...; a null value is left out.
     */
    private static String commandURL(String url, String cmd, String... params)
    {
        StringBuffer sb = new StringBuffer(url).append("?jrs.cmd=").append(URLEncoder.encode(cmd, StandardCharsets.UTF_8));
        // A trailing name with no value is ignored.
        for (int i = 0; i + 1 < params.length; i += 2)
            if (params[i + 1] != null)
                sb.append('&').append(URLEncoder.encode(params[i], StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        return sb.toString();
    }
}
