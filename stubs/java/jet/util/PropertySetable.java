/*
 * Stand-in for the engine's type of an object with named properties.
 */
package jet.util;

import jet.controls.JetProperty;

public interface PropertySetable
{
    /** The property of the name. */
    JetProperty getPropertyByName(String name);
}
