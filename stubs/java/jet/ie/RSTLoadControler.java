/*
 * Stand-in for the report engine's reader of a result file, which cannot be had here. It reads the
 * stand-in result format below, not the engine's real one.
 *
 * The stand-in result format: a properties text (UTF-8) with these keys.
 *   version            a number; above 262145 the sheets carry data views
 *   sheets             how many report sheets there are
 *   sheet.N.name       the name of sheet N (N from 1 to sheets)
 *   sheet.N.id         its id
 *   sheet.N.dataviews  the ids of its data views, comma-separated (may be left out)
 *   sheet.N.pages      how many pages it has
 *   sheet.N.page.P     the text of its page P (\n: a new line)
 * The page lines come after all the other keys: openFile reads the lines up to the first page
 * line, and getCommunicator reads the pages from there on, when a sheet is to be shown.
 */
package jet.ie;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import jet.datastream.Communicator;

public class RSTLoadControler
{
    private static final Pattern PAGE = Pattern.compile("sheet\\.\\d+\\.page\\.\\d+\\s*[=:].*");

    private String path;
    private InputStream input;
    private BufferedReader reader;
    /** the first page line, read by openFile */
    private String firstPage;
    private final Properties keys = new Properties();

    /** A reader of the result file of the path. */
    public RSTLoadControler(String path)
    {
        this.path = path;
    }

    /** A reader of the result that the input gives, such as a RAHTTPInput's. */
    public RSTLoadControler(InputStream input)
    {
        this.input = input;
    }

    /** Opens the result and reads all but its pages. */
    public void openFile() throws IOException
    {
        reader = new BufferedReader(new InputStreamReader(input != null ? input : new FileInputStream(path), StandardCharsets.UTF_8));
        StringBuffer head = new StringBuffer();
        String line;
        while ((line = reader.readLine()) != null && !PAGE.matcher(line.trim()).matches())
            head.append(line).append('\n');
        firstPage = line;
        keys.load(new StringReader(head.toString()));
        if (keys.getProperty("version") == null)
            throw new IOException((path != null ? path : "The answer") + " is not a result file.");
    }

    public int readVersionNumber()
    {
        return Integer.parseInt(keys.getProperty("version").trim());
    }

    /** Sheet name to a Vector of one String[] {sheet id}, in the order of the sheets. */
    public Map getReportInfos()
    {
        Map infos = new LinkedHashMap();
        for (int n = 1; n <= sheets(); n++)
        {
            Vector info = new Vector();
            info.add(new String[] {keys.getProperty("sheet." + n + ".id")});
            infos.put(keys.getProperty("sheet." + n + ".name"), info);
        }
        return infos;
    }

    /** Sheet name to a Vector of String[] {data view id}, one a data view, for the sheets that have any. */
    public Map getReportAttachInfo()
    {
        Map infos = new LinkedHashMap();
        for (int n = 1; n <= sheets(); n++)
        {
            String ids = keys.getProperty("sheet." + n + ".dataviews", "").trim();
            if (ids.length() == 0)
                continue;
            Vector views = new Vector();
            for (String id : ids.split(","))
                views.add(new String[] {id.trim()});
            infos.put(keys.getProperty("sheet." + n + ".name"), views);
        }
        return infos;
    }

    /**
     * Reads the pages of the result, the first time, and gives the communicator of the sheet of the
     * key, or of the name when there is no key.
     */
    public synchronized Communicator getCommunicator(String sheet, String sheetKey) throws IOException
    {
        if (reader != null)
        {
            StringBuffer pages = new StringBuffer();
            for (String line = firstPage; line != null; line = reader.readLine())
                pages.append(line).append('\n');
            reader.close();
            reader = null;
            keys.load(new StringReader(pages.toString()));
        }
        for (int n = 1; n <= sheets(); n++)
        {
            if (sheetKey != null ? sheetKey.equals(keys.getProperty("sheet." + n + ".id"))
                    : String.valueOf(sheet).equals(keys.getProperty("sheet." + n + ".name")))
            {
                Vector texts = new Vector();
                int pages = Integer.parseInt(keys.getProperty("sheet." + n + ".pages", "0").trim());
                for (int p = 1; p <= pages; p++)
                    texts.add(keys.getProperty("sheet." + n + ".page." + p, ""));
                return new PJFCommunicator(texts);
            }
        }
        throw new IOException("The result has no sheet " + sheet + ".");
    }

    /** The stand-in format holds no translated field texts, so no sheet has an NLS manager: null. */
    public Object getNLSManager(String sheet, String sheetKey)
    {
        return null;
    }

    private int sheets()
    {
        return Integer.parseInt(keys.getProperty("sheets", "0").trim());
    }
}
