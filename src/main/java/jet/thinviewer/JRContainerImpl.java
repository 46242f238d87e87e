/*
 * Builds the AWT component tree for one data-stream container. createChildren walks the
 * container's children, turns each into a render component through createComponent, and adds it to
 * the host, using addSpecial when the host is a SpecialAWT. createComponent unwraps references,
 * asks JReportViewer for a view object, sizes and places it, and recurses into nested containers
 * through the new component's own createChildren.
 */
package jet.thinviewer;

import com.jinfonet.util.JRLog;

import guitools.SpecialAWT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.Vector;

import jet.datastream.DSContainer;
import jet.datastream.DSGroup;
import jet.datastream.DSReference;
import jet.datastream.JRObjectResult;
import jet.datastream.JRVisiableResult;
import jet.udo.JRObjectRender;

public class JRContainerImpl implements JReportContainerable {
	  
	  /**
	   * Receives every component made by createChildren, and its height limits the height of
	   * primary components.
	   */
	  Container host;
	  /**
	   * Subtracted from a child's y only when its start Y position is 0; with the default 0 the
	   * bounds keep their y.
	   */
	  int yOffset = 0;

public JRContainerImpl(Container container) {
  host = container;
}

public void createChildren( DSContainer dsContainer ) {
	Vector children = dsContainer.getChildren();
	for(int i=0,num=children.size();i<num;i++) {
		// When no view object is made (null), the child is skipped, so the host holds only
		// renderable items.
		JRObjectRender obj = createComponent( (JRObjectResult) children.elementAt(i) );
		if(obj != null) {
		  if( host instanceof SpecialAWT )
			  ((SpecialAWT)host).addSpecial((Component)obj);
		  else
			  host.add((Component)obj);
		}
	}
}

protected JRObjectRender createComponent(JRObjectResult renderData) {
  // referenced data is not clipped to the host height
  boolean isPrimary; 
  if( renderData instanceof DSReference ) {
	  isPrimary = false;
      // The reference is swapped for the data it points to, and that data is what gets rendered,
      // sized and recursed into.
      renderData = ((DSReference)renderData).getRefData();
  } else {
	  isPrimary = true;
  }
   
  JRObjectRender result = JReportViewer.createViewObject(renderData);
							
  if(result != null) {
      result.setProperty( renderData );
	  Rectangle bounds = ((JRVisiableResult)renderData).getBounds();
	  if( ((JRVisiableResult)renderData).getStartYPos() != 0) { //child group should start from 0 on y
		  bounds.y = 0;
	  } else
			  bounds.y -= yOffset;
	  if( isPrimary == true ) {
		  // Example: host height 500, bounds.y 450, height 100 gives min(50, 100) = 50.
		  bounds.height = Math.min( host.getBounds().height - bounds.y,  bounds.height ); //cut on the page
	  }
	  ((Component)result).setBounds(bounds);
	  // Nested containers fill themselves by recursion, so a view object for a DSContainer must
	  // implement JReportContainerable.
	  if( renderData instanceof DSContainer )
		  ((JReportContainerable)result).createChildren((DSContainer)renderData);
	} else if (!(renderData instanceof DSGroup) && JRLog.isError(2))
            JRLog.error(2, 2401518, renderData);
 
  return result;
}
}
