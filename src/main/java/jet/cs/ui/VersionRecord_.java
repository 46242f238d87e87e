/*
 * Pairs a version number with a display label; toString returns the label, getVersionNumber the
 * number.
 */
package jet.cs.ui;

class VersionRecord_
{
    private String version = null;
    private String label = null;

    public VersionRecord_( String _version, String _label)
    {
        version = _version;
        label = _label;
    }

    public String getVersionNumber()
    {
        return version;
    }

    public String toString()
    {
        return label;
    }
}
