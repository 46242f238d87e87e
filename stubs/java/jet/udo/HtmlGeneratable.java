/*
 * Stand-in for the engine's type of the result objects that write themselves as HTML.
 */
package jet.udo;

public interface HtmlGeneratable
{
    String toHTML();
}
