/*
 * Node filter that passes only nodes reporting themselves as folders, labelled "Folder" by
 * toString.
 */
package jet.client.api.gui;

import jet.client.api.NodeInfo;
import jet.client.api.misc.OpenDlgNodeFilter;

/**
 * Accepts folders only.
 */
public class DefaultFolderFilter extends OpenDlgNodeFilter
{
	public boolean accept(NodeInfo node)
	{
		return node.isDir();
	}

	public String toString()
	{
		return "Folder";
	}
}
