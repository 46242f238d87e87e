/*
 * Shows a scrollable single-column table in which each row is a CheckListItem drawn as a check box
 * with its label. A renderer draws the rows; the editor reuses that drawing and listens to its own
 * check box, so clicking a box updates the item's checked flag and forwards an ItemEvent.
 * Separately, a mouse press that changes the selected row reports that row's item to a
 * CheckListSelectionListener. Each listener kind holds a single receiver, and adding another
 * replaces the first.
 */
package jet.cs.ui.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CheckList extends JScrollPane implements MouseListener
{
    /**
     * One panel, check box and label are reused for every row; each call resets text, check state,
     * enabled state and colors from the row's item.
     */
    class CheckListCellRender implements TableCellRenderer
    {
        protected JPanel panel = null;
        protected JCheckBox checkBox = null;
        protected JLabel label = null;

        public CheckListCellRender()
        {
            panel = new JPanel();
            checkBox = new JCheckBox();
            label = new JLabel();
        }		

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            label.setText(value.toString());
            CheckListItem item = (CheckListItem)value;
            checkBox.setEnabled(item.isEnabled());
            label.setEnabled(item.isEnabled());

            if(value != null && value instanceof CheckListItem)
                checkBox.setSelected(item.isChecked());            
            // The panel is rebuilt each call so it always holds exactly the check box and the
            // label.
            panel.setLayout(new BorderLayout());
            panel.removeAll();
            panel.add(checkBox, BorderLayout.WEST);
            panel.add(label, BorderLayout.CENTER);
            panel.setForeground(table.getForeground());
            if(isSelected)
			{
                // Selected rows use a fixed light blue; the check box is colored too so its area
                // matches the row.
                panel.setBackground(new Color(0xA6CAF0));
                checkBox.setBackground(new Color(0xA6CAF0));
			}
            else
			{
                panel.setBackground(table.getBackground());
                checkBox.setBackground(table.getBackground());
			}
            return panel;
        }
    }

    /**
     * Editing a cell shows the same check box and label; the item under edit is kept in value and
     * returned as the editor value.
     */
    class CheckListCellEditor extends CheckListCellRender implements TableCellEditor, ItemListener
    {
        private Object value = null;
        private ItemListener itemListener = null;

        public CheckListCellEditor()
        {
            super();
            checkBox.addItemListener(this);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            this.value = value;
            return getTableCellRendererComponent(table, value, isSelected, true, row, column);
        }
        /**
         * Ending or cancelling an edit hides the editor panel; shouldSelectCell makes it visible
         * again.
         */
        public void cancelCellEditing()
        {
            panel.setVisible(false);
        }
        public boolean stopCellEditing()
        {
            panel.setVisible(false);
        	return true;
        }
        public Object getCellEditorValue()
        {
            return value;
        }
        public boolean isCellEditable(EventObject anEvent)
        {
            return true;
        }
        public boolean shouldSelectCell(EventObject anEvent)
        {
            panel.setBackground(new Color(0xA6CAF0));
            checkBox.setBackground(new Color(0xA6CAF0));
            panel.setVisible(true);            
        	return true;
        }
        public void addCellEditorListener(CellEditorListener l)
        {
        }
        public void removeCellEditorListener(CellEditorListener l)
        {
        }
        /**
         * Keeps one listener; a later call replaces the earlier one.
         */
        public void addItemListener(ItemListener itemListener)
        {
            this.itemListener = itemListener;
        }

        public void itemStateChanged(ItemEvent e)
        {
            // Only a change of the item's check is passed on, not the editor showing the item.
            if(e.getSource() == checkBox && value != null && ((CheckListItem)value).isChecked() != checkBox.isSelected())
            {
                if(value != null)
                    ((CheckListItem)value).setChecked(checkBox.isSelected());
                if(this.itemListener != null)
                {
                    // The forwarded event carries the CheckListItem as its item, so receivers can
                    // cast getItem() back to CheckListItem.
                    ItemEvent itemEvent = new ItemEvent(e.getItemSelectable(), e.getID(), value, e.getStateChange());
                    this.itemListener.itemStateChanged(itemEvent);
                }
            }
        }
    }

    private DefaultTableModel tableModel = new DefaultTableModel();
    private CheckListCellEditor cellEditor = new CheckListCellEditor();
    private JTable table = null;
    private CheckListSelectionListener selectionListener;
    /**
     * Row last reported to the selection listener; -1 means none yet.
     */
    private int lastRow = -1;

    public CheckList(CheckListItem[] items)
    {
        // Each item becomes a one-cell row; the column name is empty and the header is hidden
        // below.
        Object[][] data = new Object[items.length][1];
        for(int i = 0; i < items.length; i++)
            data[i][0] = items[i];

        table = new JTable(data, new String[]{""});
        table.setDefaultRenderer(table.getColumnClass(0), new CheckListCellRender());
        table.setDefaultEditor(table.getColumnClass(0), cellEditor);
        // Grid lines take the background color, so rows show no visible separators.
        table.setGridColor(table.getBackground());
        table.getTableHeader().setVisible(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // First row is preselected, but lastRow stays -1, so pressing row 0 fires a selection
        // event.
        if(table.getRowCount() > 0)
            table.setRowSelectionInterval(0,0);

        table.addMouseListener(this);
        setViewportView(table);
        getViewport().setBackground(table.getBackground());
        if(getColumnHeader() != null)
            getColumnHeader().setBackground(table.getBackground());
    }

    public void addCheckItemListener(ItemListener listener)
    {
        cellEditor.addItemListener(listener);
    }

    public void addCheckListSelectionListener(CheckListSelectionListener listener)
    {
        this.selectionListener = listener;
    }

    public void mouseClicked(MouseEvent me)
    {}

    public void mouseEntered(MouseEvent me)
    {}

    public void mouseExited(MouseEvent me)
    {}

    /**
     * Reads the selection at press time; a press on the row already reported does nothing, and a
     * press leaving no row selected records -1 without notifying.
     */
    public void mousePressed(MouseEvent me)
    {
        if(lastRow != table.getSelectedRow())
        {
            lastRow = table.getSelectedRow();
            if(lastRow >= 0 && selectionListener != null)
                selectionListener.checkListValueChanged(getValue(lastRow));
        }
    }

    public void mouseReleased(MouseEvent m)
    {}

    /**
     * The row must lie between 0 and getRowCount() - 1; the cell holds the CheckListItem given to
     * the constructor.
     */
    public Object getValue(int row)
    {
        if(table != null)
            return table.getValueAt(row, 0);
        else
            return null;
    }

    /**
     * Gives -1 only if the table is absent; after construction it is the item count.
     */
    public int getRowCount()
    {
        if(table != null)
            return table.getRowCount();
        else
            return -1;
    }
}
