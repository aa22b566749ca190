package com.ibm.xtools.modeler.ui.ocl.internal.util;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;
import com.ibm.xtools.common.core.util.INullObject;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Operation;

/**
 * OCL text with its context, an optional constraint and the target model; the constraint is only
 * set through setConstraint, never by the constructor.
 */
public class OclDocument {
	/**
	 * The constraint kind.
	 */
	public final static class ConstraintKind
	extends EnumeratedType
	implements INullObject {
		
		/**
		 * Kept in ordinal order, matching the int constants NONE to BODY. Built on first use:
		 * the CK_ constants are still being created while this class is initialized.
		 */
		private static List VALUES;
		
		/**
		 * These ordinals are switch labels in OclManager.parse, so each must equal the ordinal of
		 * its CK_ constant.
		 */
		public static final int NONE = 0;
		public static final int INVARIANT = 1;
		public static final int PRECONDITION = 2;
		public static final int POSTCONDITION = 3;
		public static final int BODY = 4;
		
		ConstraintKind(String name, int ordinal) {
			super(name, ordinal);
		}
		
		public boolean isNull() {
			// Compared by identity, so only the shared CK_NONE instance counts as the null object.
			if (this == CK_NONE)
				return true;
			else
				return false;
		}

		protected List getValues() {
			if (VALUES == null) {
				VALUES = Arrays.asList(new ConstraintKind[] {
					CK_NONE, CK_INVARIANT, CK_PRECONDITION, CK_POSTCONDITION, CK_BODY
				});
			}
			return VALUES;
		}
	}
	
	public static final ConstraintKind CK_NONE = new ConstraintKind("none", ConstraintKind.NONE);  //$NON-NLS-1$
	public static final ConstraintKind CK_INVARIANT = new ConstraintKind("invariant", ConstraintKind.INVARIANT);  //$NON-NLS-1$
	public static final ConstraintKind CK_PRECONDITION = new ConstraintKind("precondition", ConstraintKind.PRECONDITION);  //$NON-NLS-1$
	public static final ConstraintKind CK_POSTCONDITION = new ConstraintKind("postcondition", ConstraintKind.POSTCONDITION);  //$NON-NLS-1$
	public static final ConstraintKind CK_BODY = new ConstraintKind("body", ConstraintKind.BODY);  //$NON-NLS-1$
	
	private String text;
	
	private EObject context;
	
	private Constraint constraint;
	
	private OclHelperType targetModel;
	
	/**
	 * Constructs an OCL document with the given text, context and target model.
	 * 
	 * @param text The text for this document.
	 * @param context The context for this document.
	 * @param targetModel The target model for this document.
	 */
	public OclDocument(String text, EObject context, OclHelperType targetModel) {
		setText(text);
		setContext(context);
		setTargetModel(targetModel);
	}
	
	/**
	 * Returns the text for this document.
	 * 
	 * @return The text for this document.
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * Returns the context for this document.
	 * 
	 * @return Returns the context for this document.
	 */
	public EObject getContext() {
		return context;
	}
	
	/**
	 * Returns the constraint for this document.
	 * 
	 * @return Returns the constraint for this document.
	 */
	public Constraint getConstraint() {
		return constraint;
	}
	
	/**
	 * Returns the constraint kind for this document.
	 * 
	 * @return Returns the constraint kind for this document.
	 */
	public ConstraintKind getConstraintKind() {
		// Without a context the kind is CK_NONE. With a context it defaults to invariant; a
		// user-model constraint owned by an operation is classified by where the operation holds
		// it.
		ConstraintKind result = CK_NONE;
		
		if (getContext() != null) {
			result = CK_INVARIANT;  // context is set and no constraint; new invariant
			
			Constraint cons = getConstraint();
			// Metamodel targets, and documents without a constraint, stay invariant.
			if (cons != null && getTargetModel() == OclHelperType.USERMODEL) {
				Operation operation = getOperationContext();
				// A constraint whose context is not an operation also stays invariant.
				if (operation != null) {
					// Body is checked first, so a constraint that is also a precondition reports
					// BODY.
					if (operation.getBodyCondition() == cons) {
						result = CK_BODY;
					} else if (operation.getPreconditions().contains(cons)) {
						result = CK_PRECONDITION;
					} else if (operation.getPostconditions().contains(cons)) {
						result = CK_POSTCONDITION;
					} else {
						// Here the constraint's context is an operation that holds it in none of
						// the three roles.
						result = CK_NONE; // not a valid constraint context kind for Operation
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the operation context for this document,
	 * or <code>null</code> otherwise.
	 * 
	 * @return The operation context for this document, or <code>null</code> otherwise.
	 */
	public Operation getOperationContext() {
		// Taken from the constraint's context, not the document context, so it is null until a
		// constraint is set.
		Operation result = null;
		
		if (getConstraint() != null) {
			Namespace constraintContext = getConstraint().getContext();
			if (constraintContext instanceof Operation) {
				result = (Operation) constraintContext;
			}
		}
		
		return result;
	}

	/**
	 * Returns this document's target model. The target model
	 * indicates whether the context of the document is
	 * in the user model or in the metamodel.
	 * 
	 * @return The target model of this document.
	 */
	public OclHelperType getTargetModel() {
		return targetModel;
	}

	/**
	 * Sets the text for this document.
	 * 
	 * @param text The new text for this document.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Sets the context for this document.
	 * 
	 * @param context The context for this document.
	 */
	public void setContext(EObject context) {
		this.context = context;
	}

	/**
	 * Sets the constraint for this document.
	 * 
	 * @param constraint The new constraint.
	 */
	public void setConstraint(Constraint constraint) {
		this.constraint = constraint;
	}

	/**
	 * Sets the target model of this document.
	 * 
	 * @param targetModel The target model of this document.
	 */
	public void setTargetModel(OclHelperType targetModel) {
		this.targetModel = targetModel;
	}
}
