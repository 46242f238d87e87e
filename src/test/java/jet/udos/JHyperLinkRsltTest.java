package jet.udos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import guitools.toolkit.Unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jet.controls.JetImgProperty;
import jet.controls.JetProperty;
import jet.cs.CSUtil;
import jet.datastream.render.RenderGraphicsToolkit;
import jet.naming.PropertyNameConstant;

public class JHyperLinkRsltTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 12 pixel Dialog text link, as the engine makes it; bounds and sizes in pixels, alignments as RenderUtil takes them. */
    public static JHyperLinkRslt link(String text, String url, int x, int y, int w, int h, int horizontal, int vertical)
    {
        JHyperLinkRslt link = new JHyperLinkRslt();
        int r = link.getResolution();
        Object[] p = {"X", Unit.convertPixelToUnit(x, r), "Y", Unit.convertPixelToUnit(y, r), "Width", Unit.convertPixelToUnit(w, r),
                "Height", Unit.convertPixelToUnit(h, r), "displayValue", text, "URL", url, "name", "link", "target", "blank",
                "toolTipText", "tip", "ExecClassName", "jet.udos.RPTExecuter", "enabled", true, "EnableHyperlinkOnHTML", true,
                "EnableHyperlinkOnPDF", true, "EnableHyperlinkOnExcel", true, "foreground", Color.BLUE, "fontFace", "Dialog",
                "fontBold", false, "fontItalic", false, "fontSize", Unit.convertPixelToUnit(12, r), "wordWrap", true,
                PropertyNameConstant.getNameByID(979), horizontal, PropertyNameConstant.getNameByID(1760), vertical};
        for (int i = 0; i < p.length; i += 2)
            link.addProperty(new JetProperty((String) p[i], p[i + 1]));
        return link;
    }

    @Test
    public void textLinkWritesAnAnchorWithItsPlacedLines()
    {
        JHyperLinkRslt link = link("Sales", "http://h/r?a=1", 0, 0, 180, 72, 0, 0);
        assertEquals("<a href=\"http://h/r?a=1\" target=\"_blank\" style=\"position:absolute;cursor:pointer;overflow:visible;"
                + "width:180px;height:72px;color:#0000ff;\"><span title=\"tip\" style=\" text-decoration:underline; position: absolute;"
                + "  left: 0px;  top: 0px; \"><span style=\"white-space:nowrap;position:absolute; left: 0px; top: 0px\">Sales</span>"
                + "</span></a>", link.toHTML());

        // a quote in the URL quotes with ', an empty URL has no href, a link off for HTML no anchor
        link.addProperty(new JetProperty("URL", "javascript:go(\"x\")"));
        assertTrue(link.toHTML().startsWith("<a href='javascript:go(&quot;x&quot;)' target=\"_blank\" style="));
        link.addProperty(new JetProperty("URL", ""));
        assertTrue(link.toHTML().startsWith("<a  target=\"_blank\" style="));
        link.addProperty(new JetProperty("EnableHyperlinkOnHTML", false));
        assertTrue(link.toHTML().startsWith("<span title=\"tip\""));
    }

    @Test
    public void imageLinkWritesAnImageWithAMapArea() throws Exception
    {
        File png = tmp.newFile("logo.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        JHyperLinkRslt link = link("Logo", "http://h/r?jrs.param$P=a b", 0, 0, 60, 30, 0, 0);
        link.addProperty(new JetImgProperty("displayImage", png.getPath()));
        link.addProperty(new JetProperty("original", true));
        link.addProperty(new JetProperty("Alt", "The <logo>"));
        String src = "file://" + png.getPath();
        String map = src.substring(0, src.length() - 4) + "_map";
        assertEquals("<img width=60 height=30 border=0 src=\"" + src + "\" alt=\"The &lt;logo&gt;\" usemap=\"#" + map + "\">\n<map name=\""
                + map + "\"><area href=\"http://h/r?jrs.param$%50=%61%20%62\" alt=\"The &lt;logo&gt;\" shape=\"rect\" coords=\"0,0,59,29\""
                + " target=\"_blank\"></map>", link.toHTML());
        // a path without an extension names its map in full
        File plain = tmp.newFile("logo");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", plain);
        link.addProperty(new JetImgProperty("displayImage", plain.getPath()));
        assertTrue(link.toHTML().contains(" usemap=\"#file://" + plain.getPath() + "_map\">"));
        link.addProperty(new JetProperty("original", false));
        assertNull(link.toHTML());
    }

    @Test
    public void parametersAreEncodedAndDecodeToTheirValues()
    {
        String url = "http://h/jrserver/Sales.cls?jrs.cmd=jrs.run_report&jrs.param$Region=North West&jrs.param$Q=a\t\\&b&x=1";
        String encoded = link("", url, 0, 0, 10, 10, 0, 0).getHyperLinks()[0];
        assertEquals("http://h/jrserver/Sales.cls?jrs.cmd=jrs.run_report&jrs.param$%52%65%67%69%6f%6e=%4e%6f%72%74%68%20%57%65%73%74"
                + "&jrs.param$%51=%61%09%5c%26%62&x=1", encoded);
        assertEquals("North West", CSUtil.parseQuery(encoded.substring(encoded.indexOf('?') + 1)).get("jrs.param$Region"));
    }

    @Test
    public void escapeWorksLikeJavaScript()
    {
        assertEquals("aZ_9%20%2f%01%e9%u0100%u4e2d", JHyperLinkRslt.escape("aZ_9 /\u0001\u00e9\u0100\u4e2d"));
        assertNull(JHyperLinkRslt.escape(null));
    }

    /** Each line's width in units. */
    private static int width(String line, JHyperLinkRslt link)
    {
        Font f = new Font("Dialog", Font.PLAIN, 12);
        return Unit.convertPixelToUnit(RenderGraphicsToolkit.getBounds(line, f).getWidth(), link.getResolution());
    }

    @Test
    public void linesArePlacedByTheirAlignmentGroup()
    {
        String text = "Sales of the North region in the year 2024";
        int lineHeight = Unit.convertPixelToUnit((int) RenderGraphicsToolkit.getBounds("x", new Font("Dialog", Font.PLAIN, 12)).getHeight(), 1200);
        for (int v = 0; v < 3; v++)
            for (int h = 0; h < 4; h++)
            {
                JHyperLinkRslt link = link(text, "u", 0, 0, 180, 72, h, v);
                int w = link.getWidth();
                List lines = link.getLines();
                assertEquals(2, lines.size());
                for (int i = 0; i < 2; i++)
                {
                    JHyperlinkLineInfo line = (JHyperlinkLineInfo) lines.get(i);
                    String at = h + "," + v + " line " + i;
                    assertEquals(at, (link.getHeight() - 2 * lineHeight) * v / 2 + i * lineHeight, line.getY());
                    int x = h == 3 ? 0 : (w - width(line.getLine(), link)) * h / 2;
                    assertTrue(at, Math.abs(x - line.getX()) <= 1);
                }
                String first = ((JHyperlinkLineInfo) lines.get(0)).getLine();
                // justified: the first line's spaces widen until it nearly fills the box, the last stays
                assertEquals(h == 3, first.contains("  ") && width(first, link) >= w - width(" ", link));
                assertFalse(((JHyperlinkLineInfo) lines.get(1)).getLine().contains("  "));
            }
        // a line that starts below the box is left out
        assertEquals(1, link(text, "u", 0, 0, 180, 10, 0, 0).getLines().size());
    }
}
