/*
 * Stand-in for the shared GUI toolkit's UI resources: fonts come from the look and feel in use.
 */
package guitools;

import java.awt.Font;

import javax.swing.UIManager;

public class UIResource
{
    /** The look and feel's font of that name, else its control (button) font. */
    public static Font getFont(String name)
    {
        Font font = UIManager.getFont(name);
        return font != null ? font : UIManager.getFont("Button.font");
    }
}
