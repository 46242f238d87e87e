/*
 * Checks that HtmlPanel's no-hyperlink box and chart format follow the file and chart radios.
 * Disabling the panel turns its options off, and re-enabling it brings back those the radios
 * allow.
 */
package jet.cs.ui.schedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class HtmlPanelTest
{
    @Test
    public void dependentOptionsFollowTheirRadiosAndThePanel() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            HtmlPanel panel = new HtmlPanel();
            assertFalse(panel.chkNoHyperlink.isEnabled());

            // Single files together with image charts is the choice that enables both the
            // no-hyperlink box and the chart format list.
            panel.rbSingleFiles.doClick();
            panel.rbImageChart.doClick();
            assertTrue(panel.chkNoHyperlink.isEnabled());
            assertTrue(panel.cbbChartFormat.isEnabled());

            panel.setEnabled(false);
            assertFalse(panel.chkNoPageNumber.isEnabled());
            assertFalse(panel.cbbChartFormat.isEnabled());
            assertFalse(panel.tfResolution.isEnabled());

            panel.setEnabled(true);
            assertTrue(panel.chkNoPageNumber.isEnabled());
            assertTrue(panel.cbbChartFormat.isEnabled());

            // Multiple files and applet charts turn both off again, while the panel itself stays
            // enabled.
            panel.rbMultiFiles.doClick();
            panel.rbAppletChart.doClick();
            assertFalse(panel.chkNoHyperlink.isEnabled());
            assertFalse(panel.cbbChartFormat.isEnabled());
        });
    }
}
