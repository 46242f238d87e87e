package jet.client.api;

/**
 * Raised when a running task is given up, such as when its duration is up.
 */
public class TaskCancelledException extends Exception
{
    /**
     * The message says why the task was given up.
     */
    public TaskCancelledException(String message)
    {
        super(message);
    }
}
