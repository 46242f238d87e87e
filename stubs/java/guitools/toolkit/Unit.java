/*
 * Stand-in for the toolkit's unit conversion. A result is laid out in units, at a resolution of so
 * many units an inch; a pixel is 1/72 inch, the user space of Java 2D, where a point is a pixel.
 */
package guitools.toolkit;

public class Unit
{
    private static final double PIXELS_PER_INCH = 72;

    /** The resolution the engine lays results out at, which the forms without one use. */
    private static final int RESOLUTION = 1200;

    public static int convertUnitToPixel(int unit)
    {
        return convertUnitToPixel(unit, RESOLUTION);
    }

    public static int convertUnitToPixel(int unit, int resolution)
    {
        return (int) Math.round(unit * PIXELS_PER_INCH / resolution);
    }

    public static int convertPixelToUnit(double pixel, int resolution)
    {
        return (int) Math.round(pixel * resolution / PIXELS_PER_INCH);
    }
}
