package jet.client.api.gui;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

import guitools.toolkit.JDebug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import jet.Env;
import jet.JCliResource;
import jet.client.api.NodeInfo;
import jet.client.api.misc.IOpenDirFilesClickListener;
import jet.client.api.misc.OpenDlgDirectoryPanel;
import jet.client.api.misc.OpenDlgFilesPanel;
import jet.client.api.misc.OpenDlgNodeFilter;
import jet.cs.CSUtil;
import jet.cs.ui.JRButton;
import jet.util.JHelp;

public class CliOpenDirDlg extends JDialog implements ActionListener
{
	// trigger initialization of JReportEnv if necessary, before the
	// resource texts of the components are loaded.
	{
		// This runs before the field initializers below, because it is written above them. The
		// JCliResource lookups in those initializers need the environment to be ready.
		Env.checkEnv(null);
	}

	private Frame frame = null;
	private String url = null;
	private String rootPath = null;
	private String initialFile = null;

	// components.
	private JSplitPane splitPane = new JSplitPane();
	private OpenDlgDirectoryPanel directoryPanel = null;
	private OpenDlgFilesPanel filesPanel = null;
	private JLabel nameLabel = new JLabel(JCliResource.getDlgText(
			"CliOpenDirDlg", "ResourceName"));
	private JTextField nameField = new JTextField();
	private JLabel typeLabel = new JLabel(JCliResource.getDlgText(
			"CliOpenDirDlg", "ResourceType"));
	private JComboBox filterCombo = new JComboBox();

	private JButton okButton = new JButton(
			JCliResource.getDlgText("CliOpenDirDlg", "btnOK"));
	private JButton cancelButton = new JButton(
			JCliResource.getDlgText("CliOpenDirDlg", "btnCancel"));
	private JButton refreshButton = new JButton(
			JCliResource.getDlgText("CliOpenDirDlg", "btnRefresh"));
	private JRButton helpButton = new JRButton(JCliResource
			.getMessage("CLI_MSG_3_HELP"));
	private JButton addButton = new JButton(JCliResource.getDlgText(
			"CliOpenDirDlg", "btnAdd"));

	// results.
	private boolean confirmed = false;
	private String selectedPath = null;

	public boolean isDesignerDeploy = false;

	/**
	 * when set, the add-folder button is not shown.
	 */
	private boolean selectNodes = false;

	private boolean lcDeploy = false;

	/**
	 * construct with a parent frame.
	 */
	public CliOpenDirDlg(Frame parent, String url, String rootPath,
			String initialPath)
	{
		super(parent);

		frame = parent;
		this.url = url;
		this.rootPath = rootPath;
		filterCombo.addItem(new DefaultFolderFilter());
		buildUi();
	}

	/**
	 * construct with a parent frame, optionally hiding the add-folder button.
	 */
	public CliOpenDirDlg(Frame parent, String url, String rootPath,
			String initialPath, boolean denyFolder)
	{
		super(parent);

		frame = parent;
		this.url = url;
		this.rootPath = rootPath;
		selectNodes = denyFolder;

		filterCombo.addItem(new DefaultFolderFilter());
		buildUi();
	}

	/**
	 * construct with a parent frame and a initial path.
	 */
	public CliOpenDirDlg(Frame parent, String url,
			String initialPath, int type)
	{
		super(parent);

		frame = parent;
		this.url = url;
		if (initialPath != null)
		{
			// rootPath keeps everything before the last slash, and initialFile keeps the last
			// slash plus the name. For example, "/a/b/c.cls" gives "/a/b" and "/c.cls". A non-null
			// path with no slash makes lastIndexOf return -1, and substring then throws.
			rootPath = initialPath.substring(0,
					initialPath.lastIndexOf("/"));
			initialFile = initialPath.substring(initialPath
					.lastIndexOf("/"));
		}
		// Only types 0, 2 and 3 add a filter. Any other type leaves the combo empty, so the cast
		// of getSelectedItem() in buildUi hands the files panel a null filter, and filter.accept
		// in confirm() throws.
		if (3 == type)
		{
			filterCombo.addItem(new DefaultFolderFilter());
		}
		else if (type == 0)
		{
			filterCombo.addItem(new ScheduleReportFilter());
		}
		else if (type == 2)
		{
			filterCombo.addItem(new DefaultCatalogFilter());
		}

		buildUi();
	}

	private void buildUi()
	{

		// JDialog(Frame) starts with an empty title, not null.
		if (getTitle() == null || getTitle().length() == 0)
			setTitle(JCliResource.getDlgText("CliOpenDirDlg", "Title"));

		setBounds(100, 100, 550, 380);
		this.setModal(true);
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(30);
		borderLayout.setVgap(5);
		getContentPane().setLayout(borderLayout);

		// create inner components,listeners, layout and default values of
		// content.
		directoryPanel = new OpenDlgDirectoryPanel(frame, url,
				rootPath, selectNodes, lcDeploy);

		filesPanel = new OpenDlgFilesPanel(frame, url,
				directoryPanel.getSubNodesInfo(), initialFile,
				(OpenDlgNodeFilter) filterCombo.getSelectedItem());

		directoryPanel.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				// Changing the folder clears the typed name, so confirm() cannot combine a name
				// from the old folder with the new folder path.
				nameField.setText("");
				filesPanel.refreshFiles(directoryPanel.getFolderPath(),
						lcDeploy);
			}
		});

		filesPanel.addClickListener(new IOpenDirFilesClickListener()
		{
			public void onClicke(int clicksNum)
			{
				NodeInfo node = filesPanel.getSelectedNode();
				nameField.setText("");
				if (node != null)
				{
					// A double click on a folder opens that folder in the tree, and a double click
					// on a file confirms the dialog. A single click only copies the name into the
					// name field.
					if (clicksNum == 2)
					{
						if (node.isDir())
						{
							String path = joinPath(directoryPanel
									.getFolderPath(), node.getName());
							try
							{
								directoryPanel.setSelectedPath(path);
							}
							catch (Exception ex)
							{
								JDebug.WARNING(ex);
								JOptionPane.showMessageDialog(frame, ex
										.toString(), "Error",
										JOptionPane.ERROR_MESSAGE);
							}
						}
						else
						{
							confirm();
						}
					}
					else
					{
						nameField.setText(node.getName());
					}
				}
			}
		});

		splitPane.setOpaque(true);
		splitPane.add(directoryPanel, JSplitPane.LEFT);
		splitPane.add(filesPanel, JSplitPane.RIGHT);
		splitPane.setDividerLocation(160);

		// resetup the size and the preferred size of the buttons. <also the
		// JRButton!>
		okButton.setSize(80, 22);
		cancelButton.setSize(80, 22);
		addButton.setSize(90, 22);
		helpButton.setSize(80, 22);

		// Motif draws taller buttons, so it gets a preferred height of 33 instead of 23.
		if (UIManager.getLookAndFeel() instanceof MotifLookAndFeel)
		{
			okButton.setPreferredSize(new Dimension(80, 33));
			cancelButton.setPreferredSize(new Dimension(80, 33));
			addButton.setPreferredSize(new Dimension(90, 33));
			helpButton.setPreferredSize(new Dimension(80, 33));
		}
		else
		{
			okButton.setPreferredSize(new Dimension(80, 23));
			cancelButton.setPreferredSize(new Dimension(80, 23));
			addButton.setPreferredSize(new Dimension(90, 23));
			helpButton.setPreferredSize(new Dimension(80, 23));
		}

		BorderLayout borderLayout1 = new BorderLayout();
		borderLayout1.setHgap(30);
		borderLayout1.setVgap(5);
		JPanel southPanel = new JPanel(borderLayout1);
		JPanel southEastPanel = new JPanel(new BorderLayout());
		JPanel okCancelPanel = new JPanel(new FlowLayout());
		JPanel addButtonPanel = new JPanel(new FlowLayout());

		// TODO: replace with a layout manager.!
		JPanel nameEditPanel = new JPanel(new BorderLayout())
		{

			// The fixed bounds place the label at x 5 with width 90 and the field from x 90 to 5
			// pixels short of the right edge. With a panel 400 wide, the field is 305 wide.
			public void doLayout()
			{
				super.doLayout();
				nameLabel.setBounds(5, 0, 90, 20);
				nameField.setBounds(90, 0, getWidth() - 95, 20);
			}
		};
		nameEditPanel.add(nameLabel);
		nameEditPanel.add(nameField);

		// TODO: replace with a layout manager.!
		JPanel nameComboPanel = new JPanel(new BorderLayout())
		{

			public void doLayout()
			{
				super.doLayout();
				typeLabel.setBounds(5, 0, 90, 20);
				filterCombo.setBounds(90, 0, getWidth() - 95, 20);
			}
		};
		nameComboPanel.add(typeLabel);
		nameComboPanel.add(filterCombo);

		// TODO: replace with a layout manager.
		JPanel centerPanel = new JPanel(new BorderLayout())
		{
			public void doLayout()
			{
				super.doLayout();
				splitPane.setBounds(5, 0, getWidth() - 10, getHeight());
			}
		};
		centerPanel.add(splitPane);
		getContentPane().add(centerPanel, BorderLayout.CENTER);

		// add the buttons.
		if (!selectNodes)
			addButtonPanel.add(addButton);
		okCancelPanel.add(okButton);
		okCancelPanel.add(cancelButton);
		okCancelPanel.add(helpButton);
		southEastPanel.add(addButtonPanel, BorderLayout.WEST);
		southEastPanel.add(okCancelPanel, BorderLayout.EAST);
		southPanel.add(nameEditPanel, BorderLayout.NORTH);
		southPanel.add(nameComboPanel, BorderLayout.CENTER);
		southPanel.add(southEastPanel, BorderLayout.SOUTH);

		// register event listeners.
		addButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		filterCombo.addActionListener(this);

		// setup the variable state.
		nameField.setEditable(false);
		filterCombo.setEditable(false);
		// The combo holds one filter and is disabled, so applyFilter runs only when the list is
		// changed in code.
		filterCombo.setEnabled(false);

		// other miscellaneous settings.
		getRootPane().setDefaultButton(okButton);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * return true if user press cancel, otherwise return false.
	 */
	public boolean isCancel()
	{
		return confirmed == false;
	}

	/**
	 * return the directory path selected by user.
	 */
	public String getDirectory()
	{
		if (selectedPath != null)
			return CSUtil.escapeURLPathWhenNeed(selectedPath);
		else
			return null;
	}

	public void curPathChanged(String path, boolean isValid)
	{
		// OK stays enabled only while a path is present and valid.
		okButton.setEnabled(path != null && isValid);
	}

	public void errorOccurs(String message, short severity)
	{
		// don't need implement now.
	}

	// ActionListener:
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == okButton)
			confirm();
		else if (src == cancelButton)
			dispose();
		else if (src == refreshButton)
		{
			// refresh is not handled here.
		}
		else if (src == filterCombo)
			applyFilter();
		else if (src == addButton)
			directoryPanel.addFolder();
		else if (src == helpButton)
			onBtnHelp();
	}

	/**
	 * go on the filter settings, and apply the filter to the OpenDlgFilesPanel
	 * component.
	 */
	private void applyFilter()
	{
		filesPanel
				.setFilter((OpenDlgNodeFilter) filterCombo.getSelectedItem());
	}

	protected void onBtnHelp()
	{
		if (isDesignerDeploy)
			JHelp.helpLink(10226);
		else
			JHelp.helpLink(30020);
	}

	/**
	 * check if the selected path is valid, and if it is valid then store it and
	 * close the dlg.
	 */
	private void confirm()
	{
		// check selections and see the confirmation is success.
		NodeInfo selectedFile = filesPanel.getSelectedNode();
		NodeInfo selectedDir = directoryPanel.getSelectedNode();
		OpenDlgNodeFilter filter = (OpenDlgNodeFilter) filterCombo
				.getSelectedItem();
		// With no file selected, the folder itself is the result if the filter accepts it. A
		// selected file or folder the filter rejects returns here and leaves the dialog open.
		if (selectedFile == null && filter.accept(selectedDir))
			selectedPath = joinPath(directoryPanel.getFolderPath(), "");
		else if (selectedFile == null)
			return;
		else if (selectedFile != null)
		{
			if (filter.accept(selectedFile))
			{
				selectedPath = joinPath(directoryPanel.getFolderPath(),
						selectedFile.getName());
			}
			else
				return;
		}
		confirmed = true;
		dispose();
	}

	public void setIsDesignerDeploy(boolean value)
	{
		isDesignerDeploy = value;
		nameField.setVisible(false);
		filterCombo.setVisible(false);
		nameLabel.setVisible(false);
		typeLabel.setVisible(false);
	}

	/**
	 * join a folder path and a name to a full path.
	 */
	private String joinPath(String pathName, String fileName)
	{
		String folderPath = null, name = null;
		if (pathName == null)
			folderPath = "/";
		else
			folderPath = pathName;

		if (fileName == null)
			name = "";
		else
			name = fileName;

		// No slash is added when the folder already ends with one, when the name starts with one,
		// or when the name is blank. So joinPath("/a", "") gives "/a", and joinPath("/a", "b")
		// gives "/a/b".
		if (folderPath.endsWith("/")
				|| name.startsWith("/")
				|| name.trim().length() == 0)
			return folderPath + name;
		else
			return folderPath + "/" + name;
	}

	/**
	 * return the selected resource, or null if the dialog was cancelled.
	 */
	public String getSelectedResource()
	{
		// A cancelled dialog returns null even if a path was stored before.
		if (confirmed == false)
		{
			return null;
		}
		return selectedPath;
	}

	/**
	 * set whether the dialog is used for deploying to LC; the flag is passed
	 * on to the file panel, whose listing is fetched again with it.
	 */
	public void setIsDeployLC(boolean isLCDeploy)
	{
		this.lcDeploy = isLCDeploy;
		filesPanel.refreshFiles(directoryPanel.getFolderPath(), lcDeploy);
	}
}
