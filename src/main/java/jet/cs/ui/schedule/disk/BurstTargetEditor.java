/*
 * Panel that edits one value, the file name pattern of a bursting disk format, and moves it to and
 * from a Hashtable under the key given at construction.
 */
package jet.cs.ui.schedule.disk;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.JCliResource;

/**
 * The target of one bursting disk format: the file name pattern, written under its key (for
 * example "jrs.pdf").
 */
public class BurstTargetEditor extends JPanel
{
  private JLabel nameLabel = new JLabel(JCliResource.getMessage("CS_MSG_82") +
                                        ":");
  JTextField nameField = new JTextField();
  private String key = null;

  public BurstTargetEditor(String key)
  {
    this.key = key;
    setLayout(null);
    nameLabel.setBounds(0, 5, 80, 20);
    nameField.setBounds(80, 5, 250, 20);
    add(nameLabel);
    add(nameField);
  }

  public Hashtable getValues()
  {
    Hashtable table = new Hashtable();
    // Hashtable rejects null keys and values, so key must be non-null.
    table.put(key, nameField.getText());
    return table;
  }

  public void setValues(Hashtable table)
  {
    // A missing key yields null, which setText treats as clearing the field.
    nameField.setText( (String) table.get(key));
  }

  public void setEnabled(boolean f)
  {
    super.setEnabled(f);
    nameLabel.setEnabled(f);
    nameField.setEnabled(f);
  }
}
