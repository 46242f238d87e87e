/*
 * Builds a modal, read-only checklist of six publish targets for a completed task, with one
 * disabled box per target ticked from the TaskSuccessInfo flags. OK disposes the dialog.
 */
package jet.client.api.misc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jet.JCliResource;
import jet.client.api.TaskSuccessInfo;
import jet.cs.ui.JRButton;

/**
 * Modal dialog showing where a completed task published its report: one box a target, checked when
 * the task published there. With no success info no box is checked. OK closes it.
 */
public class CliTaskSuccDlg extends JDialog implements ActionListener
{
    private JRButton okButton = new JRButton(JCliResource.getDlgText("Public", "ok"));

    public CliTaskSuccDlg(Frame owner, String title, TaskSuccessInfo info)
    {
        super(owner, title, true);
        // Message keys of the box labels, paired by index with the flags in done, so both arrays
        // must keep the same order and length.
        String[] targets = {"CS_MSG_203", "CS_MSG_204", "CS_MSG_205", "CS_MSG_206", "CS_MSG_251", "CS_MSG_260"};
        // All false by default, so a null info leaves every box unchecked.
        boolean[] done = new boolean[targets.length];
        if (info != null)
            done = new boolean[] {info.hasToVersion(), info.hasToFile(), info.hasToMail(), info.hasToPrinter(),
                                  info.hasToFTP(), info.isBurstingTask()};
        JPanel boxes = new JPanel(new GridLayout(0, 1));
        boxes.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
        for (int i = 0; i < targets.length; i++)
        {
            JCheckBox box = new JCheckBox(JCliResource.getMessage(targets[i]), done[i]);
            // Disabled so the boxes report results without letting the user change them.
            box.setEnabled(false);
            boxes.add(box);
        }
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        okButton.addActionListener(this);
        getContentPane().add(boxes, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // Keeps at least 320 pixels of width after packing; a packed width of 250 becomes 320, and
        // 400 stays 400.
        setSize(Math.max(getWidth(), 320), getHeight());
        setLocationRelativeTo(owner);
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
