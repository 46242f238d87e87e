package jet.cs;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Shared values and parsing helpers of the client's panels.
 */
public class CSUtil
{
    /** Browsers an HTML result can be made for; a panel stores the index. */
    public static final String[] WEB_BROWSERS = {"Internet Explorer", "Netscape", "Mozilla"};

    /** Ways text that does not fit its box is shown in HTML; a panel stores the index. */
    public static final String[] OVERFLOWS = {"Visible", "Hidden", "Scroll", "Auto"};

    /** Image formats of a chart in an HTML result; a panel stores the index. */
    public static final String[] CHART_FORMAT_TYPE = {"GIF", "JPEG", "PNG"};

    /** Format of the times the server sends, such as a task's completed time. */
    public static SimpleDateFormat commonDateFormator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The URL's delimiters and unreserved marks, kept as they are along with ASCII letters and
     * digits.
     */
    private static final String KEPT_IN_URL = "/:?#[]@!$&'()*+,;=-._~";

    public static boolean getBoolean(String s)
    {
        return getBoolean(s, false);
    }

    /**
     * "true" in any case is true, null gives the default, anything else is false.
     */
    public static boolean getBoolean(String s, boolean defaultValue)
    {
        if (s == null)
            return defaultValue;
        // Surrounding spaces are ignored, so " TRUE " is true.
        return s.trim().equalsIgnoreCase("true");
    }

    public static int parseInt(String s)
    {
        return parseInt(s, 0);
    }

    /**
     * The number in s, or the default when s is null or no whole number.
     */
    public static int parseInt(String s, int defaultValue)
    {
        if (s == null)
            return defaultValue;
        try
        {
            // " 12 " gives 12; "1.5" or "" gives the default.
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    /**
     * Percent-encodes, as UTF-8, the characters of a URL or resource path that may not stand in
     * one, such as spaces; letters, digits, the URL's delimiters and escapes already made stay.
     */
    public static String escapeURLPathWhenNeed(String path)
    {
        if (path == null)
            return null;
        StringBuffer sb = new StringBuffer();
        // Encodes byte by byte, so "é" becomes "%C3%A9" and "a b" becomes "a%20b".
        byte[] bytes = path.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++)
        {
            int b = bytes[i] & 0xff;
            // A '%' followed by two hex digits is an escape already made and stays, so "%20" is
            // not escaped again. A lone '%' becomes "%25".
            boolean escaped = b == '%' && i + 2 < bytes.length
                    && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0;
            // Bytes of 128 and above are always escaped.
            if (b < 128 && (Character.isLetterOrDigit(b) || KEPT_IN_URL.indexOf(b) >= 0 || escaped))
                sb.append((char) b);
            else
                sb.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 15, 16)));
        }
        return sb.toString();
    }

    /**
     * Reads a URL query such as "a=1&b=x%20y" into properties, with names and values decoded.
     * A pair without "=" gets an empty value.
     */
    public static Properties parseQuery(String query)
    {
        Properties props = new Properties();
        if (query == null)
            return props;
        StringTokenizer st = new StringTokenizer(query, "&");
        while (st.hasMoreTokens())
        {
            String pair = st.nextToken();
            int pos = pair.indexOf('=');
            String name = pos < 0 ? pair : pair.substring(0, pos);
            // Splits at the first "=", so "a=b=c" gives a the value "b=c".
            String value = pos < 0 ? "" : pair.substring(pos + 1);
            // A later pair with the same name replaces an earlier one. "+" decodes to a space, and
            // a malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException.
            props.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return props;
    }
}
