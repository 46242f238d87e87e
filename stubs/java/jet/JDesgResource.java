/*
 * Stand-in for the designer's message resource: the texts of the keys this project asks for.
 */
package jet;

import java.text.MessageFormat;
import java.util.Hashtable;

public class JDesgResource
{
    private static final Hashtable MESSAGES = new Hashtable();

    static
    {
        MESSAGES.put("WARNING", "Warning");
        MESSAGES.put("TRACE_INFO", "Trace information:");
        MESSAGES.put("ERROR_MESSAGE_TRACE_INFO_CANNOT_FIND", "Cannot find the parameter {0}.");
        MESSAGES.put("ERROR_MESSAGE_PARAMETER_REQUIRED_VALUE", "The parameter {0} requires a value.");
    }

    /** The text of the key with {0}, {1} ... filled from args; an unknown key gives itself. */
    public static String getMessage(String key, Object... args)
    {
        String text = (String) MESSAGES.get(key);
        return text == null ? key : MessageFormat.format(text, args);
    }
}
