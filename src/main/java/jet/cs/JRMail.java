package jet.cs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * One mail of a task: its addresses, subject, comments, whether attachments are compressed, and
 * the formats it sends, a table of "jrs." keys.
 */
public class JRMail
{
    public String to;
    public String from;
    public String subject;
    public String comments;
    public boolean compress;
    public Hashtable sendingFormat;

    /**
     * Writes the fields of each mail into props under the keys "jrs.mailto", "jrs.mailfrom",
     * "jrs.mailsubject", "jrs.mailcomments" and "jrs.mailcompress", then its sending formats under
     * their own keys, and returns props (a new one when null). Null fields add no key.
     */
    public static Properties toProperties(Vector mails, Properties props)
    {
        if (props == null)
            props = new Properties();
        // Every mail writes the same keys, so with several mails a later one overwrites the
        // earlier values. A null field leaves the earlier mail's value in place.
        for (int i = 0; mails != null && i < mails.size(); i++)
        {
            JRMail mail = (JRMail) mails.elementAt(i);
            put(props, "jrs.mailto", mail.to);
            put(props, "jrs.mailfrom", mail.from);
            put(props, "jrs.mailsubject", mail.subject);
            put(props, "jrs.mailcomments", mail.comments);
            // Always written, since a boolean has no null.
            props.put("jrs.mailcompress", String.valueOf(mail.compress));
            if (mail.sendingFormat != null)
            {
                for (Enumeration keys = mail.sendingFormat.keys(); keys.hasMoreElements();)
                {
                    Object key = keys.nextElement();
                    // Format keys go in as they are, so they can replace any key written before
                    // them.
                    props.put(key, mail.sendingFormat.get(key));
                }
            }
        }
        return props;
    }

    private static void put(Properties props, String key, String value)
    {
        if (value != null)
            props.put(key, value);
    }
}
