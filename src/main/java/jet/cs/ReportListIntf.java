package jet.cs;

import java.util.Properties;

/**
 * The server a task's panels work against: who is logged on, what the task's report allows, and
 * a folder chooser over the server's tree.
 */
public interface ReportListIntf
{
    /**
     * The URL JRTaskDlg hands to the folder chooser and to JRClient when it lists a folder.
     */
    String getServerURL();

    String getLogonUser();

    /**
     * Whether the report of the task properties ("jrs.catalog", "jrs.report") can give a DHTML
     * result; false when that cannot be told.
     */
    boolean canExportDhtmlResult(Properties props);

    boolean hasPageSecurity(String user, String catalog, String report) throws Exception;

    /**
     * Lets the user choose a folder of the server's tree; null when none is chosen.
     */
    String findDir();
}
