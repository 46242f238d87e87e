/*
 * Stand-in for the engine's text measuring: the bounds of a text in a font.
 */
package jet.datastream.render;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class RenderGraphicsToolkit
{
    /**
     * The bounds of the text in pixels: its advance wide and the font's line high (ascent, descent
     * and leading), measured with fractional metrics when highPrecision.
     */
    public static Rectangle2D getBounds(String text, Font font, boolean highPrecision)
    {
        return font.getStringBounds(text, new FontRenderContext(null, highPrecision, highPrecision));
    }

    public static Rectangle2D getBounds(String text, Font font)
    {
        return getBounds(text, font, false);
    }
}
