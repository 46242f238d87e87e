/*
 * Stand-in for the report engine's communicator, through which a viewer reads a result; only the
 * members the client calls.
 */
package jet.datastream;

public class Communicator
{
    private Object fieldNLSManager;

    /** Sets what translates the field texts; null for none. */
    public void setFieldNLSManager(Object manager)
    {
        fieldNLSManager = manager;
    }
}
