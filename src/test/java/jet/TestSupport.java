package jet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import jet.client.api.gui.ViewerThread;
import stubs.ReportServer;

/**
 * What the tests share: the stand-in server over a copy of stubs/data, finding a component, clicking
 * a table row, the pages viewers show, and answering a modal window from a timer.
 */
public class TestSupport
{
    /**
     * Static, so a failure from any whenShown action waits for the next rethrow(), even one in a
     * later test.
     */
    private static Throwable failure;

    /** A rule that starts the stand-in server on a free port over a temporary copy of stubs/data. */
    public static class Server extends ExternalResource
    {
        /**
         * Created and deleted by before() and after() here instead of being a rule of its own.
         */
        private final TemporaryFolder tmp = new TemporaryFolder();
        public File data;
        public ReportServer server;
        public String url;

        protected void before() throws Throwable
        {
            tmp.create();
            data = tmp.newFolder("data");
            Path from = new File("stubs/data").toPath();
            try (Stream<Path> files = Files.walk(from))
            {
                // Files.walk gives a folder before its contents, so each folder is made before its
                // files are copied into it. The root is skipped because data already exists.
                for (Path p : (Iterable<Path>) files::iterator)
                    if (!p.equals(from))
                        Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
            }
            // Port 0 lets the system pick a free port; getURL carries the port that was chosen.
            server = new ReportServer(0, data);
            url = server.getURL();
        }

        protected void after()
        {
            server.stop();
            tmp.delete();
        }
    }

    /** The first component of the type inside c; with a text, the button showing that text. */
    public static Component find(Container c, Class type, String text)
    {
        for (Component child : c.getComponents())
        {
            // When a text is given, every component of the type must be a button, or the cast
            // fails.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return child;
            // Depth first: a child's own components are searched before its later siblings.
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The texts of the pages the window shows, each followed by "|". */
    public static String pages(Container c)
    {
        StringBuffer sb = new StringBuffer();
        for (Component child : c.getComponents())
            sb.append(child instanceof JTextArea ? ((JTextArea) child).getText() + "|" : child instanceof Container ? pages((Container) child) : "");
        return sb.toString();
    }

    /** Waits for a viewer of the title to show the text. */
    public static boolean shown(String title, String text) throws InterruptedException
    {
        // Up to 100 rounds 100 ms apart, about ten seconds. The sleep follows each round that
        // finds nothing.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Object o : ViewerThread.getAllViewers())
            {
                Frame f = ((ViewerThread) o).getViewerFrame();
                if (f != null && title.equals(f.getTitle()) && pages(f).contains(text))
                    return true;
            }
        return false;
    }

    /** Selects the row whose first column is the name and clicks the table count times. */
    public static void click(JTable table, String name, int count)
    {
        // Every matching row is selected in turn, so the last match stays selected. With no match,
        // the old selection is kept.
        for (int row = 0; row < table.getRowCount(); row++)
            if (name.equals(table.getValueAt(row, 0)))
                table.setRowSelectionInterval(row, row);
        // count is the click count, 2 for a double click. The click lands at (5, 5) in the table.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, count, false, MouseEvent.BUTTON1));
    }

    /**
     * Runs the action, on the event thread, on the next window to show that is of the type or holds
     * a component of it, then disposes the window. What the action throws is kept for rethrow().
     */
    public static void whenShown(Class type, Consumer<Window> action)
    {
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (type.isInstance(w) || find(w, type, null) != null) && timer.isRunning())
                {
                    timer.stop();
                    try
                    {
                        // This runs on the event thread, so a failed assertion cannot fail the
                        // test directly and is kept for rethrow().
                        action.accept(w);
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                    }
                    // Disposed even when the action failed, so no window is left showing.
                    w.dispose();
                }
        });
        timer.start();
    }

    /** Throws what an action of whenShown threw since the last call, if anything. */
    public static void rethrow() throws Throwable
    {
        Throwable t = failure;
        // Cleared before throwing so the same failure is not raised twice.
        failure = null;
        if (t != null)
            throw t;
    }
}
