package jet.client.api;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import jet.cs.CSUtil;

/**
 * Helpers for the URLs of the report server.
 */
public class APIUtil
{
    /**
     * Same as CSUtil.escapeURLPathWhenNeed.
     */
    public static String escapeURLPathWhenNeed(String path)
    {
        return CSUtil.escapeURLPathWhenNeed(path);
    }

    /**
     * Splits the URL of a report on the server into the server URL, up to the first path segment,
     * and the report's decoded resource path; the query is dropped. For example
     * "http://host:8888/jrserver/My%20Reports/Sales.cls?a=1" gives "http://host:8888/jrserver" and
     * "/My Reports/Sales.cls". A URL that names only the server gives the path "/".
     */
    public static String[] parseReportURL(String url) throws MalformedURLException
    {
        URL u = new URL(url);
        String path = u.getPath();
        String server = u.getProtocol() + "://" + u.getAuthority();
        int pos = path.indexOf('/', 1);
        if (pos < 0)
            return new String[] {server + path, "/"};
        // URLDecoder turns "+" into a space, so a literal plus is escaped first: "/a+b.cls" stays
        // "/a+b.cls".
        String resource = URLDecoder.decode(path.substring(pos).replace("+", "%2B"), StandardCharsets.UTF_8);
        return new String[] {server + path.substring(0, pos), resource};
    }
}
