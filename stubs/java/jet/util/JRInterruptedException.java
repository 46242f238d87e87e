/*
 * Stand-in for the engine's exception that ends a job the user interrupted; code passes it on.
 */
package jet.util;

public class JRInterruptedException extends RuntimeException
{
}
