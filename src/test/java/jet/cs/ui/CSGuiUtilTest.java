/*
 * Tests the CSGuiUtil helpers that fill Swing and AWT lists from a mixed Vector and format dates
 * in a named time zone.
 */
package jet.cs.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Choice;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Test;

public class CSGuiUtilTest
{
    @Test
    public void listsTakeNamesArraysAndFilesWithoutExtension()
    {
        Vector v = new Vector();
        v.add("plain");
        v.add(new String[] {"first", "second"});
        v.add(new File("/reports/sales.cls"));
        v.add(Integer.valueOf(5));
        JComboBox combo = new JComboBox();
        // The combo box gets one item per element. A File shows its name without the extension,
        // sales, and an Integer stays an Integer.
        CSGuiUtil.loadToComboBox(v, combo);
        assertEquals(4, combo.getItemCount());
        assertEquals("sales", combo.getItemAt(2));
        assertEquals(5, combo.getItemAt(3));

        Choice choice = new Choice();
        CSGuiUtil.loadToChoice(v, choice);
        // Only three of the four elements reach the Choice, and the String array appears as its
        // first element, first, at position 1.
        assertEquals(3, choice.getItemCount());
        assertEquals("first", choice.getItem(1));
    }

    @Test
    public void datesAreFormattedInTheGivenZone()
    {
        Date epoch = new Date(0);
        // An unknown zone ID gives GMT. With EST, epoch 0 is shown five hours earlier, on 31 Dec
        // 1969.
        assertEquals("Thu Jan 1 00:00:00 GMT 1970", CSGuiUtil.toDateTimeString(epoch, "No/Such_Zone"));
        assertEquals("Wed Dec 31 19:00:00 EST 1969", CSGuiUtil.toDateTimeString(epoch, "EST"));
    }
}
