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

    /**
     * Whether texts are measured with fractional metrics: the engine's setting, here the system
     * property jet.highPrecision.
     */
    public boolean isHighPrecision()
    {
        return Boolean.getBoolean("jet.highPrecision");
    }
}
