package jet.cs.ui;

import guitools.ValidationRule;

import java.awt.AWTEvent;
import java.awt.event.TextEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * JValidationEditor
 * <p>
 * Enables text events and validates user input as it is typed.
 * When the input is not valid, the toolkit beeps and the last valid text is restored.
 */
public class JValidationEditor extends JTextField
{
	private String lastValue;
	private ValidationRule validationRule = null;
	
	public JValidationEditor()
	{
	    // Enables text events. A Swing document fires none, so each change of the document reaches
	    // processTextEvent after the edit, when the text may be changed again.
	    enableEvents(AWTEvent.TEXT_EVENT_MASK);
	    getDocument().addDocumentListener(new DocumentListener() {
	        public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
	        public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
	        public void changedUpdate(DocumentEvent e) {
	            SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                    processTextEvent(new TextEvent(JValidationEditor.this, TextEvent.TEXT_VALUE_CHANGED));
	                }
	            });
	        }
	    });
	}
	
	public JValidationEditor(ValidationRule vr)
	{
		this();
		this.validationRule = vr;
	}
	
	/**
	 * Set user define ValidationRule to check the editing text.
	 * 
	 * @param vr
	 */
	public void setValidationRule(ValidationRule vr)
	{
		this.validationRule = vr;
	}
	
	/**
	 * Get user define ValidationRule.
	 * 
	 * @return the current ValidationRule, or null if none is set
	 */
	public ValidationRule getValidationRule()
	{
		return this.validationRule;
	}
	
	public void clear()
	{
		// Bypasses the rule, so null is stored even if the rule would reject it.
		setTextInternal(null, false);
	}
	
	public void setText(String s)
	{
		// A rejected value is ignored silently; the text and lastValue stay unchanged.
		setTextInternal(s, true);
	}
	
	private void setTextInternal(String s, boolean valid)
	{
		if (!valid)
		{
			this.lastValue = s;
			super.setText(s);
			return;
		}
		if (isAccepted(s))
		{
			this.lastValue = s;
			super.setText(s);
		}
	}
    
	protected void processTextEvent(TextEvent e)
	{
		if (e.getID() == TextEvent.TEXT_VALUE_CHANGED)
		{
			String current = getText();
			// Null, unchanged or accepted text becomes the new last value. Anything else triggers
			// a beep and restores the last value without rechecking it, so a rule changed later
			// cannot block the restore.
			if (current == null || current.equals(lastValue) == true || 
					isAccepted(current))
			{
				this.lastValue = current;
			}
			else
			{
				getToolkit().beep();
				setTextInternal(lastValue, false);
			}
		}
	}
	
	private boolean isAccepted(String s)
	{
		return validationRule == null ? true : validationRule.isValid(s);
	}
}
