/*
 * Stand-in for the toolkit's runner of a hyperlink.
 */
package guitools.toolkit;

import java.awt.Component;

public interface HyperLinkExecutable
{
    /**
     * Runs the link uri for the component; target names the window it opens in. Returns null on
     * success, else the error to show.
     */
    String execute(Component parent, String target, String uri);
}
