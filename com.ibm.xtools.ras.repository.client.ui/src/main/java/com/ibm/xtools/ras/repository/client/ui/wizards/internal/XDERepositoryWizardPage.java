package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The "New" wizard page allows entry of the name of the XDE Repository
 * instance to create
 * as well as the location for the new Repository
 */

public class XDERepositoryWizardPage extends WizardPage {
  public final static String DEFAULT_CONTEXT_HELP_ID = "com.ibm.xtools.ras.repository.client.ui.XDERepositoryWizardPageContextId"; //$NON-NLS-1$
  protected String helpId = null;
  /**
   * Field initialisers run before the constructor body, so the setters called in the constructor
   * override these bundle defaults.
   */
  protected String defaultName = ResourceManager.getInstance().getString("XDERepositoryWizardPage.DummyName");
  protected String defaultLocation = ResourceManager.getInstance().getString("XDERepositoryWizardPage.DummyLocation");

  private Text containerText;

  private Text nameText;

  /**
   * Constructor for XDERepositoryWizardPage.
   */
  public XDERepositoryWizardPage() {
    super("wizardPage"); //$NON-NLS-1$
    setTitle(ResourceManager.getInstance().getString("XDERepositoryWizardPage.PageTitle")); //$NON-NLS-1$
    setDescription(ResourceManager.getInstance().getString("XDERepositoryWizardPage.PageDescription")); //$NON-NLS-1$
    setImageDescriptor(RepositoryClientImages.NEW_XDE_REPOSITORY_IMAGE);
    setHelpId("com.ibm.xtools.ras.repository.client.ui.XDERepositoryWizardPageContextId"); //$NON-NLS-1$
  }

  public XDERepositoryWizardPage(String title, String desc, ImageDescriptor image, String name, String location, String context) {
    super("wizardPage"); //$NON-NLS-1$
    setTitle(title);
    setDescription(desc);
    setImageDescriptor(image);
    // A null argument keeps the bundle default for that field.
    if (name != null) {
        setDefaultName(name);
    }
    if (location != null) {
        setDefaultLocation(location);
    }
    if (context != null) {
        setHelpId(context);
    }
   }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    Composite container = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    // Four columns: each label takes one and each text field spans the other three.
    layout.numColumns = 4;
    layout.marginHeight = 10;
    layout.marginWidth = 10;
    container.setLayout(layout);

    Label label = new Label(container, SWT.NULL);
    label.setText(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NameLabel")); //$NON-NLS-1$

    nameText = new Text(container, SWT.BORDER | SWT.SINGLE);
    GridData gd0 = new GridData(GridData.FILL_HORIZONTAL);
    gd0.horizontalSpan = 3;
    gd0.grabExcessHorizontalSpace = true;
    nameText.setLayoutData(gd0);
    nameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        dialogChanged();
      }
    });

    label = new Label(container, SWT.NULL);
    label.setText(ResourceManager.getInstance().getString("XDERepositoryWizardPage.ContainerLabel")); //$NON-NLS-1$

    containerText = new Text(container, SWT.BORDER | SWT.SINGLE);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 3;
    gd.grabExcessHorizontalSpace = true;
    containerText.setLayoutData(gd);
    containerText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        dialogChanged();
      }
    });

    // Both Text widgets must exist before this call. setText fires the modify listeners, and
    // dialogChanged reads both fields. The explicit dialogChanged afterwards sets the initial
    // status whether or not those events fired.
    initialize();
    dialogChanged();
    setControl(container);
    // Set the help
    PlatformUI.getWorkbench().getHelpSystem().setHelp(container, getHelpId());
  }

  /**
   * Fills the name and location fields with their default values.
   */

  private void initialize() {
    nameText.setText(getDefaultName());
    containerText.setText(getDefaultLocation());
  }

  /**
   * Ensures that everything in the dialog is filled in
   * and that the location is a valid URL
   */

  protected void dialogChanged() {
    String container = getContainerName();
    String name = getRepositoryName();

    // Fields are checked name first, then location, then URL syntax. Only the first failure is
    // reported.
    if (name.length() == 0) {
      updateStatus(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NameEmptyMessage")); //$NON-NLS-1$
      return;
    }
    if (container.length() == 0) {
      updateStatus(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.ContainerEmptyMessage")); //$NON-NLS-1$
      return;
    }
    
    try {
        new URL(container);
    } catch (MalformedURLException e) {
			updateStatus(ResourceManager.getInstance().getString("XDERepositoryWizardPage.LocationNotFound")); //$NON-NLS-1$
 			return;
    }
    updateStatus(null);
  }

  /**
   * Updates the error status message
   * 
   * @param message
   *          The error status message
   */
  private void updateStatus(String message) {
    setErrorMessage(message);
    // A null message clears the error and enables Finish. Any message disables it.
    setPageComplete(message == null);
  }

  /**
   * The location of the Repository to create
   */

  public String getContainerName() {
    // This is only valid after createControl, because the Text widgets are created there and are
    // null before it.
    return containerText.getText();
  }

  /**
   * The Repository instance name to create
   */

  public String getRepositoryName() {
    return nameText.getText();
  }

  /**
   * Sets the helpId.
   */
  protected void setHelpId(String helpId) {
    this.helpId = helpId;
  }

  /**
   * Gets the helpId.
   */
  protected String getHelpId() {
    // The value is null unless a help id was set. The no-argument constructor always sets one.
    return helpId;
  }

  /**
   * Sets the default location; overrides statically defined value.
   */
  protected void setDefaultLocation(String defLocation) {
    defaultLocation = defLocation;
  }

  protected String getDefaultLocation() {
      return defaultLocation;
  }
  
  /**
   * Sets the default name; overrides statically defined value.
   */
  protected void setDefaultName(String defName) {
    defaultName = defName;
  }
  
  protected String getDefaultName() {
      return defaultName;
  }
}
