/*
 * Stand-in for the report environment: only its home path, set by jet.Env.checkEnv.
 */
package jet;

public class ReportEnv
{
    public static String homePath = null;
}
