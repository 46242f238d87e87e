/*
 * Opens report results in ViewerThread viewers and checks the text of their pages, read through
 * TestSupport.pages, which ends each JTextArea's text with "|". view() calls run() on the test
 * thread, so the viewer has loaded before the assertions, and any dialog it raises is answered by
 * a whenShown timer registered beforehand. Viewers appear in the shared list of
 * ViewerThread.getAllViewers; the @After closes them all so counts do not carry over. Sources are
 * local result files, URLs of the rule's server and a slow local HttpServer.
 */
package jet.client.api.gui;

import static jet.TestSupport.find;
import static jet.TestSupport.pages;
import static jet.TestSupport.shown;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import jet.TestSupport;

public class ViewerThreadTest
{
    /**
     * Read in place from stubs/data, not from the rule's temporary copy, so the tests must not
     * change these files.
     */
    private static final String DATA = "stubs/data/tree/";

    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    /** a dialog that no test answers fails the test instead of holding it */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    @After
    public void closeViewers()
    {
        ViewerThread.closeAllViewers();
    }

    /** Answers the next dialog of the title: picks the choice, when given, and presses the button. */
    private static Vector answer(String title, String choice, String button)
    {
        // Gets the title once the dialog has been answered, so its size tells the test whether the
        // dialog appeared at all. A wrong title fails inside the action, and rethrow() reports it.
        Vector answered = new Vector();
        whenShown(JDialog.class, w -> {
            assertEquals(title, ((JDialog) w).getTitle());
            if (choice != null)
                ((JComboBox) find(w, JComboBox.class, null)).setSelectedItem(choice);
            answered.add(title);
            ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
        });
        return answered;
    }

    private static ViewerThread view(String source)
    {
        ViewerThread viewer = new ViewerThread(source, null);
        // run() is called directly, so loading happens on the calling thread and is done when this
        // returns.
        viewer.run();
        return viewer;
    }

    @Test
    public void sheetIsChosenByTheVersionOfTheFile() throws Throwable
    {
        // an old file shows its last sheet, a file with one data view that one
        assertEquals("Payroll totals 2023\nTotal: 512000|", pages(view(DATA + "Archive/Payroll_2023.rst").getViewerFrame()));
        // A file with one data view shows it without asking the user.
        assertTrue(pages(view(DATA + "Archive/Sales_2023.rst").getViewerFrame()).startsWith("Sales of region East in 2023"));

        // with two data views the user chooses, or cancels and the viewer closes
        Vector asked = answer("Report", "Detail [DV2]", "OK");
        // The chosen data view DV2 gives two pages, each one text area.
        assertEquals("Detail, page 1\nJanuary: 700\nFebruary: 650|Detail, page 2\nMarch: 750|",
                pages(view(DATA + "SampleReports/Sales.rst").getViewerFrame()));
        // The choice of data view was asked exactly once.
        assertEquals(1, asked.size());
        answer("Report", null, "Cancel");
        ViewerThread cancelled = view(DATA + "SampleReports/Sales.rst");
        // A cancelled viewer has its frame disposed and is no longer registered.
        assertFalse(cancelled.getViewerFrame().isDisplayable());
        assertFalse(ViewerThread.getAllViewers().contains(cancelled));
        // Three viewers remain open: the two Archive files and the Detail view of Sales.rst.
        assertEquals(3, ViewerThread.getAllViewers().size());
        TestSupport.rethrow();
    }

    @Test
    public void serverResultsRunsAndVersionsAreViewed() throws Exception
    {
        String url = fixture.url;
        // the sheet named in the URL
        ViewerThread detail = view(url + "?jrs.cmd=jrs.get_ver_rst&jrs.file=/SampleReports/Sales.rst&jrs.report_sheet=Detail");
        // The report_sheet parameter picks the Detail sheet, so no choice dialog is shown.
        assertTrue(pages(detail.getViewerFrame()).startsWith("Detail, page 1"));

        // Report parameters are sent as "jrs.param$" plus the parameter name, and the page shows
        // the values passed here.
        Hashtable params = new Hashtable();
        params.put("jrs.param$Region", "West");
        params.put("jrs.param$Year", "2025");
        JRClientGUI.view(null, url + "/SampleReports/Sales.cls", params, "run");
        // shown() polls for up to ten seconds, since this viewer is not loaded through a direct
        // run() call.
        assertTrue(shown("run", "Sales of region West in 2025"));

        JDialog versions = JRClientGUI.getVersionListDialog(null, url + "/SampleReports/Sales.cls", "version", false);
        JList list = (JList) find(versions.getContentPane(), JList.class, null);
        // Sales.cls has two versions, and the first one shows the 2023 East result.
        assertEquals(2, list.getModel().getSize());
        list.setSelectedIndex(0);
        ((AbstractButton) find(versions.getContentPane(), AbstractButton.class, "View")).doClick();
        assertTrue(shown("version", "Sales of region East in 2023"));
    }

    @Test
    public void durationUpIsReportedAndClosesTheViewer() throws Throwable
    {
        // a server that sends the result but keeps its answer open for three seconds
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked, so the answer stays open until
            // out.close().
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(Files.readAllBytes(new File(DATA + "Archive/Sales_2023.rst").toPath()));
            // The flush puts the whole result on the wire before the sleep, so only the open
            // answer keeps the viewer waiting.
            out.flush();
            try
            {
                Thread.sleep(3000);
            }
            catch (InterruptedException e)
            {
            }
            out.close();
        });
        slow.start();
        try
        {
            ViewerThread viewer = new ViewerThread("http://127.0.0.1:" + slow.getAddress().getPort() + "/Sales.rst", null);
            // The duration of 1000 is shorter than the three-second hold, so the test expects the
            // viewer to report "Duration up" and close.
            viewer.setDuration(1000);
            Vector told = answer("Duration up", null, "OK");
            viewer.run();
            TestSupport.rethrow();
            assertEquals(1, told.size());
            // The viewer's frame is disposed after the duration ran out.
            assertFalse(viewer.getViewerFrame().isDisplayable());
        }
        finally
        {
            // Stops at once, without waiting for the handler that may still be sleeping.
            slow.stop(0);
        }
    }

    @Test
    public void closeAllViewersClosesEveryRegisteredViewer()
    {
        ViewerThread one = view(DATA + "Archive/Payroll_2023.rst");
        ViewerThread two = view(DATA + "Archive/Sales_2023.rst");
        assertEquals(2, ViewerThread.getAllViewers().size());
        // Both registered viewers are closed and the shared list is emptied.
        ViewerThread.closeAllViewers();
        assertFalse(one.getViewerFrame().isDisplayable() || two.getViewerFrame().isDisplayable());
        assertEquals(0, ViewerThread.getAllViewers().size());
    }
}
