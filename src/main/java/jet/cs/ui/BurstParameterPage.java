package jet.cs.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jet.cs.ui.param.ParamTabChangeListener;
import jet.formula.ParamDesc;

/**
 * One tab of the parameter input dialog: the parameter's prompt and its value, filled from the
 * parameter's value or else its default. A boolean parameter's value is the check box valueCheckBox;
 * any other's is a text field, with the combo box defaultsCombo of its default values to choose
 * from when it has some. Enter in the field, a choice in defaultsCombo or a click on valueCheckBox
 * is a change of value, told to the listener.
 */
public class BurstParameterPage extends JPanel implements ActionListener {
    public JComboBox defaultsCombo;
    public JCheckBox valueCheckBox;
    JTextField valueField;

    private ParamDesc param;
    private String defaultText;
    private ParamTabChangeListener listener;

    public BurstParameterPage(JDialog owner, ParamDesc param, Locale locale) {
        super(new BorderLayout());
        this.param = param;
        Vector defaults = param.getDefaultValues();
        // The default is taken as a String; an absent one becomes the empty string.
        defaultText = param.getDefaultValue() == null ? "" : (String) param.getDefaultValue();
        // A set value shows as its display text in the given locale.
        String text = param.getValue() == null ? defaultText : param.getDisplayValue(param.getValue(), locale);

        JPanel fields = new JPanel(new GridLayout(0, 1, 0, 6));
        fields.add(new JLabel(param.getPrompt()));
        if (ParamDesc.BOOLEAN.equals(param.getValueType())) {
            // Brought to "true" or "false" so isModified compares it with getValue's
            // String.valueOf. "TRUE" becomes "true"; "yes" becomes "false".
            defaultText = String.valueOf("true".equalsIgnoreCase(defaultText));
            valueCheckBox = new JCheckBox(param.name);
            valueCheckBox.setSelected("true".equalsIgnoreCase(text));
            valueCheckBox.addActionListener(this);
            fields.add(valueCheckBox);
        } else {
            valueField = new JTextField(text);
            valueField.addActionListener(this);
            fields.add(valueField);
            if (defaults.size() > 0) {
                // A copy, so the combo box never changes the parameter's own vector.
                defaultsCombo = new JComboBox(new Vector(defaults));
                // Selected before the listener is added, so setting up the page tells the listener
                // nothing.
                defaultsCombo.setSelectedItem(text);
                defaultsCombo.addActionListener(this);
                fields.add(defaultsCombo);
            }
        }
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(fields, BorderLayout.NORTH);
    }

    public ParamDesc getParameter() {
        return param;
    }

    public String getValue() {
        // valueField exists whenever valueCheckBox does not.
        return valueCheckBox != null ? String.valueOf(valueCheckBox.isSelected()) : valueField.getText();
    }

    public void setValue(String value) {
        if (valueCheckBox != null)
            valueCheckBox.setSelected("true".equalsIgnoreCase(value));
        else
            valueField.setText(value);
    }

    /** True when the value differs from the parameter's default. */
    public boolean isModified() {
        return !getValue().equals(defaultText);
    }

    public void setParamTabChangeListener(ParamTabChangeListener listener) {
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e) {
        // The chosen default goes into the field first, so the listener gets it as the value.
        if (e.getSource() == defaultsCombo)
            valueField.setText((String) defaultsCombo.getSelectedItem());
        // Changes made before a listener is set are not told.
        if (listener != null)
            listener.ParamChange(param, getValue());
    }
}
