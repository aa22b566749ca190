package com.ibm.xtools.patterns.ui.apply.internal.dialogs;

import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

/**
 * The Class SelectParameterValueDialog.
 */
public class SelectParameterValueDialog
		extends SelectElementDialog {

	/** The parameter. */
	private IParameterDescriptor parameter;

	/** The pattern instance. */
	private AbstractPatternInstance patternInstance;

	/** The old argument. */
	private AbstractParameterArgument oldArgument;

	/**
	 * True validates the selection as new arguments. False validates it as a replacement of
	 * oldArgument.
	 */
	private boolean add_argument;

	/**
	 * Instantiates a new select parameter value dialog.
	 * 
	 * @param patternInstance
	 *            the pattern instance
	 * @param parameter
	 *            the parameter
	 * @param oldArgument
	 *            the old argument
	 * @param add_argument
	 *            the add_argument
	 */
	public SelectParameterValueDialog(AbstractPatternInstance patternInstance,
			IParameterDescriptor parameter,
			AbstractParameterArgument oldArgument, boolean add_argument) {

		// Each dialog gets its own label provider instance.
		super(new ModelLabelProvider());
		this.patternInstance = patternInstance;
		this.parameter = parameter;
		this.oldArgument = oldArgument;
		this.add_argument = add_argument;
	}

	/**
	 * Checks if is valid selection.
	 * 
	 * @param currentSelectedElements
	 *            the current selected elements
	 * 
	 * @return true, if is valid selection
	 * 
	 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isValidSelection(java.util.List)
	 */
	protected boolean isValidSelection(List currentSelectedElements) {

		IStatus status = null;

		// Every selected element is wrapped as one argument, in selection order. An empty
		// selection gives an empty array, and the pattern instance alone decides whether that is
		// valid.
		int size = currentSelectedElements.size();
		AbstractParameterArgument[] arguments = new AbstractParameterArgument[size];
		for (int i = 0; i < size; i++) {
			arguments[i] = new ParameterArgument(currentSelectedElements.get(i));
		}
		// add_argument chooses whether the arguments are checked as additions or as a replacement
		// of oldArgument.
		if (add_argument) {
			status = patternInstance.validToAddArguments(parameter, arguments);
		} else {
			status = patternInstance.validToReplaceArguments(parameter,
					oldArgument, arguments);
		}
		return status.isOK();
	}

	/**
	 * Is displayable.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return true, if is displayable
	 * 
	 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isDisplayable(java.lang.Object)
	 */
	protected boolean isDisplayable(Object element) {

		// If this is a model that's not in the workspace, hide it.
		if (element instanceof Model) {
			// Same model and profile rule as isDisplayableRuleRecursive; here any other element is
			// left to the base dialog's check.
			if (!UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package) element)) {
				return false;
			}
		} else if (element instanceof Profile) {
			// Reject profiles outright
			return false;
		}

		// Fall through to base behavior
		return super.isDisplayable(element);
	}

	/**
	 * Is displayable rule recursive.
	 * 
	 * @param element
	 *            the element
	 * 
	 * @return true, if is displayable rule recursive
	 * 
	 * @see com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog#isDisplayableRuleRecursive(java.lang.Object)
	 */
	protected boolean isDisplayableRuleRecursive(Object element) {

		// If this is a model that's not in the workspace, hide it.
		if (element instanceof Model) {
			// Unlike isDisplayable, any element that is not an out-of-workspace model or a profile
			// is accepted without asking the base dialog.
			if (!UMLModelUtil.isInWorkspace((org.eclipse.uml2.Package) element)) {
				return false;
			}
		} else if (element instanceof Profile) {
			// Reject profiles outright
			return false;
		}

		// All other elements may appear at any level of the selection tree.
		return true;
	}
}
