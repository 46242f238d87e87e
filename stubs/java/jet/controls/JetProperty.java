/*
 * Stand-in for the engine's property of a report object: a name and its value.
 */
package jet.controls;

public class JetProperty
{
    private final String name;
    private final Object value;

    public JetProperty(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getObject()
    {
        return value;
    }
}
