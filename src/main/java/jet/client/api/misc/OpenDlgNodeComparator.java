/*
 * Orders nodes with folders first, then catalogs, then the rest, comparing by name within a kind.
 * For example, catalog "a" against folder "z" returns 1, so the folder comes first.
 */
package jet.client.api.misc;

import java.util.Comparator;

import jet.client.api.NodeInfo;

class OpenDlgNodeComparator implements Comparator {
	public int compare(Object a, Object b) {
		NodeInfo n1 = (NodeInfo) a;
		NodeInfo n2 = (NodeInfo) b;
		if (n1.isCatalog() && n2.isCatalog() || n1.isDir() && n2.isDir() || n1.isReport() && n2.isReport())
			return n1.getName().compareTo(n2.getName());
		else if (n1.isDir())
			return -1;
		else if (n2.isDir())
			return 1;
		else if (n1.isCatalog())
			return -1;
		else if (n2.isCatalog())
			return 1;
		else
			return n1.getName().compareTo(n2.getName());
	}
}
