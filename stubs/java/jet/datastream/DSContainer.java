/*
 * Stand-in for the engine's container result: a page or an object holding others.
 */
package jet.datastream;

import java.util.Vector;

public class DSContainer extends JRVisiableResult
{
    private final Vector children = new Vector();

    /** The result objects it holds, in order; the engine adds to it. */
    public Vector getChildren()
    {
        return children;
    }
}
