/*
 * Stand-in for the engine's logger: a thin wrapper on java.util.logging, only the members called.
 */
package jet.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JRLogger
{
    private final Logger logger;

    private JRLogger(Logger logger)
    {
        this.logger = logger;
    }

    public static JRLogger getLogger(String name)
    {
        return new JRLogger(Logger.getLogger(name));
    }

    public boolean isDebugEnabled()
    {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(String message)
    {
        logger.fine(message);
    }

    public boolean isErrorEnabled()
    {
        return logger.isLoggable(Level.SEVERE);
    }

    public void error(String message, Throwable t)
    {
        logger.log(Level.SEVERE, message, t);
    }
}
