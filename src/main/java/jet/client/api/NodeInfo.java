package jet.client.api;

/**
 * One node of the server's resource tree, as a sub node list of the server gives it.
 */
public class NodeInfo
{
    /**
     * The fields keep what the server sent; none is checked.
     */
    private String name;
    private String type;
    private String lastModifiedTime;
    private String description;

    /**
     * @param type one of folder, catalog, report, result, lc
     */
    public NodeInfo(String name, String type, String lastModifiedTime, String description)
    {
        this.name = name;
        this.type = type;
        this.lastModifiedTime = lastModifiedTime;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public boolean isDir()
    {
        // Types compare exactly and case-sensitively. An unknown or null type makes every is
        // method false.
        return "folder".equals(type);
    }

    public boolean isCatalog()
    {
        return "catalog".equals(type);
    }

    public boolean isReport()
    {
        return "report".equals(type);
    }

    public boolean isResult()
    {
        return "result".equals(type);
    }

    public boolean isLCResource()
    {
        return "lc".equals(type);
    }

    /** The time as the server sends it, "yyyy-MM-dd HH:mm:ss". */
    public String getLastModifiedTime()
    {
        return lastModifiedTime;
    }

    public String getDescription()
    {
        return description;
    }
}
