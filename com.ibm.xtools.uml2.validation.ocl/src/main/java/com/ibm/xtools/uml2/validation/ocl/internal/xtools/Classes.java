/*
 * Checks that UML constraints written as OCL opaque expressions parse, reporting each failure as
 * an "error" entry in the extractions map and a false result. validate dispatches on the
 * constraint id suffix to constraintSyntax, which passes only opaque expressions whose language is
 * OCL on to validateOclSyntax. That method gets the model's user-model OCL utility, checks the
 * constraint context with isValidOclConstraintContext, then parses the body against a pseudo
 * stereotype object or through an OCL helper. The utility is released after every attempt.
 */
package com.ibm.xtools.uml2.validation.ocl.internal.xtools;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.IOclHelper;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OCLHelperUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.ocl.conditions.OclConstraintCondition;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.ocl.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.ValueSpecification;

public class Classes implements IConstraintWithExtractions {

	private static final String LANG_OCL = "OCL"; //$NON-NLS-1$
	private static final String META_CONSTRAINT_STEREOTYPE = "Default::MetaConstraint"; //$NON-NLS-1$

	/**
	 * Shared by every OclConstraintCondition built for stereotype contexts.
	 */
	private static final EStructuralFeatureValueGetter valueGetter = new EStructuralFeatureValueGetter();

	public boolean validate(IValidationContext ctx, Map extractions) {
		//	Routes validation to specific rules methods based on constraint id suffix.
		String id = ctx.getCurrentConstraintId();
		// Constraint ids with any other suffix pass unconditionally.
		if (id.endsWith("constraintSyntax")) { //$NON-NLS-1$
			return constraintSyntax(ctx, extractions);
		} else {
			return true;
		}
	}

	private static boolean constraintSyntax(IValidationContext ctx, Map extractions) {
		boolean result = true;

		Constraint constraint = (Constraint) ctx.getTarget();
		ValueSpecification spec = constraint.getSpecification();

		if (spec instanceof OpaqueExpression) {
			OpaqueExpression expr = (OpaqueExpression) spec;
			String lang = expr.getLanguage();

			// The match ignores case, so "ocl" also qualifies; a null language or a non-opaque
			// specification leaves the result true.
			if ((lang != null) && lang.equalsIgnoreCase(LANG_OCL)) {
				//	Validate OCL expression.
				result = validateOclSyntax(constraint, expr, extractions);
			}
		}

		return result;
	}

	private static boolean validateOclSyntax(Constraint constraint, OpaqueExpression expr,
			Map extractions) {

		if (constraint.getAppliedStereotype(META_CONSTRAINT_STEREOTYPE) != null) {
			//	Constraints that are MetaConstraints are not checked.
			return true;
		}

		//	Acquire meta-model appropriate to constraint.
		IMetaModel metamodel = MSLUtil.getMetaModel(constraint);
		if (metamodel == null) {
			//	This is a shouldn't happen error.
			extractions.put("error", ResourceManager //$NON-NLS-1$
					.getLocalizedString("ocl.syntax.nometamodel")); //$NON-NLS-1$
			return false;
		}

		//	Initialize helper classes.
		IUserModelOclUtil util = metamodel.getUserModelOclUtil();

		boolean result = true;

		// Parse errors surface as RuntimeExceptions and are caught below, so a bad body yields
		// false plus the exception message rather than propagating.
		try {
			Namespace context = constraint.getContext();

			if (context == null) {
				result = false;
				extractions.put("error", ResourceManager //$NON-NLS-1$
						.getLocalizedString("ocl.syntax.nocontext")); //$NON-NLS-1$

			} else if (!isValidOclConstraintContext(context, util)) {
				result = false;
				extractions.put("error", ResourceManager //$NON-NLS-1$
						.getLocalizedString("ocl.syntax.badcontext")); //$NON-NLS-1$

			} else if (context instanceof Stereotype) {
				//	Check constraint parsability against a pseudo stereotype object.
				EObject pseudo = util.createPseudoStereotypeEObject(context);
				// The condition is built only to parse the body and is then discarded; a syntax
				// error shows up as an exception.
				new OclConstraintCondition(expr.getBody(), pseudo.eClass(), valueGetter);

			} else {
				//	Acquire the OCL helper.
				IOclHelper helper = OCLHelperUtil.createOclHelper(OclHelperType.USERMODEL);

				if (context instanceof Operation) {
					//	Operation constraints are context'ed to the UML Class, but apply to
					//	UML Operations.
					Operation operation = (Operation) context;
					// From here the helper parses relative to the operation's owning namespace,
					// not the operation itself.
					context = (Namespace) operation.getOwner();
					helper.setContext(context);
					// Identity comparison: the body condition must be this very constraint object.
					// A constraint that is neither the body condition nor a pre- or postcondition
					// falls to the error branch.
					if (operation.getBodyCondition() == constraint) {
						helper.createBodyCondition(operation, expr.getBody());
					} else if (operation.getPreconditions().contains(constraint)) {
						helper.createPrecondition(operation, expr.getBody());
					} else if (operation.getPostconditions().contains(constraint)) {
						helper.createPostcondition(operation, expr.getBody());
					} else {
						result = false;
						extractions.put("error", ResourceManager //$NON-NLS-1$
								.getLocalizedString("ocl.syntax.opercontext")); //$NON-NLS-1$
					}

				} else {
					helper.setContext(context);
					helper.createInvariant(expr.getBody());
				}
			}

		} catch (RuntimeException e) {
			result = false;
			extractions.put("error", e.getLocalizedMessage()); //$NON-NLS-1$

		} finally {
			// Runs on success, on each failure branch and on exception; the utility is obtained
			// before the try, so a failure getting it is not covered here.
			util.release();
		}

		return result;
	}

	/*
	 * @pre element != null
	 * @pre util != null
	 */
	private static boolean isValidOclConstraintContext(EObject element, IUserModelOclUtil util) {
		boolean result = (element instanceof Operation); //	UML Operations are always a valid OCL context
		if (!result) {
			// The loop stops at the first EClass the element is an instance of; with an empty list
			// any non-operation element is rejected.
			for (Iterator iter = util.getSupportedPathEClasses().classifiersPathEClasses.iterator(); iter.hasNext()
					&& !result;) {
				EClass next = (EClass) iter.next();
				result = next.isInstance(element);
			}
		}
		return result;
	}
}
