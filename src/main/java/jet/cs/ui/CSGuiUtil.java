/*
 * Static helpers shared by the scheduling screens: a control font, loading lists into AWT Choice
 * and Swing combo boxes, an operating-system test, and date-time formatting through one shared
 * SimpleDateFormat.
 */
package jet.cs.ui;

import guitools.UIResource;

import java.awt.Choice;
import java.awt.Font;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComboBox;

public class CSGuiUtil {

	/**
	 * Taken from the UI resources, then replaced by the static block on systems other than Windows
	 * with a plain 12-point font.
	 */
	public static Font CSFont = UIResource.getFont("Control Font");
	static {
		if (!isWindows())
			CSFont = new Font("CSFont", Font.PLAIN, 12);
	}

	public static int unx = 10;
	public static boolean isInModDlg = false;

	/**
	 * Shared by every toDateTimeString call, each of which resets its time zone; output reads as
	 * weekday, month abbreviation, day, 24-hour time, zone and four-digit year.
	 */
	public static SimpleDateFormat df = new SimpleDateFormat(
			"EEE MMM d HH:mm:ss z yyyy");

	public static void loadToChoice(String[] strArray, Choice c) {
		for (int i = 0; i < strArray.length; i++)
			c.add(strArray[i]);
	}

	public static void loadToComboBox(String[] strArray, JComboBox c) {
		for (int i = 0; i < strArray.length; i++)
			c.addItem(strArray[i]);
	}

	public static void loadToComboBox(Vector v, JComboBox c) {
		if (v != null && c != null)
			loadToComboBox(v.elements(), c);
	}

	/**
	 * Strings are added as they are, a String array by its first element, and a File by its name
	 * minus its last four characters, so report.cls gives report; a name shorter than four
	 * characters makes substring throw. Anything else is added as the object itself, which the
	 * combo box displays through toString.
	 */
	public static void loadToComboBox(Enumeration enume, JComboBox c) {
		Object o = null;
		while (enume.hasMoreElements()) {
			o = enume.nextElement();
			if (o instanceof String) {
				c.addItem((String) o);
			} else if (o instanceof String[]) {
				c.addItem(((String[]) o)[0]);
			} else if (o instanceof File) {
				String name = ((File) o).getName();
				c.addItem(name.substring(0, name.length() - 4)); // strip the four-character extension
			} else {
				c.addItem(o);
			}
		}
	}

	public static void loadToChoice(Vector v, Choice c) {
		loadToChoice(v.elements(), c);
	}

	/**
	 * Uses the same mapping as the combo-box version, except that objects of any other type are
	 * skipped.
	 */
	public static void loadToChoice(Enumeration enume, Choice c) {
		Object o = null;
		while (enume.hasMoreElements()) {
			o = enume.nextElement();
			if (o instanceof String) {
				c.add((String) o);
			} else if (o instanceof String[]) {
				c.add(((String[]) o)[0]);
			} else if (o instanceof File) {
				String name = ((File) o).getName();
				c.add(name.substring(0, name.length() - 4)); // strip the four-character extension
			}
		}
	}

	/**
	 * A missing os.name property counts as not Windows.
	 */
	public static boolean isWindows() {
		String os = System.getProperty("os.name");
		if (os == null)
			return false;
		else
			return os.startsWith("Windows");
	}

	public static int getRealHeight(int s) {
		return s;
	}

	/**
	 * A null id means the JVM default zone, and an id TimeZone does not recognise yields GMT.
	 */
	public static String toDateTimeString(Date date, String timezoneid) {
		return toDateTimeString(date, timezoneid == null ? TimeZone
				.getDefault() : TimeZone.getTimeZone(timezoneid));
	}

	/**
	 * A null zone falls back to the default and a null date to the current time.
	 */
	public static String toDateTimeString(Date date, TimeZone tz) {
		df.setTimeZone(tz == null ? TimeZone.getDefault() : tz);
		return df.format(date == null ? new Date() : date);
	}

}
