/*
 * Builds a fixed-position panel of three grouped radio buttons, each with its own number editor,
 * and copies their state to and from a Hashtable. setValues reads the three keys into the controls
 * and getValues writes the controls back. The one-argument forms of both use the keys without the
 * prefix. The constructor loads an empty table, so a new panel shows the defaults.
 */
package jet.cs.ui;

import guitools.ValidationRule;

import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jet.cs.CSUtil;

/**
 * When the versions a task publishes are deleted automatically: never, once they are older than a
 * number of days, or beyond a number of versions. "jrs.version_auto_delete" holds the choice (0, 1
 * or 2), "jrs.version_delete_days" and "jrs.version_max_versions" the numbers; in non-bursting mode
 * the keys carry the "jrs.nonbursting$" prefix.
 */
public class AutoDelete extends JPanel
{
    public JRadioButton rbNever = new JRadioButton("Never", true);
    public JRadioButton rbDays = new JRadioButton("Delete after", false);
    public JRadioButton rbVersions = new JRadioButton("Keep the last", false);
    /**
     * The rule accepts up to four digits and nothing else, so a sign, a decimal point or a fifth
     * digit such as in 12345 fails it.
     */
    private static final ValidationRule upToFourDigits = new ValidationRule()
    {
        public boolean isValid(String s)
        {
            return s.matches("\\d{0,4}");
        }
    };
    /**
     * Both editors share the single static rule instance.
     */
    public JValidationEditor veDays = new JValidationEditor(upToFourDigits);
    public JValidationEditor veVersions = new JValidationEditor(upToFourDigits);

    public AutoDelete()
    {
        // With no layout manager, each control sits at the bounds set below: the editors at x 155
        // beside their radios, and the unit labels at x 212.
        setLayout(null);
        // The group keeps at most one radio selected, which the choice code in getValues relies
        // on.
        ButtonGroup group = new ButtonGroup();
        group.add(rbNever);
        group.add(rbDays);
        group.add(rbVersions);
        rbNever.setBounds(0, 0, 150, 20);
        rbDays.setBounds(0, 28, 150, 20);
        veDays.setBounds(155, 28, 50, 20);
        rbVersions.setBounds(0, 56, 150, 20);
        veVersions.setBounds(155, 56, 50, 20);
        JLabel labDays = new JLabel("days");
        labDays.setBounds(212, 28, 80, 20);
        JLabel labVersions = new JLabel("versions");
        labVersions.setBounds(212, 56, 80, 20);
        add(rbNever);
        add(rbDays);
        add(veDays);
        add(labDays);
        add(rbVersions);
        add(veVersions);
        add(labVersions);
        // Every key is missing from an empty table, so this selects Never and fills in 30 and 10.
        setValues(new Hashtable());
    }

    public void getValues(Hashtable ht, boolean nonBursting)
    {
        // With a null table nothing is written.
        if (ht == null)
            return;
        String prefix = nonBursting ? "jrs.nonbursting$" : "";
        // Days is tested first and Versions second; with neither selected the value is 0.
        ht.put(prefix + "jrs.version_auto_delete", rbDays.isSelected() ? "1" : rbVersions.isSelected() ? "2" : "0");
        ht.put(prefix + "jrs.version_delete_days", veDays.getText());
        ht.put(prefix + "jrs.version_max_versions", veVersions.getText());
    }

    public void getValues(Hashtable ht)
    {
        getValues(ht, false);
    }

    /**
     * A missing choice means never; a missing number gives 30 days or 10 versions.
     */
    public void setValues(Hashtable ht, boolean nonBursting)
    {
        // A null table leaves the controls as they were.
        if (ht == null)
            return;
        String prefix = nonBursting ? "jrs.nonbursting$" : "";
        // Any value other than 1 or 2, such as 3, selects Never, the same as 0.
        int choice = CSUtil.parseInt((String) ht.get(prefix + "jrs.version_auto_delete"), 0);
        (choice == 1 ? rbDays : choice == 2 ? rbVersions : rbNever).setSelected(true);
        // The stored text goes through parseInt and back to a string, so the editor shows the
        // parsed number.
        veDays.setText(String.valueOf(CSUtil.parseInt((String) ht.get(prefix + "jrs.version_delete_days"), 30)));
        veVersions.setText(String.valueOf(CSUtil.parseInt((String) ht.get(prefix + "jrs.version_max_versions"), 10)));
    }

    public void setValues(Hashtable ht)
    {
        setValues(ht, false);
    }
}
