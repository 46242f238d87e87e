/*
 * Stand-in for the report engine's input of a result on a server: it fetches the URL and hands on
 * the answer as it arrives.
 */
package jet.ie.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RAHTTPInput
{
    private final InputStream input;

    /**
     * Fetches the URL, through the proxy unless it is null, waiting at most timeout milliseconds to
     * connect and for each read. A failure answer raises IOException with the server's message.
     */
    public RAHTTPInput(URL url, Proxy proxy, int timeout) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        int code = conn.getResponseCode();
        if (code >= 400)
        {
            InputStream error = conn.getErrorStream();
            String message = error == null ? "" : new String(error.readAllBytes(), StandardCharsets.UTF_8).trim();
            throw new IOException(message.length() > 0 ? message : "HTTP " + code + " from " + url);
        }
        input = conn.getInputStream();
    }

    /** The body of the answer, read as it arrives. */
    public InputStream getRandomInputable()
    {
        return input;
    }
}
