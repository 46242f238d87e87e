/*
 * Draws the name cell of the files table with an icon chosen by the row's type text, and sets its
 * own selection colours.
 */
package jet.client.api.misc;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jet.JCliResource;

class OpenDlgTableRender extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Name and type are read from columns 0 and 1 of the row, not from value, so the icon
		// follows the text typeOf put in the type column. An unknown or null type gives no icon.
		String data = String.valueOf(table.getValueAt(row, 0)).trim();
		String type = String.valueOf(table.getValueAt(row, 1)).trim();
		ImageIcon icon = null;
		// "Page Report" and "Result" must equal the type text exactly; "Folder" ignores case.
		if (type.equals("Page Report"))
			icon = new ImageIcon(JCliResource.getImage("filereport"));
		else if (type.equals("Result"))
			icon = new ImageIcon(JCliResource.getImage("file16resule"));
		else if (type.equals("Catalog"))
			icon = new ImageIcon(JCliResource.getImage("file16catalog"));
		else if (type.equalsIgnoreCase("Folder"))
			icon = new ImageIcon(JCliResource.getImage("yellowfolder"));

		// The label is made opaque so the background set below is painted. Colours are set on
		// every call because this one component draws every cell.
		this.setOpaque(true);
		this.setIcon(icon);
		this.setText(data);
		if (isSelected) {
			this.setForeground(table.getSelectionForeground());
			this.setBackground(table.getSelectionBackground());
		} else {
			this.setForeground(table.getForeground());
			this.setBackground(table.getBackground());
		}
		return this;
	}
}
