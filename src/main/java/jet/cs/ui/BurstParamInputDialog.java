/*
 * Shows a modal dialog with one tab per report parameter, each tab a BurstParameterPage built from
 * a ParamDesc in the supplied table, and records how the user closed it in the ok and useDefault
 * flags that callers read afterwards. One check box enables or disables all tabs together. OK
 * validates every page through ParamDesc.check and then applies the required-value rules in
 * checkReqValue; Default runs the same required check against default values instead of typed
 * ones. When a page reports a change through ParamChange, the parameter table is rebuilt, through
 * the external listener for cascading parameters, and every tab is recreated, so page objects do
 * not survive a change.
 */
package jet.cs.ui;

import guitools.swing.dialog.CommonContainer;
import guitools.swing.dialog.ShowMessageDialog;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jet.JDesgResource;
import jet.cs.ui.param.ParamTabChangeListener;
import jet.exception.InvalidParameterException;
import jet.formula.ParamDesc;
import jet.log.JRLogger;
import jet.util.JHelp;
import jet.util.ParameterChangedListener;

public class BurstParamInputDialog extends CommonContainer implements ActionListener, ChangeListener, ParamTabChangeListener {
    Hashtable parameters;
    JTabbedPane paramTabs;
    /**
     * Optional tab order as parameter names; null, which an empty vector also becomes, means tabs
     * follow the table's key enumeration order.
     */
    Vector addNames = null;
    JCheckBox paramCheckBox;
    JButton okButton;
    private JDialog dialog = null;

    JButton cancelButton;
    JButton defaultButton;
    JButton helpButton;
    /**
     * Outcome read by callers: Cancel or closing the window gives ok=false and useDefault=false,
     * Default gives ok=false and useDefault=true, and OK gives ok=true and useDefault=false.
     */
    boolean useDefault = true;
    boolean ok = true;
    /**
     * True only while handling the Default button and false for OK; it switches checkReqValue
     * between checking default values and checking typed values.
     */
    boolean checkReqValue = false;

    /**
     * With lastParamName and lastValue this tracks the previous ParamChange call: a repeated
     * change of the same parameter takes lastValue, while a switch to another parameter resets to
     * that parameter's default.
     */
    private Object previousValue;
    boolean checkParam = false;
    private String lastParamName;
    private Object lastValue;

    /**
     * Descriptors behind the current tabs, refilled on every addParamPages call; getParamDescs and
     * ParamChange turn it back into a table.
     */
    private Vector paramDescs;
    private ParamDesc currentParam;
    private ParameterChangedListener paramChangedListener;

    Locale locale = Locale.getDefault();

    TimeZone timeZone = TimeZone.getDefault();

    /**
     * True when any parameter cascades (IsParameters, isReferedBy or isReferOther); computed once
     * in the constructor from the initial table.
     */
    private boolean paramReferred;
    
    private  static JRLogger logger = JRLogger.getLogger(BurstParamInputDialog.class.getName());

    /**
     * Components are fetched by element name, so those names must exist; the dialog is made modal
     * and all state is set before showDialog is called when show is true.
     */
    public BurstParamInputDialog(Container owner, Hashtable paramList, boolean show, Vector names, 
            Locale locale, ParameterChangedListener listener, boolean checkParam) {
        super(owner);

        // An empty names vector is treated like null, so every tab is then added in enumeration
        // order.
        if (names != null)
            addNames = names.size() == 0 ? null : names;

        paramCheckBox = (JCheckBox) d.getElement("paramChkBox");
        paramCheckBox.addActionListener(this);
        paramTabs = (JTabbedPane) d.getElement("paramvalueTPane");
        okButton = (JButton) d.getElement("okBtn");
        okButton.addActionListener(this);
        defaultButton = (JButton) d.getElement("defaultBtn");
        defaultButton.addActionListener(this);
        cancelButton = (JButton) d.getElement("cancelBtn");
        cancelButton.addActionListener(this);
        helpButton = (JButton) d.getElement("helpBtn");
        helpButton.addActionListener(this);

        dialog = this.d.getDialog();
        setDialogModal(true);
        this.checkParam = checkParam;
        this.parameters = paramList;
        this.locale = locale;
        this.paramChangedListener = listener;
        
        // Closing the window from its frame counts as Cancel, neither OK nor Default.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                useDefault = false;
                ok = false;
                ((JDialog) we.getSource()).dispose();
            }
        });

        // Stops at the first cascading parameter; an empty table leaves paramReferred false.
        Enumeration enumeration = this.parameters.elements();
        while (enumeration.hasMoreElements()) {
            ParamDesc param = (ParamDesc) enumeration.nextElement();
            if (param.IsParameters() || param.isReferedBy() || param.isReferOther()) {
                paramReferred = true;
                break;
            }
        }
        addParamPages(this.parameters, true);
        // Tabs and their combo and check boxes start enabled only if checkParam was passed as
        // true; the same toggle runs in actionPerformed for the check box.
        paramCheckBox.setSelected(this.checkParam);
        paramTabs.setEnabled(this.checkParam);

        for (int i = 0; i < paramTabs.getTabCount(); i++) {
            JComboBox defaultsCombo = ((BurstParameterPage) paramTabs.getComponentAt(i)).defaultsCombo;
            if (defaultsCombo != null)
                defaultsCombo.setEnabled(this.checkParam);
            JCheckBox valueCheckBox = ((BurstParameterPage) paramTabs.getComponentAt(i)).valueCheckBox;
            if (valueCheckBox != null)
                valueCheckBox.setEnabled(this.checkParam);
        }

        if (show)
            this.d.showDialog();
    }

    private void setDialogModal(boolean modal) {
        dialog.setModal(modal);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public Hashtable getParameters() {
        return parameters;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isDefault() {
        return useDefault;
    }

    public boolean isCheckParam() {
        return checkParam;
    }

    /**
     * True as soon as any page reports a change; false when there are no tabs.
     */
    public boolean isModified() {
        boolean modified = false;
        final int count = paramTabs.getTabCount();
        for (int i = 0; i < count; i++) {
            if (((BurstParameterPage) paramTabs.getComponentAt(i)).isModified() == true) {
                modified = true;
                break;
            }
        }
        return modified;
    }

    /**
     * With addNames null, a tab is added for each parameter in key order. Otherwise pages are held
     * back and added in the order of addNames, matched ignoring case; a name with no page is
     * logged at debug level and skipped, and a page whose name is absent from addNames gets no
     * tab. Every parameter is appended to paramDescs either way.
     */
    void addParamPages(Hashtable paramList, boolean resize) {
        BurstParameterPage page;
        Vector pageList = new Vector(10);
        paramDescs = new Vector();

        // Keys only fetch the values; the tab title is the parameter's own name, not the key.
        for (Enumeration e = paramList.keys(); e.hasMoreElements(); /* do nothing */) {
            ParamDesc param = (ParamDesc) paramList.get(e.nextElement());
            page = new BurstParameterPage(this.dialog, param, locale);
            page.setParamTabChangeListener(this);
            page.setFont(this.dialog.getFont());
            paramDescs.add(param);
            if (addNames == null) {
                paramTabs.add(param.name, page);
            } else {
                pageList.addElement(page);
            }
        }

        int unDisplayedPageCount = pageList.size();
        if (unDisplayedPageCount != 0) {
            int count = addNames.size();
            BurstParameterPage tempPage = null;
            for (int i = 0; i < count; i++) {
                boolean found = false;
                String s = (String) addNames.elementAt(i);
                // Example: addNames [b, a] with pages a and b adds b's tab first, then a's; each
                // matched page leaves pageList, so a name repeated in addNames finds nothing the
                // second time.
                for (int j = 0; j < unDisplayedPageCount; j++) {
                    tempPage = (BurstParameterPage) pageList.elementAt(j);
                    ParamDesc param = tempPage.getParameter();
                    if (s.equalsIgnoreCase(param.name)) {
                        found = true;
                        paramTabs.add(param.name, tempPage);
                        break;
                    }
                }
                if (!found) {
                    if (logger.isDebugEnabled()){
                        logger.debug(JDesgResource.getMessage("TRACE_INFO") + "\n" + JDesgResource.getMessage("ERROR_MESSAGE_TRACE_INFO_CANNOT_FIND",s));
                    }
                    continue;
                }
                pageList.removeElement(tempPage);
                unDisplayedPageCount--;
            }
        }
        // Grows the dialog height by the y position of the first tab, then locks the size;
        // ParamChange passes false so rebuilding the tabs does not grow it again.
        if (resize) {
            int titleHeight = (int) paramTabs.getBoundsAt(0).getY();
            dialog.setSize(dialog.getWidth(), dialog.getHeight() + titleHeight);
            dialog.setResizable(false);
        }
    }

    /**
     * Checks each page's value and builds a comma-separated name=value string, such as "a=1,b=x",
     * from the checked values. Column-calculated parameters are checked but left out of the
     * string, and their pages are not rewritten. An invalid value shows a warning and selects that
     * tab, but the loop carries on and the parameter's stored value still goes into the string.
     */
    public String getParamValues() {
        int tabCount = paramTabs.getTabCount();
        String allValue = "";
        for (int i = 0; i < tabCount; i++) {
            BurstParameterPage page = (BurstParameterPage) paramTabs.getComponentAt(i);
            ParamDesc param = page.getParameter();
            try {
                param.check(page.getValue(), locale);
            } catch (InvalidParameterException e) {
                ShowMessageDialog.showMessageDialog(dialog.getParent(), param.name + ": \n" + e.getMessage(),
                        JDesgResource.getMessage("WARNING"), JOptionPane.WARNING_MESSAGE);
                paramTabs.setSelectedIndex(i);
            } catch (NullPointerException e) {
                if (checkReqValue()) {
                    ok = false;
                    useDefault = true;
                    dialog.dispose();
                }
            }
            if (param.isColumnCal()) {
                continue;
            }
            // Writes the normalised display form back to the page so it matches what goes into the
            // result.
            page.setValue(param.getDisplayValue(param.getValue(), locale));

            if (allValue.length() > 0)
                allValue = allValue + ",";
            allValue = allValue + param.name + "=" + param.getDisplayValue(param.getValue(), locale);
        }
        return allValue;
    }

    /**
     * Runs the same checks as getParamValues but returns whether every page passed. Each failure
     * makes the result false, shows a warning and selects that tab, and later pages are still
     * checked, so several failures leave the last failing tab selected. Pages are rewritten with
     * display values only when updatePages is true.
     */
    public boolean getParamValue(boolean updatePages) {
        int tabCount = paramTabs.getTabCount();
        boolean ready = true;
        for (int i = 0; i < tabCount; i++) {
            BurstParameterPage page = (BurstParameterPage) paramTabs.getComponentAt(i);
            ParamDesc param = page.getParameter();
            try {
                param.check(page.getValue(), locale);
                ready &= true;
            } catch (InvalidParameterException e) {
                ready = false;
                ShowMessageDialog.showMessageDialog(dialog.getParent(), param.name + ": \n" + e.getMessage(),
                        JDesgResource.getMessage("WARNING"), JOptionPane.WARNING_MESSAGE);
                paramTabs.setSelectedIndex(i);
            } catch (NullPointerException e) {
                if (checkReqValue()) {
                    ok = false;
                    useDefault = true;
                    dialog.dispose();
                }
            }
            if (updatePages && !param.isColumnCal()) {
                page.setValue(param.getDisplayValue(param.getValue(), locale));
            }
        }
        return ready;
    }

    /**
     * Returns false at the first required parameter, one with isRequired or a prompt ending in
     * "*", whose value is missing, after showing a message and selecting its tab. In OK mode
     * (checkReqValue false) missing means the page text is null or empty; in Default mode it means
     * the parameter has no default values.
     */
    public boolean checkReqValue() {
        int tabCount = paramTabs.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            BurstParameterPage page = (BurstParameterPage) paramTabs.getComponentAt(i);
            ParamDesc param = page.getParameter();
            boolean missing = false;
            // Default mode first gives each "*"-prompted parameter the last of its defaults; for
            // example, a prompt "Region*" with defaults [East, West] is set to West.
            if (param.getPrompt().endsWith("*") && checkReqValue && param.getDefaultValues().size() > 0) {
                try {
                    param.setValue((String) param.getDefaultValues().lastElement(), locale);
                } catch (InvalidParameterException e1) {
                    if (logger.isErrorEnabled()){
                        logger.error("", e1);
                    }
                }
            }
            if (param.isRequired() || param.getPrompt().endsWith("*")) {
                if (!checkReqValue) {
                    if (page.getValue() == null || page.getValue().length() <= 0)
                        missing = true;
                }
                if (checkReqValue) {
                    if (param.getDefaultValues().size() <= 0)
                        missing = true;
                }
                if (missing) {
                    ShowMessageDialog.showMessageDialog(dialog, JDesgResource.getMessage("ERROR_MESSAGE_PARAMETER_REQUIRED_VALUE",param.getName()));
                    paramTabs.setSelectedIndex(i);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Dispatches on the event source; only OK, Default and Cancel close the dialog, and OK and
     * Default close it only when their checks pass, otherwise leaving it open.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == paramCheckBox) {
            if (paramCheckBox.isSelected() == true) {
                checkParam = true;
                paramTabs.setEnabled(true);
                for (int i = 0; i < paramTabs.getTabCount(); i++) {
                    JComboBox defaultsCombo = ((BurstParameterPage) paramTabs.getComponentAt(i)).defaultsCombo;
                    if (defaultsCombo != null)
                        defaultsCombo.setEnabled(true);
                    JCheckBox valueCheckBox = ((BurstParameterPage) paramTabs.getComponentAt(i)).valueCheckBox;
                    if (valueCheckBox != null)
                        valueCheckBox.setEnabled(true);
                }
            } else {
                checkParam = false;
                paramTabs.setEnabled(false);
                for (int i = 0; i < paramTabs.getTabCount(); i++) {
                    JComboBox defaultsCombo = ((BurstParameterPage) paramTabs.getComponentAt(i)).defaultsCombo;
                    if (defaultsCombo != null)
                        defaultsCombo.setEnabled(false);
                    JCheckBox valueCheckBox = ((BurstParameterPage) paramTabs.getComponentAt(i)).valueCheckBox;
                    if (valueCheckBox != null)
                        valueCheckBox.setEnabled(false);
                }
            }
        } else if (source == this.defaultButton) {
            // Must be set before calling checkReqValue(), which reads this flag to choose
            // default-value checking.
            checkReqValue = true;
            if (checkReqValue()) {
                ok = false;
                useDefault = true;
                dialog.dispose();
            }
        } else if (source == this.helpButton) {
            onClickHelp();
        } else if (source == okButton) {
            // Typed values are validated first without rewriting pages; the required check runs
            // only if every value passed.
            checkReqValue = false;
            if (getParamValue(false))
                if (checkReqValue()) {
                    useDefault = false;
                    ok = true;
                    dialog.dispose();
                }
        } else if (source == cancelButton) {
            ok = false;
            useDefault = false;
            dialog.dispose();
        }
    }

    public void stateChanged(ChangeEvent arg0) {
    }

    public void dispose() {
        dialog.dispose();
    }

    /**
     * Called by a page when its value changes. For a cascading parameter with a listener, the
     * vector the listener returns becomes the new table; otherwise the current paramDescs is
     * reused. The listener gets the new value only as a string, because param.setValue runs after
     * it. All tabs are then rebuilt, the changed parameter's tab is reselected, and parameters is
     * replaced from the rebuilt descriptors.
     */
    public void ParamChange(ParamDesc param, Object value) {
        currentParam = param;
        if (lastParamName == null) {
            lastParamName = param.getName();
            previousValue = param.getDefaultValue();
        } else if (!param.getName().equals(lastParamName)) {			
        	previousValue = param.getDefaultValue();
        } else
            previousValue = lastValue;

        Hashtable params = null;
        if (paramChangedListener != null
                && (param.IsParameters() || param.isReferedBy())) {
            params = ParamDesc.changedVectorToHash(paramChangedListener.paramValueChanged(param.name, value.toString()));
        } else {
            params = ParamDesc.changedVectorToHash(paramDescs);
        }

        // An invalid value is only logged, and the rebuilt page shows whatever value the parameter
        // kept.
        try {
            param.setValue(value.toString(), locale);
        } catch (InvalidParameterException e) {
            if (logger.isErrorEnabled()){
                logger.error("", e);
            }
        }

        // removeAll discards the old pages; addParamPages refills paramDescs from params, which is
        // why parameters is rebuilt from it at the end.
        paramTabs.removeAll();
        addParamPages(params, false);
        int selIndex = 0;
        for (int i = 0; i < paramTabs.getTabCount(); i++) {
            BurstParameterPage tempPage = (BurstParameterPage) paramTabs.getComponentAt(i);
            if (currentParam.name.equals(tempPage.getParameter().name))
                selIndex = i;
        }
        // Index 0 is already selected after a rebuild, so the selection is set only when the
        // changed parameter sits on another tab.
        if (selIndex != 0)
            paramTabs.setSelectedIndex(selIndex);
        lastValue = value;
        lastParamName = param.getName();

        this.parameters = ParamDesc.changedVectorToHash(paramDescs);
    }

    /**
     * Returns a new table built from the current descriptors on every call.
     */
    public Hashtable getParamDescs() {
        return ParamDesc.changedVectorToHash(paramDescs);
    }

    public boolean isParamRefered() {
        return paramReferred;
    }

    /**
     * Help failures are shown to the user rather than thrown to the caller.
     */
    protected void onClickHelp() {
        try {
        	JHelp.helpLink(69);
        } catch (Exception e) {
            ShowMessageDialog.showMessageDialog(dialog.getParent(), e.getMessage());
        }
    }
}
