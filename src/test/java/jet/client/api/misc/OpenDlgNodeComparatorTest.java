/*
 * Checks that OpenDlgNodeComparator puts folders first, then catalogs, then every other node by
 * name. It sorts six NodeInfo entries built from name and type pairs and compares the joined
 * names.
 */
package jet.client.api.misc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jet.client.api.NodeInfo;

public class OpenDlgNodeComparatorTest
{
    @Test
    public void foldersThenCatalogsThenTheRestByName()
    {
        List<NodeInfo> nodes = new ArrayList<>();
        String[][] given = {{"c.rst", "result"}, {"b.cls", "report"}, {"z", "folder"}, {"a.rst", "result"}, {"y.cat", "catalog"}, {"d.cls", "report"}};
        for (String[] g : given)
            nodes.add(new NodeInfo(g[0], g[1], "", ""));
        Collections.sort(nodes, new OpenDlgNodeComparator());
        String names = "";
        for (NodeInfo n : nodes)
            names += n.getName() + " ";
        // Results and reports are mixed together and ordered by name alone: a.rst, b.cls, c.rst,
        // d.cls.
        assertEquals("z y.cat a.rst b.cls c.rst d.cls", names.trim());
    }
}
