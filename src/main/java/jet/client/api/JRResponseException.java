package jet.client.api;

/**
 * A failure answer of the report server; the message is the one the server sent.
 */
public class JRResponseException extends Exception
{
    /**
     * request always passes a non-empty message, else the HTTP status.
     */
    public JRResponseException(String message)
    {
        super(message);
    }
}
