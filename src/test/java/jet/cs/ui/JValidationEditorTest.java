/*
 * Checks that JValidationEditor keeps its text only while the validator accepts it, and restores
 * the last accepted text otherwise.
 */
package jet.cs.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class JValidationEditorTest
{
    @Test
    public void typingARejectedValueRestoresTheLastValidText() throws Exception
    {
        JValidationEditor[] editor = new JValidationEditor[1];
        SwingUtilities.invokeAndWait(() -> {
            // The validator accepts only digit strings, the empty one included.
            editor[0] = new JValidationEditor(s -> s.matches("\\d*"));
            editor[0].setText("12");
            editor[0].setCaretPosition(2);
            editor[0].replaceSelection("3");
        });
        // The empty invokeAndWait lets any events queued by the edit run before the text is read.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("123", editor[0].getText());

        SwingUtilities.invokeAndWait(() -> editor[0].replaceSelection("x"));
        SwingUtilities.invokeAndWait(() -> {});
        // Inserting x would give 123x, which fails the digit check, so the text stays 123.
        assertEquals("123", editor[0].getText());

        // setText with a rejected value is ignored
        SwingUtilities.invokeAndWait(() -> editor[0].setText("ab"));
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("123", editor[0].getText());
    }
}
