/*
 * Stand-in for the engine's visible result object: its place on the page is the properties X, Y,
 * Width and Height, in units at the result's resolution (units an inch).
 */
package jet.datastream;

import guitools.toolkit.Unit;

import java.awt.Rectangle;
import java.util.Hashtable;

import jet.connect.Record;

public class JRVisiableResult extends JRObjectResult
{
    private int resolution = 1200;
    private int startYPos;
    private Communicator communicator = new Communicator();
    /** The data record the engine made the object from; none in the stand-in. */
    protected Record record;

    public int getResolution()
    {
        return resolution;
    }

    /** Where on y the object starts when it goes on from an earlier page, in units; else 0. */
    public int getStartYPos()
    {
        return startYPos;
    }

    public void setStartYPos(int y)
    {
        startYPos = y;
    }

    public int getWidth()
    {
        return unit("Width");
    }

    public int getHeight()
    {
        return unit("Height");
    }

    /** The place on the page, in pixels. */
    public Rectangle getBounds()
    {
        return new Rectangle(Unit.convertUnitToPixel(unit("X"), resolution), Unit.convertUnitToPixel(unit("Y"), resolution),
                Unit.convertUnitToPixel(getWidth(), resolution), Unit.convertUnitToPixel(getHeight(), resolution));
    }

    private int unit(String name)
    {
        Integer value = (Integer) getPropertyByName(name).getObject();
        return value == null ? 0 : value.intValue();
    }

    public Communicator getCommunicator()
    {
        return communicator;
    }

    public Record getRecord()
    {
        return record;
    }

    /** The record, read while the engine may be setting it. */
    public synchronized Record getSynRecord()
    {
        return record;
    }

    /** Makes the target a copy of this object; returns it. */
    public Object dup(JRVisiableResult target)
    {
        target.properties = (Hashtable) properties.clone();
        target.resolution = resolution;
        target.startYPos = startYPos;
        target.communicator = communicator;
        target.record = record;
        return target;
    }
}
