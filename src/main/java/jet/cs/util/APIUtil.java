package jet.cs.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * List helpers of the client's panels.
 */
public class APIUtil
{
    /**
     * Returns the items ordered by their keys, where keys.elementAt(i) is the key of
     * items.elementAt(i). Keys compare as Comparable; equal keys keep their order.
     */
    public static Vector sortAsCol(Vector items, Vector keys, boolean ascending)
    {
        // Indices are sorted instead of the items so each item stays paired with its key;
        // Arrays.sort on objects is stable, so equal keys keep their input order.
        Integer[] order = new Integer[items.size()];
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        Arrays.sort(order, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int c = ((Comparable) keys.elementAt(((Integer) a).intValue())).compareTo(keys.elementAt(((Integer) b).intValue()));
                // Negating reverses the order, and equal keys still give 0, so they keep input
                // order when descending too.
                return ascending ? c : -c;
            }
        });
        Vector sorted = new Vector();
        for (int i = 0; i < order.length; i++)
            sorted.add(items.elementAt(order[i]));
        return sorted;
    }
}
