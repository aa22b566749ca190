package com.ibm.xtools.modeler.ui.ocl.internal.util;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.IOclHelper;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OCLHelperUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument.ConstraintKind;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Operation;

public class OclManager {

	private static OclManager instance = new OclManager();
	
	private OclManager() {}
	
	/**
	 * Returns the shared OCL manager.
	 * 
	 * @return The shared OCL manager.
	 */
	public static OclManager getInstance() {
		return instance;
	}
	
	/**
	 * Parses the given OCL document and returns the parsed result.
	 * This method uses an {@link IOclHelper} to parse the given OCL
	 * text in context and returns the result.
	 * 
	 * @param oclDocument An OCL document.
	 * @return The parsed OCL expression, or <code>null</code>.
	 * @see IOclHelper
	 */
	public OclExpression parse(final OclDocument oclDocument) {
		return (OclExpression) OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				OclExpression result = null;
				
				IOclHelper helper = getOclService(oclDocument);
				
				// Dispatches on the int ordinal, which must match the ConstraintKind constants.
				switch (oclDocument.getConstraintKind().getOrdinal()) {
					// NONE falls through, so a constraint the operation does not hold in any role
					// is still parsed as an invariant.
					case ConstraintKind.NONE:
					case ConstraintKind.INVARIANT:
						result = helper.createInvariant(oclDocument.getText());
						break;
					case ConstraintKind.PRECONDITION:
						// The operation comes from the constraint, so precondition, postcondition
						// and body parsing rely on a constraint being set.
						result = helper.createPrecondition(oclDocument.getOperationContext(),
								oclDocument.getText());
						break;
					case ConstraintKind.POSTCONDITION:
						result = helper.createPostcondition(oclDocument.getOperationContext(),
								oclDocument.getText());
						break;
					case ConstraintKind.BODY:
						result = helper.createBodyCondition(oclDocument.getOperationContext(),
								oclDocument.getText());
						break;
				}
				return result;
			}
		});
	}
	
	/**
	 * Evaluates the argument document's expression in context.
	 * 
	 * @param oclDocument An OCL document.
	 * @return The result of evaluating the given OCL document.
	 */
	public Object evaluate(final OclDocument oclDocument) {
		return OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				// Evaluation always uses a metamodel helper with the document context as is,
				// whatever the document's target model.
				IOclHelper helper =
					OCLHelperUtil.createOclHelper(OclHelperType.METAMODEL);
				
				helper.setContext(oclDocument.getContext());
				return helper.evaluate(oclDocument.getContext(), oclDocument
					.getText());
			}
		});
	}
	
	/**
	 * Returns list of choices for auto completion of the given OCL document using the
	 * appropriate context.
	 * 
	 * @param oclDocument An OCL document.
	 * @return List of String.
	 */
	public List getContextSensitiveChoice(final OclDocument oclDocument) {
		List result =
			(List) OperationUtil.runAsRead(new MRunnable() {
				public Object run() {
					IOclHelper oclService = getOclService(oclDocument);
					
					String text = oclDocument.getText();
					EObject context = oclDocument.getContext();
					List choices;
					// For a user-model operation the operation is passed with the text, while the
					// helper's context is its container, set in getOclService.
					if (oclDocument.getTargetModel() == OclHelperType.USERMODEL &&
							context instanceof Operation) {
						choices = oclService.getSyntaxHelp(context, text);
					} else {
						choices = oclService.getSyntaxHelp(text);
					}
					return choices;
				}
			});
		return result;	
	}
	
	/**
	 * Creates an OCL helper for the document's target model. For an
	 * operation in the user model, the operation's container is used
	 * as the helper's context.
	 */
	protected IOclHelper getOclService(OclDocument oclDocument) {
		IOclHelper oclService = OCLHelperUtil.createOclHelper(oclDocument.getTargetModel());
		EObject context = oclDocument.getContext(); 
		if (oclDocument.getTargetModel() == OclHelperType.USERMODEL &&
				context instanceof Operation) {
			// The operation itself is not the helper context; callers that need it pass it
			// separately.
			context = context.eContainer();
		}
		oclService.setContext(context);
		return oclService;
	}

}
