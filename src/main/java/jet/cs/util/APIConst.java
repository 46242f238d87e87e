package jet.cs.util;

/**
 * Values shared with the report server.
 */
public class APIConst
{
    /** The task type the server gives a task that publishes a report. */
    public static final String TASK_TO_RPT_DISPLAY_NAME = "Publish Report";
}
