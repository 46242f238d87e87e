/*
 * Stand-in for the toolkit's system facts; only the members called.
 */
package jet.util;

public class SystemTools
{
    /** Whether this is a Windows of the NT line (every Windows now). */
    public static final boolean isWinNT = System.getProperty("os.name", "").startsWith("Windows");
}
