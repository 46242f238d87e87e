/*
 * Stand-in for the engine's render object: the Swing component of a result object.
 */
package jet.udo;

import jet.util.PropertySetable;

public interface JRObjectRender
{
    /** Takes the look and the link of the result object. */
    void setProperty(PropertySetable setable);
}
