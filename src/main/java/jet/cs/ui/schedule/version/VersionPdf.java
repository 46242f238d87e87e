/*
 * Swing panel that wraps a PdfPanel and moves its PDF export settings between the controls and a
 * Hashtable of string values. getValues writes the current control states into the map, and
 * setValues restores the controls from it. When nonBursting is true, both methods use a separate
 * key set prefixed with "jrs.nonbursting$"; the one-argument overloads use the plain keys.
 * Encryption and signing details are written only when their checkbox is on and
 * pdfPanel.checkSetting() returns true. setValues fills the encryption and signing dialogs only
 * after setting those checkboxes, because it branches on their state.
 */
package jet.cs.ui.schedule.version;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.JPanel;

import jet.cs.CSUtil;
import jet.cs.ui.schedule.ISubItem;
import jet.cs.ui.schedule.PdfPanel;

public class VersionPdf extends JPanel implements ISubItem 
{
	/**
	 * Built once in initialize() and used by every getter and setter; the controls of its
	 * encryptDlg and signDlg are reached through it directly.
	 */
	private PdfPanel pdfPanel = null;

    private Frame owner = null;	
    
	public  VersionPdf(Frame owner)
	{
		super();
		// Assigned before initialize(), which passes owner to the PdfPanel constructor.
		this.owner = owner;
		initialize();
	}

	private void initialize()
	{
		pdfPanel = new PdfPanel(owner);
		pdfPanel.setBounds(0,0, 340,300);
		// With a null layout, the 340 by 300 bounds set above are the only thing that places the
		// inner panel.
		this.setLayout(null);
		this.add(pdfPanel);
	}

	/**
	 * Always reports no unsaved edits, whatever the controls hold.
	 */
	public boolean hasEdited()
	{
		return false;
	}
	
	
	
	/**
	 * Copies control states into values as strings. A checked box becomes "true", and a combo
	 * selection is stored as its index, so the third entry becomes "2". A null map returns at
	 * once. For options that are off, keys are removed, so a reused map loses its earlier entry.
	 */
	public void getValues(Hashtable values, boolean nonBursting)
	{
		if(values==null)
			return;
		if (nonBursting)
		{
			values.put("jrs.nonbursting$jrs.version_print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));		
			values.put("jrs.nonbursting$jrs.version_no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
			values.put("jrs.nonbursting$jrs.version_toc_pdf",String.valueOf(pdfPanel.chkToc.isSelected()));		
			values.put("jrs.nonbursting$jrs.version_drilldown_pdf",String.valueOf(pdfPanel.chkDrilldown.isSelected()));
			// The compression text is stored only while its checkbox is on; otherwise the key is
			// dropped, and setValues reads that as unchecked.
			if(pdfPanel.chkCompressImage.isSelected())
				values.put("jrs.nonbursting$jrs.version_compress_image_pdf",pdfPanel.veCompressImage.getText());		
			else
				values.remove("jrs.nonbursting$jrs.version_compress_image_pdf");
			// Both flags are written here, but when a box is unchecked its else branch below
			// removes the key again, so an off option leaves no entry at all rather than "false".
			values.put("jrs.nonbursting$jrs.version_pdf_encrypt",String.valueOf(pdfPanel.chkEncrypt.isSelected()));
			values.put("jrs.nonbursting$jrs.version_pdf_sign",String.valueOf(pdfPanel.chkSign.isSelected()));
			if(pdfPanel.chkEncrypt.isSelected())
			{
				// Dialog values are written only if checkSetting() returns true; otherwise the
				// encrypt flag stays "true" beside whatever dialog keys the map already held.
				if(pdfPanel.checkSetting())
				{
					// Compatibility index 1 is the only case that also stores the access flag.
					if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1)
					{
						values.put("jrs.nonbursting$jrs.version_pdf_compatibitly", String.valueOf(true));
						values.put("jrs.nonbursting$jrs.version_pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
					}
					else
					{
						values.put("jrs.nonbursting$jrs.version_pdf_compatibitly", String.valueOf(false));
					}
					values.put("jrs.nonbursting$jrs.version_pdf_pwd",pdfPanel.encryptDlg.pfPassword.getText());		
					// Without a permission password the permis_pasw key is removed, and setValues
					// uses the presence of that key to tick cbUsePassword again.
					if(pdfPanel.encryptDlg.cbUsePassword.isSelected())
					{		
						values.put("jrs.nonbursting$jrs.version_pdf_permis_pasw",pdfPanel.encryptDlg.pfPermPasswd.getText());
						values.put("jrs.nonbursting$jrs.version_pdf_printAllow",String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
						values.put("jrs.nonbursting$jrs.version_pdf_changAllow",String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
						values.put("jrs.nonbursting$jrs.version_pdf_check_enablecopy",String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
					}
					else
						values.remove("jrs.nonbursting$jrs.version_pdf_permis_pasw");
				}				
			}
			else
			{
				values.remove("jrs.nonbursting$jrs.version_pdf_encrypt");
			}
			// Signing details pass through the same checkSetting() gate as encryption.
			if(pdfPanel.chkSign.isSelected())
			{	
				if(pdfPanel.checkSetting())
				{
					// The method is stored as a combo index, which setValues parses back with 0 as
					// the fallback.
					values.put("jrs.nonbursting$jrs.version_pdf_sign_method",String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
					values.put("jrs.nonbursting$jrs.version_pdf_digital_path",pdfPanel.signDlg.tfDigitalID.getText());
					values.put("jrs.nonbursting$jrs.version_pdf_user_pasw",pdfPanel.signDlg.tfUserPassword.getText());
					// An edited reason goes under the edit key and removes the reason key; a listed
					// reason also writes an empty edit key, and setValues tells the two apart by
					// whether the reason key exists.
					if(pdfPanel.signDlg.cbbReason.isCursorSet())
					{
						values.put("jrs.nonbursting$jrs.version_pdf_edit_yourself",pdfPanel.signDlg.cbbReason.getSelectedItem()); 
						values.remove("jrs.nonbursting$jrs.version_pdf_document_reson");
					}
					else
					{
						values.put("jrs.nonbursting$jrs.version_pdf_document_reson",pdfPanel.signDlg.cbbReason.getSelectedItem());
						values.put("jrs.nonbursting$jrs.version_pdf_edit_yourself", "");
					}
					values.put("jrs.nonbursting$jrs.version_pdf_location",pdfPanel.signDlg.tfLocation.getText());
					values.put("jrs.nonbursting$jrs.version_pdf_contact_inf",pdfPanel.signDlg.tfContact.getText());
				}
			}		
			else
			{
				values.remove("jrs.nonbursting$jrs.version_pdf_sign");
			}			
		}
		else
		{
		// Same steps as the nonBursting branch on the unprefixed keys; a change to one branch
		// needs the same change in the other, or the two key sets stop matching.
		values.put("jrs.version_print_mode_pdf", String.valueOf(pdfPanel.rbSimPntModPdf.isSelected()));		
		values.put("jrs.version_no_margin_pdf", String.valueOf(pdfPanel.chkNoMargin.isSelected()));
		values.put("jrs.version_toc_pdf",String.valueOf(pdfPanel.chkToc.isSelected()));		
		values.put("jrs.version_drilldown_pdf",String.valueOf(pdfPanel.chkDrilldown.isSelected()));
		if(pdfPanel.chkCompressImage.isSelected())
			values.put("jrs.version_compress_image_pdf",pdfPanel.veCompressImage.getText());		
		else
			values.remove("jrs.version_compress_image_pdf");
		values.put("jrs.version_pdf_encrypt",String.valueOf(pdfPanel.chkEncrypt.isSelected()));
		values.put("jrs.version_pdf_sign",String.valueOf(pdfPanel.chkSign.isSelected()));
		if(pdfPanel.chkEncrypt.isSelected())
		{
			if(pdfPanel.checkSetting())
			{
				// Compatibility index 1 is the only case that also stores the access flag.
				if(pdfPanel.encryptDlg.cbbCompatibility.getSelectedIndex() == 1)
				{
					values.put("jrs.version_pdf_compatibitly", String.valueOf(true));
					values.put("jrs.version_pdf_check_enableaccess", String.valueOf(pdfPanel.encryptDlg.cbEnableAccess.isSelected()));
				}
				else
				{
					values.put("jrs.version_pdf_compatibitly", String.valueOf(false));
				}
				values.put("jrs.version_pdf_pwd",pdfPanel.encryptDlg.pfPassword.getText());		
				if(pdfPanel.encryptDlg.cbUsePassword.isSelected())
				{		
					values.put("jrs.version_pdf_permis_pasw",pdfPanel.encryptDlg.pfPermPasswd.getText());
					values.put("jrs.version_pdf_printAllow",String.valueOf(pdfPanel.encryptDlg.cbbPrintAllowed.getSelectedIndex()));
					values.put("jrs.version_pdf_changAllow",String.valueOf(pdfPanel.encryptDlg.cbbChangAllowed.getSelectedIndex()));
					values.put("jrs.version_pdf_check_enablecopy",String.valueOf(pdfPanel.encryptDlg.cbEnableCopying.isSelected()));
				}
				else
					values.remove("jrs.version_pdf_permis_pasw");
			}				
		}
		else
		{
			values.remove("jrs.version_pdf_encrypt");
		}
		if(pdfPanel.chkSign.isSelected())
		{	
			if(pdfPanel.checkSetting())
			{
				values.put("jrs.version_pdf_sign_method",String.valueOf(pdfPanel.signDlg.cbbMethod.getSelectedIndex()));
				values.put("jrs.version_pdf_digital_path",pdfPanel.signDlg.tfDigitalID.getText());
				values.put("jrs.version_pdf_user_pasw",pdfPanel.signDlg.tfUserPassword.getText());
				// An edited reason goes under the edit key and removes the reason key; a listed
				// reason also writes an empty edit key, and setValues tells the two apart by
				// whether the reason key exists.
				if(pdfPanel.signDlg.cbbReason.isCursorSet())
				{
					values.put("jrs.version_pdf_edit_yourself",pdfPanel.signDlg.cbbReason.getSelectedItem()); 
					values.remove("jrs.version_pdf_document_reson");
				}
				else
				{
					values.put("jrs.version_pdf_document_reson",pdfPanel.signDlg.cbbReason.getSelectedItem());
					values.put("jrs.version_pdf_edit_yourself", "");
				}
				values.put("jrs.version_pdf_location",pdfPanel.signDlg.tfLocation.getText());
				values.put("jrs.version_pdf_contact_inf",pdfPanel.signDlg.tfContact.getText());
			}
		}		
		else
		{
			values.remove("jrs.version_pdf_sign");
		}
		}		
	}
	
	/**
	 * Writes the unprefixed keys.
	 */
	public void getValues(Hashtable values)
	{
		getValues(values,false);
	}

	/**
	 * Restores the controls from values, the reverse of getValues; a null map leaves the panel
	 * unchanged. Boolean keys are read with false passed as the fallback, and index keys with 0.
	 */
	public void setValues(Hashtable values , boolean nonBursting)
	{
		if(values == null)
			return;				
		if (nonBursting)
		{
		pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_print_mode_pdf"),false));
		pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_no_margin_pdf"),false));
		pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_toc_pdf"),false));
		pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_drilldown_pdf"),false));
		// Compression counts as on only when the stored text parses above zero. A stored "35"
		// gives 35, so the box is checked and shows 35. The fallback -1, or any number up to 0,
		// leaves it unchecked.
		boolean selected = CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.version_compress_image_pdf"),-1)>0;
        // Reset to 20 first, so a previous value does not survive when compression is off.
        pdfPanel.veCompressImage.setText("20");
		if(selected)
			pdfPanel.veCompressImage.setText((String)values.get("jrs.nonbursting$jrs.version_compress_image_pdf"));
		// The label, rate bar and text field are enabled only with compression on, matching the
		// checkbox set below.
		pdfPanel.labPercent.setEnabled(selected);
		pdfPanel.barRate.setEnabled(selected);
		pdfPanel.veCompressImage.setEnabled(selected);		
		pdfPanel.chkCompressImage.setSelected(selected);
		// These checkboxes are set before the branches below, which test isSelected() on them.
		pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_pdf_encrypt"),false));
		pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_pdf_sign"),false));
		if(pdfPanel.chkEncrypt.isSelected())
		{
			// The password fields are emptied, not filled from the stored keys.
			pdfPanel.encryptDlg.pfPassword.setText("");
			// A present permis_pasw key is what re-ticks cbUsePassword, because getValues removes
			// that key when no permission password was used.
			if(values.get("jrs.nonbursting$jrs.version_pdf_permis_pasw") != null)
			{
				pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
				pdfPanel.encryptDlg.pfPermPasswd.setText("");
				pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.version_pdf_printAllow"),0));
				pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.version_pdf_changAllow"),0));
				pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_pdf_check_enablecopy"),false));
			}		
			// Index 1 is chosen when compatibility is stored as true, with the access flag as
			// stored.
			if(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_pdf_compatibitly"),false))
			{
				pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
				pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String)values.get("jrs.nonbursting$jrs.version_pdf_check_enableaccess"),false));
			}
			else
			{
				pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
			}
		}
		
		if(pdfPanel.chkSign.isSelected())
		{
			// The sign method index falls back to 0 when absent.
			pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.nonbursting$jrs.version_pdf_sign_method"),0));
			pdfPanel.signDlg.tfDigitalID.setText((String)values.get("jrs.nonbursting$jrs.version_pdf_digital_path"));
			pdfPanel.signDlg.tfUserPassword.setText((String)values.get("jrs.nonbursting$jrs.version_pdf_user_pasw"));
			if(values.get("jrs.nonbursting$jrs.version_pdf_document_reson") != null)
			{
				pdfPanel.signDlg.cbbReason.setSelectedItem(values.get("jrs.nonbursting$jrs.version_pdf_document_reson"));
			}
			else
			{
				// no predefined reason stored, so the reason was typed in by the user
				pdfPanel.signDlg.cbbReason.setEditable(true);
				pdfPanel.signDlg.cbbReason.setSelectedItem(values.get("jrs.nonbursting$jrs.version_pdf_edit_yourself"));
			}
			pdfPanel.signDlg.tfLocation.setText((String)values.get("jrs.nonbursting$jrs.version_pdf_location"));
			pdfPanel.signDlg.tfContact.setText((String)values.get("jrs.nonbursting$jrs.version_pdf_contact_inf"));
		}	
		}
		else
		{
		// Mirrors the nonBursting branch on the unprefixed keys.
		pdfPanel.rbSimPntModPdf.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_print_mode_pdf"),false));
		pdfPanel.chkNoMargin.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_no_margin_pdf"),false));
		pdfPanel.chkToc.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_toc_pdf"),false));
		pdfPanel.chkDrilldown.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_drilldown_pdf"),false));
		boolean selected = CSUtil.parseInt((String)values.get("jrs.version_compress_image_pdf"),-1)>0;
        pdfPanel.veCompressImage.setText("20");
		if(selected)
			pdfPanel.veCompressImage.setText((String)values.get("jrs.version_compress_image_pdf"));
		pdfPanel.labPercent.setEnabled(selected);
		pdfPanel.barRate.setEnabled(selected);
		pdfPanel.veCompressImage.setEnabled(selected);
		pdfPanel.chkCompressImage.setSelected(selected);
		pdfPanel.chkEncrypt.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_pdf_encrypt"),false));
		pdfPanel.chkSign.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_pdf_sign"),false));
		if(pdfPanel.chkEncrypt.isSelected())
		{
			pdfPanel.encryptDlg.pfPassword.setText("");
			if(values.get("jrs.version_pdf_permis_pasw")!= null)
			{
				pdfPanel.encryptDlg.cbUsePassword.setSelected(true);
				pdfPanel.encryptDlg.pfPermPasswd.setText("");
				pdfPanel.encryptDlg.cbbPrintAllowed.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.version_pdf_printAllow"),0));
				pdfPanel.encryptDlg.cbbChangAllowed.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.version_pdf_changAllow"),0));
				pdfPanel.encryptDlg.cbEnableCopying.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_pdf_check_enablecopy"),false));
			}		
			// Index 1 is chosen when compatibility is stored as true, with the access flag as
			// stored.
			if(CSUtil.getBoolean((String)values.get("jrs.version_pdf_compatibitly"),false))
			{
				pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(1);
				pdfPanel.encryptDlg.cbEnableAccess.setSelected(CSUtil.getBoolean((String)values.get("jrs.version_pdf_check_enableaccess"),false));
			}
			else
			{
				pdfPanel.encryptDlg.cbbCompatibility.setSelectedIndex(0);
			}
		}
		
		if(pdfPanel.chkSign.isSelected())
		{
			pdfPanel.signDlg.cbbMethod.setSelectedIndex(CSUtil.parseInt((String)values.get("jrs.version_pdf_sign_method"),0));
			pdfPanel.signDlg.tfDigitalID.setText((String)values.get("jrs.version_pdf_digital_path"));
			pdfPanel.signDlg.tfUserPassword.setText((String)values.get("jrs.version_pdf_user_pasw"));
			if(values.get("jrs.version_pdf_document_reson") != null)
			{
				pdfPanel.signDlg.cbbReason.setSelectedItem(values.get("jrs.version_pdf_document_reson"));
			}
			else
			{
				// no predefined reason stored, so the reason was typed in by the user
				pdfPanel.signDlg.cbbReason.setEditable(true);
				pdfPanel.signDlg.cbbReason.setSelectedItem(values.get("jrs.version_pdf_edit_yourself"));
			}
			pdfPanel.signDlg.tfLocation.setText((String)values.get("jrs.version_pdf_location"));
			pdfPanel.signDlg.tfContact.setText((String)values.get("jrs.version_pdf_contact_inf"));
		}	
		}	
	}
	
	/**
	 * Reads the unprefixed keys.
	 */
	public void setValues(Hashtable values)
	{
		setValues(values, false);
	}	

	/**
	 * JPanel.setEnabled does not reach child components, so the wrapped panel is switched as well.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		pdfPanel.setEnabled(b);
	}	
}
