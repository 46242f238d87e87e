/*
 * Modal, fixed-size dialog that shows the given text read-only in a scrolling area with one OK
 * button. The constructor stores the title and text, and jbInit builds the dialog and then shows
 * it. Because the dialog is modal, the constructor does not return until OK disposes the dialog.
 */
package jet.client.api.misc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import jet.JCliResource;
import jet.cs.ui.JRButton;

public class Parameters extends JDialog {
	JPanel contentPanel = new JPanel();

	JPanel buttonPanel = new JPanel();

	JTextArea textArea = new JTextArea();

	JScrollPane scrollPane = new JScrollPane(textArea);

	JRButton okButton = new JRButton();

	String title = null;

	String text = null;

	/**
	 * Any exception during setup is printed and not rethrown, which can leave a partly built
	 * dialog.
	 */
	public Parameters(String title, String text) {
		try {
			this.title = title;
			this.text = text;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setModal(true);
		this.setResizable(false);
		this.setTitle(title);
		this.setBounds(100, 0, 400, 290);
		contentPanel.setLayout(new BorderLayout());
		buttonPanel.setLayout(new FlowLayout());
		scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
		textArea.setBackground(UIManager.getColor("info"));
		textArea.setDisabledTextColor(SystemColor.info);
		textArea.setEditable(false);
		textArea.setText(text);
		textArea.setTabSize(4);
		okButton.setText(JCliResource.getDlgText("Public", "ok"));
		okButton.addActionListener(new Parameters_btnOK_actionAdapter(this));

		getContentPane().add(contentPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		contentPanel.add(scrollPane, BorderLayout.CENTER);
		buttonPanel.add(okButton);
		// This call comes last, after every component is added, because a modal show blocks here
		// until the dialog closes.
		this.show();
	}

	/**
	 * Reached through Parameters_btnOK_actionAdapter when OK is pressed.
	 */
	void onOk(ActionEvent e) {
		super.dispose();
	}
}
