package jet.cs.ui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.util.JHelp;

/**
 * The modal "Version Advanced" dialog of VersionPanel: the auto delete of the task's versions. It
 * starts with the values of the given properties, in the mode their "jrs.has_nonbursting_result"
 * says, as VersionPanel does; setNonBurst changes the mode, and in non-bursting mode the keys carry
 * the "jrs.nonbursting$" prefix.
 */
public class VersionAdvanPanel extends JDialog implements ActionListener
{
    private AutoDelete autoDelete = new AutoDelete();
    private JRButton okButton = new JRButton("OK");
    private JRButton cancelButton = new JRButton("Cancel");
    private JRButton helpButton = new JRButton("Help");

    private Hashtable values = null;
    private boolean nonBurst = false;
    private boolean ok = false;

    public VersionAdvanPanel(Frame owner, Properties properties, ReportListIntf reportList)
    {
        super(owner, "Version Advanced", true);
        getContentPane().setLayout(null);
        setSize(450, 230);
        setLocationRelativeTo(owner);

        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(10, 10, 420, 140);
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Auto Delete"));
        autoDelete.setBounds(10, 20, 390, 90);
        panel.add(autoDelete);

        okButton.setBounds(150, 170, 90, 25);
        cancelButton.setBounds(245, 170, 90, 25);
        helpButton.setBounds(340, 170, 90, 25);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        getContentPane().add(panel);
        getContentPane().add(okButton);
        getContentPane().add(cancelButton);
        getContentPane().add(helpButton);

        // Without properties the mode stays bursting.
        if (properties != null)
            nonBurst = CSUtil.getBoolean((String)properties.get("jrs.has_nonbursting_result"), false);
        // Called after the mode is known, so the keys are read with its prefix. Null leaves
        // AutoDelete's defaults.
        setValues(properties);
    }

    public void setNonBurst(boolean nonBurst)
    {
        // Nothing is reloaded; call setValues afterwards to read the keys of the new mode.
        this.nonBurst = nonBurst;
    }

    public void setValues(Hashtable ht)
    {
        // Kept so Cancel can bring the fields back to these values.
        values = ht;
        // A new set starts a new show, so isOK speaks only of what follows.
        ok = false;
        autoDelete.setValues(ht, nonBurst);
    }

    public void getValues(Hashtable ht)
    {
        // Writes the fields whether or not the dialog ended with OK; check isOK first.
        autoDelete.getValues(ht, nonBurst);
    }

    /**
     * True when the last show ended with OK.
     */
    public boolean isOK()
    {
        return ok;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == okButton)
        {
            ok = true;
            // dispose ends the modal show; the caller then reads isOK.
            dispose();
        }
        else if (source == cancelButton)
        {
            // The edits are dropped, so a later getValues gives the values set last.
            ok = false;
            autoDelete.setValues(values, nonBurst);
            dispose();
        }
        else if (source == helpButton)
            JHelp.helpLink(30012);
    }
}
