/*
 * Holds one row of a CheckList: an id used as a property key, a display name that toString returns
 * and the renderer shows, an optional payload object, and checked and enabled flags.
 */
package jet.cs.ui.schedule;

public class CheckListItem
{
    private boolean checked = false;
    private String id = null;
    private String itemName = "";
    /**
     * Opaque to CheckList; VersionPanel stores an ISubItem options panel here, or null.
     */
    private Object value = null;
    /**
     * Read by the renderer to grey out the row's check box and label.
     */
    private boolean enabled = true;

    public CheckListItem(String id, String itemName, Object value, boolean checked)
    {
        this.id = id;
        this.itemName = itemName;
        this.value = value;
        this.checked = checked;
    }
    public CheckListItem(String id, String itemName, Object value, boolean checked, boolean enabled)
    {
        this.id = id;
        this.itemName = itemName;
        this.value = value;
        this.checked = checked;
    }

    public String getId()
    {
        return id;
    }
    public void setId(String id)
    {
        this.id = id;
    }

    public boolean isChecked()
    {
        return checked;
    }
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public String getItemName()
    {
        return itemName;
    }
    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public Object getValue()
    {
        return value;
    }
    public void setValue(Object value)
    {
        this.value = value;
    }
    public String toString()
    {
        return itemName;
    }
    public void setEnabled(boolean enabled){this.enabled = enabled;}
    public boolean isEnabled(){return enabled;}
}
