/*
 * Stand-in for the shared toolkit's log of numbered messages, on java.util.logging; only the
 * members called. The level is the toolkit's detail level and is kept in the text.
 */
package com.jinfonet.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JRLog
{
    private static final Logger LOG = Logger.getLogger(JRLog.class.getName());

    public static boolean isError(int level)
    {
        return LOG.isLoggable(Level.SEVERE);
    }

    public static void error(int level, Throwable t)
    {
        LOG.log(Level.SEVERE, "[" + level + "] " + t, t);
    }

    /** Logs message number id about the object. */
    public static void error(int level, int id, Object about)
    {
        LOG.severe("[" + level + "] message " + id + ": " + about);
    }
}
