/*
 * Stand-in for the shared GUI toolkit's validation rule: says whether a text may stand in an editor.
 */
package guitools;

public interface ValidationRule
{
    public boolean isValid(String text);
}
