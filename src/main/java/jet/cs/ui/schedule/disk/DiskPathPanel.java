/*
 * Builds the target-location part of an export settings panel for one output type. A combo picks
 * the path type: index 0 for the server resource tree, index 1 for the server disk path. For the
 * "jrs.to_rsd" and "jrs.to_rst" types the panel shows its own directory and name fields. For every
 * other type it delegates to a TargetEditor built with a directory key and file key chosen from
 * the output type. The nonBursting flag passed to setValues and getValues is kept in a field so
 * later combo changes forward the same mode to the TargetEditor.
 */
package jet.cs.ui.schedule.disk;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.JCliResource;
import jet.cs.ReportListIntf;
import jet.cs.ui.JRButton;

/**
 * 磁盘路径面板
 */
public class DiskPathPanel extends JPanel
    implements ActionListener
{

  private JLabel typeLabel = new JLabel("Type");
  private JComboBox typeCombo = new JComboBox();
  private JLabel dirLabel = new JLabel(JCliResource.getMessage("CS_MSG_81") +
                                       ":");
  private JTextField dirField = new JTextField();
  private JRButton findDir = new JRButton("...");
  private JLabel nameLabel = new JLabel(JCliResource.getMessage("CS_MSG_82") +
                                        ":");
  private JTextField nameField = new JTextField();
  /**
   * Stays null in resource-tree mode, so every use of it is guarded by the useResourceTree check.
   */
  private TargetEditor targetEditor = null;

  private boolean useResourceTree = false; //是否用资源树，否则用磁盘路径
  /**
   * Remembers the mode from the last setValues or getValues call. onTypeChanged passes it to the
   * TargetEditor when the user changes the combo.
   */
  private boolean nonBursting = false;

  private ReportListIntf reportList = null;
  private String outputType = null;
  /**
   * Both keys stay null when outputType matches none of the types handled in init.
   */
  private String dirKey = null;
  private String fileKey = null;

  // 非分发ID前缀标识
  private String nonBurstingPrefix = "jrs.nonbursting$";

  /**
   * outputType must be non-null, because equals is called on it directly.
   */
  public DiskPathPanel(ReportListIntf reportList, String outputType)
  {
    this.reportList = reportList;
    this.outputType = outputType;
    /* 报表集使用目录与名称输入框，而不是 TargetEditor */
    if (outputType.equals("jrs.to_rsd") ||
        outputType.equals("jrs.to_rst"))
      useResourceTree = true;
    init();
  }

  private void init()
  {
    setLayout(null);

    // The insert positions 0 and 1 are the values getPathType returns and selectType expects.
    typeCombo.insertItemAt("Publish to server resource tree", 0);
    typeCombo.insertItemAt("Publish to server disk path", 1);
    // This runs before the listener is attached below, so the initial selection does not call
    // onTypeChanged while targetEditor is still null.
    typeCombo.setSelectedIndex(0);
    typeLabel.setBounds(0, 0, 50, 20);
    typeCombo.setBounds(50, 0, 200, 20);
    add(typeLabel);
    add(typeCombo);

    if (outputType.equals("jrs.to_html")) {
      dirKey = "jrs.html_dir";
      fileKey = "jrs.html";
    }
    else if (outputType.equals("jrs.to_pdf")) {
      dirKey = "jrs.pdf_dir";
      fileKey = "jrs.pdf";
    }
    else if (outputType.equals("jrs.to_text")) {
      dirKey = "jrs.text_dir";
      fileKey = "jrs.text";
    }
    else if (outputType.equals("jrs.to_excel")) {
      dirKey = "jrs.excel_dir";
      fileKey = "jrs.excel";
    }
    else if (outputType.equals("jrs.to_ps")) {
      dirKey = "jrs.ps_dir";
      fileKey = "jrs.ps";
    }
    else if (outputType.equals("jrs.to_rtf")) {
      dirKey = "jrs.rtf_dir";
      fileKey = "jrs.rtf";
    }
    else if (outputType.equals("jrs.to_xml")) {
      dirKey = "jrs.xml_dir";
      fileKey = "jrs.xml";
    }
    else if (outputType.equals("jrs.to_rsd")) {
      dirKey = "jrs.rsd_dir";
      fileKey = "jrs.rsd";
    }
    else if (outputType.equals("jrs.to_rst")) {
      dirKey = "jrs.rst_dir";
      fileKey = "jrs.rst";
    }
    typeCombo.addActionListener(this);

    if (useResourceTree) {
      dirLabel.setBounds(0, 25, 50, 20);
      dirField.setBounds(50, 25, 200, 20);
      // In the default type 0, the directory comes only from the browse button, so the field
      // starts read-only.
      dirField.setEditable(false);
      findDir.setBounds(255, 25, 30, 20);
      nameLabel.setBounds(0, 50, 50, 20);
      nameField.setBounds(50, 50, 150, 20);

      findDir.addActionListener(this);

      add(dirLabel);
      add(dirField);
      add(findDir);
      add(nameLabel);
      add(nameField);
    }
    else {
      // Each type other than rsd and rst goes through here, and the TargetEditor gets the keys
      // chosen above.
      targetEditor = new TargetEditor(reportList, outputType, dirKey, fileKey);

      // The editor spans y=25 to 145, which fits inside the 150-pixel height reported by
      // getPathBounds.
      targetEditor.setBounds(0, 25, 330, 120);
      add(targetEditor);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    Object obj = e.getSource();
    if (obj == typeCombo) {
      onTypeChanged();
    }
    else if (obj == findDir) {
      browseDir();
    }
  }

  private void onTypeChanged()
  {
    if (useResourceTree) {
      // Index 1 (disk path) lets the user type the directory and hides the browse button. Index 0
      // makes the field read-only and shows the button.
      boolean typed = typeCombo.getSelectedIndex() == 1;

      dirField.setEditable(typed);
      findDir.setVisible(!typed);
    }
    else {
      targetEditor.setPathType(getPathType(), nonBursting);
    }
  }

  private void browseDir()
  {
    /* 选择目录 */
    String value = reportList.findDir();
    // A null or blank result from findDir, for example "  ", keeps the text already in the field.
    if (value != null && value.trim().length() > 0) {
      dirField.setText(value);
    }
  }

  /* 选择路径类型，0 - 服务器资源树路径，1 - 服务器磁盘路径 */
  private void selectType(int type, boolean nonBursting)
  {
    // Changing the selection can fire this panel's own listener. setValues sets nonBursting before
    // calling here, so any onTypeChanged triggered this way uses the new mode.
    typeCombo.setSelectedIndex(type);

    // JComboBox accepts -1 (no selection). The range check makes -1 leave the directory field and
    // button unchanged.
    if ( (type == 0 || type == 1) && useResourceTree) {
      boolean typed = (type == 1);

      dirField.setEditable(typed);
      findDir.setVisible(!typed);
    }

    if (!useResourceTree) {
      targetEditor.setPathType(type, nonBursting);
    }
  }

  public void setValues(int pathType, Hashtable prop,
                        boolean nonBursting)
  {
    // Stored before selectType so that onTypeChanged and later combo events forward this mode.
    this.nonBursting = nonBursting;

    selectType(pathType, nonBursting);

    // The rsd/rst keys are read with the prefix when nonBursting is true, as getValues writes them.
    String prefix = nonBursting ? nonBurstingPrefix : "";
    if (outputType.equals("jrs.to_rsd")) {
      dirField.setText( (String) prop.get(prefix + "jrs.rsd_dir"));
      nameField.setText( (String) prop.get(prefix + "jrs.rsd"));
    }
    else if (outputType.equals("jrs.to_rst")) {
      dirField.setText( (String) prop.get(prefix + "jrs.rst_dir"));
      nameField.setText( (String) prop.get(prefix + "jrs.rst"));
    }
    else {
      // For every other type, the TargetEditor reads its own keys, with the path type and mode
      // passed through.
      targetEditor.setValues(pathType, prop, nonBursting);
    }
  }

  public int getPathType()
  {
    return typeCombo.getSelectedIndex();
  }

  public Properties getValues(boolean nonBursting)
  {
    this.nonBursting = nonBursting;
    if (useResourceTree) {
      // A fresh Properties is built on each call and holds just the directory and file entries
      // under dirKey and fileKey.
      Properties prop = new Properties();

      if (nonBursting) {
        prop.setProperty(nonBurstingPrefix + dirKey, dirField.getText());
        prop.setProperty(nonBurstingPrefix + fileKey, nameField.getText());
      }
      else {
        prop.setProperty(dirKey, dirField.getText());
        prop.setProperty(fileKey, nameField.getText());
      }

      return prop;
    }
    else {
      return targetEditor.getValues(nonBursting);
    }
  }

  public void setEnabled(boolean f)
  {
    // The directory and name components are toggled even in TargetEditor mode, where they were
    // never added to the panel.
    if (!useResourceTree) targetEditor.setEnabled(f);
    typeLabel.setEnabled(f);
    typeCombo.setEnabled(f);
    dirLabel.setEnabled(f);
    dirField.setEnabled(f);
    findDir.setEnabled(f);
    nameLabel.setEnabled(f);
    nameField.setEnabled(f);
  }

  public boolean isDiskNameValid()
  {
    String s = nameField.getText();
    // Text that is empty after trimming counts as invalid.
    return (s != null && s.trim().length() > 0) ? true : false;
  }

  public boolean isDiskPathValid()
  {
    String s = dirField.getText();
    return (s != null && s.trim().length() > 0) ? true : false;
  }

  public boolean hasEdited() {
    if (useResourceTree) {
      String dirStr = dirField.getText();
      String nameStr = nameField.getText();
      // In resource-tree mode, the panel counts as edited only when both the directory and the
      // name are non-blank.
      if (null != dirStr && dirStr.trim().length() > 0 && null != nameStr && nameStr.trim().length() > 0)
        return true;

      return false;
    } else {
      return targetEditor.isEditedOK();
    }
  }

  public Rectangle getPathBounds() {
    // The heights 80 and 150 match the layouts built in init. getFormatBounds starts at the same
    // y, so the format panel sits directly below.
    if (useResourceTree)
      return new Rectangle(0, 0, 330, 80);
    else
      return new Rectangle(0, 0, 330, 150);
  }

  public Rectangle getFormatBounds() {
    if (useResourceTree)
      return new Rectangle(0, 80, 390, 350);
    else
      return new Rectangle(0, 150, 390, 350);
  }
}
