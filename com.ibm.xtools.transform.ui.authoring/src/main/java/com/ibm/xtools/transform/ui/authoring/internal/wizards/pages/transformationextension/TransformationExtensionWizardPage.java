/*
 * Builds a wizard page where the user declares one transformation extension (id, name, target
 * transformation id, author, description, version and an enabled flag) under the fixed extension
 * point com.ibm.xtools.transform.core.transformationExtensions. It also turns the entered values
 * into a TransformationExtensionData. initializeFields records the plugin id and collects the ids
 * already declared under that point in the inherited pluginModel. setDefaultValue then fills empty
 * id, name and version fields, numbering them by how many ids were found. Defaults appear only
 * once both the plugin id and the controls exist, so setDefaultValue is called from both
 * initializeFields and createPageControl. validatePageData reports the first missing required
 * field or a duplicate id.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.core.plugin.IPluginAttribute;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginObject;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TransformationExtensionWizardPage extends TransformationWizardPage
{
	/**
	 * Set by initializeFields; while it is null, setDefaultValue fills in nothing.
	 */
	private String pluginID = null;
	/**
	 * Created on the first call to getTransformationExtensionData and reused afterwards, so a
	 * value copied in an earlier call stays when that field is later emptied.
	 */
	private TransformationExtensionData extesionData = null;

	private Text id = null;
	private Text name = null;
	private Text targetID = null;
	private Text author = null;
	private Text desc = null;
	private Text version = null;
	private Button enabled = null;

	/**
	 * Ids of TransformationExtension elements already declared in the plugin; null until
	 * setExistingTransformationExtensionIds first runs, after which it is a list, possibly empty,
	 * that is never rebuilt.
	 */
	private List existingTransformationExtensionIDs = null;

	public TransformationExtensionWizardPage(BaseOptionTemplateSection templateSection, String helpContextId)
	{
		super(templateSection, null, helpContextId);
		// Marked incomplete at construction, when none of the fields exist yet.
		setPageComplete(false);

		setTitle(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageTitle")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageDesc")); //$NON-NLS-1$
	}

	public void createControl(Composite parent)
	{
		Composite container = createPageControl(parent);
		setControl(container);
		// Applied after every child widget is created, so the dialog font reaches all labels and
		// fields.
		Dialog.applyDialogFont(container);
	}

	public Composite createPageControl(Composite parent) {

		final Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.verticalSpan = 8;
		composite.setLayoutData(gd);

		// Each row is a label in the first column and a field spanning the remaining three columns
		// (nColumns - 1).
		final int nColumns = 4;
		GridLayout layout = new GridLayout(nColumns, false);
		layout.verticalSpacing = 9;
		composite.setLayout(layout);

		//extension point ID
		Label l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.lables.extensionpoint")); //$NON-NLS-1$

		final Text extensionText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		extensionText.setLayoutData(gd);
		// The extension point is fixed and shown disabled; the same string is matched when
		// collecting existing ids.
		extensionText.setText("com.ibm.xtools.transform.core.transformationExtensions"); //$NON-NLS-1$
		extensionText.setEnabled(false);

		//ID
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.id")); //$NON-NLS-1$

		id = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		id.setLayoutData(gd);
		// Each editable text field calls updatePageStatus on every change, so the page status is
		// recomputed as the user types.
		id.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		//Name
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.name")); //$NON-NLS-1$

		name = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		name.setLayoutData(gd);
		name.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		//targetTransformationID
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.targettransformationid")); //$NON-NLS-1$

		targetID = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		targetID.setLayoutData(gd);
		targetID.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		//Author
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.author")); //$NON-NLS-1$

		author = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		author.setLayoutData(gd);
		author.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		//description
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.description")); //$NON-NLS-1$

		desc = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		desc.setLayoutData(gd);
		desc.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		//version
		l = new Label(composite, SWT.NONE);
		l.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.version")); //$NON-NLS-1$

		version = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = nColumns - 1;
		gd.grabExcessHorizontalSpace = true;
		version.setLayoutData(gd);
		version.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updatePageStatus();
			}
		});

		// The enabled checkbox takes the first column of its row, has no label or listener, starts
		// checked, and is only read by getTransformationExtensionData.
		enabled = new Button(composite, SWT.CHECK);
		enabled.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.enabled"));
		enabled.setSelection(true);

		// Fills empty fields only if initializeFields has already supplied a plugin id; otherwise
		// it does nothing here and the later initializeFields call fills them.
		setDefaultValue(); //some default values

		// Computed once here so the page status reflects the defaults before any typing.
		updatePageStatus();
		return composite;
	}
	
	/**
	 * If missing information, return a string indicate what is missing 
	 *
	 */
	protected String validatePageData()
	{
		String fieldLabel = null;

		// Before createPageControl has run the fields do not exist, so no problem is reported.
		if (id == null)
			return null;

		// Checks run in order (empty id, empty target transformation id, id already declared in
		// the plugin) and only the first failure is reported; name, author, description and
		// version are optional.
		if (id.getText().length() < 1)
			fieldLabel = AuthoringPlugin.getResourceString("authoring.ui.labels.id2");
		else if (targetID.getText().length() < 1)
			fieldLabel = AuthoringPlugin.getResourceString("authoring.ui.labels.targettransformationid2");
		else if (!isItUniqueTransformationExtensionID(id.getText())) {
			return MessageFormat.format(AuthoringPlugin
					.getResourceString("transformation.msg.error.idused"), null);
		}
		// A missing field's label is substituted into the must-be-set message; a null fieldLabel
		// means every check passed.
		if (fieldLabel != null) {
			Object[] arg = { fieldLabel };
			return MessageFormat.format(AuthoringPlugin
					.getResourceString("transformation.key.must.beset"), arg); //$NON-NLS-1$
		}
		return null;
	}

	

	/**
	 * The duplicate check sees existing ids only if pluginModel is set when this first runs,
	 * because the id list is collected once; later calls just update pluginID and refill empty
	 * fields.
	 */
	public void initializeFields(String pid)
	{
		this.pluginID = pid;
		setExistingTransformationExtensionIds();
		setDefaultValue();
	}

	public void setDefaultValue()
	{
		String defaultName = AuthoringPlugin.getResourceString("Template.page.default.name.transformationextension"); //$NON-NLS-1$
		String defaultId = AuthoringPlugin.getResourceString("Template.page.default.id.transformationextension"); //$NON-NLS-1$
		// With 2 existing ids the name becomes the default name plus " 2" and the id becomes
		// pluginID + "." + default id + "2"; with none, no number is appended.
		if (existingTransformationExtensionIDs != null && existingTransformationExtensionIDs.size() > 0)
		{
			defaultName = defaultName + " " + existingTransformationExtensionIDs.size(); //$NON-NLS-1$
			defaultId = defaultId + existingTransformationExtensionIDs.size();
		}

		if (pluginID != null)
		{
			// Only empty fields are filled, so text the user has typed is never overwritten.
			if (id != null && id.getText().length() < 1)
				id.setText(pluginID + "." + defaultId); //$NON-NLS-1$
			if (name != null && name.getText().length() < 1)
				name.setText(defaultName);
			if (version != null && version.getText().length() < 1)
				version.setText("1.0.0");
		}
	}

	/**
	 * Copies only non-empty fields, untrimmed, into the shared data object; an empty field leaves
	 * whatever value the object already held.
	 */
	public TransformationExtensionData getTransformationExtensionData()
	{
		if (extesionData == null)
			extesionData = new TransformationExtensionData();
		if (id != null && id.getText().length() > 0)
			extesionData.setId(id.getText());
		if (name != null && name.getText().length() > 0)
			extesionData.setName(name.getText());
		if (targetID != null && targetID.getText().length() > 0)
			extesionData.setTargetTrasnformID(targetID.getText());
		if (author != null && author.getText().length() > 0)
			extesionData.setAuthor(author.getText());
		if (desc != null && desc.getText().length() > 0)
			extesionData.setDesc(desc.getText());
		if (version != null && version.getText().length() > 0)
			extesionData.setVersion(version.getText());
		if (enabled != null )
			extesionData.setEnabled(enabled.getSelection());
		
		return extesionData;
	}

	private boolean isItUniqueTransformationExtensionID(String transformationExtensionID)
	{
		// Returns true when no list has been collected or it is empty; otherwise the match is an
		// exact, case-sensitive List.contains.
		if (existingTransformationExtensionIDs != null && existingTransformationExtensionIDs.size() > 0)
		{
			if (existingTransformationExtensionIDs.contains(transformationExtensionID))
				return false;
		}
		return true;
	}

	private void setExistingTransformationExtensionIds()
	{
		// The list is created before the pluginModel check, so if pluginModel is null on the first
		// call the list stays empty for the life of the page.
		if (existingTransformationExtensionIDs != null)
			return;

		existingTransformationExtensionIDs = new ArrayList();
		if (pluginModel == null)
			return;

		IPluginExtension[] extensions = pluginModel.getPluginBase().getExtensions();
		for (int i = 0; i < extensions.length; i++)
		{
			IPluginExtension extension = extensions[i];
			if (extension.getPoint().equals("com.ibm.xtools.transform.core.transformationExtensions")) //$NON-NLS-1$
			{
				IPluginObject[] children = extension.getChildren();
				for (int d = 0; d < children.length; d++)
				{
					// Only children named TransformationExtension are cast and read; those without
					// an id attribute are skipped.
					if (children[d].getName().equals("TransformationExtension")) //$NON-NLS-1$
					{
						IPluginElement element = (IPluginElement) children[d];
						IPluginAttribute attribute = element.getAttribute("id");
						if (attribute != null)
						{
							existingTransformationExtensionIDs.add(attribute.getValue());
						}
					}
				}

			}
		}

	}

}
