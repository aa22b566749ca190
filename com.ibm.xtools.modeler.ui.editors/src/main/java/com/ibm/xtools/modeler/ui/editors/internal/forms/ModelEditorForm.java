package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.ProfileApplication;

/**
 * The form of the model editor: alerts about the model (shown only when there are some), its
 * general information (name, location, applied profiles) and its diagrams.
 */
public class ModelEditorForm
		extends ManagedForm {

	private static final String TITLE = ResourceManager.getI18NString("ModelEditorForm.Title"); //$NON-NLS-1$

	private final ModelEditor modelEditor;

	private final List sections = new ArrayList();

	private Label nameValue;

	private Label locationValue;

	private Label profilesValue;

	public ModelEditorForm(ModelEditor modelEditor, Composite parent) {
		super(parent);
		this.modelEditor = modelEditor;
	}

	/**
	 * @return the model editor
	 */
	public ModelEditor getModelEditor() {
		return modelEditor;
	}

	/**
	 * Creates the title and the body of the form, and fills its tables.
	 */
	public void createFormContent() {
		getForm().setText(getTitle());
		Composite body = getForm().getBody();
		body.setLayout(new GridLayout(1, false));
		fillBody(body);
		for (Iterator i = sections.iterator(); i.hasNext();)
			((TableButtonSection) i.next()).refresh();
		getForm().reflow(true);
	}

	/**
	 * Fills the body: alerts, general information, diagrams.
	 */
	protected void fillBody(Composite body) {
		createAlertSection(body);
		createGeneralInfoSection(body);
		createDiagramsSection(body);
	}

	/**
	 * @return the title of the form
	 */
	protected String getTitle() {
		return TITLE;
	}

	/**
	 * Adds the alerts of the model: the file is read-only, the model did not load cleanly.
	 */
	protected void createAlertSection(Composite body) {
		List alerts = new ArrayList();
		if (modelEditor.getFile() != null && modelEditor.getFile().isReadOnly())
			alerts.add(ResourceManager.getI18NString("ModelEditorForm.Alert.ReadOnly")); //$NON-NLS-1$
		Resource model = modelEditor.getModel();
		for (Iterator i = model.getErrors().iterator(); i.hasNext();)
			alerts.add(((Resource.Diagnostic) i.next()).getMessage());
		if (alerts.isEmpty())
			return;
		FormToolkit toolkit = getToolkit();
		Section section = toolkit.createSection(body, Section.TITLE_BAR);
		section.setText(ResourceManager.getI18NString("ModelEditorForm.Alert.Title")); //$NON-NLS-1$
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(1, false));
		for (Iterator i = alerts.iterator(); i.hasNext();)
			toolkit.createLabel(client, (String) i.next(), SWT.WRAP);
		section.setClient(client);
	}

	/**
	 * Adds the general information of the model: its name, its location, its applied profiles.
	 */
	protected void createGeneralInfoSection(Composite body) {
		FormToolkit toolkit = getToolkit();
		Section section = toolkit.createSection(body, Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(ResourceManager.getI18NString("ModelEditorForm.GeneralInfo.Title")); //$NON-NLS-1$
		section.setDescription(ResourceManager.getI18NString("ModelEditorForm.GeneralInfo.Description")); //$NON-NLS-1$
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(2, false));
		toolkit.createLabel(client, ResourceManager.getI18NString("ModelEditorForm.GeneralInfo.Name")); //$NON-NLS-1$
		nameValue = toolkit.createLabel(client, ""); //$NON-NLS-1$
		nameValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolkit.createLabel(client, ResourceManager.getI18NString("ModelEditorForm.GeneralInfo.Location")); //$NON-NLS-1$
		locationValue = toolkit.createLabel(client, ""); //$NON-NLS-1$
		toolkit.createLabel(client, ResourceManager.getI18NString("ModelEditorForm.GeneralInfo.Profiles")); //$NON-NLS-1$
		profilesValue = toolkit.createLabel(client, ""); //$NON-NLS-1$
		profilesValue.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		section.setClient(client);
		refreshGeneralInfo();
	}

	/**
	 * Adds the table of the model's diagrams and topic queries.
	 */
	protected DiagramsSection createDiagramsSection(Composite body) {
		DiagramsSection section = new DiagramsSection(modelEditor, this, body);
		sections.add(section);
		return section;
	}

	/**
	 * @return the table sections of the form
	 */
	public List getSections() {
		return sections;
	}

	/**
	 * Brings the form in step with a change of the model.
	 */
	public void handleEvent(Notification notification) {
		for (Iterator i = sections.iterator(); i.hasNext();)
			((TableButtonSection) i.next()).handleEvent(notification);
		refreshGeneralInfo();
	}

	/**
	 * Shows the model's name, location and applied profiles.
	 */
	public void refreshGeneralInfo() {
		if (nameValue == null || nameValue.isDisposed())
			return;
		locationValue.setText(modelEditor.getFile() != null ? modelEditor.getFile().getFullPath().toString()
			: ResourceUtil.getFilePath(modelEditor.getModel()));
		EObject root = ResourceUtil.getFirstRoot(modelEditor.getModel());
		nameValue.setText(root instanceof NamedElement ? NamedElementOperations.getDisplayName((NamedElement) root) : ""); //$NON-NLS-1$
		StringBuffer profiles = new StringBuffer();
		if (root instanceof Package) {
			for (Iterator i = ((Package) root).getAppliedProfiles().iterator(); i.hasNext();) {
				ProfileApplication application = (ProfileApplication) i.next();
				if (profiles.length() > 0)
					profiles.append(", "); //$NON-NLS-1$
				profiles.append(application.getImportedProfile() == null || application.getImportedProfile().eIsProxy()
					? "?" : NamedElementOperations.getDisplayName(application.getImportedProfile())); //$NON-NLS-1$
			}
		}
		profilesValue.setText(profiles.toString());
		profilesValue.getParent().layout(true);
	}
}
