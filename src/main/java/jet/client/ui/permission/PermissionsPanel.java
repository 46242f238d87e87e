/*
 * Edits per-principal permission flags: a list on the left shows principals, and eight check boxes
 * on the right show and change the flags of the selected one. setValues loads a table mapping each
 * principal to an eight-character '0'/'1' string, plus the full principal list. Selecting a row
 * copies its string into the boxes, and ticking a box writes the change back into that table. Add
 * offers the principals not yet listed through AddPrincipalsDialog, Remove drops the selected
 * ones, and getValues returns every listed principal with its string. Controls start disabled
 * until setEnabled(true), an add or a remove enables them.
 */
package jet.client.ui.permission;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jet.cs.ui.JRButton;

public class PermissionsPanel extends JPanel implements ListSelectionListener, ActionListener
{
    /**
     * Shows the principals held in principals; its first selected value decides which flag string
     * the boxes display and edit.
     */
    private JList  list                = new JList();
    private JPanel permissionPanel     = new JPanel();
    private JCheckBox visibleBox       = new JCheckBox("Visible");
    private JCheckBox readBox          = new JCheckBox("Read");
    private JCheckBox writeBox         = new JCheckBox("Write");
    private JCheckBox deleteBox        = new JCheckBox("Delete");
    private JCheckBox executeBox       = new JCheckBox("Execute");
    private JCheckBox scheduleBox      = new JCheckBox("Schedule");
    private JCheckBox grantBox         = new JCheckBox("Grant");
    private JCheckBox updateStatusBox  = new JCheckBox("Update Status");
    
    // order matches the character positions of a permission flag string
    private JCheckBox [] flagBoxes = {visibleBox, readBox, writeBox, executeBox, scheduleBox, deleteBox, grantBox, updateStatusBox};
    
    JScrollPane scrollPane            = new JScrollPane();
    private JRButton    addButton          = new JRButton("Add");
    private JRButton    removeButton       = new JRButton("Remove");
    /**
     * Default size; the constructor changes it to 430 by 300 in wide mode before layoutComponents
     * reads it.
     */
    private int         panelWidth         = 400;
    private int         panelHeight        = 230;
    private Frame       owner;
    /**
     * Maps each principal to its flag string, one '0' or '1' per position of flagBoxes, which
     * follows the index constants of CSPermission. Entries of removed principals stay here, and
     * getValues ignores them.
     */
    private Hashtable   flagsByPrincipal = null;
    /**
     * Passed unchanged to AddPrincipalsDialog; set only through setAddDalog.
     */
    private Hashtable   available        = null;
    /**
     * Principals shown in the list and returned by getValues; setValues builds it as a separate
     * vector from allPrincipals, so add and remove leave the full list untouched.
     */
    private Vector      principals       = null;
    /**
     * Every principal the caller supplied; showAddDialog subtracts principals from it to build the
     * candidates.
     */
    private Vector      allPrincipals    = null;
    private boolean     dialogEnabled    = true;
    private boolean     dialogLayout     = true;
    /**
     * When true, an empty selection leaves the controls enabled; set by setValues.
     */
    private boolean     filtered         = false;
    private boolean     wide             = false;
    private boolean     updateStatusVisible = false;
    
    /**
     * Limited mode offers only Visible, Read, Write and Delete; the other four boxes are neither
     * placed nor added to the panel and stay disabled.
     */
    private boolean     limited            = false;
    private int         accessLevel        = 0;
    
    /**
     * The size and mode fields must be assigned before addListeners, because layoutComponents
     * reads panelWidth, panelHeight, wide, limited and updateStatusVisible while placing
     * components.
     */
    public PermissionsPanel(Frame owner, boolean wide, boolean updateStatusVisible, boolean limited, int accessLevel)
    {
        this.owner = owner;
        this.wide  = wide;
        if (wide)
        {
            panelWidth = 430;
            panelHeight = 300;
        }
        
        this.limited = limited;
        this.updateStatusVisible = updateStatusVisible;
        this.accessLevel  = accessLevel;
        addListeners();
        // Everything starts disabled until setEnabled(true), an add or a remove turns the controls
        // on.
        setControlsEnabled(false);
    }
    
    /**
     * Lays out the components first, then routes list selection to valueChanged and every button
     * and box click to actionPerformed.
     */
    private void addListeners()
    {
    	layoutComponents();
    	list.addListSelectionListener    (this);
    	addButton.addActionListener      (this);
    	removeButton.addActionListener   (this);
    	visibleBox.addActionListener     (this);
    	readBox.addActionListener        (this);
    	writeBox.addActionListener       (this);
    	deleteBox.addActionListener      (this);
    	executeBox.addActionListener     (this);
    	scheduleBox.addActionListener    (this);
    	grantBox.addActionListener       (this);
    	updateStatusBox.addActionListener(this);
    }
    
    /**
     * Uses absolute positions: the list and buttons sit on the left, sized from panelHeight, and
     * the boxes sit 25 pixels apart in permissionPanel on the right. For example, in wide mode the
     * list is 200 by 260 and the buttons sit at y 270.
     */
    private void layoutComponents()
    {
        this.setLayout(null);
        this.setBounds(0, 0, panelWidth, panelHeight);
        scrollPane.setViewportView(list);
        if (wide)
        {
            scrollPane.setBounds(10, 5, 200, panelHeight - 40);
        }
        else
        {
            scrollPane.setBounds(10, 5, 190, panelHeight - 40);
        }
        addButton.setBounds         (20, panelHeight - 30, 90, 25);
        removeButton.setBounds      (110, panelHeight - 30, 90, 25);
        permissionPanel.setLayout   (null);
        if (wide)
        {
            permissionPanel.setBounds(220, 5, 200, panelHeight - 10);
        }
        else
        {
            permissionPanel.setBounds(210, 5, 180, panelHeight - 10);
        }
        if (!limited)
        {
            visibleBox.setBounds(10, 15, 100, 20);
            readBox.setBounds(10, 40, 100, 20);
            writeBox.setBounds(10, 65, 100, 20);
            deleteBox.setBounds(10, 90, 100, 20);
            executeBox.setBounds(10, 115, 100, 20);
            scheduleBox.setBounds(10, 140, 100, 20);
            grantBox.setBounds(10, 165, 100, 20);
            updateStatusBox.setBounds(10, 190, 100, 20);
        }
        else
        {
            visibleBox.setBounds(10, 15, 100, 20);
            readBox.setBounds(10, 40, 100, 20);
            writeBox.setBounds(10, 65, 100, 20);
            deleteBox.setBounds(10, 90, 100, 20);
        }
        
        // The order of adding has no effect on placement, since the null layout takes each
        // position from setBounds.
        permissionPanel.add(visibleBox);
        permissionPanel.add(writeBox);
        permissionPanel.add(readBox);
        permissionPanel.add(deleteBox);
        if (!limited)
        {
            permissionPanel.add(executeBox);
            permissionPanel.add(scheduleBox);
            permissionPanel.add(grantBox);
            permissionPanel.add(updateStatusBox);
        }
        updateStatusBox.setVisible(this.updateStatusVisible);
        // These four boxes are also kept disabled by setControlsEnabled whenever the panel is
        // limited.
        if ( limited )
        {
            executeBox.setEnabled(false);
            scheduleBox.setEnabled(false);
            grantBox.setEnabled(false);
            updateStatusBox.setEnabled(false);
        }
        this.add        (scrollPane);
        this.add        (addButton);
        this.add        (removeButton);
        this.add        (permissionPanel);
    }
    
    /**
     * Only the box's visibility changes; the stored character at position 7 is kept, and the new
     * value is passed to later add dialogs.
     */
    public void setUpdateStatusVisible(boolean updateStatusVisible)
    {
        this.updateStatusVisible = updateStatusVisible;
        updateStatusBox.setVisible(updateStatusVisible);
    }
    
    /**
     * Returns the configured width rather than the current bounds, so callers get the same value
     * layoutComponents used.
     */
    public int getWidth()
    {
        return panelWidth;
    }
    
    public int getHeight()
    {
        return panelHeight;
    }
    
    /**
     * A null flags table becomes an empty one, and a null principal list an empty one. Filtered
     * mode lists only principals that already have an entry in flags.
     */
    public void setValues(Hashtable flags, Vector all, boolean filtered)
    {
        Vector             allowedPrincipals = new Vector();
        
        this.filtered          = filtered;
        this.allPrincipals     = all;
        flagsByPrincipal       = flags;
        
        if (flags == null)
        {
            flagsByPrincipal = new Hashtable();
        }
        if (all == null)
        {
            all = new Vector();
            this.allPrincipals = all;
        }
        
        // Filtered mode keeps the order of all; for example with all = [a, b, c] and flags holding
        // only c and a, the list shows a then c.
        if (filtered)
        {
            allowedPrincipals  = filterPrincipals(all, flagsByPrincipal);
        }
        else
        {
            // Otherwise copies all into a new vector, so later add and remove change principals
            // and not the caller's vector.
            Object [] allWrappers     = all.toArray();
            int       count           = allWrappers.length;
            for ( int i = 0;i < count ; i++ )
            {
                allowedPrincipals.addElement( allWrappers[i] );
            }
        }
        list.setListData(allowedPrincipals);
        principals = allowedPrincipals;
        // Selecting the first row fires valueChanged, so the boxes show that principal's flags.
        if ( list.getModel().getSize() > 0 )
        {
            list.setSelectedIndex(0);
        }
    }
    
    /**
     * Sets box i from character i: '1' ticks it, '0' clears it, and any other character leaves it
     * alone. A null argument yields eight zero characters, which match neither, so every box keeps
     * its state; a string shorter than eight touches only the first boxes.
     */
    private  void applyFlags(String permissions)
    {
        char []   flags = new char[8];
        if (permissions != null)
        {
            flags = permissions.toCharArray();
        }
        for (int i = 0; i < flags.length; ++i)
        {
            if (flags[i] == '1')
            {
                flagBoxes[i].setSelected(true);
            }
            else if (flags[i] == '0')
            {
                flagBoxes[i].setSelected(false);
            }
        }
    }
    
    /**
     * Visible, Read, Write, Delete and both buttons follow bEnabled directly; Execute, Schedule,
     * Update Status and Grant are enabled only when bEnabled is true and the panel is not limited.
     */
    private void setControlsEnabled(boolean bEnabled)
    {
        visibleBox.setEnabled      (bEnabled);
        writeBox.setEnabled        (bEnabled);
        addButton.setEnabled       (bEnabled);
        removeButton.setEnabled    (bEnabled);
        readBox.setEnabled         (bEnabled);
        deleteBox.setEnabled       (bEnabled);
        bEnabled = bEnabled == true ? !this.limited : false;
        scheduleBox.setEnabled     (bEnabled);
        executeBox.setEnabled      (bEnabled);
        updateStatusBox.setEnabled (bEnabled);
        grantBox.setEnabled        (bEnabled);
    }
  
    /**
     * Shows the flags of the first selected principal; a principal without an entry shows all
     * eight boxes cleared. With no selection the controls are enabled only in filtered mode, and
     * applyFlags(null) leaves the boxes unchanged.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object [] selectedPrincipals = list.getSelectedValues();
        if (selectedPrincipals != null && selectedPrincipals.length >= 1)
        {
            String permissions = (String)flagsByPrincipal.get(selectedPrincipals[0]);
            if (permissions != null)
            {
                applyFlags(permissions);
            }
            else
            {
                applyFlags("00000000");
            }
        }
        else
        {
            setControlsEnabled(this.filtered);
            applyFlags(null);
        }
    }
    
    /**
     * Builds a new table from principals alone, so removed principals are left out even though
     * flagsByPrincipal still holds them; a principal with no entry gets eight zeros. Needs
     * setValues to have run, since principals starts null.
     */
    public  Hashtable getValues()
    {
        Hashtable permissions = new Hashtable();
        String    value       = null;
        String    principal   = null;
        
        for (int i = 0; i < this.principals.size(); ++i)
        {
            principal = (String) this.principals.elementAt(i);
            value     = (String) this.flagsByPrincipal.get(principal);
            
            if (value == null) value = "00000000";
            permissions.put(principal, value);
        }
        return permissions;
    }
    
    
    /**
     * Any box click goes to updateFlags; the two buttons open the add dialog or remove the
     * selection.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source instanceof JCheckBox)
        {
            updateFlags(e);
        }
        else if (source == addButton)
        {
            showAddDialog();
        }
        else if (source == removeButton)
        {
            removeSelected();
        }
    }
    
    /**
     * Offers every principal of allPrincipals not already in principals; for example with all =
     * [a, b, c] and a listed, the dialog gets [b, c]. After OK, each returned principal is
     * appended to principals with its flag string, the list is refreshed and the controls are
     * enabled; otherwise nothing changes.
     */
    private void showAddDialog()
    {
        Object []         allWrappers        = null;
    	Vector            allowedPrincipals  = null;
        int               count              = 0;
        
    	allWrappers          = allPrincipals.toArray();
        allowedPrincipals    = new Vector();
        count                = allWrappers.length;
        for ( int i = 0;i < count ; i++ )
        {
            allowedPrincipals.addElement( allWrappers[i] );
        }
    	
        for ( int i = 0;i < this.principals.size() ; i++ )
        {
            Object element = this.principals.elementAt( i );
            if ( allowedPrincipals.contains( element ) )
            {
                allowedPrincipals.remove  ( element );
            }
        }
        
        AddPrincipalsDialog     dialog  = new AddPrincipalsDialog  (this.owner, this.available,
                                                                    allowedPrincipals, this.dialogEnabled, this.updateStatusVisible, this.limited, this.accessLevel );
        dialog.show(true);
        if (dialog.isBtnOK())
        {
            Hashtable values = dialog.getValues();
            if (values != null)
            {
                Enumeration principals = values.keys();
                while (principals.hasMoreElements())
                {
                    Object principal = principals.nextElement();
                    this.principals.addElement(principal);
                    flagsByPrincipal.put(principal, values.get(principal));
                }
            }
            list.setListData(this.principals);
            setControlsEnabled(true);
        }
    }
    
    /**
     * Takes the selected principals out of principals only; their strings stay in
     * flagsByPrincipal, and getValues no longer reports them. With no selection it just refreshes
     * the list.
     */
    private void removeSelected()
    {
        Object [] selectedPrincipals = list.getSelectedValues();
        for (int i = 0; i < selectedPrincipals.length; ++i)
        {
            this.principals.remove(selectedPrincipals[i]);
        }
        list.setListData(this.principals);
        setControlsEnabled(true);
    }
    
    /**
     * Acts only when exactly one principal is selected; otherwise the box changes on screen but
     * nothing is stored. It sets the character at the clicked box's index: a principal holding
     * "11000000" whose Write box is ticked gets "11100000".
     */
    private void updateFlags(ActionEvent e)
    {
        Object source                = e.getSource();
        Object [] selectedPrincipals = list.getSelectedValues();
        if (selectedPrincipals.length != 1)
        {
            return;
        }
        String  permissions = (String) flagsByPrincipal.get(selectedPrincipals[0]);
        if (permissions == null)
        {
            permissions = "00000000";
        }
        char[]  flags               = permissions.toCharArray();
        
        for (int i = 0; i < flags.length; i ++)
        {
            if (source == flagBoxes[i])
            {
                if (flagBoxes[i].isSelected())
                {
                    flags[i] = '1';
                }
                else
                {
                    flags[i] = '0';
                }
            }
        }
        
        permissions = new String(flags);
        flagsByPrincipal.put(selectedPrincipals[0], permissions);
    }
    
    /**
     * Switches the child controls instead of the panel's own enabled state, keeping the
     * limited-mode boxes off.
     */
    public void setEnabled(boolean value)
    {
        this.setControlsEnabled(value);
    }
    
    /**
     * Stores the options handed to the next AddPrincipalsDialog, so it should be called before the
     * Add button is used.
     */
    public void setAddDalog(Hashtable available, boolean dialogLayout, boolean dialogEnabled)
    {
        this.available    = available;
        this.dialogLayout = dialogLayout;
        this.dialogEnabled = dialogEnabled;
    }
    
    /**
     * Keeps, in the order of all, each principal that has any entry in flagsByPrincipal, whatever
     * its flags.
     */
    private Vector filterPrincipals(Vector all, Hashtable flagsByPrincipal)
    {
        Vector   filtered = new Vector();
        String   value    = null;
        String   principal = null;
        
        for (int i = 0; i < all.size(); ++i)
        {
            principal = (String) all.elementAt(i);
            value     = (String) flagsByPrincipal.get(principal);

            if (value != null)
            {
                filtered.addElement(principal);
            }
        }
        return filtered;
    }
}
