/*
 * Stand-in for the engine's font table; only the members called. A face starting with '*' names a
 * true type font with its style, as "*Serif Bold Italic"; any other face is a font family name.
 */
package jet.util;

import java.awt.Font;

public class FontSets
{
    /** The font of the face in the style (Font.BOLD, Font.ITALIC bits) and pixel size. */
    public static Font getFont(String face, int style, int size)
    {
        if (face != null && face.startsWith("*"))
        {
            style |= getTrueTypeFontStyle(face);
            face = face.substring(1).replaceAll("(?i)\\s+(bold|italic)\\b", "").trim();
        }
        return new Font(face, style, size);
    }

    /** The style bits a true type face names in its words Bold and Italic. */
    public static int getTrueTypeFontStyle(String face)
    {
        String lower = " " + face.toLowerCase() + " ";
        return (lower.contains(" bold ") ? Font.BOLD : 0) | (lower.contains(" italic ") ? Font.ITALIC : 0);
    }
}
