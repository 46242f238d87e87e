/*
 * Tests BurstParamInputDialog without showing it. dialog() makes the dialog's window displayable,
 * so a dispose shows up as isDisplayable turning false. Values are typed into the
 * BurstParameterPage tabs and OK or Default is pressed. The result is then read from the window,
 * the dialog's getters and the ParamDesc objects. Message boxes are answered by a Swing Timer that
 * answerMessages starts on the event thread; it records their texts in messages, and the timer is
 * stopped after each test.
 */
package jet.cs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jet.formula.ParamDesc;
import jet.util.ParameterChangedListener;

import org.junit.After;
import org.junit.Test;

public class BurstParamInputDialogTest
{
    /**
     * Texts of the answered message boxes, in order. JUnit 4 makes a fresh test instance per test,
     * so each test starts with an empty list.
     */
    private final List<String> messages = new ArrayList<String>();
    private Timer answerer;

    /** Answers every message box with OK and keeps its text. */
    private void answerMessages()
    {
        // Every 50 ms scans all windows for a showing JDialog whose first content component is a
        // JOptionPane. Setting that pane's value to OK_OPTION closes a box made by JOptionPane,
        // and the box's text is kept.
        answerer = new Timer(50, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    messages.add(String.valueOf(pane.getMessage()));
                    pane.setValue(JOptionPane.OK_OPTION);
                }
        });
        answerer.start();
    }

    @After
    public void stopAnswering()
    {
        // answerer is null when the test never called answerMessages.
        if (answerer != null)
            answerer.stop();
    }

    private static Hashtable table(ParamDesc... params)
    {
        Vector v = new Vector();
        for (ParamDesc p : params)
            v.add(p);
        // Converts the parameters into the Hashtable form that the dialog constructor takes.
        return ParamDesc.changedVectorToHash(v);
    }

    /** A dialog not shown, its window made displayable so that a dispose can be seen. */
    private static BurstParamInputDialog dialog(Hashtable params, String names, ParameterChangedListener listener)
    {
        // The comma-separated names give the tab order. With null there is no fixed order, and the
        // test finds pages by their parameter instead.
        Vector order = names == null ? null : new Vector(Arrays.asList(names.split(",")));
        BurstParamInputDialog dialog = new BurstParamInputDialog(null, params, false, order, Locale.US, listener, true);
        // addNotify makes the window displayable without showing it, so a dispose on OK or Default
        // can be observed.
        window(dialog).addNotify();
        return dialog;
    }

    private static Window window(BurstParamInputDialog dialog)
    {
        // The dialog's window is found as the ancestor of its tab pane.
        return SwingUtilities.getWindowAncestor(dialog.paramTabs);
    }

    private static BurstParameterPage page(BurstParamInputDialog dialog, int i)
    {
        return (BurstParameterPage) dialog.paramTabs.getComponentAt(i);
    }

    @Test
    public void okReturnsTheValuesInTabOrder() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            BurstParamInputDialog dialog = dialog(table(new ParamDesc("A", ParamDesc.INTEGER, "A", true),
                    new ParamDesc("B", ParamDesc.DATE, "B", false)), "A,B", null);
            // The leading space of " 1" is gone in the returned A=1.
            page(dialog, 0).setValue(" 1");
            page(dialog, 1).setValue("2/29/24");
            dialog.okButton.doClick();
            // Valid values let OK dispose the window and set isOk rather than isDefault.
            assertFalse(window(dialog).isDisplayable());
            assertTrue(dialog.isOk());
            assertFalse(dialog.isDefault());
            // getParamValues joins name=value pairs in tab order, separated by commas.
            assertEquals("A=1,B=2/29/24", dialog.getParamValues());
        });
    }

    @Test
    public void aBadValueIsRefusedWithItsTabSelected() throws Exception
    {
        answerMessages();
        SwingUtilities.invokeAndWait(() -> {
            BurstParamInputDialog dialog = dialog(table(new ParamDesc("A", ParamDesc.INTEGER, "A", false),
                    new ParamDesc("B", ParamDesc.INTEGER, "B", false), new ParamDesc("C", ParamDesc.DATE, "C", false)),
                    "A,B,C", null);
            page(dialog, 0).setValue("1");
            page(dialog, 1).setValue("1x");
            page(dialog, 2).setValue("2/30/24");
            // 1x is no integer and 2/30/24 is no date, so two messages appear and the window stays
            // open. A's 1 passes.
            dialog.okButton.doClick();
            assertTrue(window(dialog).isDisplayable());
            assertEquals(2, messages.size());
            // The first message names B, quotes the bad text and says B expects an integer.
            assertTrue(messages.get(0), messages.get(0).matches("(?s)B: \n.*\"1x\".* B .*integer.*"));
            assertTrue(messages.get(1), messages.get(1).startsWith("C: \n"));
            // The tab of the last bad value, C at index 2, ends up selected.
            assertEquals(2, dialog.paramTabs.getSelectedIndex());
        });
    }

    @Test
    public void requiredValuesAreCheckedByTypedValueOnOkAndByDefaultsOnDefault() throws Exception
    {
        answerMessages();
        SwingUtilities.invokeAndWait(() -> {
            ParamDesc name = new ParamDesc("Name", ParamDesc.STRING, "Name", true);
            ParamDesc code = new ParamDesc("Code", ParamDesc.STRING, "Code*", false);
            // Code has the defaults 6 and 7, and its prompt ends in *.
            code.getDefaultValues().add("6");
            code.getDefaultValues().add("7");
            BurstParamInputDialog dialog = dialog(table(code, name), "Code,Name", null);
            // Name is required but empty and has no default yet. OK checks the typed value and
            // Default checks the defaults, so both refuse with the same message, select Name's tab
            // at index 1 and leave the window open.
            page(dialog, 1).setValue("");
            dialog.okButton.doClick();
            dialog.defaultButton.doClick();
            assertEquals("[The parameter Name requires a value., The parameter Name requires a value.]", messages.toString());
            assertEquals(1, dialog.paramTabs.getSelectedIndex());
            assertTrue(window(dialog).isDisplayable());

            // a prompt ending in * makes Code required; in Default mode it takes its last default
            page(dialog, 0).setValue("");
            // Name now has a default, so only Code's empty typed value can still fail. OK reports
            // Code.
            name.getDefaultValues().add("x");
            dialog.okButton.doClick();
            assertEquals("The parameter Code requires a value.", messages.get(2));
            // No further message appears: Default closes the window with isDefault set and isOk
            // false.
            dialog.defaultButton.doClick();
            assertEquals(3, messages.size());
            assertFalse(window(dialog).isDisplayable());
            assertTrue(dialog.isDefault());
            assertFalse(dialog.isOk());
            assertEquals("7", code.getValue());
        });
    }

    @Test
    public void aChangeRebuildsTheTabsFromTheListenerAndKeepsTheChangedOneSelected() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            ParamDesc a = new ParamDesc("A", ParamDesc.STRING, "A", false);
            ParamDesc b = new ParamDesc("B", ParamDesc.INTEGER, "B", false);
            ParamDesc c = new ParamDesc("C", ParamDesc.STRING, "C", false);
            // With these flags on B the dialog reports isParamRefered, and a change to B reaches
            // the listener.
            b.setFlags(false, true, false, false);
            List<String> told = new ArrayList<String>();
            // The listener records each name=value it receives and returns a list that now
            // includes C, from which the tabs are rebuilt.
            BurstParamInputDialog dialog = dialog(table(a, b), null, (n, v) -> {
                told.add(n + "=" + v);
                Vector now = new Vector();
                now.add(a);
                now.add(b);
                now.add(c);
                return now;
            });
            assertTrue(dialog.isParamRefered());
            // With no fixed order, B's tab is found by its parameter. The other tab is selected so
            // the test can see the selection move to the changed one.
            int index = page(dialog, 0).getParameter() == b ? 0 : 1;
            dialog.paramTabs.setSelectedIndex(1 - index);

            // a value that does not parse is passed on too; it fails to set and B keeps none
            page(dialog, index).setValue("x");
            // postActionEvent fires the field's action, as pressing Enter would, and that commits
            // the value.
            page(dialog, index).valueField.postActionEvent();
            assertEquals(null, b.getValue());
            // The first change rebuilt the tabs with three pages, so B's index is looked up again.
            for (int i = 0; i < 3; i++)
                if (page(dialog, i).getParameter() == b)
                    index = i;
            page(dialog, index).setValue("5");
            page(dialog, index).valueField.postActionEvent();
            assertEquals("[B=x, B=5]", told.toString());
            assertEquals(3, dialog.paramTabs.getTabCount());
            assertEquals(Integer.valueOf(5), b.getValue());
            // After the rebuild the changed parameter B is the selected tab, and it shows 5.
            assertEquals(b, ((BurstParameterPage) dialog.paramTabs.getSelectedComponent()).getParameter());
            assertEquals("5", ((BurstParameterPage) dialog.paramTabs.getSelectedComponent()).getValue());
            assertTrue(dialog.isModified());
            // isModified and the three-parameter list reflect the Vector the listener returned.
            assertEquals(3, dialog.getParameters().size());

            // a parameter nothing depends on: the tabs are rebuilt from the dialog's own list
            for (int i = 0; i < 3; i++)
                if (page(dialog, i).getParameter() == c)
                {
                    page(dialog, i).setValue("z");
                    page(dialog, i).valueField.postActionEvent();
                }
            // C brings no new listener call, since told still holds two entries. Yet C takes its
            // value and stays selected.
            assertEquals(2, told.size());
            assertEquals(3, dialog.paramTabs.getTabCount());
            assertEquals("z", c.getValue());
            assertEquals(c, ((BurstParameterPage) dialog.paramTabs.getSelectedComponent()).getParameter());
        });
    }
}
