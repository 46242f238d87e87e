package jet.thinviewer;

import jet.datastream.DSContainer;

/**
 * What lays out the objects of a container result as components.
 */
public interface JReportContainerable {

	/**
	 * Builds this component's children from the objects held by the given container result.
	 */
	void createChildren(DSContainer dsContainer);
}
