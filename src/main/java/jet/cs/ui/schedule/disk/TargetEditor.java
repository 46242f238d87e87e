package jet.cs.ui.schedule.disk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.JCliResource;
import jet.cs.ReportListIntf;
import jet.cs.ui.JRButton;

/**
 * The target of a disk format that is not a result: a directory and a file name, written under
 * dirKey and fileKey (with the "jrs.nonbursting$" prefix when asked). On the server resource tree
 * (path type 0) the directory is chosen with "..."; on a server disk path (type 1) it is typed.
 */
public class TargetEditor extends JPanel
    implements ActionListener
{
  private JLabel dirLabel = new JLabel(JCliResource.getMessage("CS_MSG_81") +
                                       ":");
  JTextField dirField = new JTextField();
  JRButton findDir = new JRButton("...");
  private JLabel nameLabel = new JLabel(JCliResource.getMessage("CS_MSG_82") +
                                        ":");
  JTextField nameField = new JTextField();

  private ReportListIntf reportList = null;
  private String dirKey = null;
  private String fileKey = null;

  /**
   * Prepended to both keys when nonBursting is true: for a key k the entry is "jrs.nonbursting$" +
   * k.
   */
  private String nonBurstingPrefix = "jrs.nonbursting$";

  /* outputType names the format, e.g. "jrs.to_pdf"; the keys already follow from it. */
  public TargetEditor(ReportListIntf reportList, String outputType,
                      String dirKey, String fileKey)
  {
    this.reportList = reportList;
    this.dirKey = dirKey;
    this.fileKey = fileKey;

    setLayout(null);
    dirLabel.setBounds(0, 0, 80, 20);
    dirField.setBounds(80, 0, 210, 20);
    findDir.setBounds(295, 0, 30, 20);
    nameLabel.setBounds(0, 25, 80, 20);
    nameField.setBounds(80, 25, 210, 20);
    findDir.addActionListener(this);

    add(dirLabel);
    add(dirField);
    add(findDir);
    add(nameLabel);
    add(nameField);
    // Starts on the resource tree: the directory is read-only and "..." shows.
    setPathType(0, false);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Reached only from "...", which is visible only on path type 0.
    String value = reportList.findDir();
    // A null or blank choice keeps the current directory.
    if (value != null && value.trim().length() > 0) {
      dirField.setText(value);
    }
  }

  public void setEnabled(boolean f)
  {
    super.setEnabled(f);
    dirLabel.setEnabled(f);
    dirField.setEnabled(f);
    // On path type 1 the button stays hidden whatever its enabled state.
    findDir.setEnabled(f);
    nameLabel.setEnabled(f);
    nameField.setEnabled(f);
  }

  /* 0 - server resource tree: the directory is browsed; 1 - server disk path: it is typed */
  public void setPathType(int type, boolean nonBursting)
  {
    boolean typed = (type == 1);
    // setEditable rather than setEnabled: on type 0 the path still shows and is read, but only
    // "..." changes it.
    dirField.setEditable(typed);
    findDir.setVisible(!typed);
  }

  public void setValues(int pathType, Hashtable prop, boolean nonBursting)
  {
    setPathType(pathType, nonBursting);
    String prefix = nonBursting ? nonBurstingPrefix : "";
    // A missing key gives null, which clears its field.
    dirField.setText( (String) prop.get(prefix + dirKey));
    nameField.setText( (String) prop.get(prefix + fileKey));
  }

  public Properties getValues(boolean nonBursting)
  {
    String prefix = nonBursting ? nonBurstingPrefix : "";
    Properties prop = new Properties();
    // Both keys are always written, empty text included; isEditedOK is what rejects blanks.
    prop.setProperty(prefix + dirKey, dirField.getText());
    prop.setProperty(prefix + fileKey, nameField.getText());
    return prop;
  }

  /* Both the directory and the file name are given. */
  public boolean isEditedOK()
  {
    // Text of only spaces counts as empty here, though getValues stores the text untrimmed.
    return dirField.getText().trim().length() > 0 &&
        nameField.getText().trim().length() > 0;
  }
}
