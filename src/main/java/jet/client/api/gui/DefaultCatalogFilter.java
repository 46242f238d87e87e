/*
 * Node filter that passes only nodes reporting themselves as catalogs, labelled "Catalog" by
 * toString.
 */
package jet.client.api.gui;

import jet.client.api.NodeInfo;
import jet.client.api.misc.OpenDlgNodeFilter;

/**
 * Accepts catalogs only.
 */
public class DefaultCatalogFilter extends OpenDlgNodeFilter
{
	public boolean accept(NodeInfo node)
	{
		return node.isCatalog();
	}

	public String toString()
	{
		return "Catalog";
	}
}
