package jet.client.api.gui;

import jet.client.api.NodeInfo;
import jet.client.api.misc.OpenDlgNodeFilter;

/**
 * Accepts what a schedule can run: reports and catalogs.
 */
public class ScheduleReportFilter extends OpenDlgNodeFilter
{
	public boolean accept(NodeInfo node)
	{
		// Catalogs pass as well as reports, even though the label says Report.
		return node.isReport() || node.isCatalog();
	}

	public String toString()
	{
		return "Report";
	}
}
