/*
 * Stand-in for the toolkit's text painter: drawing a line, breaking a text into lines that fit a
 * width (at spaces, or inside a word longer than the width, and at each '\n') and widening the
 * spaces of a justified line. Texts are measured without fractional metrics.
 */
package guitools;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Vector;

public class Painter
{
    /** Draws the line with its baseline at y. */
    public static void drawText(Graphics g, String text, int x, int y)
    {
        if (text != null && text.length() > 0)
            g.drawString(text, x, y);
    }

    /**
     * The lines of the text in the pixel width: each line keeps the spaces or the '\n' it breaks
     * after, so the lines joined give the text again.
     */
    public static Vector lineBreaker(String text, int width, Font font)
    {
        Vector lines = new Vector();
        if (text == null)
            return lines;
        FontRenderContext frc = new FontRenderContext(null, false, false);
        for (int start = 0; start < text.length();)
        {
            int end = text.indexOf('\n', start);
            end = end < 0 ? text.length() : end + 1;
            String paragraph = text.substring(start, end);
            String body = paragraph.endsWith("\n") ? paragraph.substring(0, paragraph.length() - 1) : paragraph;
            if (body.length() == 0)
            {
                lines.add(paragraph);
            }
            else
            {
                AttributedString as = new AttributedString(body);
                as.addAttribute(TextAttribute.FONT, font);
                LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(), frc);
                int from = 0;
                while (measurer.getPosition() < body.length())
                {
                    measurer.nextLayout(Math.max(width, 1));
                    int to = measurer.getPosition();
                    lines.add(to < body.length() ? body.substring(from, to) : paragraph.substring(from));
                    from = to;
                }
            }
            start = end;
        }
        return lines;
    }

    /** Adds to lines the lines of the text in the pixel width, without the spaces or '\n' they break at. */
    public static void layoutText(Vector lines, String text, int width, Font font)
    {
        Vector broken = lineBreaker(text, width, font);
        for (int i = 0; i < broken.size(); i++)
            lines.add(((String) broken.get(i)).replaceAll("[ \n]+$", ""));
    }

    /** The line with count more spaces, one to each run of spaces in turn from the left. */
    public static String adjustJustifyString(String line, int count)
    {
        StringBuffer sb = new StringBuffer(line);
        while (count > 0 && line.trim().indexOf(' ') > 0)
        {
            for (int i = 1; i < sb.length() && count > 0; i++)
            {
                if (sb.charAt(i) == ' ' && sb.charAt(i - 1) != ' ')
                {
                    sb.insert(i, ' ');
                    count--;
                    i++;
                }
            }
        }
        return sb.toString();
    }
}
