package jet;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import stubs.ReportServer;

/**
 * What the tests share: the stand-in server over a copy of stubs/data, and finding a component.
 */
public class TestSupport
{
    /** A rule that starts the stand-in server on a free port over a temporary copy of stubs/data. */
    public static class Server extends ExternalResource
    {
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
                for (Path p : (Iterable<Path>) files::iterator)
                    if (!p.equals(from))
                        Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
            }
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
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return child;
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
