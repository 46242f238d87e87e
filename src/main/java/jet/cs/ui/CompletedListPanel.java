package jet.cs.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jet.JCliResource;

/**
 * Panel listing completed tasks: a table in the center and a row of buttons below it. Each button
 * calls its do... method; a subclass fills the table and does the work. The table's sixteen
 * columns are those of ttls.
 */
public abstract class CompletedListPanel extends JPanel implements ActionListener, MouseListener
{
    /** The column titles. */
    public static String[] ttls = {
        JCliResource.getMessage("CS_MSG_3"),
        JCliResource.getMessage("CS_MSG_236"),
        JCliResource.getMessage("CS_MSG_9"),
        JCliResource.getMessage("CS_MSG_10"),
        JCliResource.getMessage("CS_MSG_2"),
        JCliResource.getMessage("CS_MSG_242"),
        JCliResource.getMessage("CS_MSG_243"),
        JCliResource.getMessage("CS_MSG_13"),
        JCliResource.getMessage("CS_MSG_14"),
        JCliResource.getMessage("CS_MSG_6"),
        JCliResource.getMessage("CS_MSG_7"),
        JCliResource.getMessage("CS_MSG_8"),
        JCliResource.getMessage("CS_MSG_15"),
        JCliResource.getMessage("CS_MSG_5"),
        "ID",
        "Parameters Values"};

    /** The number of columns. */
    protected int flds = ttls.length;
    /** The values of one row, one entry a column. */
    protected Object[] va = new Object[flds];
    /** The rows of the table when it has no model of its own. */
    protected Object[][] values = new Object[0][flds];
    /** The completed tasks last fetched. */
    protected Vector rowdata = new Vector();

    /**
     * Built on values, so the table starts with no rows and the sixteen titles.
     */
    protected JTable table = new JTable(values, ttls);
    protected JScrollPane scrollpane = new JScrollPane(table);

    protected JButton btnRefresh = new JRButton(JCliResource.getDlgText("CompletedListPanel", "btnRefresh"));
    protected JButton btnDetail = new JRButton(JCliResource.getDlgText("CompletedListPanel", "btnDetail"));
    protected JButton btnParameters = new JRButton(JCliResource.getDlgText("CompletedListPanel", "btnParameters"));
    protected JButton btnDelete = new JRButton(JCliResource.getDlgText("CompletedListPanel", "btnDelete"));
    protected JButton btnDeleteAll = new JRButton(JCliResource.getDlgText("CompletedListPanel", "btnDeleteAll"));
    private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    public CompletedListPanel()
    {
        setLayout(new BorderLayout());
        // Columns keep their widths; wide rows scroll sideways in the scroll pane.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        add(scrollpane, BorderLayout.CENTER);
        // This order is the order of the buttons in the row.
        JButton[] buttons = {btnRefresh, btnDetail, btnParameters, btnDelete, btnDeleteAll};
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].addActionListener(this);
            buttonPanel.add(buttons[i]);
        }
        // The row is added last, below the table, by the same method that puts it back later.
        refreshButtons();
    }

    /**
     * Puts the button row back below the table, as after removeAll.
     */
    public void refreshButtons()
    {
        // Adding to the south place replaces whatever held it; the panel is taken out of its old
        // place first if it is still a child.
        add(buttonPanel, BorderLayout.SOUTH);
        // Needed because the panel may already be shown when the row comes back.
        revalidate();
        repaint();
    }

    /**
     * Enables Delete and Delete All when the table has rows; with none, only Refresh stays enabled.
     */
    public void updateButtons()
    {
        // Counts the table's rows, whatever model a subclass set.
        boolean rows = table.getRowCount() > 0;
        btnDelete.setEnabled(rows);
        btnDeleteAll.setEnabled(rows);
        // Detail and Parameters are only disabled here, never enabled; a subclass enables them.
        if (!rows)
        {
            btnDetail.setEnabled(false);
            btnParameters.setEnabled(false);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        // Sources are told apart by identity; any other source does nothing.
        if (source == btnRefresh)
            doRefresh();
        else if (source == btnDelete)
            doDelete();
        else if (source == btnDeleteAll)
            doDeleteAll();
        else if (source == btnDetail)
            doDetail();
        else if (source == btnParameters)
            doParameters();
    }

    // a subclass writes mousePressed, mouseReleased and mouseClicked
    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public abstract void doRefresh();

    public abstract void doDelete();

    public abstract void doDeleteAll();

    public abstract void doDetail();

    public abstract void doParameters();
}
