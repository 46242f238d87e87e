/*
 * Stand-in for the report engine's listener told when a parameter that others depend on changes.
 */
package jet.util;

import java.util.Vector;

public interface ParameterChangedListener
{
    /** Returns the parameters (ParamDesc) as they stand after the named one took the value. */
    public Vector paramValueChanged(String name, String value);
}
