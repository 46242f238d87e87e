/*
 * Stand-in for the report environment's start-up: the engine's environment is not rebuilt, so
 * checking it only sets the home path when nothing has set it yet.
 */
package jet;

public class Env
{
    public static void checkEnv(Object owner)
    {
        if (ReportEnv.homePath == null)
            ReportEnv.homePath = System.getProperty("user.dir");
    }
}
