/*
 * Builds a fixed-position panel for the mail settings of a burst task (sender, subject, comment,
 * compression and SMTP logon fields) and turns them into properties. init fills the fields from
 * the first JRMail in the given vector and takes its sending formats; the Format button edits
 * those formats in a BurstMailFormatsDlg and records whether mail sending was selected.
 * toHashtable replaces the mails vector with one new JRMail built from the fields, writes
 * non-blank values under jrs.* keys, merges the format entries and passes everything to
 * JRMail.toProperties.
 */
package jet.cs.ui;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import jet.cs.JRMail;

public class BurstTaskMailPanel extends JPanel implements ActionListener {
    JPanel contentPanel = new JPanel();

    JLabel fromLabel = new JLabel();
    JLabel subjectLabel = new JLabel();

    JTextField fromField = new JTextField();
    JTextField subjectField = new JTextField();

    JPanel commentPanel = new JPanel();
    TitledBorder commentBorder;
    JTextArea commentArea = new JTextArea();

    JRButton formatButton = new JRButton();

    JCheckBox compressCheck = new JCheckBox();

    JLabel smtpLabel = new JLabel();
    JLabel accountLabel = new JLabel();

    JTextField accountField = new JTextField();

    JLabel passwordLabel = new JLabel();

    JTextField passwordField = new JTextField();

    JLabel addressLabel = new JLabel();

    JTextField addressField = new JTextField();

    BurstMailFormatsDlg formatsDlg;
    
	boolean ok = false;
	
	// true: "jrs.to_mail" is set in the generated properties
	boolean sendToMail = false;

    private Frame owner = null;

    /**
     * Only element 0 is read; toHashtable replaces the contents with a single new mail.
     */
    Vector mails = null;

    /**
     * Format settings from the first mail or from the formats dialog; setTo also writes the mail
     * field values into it, and toHashtable copies all its entries into the output.
     */
    Hashtable formats = null;
    private boolean noTocAndSign = false;

    public BurstTaskMailPanel() {
    }

    public BurstTaskMailPanel(Frame owner, Vector mails, boolean noTocAndSign) {
        this();
        this.owner = owner;
        // owner and noTocAndSign must be set before init, which builds the formats dialog
        // from them.
        this.noTocAndSign = noTocAndSign;
        this.init(mails);
    }

    /**
     * Order matters: the fields must exist before initFromMail, setTo must follow it so it reads
     * the loaded values, and the formats dialog is built after formats is taken from the mail so
     * its initial selection sets sendToMail.
     */
    public void init(Vector mails) {
        this.mails = mails;
        this.buildLayout();
        if (mails != null && mails.size() > 0) {
            JRMail mail = (JRMail) mails.elementAt(0);
            this.initFromMail(mail);
            this.setTo(mail);
        }
        // This dialog is created but not shown, only to read its initial selection; the Format
        // button builds a new one each time.
        formatsDlg = new BurstMailFormatsDlg(owner, formats, null, noTocAndSign);
        if(formatsDlg.isSelected())
        	sendToMail = true;
        else
        	sendToMail = false;
    }

    // Component initialization
    private void buildLayout() {
        // Absolute layout: every component is placed by pixel bounds, and SMTP_top shifts each row
        // below the From line down by 25.
        this.setBounds(100, 0, 425, 470);
        this.setLocale(Locale.getDefault());
        this.setLayout(null);
        commentBorder = new TitledBorder("Comment");
        contentPanel.setLayout(null);
        fromLabel.setText("From:");
        fromLabel.setBounds(new Rectangle(17,  23, 50, 15));
        int SMTP_top = 25;
        subjectLabel.setVerifyInputWhenFocusTarget(true);
        subjectLabel.setText("Subject:");
        subjectLabel.setBounds(new Rectangle(17, 23 + SMTP_top, 50, 15));
        fromField.setText("");
        fromField.setBounds(new Rectangle(71, 19, 340, 20));
        subjectField.setText("");
        subjectField.setBounds(new Rectangle(71,19+SMTP_top, 340, 20));
        commentPanel.setBorder(commentBorder);
        commentPanel.setToolTipText("");
        commentPanel.setBounds(new Rectangle(15, 44 + SMTP_top, 398, 143));
        commentPanel.setLayout(null);
        commentArea.setBounds(new Rectangle(0, 0, 350, 100));
        commentArea.setLineWrap(true);
        JScrollPane commentScroll = new JScrollPane(commentArea);
        // Only the final setBounds decides the scroll pane's position and size, overriding the
        // setLocation and setSize before it.
        commentScroll.setLocation(22, 24);
        commentScroll.setSize(370, 155);
        commentScroll.setBounds(new Rectangle(10, 17, 376, 116));
        
        smtpLabel.setText("SMTP Logon Information");
        smtpLabel.setBounds(new Rectangle(20, 214 + SMTP_top, 200, 20));
        accountLabel.setText("Account Name : ");
        accountLabel.setBounds(new Rectangle(34, 239 + SMTP_top, 200, 20));

        accountField.setBounds(new Rectangle(130, 239 + SMTP_top, 200,  20));
        passwordLabel.setText("Password : ");
        passwordLabel.setBounds(new Rectangle(34, 264 + SMTP_top, 200, 20));

        passwordField.setBounds(new Rectangle(130, 264 + SMTP_top, 200,  20));
        addressLabel.setText("E-mail Address : ");
        addressLabel.setBounds(new Rectangle(34, 289 + SMTP_top, 200, 20));

        addressField.setBounds(new Rectangle(130,  289 + SMTP_top, 200, 20));
        formatButton.setBounds(new Rectangle(20, 235 + SMTP_top + 100, 80, 20));
        formatButton.setText("Format");
        formatButton.addActionListener(this);
        compressCheck.setText("Compress Attachment as Java Archive");
        compressCheck.setBounds(new Rectangle(14, 194 + SMTP_top, 240, 23));
        contentPanel.setBounds(new Rectangle(0, 0, 420, 440));
        this.add(contentPanel, null);
        contentPanel.add(subjectLabel, null);
        contentPanel.add(fromLabel, null);
        contentPanel.add(fromField, null);
        contentPanel.add(subjectField, null);
        contentPanel.add(commentPanel, null);
        commentPanel.add(commentScroll);
        contentPanel.add(compressCheck, null);
        contentPanel.add(formatButton, null);
        contentPanel.add(smtpLabel);
        contentPanel.add(accountLabel);
        contentPanel.add(accountField);
        contentPanel.add(passwordLabel);
        contentPanel.add(passwordField);
        contentPanel.add(addressLabel);
        contentPanel.add(addressField);
        // The SMTP logon labels and fields start disabled, yet toHashtable still reads their text.
        setSmtpEnabled(false);
    }

    /**
     * A null subject, comment or sender leaves the matching field unchanged; a non-null mail
     * always supplies the compress flag and the formats table.
     */
    public void initFromMail(JRMail mail) {
        if (mail != null) {
            String subject = mail.subject;
            if (subject != null)
                subjectField.setText(subject);
            String comments = mail.comments;
            if (comments != null)
                commentArea.setText(comments);
            if (mail instanceof JRMail) {
                compressCheck.setSelected(mail.compress);
                formats = mail.sendingFormat;
            } else {
                compressCheck.setVisible(false);
            }
            String from = mail.from;
            if (from != null)
                fromField.setText(from);
        }
    }

    /**
     * Only a confirmed dialog changes state: formats is replaced by the dialog's table and
     * sendToMail follows its selection, while cancelling keeps both.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == formatButton) {
            BurstMailFormatsDlg fmtDialog = new BurstMailFormatsDlg(owner, formats, null, noTocAndSign);
            fmtDialog.show();
            if (fmtDialog.isOK()) {
                formats = fmtDialog.toHashtable(formats);
                if(fmtDialog.isSelected())
                	sendToMail = true;
                else
                	sendToMail = false;
            }
        }
    }

    public boolean isOK() {
        return ok;
    }

    /**
     * A null hash becomes a new Properties; a non-null hash must be a Properties because it is
     * cast for JRMail.toProperties. Sender, subject and comment are written only when not blank,
     * compress always as "true" or "false", and SMTP values only when non-empty.
     */
    public Hashtable toHashtable(Hashtable hash) {
        JRMail mail = new JRMail();
        // setTo also copies the field values into formats before they are merged below.
        this.setTo(mail);
        if (mails == null) {
            mails = new Vector();
        }
        mails.removeAllElements();
        mails.addElement(mail);
        if (hash == null)
            hash = new Properties();
        String to = null;
        if (to != null && to.trim().length() > 0) {
            hash.put("jrs.mailto", to);
        }
        String from = fromField.getText();
        if (from != null && from.trim().length() > 0) {
            hash.put("jrs.mailfrom", from);
        }
        String subject = subjectField.getText();
        if (subject != null && subject.trim().length() > 0) {
            hash.put("jrs.mailsubject", subject);
        }
        String comments = commentArea.getText();
        if (comments != null && comments.trim().length() > 0) {
            hash.put("jrs.mailcomments", comments);
        }
        hash.put("jrs.mailcompress", compressCheck.isSelected() ? "true"
                : "false");
        
        if(!accountField.getText().equals(""))
        	hash.put("jrs.mail_smpt_accountname", accountField.getText());
        if(!passwordField.getText().equals(""))
        	hash.put("jrs.mail_smtp_password", passwordField.getText());
        if(!addressField.getText().equals(""))
        	hash.put("jrs.mail_smtp_address", addressField.getText());
        
        // When sendToMail is false the key is removed, so a value left in a reused hash does not
        // linger.
        if(mails.size() > 0 && sendToMail)
        	hash.put("jrs.to_mail", String.valueOf(true));
        else
        	hash.remove("jrs.to_mail");
        
        // Format entries are merged last, so a key present in both overwrites the value written
        // above; hash always holds at least jrs.mailcompress here.
        if (hash.size() > 0 && formats != null) {
            Enumeration keys = formats.keys();
            String name = null;
            while (keys.hasMoreElements()) {
                name = (String) keys.nextElement();
                hash.put(name, formats.get(name));
            }
        }
        return JRMail.toProperties(mails, (Properties) hash);
    }

    /**
     * Copies non-blank sender, subject and comment into both the mail and formats (when formats
     * exists), writes compress as a boolean to the mail and as "true" or "false" to formats, and
     * points the mail's sendingFormat at the same formats table rather than a copy.
     */
    public void setTo(JRMail mail) {
        if (mail != null) {
            String to = null;
            if (to != null && to.trim().length() > 0) {
                mail.to = to;
            }
            String from = fromField.getText();
            if (from != null && from.trim().length() > 0) {
                if (formats != null)
                    formats.put("jrs.mailfrom", from);
                mail.from = from;
            }
            String subject = subjectField.getText();
            if (subject != null && subject.trim().length() > 0) {
                if (formats != null)
                    formats.put("jrs.mailsubject", subject);
                mail.subject = subject;
            }
            String comments = commentArea.getText();
            if (comments != null && comments.trim().length() > 0) {
                if (formats != null)
                    formats.put("jrs.mailcomments", comments);
                mail.comments = comments;
            }
            if (formats != null) {
                formats.put("jrs.mailcompress", compressCheck.isSelected() ? "true"
                        : "false");
            }
            mail.compress = compressCheck.isSelected();
            if (mail instanceof JRMail)
                mail.sendingFormat = formats;
        }
    }
   
    /**
     * Switches the SMTP logon labels and fields together so they never differ in state.
     */
    private void setSmtpEnabled(boolean enabled) {
        accountLabel.setEnabled(enabled);
        passwordLabel.setEnabled(enabled);
        addressLabel.setEnabled(enabled);
        accountField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        addressField.setEnabled(enabled);
    }
}
