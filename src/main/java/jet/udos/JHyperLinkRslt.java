/*
 * Renders a hyperlink report result as HTML, reading every value from named properties through
 * getPropertyByName. toHTML picks one of two outputs: an img tag with an image map when a display
 * image marked "original" has a local path, or an anchor around positioned text spans when there
 * is no image. The text path runs from compile through getLines, which wraps the text with
 * Painter, then computeLinePositions, which places and justifies lines, then createLineInfos. Each
 * URL goes through encodeUrl, which percent-encodes the names and values of "jrs.param$"
 * parameters. getStyle builds CSS separately, and the font and line-break helpers store their
 * results in the cachedFont and lineBreakPos fields.
 */
package jet.udos;

import com.jinfonet.util.JRLog;

import guitools.Painter;
import guitools.toolkit.Unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jet.controls.JetImgProperty;
import jet.datastream.JRVisiableResult;
import jet.datastream.render.RenderGraphicsToolkit;
import jet.datastream.render.RenderUtil;
import jet.naming.PropertyNameConstant;
import jet.udo.HtmlGeneratable;
import jet.util.FontSets;

public class JHyperLinkRslt extends JRVisiableResult implements HtmlGeneratable {

    /**
     * The single link area covers the whole result. x and y are set to zero on the rectangle from
     * getBounds, so the area is relative to the result's own top-left corner.
     */
    public Rectangle[] getHyperLinkAreas() {
        Rectangle bounds = getBounds();
        bounds.x = 0;
        bounds.y = 0;
        return new Rectangle[] {bounds};
    }

    /**
     * Each of these getters returns a one-element array; a null property gives an empty-string
     * element rather than a null array.
     */
    public String[] getAccesskeys() {
        Object obj = getPropertyByName("ExternalAccessKey").getObject();
        if (obj != null) return new String[] {(String) obj};
        else return new String[] {""};
    }

    public String[] getHreflangs() {
        Object obj = getPropertyByName("HrefLang").getObject();
        if (obj != null) return new String[] {(String) obj};
        else return new String[] {""};
    }

    /**
     * A present URL is returned after encodeUrl, so "jrs.param$" parameters come back
     * percent-encoded.
     */
    public String[] getHyperLinks() {
        Object obj = getPropertyByName("URL").getObject();
        if (obj == null) return new String[] {""};
        return new String[] {encodeUrl((String) obj)};
    }

    /**
     * Set through setClass; toHTML writes it as the anchor's class attribute only when it is
     * non-empty.
     */
    String styleClass;

    public void setClass(String clazz) {
        styleClass = clazz;
    }

    private String toFileUrl(String imgPath) {
        String fileUrlHead = "file://";
        if (!imgPath.regionMatches(true, 0, fileUrlHead, 0, fileUrlHead.length()))
            return fileUrlHead.concat(imgPath);
        return imgPath;
    }

    String encodeUrl(String url) {
        String regex = "jrs\\.param\\$.*?=(.*?)(?<!\\\\)&";
        // A '&' is appended so the last parameter also has the unescaped '&' terminator the regex
        // needs; the lookbehind makes "\&" part of a value rather than its end.
        String temp = url + '&';
        String value = null;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(temp);

        StringBuffer buffer = new StringBuffer();
        // Each match runs from "jrs.param$" up to and including its terminating '&'. The text
        // before the match is copied unchanged, temp is cut to the text after it, and the match
        // itself is replaced by encodeParam's output.
        while (m.find()) {
            value = m.group(0);
            int index = temp.indexOf(value);
            buffer.append(temp.substring(0, index));
            temp = temp.substring(index + value.length());
            buffer.append(encodeParam(value));
        }
        buffer.append(temp);
        // Removes the '&' added above. Example with UTF-8: "r?jrs.param$a b=x&y=1" becomes
        // "r?jrs.param$%61%20%62=%78&y=1".
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * Expects param to begin with the prefix, as every match from encodeUrl does, and to end with
     * the '&' terminator. The name between the prefix and the first '=' and the value up to the
     * last character are percent-encoded; the terminator is kept as is.
     */
    String encodeParam(String param) {
        String prefix = "jrs.param$";
        int prefixIndex = param.indexOf(prefix);
        if (prefixIndex == NOT_FOUND) {
            return param;
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(param.substring(0, prefixIndex + prefix.length()));
            param = param.substring(prefix.length());
            int equalsIndex = param.indexOf('=');
            String str = param.substring(0, equalsIndex);
            buffer.append(percentEncode(str));
            buffer.append('=');
            equalsIndex += 1;
            str = param.substring(equalsIndex, param.length() - 1);
            buffer.append(percentEncode(str));
            buffer.append(param.charAt(param.length() - 1));
            return buffer.toString();
        }
    }

    String percentEncode(String str) {
        String buffer = "";
        String encoding = "UTF-8";
        // The charset comes from the jreport.url.encoding system property, then file.encoding,
        // then UTF-8. An unsupported name is logged and UTF-8 is used instead.
        if (System.getProperty("jreport.url.encoding") != null) {
            encoding = System.getProperty("jreport.url.encoding");
        } else if (System.getProperty("file.encoding") != null) {
            encoding = System.getProperty("file.encoding");
        }
        byte[] bytes = null;
        try {
            bytes = str.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            JRLog.error(2, e);
            bytes = str.getBytes(StandardCharsets.UTF_8);
        }
        // Every byte, letters included, becomes '%' plus two lowercase hex digits. OR-ing with
        // 0x100 forces three digits and substring(1) drops the leading '1', so byte 0x0a gives
        // "10a" and then "0a". An empty string yields "".
        for (int i = 0; i < bytes.length; i++) {
            buffer = buffer + '%' + Integer.toHexString(0x100 | (bytes[i] & 0x0000000000ff)).substring(1);

        }
        return buffer;
    }

    /**
     * Encodes a string using the mechanism defined by the JavaScript method escape().
     *
     * @param value the String to is to be encoded
     *
     * @return the encoded String
     */

    public static String escape(String value) {

        // Null is returned unchanged.
        if (value == null) {
            return value;
        }

        StringBuffer convertedBuffer = new StringBuffer();
        int stringlength = value.length();
        for (int counter = 0; counter < stringlength; counter++) {
            char ch = value.charAt(counter);
            // Only ASCII digits, letters and underscore pass through. Any other char falls into
            // exactly one branch below by its size, because a char never exceeds 0xffff, and
            // Integer.toString gives lowercase hex.
            if ((ch > 0x002f && ch < 0x003a) || (ch > 0x0040 && ch < 0x005b) || (ch > 0x0060 && ch < 0x007b) || (ch == 0x005f)) {
                // 0-9A-Za-z_
                convertedBuffer.append(ch);
            } else if (ch < 0x0010) {
                // For example tab (0x09) becomes "%09", 'é' (0xe9) becomes "%e9", and U+20AC
                // becomes "%u20ac".
                convertedBuffer.append("%0").append(Integer.toString(ch, 16));
            }
            else if (ch >= 0x0010 && ch < 0x0100) {
                convertedBuffer.append('%').append(Integer.toString(ch, 16));
            } else if (ch > 0x00ff && ch < 0x1000) {
                convertedBuffer.append("%u0").append(Integer.toString(ch, 16));
            } else if (ch > 0x0fff && ch < 0x10000) {
                convertedBuffer.append("%u").append(Integer.toString(ch, 16));
            }
        }

        return convertedBuffer.toString();
    }

    public String toHTML() {
        Image img = (Image) getPropertyByName("displayImage").getObject();
        // The EnableHyperlinkOnHTML and original Boolean properties are unboxed, so they must be
        // non-null here.
        boolean enableLink = ((Boolean) getPropertyByName("EnableHyperlinkOnHTML").getObject()).booleanValue();
        int wp = Unit.convertUnitToPixel(getWidth());
        int hp = Unit.convertUnitToPixel(getHeight());
        // The image branch is used only when the image's "original" flag is true. An image with
        // that flag false, or with an empty local path, falls through and the method returns null.
        if (img != null && ((Boolean) getPropertyByName("original").getObject()).booleanValue()) {
            String imgPath = ((JetImgProperty) getPropertyByName("displayImage")).getLocalPath();
            String alt = (String) getPropertyByName("Alt").getObject();
            if (imgPath != null && imgPath.length() > 0) {
                StringBuffer buffer = new StringBuffer(128);
                if (imgPath.indexOf("http://") == NOT_FOUND && imgPath.indexOf("https://") == NOT_FOUND) imgPath = toFileUrl(imgPath);
                String imgSrc = imgPath.replace('\\', '/');
                buffer.append("<img width=").append(Unit.convertUnitToPixel(getWidth())).
                        append(" height=").append(Unit.convertUnitToPixel(getHeight()))
                        .append(" border=0").append(" src=\"")
                        .append(imgSrc).append("\" alt=\"")
                        .append(htmlEscape(alt)).append("\"");

                String url = (String) getPropertyByName("URL").getObject();
                if (enableLink && url != null && url.length() > 0) {
                    int dot = imgSrc.lastIndexOf(".");
                    String mapName = (dot < 0 ? imgSrc : imgSrc.substring(0, dot)) + "_map\"";
                    buffer.append(" usemap=\"#")
                            .append(mapName).append('>');
                    buffer.append("\n<map name=\"")
                            .append(mapName).append('>');
                    url = encodeUrl(url);
                    // The single rect area spans the full pixel size; a 100 by 20 pixel result
                    // gives coords "0,0,99,19".
                    buffer.append("<area href=\"").append(htmlEscape(url)).append("\" alt=\"")
                            .append(htmlEscape(alt)).append("\" shape=\"rect\" coords=\"").append(0).append(',').append(0).
                            append(',').
                            append(Unit.convertUnitToPixel(getWidth()) - 1).append(',').append(Unit.convertUnitToPixel(getHeight()) -
                            1).append('"');
                    String target = (String) getPropertyByName("target").getObject();
                    if (target != null && target.length() > 0)
                        buffer.append(" target=\"_").append(htmlEscape(target)).append('"');
                    buffer.append('>');

                    buffer.append("</map>");
                } else buffer.append('>');

                // A whitespace-only URL leaves href=" " in the area. This rewrites it so that
                // clicking reloads the current page.
                if (url != null && url.matches("^\\s*$"))
                    return buffer.toString().replaceAll("href\\s*=\\s*\"\\s*\"", "href=\"javascript:  window.location.reload()\"");
                else
                    return buffer.toString();
            }
        } else if (img == null) {
            // In the text branch a missing displayValue becomes "" and a missing URL becomes "#",
            // so url is never null below.
            String target = (String) getPropertyByName("target").getObject();
            String value = (String) getPropertyByName("displayValue").getObject();
            if (value == null) value = "";
            String url = (String) getPropertyByName("URL").getObject();
            if (url == null) url = "#";
            Color foreground = (Color) getPropertyByName("foreground").getObject();
            StringBuffer buffer = new StringBuffer(64);
            if (enableLink) {
                // When the raw URL contains a double quote, href, class, accesskey and hreflang
                // are all delimited with single quotes.
                boolean qt = url.indexOf('"') != NOT_FOUND;

                url = encodeUrl(url);

                buffer.append("<a href=").append(qt ? '\'' : '"').append(htmlEscape(url)).append(qt ? '\'' : '"');
                if (styleClass != null && styleClass.length() > 0)
                    buffer.append(" class=").append(qt ? '\'' : '"').append(styleClass).append(qt ? '\'' : '"');
                String accessKey = (String) getPropertyByName("ExternalAccessKey").getObject();
                if (accessKey != null && accessKey.length() > 0)
                    buffer.append(" accesskey=").append(qt ? '\'' : '"').append(htmlEscape(accessKey)).append(qt ? '\'' : '"');
                String hrefLang=(String) getPropertyByName("HrefLang").getObject();
                if (hrefLang!=null && hrefLang.length()>0)
                    buffer.append(" hreflang=").append(qt ? '\'' : '"').append(htmlEscape(hrefLang)).append(qt ? '\'' : '"');

                if (target != null && target.length() > 0) {
                    // The quote choice for target is made again from the target text alone.
                    qt = target.indexOf('"') != NOT_FOUND;
                    buffer.append(" target=").append(qt ? '\'' : '"').append('_').append(htmlEscape(target)).append(qt ? '\'' : '"');
                }
                // The anchor is absolutely placed and sized to the result's pixel width and
                // height, matching the spans compile positions inside it.
                buffer.append(" style=\"position:absolute;cursor:pointer;overflow:visible;width:" + wp + "px;height:" + hp + "px;");

                if (foreground != null)
                    buffer.append("color:#").append(Integer.toHexString(foreground.getRGB()).substring(2)).append(";");

                // fontStyleCss yields bold or italic only for faces beginning with '*'; for other
                // faces nothing is added.
                String fontCss = fontStyleCss();
                if (fontCss != null) buffer.append(fontCss);
                String htmlStyle=(String) getPropertyByName("HtmlStyle").getObject();
                if(htmlStyle!=null)
                buffer.append(" ").append(htmlStyle.trim().toLowerCase().replaceAll("text-decoration:.*?;",""));
                buffer.append("\"");



                buffer.append('>');
            }
            // The text spans go inside the anchor when links are enabled; otherwise they are
            // returned without one.
            buffer.append(compile());

            if (enableLink) buffer.append("</a>");

            // A whitespace-only URL leaves an empty href, which is removed here, so the anchor
            // carries no href at all.
            if (url.matches("^\\s*$"))
                return buffer.toString().replaceAll("href\\s*=\\s*\"\\s*\"", "");
            else
                return buffer.toString();
        }
        // Reached when an image exists but is not drawn as original or has no local path.
        return null;
    }

    /**
     * Replaces the five HTML-special characters with entities; any other character is copied as
     * is.
     */
    private static String htmlEscape(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private String fontStyleCss() {
        int bits;
        String bo = "font-weight:bold;";
        String it = "font-style:italic;";
        String ret = null;
        // The assignment inside the test stores the style bits. A result of -1 means the face is
        // not '*'-prefixed, and then null is returned.
        if (((bits = trueTypeStyle((String) getPropertyByName("fontFace").getObject())) == -1) == false) {
            if ((bits & Font.BOLD) == Font.BOLD) ret = bo;
            // With both bits set the result is "font-weight:bold;font-style:italic;".
            if ((bits & Font.ITALIC) == Font.ITALIC) ret = ret == null ? it : ret + it;
        }
        return ret;
    }

    private int trueTypeStyle(String fontFace) {
        if (fontFace.startsWith("*"))
            return FontSets.getTrueTypeFontStyle(fontFace);
        return -1;
    }


    /**
     * getStyle calls this only with non-null colors, which come back as '#' plus six hex digits
     * after the alpha digits are dropped.
     */
    String colorToCss(Color c) {
        if (c == null)
            return Integer.toHexString(Color.WHITE.getRGB()).substring(2);
        else
            return '#' + Integer.toHexString(c.getRGB()).substring(2);
    }

    /**
     * Compared against indexOf results, which are -1 when nothing is found.
     */
    final int NOT_FOUND = -1;
    /**
     * Map between name of font and CSS name for same font.
     * Key is a String (font name) and the value is a String (CSS font family).
     */
    final Hashtable cssFontNames = new Hashtable();
    {
        cssFontNames.put("Default", "Arial");
        cssFontNames.put("Dialog", "Arial");
        cssFontNames.put("SansSerif", "Arial");
        cssFontNames.put("Serif", "'Times New Roman'");
        cssFontNames.put("Helvetica", "sansserif");
        cssFontNames.put("TimesRoman", "serif");
        cssFontNames.put("Courier", "'Courier New'");
        cssFontNames.put("DialogInput", "'Courier New'");
        cssFontNames.put("ZapfDingbats", "WingDings");
    }
    /** CSS text-align values indexed by horizontal alignment. */
    String[] alignNames = { "left", "center", "right", "justify" };

    /**
     * Known faces map to a fixed family, for example "Serif" to "'Times New Roman'". Any other
     * face is resolved through FontSets at plain size 16, quoted with its English font name and
     * stored, so later calls skip the lookup.
     */
    String fontFamily(String fontFace) {
        String ret;
        if ( (ret = (String) cssFontNames.get(fontFace)) != null &&
            ret.length() > 0)
            return ret;
        else {
            String rptFontName = FontSets.getFont(fontFace, Font.PLAIN, 16).getFontName(Locale.ENGLISH);
            ret = '\'' + rptFontName + '\'';
            cssFontNames.put(fontFace, ret);
            return ret;
        }
    }

    /**
     * Returns the style bits of a true type font face (starting with '*'), otherwise -1.
     * @param fontFace String
     * @return int
     */
    int fontStyleFlags(String fontFace) {
        if (fontFace.startsWith("*")) {
            return FontSets.getTrueTypeFontStyle(fontFace);
        } else {
            return -1;
        }
    }

    /**
     * Each declaration is preceded by a space and ends with ';'.
     */
    public String getStyle() {
        StringBuffer buf = new StringBuffer(64);
        Color color;
        if ( (color = (Color) getPropertyByName("background").getObject()) != null) {
            buf.append(" background-color:").append(colorToCss(color)).append(';');
        }
        if ( (color = (Color) getPropertyByName("foreground").getObject()) != null) {
            buf.append(" color:").append(colorToCss(color)).append(';');
        }

        String fontFamily = fontFamily( (String) getPropertyByName("fontFace").getObject());
        Font f = createFont();
        if (f != null && fontFamily == null) {
            fontFamily = f.getFamily();
        }

        buf.append(" font-family:").append(fontFamily).append(';');
        int style;
        // When the face is not '*'-prefixed, bold and italic come from the fontBold and fontItalic
        // properties instead of the face's own style bits.
        if ( (style = fontStyleFlags( (String) getPropertyByName("fontFace").getObject())) == -1) {
            style = ( ( ( (Boolean) getPropertyByName("fontItalic").getObject()).
                         booleanValue() ? java.awt.Font.ITALIC : Font.PLAIN) |
                     (((Boolean) getPropertyByName("fontBold").getObject()).
                      booleanValue() ? java.awt.Font.BOLD : Font.PLAIN));
        }
        if ( (style & Font.BOLD) == Font.BOLD) {
            buf.append(" font-weight:bold;");
        }
        if ( (style & java.awt.Font.ITALIC) == java.awt.Font.ITALIC) {
            buf.append(" font-style:italic;");
        }

        // Values below 10 map by (align - 1) % 3 to 0 left, 1 center or 2 right, so 5 gives center
        // and 9 gives right. Values of 10 or more mean justify and also add nowrap. An align of 0
        // gives -1 under Java's remainder and emits nothing.
        int align = ( (Integer) getPropertyByName("alignment").getObject()).intValue();
        int justIdx;
        if (align < 10) {
            justIdx = (align - 1) % 3;
        }
        else { //JUSTIFY
            justIdx = 3;
        }
        if (justIdx > 0) {
            buf.append(" text-align:").append(alignNames[justIdx]).append(';');
            if (justIdx == 3) {
                buf.append("\n\twhite-space:nowrap;");
            }
        }

        String htmlStyle = (String) getPropertyByName("HtmlStyle").getObject();
        // A non-blank HtmlStyle is appended last.
        if (htmlStyle!=null&&!htmlStyle.trim().isEmpty())
        {
            buf.append(" ").append(htmlStyle.trim());
        }

        return buf.toString();
    }


    public Object clone() {
        // A new instance is handed to dup, which fills it from this one.
        return dup(new JHyperLinkRslt());
    }


    public int[][] getLineBreakPos() {
        // The positions are computed once and then reused, so later property changes are not
        // reflected. If lineBreaker returns null or an empty list, the field stays null and the
        // work is repeated on the next call.
        if (lineBreakPos == null) {
            Vector lines = Painter.lineBreaker((String) getPropertyByName("displayValue").getObject(),
                                               Unit.convertUnitToPixel(((Integer) getPropertyByName("Width").getObject()).intValue()),
                                               FontSets.getFont( (String) getPropertyByName("fontFace").getObject(),
                    (0 | (((Boolean) getPropertyByName("fontBold").getObject()).booleanValue()
                          ? java.awt.Font.BOLD : Font.PLAIN) |
                     (((Boolean) getPropertyByName("fontItalic").getObject()).booleanValue()
                      ? Font.ITALIC : Font.PLAIN)),
                    Unit.convertUnitToPixel(((Integer) getPropertyByName("fontSize").getObject()).intValue())));
            if (lines != null && lines.size() > 0) {
                int start = 0;
                lineBreakPos = new int[lines.size()][2];
                // Each row holds a start offset and a length, and each start is the sum of the
                // earlier lengths; lines "ab" and "cde" give {0,2} and {2,3}.
                for (int i = 0; i < lines.size(); i++) {
                    String str = (String) lines.elementAt(i);
                    lineBreakPos[i][0] = start;
                    lineBreakPos[i][1] = str.length();
                    start += str.length();
                }
            }

        }
        return lineBreakPos;
    }

   /**
    * An outer span at 0,0 carries the tooltip and an underline unless HtmlStyle contains
    * "text-decoration:". Each laid-out line becomes an absolutely placed nowrap span whose unit
    * position is converted to pixels at the result's resolution.
    */
   private String compile() {
        Font f = createFont();

        StringBuffer buffer=new StringBuffer();
        String tooltp=      (String)getPropertyByName("toolTipText").getObject();
        buffer.append("<span title=\""+htmlEscape(tooltp)+"\"").append(" style=\" ");
        String htmlStyle = (String) getPropertyByName("HtmlStyle").getObject();

        if(htmlStyle==null|| htmlStyle.trim().length()<=1 || htmlStyle.indexOf("text-decoration:") == NOT_FOUND)
        buffer.append("text-decoration:underline;");

        buffer.append(" position: absolute;  left: 0px;  top: 0px; ");
        buffer.append("\"");
        buffer.append('>');
        List lines = getLines(f);
        // Display the resulting lines.
      for (int i = 0; i !=lines.size(); i++) {
          JHyperlinkLineInfo lineInfo = (JHyperlinkLineInfo)lines.get(i);

        // An HtmlStyle longer than one character after trimming is repeated on every line span
        // ahead of the positioning rules.
        if (htmlStyle!=null && htmlStyle.trim().length()>1)
        {
          buffer.append("<span style=\"");
          buffer.append(htmlStyle+"; ");
          buffer.append("white-space:nowrap;position:absolute");
        }
        else
          buffer.append("<span style=\"white-space:nowrap;position:absolute");
        buffer.append("; left: " + (Unit.convertUnitToPixel(lineInfo.getX(), getResolution())) + "px");
        buffer.append("; top: " + (Unit.convertUnitToPixel(lineInfo.getY(), getResolution()) ) + "px\">");

        // Spaces become &nbsp; after escaping, so runs of spaces keep their width in the browser.
        buffer.append(htmlEscape(lineInfo.getLine()).replaceAll(" ","&nbsp;"));
        buffer.append("</span>");
    }

    buffer.append("</span>");
    return buffer.toString();
}


           /**
            * Gives the same lines as getLines(Font) with a font from createFont, which reads the
            * same properties on each call.
            */
           public List getLines() {
        Vector lines = new Vector();

        if ( ((Boolean) getPropertyByName("wordWrap").getObject()).booleanValue()) {
            Painter.layoutText(lines,
                               (String) getPropertyByName("displayValue").getObject(),
                               Unit.convertUnitToPixel(getWidth()),
                               createFont());
        }
        else {
            lines.add(getPropertyByName("displayValue").getObject());
        }
        return createLineInfos(lines, computeLinePositions(lines, createFont()));
    }


    public List getLines(Font font) {
        Vector lines = new Vector();


        // With wordWrap on, Painter.layoutText fills the vector with lines that fit the pixel
        // width; with it off, the whole displayValue is a single line.
        if ( ((Boolean) getPropertyByName("wordWrap").getObject()).booleanValue()) {
            Painter.layoutText(lines,
                               (String) getPropertyByName("displayValue").getObject(),
                               Unit.convertUnitToPixel(getWidth()),
                               font);
        }
        else {
            lines.add(getPropertyByName("displayValue").getObject());
        }
        return createLineInfos(lines, computeLinePositions(lines, font));
    }


    private List createLineInfos(Vector lines, int[][] positions) {
        JHyperlinkLineInfo lineInfo = null;
        List result = new ArrayList();
        // The loop is bounded by positions, which may hold fewer rows than lines, so lines that
        // start below the box get no entry. It reads lines after computeLinePositions has stored
        // any justified text in it.
        for(int i = 0; i != positions.length; i++) {
            lineInfo = new JHyperlinkLineInfo();
            lineInfo.setLine((String)lines.get(i));
            lineInfo.setX(positions[i][0]);
            lineInfo.setY(positions[i][1]);
            result.add(lineInfo);
        }
        return result;
    }

    private int[][] computeLinePositions(Vector lines, Font f) {
        // All positions are in report units. Text bounds come in pixels and are converted at the
        // result's resolution.
        boolean doHp = getCommunicator().isHighPrecision();

        int starting_x = 0;
        int starting_Y = 0;
        int totalLinesHeight = 0;
        int size = lines.size();
        // The bounding rectangle for the text.
        Rectangle2D[] bounds = new Rectangle2D[size];
        // The line height of the lines.
        int[] lineHeights = new int[size];
        int r = getResolution();
        for (int i = 0; i < size; ++i) {
            bounds[i] = RenderGraphicsToolkit.getBounds( (String) lines.get(i), f, doHp);
            lineHeights[i] = Unit.convertPixelToUnit( (int) bounds[i].getHeight(), r);
            totalLinesHeight += lineHeights[i];
        }
        // The start x and y coordinates to draw the text.
        int[][] positions = new int[size][2];

        // The top limit used for the visible lines.
        int firstLineTop = 0;
        // The vertical slack is the box height minus the total line height. It is negative when
        // the text is taller than the box, which moves centered or bottom text above the top.
        int spacing_y = getHeight() - totalLinesHeight;
        int boxAlignment = RenderUtil.parseAlignment( (Integer) getPropertyByName(PropertyNameConstant.getNameByID(979)).getObject(),
                (Integer) getPropertyByName(PropertyNameConstant.getNameByID(1760)).getObject());

        // Alignments 4, 5, 6 and 11 center the block and 7, 8, 9 and 12 bottom-align it; the rest
        // start at the top. With height 100 and two 20-unit lines the slack is 60, so a centered
        // block starts at 30 and a bottom one at 60.
        switch (boxAlignment) {
            case 4:
            case 5:
            case 6:
            case 11:
                // Starting Y as center of the box for first line.
                starting_Y = spacing_y / 2;
                break;
            case 7:
            case 8:
            case 9:
            case 12:
                // Starting Y as bottom of the box for first line.
                starting_Y = spacing_y;
                break;
            default:
                break;
        }

        String str;

        // The line height of the line.
        int lineHeight;
        // The width of the line of text.
        int lineWidth;
        // The spacing between the beginning of a new line and the left
        // edge of the text box.
        int lineStartIndent;

        int i = 0;
        // Lines are placed only while their top is above the box's bottom edge. i ends as the
        // count of placed lines and is used to trim positions below.
        for (int y = starting_Y; i < size && y < firstLineTop + getHeight(); y += lineHeight, i++) {
            // The line of text.
            str = (String) lines.elementAt(i);
            lineHeight = lineHeights[i];
            lineWidth = (int) Unit.convertPixelToUnit(bounds[i].getWidth(), r);
            // spacing_y is reused here as the line's horizontal slack, the box width minus the
            // line width.
            spacing_y = getWidth() - lineWidth;

            // Alignments 3, 6 and 9 right-align and 2, 5 and 8 center the line; the rest start at
            // the left. With width 200 and a 120-unit line the indent is 80 for right and 40 for
            // center.
            switch (boxAlignment) {
                case 3:
                case 6:
                case 9:
                    lineStartIndent = starting_x + spacing_y;
                    break;
                case 2:
                case 5:
                case 8:
                    lineStartIndent = starting_x + spacing_y / 2;
                    break;
                default:
                    lineStartIndent = starting_x;
            }

            // Justified alignments: widen the spaces of every line but the last.
            if (size > 1 && boxAlignment > 9) {
                boolean pTerm = true;
                char[] chrs = str.toCharArray();
                for (int j = 0, length = chrs.length; pTerm && j < length; ++j) {
                    pTerm &= (chrs[j] == ' ' || chrs[j] == '\n');
                }
                if (i == size - 1) {
                    pTerm = true;
                }
                if (pTerm == false) {
                    int d_l;
                    // Trailing spaces are stripped, and when the loop stops d_l holds the stripped
                    // length.
                    while ( (d_l = str.length()) > 0 && str.charAt(d_l - 1) == ' ') {
                        str = str.substring(0, str.length() - 1);
                    }
                    int j = str.indexOf(' ');
                    // Padding happens only if a space lies strictly inside the line.
                    if (j > 0 && j < d_l - 1) {
                        // Pad the spaces until the line nearly fills the box width.
                        int spaceWidth = (int) Unit.convertPixelToUnit(RenderGraphicsToolkit.getBounds(" ", f, doHp).getWidth(),
                                r);
                        while ( (d_l = (int) Unit.convertPixelToUnit(RenderGraphicsToolkit.getBounds(str, f, doHp).getBounds().getWidth(),
                                                                     r)) < getWidth() - spaceWidth) {
                            str = Painter.adjustJustifyString(str, (getWidth() - d_l) / spaceWidth);
                        }
                    }
                }
                // The adjusted text is written back into the caller's vector, so createLineInfos
                // and compile render the padded line.
                lines.set(i, str);
            }
            positions[i][0] = lineStartIndent;
            positions[i][1] = y;
        }
        // Only the lines that start inside the box are placed and drawn.
        return Arrays.copyOf(positions, i);
    }

    /**
     * The font size is converted from units to pixels at the result's resolution, unlike
     * getLineBreakPos, which converts without it. Each call does a fresh lookup and stores the
     * font in cachedFont.
     */
    private Font createFont() {
        Font font = FontSets.getFont((String) getPropertyByName("fontFace").getObject(),
                       (0 |
                        (((Boolean) getPropertyByName("fontBold").getObject()).booleanValue() ? Font.BOLD : Font.PLAIN) |
                        (((Boolean) getPropertyByName("fontItalic").getObject()).booleanValue() ? Font.ITALIC : Font.PLAIN))
                       ,
                       Unit.convertUnitToPixel( ((Integer) getPropertyByName("fontSize").getObject()).intValue(),
                                               getResolution()));
        cachedFont = font;
        return font;
    }

    /** The last created font. */
    private Font cachedFont;

  /** Cached line break positions: start offset and length of each line. */
  private int[][] lineBreakPos;


}
