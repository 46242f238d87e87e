/*
 * Table model for the files panel that refuses editing for every row and column.
 */
package jet.client.api.misc;

import javax.swing.table.DefaultTableModel;

class OpenDlgTableModel extends DefaultTableModel {
	public OpenDlgTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
