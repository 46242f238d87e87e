/*
 * Stand-in for the help system, which is not rebuilt: a help link logs its topic number.
 */
package jet.util;

import java.util.logging.Logger;

public class JHelp
{
    public static void helpLink(int topic)
    {
        Logger.getLogger("jet.util.JHelp").info("help topic " + topic);
    }
}
