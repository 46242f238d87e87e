/*
 * Stand-in for the toolkit's type of a container that adds some components in its own way.
 */
package guitools;

import java.awt.Component;

public interface SpecialAWT
{
    void addSpecial(Component c);
}
