package jet.cs.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model sorted by one column. Values of one Comparable class are
 * compared as such, others by their text; a null comes first. Until a column is chosen the rows
 * keep the model's order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    private TableModel model;
    private int[] indexes;
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(TableModel model)
    {
        this.model = model;
        // Listening lets any model change reset the order.
        model.addTableModelListener(this);
        reset();
    }

    private void reset()
    {
        indexes = new int[model.getRowCount()];
        for (int i = 0; i < indexes.length; i++)
            indexes[i] = i;
    }

    /**
     * Sorts the rows by the model column; rows of equal values keep their order.
     */
    public void sortByColumn(int column, boolean ascending)
    {
        this.sortColumn = column;
        this.ascending = ascending;
        // Sorting starts from the current order. The object sort is stable, so rows with equal
        // values keep the order of the previous sort.
        Integer[] rows = new Integer[indexes.length];
        for (int i = 0; i < rows.length; i++)
            rows[i] = Integer.valueOf(indexes[i]);
        Arrays.sort(rows, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int c = TableSorter.compare(model.getValueAt(((Integer) a).intValue(), column), model.getValueAt(((Integer) b).intValue(), column));
                // Descending reverses the comparison, so nulls then come last.
                return ascending ? c : -c;
            }
        });
        for (int i = 0; i < rows.length; i++)
            indexes[i] = rows[i].intValue();
        fireTableDataChanged();
    }

    private static int compare(Object a, Object b)
    {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        // Only values of one class compare as Comparable. Integers 9 and 10 sort as numbers, while
        // Integer 10 against String "9" compares as text, putting "10" first.
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    /**
     * A click on a column header of the table sorts by that column; a second click on the same
     * column reverses the order.
     */
    public void addMouseListenerToHeaderInTable(JTable table)
    {
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // -1 when the click lies beyond the last column.
                int view = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (view < 0)
                    return;
                // The user may have moved columns, so the view index is turned into the model's.
                int column = table.convertColumnIndexToModel(view);
                // A new column always starts ascending.
                sortByColumn(column, column == sortColumn ? !ascending : true);
            }
        });
    }

    /** The model changed: its rows show in its order again. */
    public void tableChanged(TableModelEvent e)
    {
        // Any change, even to one cell, drops the sort.
        reset();
        sortColumn = -1;
        fireTableDataChanged();
    }

    public int getRowCount()
    {
        return indexes.length;
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
        // row counts sorted rows; indexes maps it to the model's row.
        return model.getValueAt(indexes[row], column);
    }
}
