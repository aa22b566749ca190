/*
 * Validates one configuration's transformation context when the validator is built and keeps the
 * result as a flat list of leaf statuses. The constructor stores its inputs and runs validate
 * once, and every later query only reads the stored list, so a changed selection needs a new
 * validator. The list holds either the service's status tree or a single synthesized error with
 * code 1, which is the code sourceOK in TransformConfiguration looks for. The queries treat an
 * empty list as a failed validation and return null or -1.
 */
package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/*
 * TransformContextValidator validates the current context for the current
 * transform.
 * 
 * 
 */

public class TransformContextValidator {
	
	//the configuration whose transformation context is validated
	private TransformConfiguration config;

	private ITransformContext context;
	private List curSel;
	private boolean useTabInfo;
    /**
     * Leaf statuses from validation in tree order; MultiStatus nodes themselves are never stored.
     */
    private List validationResults;
	
	/**
	 * Constructs a validator for the given context; if the context is null,
	 * it is constructed from the configuration and selection.
	 * @param context
	 */
	public TransformContextValidator(TransformConfiguration configuration, List selection, boolean useTabInfo, ITransformContext context) {
		config = configuration;
		curSel = selection;
		this.useTabInfo = useTabInfo; 
		this.context = context;
		validationResults = new ArrayList();
		// Runs last so every field validate reads is already set.
		validate();
	}// TransformContextValidator<>
	
	/**
	 * A null context makes validate build one from the configuration and selection.
	 */
	public TransformContextValidator(TransformConfiguration configuration, List selection, boolean useTabInfo) {
		this(configuration, selection, useTabInfo, null);
	}// TransformContextValidator<>
	
	/*
	 * flattenStatusResults() takes a potentially nested IStatus hierarchy and
     * turns it into a list of non-MultiStatus items.
     * 
     * 
     */
	private void flattenStatusResults(IStatus status){
		if (status == null) return;
		
		// Recurses depth first, so a tree [WARNING, multi[ERROR, ERROR]] flattens to WARNING,
		// ERROR, ERROR.
		if (status.isMultiStatus()){
			IStatus[] stati = status.getChildren();
			for (int i = 0; i < stati.length; i++)
				flattenStatusResults(stati[i]);
		}else validationResults.add(status);
	}// flattenStatusResults()
	
    private void validate(){

		ITransformationDescriptor desc;
		IStatus status;
	
		if (context == null){
			// With useTabInfo true the context is filled from the tabs' live data, otherwise from
			// the configuration's saved tab values.
			context = config.constructContext(curSel, useTabInfo);
		}
		desc = config.getProxy().getDescriptor();
		
		status = null;
		try{ 
			status = TransformationServiceUtil.validateContext(desc, context); 
			// A null result becomes an error with code 1 so callers still see a failure.
			if (status == null){
				String message = TransformResourceManager.getI18NString("TransformUI.ValidationNullMsg");
				status = new Status(Status.ERROR, TransformUIPlugin.getPluginId(), 1, message, null);
			}
		}
		catch (RuntimeException re) {
			// Runtime failures in validation are traced and logged with the transformation name,
			// then reported as the same code 1 error instead of propagating.
			Trace.catching(TransformUIPlugin.getInstance(), DebugOptions.EXCEPTIONS_CATCHING,
				getClass(), re.getMessage() + ":" + desc.getName(), re);
			Log.error(TransformUIPlugin.getInstance(), 1,
				re.getMessage() + ":" + desc.getName(), re);
			String message = TransformResourceManager.getI18NString("TransformUI.ValidationExceptionMsg");
			status = new Status(Status.ERROR, TransformUIPlugin.getPluginId(), 1, message, null);
		}
		
		if (status != null){
			// Clearing first keeps only this run's statuses.
			validationResults.clear();
			flattenStatusResults(status);
		}		
	}// validate()
	
	/**
	 * True when there are no leaf statuses, as when the service returns a MultiStatus with no
	 * children.
	 */
	public boolean validationFailure(){
		if ( (validationResults == null) || (validationResults.size() == 0) )
			return true;
		return false;
	}// validationFailure()
	
	public boolean hasErrors(){
		if (countBySeverity(IStatus.ERROR) > 0)
			return true;
		else return false;
	}// hasErrors()
	
	public IStatus[] getErrors(){			
		return getBySeverity(IStatus.ERROR); 
	}// getErrors()
	
	public boolean hasWarnings(){	
		if (countBySeverity(IStatus.WARNING) > 0)
			return true;
		else return false;
	}// hasWarnings()
	
	public IStatus[] getWarnings(){			
		return getBySeverity(IStatus.WARNING); 
	}// getWarnings()
	
	/**
	 * Returns the first leaf matching both code and severity, or null when none matches or
	 * validation failed.
	 */
	public IStatus findStatus(int code, int severity){
		if (validationFailure())
			return null;
		else{
			IStatus curStatus;
			for (int i = 0; i < validationResults.size(); i++){
				curStatus = (IStatus) validationResults.get(i);
				if ( (curStatus.getSeverity() == severity) && (curStatus.getCode() == code) )
					return curStatus;
			}
			return null;
		}
	}// findStatus()
	
	
	/**
	 * -1 marks a failed validation, so hasErrors and hasWarnings then report false.
	 */
	private int countBySeverity(int severity){
		if (validationFailure())
			return -1;
		else{
			int result = 0;
			IStatus curStatus;
			for (int i = 0; i < validationResults.size(); i++){
				curStatus = (IStatus) validationResults.get(i);
				if (curStatus.getSeverity() == severity) result++; 
			}
			return result;
		}			
	}// countBySeverity();	
	
	
	private IStatus[] getBySeverity(int severity){			
		if (validationFailure())
			return null;
		else{
			// Never -1 here, since the failure case returned above; for the flattened example,
			// ERROR gives 2.
			int size = countBySeverity(severity); 
			int cursor = 0;
			IStatus[] result = new IStatus[size];

			IStatus curStatus;			
			for (int i = 0; i < validationResults.size(); i++){
				curStatus = (IStatus) validationResults.get(i);
				if (curStatus.getSeverity() == severity){
					result[cursor++] = curStatus;
				}// if
			}// for
			return result;
		}//else
	}// getBySeverity()
}// TransformContextValidator<>
