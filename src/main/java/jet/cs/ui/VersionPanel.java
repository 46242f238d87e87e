/*
 * Builds the panel where a user picks which result versions (formats) a report gets and edits each
 * one's options. The constructor reads the report's properties and asks the report list and the
 * server which choices apply. It then builds a CheckList with one CheckListItem per format, each
 * carrying its ISubItem options panel or null. Selecting a row shows that panel in the options
 * area, and toggling a check also enables or disables it. loadValues fills items and panels from
 * the properties at startup, and updateHT writes them back, with keys prefixed by
 * "jrs.nonbursting$" in non-bursting mode.
 */
package jet.cs.ui;

import guitools.toolkit.JDebug;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jet.JCliResource;
import jet.client.api.JRClient;
import jet.cs.CSUtil;
import jet.cs.ReportListIntf;
import jet.cs.ui.schedule.CheckList;
import jet.cs.ui.schedule.CheckListItem;
import jet.cs.ui.schedule.CheckListSelectionListener;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.version.VersionExcel;
import jet.cs.ui.schedule.version.VersionHtml;
import jet.cs.ui.schedule.version.VersionPdf;
import jet.cs.ui.schedule.version.VersionPostScript;
import jet.cs.ui.schedule.version.VersionRst;
import jet.cs.ui.schedule.version.VersionRtf;
import jet.cs.ui.schedule.version.VersionText;
import jet.cs.ui.schedule.version.VersionXml;

public class VersionPanel extends JPanel implements ItemListener, CheckListSelectionListener, ActionListener
{
    /**
     * Shared with the advanced dialog; read at startup by loadValues and written into by the
     * advanced dialog when it is confirmed.
     */
    private Properties properties = null;
    private ReportListIntf reportList = null;    
    private int gap = 20;

    private VersionAdvanPanel advanPanel = null;

    private Frame frame = null;
    private CheckList checkList = null;
    private CheckListItem[] items = null;
    private JPanel optionsPanel = new JPanel();
    /**
     * Bounds given to whichever options sub-panel is shown; initItems replaces it with a taller
     * rectangle when the report can burst.
     */
    private Rectangle bounds = new Rectangle(10,20,390,220);
    private JRButton advancedButton = new JRButton("Advanced");
    private VersionAdvanPanel advancedPanel = null;

    /**
     * Set from the report list at construction; when true an extra RSD item with no options panel
     * is offered.
     */
    private boolean dhtmlExport = false;
    /**
     * True when the report has page security, which leaves out the RST item; stays false if the
     * lookup throws.
     */
    private boolean pageSecured = false;
    /**
     * Chooses the key set used by loadValues and the advanced dialog: when true, keys carry the
     * "jrs.nonbursting$" prefix. Missing properties mean false.
     */
    private boolean nonBursting = false;

    public VersionPanel(Frame frame, Properties properties, ReportListIntf reportList)
    {
        this.frame = frame;
        this.properties = properties;
        this.reportList = reportList;
        this.dhtmlExport = reportList.canExportDhtmlResult(properties);
        this.nonBursting = properties == null ? false : CSUtil.getBoolean((String)properties.get("jrs.has_nonbursting_result"), false);
        initItems();
    }

    private void initItems()
    {
        try {
            String catalog = (String)properties.get("jrs.catalog");
            String report = (String)properties.get("jrs.report");            
            if(catalog != null && report != null)
                pageSecured = reportList.hasPageSecurity(reportList.getLogonUser(), catalog, report);
        }
        catch(Throwable e)
        {
            JDebug.WARNING(e);
            JOptionPane.showMessageDialog(frame, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        
        // The array length must equal the number of items added below: seven fixed formats, plus
        // RST when not page-secured, plus RSD when DHTML export is allowed. For example, DHTML
        // allowed and no page security gives 7 + 1 + 1 = 9.
        if(dhtmlExport)
        {
            if(pageSecured)//can export RSD Result
                items = new CheckListItem[8];
            else
                items = new CheckListItem[9];
        }else if(pageSecured)
            items = new CheckListItem[7];   //no rst
        else
            items = new CheckListItem[8];

        // Row order is RST, RSD, then the fixed formats; index moves past left-out items so no
        // slot stays empty.
        int index = 0;

        if(!pageSecured)
            items[index++] = new CheckListItem("jrs.to_version_rst", JCliResource.getMessage("CS_MSG_33"), new VersionRst(), false);

        // The RSD item has no panel, so selecting it empties the options area.
        if(dhtmlExport)
            items[index++] = new CheckListItem("jrs.to_version_rsd", JCliResource.getMessage("CS_MSG_244"), null, false);

        items[index++] = new CheckListItem("jrs.to_version_html", JCliResource.getMessage("CS_MSG_34"), new VersionHtml(), false);

        items[index++] = new CheckListItem("jrs.to_version_pdf", JCliResource.getMessage("CS_MSG_35"), new VersionPdf(frame), false);

        items[index++] = new CheckListItem("jrs.to_version_excel", JCliResource.getMessage("CS_MSG_37"), new VersionExcel(), false);

        items[index++] = new CheckListItem("jrs.to_version_txt", JCliResource.getMessage("CS_MSG_36"), new VersionText(), false);

        items[index++] = new CheckListItem("jrs.to_version_rtf", JCliResource.getMessage("CS_MSG_127"), new VersionRtf(), false);

        items[index++] = new CheckListItem("jrs.to_version_xml", JCliResource.getMessage("CS_MSG_142"), new VersionXml(), false);

        items[index++] = new CheckListItem("jrs.to_version_ps", JCliResource.getMessage("CS_MSG_38"), new VersionPostScript(), false);

        // CheckList keeps one listener of each kind, so this panel is the only receiver of check
        // toggles and row selections.
        checkList = new CheckList(items);
        checkList.addCheckItemListener(this);
        checkList.addCheckListSelectionListener(this);

        // Defaults to true, so if the server call fails the shorter layout is used.
        boolean noBurst = true;
        try{
            noBurst = JRClient.isNoBurstRpt(frame, reportList.getServerURL(), reportList.getLogonUser(), properties);
        }catch(Throwable e){	                    
            JDebug.WARNING(e);
            JOptionPane.showMessageDialog(frame,e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
        }	        

        // A burstable report gets a taller layout: the list, options area and sub-panel bounds
        // each grow by 60 pixels, and the Advanced button moves down to stay below the options
        // area.
        if(!noBurst)
        {
            bounds = new Rectangle(10,20,390,280);
            checkList.setBounds(10,15,110,440);
            optionsPanel.setBounds(130, 10, 410, 420);
            advancedButton.setBounds(400, 430, 100, 25);
        }
        else
        {
            bounds = new Rectangle(10,20,390,220);
            checkList.setBounds(10,15,110,380);
            optionsPanel.setBounds(130, 10, 410, 360);
            advancedButton.setBounds(400, 370, 100, 25);
        }

        // Absolute layout, so every child relies on the setBounds calls above.
        optionsPanel.setLayout(null);
        optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Options"));

        advancedButton.addActionListener(this);
        advancedPanel = new VersionAdvanPanel(frame, properties, reportList);

        setLayout(null);
        add(checkList);
        add(optionsPanel);
        add(advancedButton);

        // Runs last because it needs the check list and its sub-panels to exist.
        loadValues(properties);
    }

    /**
     * Writes the selections into properties, using the nonBursting argument rather than the field
     * to pick the key prefix. When no item is checked only the master "jrs.to_version" flag is
     * written, as false, and item, sub-panel and advanced keys are left as they were. Otherwise
     * each item writes its own flag, for example "jrs.to_version_pdf" = "true", and its sub-panel
     * adds its options.
     */
    public void updateHT(Properties properties, boolean nonBursting)
    {
        if(checkTask())
        {
            if(nonBursting)
                properties.put("jrs.nonbursting$jrs.to_version", String.valueOf(true));
            else
                properties.put("jrs.to_version", String.valueOf(true));

            int rowCount = checkList.getRowCount();
            for(int i = 0; i < rowCount; i++)
            {
                CheckListItem item = (CheckListItem)checkList.getValue(i);
                if(nonBursting)
                    properties.put("jrs.nonbursting$" + item.getId(), String.valueOf(item.isChecked()));
                else
                    properties.put(item.getId(), String.valueOf(item.isChecked()));

                if(item.getValue() != null)
                    ((ISubItem)item.getValue()).getValues(properties, nonBursting);
            }

            // The advanced dialog is given the mode before it writes, since its keys depend on it.
            advancedPanel.setNonBurst(nonBursting);
            advancedPanel.getValues(properties);
        }
        else
        {
            if(nonBursting)
                properties.put("jrs.nonbursting$jrs.to_version", String.valueOf(false));
            else
                properties.put("jrs.to_version", String.valueOf(false));
        }
    }

    /**
     * True as soon as any row is checked; false for an empty list.
     */
    public boolean checkTask()
    {
        int rowCount = checkList.getRowCount();
        for(int i = 0; i < rowCount; i++)
        {
            CheckListItem item = (CheckListItem)checkList.getValue(i);
            if(item.isChecked())
            return true;
        }
        return false;
    }

    /**
     * Called by the CheckList editor after a check box toggles, with the toggled CheckListItem as
     * the event's item. Shows that item's panel and enables it only while the item is checked.
     */
    public void itemStateChanged(ItemEvent ie)
    {		
        Object value = ie.getItem();
        if(!(value instanceof CheckListItem))
            return;

        optionsPanel.removeAll();
        Object subpanel = ((CheckListItem)value).getValue();
        if(subpanel != null)
        {
            ((JComponent)subpanel).setBounds(bounds);
            optionsPanel.add((Component)subpanel);

            ((ISubItem)subpanel).setEnabled(((CheckListItem)value).isChecked());
        }
        // Repaints the options area after its child was swapped.
        optionsPanel.updateUI();
    }

    /**
     * Called when the selected row changes; shows the row's panel without touching its enabled
     * state, which itemStateChanged and loadValues manage. A null value or an item without a panel
     * leaves the area empty.
     */
    public void checkListValueChanged(Object value)
    {
        optionsPanel.removeAll();
        Object subpanel = null;
        if(value != null)
            subpanel = ((CheckListItem)value).getValue();

        if(subpanel != null)
        {
            ((JComponent)subpanel).setBounds(bounds);
            optionsPanel.add((Component)subpanel);
        }
        optionsPanel.updateUI();

    }

    /**
     * Loads the current properties into the advanced dialog, shows it, and copies its values back
     * only when isOK reports true after show returns.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();
        if(source == advancedButton)
        {
            advancedPanel.setNonBurst(nonBursting);
            advancedPanel.setValues(properties);
            advancedPanel.show();
            if(advancedPanel.isOK())
                advancedPanel.getValues(properties);
        }
    }

    /***************************** loading values ******************************/
    private void loadValues(Hashtable hashtable)
    {
        // With no properties nothing is loaded, so all items stay unchecked and sub-panels keep
        // their defaults.
        if(hashtable == null)
            return;

        // Per-item checks are read only when the master flag for the current mode is true, with
        // missing keys counting as unchecked; otherwise items keep their initial unchecked state.
        // Every sub-panel is loaded either way and enabled to match its item.
        boolean bVersion = false;
        if(nonBursting)
            bVersion = CSUtil.getBoolean((String)hashtable.get("jrs.nonbursting$jrs.to_version"));
        else
            bVersion = CSUtil.getBoolean((String)hashtable.get("jrs.to_version"));

        if(checkList == null)
            return;

        int rowCount = checkList.getRowCount();
        for(int i =0; i < rowCount; i++)
        {
            CheckListItem item = (CheckListItem)checkList.getValue(i);
            if(bVersion)
            {
                if(nonBursting)
                    item.setChecked(CSUtil.getBoolean((String)hashtable.get("jrs.nonbursting$" + item.getId()),false));
                else
                    item.setChecked(CSUtil.getBoolean((String)hashtable.get(item.getId()),false));
            }

            if(item.getValue() != null)
            {
                ((ISubItem)item.getValue()).setValues(hashtable, nonBursting);
                ((ISubItem)item.getValue()).setEnabled(item.isChecked());
            }
        }
    }
}
