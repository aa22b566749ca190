package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Assert;

/**
 * Wizard page for creating a new profile in a container supplied
 * by an IContainerProvider.
 */
public class WizardNewProfilePageForContainer
    extends AbstractWizardNewProfilePage
{

	/** Interface indicating where the new profile will be placed */
	private IContainerProvider containerProvider;
	
    /**
     * Constructor
     *
     * @param pageName the name of the page.
     * @param containerProvider Interface indicating the container for the new profile
     */
    public WizardNewProfilePageForContainer(String pageName, IContainerProvider containerProvider) 
    {
        super(pageName);
        // A null provider is rejected here, because getContainerPath dereferences it on every
        // call.
        Assert.isNotNull( containerProvider);
        setPageComplete(false);
        this.containerProvider = containerProvider;
    }

	/*
     * @see AbstractWizardNewProfilePage#getContainerPath()
     */
    protected String getContainerPath ()
    {
        return containerProvider.getContainerPath();
    }
    
    /*
     * @see AbstractWizardNewProfilePage#validateContainer()
     */
    protected boolean validateContainer() 
    {
    	// There is nothing to check here, since the provider fixes the container rather than the
    	// user.
    	return true;
    }

    /**
     * Only the file name's validity as a workspace resource name is checked. The status message
     * becomes the page error.
     */
    protected boolean validateFileName ()
    {
		// check that the file name is a valid resource name
		IStatus nameStatus =  ResourcesPlugin.getWorkspace().validateName(getFileName(), IResource.FILE);
        if (!nameStatus.isOK()) 
        {
            setErrorMessage(nameStatus.getMessage());
            return false;
        }

        // A stale error from an earlier invalid name is cleared once the name is valid.
        setErrorMessage(null);
        return true;
    }
    
}
