/*
 * Checks that RPTExecuter and a clicked report link open the report the URL names. The server rule
 * supplies fixture.url, and shown matches a viewer by the title passed to execute or the link
 * text, together with the report text it shows. The command in the query decides what is opened: a
 * version result, a local file, the version list dialog, or a run with parameters when there is no
 * command.
 */
package jet.udos;

import static jet.TestSupport.find;
import static jet.TestSupport.shown;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import jet.TestSupport;
import jet.client.api.gui.ViewerThread;
import jet.thinviewer.JReportViewer;

public class RPTExecuterTest
{
    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    /** a dialog that no test answers fails the test instead of holding it */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    @After
    public void closeViewers()
    {
        // Closing every viewer after each test keeps one test's viewers out of the next test's
        // shown checks.
        ViewerThread.closeAllViewers();
    }

    @Test
    public void clickingAReportLinkViewsTheRunWithItsParameter() throws Exception
    {
        JHyperLinkRslt link = JHyperLinkRsltTest.link("Sales", fixture.url
                + "/SampleReports/Sales.cls?jrs.cmd=jrs.run_report&jrs.param$Region=North&jrs.param$Year=2024", 0, 0, 100, 20, 0, 0);
        // The viewer builds the render object for the link, and setProperty hands it the link's
        // properties before the click.
        Component rndr = (Component) JReportViewer.createViewObject(link);
        ((JHyperLinkRndr) rndr).setProperty(link);
        // A left click at 5,5 falls inside the 100x20 link and runs it with its Region and Year
        // parameters.
        rndr.dispatchEvent(new MouseEvent(rndr, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertTrue(shown("link", "Sales of region North in 2024"));
    }

    @Test
    public void theCommandChoosesHowTheLinkIsViewed() throws Throwable
    {
        RPTExecuter executer = new RPTExecuter();
        // Each execute call returns null; jrs.get_ver_rst with jrs.file opens that saved result.
        assertNull(executer.execute(null, "version", fixture.url + "?jrs.cmd=jrs.get_ver_rst&jrs.file=/Archive/Sales_2023.rst"));
        assertTrue(shown("version", "Sales of region East in 2023"));
        // A plain path with no query opens the local result file.
        assertNull(executer.execute(null, "local", "stubs/data/tree/Archive/Payroll_2023.rst"));
        assertTrue(shown("stubs/data/tree/Archive/Payroll_2023.rst", "Payroll totals 2023"));

        // the versions of the report in a modal dialog, closed here
        Vector titles = new Vector();
        // The handler is registered before execute because the versions dialog is modal and waits
        // for its Close button. It records the dialog's title, then clicks Close so that execute
        // can return.
        whenShown(JDialog.class, w -> {
            titles.add(((JDialog) w).getTitle());
            ((AbstractButton) find(w, AbstractButton.class, "Close")).doClick();
        });
        assertNull(executer.execute(null, "v", fixture.url + "/SampleReports/Sales.cls?jrs.cmd=jrs.get_rst_vers"));
        // rethrow passes on any failure raised inside the dialog handler, which would otherwise be
        // lost on the event thread.
        TestSupport.rethrow();
        assertEquals("[Result versions of /SampleReports/Sales.cls]", titles.toString());

        // a query without jrs.cmd runs the report with its parameters
        assertNull(executer.execute(null, "x", fixture.url + "/SampleReports/Sales.cls?jrs.param$Region=North"));
        assertTrue(shown("x", "Sales of region North"));
    }
}
