package jet.client.api.gui;

import guitools.toolkit.JDebug;

import jet.datastream.Communicator;
import jet.ie.RSTLoadControler;

/**
 * A thread that opens the communicator of a report sheet, so that its starter can stop waiting
 * for it after a while.
 */
public class CreateCommunicatorThread extends Thread
{
    private String sheet = null;
    private String sheetKey = null;
    private RSTLoadControler loadControler = null;
    /**
     * Volatile because run sets it on this thread while the starter reads it from another.
     */
    private volatile Communicator communicator = null;

    public CreateCommunicatorThread(String sheet, String sheetKey, Communicator communicator, RSTLoadControler loadControler)
    {
        this.sheet = sheet;
        this.sheetKey = sheetKey;
        this.communicator = communicator;
        this.loadControler = loadControler;
    }

    public void run()
    {
        try
        {
            // Until this returns, the getter gives the communicator passed to the constructor, and
            // it keeps that one when this call throws.
            communicator = loadControler.getCommunicator(sheet, sheetKey);
        }
        catch (Exception ex)
        {
            JDebug.WARNING(ex);
        }
    }

    /**
     * The communicator of the sheet, or null until it has one.
     */
    public Communicator getCommunicator()
    {
        return communicator;
    }
}
