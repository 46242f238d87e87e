/*
 * Stand-in for the engine's reference result: a page's reference to an object that belongs to
 * another part of the report.
 */
package jet.datastream;

public class DSReference extends JRObjectResult
{
    private final JRObjectResult refData;

    public DSReference(JRObjectResult refData)
    {
        this.refData = refData;
    }

    public JRObjectResult getRefData()
    {
        return refData;
    }
}
