/*
 * Options panel contract: copy settings into or out of a Hashtable, optionally in multi-report
 * mode, enable or disable, and report edits.
 */
package jet.cs.ui.schedule;

import java.util.Hashtable;

public interface ISubItem
{
    public void getValues(Hashtable hst);
    public void getValues(Hashtable hst, boolean bMulReportMode);
    public void setValues(Hashtable hst);
    public void setValues(Hashtable hst, boolean bMulReportMode);

    public void setEnabled(boolean enabled);
    public boolean hasEdited();
}
