/*
 * Opens a report in the client GUI when a hyperlink is clicked. For http URIs, execute splits the
 * URI into a path and query parameters; a recognised jrs.cmd opens a result-version view or a
 * version-list dialog, and any other URI is viewed with only its jrs.param$ entries. Non-http URIs
 * open as local results. A failure comes back as a message string, except interruption.
 */
package jet.udos;

import guitools.GuiUtil;
import guitools.toolkit.HyperLinkExecutable;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import jet.client.api.APIUtil;
import jet.client.api.gui.JRClientGUI;
import jet.cs.CSUtil;
import jet.log.JRLogger;
import jet.util.JRInterruptedException;

public class RPTExecuter implements HyperLinkExecutable {
	private static JRLogger logger = JRLogger.getLogger(RPTExecuter.class.getName());
	public RPTExecuter() {
	}

	/* (非 Javadoc)
	 * @see guitools.toolkit.HyperLinkExecutable#execute(java.awt.Component, java.lang.String, java.lang.String)
	 */
	public String execute(Component parent, String target, String uri) {
		String errmsg = null;
		try {
			if (uri.toLowerCase().startsWith("http")) {
				String url = APIUtil.escapeURLPathWhenNeed(stripQuery(uri));
				// If this throws, the Throwable catch turns it into the returned message.
				APIUtil.parseReportURL(url);
				Hashtable ht = parseParams(uri);
				boolean isexec = false;
				if (ht != null && ht.get("jrs.cmd") != null) {
					String cmd = (String)ht.get("jrs.cmd");
					if (cmd.equalsIgnoreCase("jrs.get_ver_rst") || cmd.equalsIgnoreCase("jrs.get_view_rst_page") || cmd.equalsIgnoreCase("jrs.get_ver_rst_page")) {
						isexec = true;
						JRClientGUI.viewResultVersion(url, (String)ht.get("jrs.file"), target);
					} else if (cmd.equalsIgnoreCase("jrs.get_rst_vers")) {
						isexec = true;
						JRClientGUI.getVersionListDialog(GuiUtil.getFrame(parent), url, target, true).show();
					}
				}
				// Reached when jrs.cmd is absent or not recognised, e.g. jrs.cmd=foo falls back to
				// a plain view.
				if (! isexec) {
					JRClientGUI.view(GuiUtil.getFrame(parent), url, clone(ht), target);
				}
			} else {
				JRClientGUI.viewLocalResult(uri.trim(), uri.trim());
			}
		} catch (JRInterruptedException e) {
			// Rethrown so that an interruption is not turned into an error string by the catch
			// below.
			throw e;
		} catch (Throwable t) {
			errmsg = t.toString();
		}
		// null signals success.
		return errmsg;
	}

	private Hashtable parseParams(String orguri) {
		Properties param = null;
		if (orguri != null) {
			orguri = orguri.trim();
			int pos = orguri.indexOf("?");
			// pos > 0 means a URI beginning with "?" yields no parameters.
			if (pos > 0) {
				param = CSUtil.parseQuery(orguri.substring(pos + 1));
			}
		}
		return param;
	}

	private String stripQuery(String orguri) {
		String uri = null;
		if (orguri != null) {
			uri = orguri.trim();
			int pos = uri.indexOf("?");
			if (pos > 0) {
				uri = uri.substring(0, pos);
			}
		}
		return uri;
	}

	// Keeps only the "jrs.param$" entries; returns null if there are none
	private Hashtable clone(Hashtable ht) {
		if (logger.isDebugEnabled()) logger.debug("ht=o" + ht);
		if (ht == null) return null;
		Hashtable ht_clone = (Hashtable)ht.clone();
		String key = null;
		String s_start = "jrs.param$";
		int cnt = 0;
		// Keys come from the original table while removals hit the clone, so the loop never sees
		// its own removals; {jrs.cmd=x, jrs.param$a=1} leaves {jrs.param$a=1}.
		for (Enumeration keys = ht.keys(); keys.hasMoreElements();) {
			key = (String)keys.nextElement();
			if (key.startsWith(s_start)) {
				cnt ++;
			} else {
				ht_clone.remove(key);
			}
		}
		if (cnt > 0) {
			return ht_clone;
		} else {
			return null;
		}
	}
}
