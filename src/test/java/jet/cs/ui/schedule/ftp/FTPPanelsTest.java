/*
 * Round-trips FTP PDF and text option values. Each pair list is loaded into a fresh panel through
 * the one-argument setValues and read back through getValues, and every given key must return its
 * value.
 */
package jet.cs.ui.schedule.ftp;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jet.cs.ui.schedule.ISubItem;

public class FTPPanelsTest
{
    /**
     * Only the listed keys are compared, so other keys the panel writes do not fail the check.
     */
    private static void roundTrip(ISubItem panel, String[][] values)
    {
        Hashtable table = new Hashtable();
        for (String[] v : values)
            table.put(v[0], v[1]);
        panel.setValues(table);
        Hashtable read = new Hashtable();
        panel.getValues(read);
        for (String[] v : values)
            assertEquals(v[0], v[1], read.get(v[0]));
    }

    @Test
    public void pdfSigningAndTextValuesComeBack() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The PDF pairs cover the file name, compression rate 50 and every signing field,
            // including a typed reason.
            roundTrip(new FTPPdf(null), new String[][] {
                {"jrs.ftpPdfFn", "sales.pdf"}, {"jrs.ftpPdfPM", "true"}, {"jrs.ftpPdfCIm", "50"},
                {"jrs.ftpPdfSgn", "true"}, {"jrs.ftpPdfSM", "1"}, {"jrs.ftpPdfDP", "/keys/id.p12"},
                {"jrs.ftpPdfPsw", "secret"}, {"jrs.ftpPdfEdt", "Quarterly audit"},
                {"jrs.ftpPdfLoc", "Boston"}, {"jrs.ftpPdfCnt", "it@example.com"}});
            // The text pairs pick tab delimiting, quote marks, Unix line ends and no header or
            // footer.
            roundTrip(new FTPText(), new String[][] {
                {"jrs.ftpTxtNrm", "false"}, {"jrs.ftpTxtTab", "true"}, {"jrs.ftpTxtCsv", "false"},
                {"jrs.ftpTxtQM", "true"}, {"jrs.ftpTxtWin", "false"}, {"jrs.ftpTxtHF", "false"}});
        });
    }
}
