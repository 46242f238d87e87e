/*
 * Stand-in for the engine's result object, an object of a laid out report page: its named
 * properties, which the engine (here the host) sets.
 */
package jet.datastream;

import java.util.Hashtable;

import jet.controls.JetProperty;
import jet.util.PropertySetable;

public class JRObjectResult implements PropertySetable
{
    Hashtable properties = new Hashtable();

    /** The property of the name; one with no value when it is not set. */
    public JetProperty getPropertyByName(String name)
    {
        JetProperty property = (JetProperty) properties.get(name);
        return property != null ? property : new JetProperty(name, null);
    }

    /** Sets the property, in place of any of its name. */
    public void addProperty(JetProperty property)
    {
        properties.put(property.getName(), property);
    }
}
