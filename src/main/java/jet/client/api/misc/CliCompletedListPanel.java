/*
 * Shows the server's completed tasks in a sortable table and carries out the panel's delete,
 * delete-all, refresh, detail and parameters actions. initData fetches Completed objects through
 * JRClient. toRows flattens each object into a 16-column row, and createTable wraps those rows in
 * MyTableModel behind a TableSorter, installs the new JTable and selects the first row.
 * selectedRow and the column indexes found by heading are shared state: the selection listener,
 * mousePressed and doRefresh set them, while doDelete, doDetail, doParameters and mouseReleased
 * read them. successInfos is filled while rows are built, so doDetail can show success info for a
 * completed ID.
 */
package jet.client.api.misc;

import guitools.GuiUtil;
import guitools.toolkit.JDebug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import jet.JCliResource;
import jet.client.api.Completed;
import jet.client.api.JRClient;
import jet.client.api.TaskSuccessInfo;
import jet.cs.CSUtil;
import jet.cs.ui.CompletedListPanel;
import jet.cs.ui.TableSorter;
import jet.cs.util.APIConst;

public class CliCompletedListPanel extends CompletedListPanel implements ActionListener {

  private String serverURL = null;
  private Frame parentFrame = null;
  private Hashtable warnings = new Hashtable();
  private static int counter = 0;
  private Vector headerListeners = null;

  private JTable completedTable;
  /**
   * Both are replaced with new objects on every createTable call, so they always describe the
   * table currently shown.
   */
  TableModel tableModel = null;
  TableSorter sorter = null;

  /**
   * A row index in the table, which views rows through the sorter, so it refers to rows as
   * displayed; -1 means nothing is selected.
   */
  private int selectedRow = -1;
  private int selectedColumn = 0;
  /**
   * These indexes stay 0 until doRefresh or mousePressed finds each column by its heading.
   */
  private int idColumn = 0;
  private int catalogColumn = 0;
  private int reportColumn = 0;
  private int statusColumn = 0;
  private int taskIdColumn = 0;
  private int selectedRowCount = 0;
  /**
   * Starts at 15, the model position of the "Parameters Values" column, so createTable can read
   * parameter values before any heading lookup has run.
   */
  private int paramValuesColumn = 15;

  // completed ID -> TaskSuccessInfo of the completed task
  private Hashtable successInfos = new Hashtable();

  /**
  *Constructor
  *
  *@param frameIn the reference of parent frame
  *@param serverUrlIn a url which is to access server
  */
  public CliCompletedListPanel(Frame frameIn, String serverUrlIn) {
    super();
    parentFrame = frameIn;
    serverURL = serverUrlIn;
  }

  /**
   * Only stores the new URL; the table is not reloaded until a refresh or initData call.
   */
  public void setServerURL(String _url) {
    if (!GuiUtil.areEqual(_url, serverURL)) {
      serverURL = _url;
    }
  }

  /**
   * Uses the frame given to the constructor and falls back to the frame that contains this panel
   * when that was null; only the fetch calls use this fallback.
   */
  private Frame getParentFrame() {
    Frame f = this.parentFrame;
    if (f == null) {
      f = GuiUtil.getFrame(this);
    }
    return f;
  }

  public void doView() {
  }

  /**
   * Returns silently without a server URL. After the user confirms, the refresh runs whether the
   * delete succeeded or failed.
   */
  public void doDeleteAll() {
    if (serverURL == null) {
      return;
    }
    // Cancelling or closing the dialog skips the delete.
    if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(this, JCliResource.getMessage("CS_MSG_157"), JCliResource.getMessage("CliCompletedListPanel.Msg1"), JOptionPane.OK_CANCEL_OPTION)) {
      try {

        JRClient.deleteAllCompleted(parentFrame, serverURL);
        JOptionPane.showMessageDialog(this, JCliResource.getMessage("CS_MSG_187"), JCliResource.getDlgText("Public", "success"), JOptionPane.INFORMATION_MESSAGE);

      } catch (Exception e) {
        JDebug.WARNING(e);
        JOptionPane.showMessageDialog(this, e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
      }
      doRefresh();
    }
  }

  /**
   * Deletes every selected row, not only selectedRow, reading each completed ID from idColumn. A
   * failed delete shows an error and the loop goes on with the remaining rows. One refresh follows
   * the whole batch.
   */
  public void doDelete() {
    if (serverURL == null) {
      return;
    }

    if (selectedRow < 0) {
      JOptionPane.showMessageDialog(this, JCliResource.getMessage("CliCompletedListPanel.Msg2"));
      return;
    }

    int delCount = 0;
    if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(this, JCliResource.getMessage("CliCompletedListPanel.Msg4"), JCliResource.getMessage("CliCompletedListPanel.Msg3"), JOptionPane.OK_CANCEL_OPTION)) {
      String _url = null;

      // Drops one trailing slash before the ID is sent: "srv/" becomes "srv", while "srv//"
      // becomes "srv/".
      if (serverURL.endsWith("/")) {
        _url = serverURL.substring(0, serverURL.length() - 1);
      } else {
        _url = serverURL;
      }
      String completedID = null;

      // The selected indexes are view rows, and getValueAt reads through the sorter, so the IDs
      // match the rows as displayed after a sort.
      int rows[] = completedTable.getSelectedRows();
      for (int i = 0; i < rows.length; i++) {
        int row = rows[i];
        completedID = String.valueOf(completedTable.getValueAt(row, idColumn)).trim();
        try {
          JRClient.deleteCompleted(parentFrame, _url, completedID);
          ++delCount;
        } catch (Exception e) {
          JDebug.WARNING(e);
          JOptionPane.showMessageDialog(this, e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
        }
      }

      doRefresh();
    }
  }

  /**
   * Rebuilds the table from the server and selects its first row. It then finds the columns by
   * heading and sets the Parameters button from that row's parameter text.
   */
  public void doRefresh() {
    selectedRow = -1;

    initData();

    this.validate();

    // completedTable is left null when the fetch returned an empty list, so the else branch keeps
    // -1 and the column lookup is skipped.
    if (completedTable != null) {
      completedTable.setRowSelectionInterval(0, 0);
      selectedRow = completedTable.getRowCount() > 0 ? 0 : -1;
    } else {
      selectedRow = -1;
    }

    if (selectedRow != -1) {
      // locate the columns by their headings
      for (int i = 0; i < super.va.length; i++) {
        if (completedTable.getColumnName(i) == "ID") {
          idColumn = i;
        }
        if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_2").trim())) {
          catalogColumn = i;
        }
        if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_1").trim())) {
          reportColumn = i;
        }
        if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_10").trim())) {
          statusColumn = i;
        }
        if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_3").trim())) {
          taskIdColumn = i;
        }
        if (completedTable.getColumnName(i).trim().equals("Parameters Values")) {
          paramValuesColumn = i;
        }
      }

      String paramValue = String.valueOf(completedTable.getValueAt(selectedRow, paramValuesColumn));
      if (!paramValue.trim().equals("") && paramValue != null) {
        btnParameters.setEnabled(true);
      } else {
        btnParameters.setEnabled(false);
      }
    }
  }

  /**
   * Gets Completed list and refreshes this panel
   */
  public void initData() {
    // The inner catch covers only the fetch. The outer catch covers building the table, and after
    // it updateButtons still runs.
    try {
      Vector tmpData = null;
      try {
        tmpData = JRClient.getCompleted(getParentFrame(), serverURL);
      } catch (Throwable e) {
        JDebug.WARNING(e);
        JOptionPane.showMessageDialog(this, JCliResource.getMessage("CLI_ERR_10") + " " + e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
        // This return leaves the whole method, so updateButtons at the end is skipped after a
        // failed fetch.
        return;
      }

      // When the list is empty, a plain table is built from the inherited values and ttls instead
      // of the sortable model, and completedTable is cleared.
      if (tmpData.size() > 0) {
        // Clears the panel so the scroll pane that createTable adds is the only one in the center.
        super.removeAll();
        createTable(toRows(tmpData));

        super.refreshButtons();
      } else {
        super.removeAll();
        completedTable = null;
        // Both branches set the inherited table field before setColumnWidths, which sizes whatever
        // table holds.
        table = new JTable(values, CompletedListPanel.ttls);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrollpane = new JScrollPane(table);
        scrollpane.setColumnHeaderView(table.getTableHeader());

        super.add(scrollpane, "Center");
        setColumnWidths();
        scrollpane.repaint();

        super.refreshButtons();
      }

      super.setVisible(true);

    } catch (Exception e) {
      JDebug.WARNING(e);
      JOptionPane.showMessageDialog(this, e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
    }
    this.updateButtons();
  }

  /**
   * Shows publish records for the selected completed ID if the server has any, and otherwise shows
   * the success info cached by toRows or getRowData.
   */
  public void doDetail() {
    if (serverURL == null) {
      return;
    }
    if (selectedRow < 0) {
      JOptionPane.showMessageDialog(this, JCliResource.getMessage("CliCompletedListPanel.Msg5"));
      return;
    }

    // Reads the completed ID from the column found by its "ID" heading, which is also the key used
    // for successInfos.
    String _id = String.valueOf(completedTable.getValueAt(selectedRow, idColumn));
    Hashtable publishRptTbl = null;
    try {
      // When this call fails, the error is shown and publishRptTbl stays null, so the success-info
      // dialog below is used instead.
      publishRptTbl = JRClient.getCompletedPublishRecords(parentFrame, serverURL, _id);
    } catch (Exception e) {
      JDebug.WARNING(e);
      JOptionPane.showMessageDialog(parentFrame, e.toString(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
    }

    if (publishRptTbl!=null&&publishRptTbl.size()>0) {
      CompletedDetailDialog completedDetailDlg = new CompletedDetailDialog(parentFrame, publishRptTbl);
      completedDetailDlg.show();
    } else {
      // Hashtable.get returns null for an ID that has no stored success info, and that null is
      // passed on to the dialog.
      TaskSuccessInfo successInfo = (TaskSuccessInfo)successInfos.get(_id);
      CliTaskSuccDlg taskSuccessDlg = new CliTaskSuccDlg(parentFrame, JCliResource.getMessage("CS_MSG_210") + _id, successInfo);
      taskSuccessDlg.show();
    }

  }

  /**
   * Builds a Parameters object from the selected row's parameter-value text. Blank text or no
   * selection only shows an error dialog.
   */
  public void doParameters() {
    if (selectedRow >= 0) {
      String _parameterValues = String.valueOf(completedTable.getValueAt(selectedRow, paramValuesColumn));
      if (!_parameterValues.trim().equals("") && _parameterValues != null) {
        try {
          new Parameters("Parameters", _parameterValues);

        } catch (Exception e) {
          JDebug.WARNING(e);
          JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
      } else {
        JOptionPane.showMessageDialog(this, JCliResource.getMessage("CliCompletedListPanel.Msg6"), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
      }
    } else {
      JOptionPane.showMessageDialog(this, JCliResource.getMessage("CliCompletedListPanel.Msg7"), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Unlike initData(), it keeps the fetched list in the inherited rowdata and always goes through
   * createTable, even for an empty list. It does not clear the panel first.
   */
  public void initData(int taskType) {
    try {
      Vector tmpData = null;

      try {
        tmpData = JRClient.getCompleted(getParentFrame(), serverURL);
      } catch (Throwable e) {
        JDebug.WARNING(e);
        JOptionPane.showMessageDialog(this, JCliResource.getMessage("CLI_ERR_10") + " " + e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
        return;
      }

      rowdata = tmpData;
      createTable(toRows(rowdata));

    } catch (Exception e) {
      JDebug.WARNING(e);
      JOptionPane.showMessageDialog(this, e.getMessage(), JCliResource.getDlgText("Public", "error"), JOptionPane.ERROR_MESSAGE);
    }
    this.updateButtons();

  }

//convert Vector containing Completed data 
//into a 2D table to send it to Table model
  private Object[][] toRows(Vector tmpData) {
    // Each row gets va.length cells, and cells 0 to 15 are written below in the order of
    // MyTableModel's headings.
    int sz = tmpData.size();
    Object vals[][] = new Object[sz][super.va.length];

    for (int i = 0; i < sz; i++) {
      Completed elt = (Completed)tmpData.elementAt(i);
      vals[i][0] = elt.getTaskID();
      vals[i][1] = elt.getTaskName();

      try {
        // The completion time is stored as a Date. When the common format cannot parse the text,
        // the deprecated Date(String) constructor parses it instead.
        vals[i][2] = CSUtil.commonDateFormator.parse(elt.getCompletedTime());
      } catch (ParseException _ex) {
        vals[i][2] = new Date(elt.getCompletedTime());
      }

      vals[i][3] = elt.getIsSuccessful();
      vals[i][4] = elt.getCatalog();
      vals[i][5] = elt.getReport();
      vals[i][6] = elt.getReportNames();
      vals[i][7] = elt.getParamFile();

      vals[i][8] = elt.getResults();

      vals[i][9] = elt.getLaunchType();
      vals[i][10] = elt.getTaskType();

      // For a publish task the type cell is replaced by its destinations. Version and mail, for
      // example, give the CS_MSG_203 and CS_MSG_205 texts joined by ", ". A bursting task gets the
      // CS_MSG_260 text alone.
      if (vals[i][10].equals("jet.server.schedule.jrtasks.PublishRptTask")
              || vals[i][10].equals(APIConst.TASK_TO_RPT_DISPLAY_NAME)) {
        String taskDesc = "";
        TaskSuccessInfo taskInfo = elt.getSuccessInfo();
        if (taskInfo.isBurstingTask()) {
          // Only a bursting task in the first row disables Detail here; mouseReleased handles
          // bursting rows that are selected later.
          if (i == 0) {
            btnDetail.setEnabled(false);
          }
          taskDesc = JCliResource.getMessage("CS_MSG_260");
        } else {
          if (taskInfo.hasToVersion()) {
            taskDesc = JCliResource.getMessage("CS_MSG_203");
          }
          if (taskInfo.hasToFile()) {
            if (taskDesc != "") {
              taskDesc += ", ";
            }
            taskDesc += JCliResource.getMessage("CS_MSG_204");
          }
          if (taskInfo.hasToMail()) {
            if (taskDesc != "") {
              taskDesc += ", ";
            }
            taskDesc += JCliResource.getMessage("CS_MSG_205");
          }
          if (taskInfo.hasToPrinter()) {
            if (taskDesc != "") {
              taskDesc += ", ";
            }
            taskDesc += JCliResource.getMessage("CS_MSG_206");
          }
          if (taskInfo.hasToFTP()) {
            if (taskDesc != "") {
              taskDesc += ", ";
            }
            taskDesc += JCliResource.getMessage("CS_MSG_251");
          }
        }
        vals[i][10] = taskDesc;
      }
      vals[i][11] = elt.getSubmitter();
      vals[i][12] = elt.getErrorMessage();
      vals[i][13] = elt.getEngineStatus();
      vals[i][14] = elt.getCompletedID();
      vals[i][15] = elt.getParamValues();
      TaskSuccessInfo successInfo = elt.getSuccessInfo();

      // Maps completed ID to success info so that doDetail can find the success info for a row
      // without asking the server again.
      if (successInfo != null) {
        successInfos.put(elt.getCompletedID(), successInfo);
      }
    }

    return vals;
  }

//Refresh table with table data 
  private void createTable(Object[][] vals) {
    // Each call builds a fresh model, sorter and table, and the selection listener is attached to
    // the new table only.
    tableModel = null;
    sorter = null;
    completedTable = null;

    tableModel = new MyTableModel(vals);
    sorter = new TableSorter(tableModel);
    completedTable = new JTable(sorter);
    // selectedRow follows the table's selection, which a sort clears.
    completedTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        selectedRow = completedTable.getSelectedRow();
      }
    });

    // The inherited table field points at the new table, so the superclass and setColumnWidths
    // work on it.
    table = completedTable;

    //set selection color
    completedTable.setSelectionBackground(new Color(0xA6CAF0)); 
    completedTable.setSelectionForeground(Color.black);
    completedTable.setBackground(UIManager.getColor("info"));

    //set table Auto-Resize mode
    completedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    //renderer using the table's selection colors
    TableCellRenderer timeRenderer = new DefaultTableCellRenderer() {
      // Sets text from toString and picks the same colors as the table's selection and background;
      // it does not draw a focus state.
      public Component getTableCellRendererComponent(JTable table,
              Object value,
              boolean isSelected,
              boolean hasFocus,
              int row,
              int column) {
        super.setText(value.toString());
        if (isSelected) {
          super.setForeground(Color.black);
          super.setBackground(new Color(0xA6CAF0));
        } else {
          super.setForeground(Color.black);
          super.setBackground(UIManager.getColor("info"));
        }
        return this;
      }
    };

    // Looked up by heading, which MyTableModel puts at index 2, the completion Date column.
    // JTable.getColumn throws IllegalArgumentException when no column has that identifier.
    completedTable.getColumn(JCliResource.getMessage("CS_MSG_9")).setCellRenderer(timeRenderer);

    //add sort table listener
    sorter.addMouseListenerToHeaderInTable(completedTable);

    JScrollPane scpane = new JScrollPane(completedTable);
    // Registers this panel so that the mousePressed, mouseReleased and mouseClicked handlers run
    // for clicks in the table.
    completedTable.addMouseListener(this);

    super.remove(scrollpane);
    scpane.setColumnHeaderView(table.getTableHeader());

    super.add(scpane, "Center");

	  setColumnWidths();
    scrollpane.repaint();
    if (completedTable.getRowCount() > 0) {
      // setRowSelectionInterval(0, 0) throws IllegalArgumentException on a table with no rows.
      completedTable.setRowSelectionInterval(0, 0);
      selectedRow = completedTable.getRowCount() > 0 ? 0 : -1;
    } else {
      selectedRow = -1;
    }
    if (selectedRow != -1) {
      // Reads paramValuesColumn, which still holds its default of 15 unless a heading lookup has
      // moved it.
      String paramValue = String.valueOf(completedTable.getValueAt(selectedRow, paramValuesColumn));
      if (!paramValue.trim().equals("") && paramValue != null) {
        btnParameters.setEnabled(true);
      } else {
        btnParameters.setEnabled(false);
      }
    }
  }

//set minimum column widths; the ID and parameter values columns are hidden
  private void setColumnWidths() {
    // Indexes 0 to 15 are fixed, so the table must have at least 16 columns or getColumn throws.
    table.getColumnModel().getColumn(0).setMinWidth(150);
    table.getColumnModel().getColumn(1).setMinWidth(200);
    table.getColumnModel().getColumn(2).setMinWidth(200);
    table.getColumnModel().getColumn(3).setMinWidth(100);
    table.getColumnModel().getColumn(4).setMinWidth(150);
    table.getColumnModel().getColumn(5).setMinWidth(150);

    table.getColumnModel().getColumn(6).setMinWidth(150);
    table.getColumnModel().getColumn(7).setMinWidth(150);
    table.getColumnModel().getColumn(8).setMinWidth(400);
    table.getColumnModel().getColumn(9).setMinWidth(100);
    table.getColumnModel().getColumn(10).setMinWidth(100);
    table.getColumnModel().getColumn(11).setMinWidth(100);
    table.getColumnModel().getColumn(12).setMinWidth(200);
    table.getColumnModel().getColumn(13).setMinWidth(300);
    // A minimum and maximum width of 0 keep the ID and parameter columns in the model, so
    // getValueAt can still read them.
    table.getColumnModel().getColumn(14).setMinWidth(0);
    table.getColumnModel().getColumn(14).setMaxWidth(0);
    table.getColumnModel().getColumn(15).setMinWidth(0);
    table.getColumnModel().getColumn(15).setMaxWidth(0);
  }

  /**
   * Builds a string row with the same index layout as toRows, but keeps the completion time as the
   * raw server text. Only APIConst.TASK_TO_RPT_DISPLAY_NAME, not the task class name, triggers the
   * destination description.
   */
  public String[] getRowData(Completed detailRes) {
    // super.flds sets the array length, which must be at least 16 for the writes below.
    String rowStr[] = new String[super.flds];

    rowStr[2] = detailRes.getCompletedTime();

    rowStr[3] = detailRes.getIsSuccessful();

    rowStr[13] = detailRes.getEngineStatus();

    rowStr[5] = detailRes.getReport();
    rowStr[6] = detailRes.getReportNames();
    rowStr[4] = detailRes.getCatalog();
    rowStr[7] = detailRes.getParamFile();
    rowStr[15] = detailRes.getParamValues();
    rowStr[8] = detailRes.getResults();
    rowStr[9] = detailRes.getLaunchType();
    rowStr[0] = detailRes.getTaskID();
    rowStr[1] = detailRes.getTaskName();
    rowStr[10] = detailRes.getTaskType();

    rowStr[11] = detailRes.getSubmitter();
    rowStr[12] = detailRes.getErrorMessage();
    rowStr[14] = detailRes.getCompletedID();

    if (rowStr[10].equals(APIConst.TASK_TO_RPT_DISPLAY_NAME)) {
      String taskDesc = "";
      TaskSuccessInfo taskInfo = detailRes.getSuccessInfo();

      if (taskInfo.isBurstingTask()) { //bursting
        taskDesc = JCliResource.getMessage("CS_MSG_260");

      } else {
        if (taskInfo.hasToVersion()) {
          taskDesc = JCliResource.getMessage("CS_MSG_203");
        }
        if (taskInfo.hasToFile()) {
          if (taskDesc != "") {
            taskDesc += ", ";
          }
          taskDesc += JCliResource.getMessage("CS_MSG_204");
        }
        if (taskInfo.hasToMail()) {
          if (taskDesc != "") {
            taskDesc += ", ";
          }
          taskDesc += JCliResource.getMessage("CS_MSG_205");
        }
        if (taskInfo.hasToPrinter()) {
          if (taskDesc != "") {
            taskDesc += ", ";
          }
          taskDesc += JCliResource.getMessage("CS_MSG_206");
        }
        if (taskInfo.hasToFTP()) {
          if (taskDesc != "") {
            taskDesc += ", ";
          }
          taskDesc += JCliResource.getMessage("CS_MSG_251");
        }
      }
      rowStr[10] = taskDesc;

      // The success info is stored without the null check of toRows.
      successInfos.put(detailRes.getCompletedID(), taskInfo);

    }

    return rowStr;
  }

  public void freshGrid(String[][] rowData) {
  }

  //MouseListener
  public void mouseReleased(MouseEvent e) {

    // Reads selectedRow as set in mousePressed; when nothing is selected it is -1.
    selectedRowCount = completedTable.getSelectedRowCount();
    // Parameters follows the text of selectedRow. Delete is enabled for any selection. Detail is
    // enabled for exactly one selected row.
    selectedColumn = completedTable.getSelectedColumn();
    String _parameterValues = selectedRow < 0 ? "" : String.valueOf(completedTable.getValueAt(selectedRow, paramValuesColumn));

    if (selectedRowCount > 1) {
      btnDelete.setEnabled(true);
      btnDetail.setEnabled(false);
      if (!_parameterValues.trim().equals("") && _parameterValues != null) {
        btnParameters.setEnabled(true);
      } else {
        btnParameters.setEnabled(false);
      }
    } else if (selectedRowCount == 1) {
      btnDelete.setEnabled(true);
      btnDetail.setEnabled(true);
      if (!_parameterValues.trim().equals("") && _parameterValues != null) {
        btnParameters.setEnabled(true);
      } else {
        btnParameters.setEnabled(false);
      }
    } else {
      btnDelete.setEnabled(false);
      btnDetail.setEnabled(false);
      btnParameters.setEnabled(false);
    }

    // View column 10 holds the task-type text, and a bursting row, marked by the CS_MSG_260 text,
    // always has Detail disabled.
    if (selectedRow >= 0 && JCliResource.getMessage("CS_MSG_260").equals(completedTable.getValueAt(selectedRow, 10))) {
      btnDetail.setEnabled(false);
    }
  }

  /**
   * Records the selection at press time for mouseReleased and mouseClicked. getColumnName returns
   * the heading at each view position, so the index fields follow columns the user has dragged to
   * new positions.
   */
  public void mousePressed(MouseEvent e) {
    selectedRow = completedTable.getSelectedRow();

    for (int i = 0; i < super.va.length; i++) {
      if (completedTable.getColumnName(i) == "ID") {
        idColumn = i;
      }
      if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_2").trim())) {
        catalogColumn = i;
      }
      if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_1").trim())) {
        reportColumn = i;
      }
      if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_10").trim())) {
        statusColumn = i;
      }
      if (completedTable.getColumnName(i).trim().equals(JCliResource.getMessage("CS_MSG_3").trim())) {
        taskIdColumn = i;
      }
      if (completedTable.getColumnName(i).trim().equals("Parameters Values")) {
        paramValuesColumn = i;
      }
    }
  }

  /**
   * A left-button double-click on a row that is not bursting opens doDetail, using the row chosen
   * in mousePressed.
   */
  public void mouseClicked(MouseEvent e) {

    if (selectedRow >= 0 && !JCliResource.getMessage("CS_MSG_260").equals(completedTable.getValueAt(selectedRow, 10))) {
      if (e.getClickCount() == 2) {
        if ((e.getModifiers() & e.BUTTON1_MASK) != 0) {
          this.doDetail();
        }
      }
    }
  }
//end mouseListener

  //TableModel inner class
  class MyTableModel extends AbstractTableModel {
    /**
     * The order here must match the cell indexes written by toRows. The "ID" and "Parameters
     * Values" literals are the headings that doRefresh and mousePressed search for.
     */
    final String[] columnNames = {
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
    Object[][] rows;

    MyTableModel(Object[][] data) {
      if (data != null) {
        rows = data;
      } else {
        rows = null;
      }
    }

    public int getColumnCount() {
      return columnNames.length;
    }

    public int getRowCount() {
      return rows.length;
    }

    public Object getValueAt(int row, int col) {
      return rows[row][col];
    }

    public String getColumnName(int column) {
      return columnNames[column];
    }

    /**
     * Every column reports String, although the time column holds a Date.
     */
    public Class getColumnClass(int c) {
      return String.class;
    }

    public boolean isCellEditable(int row, int col) {
      return false;
    }

    /**
     * Writes into the array built by toRows; the model does not copy that array, so both refer to
     * the same cells.
     */
    public void setValueAt(Object value, int row, int col) {
      rows[row][col] = value;
    }

  }

}
