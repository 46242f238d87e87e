package jet.client.api.misc;

import guitools.toolkit.JDebug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jet.JCliResource;
import jet.client.api.JRClient;
import jet.client.api.NodeInfo;

/**
 * Tree of the server's folders under a root path. The sub folders of a folder are fetched when it
 * is first expanded or walked through, and again when a folder is added to it.
 */
public class OpenDlgDirectoryPanel extends JPanel {
	private Frame parentFrame = null;

	private String url = null;

	private boolean lcDeploy = false;

	/**
	 * Fetched once, in the constructor; later reloads of the root do not replace it.
	 */
	private Vector rootNodes = null;

	private Folder root = null;

	private DefaultTreeModel model = null;

	private JTree tree = null;

	/**
	 * @param url The server's URL.
	 * @param rootPath The folder shown as the tree's root; null is the server's root "/".
	 * @param lcDeploy Manager mode: catalogs and reports are dropped instead of LC resources.
	 */
	public OpenDlgDirectoryPanel(Frame parentFrame, String url, String rootPath, boolean selectNodes, boolean lcDeploy) {
		this.parentFrame = parentFrame;
		this.url = url;
		this.lcDeploy = lcDeploy;
		// Drops a trailing slash but keeps the root "/": "/a/b/" becomes "/a/b", named "b".
		String path = (rootPath == null || rootPath.length() == 0) ? "/" : rootPath;
		if (path.length() > 1 && path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		String name = path.equals("/") ? path : path.substring(path.lastIndexOf('/') + 1);
		root = new Folder(new NodeInfo(name, "folder", "", ""), path);
		model = new DefaultTreeModel(root);
		// The model must exist before this call, because load notifies it.
		rootNodes = load(root);

		tree = new JTree(model);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Every node is a folder, so one without sub folders keeps the folder icon.
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		// Every node is a folder, so even a leaf shows the folder icon.
		renderer.setLeafIcon(renderer.getClosedIcon());
		tree.setCellRenderer(renderer);
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent e) {
				Folder folder = (Folder) e.getPath().getLastPathComponent();
				// Fetches a folder only on its first expansion. A folder whose fetch failed stays
				// unloaded, so it is tried again on the next expansion.
				if (!folder.loaded)
					load(folder);
			}

			public void treeWillCollapse(TreeExpansionEvent e) {
			}
		});
		// Expands the root right away, since its children were already fetched above.
		tree.expandRow(0);
		tree.setSelectionRow(0);
		this.setLayout(new BorderLayout());
		this.add(new JScrollPane(tree));
	}

	/**
	 * Fetches the nodes of the folder, ordered by OpenDlgNodeComparator, and makes its sub folders
	 * its children. On a failure the error is shown, the folder keeps its children and the list
	 * is empty.
	 */
	private Vector load(Folder folder) {
		Vector nodes = null;
		try {
			nodes = JRClient.getSubNodesInfo(parentFrame, url, folder.path);
		} catch (Exception e) {
			// Returns before any children are removed, so the folder keeps its old ones and stays
			// unloaded.
			showError(e);
			return new Vector();
		}
		Collections.sort(nodes, new OpenDlgNodeComparator());
		folder.removeAllChildren();
		// Goes backwards so that remove(i) leaves the entries still to visit in place. Inserting
		// each sub folder at 0 then keeps the sorted order.
		for (int i = nodes.size() - 1; i >= 0; i--) {
			NodeInfo n = (NodeInfo) nodes.get(i);
			// The same kinds are dropped as when the files panel fetches a folder.
			if (!lcDeploy && n.isLCResource() || lcDeploy && (n.isCatalog() || n.isReport()))
				nodes.remove(i);
			else if (n.isDir())
				folder.insert(new Folder(n, childPath(folder, n.getName())), 0);
		}
		folder.loaded = true;
		// Children were changed on the node directly, so the model must be told or the tree shows
		// stale rows.
		model.nodeStructureChanged(folder);
		return nodes;
	}

	private void showError(Exception e) {
		JDebug.WARNING(e);
		JOptionPane.showMessageDialog(parentFrame, e.getMessage(), JCliResource.getDlgText("Public", "error"),
				JOptionPane.ERROR_MESSAGE);
	}

	private static String childPath(Folder folder, String name) {
		// Avoids a double slash under the root: "/" and "a" give "/a"; "/a" and "b" give "/a/b".
		return folder.path.endsWith("/") ? folder.path + name : folder.path + "/" + name;
	}

	private Folder selected() {
		TreePath path = tree.getSelectionPath();
		// With nothing selected the root stands in.
		return path == null ? root : (Folder) path.getLastPathComponent();
	}

	/**
	 * The nodes of the root folder.
	 */
	public Vector getSubNodesInfo() {
		return rootNodes;
	}

	public void addTreeSelectionListener(TreeSelectionListener listener) {
		tree.addTreeSelectionListener(listener);
	}

	/**
	 * The full path of the selected folder; the root's when none is selected.
	 */
	public String getFolderPath() {
		return selected().path;
	}

	public NodeInfo getSelectedNode() {
		return selected().info;
	}

	/**
	 * Expands the tree down to the folder of the full path and selects it.
	 * @throws IllegalArgumentException when the folder is not in the tree.
	 */
	public void setSelectedPath(String path) {
		String rest = null;
		// Under the server's root "/" every absolute path is inside the tree.
		if (root.path.equals("/"))
			rest = path;
		else if (path.equals(root.path) || path.startsWith(root.path + "/"))
			rest = path.substring(root.path.length());
		if (rest == null)
			throw new IllegalArgumentException("No folder " + path + " in the tree.");
		Folder folder = root;
		String[] names = rest.split("/");
		for (int i = 0; i < names.length; i++) {
			// Skips the empty names from a leading, trailing or doubled slash.
			if (names[i].length() == 0)
				continue;
			if (!folder.loaded)
				load(folder);
			Folder next = null;
			for (int j = 0; j < folder.getChildCount() && next == null; j++)
				if (((Folder) folder.getChildAt(j)).info.getName().equals(names[i]))
					next = (Folder) folder.getChildAt(j);
			if (next == null)
				throw new IllegalArgumentException("No folder " + path + " in the tree.");
			folder = next;
		}
		TreePath treePath = new TreePath(folder.getPath());
		tree.expandPath(treePath);
		tree.setSelectionPath(treePath);
		tree.scrollPathToVisible(treePath);
	}

	/**
	 * Asks for a name and creates the folder on the server under the selected one; an empty name
	 * creates nothing. The selection listeners are told again, so the new folder is listed.
	 */
	public void addFolder() {
		String name = JOptionPane.showInputDialog(parentFrame, JCliResource.getDlgText("OpenDlgDirectoryPanel",
				"folderName"), JCliResource.getDlgText("CliOpenDirDlg", "btnAdd"), JOptionPane.QUESTION_MESSAGE);
		// Cancel returns null and is treated like an empty name; the name is trimmed before use.
		if (name == null || name.trim().length() == 0)
			return;
		Folder folder = selected();
		try {
			JRClient.addFolder(parentFrame, url, childPath(folder, name.trim()));
		} catch (Exception e) {
			showError(e);
			return;
		}
		// Reloads the parent so that the new folder appears among its children.
		load(folder);
		TreePath path = new TreePath(folder.getPath());
		tree.expandPath(path);
		tree.setSelectionPath(path);
		TreeSelectionListener[] listeners = tree.getTreeSelectionListeners();
		// The parent was already selected, and selecting the same path again fires no event, so
		// the listeners are called directly.
		for (int i = 0; i < listeners.length; i++)
			listeners[i].valueChanged(new TreeSelectionEvent(tree, path, true, path, path));
	}

	/**
	 * A folder of the tree: its node, its full path, and whether its sub folders are fetched.
	 */
	private static class Folder extends DefaultMutableTreeNode {
		NodeInfo info;

		String path;

		/**
		 * Set only by load, after a successful fetch.
		 */
		boolean loaded = false;

		Folder(NodeInfo info, String path) {
			super(info.getName());
			this.info = info;
			this.path = path;
		}

		public boolean isLeaf() {
			// An unloaded folder is never a leaf, so it keeps an expand handle until its fetch
			// shows it is empty.
			return loaded && getChildCount() == 0;
		}
	}
}
