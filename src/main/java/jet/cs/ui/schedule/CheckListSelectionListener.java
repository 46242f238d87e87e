package jet.cs.ui.schedule;

/**
 * Told by a CheckList when another row is selected, with that row's value.
 */
public interface CheckListSelectionListener
{
    /**
     * Gets the newly selected row's value, not its index.
     */
    public void checkListValueChanged(Object value);
}
