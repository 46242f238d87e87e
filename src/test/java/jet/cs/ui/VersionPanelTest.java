/*
 * Tests the version options of scheduled tasks against a stub ReportServer from the
 * TestSupport.Server rule. It covers which output formats VersionPanel lists for a report, how
 * updateHT writes the settings, how the Advanced auto-delete dialog keeps its changes only on OK,
 * and how JRTaskEditor creates and modifies a task through its dialogs. The server is reached
 * through a CliReportList for user admin. Dialog answers are registered with whenShown before the
 * click that opens the dialog, and TestSupport.rethrow runs after the event-thread work.
 */
package jet.cs.ui;

import static jet.TestSupport.click;
import static jet.TestSupport.find;
import static jet.TestSupport.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import jet.client.api.gui.CliOpenDirDlg;
import jet.client.api.misc.CliReportList;
import jet.cs.ui.schedule.CheckList;
import jet.cs.ui.schedule.CheckListItem;
import jet.TestSupport;
import stubs.ReportServer;

public class VersionPanelTest
{
    @Rule
    public TestSupport.Server fixture = new TestSupport.Server();

    private ReportServer server;
    private CliReportList list;

    @Before
    public void startServer()
    {
        server = fixture.server;
        // Every panel reads report details through this list, opened on the stub's URL as admin.
        list = new CliReportList(server.getURL(), "admin");
    }

    private static void press(Container c, String text)
    {
        ((AbstractButton) find(c, AbstractButton.class, text)).doClick();
    }

    private static Properties task(String report)
    {
        Properties task = new Properties();
        // Each task uses the SampleReports catalog, so only the report name changes between the
        // item lists below.
        task.put("jrs.catalog", "/SampleReports/SampleReports.cat");
        task.put("jrs.report", report);
        return task;
    }

    private static String ids(Container panel)
    {
        CheckList checkList = (CheckList) find(panel, CheckList.class, null);
        String ids = "";
        for (int i = 0; i < checkList.getRowCount(); i++)
            ids += ((CheckListItem) checkList.getValue(i)).getId().substring("jrs.to_version_".length()) + " ";
        return ids.trim();
    }

    @Test
    public void itemListFollowsTheReportsFlags() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Sales.cls lists all nine formats, with rst first.
            assertEquals("rst rsd html pdf excel txt rtf xml ps", ids(new VersionPanel(null, task("Sales.cls"), list)));
            // page security drops the result
            assertEquals("rsd html pdf excel txt rtf xml ps", ids(new VersionPanel(null, task("Payroll.cls"), list)));
            // Invoices.cls lists rst but has no rsd.
            assertEquals("rst html pdf excel txt rtf xml ps", ids(new VersionPanel(null, task("Invoices.cls"), list)));
        });
    }

    private void roundTrip(boolean nonBursting)
    {
        // Non-bursting values use the jrs.nonbursting$ prefix in front of the same keys.
        String prefix = nonBursting ? "jrs.nonbursting$" : "";
        String[][] values = {{"jrs.to_version", "true"}, {"jrs.to_version_rsd", "true"}, {"jrs.to_version_pdf", "true"},
            {"jrs.to_version_html", "false"}, {"jrs.version_zip_result", "true"}, {"jrs.version_toc_pdf", "true"},
            {"jrs.version_auto_delete", "1"}, {"jrs.version_delete_days", "14"}, {"jrs.version_is_chart_applet", "false"}};
        Properties task = task("Sales.cls");
        // jrs.has_nonbursting_result is set to match the key form under test.
        task.put("jrs.has_nonbursting_result", String.valueOf(nonBursting));
        for (String[] v : values)
            task.put(prefix + v[0], v[1]);
        Properties out = new Properties();
        // updateHT writes the panel's settings into out, and its boolean chooses the key form.
        new VersionPanel(null, task, list).updateHT(out, nonBursting);
        for (String[] v : values)
            assertEquals(v[0], v[1], out.get(prefix + v[0]));
        // Every written key must carry the prefix, so a non-bursting run writes no plain keys.
        for (Object key : out.keySet())
            assertTrue(String.valueOf(key), ((String) key).startsWith(prefix));
    }

    @Test
    public void versionOptionsComeBackUnderTheirPrefix() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            roundTrip(false);
            roundTrip(true);
        });
    }

    /** In the open Advanced dialog: chooses the auto delete after days with the number, then presses the button. */
    private void answerAdvanced(String days, String button)
    {
        // rbDays chooses deletion after a number of days, and veDays holds that number.
        whenShown(AutoDelete.class, w -> {
            AutoDelete autoDelete = (AutoDelete) find(w, AutoDelete.class, null);
            autoDelete.rbDays.setSelected(true);
            autoDelete.veDays.setText(days);
            press(w, button);
        });
    }

    @Test
    public void advancedKeepsAutoDeleteUntilOk() throws Throwable
    {
        SwingUtilities.invokeAndWait(() -> {
            Properties task = task("Sales.cls");
            // The task starts with auto delete 2 and at most 5 versions.
            task.put("jrs.version_auto_delete", "2");
            task.put("jrs.version_max_versions", "5");
            VersionPanel panel = new VersionPanel(null, task, list);
            ((CheckListItem) ((CheckList) find(panel, CheckList.class, null)).getValue(0)).setChecked(true);
            answerAdvanced("7", "Cancel");
            press(panel, "Advanced");
            Properties out = new Properties();
            panel.updateHT(out, false);
            // Cancel keeps the task's values, so updateHT still writes 2 and 5.
            assertEquals("2", out.get("jrs.version_auto_delete"));
            assertEquals("5", out.get("jrs.version_max_versions"));

            answerAdvanced("7", "OK");
            press(panel, "Advanced");
            // OK writes straight into the task: choosing days stores auto delete as 1.
            assertEquals("1", task.get("jrs.version_auto_delete"));
            panel.updateHT(out, false);
            // The day count 7 then comes back through updateHT.
            assertEquals("7", out.get("jrs.version_delete_days"));

            // the bursting panel writes OK'd auto delete into its task
            Properties burst = task("Invoices.cls");
            BurstTaskVerPanel burstPanel = new BurstTaskVerPanel(null, burst, list);
            answerAdvanced("9", "OK");
            press(burstPanel, "Advanced");
            assertEquals("1", burst.get("jrs.version_auto_delete"));
            // The day count 9 is stored next to auto delete 1.
            assertEquals("9", burst.get("jrs.version_delete_days"));
        });
        TestSupport.rethrow();
    }

    @Test
    public void taskEditorReturnsTheChosenReportAndVersionsAndNullOnCancel() throws Throwable
    {
        // The editor gets the same report list, so its dialogs reach the stub server.
        JRTaskEditor editor = new JRTaskEditor();
        editor.rptList = list;
        Properties[] got = new Properties[2];
        String[] seen = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            // Handler for the dialog that createByGui opens. The nested whenShown calls queue
            // answers for the boxes it opens in turn.
            whenShown(JRTaskDlg.class, w -> {
                // OK with no report chosen only tells so
                whenShown(JOptionPane.class, m -> press(m, "OK"));
                press(w, "OK");
                // The task dialog stays open after the refused OK.
                assertTrue(w.isShowing());
                whenShown(CliOpenDirDlg.class, d -> {
                    JTable table = (JTable) find(d, JTable.class, null);
                    // The last argument is the click count: a double click enters the
                    // SampleReports folder, and a single click selects Payroll.cls.
                    click(table, "SampleReports", 2);
                    click(table, "Payroll.cls", 1);
                    press(d, "OK");
                });
                press(w, "...");
                VersionPanel panel = (VersionPanel) find(w, VersionPanel.class, null);
                ((CheckListItem) ((CheckList) find(panel, CheckList.class, null)).getValue(1)).setChecked(true);
                press(w, "OK");
            });
            try
            {
                // createByGui runs inside invokeAndWait while the handlers above answer its
                // dialogs.
                got[0] = editor.createByGui(null, "ReportTask");
                whenShown(JRTaskDlg.class, w -> {
                    // Records the report path shown in the text field and the formats listed when
                    // the task is modified.
                    seen[0] = ((JTextField) find(w, JTextField.class, null)).getText() + " " + ids(w);
                    press(w, "Cancel");
                });
                got[1] = editor.modifyByGui(null, got[0]);
            }
            catch (Exception e)
            {
                // Wrapped because the lambda given to invokeAndWait cannot throw checked
                // exceptions.
                throw new RuntimeException(e);
            }
        });
        TestSupport.rethrow();
        assertEquals("/SampleReports/Payroll.cls", got[0].get("jrs.report"));
        assertEquals("/SampleReports/SampleReports.cat", got[0].get("jrs.catalog"));
        // Only html was ticked, so jrs.to_version and html are true while rsd is false.
        assertEquals("true", got[0].get("jrs.to_version"));
        assertEquals("true", got[0].get("jrs.to_version_html"));
        assertEquals("false", got[0].get("jrs.to_version_rsd"));
        // The modify dialog shows the chosen report and the format list of Payroll.cls.
        assertEquals("/SampleReports/Payroll.cls rsd html pdf excel txt rtf xml ps", seen[0]);
        // Cancel makes modifyByGui return null.
        assertNull(got[1]);
    }
}
