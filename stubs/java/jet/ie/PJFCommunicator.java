/*
 * Stand-in for the report engine's communicator of a result file: the pages of one report sheet,
 * as jet.ie.RSTLoadControler reads them.
 */
package jet.ie;

import java.util.Vector;

import jet.datastream.Communicator;

public class PJFCommunicator extends Communicator
{
    private final Vector pages;

    public PJFCommunicator(Vector pages)
    {
        this.pages = pages;
    }

    /** The text of each page, in order. */
    public Vector getPages()
    {
        return pages;
    }
}
