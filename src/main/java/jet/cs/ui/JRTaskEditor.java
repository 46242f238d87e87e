/*
 * Opens a JRTaskDlg to create or edit a task and returns the dialog's resulting properties,
 * handing rptList to each dialog.
 */
package jet.cs.ui;

import java.awt.Frame;
import java.util.Properties;

import jet.cs.CustomTaskEditor;
import jet.cs.ReportListIntf;

public class JRTaskEditor implements CustomTaskEditor {
	public ReportListIntf rptList = null;

	JRTaskDlg taskDlg = null;

	public Properties createByGui(Frame owner, String classname)
			throws Exception {
		Properties ht = new Properties();
		// A new task starts with only its class name.
		ht.put("jrs.task_class", classname);
		taskDlg = null;
		taskDlg = new JRTaskDlg(owner, ht, rptList);
		return taskDlg.toProperties();

	}

	public Properties modifyByGui(Frame owner, Properties ht) throws Exception {
		taskDlg = null;
		taskDlg = new JRTaskDlg(owner, ht, rptList);
		return taskDlg.toProperties();
	}
}
