/*
 * Modal dialog that holds the PDF encryption choices between openings: the PDF option panels read
 * and set its public controls, and OK only hides it, so the values stay for the next read.
 * Controls sit at fixed pixel positions through place on a null layout. itemStateChanged keeps the
 * enablement in step with the compatibility combo and the permission password box, and the
 * constructor calls it once with null so the initial state is right before any event arrives.
 */
package jet.cs.ui.schedule;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import jet.cs.ui.CSGuiUtil;
import jet.cs.ui.JRButton;

/**
 * Encryption settings of a PDF result, opened from PdfPanel. Its controls are public fields that the
 * PDF option panels read and set; the combos are stored by index.
 */
public class PdfEncryptDlg extends JDialog implements ItemListener
{
    /**
     * Read by index: 0 is 40-bit, 1 is 128-bit.
     */
    public JComboBox      cbbCompatibility = new JComboBox();
    public JCheckBox      cbEnableAccess = new JCheckBox("Enable text access for screen readers");
    /**
     * Password needed to open the PDF; checkSetting in PdfPanel rejects encryption when it is
     * empty.
     */
    public JPasswordField pfPassword = new JPasswordField();
    public JCheckBox      cbUsePassword = new JCheckBox("Restrict printing and editing with a password");
    /**
     * Asked for only while cbUsePassword is ticked, and then it must also be non-empty for the
     * settings to pass.
     */
    public JPasswordField pfPermPasswd = new JPasswordField();
    /**
     * Index 0 is none, 1 low resolution, 2 fully allowed.
     */
    public JComboBox      cbbPrintAllowed = new JComboBox();
    /**
     * Indexes 0 to 4 follow the order loaded below, from none up to any change except extracting
     * pages.
     */
    public JComboBox      cbbChangAllowed = new JComboBox();
    public JCheckBox      cbEnableCopying = new JCheckBox("Enable copying of text and images");

    private JLabel labPermPasswd = new JLabel("Permissions password:");
    private JLabel labPrint = new JLabel("Printing allowed:");
    private JLabel labChange = new JLabel("Changes allowed:");
    private JRButton btnOK = new JRButton("OK");

    public PdfEncryptDlg(Frame owner)
    {
        // Modal, so setVisible(true) from the panel blocks until OK hides the dialog.
        super(owner, "PDF Encryption", true);
        getContentPane().setLayout(null);
        setSize(420, 330);
        setResizable(false);

        // Index 1 is the only level that can also enable screen reader access.
        CSGuiUtil.loadToComboBox(new String[] {"40-bit (Acrobat 3 and later)", "128-bit (Acrobat 5 and later)"}, cbbCompatibility);
        CSGuiUtil.loadToComboBox(new String[] {"None", "Low resolution", "Fully allowed"}, cbbPrintAllowed);
        CSGuiUtil.loadToComboBox(new String[] {"None", "Inserting, deleting and rotating pages",
                "Filling in form fields and signing", "Commenting, filling in forms and signing",
                "Any except extracting pages"}, cbbChangAllowed);

        place(new JLabel("Compatibility:"), 10, 10, 130);
        place(cbbCompatibility, 140, 10, 260);
        place(cbEnableAccess, 10, 40, 390);
        place(new JLabel("Document open password:"), 10, 70, 190);
        place(pfPassword, 200, 70, 200);
        place(cbUsePassword, 10, 110, 390);
        place(labPermPasswd, 30, 140, 170);
        place(pfPermPasswd, 200, 140, 200);
        place(labPrint, 30, 170, 170);
        place(cbbPrintAllowed, 200, 170, 200);
        place(labChange, 30, 200, 170);
        place(cbbChangAllowed, 200, 200, 200);
        place(cbEnableCopying, 30, 230, 370);
        place(btnOK, 160, 265, 80);

        cbbCompatibility.addItemListener(this);
        cbUsePassword.addItemListener(this);
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Hides rather than disposes, so the public controls keep their values.
                setVisible(false);
            }
        });
        getRootPane().setDefaultButton(btnOK);
        itemStateChanged(null);
    }

    private void place(java.awt.Component c, int x, int y, int width)
    {
        // Every control gets the same 22-pixel height; only position and width vary.
        c.setBounds(x, y, width, 22);
        getContentPane().add(c);
    }

    /**
     * Keeps the screen reader box with compatibility index 1 and the permission controls with the
     * permission password box, whether the user or a panel's setValues changed them.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // The event is not read, so a null call works; the state is derived from the current
        // selections. For example, compatibility index 0 disables the screen reader box but leaves
        // its tick as it was.
        cbEnableAccess.setEnabled(cbbCompatibility.getSelectedIndex() == 1);
        boolean permission = cbUsePassword.isSelected();
        labPermPasswd.setEnabled(permission);
        pfPermPasswd.setEnabled(permission);
        labPrint.setEnabled(permission);
        cbbPrintAllowed.setEnabled(permission);
        labChange.setEnabled(permission);
        cbbChangAllowed.setEnabled(permission);
        cbEnableCopying.setEnabled(permission);
    }
}
