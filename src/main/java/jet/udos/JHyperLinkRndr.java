/*
 * Draws a hyperlink result in the viewer as a HyperLinkField. The one-argument setProperty takes
 * the pre-laid-out lines and resolution from a JHyperLinkRslt, then calls the two-argument
 * setProperty. That call copies the URL, colors, font, export flags, image, texts and executable
 * class onto the field. paint draws either the display image stretched to the component, or a
 * background fill plus each underlined text line. Line positions and font size are in report units
 * and are turned into pixels with the stored resolution. setProperty must therefore run before
 * paint, since lines starts out null.
 */
package jet.udos;

import com.jinfonet.util.loader.DynamicClassManager;

import guitools.Painter;
import guitools.toolkit.HyperLinkExecutable;
import guitools.toolkit.HyperLinkField;
import guitools.toolkit.Unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.List;

import jet.connect.Record;
import jet.datastream.render.RenderGraphicsToolkit;
import jet.udo.JRObjectRender;
import jet.util.FontSets;
import jet.util.JRInterruptedException;
import jet.util.PropertySetable;

public class JHyperLinkRndr extends HyperLinkField implements JRObjectRender{

    /**
     * Lines and resolution are stored before the other properties, so they are kept even if the
     * later call throws; exceptions other than JRInterruptedException are dropped.
     */
    public void setProperty(PropertySetable setable) {
        JHyperLinkRslt rslt = (JHyperLinkRslt) setable;
        lines = rslt.getLines();
        resolution = rslt.getResolution();
        try{
            // A thread whose name contains "paging" gets the synchronized record; any other thread
            // gets the plain record.
            if (Thread.currentThread().getName().indexOf("paging") != -1)
                setProperty(setable, rslt.getSynRecord());
            else
                setProperty(setable, rslt.getRecord());
        }
        catch(JRInterruptedException ie){throw ie;}
        catch(Exception e){
        }
    }
    /**
     * List of JHyperlinkLineInfo entries, each holding a text line and its x and y in report
     * units.
     */
    private List lines = null;
    /**
     * Resolution passed to Unit.convertUnitToPixel to turn line positions into pixels.
     */
    private int resolution = 0;

    /**
     * Kept separately so paint fills only when the background property was non-null.
     */
    private Color backgroundColor;
    
    public void paint(Graphics g) {
        Rectangle bounds = getBounds();
        // Graphics in paint uses the component's own coordinates, so the origin is reset to 0,0
        // and only the size is kept.
        bounds.y = 0;
        bounds.x = 0;

        // A display image replaces the text completely and is scaled to the full component size.
        if(getDisplayImage()!=null)
            g.drawImage(getDisplayImage(), bounds.x, bounds.y, bounds.width, bounds.height, this);
        else
        {
            if(backgroundColor!=null){
                g.setColor(backgroundColor);
                g.fillRect(0,0,bounds.width,bounds.height);
            }
            drawLines(g);
        }
    }
    
    // draws each line of text with an underline
    private void drawLines(Graphics g) {
	    if(lines.size() == 0)
	        return;
	    g.setFont(getFont());
	    g.setColor(getForeground());
	    FontMetrics fm = g.getFontMetrics();
	    // The ascent is added so each line's stored y acts as the top of the text and becomes a
	    // baseline.
	    int offset = fm.getAscent();
	    int x,y;
	    int numLine = lines.size();
	    for (int i = 0; i < numLine; i++) {
	        x = Unit.convertUnitToPixel(((JHyperlinkLineInfo)lines.get(i)).getX(), resolution);
	        y = offset + Unit.convertUnitToPixel(((JHyperlinkLineInfo)lines.get(i)).getY(),	resolution);
	        Painter.drawText(g, ((JHyperlinkLineInfo)lines.get(i)).getLine(), x, y);
	        int h = getFont().isBold()?2:0;
	        // Underline thickness is (2 if bold, plus font size) / 10, and at least 1. For
	        // example, bold 18 gives 20 / 10 = 2, and plain 8 gives 0, which is raised to 1.
	        h = (h+getFont().getSize())/10;
	        h= Math.max(h, 1);
	        // The underline starts 2 px below the baseline and is as wide as the line's text
	        // measured in the current font.
	        g.fillRect(x, y+2, (int)RenderGraphicsToolkit.getBounds(((JHyperlinkLineInfo)lines.get(i)).getLine(), getFont()).getWidth(), h);
	    }
	}
    public void setProperty( PropertySetable property, Record record ) {
        
        JHyperLinkRslt rslt = (JHyperLinkRslt) property;
        
        // Render hyperlink ---> HyperLinkField
        this.setURL((String) property.getPropertyByName("URL").getObject()); // inherit from HyperlinkField
        this.setEnabled(((Boolean) property.getPropertyByName("enabled").getObject()).booleanValue()); // inherit from Component
        this.setForeground((Color) property.getPropertyByName("foreground").getObject()); // inherit from Component
        this.backgroundColor = (Color)property.getPropertyByName("background").getObject();
        this.setBackground( backgroundColor );
        
        String fontface = (String) property.getPropertyByName("fontFace").getObject();
        int style = 0;
        if (((Boolean) property.getPropertyByName("fontBold").getObject()).booleanValue())
            {style |= Font.BOLD;}
        if (((Boolean) property.getPropertyByName("fontItalic").getObject()).booleanValue())
            {style |= Font.ITALIC;}
        // The font size is converted from report units to pixels with the result's resolution,
        // matching the line positions.
        int fontsize = Unit.convertUnitToPixel(((Integer) property.getPropertyByName("fontSize").getObject()).intValue(), rslt.getResolution());
        Font newFont = FontSets.getFont(fontface, style, fontsize);
        this.setFont(newFont); // inherit from Component

        this.setEnableHyperlinkOnPDF(((Boolean) property.getPropertyByName("EnableHyperlinkOnPDF").getObject()).booleanValue());
        this.setEnableHyperlinkOnExcel(((Boolean) property.getPropertyByName("EnableHyperlinkOnExcel").getObject()).booleanValue());
        this.setEnableHyperlinkOnHTML(((Boolean) property.getPropertyByName("EnableHyperlinkOnHTML").getObject()).booleanValue());

        this.setDisplayImage((java.awt.Image) property.getPropertyByName("displayImage").getObject());
        this.setName(( String) property.getPropertyByName("name").getObject());
        this.setToolTipText(( String) property.getPropertyByName("toolTipText").getObject());
        this.setDisplayValue(( String) property.getPropertyByName("displayValue").getObject());

        try {
                String strClass = (String) property.getPropertyByName("ExecClassName").getObject();
                // The executable is loaded by class name and made with its no-argument
                // constructor; if this fails for any reason except interruption, the field keeps
                // its previous executable.
                this.setHyperLinkExecutable((HyperLinkExecutable) DynamicClassManager.getInstance().getClass(strClass).newInstance());
        } 
        catch(JRInterruptedException ie){throw ie;}
        catch (Exception ex) {
        }
    }

}
