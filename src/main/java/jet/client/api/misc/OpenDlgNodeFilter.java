/*
 * Chooses which non-folder nodes the files panel lists. A toString of "Folder" stops the panel
 * preselecting a row.
 */
package jet.client.api.misc;

import jet.client.api.NodeInfo;

public abstract class OpenDlgNodeFilter {
	public abstract boolean accept(NodeInfo node);

	public abstract String toString();
}
