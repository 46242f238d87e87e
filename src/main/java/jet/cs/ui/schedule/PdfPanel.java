package jet.cs.ui.schedule;

import guitools.ValidationRule;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jet.JCliResource;
import jet.cs.CSUtil;
import jet.cs.ui.JRButton;
import jet.cs.ui.JValidationEditor;

/**
 * PDF options subpanel with absolute positioning. Its controls are public fields; the encryption and
 * signing settings live in two dialogs owned by the frame.
 */
public class PdfPanel extends JPanel implements ActionListener, ItemListener
{
    private JLabel       labPrintMode = new JLabel("Print Mode:");
    private JRadioButton rbNormalModPdf = new JRadioButton("Normal", true);
    public JRadioButton  rbSimPntModPdf = new JRadioButton("Simple", false);

    public JCheckBox     chkNoMargin = new JCheckBox(JCliResource.getMessage("CS_MSG_130"), false);
    public JCheckBox     chkToc = new JCheckBox("Table of Contents", false);
    public JCheckBox     chkDrilldown = new JCheckBox(JCliResource.getMessage("CS_MSG_128"), false);

    public JCheckBox     chkCompressImage = new JCheckBox("Compress Images", false);
    /** Compression rate in percent: whole numbers 0 to 100 only, in step with barRate. */
    public JValidationEditor veCompressImage = new JValidationEditor(new ValidationRule()
    {
        public boolean isValid(String s)
        {
            // One to three digits and at most 100: "", "-5", "101" and "1000" fail, while "007"
            // passes as 7.
            return s.matches("\\d{1,3}") && Integer.parseInt(s) <= 100;
        }
    });
    public JLabel        labPercent = new JLabel("%");
    /**
     * Range 0 to 100 matches the editor's rule, and the start value 20 matches the editor's first
     * text.
     */
    public JSlider       barRate = new JSlider(0, 100, 20);

    public JCheckBox     chkEncrypt = new JCheckBox("Encrypt", false);
    public JCheckBox     chkSign = new JCheckBox("Sign", false);
    private JRButton     btnEncrypt = new JRButton("Settings...");
    private JRButton     btnSign = new JRButton("Settings...");

    public PdfEncryptDlg encryptDlg;
    public PdfSignDlg    signDlg;

    /** True where table of contents and signing are not offered. */
    private boolean noTocAndSign = false;

    public PdfPanel(Frame owner)
    {
        this(owner, false);
    }

    /**
     * With noTocAndSign the table of contents and sign boxes stay disabled.
     */
    public PdfPanel(Frame owner, boolean noTocAndSign)
    {
        this.noTocAndSign = noTocAndSign;
        // Each panel has its own pair of dialogs, owned by the frame so they are modal over it.
        encryptDlg = new PdfEncryptDlg(owner);
        signDlg = new PdfSignDlg(owner);
        layoutComponents();
    }

    private void layoutComponents()
    {
        setLayout(null);
        labPrintMode.setBounds(0, 0, 90, 20);
        rbNormalModPdf.setBounds(90, 0, 80, 20);
        rbSimPntModPdf.setBounds(170, 0, 80, 20);
        // Two opposite radios rather than a group, so that setSelected(false) on either also works.
        TextPanel.pairOpposite(rbNormalModPdf, rbSimPntModPdf);

        chkNoMargin.setBounds(0, 30, 110, 20);
        chkDrilldown.setBounds(110, 30, 110, 20);
        chkToc.setBounds(0, 60, 200, 20);

        chkCompressImage.setBounds(0, 90, 155, 20);
        veCompressImage.setBounds(155, 90, 40, 20);
        labPercent.setBounds(197, 90, 18, 20);
        barRate.setBounds(215, 90, 125, 20);
        veCompressImage.setText("20");

        chkEncrypt.setBounds(0, 120, 100, 20);
        btnEncrypt.setBounds(110, 120, 110, 20);
        chkSign.setBounds(0, 150, 100, 20);
        btnSign.setBounds(110, 150, 110, 20);

        add(labPrintMode);
        add(rbNormalModPdf);
        add(rbSimPntModPdf);
        add(chkNoMargin);
        add(chkToc);
        add(chkDrilldown);
        add(chkCompressImage);
        add(veCompressImage);
        add(labPercent);
        add(barRate);
        add(chkEncrypt);
        add(btnEncrypt);
        add(chkSign);
        add(btnSign);

        chkCompressImage.addItemListener(this);
        chkEncrypt.addItemListener(this);
        chkSign.addItemListener(this);
        btnEncrypt.addActionListener(this);
        btnSign.addActionListener(this);
        barRate.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                // Only a new number is written, so typing in the editor does not write it back.
                if (CSUtil.parseInt(veCompressImage.getText(), -1) != barRate.getValue())
                    veCompressImage.setText(String.valueOf(barRate.getValue()));
            }
        });
        veCompressImage.getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
            public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
            public void changedUpdate(DocumentEvent e)
            {
                int rate = CSUtil.parseInt(veCompressImage.getText(), -1);
                // setText fires a removal with empty text before the insertion; that parses to -1
                // and is skipped. Text such as "150" also leaves the slider where it was.
                if (rate >= 0 && rate <= 100)
                    barRate.setValue(rate);
            }
        });
        // Sets the dependent controls once to match the unticked boxes.
        setEnabled(true);
    }

    /**
     * Dependent controls are enabled only when the panel is enabled and their check box is ticked;
     * table of contents and signing also stay off where they are not offered.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        labPrintMode.setEnabled(enabled);
        rbNormalModPdf.setEnabled(enabled);
        rbSimPntModPdf.setEnabled(enabled);
        chkNoMargin.setEnabled(enabled);
        chkToc.setEnabled(enabled && !noTocAndSign);
        chkDrilldown.setEnabled(enabled);
        chkCompressImage.setEnabled(enabled);
        chkEncrypt.setEnabled(enabled);
        chkSign.setEnabled(enabled && !noTocAndSign);
        // Must run after the check boxes are set, since the dependent controls read the boxes'
        // enabled state.
        itemStateChanged(null);
    }

    /**
     * Keeps the compression controls and the settings buttons with their check boxes, also when a
     * panel's setValues ticks them.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // isEnabled is tested as well, so a ticked box on a disabled panel still leaves its
        // controls off.
        boolean compress = chkCompressImage.isEnabled() && chkCompressImage.isSelected();
        veCompressImage.setEnabled(compress);
        labPercent.setEnabled(compress);
        barRate.setEnabled(compress);
        btnEncrypt.setEnabled(chkEncrypt.isEnabled() && chkEncrypt.isSelected());
        // Where signing is not offered chkSign stays disabled, so its button stays off even if a
        // stored setting ticks it.
        btnSign.setEnabled(chkSign.isEnabled() && chkSign.isSelected());
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == btnEncrypt)
            openDialog(encryptDlg);
        else if (e.getSource() == btnSign)
            openDialog(signDlg);
    }

    private void openDialog(JDialog dlg)
    {
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Whether the settings of the options that are on are complete: encryption needs the open
     * password, and the permissions password when printing and editing are restricted; signing
     * needs the digital ID file and its password.
     */
    public boolean checkSetting()
    {
        // Settings of an unticked option are not checked, whatever the dialog holds.
        if (chkEncrypt.isSelected())
        {
            // Passwords are not trimmed, so one of spaces passes; only the digital ID file name is
            // trimmed.
            if (encryptDlg.pfPassword.getPassword().length == 0)
                return false;
            if (encryptDlg.cbUsePassword.isSelected() && encryptDlg.pfPermPasswd.getPassword().length == 0)
                return false;
        }
        if (chkSign.isSelected())
        {
            if (signDlg.tfDigitalID.getText().trim().length() == 0 || signDlg.tfUserPassword.getText().length() == 0)
                return false;
        }
        return true;
    }
}
