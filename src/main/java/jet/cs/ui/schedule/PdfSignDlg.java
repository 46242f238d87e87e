/*
 * Modal dialog that holds the PDF signing choices: the signing method read by index, the digital
 * ID file and its password, and the reason, location and contact text. The PDF option panels read
 * and set the public controls. OK only hides the dialog, so the values survive between openings.
 * The reason combo accepts a typed reason as well as a listed one.
 */
package jet.cs.ui.schedule;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jet.cs.ui.CSGuiUtil;
import jet.cs.ui.JRButton;

/**
 * Digital signature settings of a PDF result, opened from PdfPanel. Its controls are public fields
 * that the PDF option panels read and set; the method is stored by index.
 */
public class PdfSignDlg extends JDialog
{
    /**
     * Editable combo of signing reasons: the user picks a listed reason or types one of his own.
     */
    public static class ReasonComboBox extends JComboBox
    {
        public ReasonComboBox(String[] reasons)
        {
            super(reasons);
            setEditable(true);
        }

        /**
         * True when the reason shown was typed rather than chosen from the list.
         */
        public boolean isCursorSet()
        {
            // In an editable combo this is the text shown, whether typed or chosen.
            Object reason = getSelectedItem();
            for (int i = 0; i < getItemCount(); i++)
            {
                // Exact text match, so typing a listed reason word for word counts as chosen; a
                // typed reason not in the list lets the loop finish and return true.
                if (getItemAt(i).equals(reason))
                    return false;
            }
            // An empty selection gives false.
            return reason != null;
        }
    }

    public JComboBox      cbbMethod = new JComboBox();
    public JTextField     tfDigitalID = new JTextField();
    /**
     * Built as a password field so the input is masked, while the declared type lets callers read
     * it with getText.
     */
    public JTextField     tfUserPassword = new JPasswordField();
    public ReasonComboBox cbbReason = new ReasonComboBox(new String[] {
            "I am the author of this document",
            "I have reviewed this document",
            "I am approving this document",
            "I attest to the accuracy and integrity of this document"});
    public JTextField     tfLocation = new JTextField();
    public JTextField     tfContact = new JTextField();

    private JRButton btnOK = new JRButton("OK");

    public PdfSignDlg(Frame owner)
    {
        super(owner, "PDF Digital Signature", true);
        getContentPane().setLayout(null);
        setSize(420, 270);
        setResizable(false);

        CSGuiUtil.loadToComboBox(new String[] {"Self-signed certificate", "Windows certificate", "VeriSign certificate"}, cbbMethod);

        place(new JLabel("Signing method:"), 10, 10);
        place(cbbMethod, 160, 10);
        place(new JLabel("Digital ID file:"), 10, 40);
        place(tfDigitalID, 160, 40);
        place(new JLabel("Digital ID password:"), 10, 70);
        place(tfUserPassword, 160, 70);
        place(new JLabel("Reason:"), 10, 100);
        place(cbbReason, 160, 100);
        place(new JLabel("Location:"), 10, 130);
        place(tfLocation, 160, 130);
        place(new JLabel("Contact information:"), 10, 160);
        place(tfContact, 160, 160);
        // Placed by hand because place would give it the 240-pixel field width.
        btnOK.setBounds(160, 200, 80, 25);
        getContentPane().add(btnOK);

        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        getRootPane().setDefaultButton(btnOK);
    }

    private void place(Component c, int x, int y)
    {
        // Labels start at x 10 and get 150 pixels; fields start at 160 and get 240, ending at 400
        // inside the 420-pixel dialog.
        c.setBounds(x, y, x == 10 ? 150 : 240, 22);
        getContentPane().add(c);
    }
}
