/*
 * Lays out a page of four children on a 200x100 host with JRContainerImpl.createChildren and
 * checks the components it adds and their bounds. The page holds a primary link, a reference to a
 * link, a group, and a link that goes on from an earlier page. Primary objects are cut at the
 * host's bottom edge, while referenced ones keep their full size.
 */
package jet.thinviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

import jet.datastream.DSContainer;
import jet.datastream.DSGroup;
import jet.datastream.DSReference;
import jet.udos.JHyperLinkRndr;
import jet.udos.JHyperLinkRslt;
import jet.udos.JHyperLinkRsltTest;

public class JRContainerImplTest
{
    @Test
    public void primaryObjectsAreCutOnTheHostReferencedOnesNot()
    {
        JPanel host = new JPanel(null);
        // The host height of 100 is the edge that the primary link reaching y 120 is cut against.
        host.setSize(200, 100);
        DSContainer page = new DSContainer();
        page.getChildren().add(JHyperLinkRsltTest.link("primary", "u", 10, 80, 100, 40, 0, 0));
        page.getChildren().add(new DSReference(JHyperLinkRsltTest.link("referenced", "u", 10, 80, 100, 40, 0, 0)));
        page.getChildren().add(new DSGroup());
        JHyperLinkRslt goesOn = JHyperLinkRsltTest.link("goes on from the page before", "u", 10, 50, 100, 40, 0, 0);
        // Setting a start position of 600 marks this link as going on from an earlier page.
        goesOn.setStartYPos(600);
        page.getChildren().add(goesOn);
        new JRContainerImpl(host).createChildren(page);

        // a group has no render object, so three components, each the render of its link
        assertEquals(3, host.getComponentCount());
        assertTrue(host.getComponent(0) instanceof JHyperLinkRndr);
        // The primary link starts at y 80 and is 40 high, so it is cut to 20 to end at 100; the
        // referenced copy keeps its full 40.
        assertEquals(new Rectangle(10, 80, 100, 20), host.getComponent(0).getBounds());
        assertEquals(new Rectangle(10, 80, 100, 40), host.getComponent(1).getBounds());
        // an object that goes on from an earlier page starts at the top
        assertEquals(new Rectangle(10, 0, 100, 40), host.getComponent(2).getBounds());
    }
}
