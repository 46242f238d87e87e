package jet.cs;

import java.awt.Frame;
import java.util.Properties;

/**
 * Editor of a custom task's properties, called by the host program: createByGui for a new task of
 * the given task class, modifyByGui for an existing one. Each returns the task's properties, or
 * null when the user cancels.
 */
public interface CustomTaskEditor
{
    /**
     * classname is the task class the new task is created for.
     */
    public Properties createByGui(Frame owner, String classname) throws Exception;

    /**
     * ht holds the existing task's properties.
     */
    public Properties modifyByGui(Frame owner, Properties ht) throws Exception;
}
