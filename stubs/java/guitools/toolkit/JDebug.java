/*
 * Stand-in for the shared GUI toolkit's debug log: warnings go to java.util.logging.
 */
package guitools.toolkit;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JDebug
{
    private static final Logger LOG = Logger.getLogger("guitools");

    public static void WARNING(Throwable t)
    {
        LOG.log(Level.WARNING, String.valueOf(t), t);
    }
}
