package com.ibm.xtools.ras.profile.defauld.webservice.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * Default Web Service Profile Asset Initializer Implementation
 * <P>
 * When a new asset is created the asset initializer is responsible for creating 
 * any sub-elements that should be automatically created with the asset by default. 
 * </P>
 * <UL>
 * <LI>
 * The solution sub-element of the Asset is automatically created. 
 * </LI>
 * </UL>
 */
public class WebServiceProfileAssetInitializerImpl implements IAssetInitializer {
    
    /**
     * Default initialize method automatically creates the asset solution sub-element.
     * @see com.ibm.xtools.ras.profile.core.IAssetInitializer#initialize(org.eclipse.emf.ecore.EObject)
     */
    public IStatus initialize(EObject theAsset) {
        // The asset passed in is recorded on method entry when method-entry tracing is enabled.
        Trace.entering(WebServiceProfilePlugin.getDefault(), 
                       WebServiceProfileDebugOptions.METHODS_ENTERING, theAsset);
        // No failure path exists here, so this OK status is always the value returned.
        IStatus theStatus = Status.OK_STATUS;
        
        // Create Solution on Asset 
        if (theAsset instanceof Asset) {
            // Objects that are not a default-profile Asset are left untouched, yet still report
            // OK.
            Asset defaultProfileAsset = (Asset)theAsset; 
            initializeSolutionElement(defaultProfileAsset); 
        }
        
        Trace.exiting(WebServiceProfilePlugin.getDefault(), 
                      WebServiceProfileDebugOptions.METHODS_EXITING, null);
        return theStatus;
    }
    
    /**
     * Initialize the asset's Solution element.
     * <P>
     * If the asset does not contain a Solution element, initialize the Solution element
     * and all of its sub-elements. 
     * Otherwise, initialize the missing sub-elements within the Solution element. 
     * </P> 
     * 
     * @param theAsset The target asset 
     */
    private void initializeSolutionElement(Asset theAsset) {
        // A null solution casts to null without error, so the null check that follows still
        // applies.
        Solution solution = (Solution)theAsset.getSolution();
        // A new Solution is created and attached only when none exists. An existing one is kept,
        // and only its missing children are filled in. This makes repeated initialization leave
        // populated assets unchanged.
        if (theAsset.getSolution() == null) {
          solution = (Solution)theAsset.createSolution();
          theAsset.setSolution(solution);
        }
        
        // Child elements come from the asset's own factory, so they match the asset's profile.
        IAssetFactory assetFactory = theAsset.getAssetFactory();
        
        // Each child is created only when it is null and is never replaced. Existing content
        // survives, and the four children are always added in this order.
        if (solution.getImplementation() == null){
            solution.setImplementation(
                (Implementation) assetFactory.create(Implementation.class));
        }
        if (solution.getRequirements() == null){
            solution.setRequirements(
                (Requirements) assetFactory.create(Requirements.class));
        }
        if (solution.getDesign() == null){
            solution.setDesign(
                (Design) assetFactory.create(Design.class));
        }
        if (solution.getTest() == null){
            solution.setTest(
                (Test) assetFactory.create(Test.class));
        }
    }
}
