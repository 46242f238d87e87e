/*
 * Opens a hyperlink from a viewer component. On Windows NT systems it writes the link into a
 * temporary internet-shortcut file, launches that file through cmd start, waits for the process
 * and then up to three more seconds, and deletes the file. On other systems it runs start with the
 * link. Any failure except interruption falls back to showing the URL in a shared HelpFrame. The
 * return value is null on success or fallback, and the first exception's message only when the
 * fallback also fails with an IOException.
 */
package jet.udos;

import guitools.toolkit.HyperLinkExecutable;

import html.HelpFrame;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;

import jet.log.JRLogger;
import jet.util.JRInterruptedException;
import jet.util.SystemTools;
import jet.util.TempFile;

public class IEExecuter implements HyperLinkExecutable{
    /**
     * Creates the shortcut files under the directory named by the java.io.tmpdir property.
     */
    TempFile tempFile = new TempFile(System.getProperty("java.io.tmpdir"), "~url", "url");
    /**
     * Shared by all instances and created lazily on the first fallback, so later fallbacks reuse
     * the same window.
     */
    static HelpFrame helpFrame;
    private final static JRLogger logger = JRLogger.getLogger(IEExecuter.class.getName());
    public String execute( Component comp, String strName, String strLink ) {
        // A null or empty link does nothing and reports no error.
        if (strLink == null || strLink.length() == 0)
            return null;
        Runtime r=Runtime.getRuntime();
        
        try{
            if( SystemTools.isWinNT ) {
                // open the link through a temporary internet shortcut file
                File crapFile = tempFile.createTempFile();
                FileOutputStream fo= new FileOutputStream(crapFile);
                PrintWriter w= new PrintWriter(fo);
                w.println("[InternetShortcut]");
                // The link is reduced to one line so it cannot add extra entries to the shortcut
                // file.
                w.println("URL="+toSingleLine(strLink));
                w.println("Modified=F0DB6E5C9293BE0179");
                w.close();
                fo.close();
                // The empty quoted string fills start's window-title argument, so the file path is
                // taken as the item to open.
                Process p = r.exec(new String[]{"cmd", "/c", "start", "\"\"", crapFile.getAbsolutePath()});
                p.waitFor();
                synchronized(this){
                    // The extra wait of up to 3000 ms gives the launched handler time to read the
                    // file before it is deleted; any wake-up other than JRInterruptedException is
                    // ignored.
                    try{wait(3000);}catch(JRInterruptedException ie){throw ie;}catch(Exception e){}
                }
                crapFile.delete();
            } else r.exec(new String[]{"start", strLink});
        }
		catch(JRInterruptedException ie){throw ie;}
        catch(Exception e){
            try {
                if(helpFrame == null)  helpFrame = new HelpFrame();
                helpFrame.setLocation(new URL(strLink));
            
            } catch (IOException ioe) {
                if (logger.isErrorEnabled())
                    logger.error("", ioe);
                // Returns the launch exception's message, not the IOException's.
                return e.getMessage();                
            }
        }
        return null;
    }

    /**
     * Removes every CR and LF; for example "a\r\nb" becomes "ab".
     */
    private static String toSingleLine(String value) {
        return value.replaceAll("[\\r\\n]", "");
    }
}
