/*
 * Stand-in for the engine's table of property names by id; only the ids asked for.
 */
package jet.naming;

import java.util.Hashtable;

public class PropertyNameConstant
{
    private static final Hashtable NAMES = new Hashtable();
    static
    {
        NAMES.put(Integer.valueOf(979), "horizontalAlignment");
        NAMES.put(Integer.valueOf(1760), "verticalAlignment");
    }

    /** The name of the property of the id, or null. */
    public static String getNameByID(int id)
    {
        return (String) NAMES.get(Integer.valueOf(id));
    }
}
