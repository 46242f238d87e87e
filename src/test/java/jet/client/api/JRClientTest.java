/*
 * Checks JRClient's static calls and the report list helpers against a ReportServer that the
 * Server rule starts for each test on a free port, over a fresh temporary copy of stubs/data, so a
 * test may delete tasks or rewrite report files without affecting the next one. Tests read the
 * folder tree, the completed tasks and their publish records, and report flags. Deletions are
 * checked both through the client and in completed.txt on disk. Server errors are expected to
 * arrive as JRResponseException carrying the server's own message.
 */
package jet.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import jet.client.api.misc.CliReportList;
import jet.cs.util.APIUtil;
import jet.TestSupport;
import stubs.ReportServer;

public class JRClientTest
{
    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    private File data;
    private ReportServer server;
    private String url;

    @Before
    public void startServer()
    {
        data = fixture.data;
        server = fixture.server;
        // This is the same value the rule keeps in fixture.url, because both come from getURL().
        url = server.getURL();
    }

    @Test
    public void treeIsListedWithKindsAndDescriptions() throws Exception
    {
        // The root holds two nodes, and the test expects Archive first and a folder in the second
        // place.
        Vector root = JRClient.getSubNodesInfo(null, url, "/");
        assertEquals(2, root.size());
        assertEquals("Archive", ((NodeInfo) root.get(0)).getName());
        assertTrue(((NodeInfo) root.get(1)).isDir());

        // Names are compared in the order the server returns them: the .cls reports by name, then
        // the result, then the catalog.
        Vector nodes = JRClient.getSubNodesInfo(null, url, "/SampleReports");
        Vector names = new Vector();
        for (int i = 0; i < nodes.size(); i++)
            names.add(((NodeInfo) nodes.get(i)).getName());
        assertEquals(Arrays.asList("Invoices.cls", "Payroll.cls", "Sales.cls", "Sales.rst", "SampleReports.cat"), names);
        // Index 2 is Sales.cls in the list checked above.
        NodeInfo sales = (NodeInfo) nodes.get(2);
        assertTrue(sales.isReport() && !sales.isCatalog() && !sales.isDir());
        assertEquals("Sales by region", sales.getDescription());
        // Only the format is checked, since Files.copy in the rule does not copy file times, so
        // the value depends on when the test runs.
        assertTrue(sales.getLastModifiedTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(((NodeInfo) nodes.get(3)).isResult());
        assertTrue(((NodeInfo) nodes.get(4)).isCatalog());

        // the open dialog's files panel orders the nodes by name this way
        Vector sorted = APIUtil.sortAsCol(nodes, names, false);
        // With ascending false, the names compare in reverse String order: "SampleReports.cat"
        // beats "Sales.cls" at 'm' against 'l', and "Sales.rst" beats "Sales.cls" at 'r' against
        // 'c'. That gives SampleReports.cat, Sales.rst, Sales.cls, Payroll.cls, Invoices.cls,
        // which puts Invoices.cls at index 4.
        assertEquals("SampleReports.cat", ((NodeInfo) sorted.get(0)).getName());
        assertEquals("Invoices.cls", ((NodeInfo) sorted.get(4)).getName());
    }

    @Test
    public void completedTasksAreListedAndDeletionsLastInTheFile() throws Exception
    {
        // The four tasks come in file order, c1001 to c1004.
        Vector tasks = JRClient.getCompleted(null, url);
        assertEquals(4, tasks.size());
        Completed publish = (Completed) tasks.get(0);
        assertEquals("c1001", publish.getCompletedID());
        assertEquals("t11", publish.getTaskID());
        assertEquals("2024-05-06 08:00:00", publish.getCompletedTime());
        assertEquals("Publish Report", publish.getTaskType());
        TaskSuccessInfo info = publish.getSuccessInfo();
        // c1001 published to a version, a file and mail, and to nothing else.
        assertTrue(info.hasToVersion() && info.hasToFile() && info.hasToMail());
        assertFalse(info.hasToPrinter() || info.hasToFTP() || info.isBurstingTask());
        assertTrue(((Completed) tasks.get(1)).getSuccessInfo().isBurstingTask());
        assertEquals("Cannot connect to the database.", ((Completed) tasks.get(2)).getErrorMessage());
        assertEquals("Region=East, Year=2024", ((Completed) tasks.get(3)).getParamValues());

        // Publish records are keyed by kind, and "file" maps to the output path.
        Hashtable records = JRClient.getCompletedPublishRecords(null, url, "c1001");
        assertEquals(3, records.size());
        assertEquals("/reports/out/Sales.pdf", records.get("file"));
        assertEquals(0, JRClient.getCompletedPublishRecords(null, url, "c1003").size());

        // Completed tasks are stored one per line, so deleting c1003 must leave exactly three
        // lines on disk.
        JRClient.deleteCompleted(null, url, "c1003");
        assertEquals(3, JRClient.getCompleted(null, url).size());
        List lines = Files.readAllLines(new File(data, "completed.txt").toPath());
        assertEquals(3, lines.size());
        assertFalse(String.join("\n", lines).contains("c1003"));
        // the other tasks keep their publish records through the rewrite
        assertEquals(3, JRClient.getCompletedPublishRecords(null, url, "c1001").size());

        // File.length also gives 0 for a missing file, so this check holds whether the file was
        // emptied or removed.
        JRClient.deleteAllCompleted(null, url);
        assertEquals(0, JRClient.getCompleted(null, url).size());
        assertEquals(0, new File(data, "completed.txt").length());
    }

    @Test
    public void serverErrorsReachTheCallerWithTheirMessage() throws Exception
    {
        try
        {
            // A missing folder must fail with the server's message and not return an empty list.
            JRClient.getSubNodesInfo(null, url, "/Missing");
            fail();
        }
        catch (JRResponseException e)
        {
            assertEquals("No folder /Missing on the server.", e.getMessage());
        }
        try
        {
            JRClient.deleteCompleted(null, url, "c9999");
            fail();
        }
        catch (JRResponseException e)
        {
            assertEquals("No completed task c9999 on the server.", e.getMessage());
        }
        // The failed delete of an unknown ID removed nothing.
        assertEquals(4, JRClient.getCompleted(null, url).size());
    }

    @Test
    public void reportFlagsAreReadFromTheReportFile() throws Exception
    {
        CliReportList list = new CliReportList(url, "admin");
        Properties sales = task("/SampleReports/Sales.cls");
        // A report name without a leading slash resolves against the folder of the catalog,
        // /SampleReports.
        Properties invoices = task("Invoices.cls"); // relative to the catalog's folder
        assertTrue(list.canExportDhtmlResult(sales));
        assertFalse(list.canExportDhtmlResult(invoices));
        // The burst flag is read through JRClient and the DHTML flag through CliReportList, both
        // from the same task properties.
        assertTrue(JRClient.isNoBurstRpt(null, url, "admin", sales));
        assertFalse(JRClient.isNoBurstRpt(null, url, "admin", invoices));
        assertTrue(list.hasPageSecurity("admin", "/SampleReports/SampleReports.cat", "Payroll.cls"));
        assertFalse(list.hasPageSecurity("admin", "/SampleReports/SampleReports.cat", "Sales.cls"));

        File file = new File(data, "tree/SampleReports/Sales.cls");
        // The report file in the temporary copy is rewritten, and the next call sees the new flag.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("dhtml=true", "dhtml=false"));
        assertFalse(list.canExportDhtmlResult(sales));

        // a report the server does not have: no DHTML, and the page security check fails
        assertFalse(list.canExportDhtmlResult(task("Gone.cls")));
        try
        {
            // Unlike the DHTML check, which just answers false for a missing report, the page
            // security check throws with the server's message.
            list.hasPageSecurity("admin", "/SampleReports/SampleReports.cat", "Gone.cls");
            fail();
        }
        catch (JRResponseException e)
        {
            assertEquals("No report Gone.cls on the server.", e.getMessage());
        }
    }

    @Test
    public void reportURLGivesServerAndDecodedPath() throws Exception
    {
        // The server part ends at /jrserver, the path is percent-decoded (%20 becomes a space)
        // while "+" stays, and the query is dropped.
        assertArrayEquals(new String[] {"http://host:8888/jrserver", "/My Reports/A+B.cls"},
                jet.client.api.APIUtil.parseReportURL("http://host:8888/jrserver/My%20Reports/A+B.cls?jrs.cmd=x"));
        // A URL with no path after the server gives "/".
        assertArrayEquals(new String[] {"http://host/jrserver", "/"}, jet.client.api.APIUtil.parseReportURL("http://host/jrserver"));
    }

    /**
     * Builds the task properties the report list methods read: the catalog path and the report,
     * which may be relative to it.
     */
    private static Properties task(String report)
    {
        Properties p = new Properties();
        p.put("jrs.catalog", "/SampleReports/SampleReports.cat");
        p.put("jrs.report", report);
        return p;
    }
}
