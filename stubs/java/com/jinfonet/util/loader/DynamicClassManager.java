/*
 * Stand-in for the shared toolkit's class loader manager: loads classes by name through the
 * thread's context class loader.
 */
package com.jinfonet.util.loader;

public class DynamicClassManager
{
    private static final DynamicClassManager INSTANCE = new DynamicClassManager();

    public static DynamicClassManager getInstance()
    {
        return INSTANCE;
    }

    public Class getClass(String name) throws ClassNotFoundException
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return Class.forName(name, true, loader != null ? loader : DynamicClassManager.class.getClassLoader());
    }
}
