/*
 * Stand-in for the shared GUI toolkit's GuiUtil: only the members this project calls.
 */
package guitools;

import java.awt.Component;
import java.awt.Frame;

public class GuiUtil
{
    /** Equal when both are null or equals() says so. */
    public static boolean areEqual(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /** The frame the component stands in, or null. */
    public static Frame getFrame(Component c)
    {
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return (Frame) c;
    }
}
