/*
 * Clicks the radios of the text and Excel export option panels on the event thread and checks
 * which controls they enable or select. In the text panel, standard data format turns the density
 * field off and the delimiter on, and CSV turns the delimiter off. Disabling and then re-enabling
 * the panel brings back each control's own rule rather than turning everything on. The Windows
 * line-end box and the Unix radio are kept opposite. In the Excel panel, each mode radio sets the
 * two mode boxes.
 */
package jet.cs.ui.schedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class FormatPanelsTest
{
    @Test
    public void textOptionsFollowTheModeAndTheDelimiterRadio() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            TextPanel panel = new TextPanel();
            assertTrue(panel.tfHDensity.isEnabled());
            assertFalse(panel.chkIsQuoteMark.isEnabled());

            panel.rbStandarDataFormat.doClick();
            assertFalse(panel.tfHDensity.isEnabled());
            assertTrue(panel.tfDelimiter.isEnabled());
            panel.rbIsCsv.doClick();
            assertFalse(panel.tfDelimiter.isEnabled());

            panel.setEnabled(false);
            assertFalse(panel.chkIsQuoteMark.isEnabled());
            // Re-enabling brings back the quote mark box but keeps the delimiter off, because CSV
            // is still chosen.
            panel.setEnabled(true);
            assertTrue(panel.chkIsQuoteMark.isEnabled());
            assertFalse(panel.tfDelimiter.isEnabled());

            // Clearing the Windows box selects the Unix radio, so one of the two line ends is
            // always chosen.
            panel.chkWndEofStyle.setSelected(false);
            assertTrue(panel.rdUnixEofStyle.isSelected());
            // a click on the selected line end keeps it, as radios do
            panel.rdUnixEofStyle.doClick();
            assertTrue(panel.rdUnixEofStyle.isSelected());
            assertFalse(panel.chkWndEofStyle.isSelected());
            panel.chkWndEofStyle.doClick();
            assertFalse(panel.rdUnixEofStyle.isSelected());
        });
    }

    @Test
    public void excelModeRadiosSetTheModeBoxes() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            ExcelPanel panel = new ExcelPanel();
            assertTrue(panel.chkExcelLayout.isSelected());
            // Excel layout is on by default; the 2000 radio swaps it for the 2000 box, and the
            // normal radio clears both.
            panel.radioExcel2000.doClick();
            assertTrue(panel.chkExcel2000.isSelected());
            assertFalse(panel.chkExcelLayout.isSelected());
            panel.radioExcelNormal.doClick();
            assertFalse(panel.chkExcel2000.isSelected());
            assertFalse(panel.chkExcelLayout.isSelected());
        });
    }
}
