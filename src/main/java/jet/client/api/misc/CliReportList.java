package jet.client.api.misc;

import guitools.toolkit.JDebug;

import java.util.Properties;

import jet.client.api.JRClient;
import jet.client.api.gui.CliOpenDirDlg;
import jet.cs.ReportListIntf;

/**
 * The ReportListIntf of a server URL and a logged-on user, asking the server through JRClient.
 */
public class CliReportList implements ReportListIntf
{
    private String serverURL = null;
    private String user = null;

    public CliReportList(String serverURL, String user)
    {
        this.serverURL = serverURL;
        this.user = user;
    }

    public String getServerURL()
    {
        return serverURL;
    }

    public String getLogonUser()
    {
        return user;
    }

    public boolean canExportDhtmlResult(Properties props)
    {
        // Null properties answer false without asking the server.
        if (props == null)
            return false;
        try
        {
            return JRClient.canExportDhtmlResult(null, serverURL, user, props);
        }
        catch (Exception e)
        {
            JDebug.WARNING(e);
            return false;
        }
    }

    /**
     * Asks for the user passed in, not for the logged-on user of this list.
     */
    public boolean hasPageSecurity(String user, String catalog, String report) throws Exception
    {
        return JRClient.hasPageSecurity(null, serverURL, user, catalog, report);
    }

    /**
     * Opens the folder dialog over the server's tree; the chosen folder, or null when cancelled.
     */
    public String findDir()
    {
        // Starts at the server's root "/", so the whole tree is offered.
        CliOpenDirDlg dlg = new CliOpenDirDlg(null, serverURL, "/", null);
        dlg.setVisible(true);
        return dlg.getDirectory();
    }
}
