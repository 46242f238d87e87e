/*
 * Lists the contents of one server folder in a read-only, single-selection table and passes every
 * click to the registered listeners. Rows come from a node vector the caller supplies or from
 * refreshFiles(path, isManager), which fetches sub-nodes through JRClient, removes kinds the role
 * must not see and sorts them. Either way the vector is stored in nodes and fillTable rebuilds the
 * rows from it. getSelectedNode maps the selected row back to its NodeInfo by name.
 */
package jet.client.api.misc;

import guitools.toolkit.JDebug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jet.JCliResource;
import jet.client.api.JRClient;
import jet.client.api.JRResponseException;
import jet.client.api.NodeInfo;
import jet.cs.util.APIUtil;

public class OpenDlgFilesPanel extends JPanel {
	private JLabel fileLabel = new JLabel(JCliResource.getDlgText("OpenDlgFilesPanel", "labFiles"));

	private JScrollPane scrollPane = new JScrollPane();

	private JTable table = null;

	private String title = null;

	/**
	 * Last loaded node list. getSelectedNode searches it, so it must match the list fillTable last
	 * built rows from.
	 */
	private Vector nodes = null;

	private Frame parentFrame = null;

	private String url = null;

	private OpenDlgTableModel tableModel = null;

	private Vector clickListeners = new Vector();

	/**
	 * Must be set before any rows are filled, because fillTable asks it about every node and reads
	 * its toString.
	 */
	private OpenDlgNodeFilter filter = null;

	/**
	 * Constructor.
	 * @param parentFrame
	 * @param url the server's URL
	 * @param nodes Nodes shown in the table initially.
	 * @param title
	 * @param filter Filter deciding which non-folder nodes are shown.
	 */
	public OpenDlgFilesPanel(Frame parentFrame, String url, Vector nodes, String title, OpenDlgNodeFilter filter) {
		this.parentFrame = parentFrame;
		this.url = url;
		this.nodes = nodes;
		this.title = title;
		this.filter = filter;
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		initTable();
		this.add(fileLabel, "North");
		this.add(scrollPane);
		// The table and the filter must already exist here, because filling reads both.
		refreshFiles(nodes);
	}

	private void initTable() {
		tableModel = new OpenDlgTableModel(new String[] {
				// ////////////////// View Names ////////////////////
				JCliResource.getDlgText("OpenDlgFilesPanel", "name"), JCliResource.getDlgText("OpenDlgFilesPanel", "type"),
				JCliResource.getDlgText("OpenDlgFilesPanel", "lastModified"),
				JCliResource.getDlgText("OpenDlgFilesPanel", "description") }, 0);
		table = new JTable(tableModel);

		table.setGridColor(Color.white);
		table.getColumnModel().getColumn(0).setCellRenderer(new OpenDlgTableRender());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				// Every click, single or double, is forwarded to the listeners with its count, in the
				// order they were added.
				for (int i = 0; i < clickListeners.size(); i++) {
					IOpenDirFilesClickListener listener = (IOpenDirFilesClickListener) clickListeners.get(i);
					listener.onClicke(e.getClickCount());
				}
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
		});
		table.getTableHeader().setReorderingAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getColumnModel().getColumn(0).setPreferredWidth(150);
		table.getColumnModel().getColumn(1).setPreferredWidth(40);
		table.getColumnModel().getColumn(2).setPreferredWidth(200);
		table.getColumnModel().getColumn(3).setPreferredWidth(100);
		scrollPane.setViewportView(table);
		scrollPane.getViewport().setBackground(table.getBackground());
	}

	/**
	 * Non-managers lose LC resources, and managers lose catalogs and reports.
	 */
	private synchronized Vector getNodes(String path, boolean isManager) throws MalformedURLException, IOException,
			JRResponseException {
		// Get all node info of current Folder.
		Vector nodes = JRClient.getSubNodesInfo(parentFrame, this.url, path);
		int size = nodes.size();
		// Sort the files by name.
		Vector names = new Vector();
		for (int i = 0; i < size; i++) {
			NodeInfo nodeInfo = (NodeInfo) nodes.elementAt(i);
			// After a removal, both size and i go down by one, so the element that shifted into
			// slot i is checked next instead of being skipped.
			if (!isManager && nodeInfo.isLCResource() || isManager && (nodeInfo.isCatalog() || nodeInfo.isReport())) {
				nodes.removeElement(nodeInfo);
				size--;
				i--;
				continue;
			}
		}
		for (int i = 0; i < size; i++) {
			NodeInfo nodeInfo = (NodeInfo) nodes.elementAt(i);
			String name = nodeInfo.getName();
			names.add(name);
		}
		return APIUtil.sortAsCol(nodes, names, true);
	}

	private void fillTable() {
		// Removing row 0 rowCount times clears the table, because each removal shifts the
		// remaining rows up.
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			tableModel.removeRow(0);
		}

		if (nodes != null) {
			for (int i = 0; i < nodes.size(); i++) {
				NodeInfo nodeInfo = (NodeInfo) nodes.get(i);
				// Folders are listed whatever the filter says. Other nodes are listed only when
				// the filter accepts them.
				if (passesFilter(nodeInfo) || nodeInfo.isDir()) {
					Object[] rowData = new Object[] { nodeInfo.getName(), typeOf(nodeInfo),
							(nodeInfo.isDir() ? "" : nodeInfo.getLastModifiedTime()), nodeInfo.getDescription() };
					tableModel.addRow(rowData);
				}
			}
		}

		// The first row is preselected unless the filter's toString is Folder, ignoring case.
		if (table.getRowCount() > 0 && !filter.toString().equalsIgnoreCase("Folder"))
			table.setRowSelectionInterval(0, 0);
		table.updateUI();
	}

	public void refreshFiles(String path, boolean isManager) {
		try {
			// On failure nodes keeps its previous value, so after the error dialog the old list is
			// drawn again.
			this.nodes = getNodes(path, isManager);
		} catch (Exception e) {
			JDebug.WARNING(e);
			JOptionPane.showMessageDialog(parentFrame, e.getMessage(), JCliResource.getDlgText("Public", "error"),
					JOptionPane.ERROR_MESSAGE);
		}
		fillTable();
	}

	public void refreshFiles(Vector list) {
		this.nodes = list;
		fillTable();
	}

	private boolean passesFilter(NodeInfo n) {
		return filter.accept(n);
	}

	public NodeInfo getSelectedNode() {
		if (table.getRowCount() > 0 && table.getSelectedRowCount() > 0) {
			// The column 0 name is matched against nodes, and with duplicate names the first node
			// in list order wins.
			String selected = (String) table.getValueAt(table.getSelectedRow(), 0);
			for (int i = 0; i < nodes.size(); i++) {
				NodeInfo n = (NodeInfo) nodes.get(i);
				if (selected != null && selected.equals(n.getName()))
					return n;
			}
		}
		return null;
	}

	/**
	 * The checks run in this order, so a node that is both a catalog and a folder is labelled
	 * Catalog. These texts are what OpenDlgTableRender tests to pick icons.
	 */
	private String typeOf(NodeInfo n) {
		if (n.isCatalog())
			return "Catalog";
		else if (n.isReport())
			return "Page Report";
		else if (n.isDir())
			return "Folder";
		else if (n.isResult())
			return "Result";
		else
			return null;
	}

	public void addClickListener(IOpenDirFilesClickListener listener) {
		clickListeners.add(listener);
	}

	/**
	 * Applies the new filter to the nodes already loaded, without contacting the server.
	 */
	public void setFilter(OpenDlgNodeFilter f) {
		filter = f;
		refreshFiles(nodes);
	}
}
