package com.ibm.xtools.transform.ui.authoring.internal.wizards;

/**
 * This class defines interface that all subclasses of
 * {@link TransformationWizardPage} have to implement. This 
 * gives ability for {@link TransformationWizardPage} subclasses 
 * to provide various validation checks when their GUI controls 
 * are modified.
 * 
 */
public interface IUpdatePageStatus {

    /**
     * This method is invoked when GUI of a wizard page is 
     * modified and validation check should be done 
     */
    public void updatePageStatus();

}
