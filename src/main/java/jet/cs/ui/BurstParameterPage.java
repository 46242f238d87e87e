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
 * parameter's value or else its default. A boolean parameter's value is the check box Z; any other's
 * is a text field, with the combo box I of its default values to choose from when it has some.
 * Enter in the field, a choice in I or a click on Z is a change of value, told to the listener.
 */
public class BurstParameterPage extends JPanel implements ActionListener {
    public JComboBox I;
    public JCheckBox Z;
    JTextField valueField;

    private ParamDesc param;
    private String defaultText;
    private ParamTabChangeListener listener;

    public BurstParameterPage(JDialog owner, ParamDesc param, Locale locale) {
        super(new BorderLayout());
        this.param = param;
        Vector defaults = param.getDefaultValues();
        defaultText = param.getDefaultValue() == null ? "" : (String) param.getDefaultValue();
        String text = param.getValue() == null ? defaultText : param.getDisplayValue(param.getValue(), locale);

        JPanel fields = new JPanel(new GridLayout(0, 1, 0, 6));
        fields.add(new JLabel(param.getPrompt()));
        if (ParamDesc.BOOLEAN.equals(param.getValueType())) {
            defaultText = String.valueOf("true".equalsIgnoreCase(defaultText));
            Z = new JCheckBox(param.name);
            Z.setSelected("true".equalsIgnoreCase(text));
            Z.addActionListener(this);
            fields.add(Z);
        } else {
            valueField = new JTextField(text);
            valueField.addActionListener(this);
            fields.add(valueField);
            if (defaults.size() > 0) {
                I = new JComboBox(new Vector(defaults));
                I.setSelectedItem(text);
                I.addActionListener(this);
                fields.add(I);
            }
        }
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(fields, BorderLayout.NORTH);
    }

    public ParamDesc getParameter() {
        return param;
    }

    public String getValue() {
        return Z != null ? String.valueOf(Z.isSelected()) : valueField.getText();
    }

    public void setValue(String value) {
        if (Z != null)
            Z.setSelected("true".equalsIgnoreCase(value));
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
        if (e.getSource() == I)
            valueField.setText((String) I.getSelectedItem());
        if (listener != null)
            listener.ParamChange(param, getValue());
    }
}
