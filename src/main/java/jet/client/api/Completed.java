package jet.client.api;

/**
 * One completed task as the server lists it. Every field is text, empty when the task has none.
 */
public class Completed
{
    /**
     * Always 17 entries, none null.
     */
    private String[] fields;

    /**
     * @param fields in the server's order: completed ID, task ID, task name, completed time,
     * status, catalog, report, report names, parameter file, results, launch type, task type,
     * submitter, error message, engine status, parameter values, success info
     */
    public Completed(String[] fields)
    {
        // Shorter input is padded with "", null entries become "", and entries past 17 are
        // dropped; three fields leave 3 to 16 empty. A null array throws NullPointerException.
        this.fields = new String[17];
        for (int i = 0; i < this.fields.length; i++)
            this.fields[i] = i < fields.length && fields[i] != null ? fields[i] : "";
    }

    public String getCompletedID()
    {
        return fields[0];
    }

    public String getTaskID()
    {
        return fields[1];
    }

    public String getTaskName()
    {
        return fields[2];
    }

    /** The time as the server sends it, "yyyy-MM-dd HH:mm:ss". */
    public String getCompletedTime()
    {
        return fields[3];
    }

    /**
     * Returns the status text, not a boolean.
     */
    public String getIsSuccessful()
    {
        return fields[4];
    }

    public String getCatalog()
    {
        return fields[5];
    }

    public String getReport()
    {
        return fields[6];
    }

    public String getReportNames()
    {
        return fields[7];
    }

    public String getParamFile()
    {
        return fields[8];
    }

    public String getResults()
    {
        return fields[9];
    }

    public String getLaunchType()
    {
        return fields[10];
    }

    public String getTaskType()
    {
        return fields[11];
    }

    public String getSubmitter()
    {
        return fields[12];
    }

    public String getErrorMessage()
    {
        return fields[13];
    }

    public String getEngineStatus()
    {
        return fields[14];
    }

    public String getParamValues()
    {
        return fields[15];
    }

    /** What the task published; with no targets every flag is false. */
    public TaskSuccessInfo getSuccessInfo()
    {
        // A new object on each call, read from the last field.
        return new TaskSuccessInfo(fields[16]);
    }
}
