/*
 * Stand-in for the report engine's exception for a parameter value that does not parse.
 */
package jet.exception;

public class InvalidParameterException extends Exception
{
    public InvalidParameterException(String message)
    {
        super(message);
    }
}
