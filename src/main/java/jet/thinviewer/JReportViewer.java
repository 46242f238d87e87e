package jet.thinviewer;

import jet.datastream.JRObjectResult;
import jet.udo.JRObjectRender;

/**
 * Finds the render object of a result object.
 */
public class JReportViewer {

	/**
	 * A new render object of the result: of the class named like the result's with "Rslt"
	 * replaced by "Rndr" (JHyperLinkRslt gives JHyperLinkRndr); null when there is none.
	 */
	public static JRObjectRender createViewObject(JRObjectResult result) {
		String name = result.getClass().getName();
		// The last "Rslt" is replaced, so one inside a package name is left alone; a class name
		// without it has no render.
		int pos = name.lastIndexOf("Rslt");
		if (pos < 0)
			return null;
		try {
			// pos + 4 skips the four letters of "Rslt". The render class needs a no-argument
			// constructor, and a missing class or constructor gives null.
			Object render = Class.forName(name.substring(0, pos) + "Rndr" + name.substring(pos + 4)).getDeclaredConstructor().newInstance();
			return render instanceof JRObjectRender ? (JRObjectRender) render : null;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
