package com.ibm.xtools.modeler.ui.ocl.internal.refactoring;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.OpaqueExpression;

/**
 * Semantics of a rename change for references to a model element at specified ranges within the OCL
 * body of an {@link OpaqueExpression} specification of a {@link Constraint}.
 * <p>
 * All of the information needed from prior analysis of the OCL expression is passed via the
 * {@link #ReplaceElementReferenceInOcl(Constraint, List, String, String) constructor}. The
 * {@link #perform(IProgressMonitor) perform()} method returns a new instance of the same class as
 * the undo change of the real change.
 * </p>
 */
public class ReplaceElementReferenceInOcl
	extends Change
{

	private Constraint constraint;

	private List ranges;

	private String oldName;

	private String newName;

	private Resource res;

	private String label;

	/**
	 * Initializes me with the constraint whose expression this change modifies, the ranges within
	 * the expression that need to be modified, the old name of the model element being modified and
	 * the new name of that model element.
	 * 
	 * @param constraint
	 *            the constraint whose specification is changed in this change
	 * @param ranges
	 *            the ranges, within the specification expression body, that will be modified by
	 *            this change, sorted by increasing start position
	 * @param oldName
	 *            the old name that is being modified
	 * @param newName
	 *            the new name that the <code>oldName</code> is being changed to
	 */
	public ReplaceElementReferenceInOcl(Constraint constraint, List ranges, String oldName, String newName) {
		super();

		this.constraint = constraint;
		this.ranges = ranges;
		this.oldName = oldName;
		this.newName = newName;
	}

	// overrides interface method
	public String getName() {

		// The label is computed once and cached.
		if(label == null) {
			label = MessageFormat.format(ResourceManager.getI18NString("Refactoring.ocl.change"), //$NON-NLS-1$
					EObjectUtil.getQName(constraint, true));
		}

		return label;
	}

	// overrides interface method
	public Object getModifiedElement() {
		return constraint;
	}

	// overrides interface method
	public void initializeValidationData(IProgressMonitor pm) {
		// The resource is captured here so that isValid can detect later unloading, or the
		// constraint moving to another resource.
		res = constraint.eResource();
	}

	// overrides interface method
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {

		RefactoringStatus result = new RefactoringStatus();

		// make sure that the resource containing the constraint
		// is still loaded and still contains it
		if((res == null) || (!res.isLoaded()) || (constraint.eResource() != res)) {
			result.addError(ResourceManager.getI18NString("Refactoring.ocl.error.unloaded")); //$NON-NLS-1$
		}

		return result;
	}

	// overrides interface method
	public Change perform(IProgressMonitor pm) throws CoreException {

		List newRanges = new ArrayList(ranges.size());

		OpaqueExpression expr = (OpaqueExpression) constraint.getSpecification();
		StringBuffer buf = new StringBuffer(expr.getBody());

		int newLength = newName.length();
		int cumulativeDelta = 0;

		for(Iterator iter = ranges.iterator(); iter.hasNext();) {

			Range range = (Range) iter.next();

			// Earlier replacements shift later positions by cumulativeDelta, so the ranges must be
			// ascending and must not overlap. With "Foo" renamed to "Bar1", each delta is -1, and
			// a second range at [10,13) becomes [11,14).
			int start = range.start - cumulativeDelta;
			int end = range.end - cumulativeDelta;

			// perform the replace
			buf.replace(start, end, newName);

			// compute the delta introduced by this change
			// (oldName.length() - newName.length()) translates
			// into (end - start) - newLength
			int delta = (end - start) - newLength;
			cumulativeDelta += delta;

			// compute the new range for my undo change
			Range newRange = new Range(start, start + newLength);
			newRanges.add(newRange);
		}

		// With no ranges the body is left as it was, though an empty undo change is still
		// returned.
		if(!ranges.isEmpty()) {
			// update the OCL expression
			expr.setBody(buf.toString());
		}

		// return my undo change
		return new ReplaceElementReferenceInOcl(constraint, newRanges, newName, oldName);
	}
}
