package jet.cs.ui;

import javax.swing.JButton;

/**
 * The button of the client's dialogs and panels.
 */
public class JRButton extends JButton
{
    public JRButton()
    {
        // Adds nothing to JButton; both constructors pass straight on to it.
        super();
    }

    public JRButton(String text)
    {
        super(text);
    }
}
