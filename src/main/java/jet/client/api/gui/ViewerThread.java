package jet.client.api.gui;

import guitools.toolkit.JDebug;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import jet.client.api.JRClient;
import jet.client.api.TaskCancelledException;
import jet.client.api.misc.JReportClientRunner;
import jet.ie.PJFCommunicator;
import jet.ie.RSTLoadControler;
import jet.ie.io.RAHTTPInput;
import jet.swingviewer.JReportSwingRunner;

/**
 * a thread which shows a local or remote result in a viewer window.
 */
public class ViewerThread extends Thread
{
	/** the source model path */
	private String source = null;

	private String caption = null;
	private String title = null;

	/** the exit will be performed when close viewer window */
	private boolean exitOnClose = false;

	/** indicate whether this thread had been started */
	private boolean started = false;

	/** indicate whether the viewer window is displayed at the screen. */
	private volatile boolean frameOpened = false;

	/** indicate whether the viewer model is a local model */
	private boolean local = false;

	/** the viewer window */
	private JReportSwingRunner viewer = null;

	/** the vector which contains all the viewing documents */
	private static final Vector viewers = new Vector();

	private long duration = -1;

	/**
	 * create a ViewerThread instance
	 * @param source the local path or URL of model
	 * @param title the window title, or null to use the source
	 * @param exitWhenClosed a flag indicate whether all viewer windows should be
	 * closed and the system exited when the specific viewer window is closed
	 */
	public ViewerThread(String source, String title, boolean exitWhenClosed)
	{
		this.source = source;
		if (!source.toLowerCase().trim().startsWith("http://")
			&& !source.toLowerCase().trim().startsWith("https://"))	local = true;
		this.title = title;
		exitOnClose = exitWhenClosed;
		try
		{
			viewer = new JReportClientRunner(false, local);
			viewer.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent e)
				{
					// Whenever the window is closed, this viewer is removed from the shared list.
					// If exitOnClose is set, all other viewers are closed and the JVM exits. A
					// remote source is logged out first.
					unregister(ViewerThread.this);
					if (exitOnClose)
					{
						ViewerThread.closeAllViewers();
						if (!local)
						{
							try
							{
								JRClient.logout(ViewerThread.this.source);
							}
							catch (Exception ex)
							{
								JDebug.WARNING(ex);
							}
						}
						System.exit(0);
					}
				}

				public void windowOpened(WindowEvent e)
				{
					frameOpened = true;
				}
			});
		
			if (!local)
			{
				((JReportClientRunner) viewer).setResult(source);
			}//if
		
			viewer.setTitle(title == null ? source : title);			
		}
		catch (Throwable ex)
		{
			JDebug.WARNING(ex);
			// A failure while building the viewer is only logged and reported in a dialog. The
			// thread object remains usable, and viewer may be null.
			if (viewer != null)
			{
				JOptionPane.showMessageDialog(getViewerFrame(), ex
						.getMessage(), "Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * create a ViewerThread instance, but don't automatically exit the 
	 * system when viewer is closed.
	 */
	public ViewerThread(String source, String title)
	{
		this(source, title, false);
	}

	/**
	 * waiting for the viewer window to be displayed
	 * @return		return the viewer frame, or null when the viewer failed to build
	 */
	public Frame waitFrameOpen() throws InterruptedException
	{
		// This polls once a second, so it waits at least one second even when the frame is already
		// open.
		do
		{
			Thread.currentThread().sleep(1000);
		}
		while (!frameOpened && viewer != null);
		return viewer;
	}

	/**
	 * return the viewer frame
	 */
	public Frame getViewerFrame()
	{
		return viewer;
	}

	/**
	 * return the model sources
	 */
	public String getResult()
	{
		return source;
	}

	/**
	 * return the value explaining whether the viewer model is a local model
	 */
	public boolean isLocalResult()
	{
		return local;
	}

	/**
	 * close the viewer
	 */
	public void closeViewer()
	{
		unregister(this);
		if (viewer != null)
			viewer.dispose();
	}

	/**
	 *	set whether the system will exit when the viewer window is closed
	 */
	public void setSystemExitWhenWindowClosed()
	{
		exitOnClose = true;
	}

	/**
	 * Set the duration of this thread before it is finished
	 * @param interval the duration time of thread
	 */
	public void setDuration(long interval)
	{
		this.duration = interval;
	}

	/**
	 * return the value explaining whether the viewer window is shown
	 */
	public boolean isFrameOpened()
	{
		return frameOpened;
	}

	/**
	 * return the value explaining whether this thread had been started
	 */
	public boolean isStarted()
	{
		return started;
	}

	/**
	 * start this thread for viewing the specific model
	 */
	public void run()
	{
		started = true;
		try
		{
			viewer.show();
			frameOpened = true;
			register(this);

			//start to do view. start
			PJFCommunicator communicator = null;
			String sheet = null;

			// "jrs.report_sheet=" is 17 characters long, so the sheet name starts right after it
			// and ends at the next "&". For example, "...jrs.report_sheet=S1&x=2" gives "S1".
			if (source.indexOf("jrs.report_sheet=") != -1)
			{
				int offset = source.indexOf("jrs.report_sheet=");
				sheet = source.substring(offset + 17);
			}
			if (sheet != null)
			{
				if (sheet.indexOf("&") != -1)
					sheet = sheet.substring(0, sheet.indexOf("&"));
			}

			String sheetKey = null;
			RSTLoadControler lc = null;
			boolean canceled = false;

			if (local)
			{
				lc = new RSTLoadControler(source);
				
				viewer.setRSTLoadControl(lc);

				lc.openFile();
				Map sheetInfo = lc.getReportInfos();
								
				// Only files whose version number is above 262145 carry data views per sheet.
				// Older files take the last key of the report infos as the sheet.
				if (lc.readVersionNumber() > 262145)
				{// version is upper than lite4, because there isn't exist sheet in lite4 version

					String reportsheet = null;
					String reportsheetid = null;
					Vector dataViewsVec = new Vector();

					// data views
					Map dataViews = lc.getReportAttachInfo();
					if (dataViews != null && !dataViews.isEmpty())
					{
						Iterator its = dataViews.keySet().iterator();
						while (its.hasNext())
						{
							reportsheet = (String) its.next();
							Vector sheetDataViews = (Vector) dataViews.get(
									reportsheet);
							String[] dataviewinfo = null;
							if (sheetDataViews != null && !sheetDataViews.isEmpty())
							{
								dataviewinfo = (String[]) sheetDataViews
										.elementAt(0);
							}
							if (dataviewinfo != null)
							{
								reportsheetid = dataviewinfo[0];
								dataViewsVec.add(reportsheet +
                                    " [" +
                                    reportsheetid +
                                    "]");
							}
						}
						// The user has to choose only when there is more than one data view. The
						// label has the form "name [id]", so the name is cut just before " [".
						// Cancelling the choice closes the viewer and ends the run.
						if (dataViewsVec.size() > 1)
						{
							Object[] choices = dataViewsVec.toArray();
							String choice = (String) JOptionPane.showInputDialog(
									viewer,
									"Select a report tab.",
									"Report",
									JOptionPane.PLAIN_MESSAGE,
									null,
									choices,
									choices[0]);
							if (choice != null)
								sheet = choice.substring(0,
										choice.indexOf('[') - 1);
							else
							{//no result
								closeViewer();
								canceled = true;
							}
						}
						else
							sheet = reportsheet;// set the report sheet name

					}

				}
				else
				{// lite4 version: take the last report of the report infos
					if (sheetInfo != null && !sheetInfo.isEmpty())
					{
						Iterator its = sheetInfo.keySet().iterator();
						while (its.hasNext())
						{
							sheet = (String) its.next();
						}
					}
				}
				
				if (canceled)
					return;

				// if version is lite4, use the sheet as the parameter to getCommunicator()
				// if version is lite5 or upper version, use the sheetid as the
				// parameter to getCommunicator()
				if (sheetInfo != null && !sheetInfo.isEmpty())
				{
					Vector sI = (Vector) sheetInfo.get(sheet);
					String[] sIArr = null;
					if (sI != null && !sI.isEmpty())
					{
						sIArr = (String[]) sI.elementAt(0);//element
					}
					if (sIArr != null)
					{
						sheetKey = sIArr[0];
					}
				}

                // set up the duration for the thread.
                if (duration > 0)
                {
                    CreateCommunicatorThread task = new CreateCommunicatorThread(sheet, sheetKey, communicator, lc);
                    task.start();
                    long startTime = System.currentTimeMillis();
                    long useTime = 0;

                    communicator = (PJFCommunicator) task.getCommunicator();
                    do
                    {
                        if (communicator == null)
                        {
                            if (useTime >= this.duration)
                            {
                                break;
                            }
                            CreateCommunicatorThread.sleep(1000);
                            communicator = (PJFCommunicator) task.getCommunicator();
                            useTime = System.currentTimeMillis() - startTime;
                        }
                        else
                        {
                            break;
                        }
                    } while (true);

                    if (communicator == null && useTime >= this.duration)
                    {
                        task.stop();
                        throw new TaskCancelledException("The task duration is up, and the running task will be cancelled and no result will return.");
                    }
                }
                else
				    communicator = (PJFCommunicator) lc.getCommunicator(sheet, sheetKey);

				viewer.setURLView(source);
			}
			else
			{
				URL url = new URL(source);
				// 10000 is passed to the HTTP input together with the URL.
				RAHTTPInput rah = new RAHTTPInput(url, null, 10000);
				lc = new RSTLoadControler(rah.getRandomInputable());

				lc.openFile();
				Map reportSheetInfo = lc.getReportInfos();

				// if version is lite4, use the sheet as the parameter to getCommunicator()
				// if version is lite5 or upper version, use the sheetid as the
				// parameter to getCommunicator()

				if (sheet == null || "null".equals(sheet)
						|| (sheet != null && sheet.length() == 0))//lite4
				{
					Iterator itr = (reportSheetInfo.keySet()).iterator();
					if (itr.hasNext())
					{
						sheet = (String) itr.next();
					}
				}

				if (reportSheetInfo.containsKey(sheet))
				{
					Vector sI = (Vector) reportSheetInfo.get(sheet);
					String[] sIArr = null;
					if (sI != null && !sI.isEmpty())
					{
						sIArr = (String[]) sI.elementAt(0);//elements
					}
					if (sIArr != null)
					{
						sheetKey = sIArr[0];
					}
				}

                // set up the duration for the thread.
                if (duration > 0)
                {
                    CreateCommunicatorThread task = new CreateCommunicatorThread(sheet, sheetKey, communicator, lc);
                    task.start();
                    long startTime = System.currentTimeMillis();
                    long useTime = 0;

                    communicator = (PJFCommunicator) task.getCommunicator();
                    do
                    {
                        if (communicator == null)
                        {
                            if (useTime >= this.duration)
                            {
                                break;
                            }
                            CreateCommunicatorThread.sleep(1000);
                            communicator = (PJFCommunicator) task.getCommunicator();
                            useTime = System.currentTimeMillis() - startTime;
                        }
                        else
                        {
                            break;
                        }
                    } while (true);

                    if (communicator == null && useTime >= this.duration)
                    {
                        task.stop();
                        throw new TaskCancelledException("The task duration is up, and the running task will be cancelled and no result will return.");
                    }
                }
                else
				    communicator = (PJFCommunicator) lc.getCommunicator(sheet, sheetKey);
				
				viewer.setRAHTTPInput(rah);
			}

			if (!canceled)
			{

				viewer.setRptSheet(sheet);

				// This is reached only when no exception was thrown, so communicator has been
				// assigned by one of the branches above.
				communicator.setFieldNLSManager(lc.getNLSManager(sheet,
						sheetKey));
				viewer.setCommunicator(communicator);
				viewer.viewIt();
			}

			//start to do view. end

		}
		catch (TaskCancelledException e)
		{
            if (viewer != null)
            {
                JOptionPane.showMessageDialog(getViewerFrame(),
                        e.getMessage(), "Duration up",
                        JOptionPane.INFORMATION_MESSAGE);
            }
            closeViewer();
		}
		catch (Throwable ex)
		{
			JDebug.WARNING(ex);
			if (viewer != null)
			{
				JOptionPane.showMessageDialog(getViewerFrame(), ex
						.getMessage(), "Error",
						JOptionPane.ERROR_MESSAGE);
			}
			closeViewer();
		}
	}

	/**
	 * adds the specific viewer to the viewer community
	 */
	private static void register(ViewerThread vt)
	{
		if (!viewers.contains(vt))
			viewers.addElement(vt);
	}

	/**
	 * removes the specific viewer from the viewer community
	 */
	private static void unregister(ViewerThread vt)
	{
		if (viewers.contains(vt))
			viewers.removeElement(vt);
	}

	/**
	 * return an all-viewer vector
	 */
	public static Vector getAllViewers()
	{
		// Callers get a copy, so closing viewers while iterating over it cannot change the list
		// they are reading.
		return (Vector) viewers.clone();
	}

	/**
	 * close all the viewers and remove all of them from the viewer community
	 */
	public static void closeAllViewers()
	{
		ViewerThread vt = null;
		// The loop goes backwards because each closeViewer removes its own entry from the list.
		for (int i = viewers.size() - 1; i >= 0; i--)
		{
			vt = (ViewerThread) viewers.elementAt(i);
			vt.closeViewer();
		}
	}
}
