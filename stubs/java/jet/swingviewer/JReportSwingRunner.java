/*
 * Stand-in for the report engine's Swing viewer window, which is not rebuilt: it shows the pages of
 * the chosen report sheet as text, one tab a page. Closing it disposes of it.
 */
package jet.swingviewer;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import jet.ie.PJFCommunicator;
import jet.ie.RSTLoadControler;
import jet.ie.io.RAHTTPInput;

public class JReportSwingRunner extends JFrame
{
    private RSTLoadControler loadControl;
    private RAHTTPInput input;
    private String location = "";
    private String sheet;
    private PJFCommunicator communicator;
    private final JLabel status = new JLabel(" ");

    public JReportSwingRunner()
    {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(640, 480);
        getContentPane().add(status, BorderLayout.SOUTH);
    }

    public void setRSTLoadControl(RSTLoadControler loadControl)
    {
        this.loadControl = loadControl;
    }

    public void setRAHTTPInput(RAHTTPInput input)
    {
        this.input = input;
    }

    /** Where the result comes from, shown below the pages. */
    public void setURLView(String location)
    {
        this.location = location;
    }

    public void setRptSheet(String sheet)
    {
        this.sheet = sheet;
    }

    public void setCommunicator(PJFCommunicator communicator)
    {
        this.communicator = communicator;
    }

    /** Shows the pages of the communicator. */
    public void viewIt()
    {
        Vector pages = communicator.getPages();
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < pages.size(); i++)
        {
            JTextArea text = new JTextArea((String) pages.get(i));
            text.setEditable(false);
            tabs.addTab("Page " + (i + 1), new JScrollPane(text));
        }
        getContentPane().add(tabs, BorderLayout.CENTER);
        status.setText("Sheet " + sheet + ", " + pages.size() + " page(s) - " + location);
        validate();
        repaint();
    }
}
