package com.ibm.xtools.modeler.ui.ocl.internal.refactoring;

import com.ibm.ocl.expressions.AssociationEndCallExp;
import com.ibm.ocl.expressions.AttributeCallExp;
import com.ibm.ocl.expressions.EnumLiteralExp;
import com.ibm.ocl.expressions.ModelPropertyCallExp;
import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.expressions.OperationCallExp;
import com.ibm.ocl.expressions.UnspecifiedValueExp;
import com.ibm.ocl.expressions.VariableDeclaration;
import com.ibm.ocl.expressions.VariableExp;
import com.ibm.ocl.expressions.impl.VisitorImpl;
import com.ibm.ocl.types.CollectionType;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.modeler.ui.ocl.internal.ModelerOclUiPlugin;
import com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclManager;
import com.ibm.xtools.msl.core.internal.events.EventListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.UML2Package;

/**
 * Participant in the renaming of UML named elements that also renames the references to them in
 * OCL constraint expressions.
 * <p>
 * {@link Classifier}s participate only if their metaclass is supported in OCL paths by the
 * user-model OCL utility of their metamodel; all other named elements participate whenever
 * references are to be updated.
 * </p>
 */
public class ElementRenameParticipant
	extends RenameParticipant
{

	private static final String OCL = "OCL"; //$NON-NLS-1$

	// the element to be renamed
	private NamedElement umlElement = null;

	// the element's current name
	private String oldName = null;

	// a map of parsed OCL expressions by their constraints
	private Map constraints = null;

	// implements the interface method
	protected boolean initialize(Object element) {

		boolean result = false;

		// The cast fails for anything that is not a NamedElement; the old name is captured here
		// because the rename changes it later.
		umlElement = (NamedElement) element;
		oldName = umlElement.getName();

		// sanity check - update references enabled, a valid old name,
		// and a supported model element
		if(getArguments().getUpdateReferences() && (oldName != null) && (oldName.length() > 0)) {

			// A Classifier participates only if its metaclass is among the classifier path
			// EClasses that the metamodel's user-model OCL utility supports; a missing metamodel
			// or utility leaves it out.
			if(umlElement instanceof Classifier) {

				IMetaModel metamodel = MSLUtil.getMetaModel(umlElement);
				if(metamodel != null) {
					IUserModelOclUtil util = metamodel.getUserModelOclUtil();
					if(util != null) {
						result = util.getSupportedPathEClasses().classifiersPathEClasses.contains(umlElement.eClass());
					}
				}
			} else {
				// any other named element is supported
				result = true;
			}
		}

		return result;
	}

	// overrides the interface method
	public String getName() {

		ResourceBundle bundle = Platform.getResourceBundle(ModelerOclUiPlugin.getInstance().getBundle());
		return bundle.getString("ClassifierRenameParticipant"); //$NON-NLS-1$
	}

	/**
	 * This fills the constraints map that createChange iterates, so it has to run before
	 * createChange.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {

		RefactoringStatus result = new RefactoringStatus();

		// parse all constraints that may reference the element
		ResourceSet rset = null;
		Resource res = umlElement.eResource();
		if(res != null) {
			rset = res.getResourceSet();
		}

		if(rset == null) {
			result.addError(ResourceManager.getI18NString("Refactoring.ocl.error.noRset")); //$NON-NLS-1$
		} else {
			pm.beginTask(ResourceManager.getI18NString("Refactoring.ocl.parsing"), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			findConstraints(rset, pm, result);
			pm.done();
		}

		return result;
	}

	private void findConstraints(ResourceSet rset, IProgressMonitor pm, RefactoringStatus status) {

		constraints = new HashMap();

		Collection searchScope;

		// Resources are copied into a set so that unsupported ones can be removed without touching
		// the resource set's own list.
		if(!(umlElement instanceof Parameter)) {
			// don't bother parsing constraints in resources that aren't
			// supported
			searchScope = new HashSet(rset.getResources());

			for(Iterator iter = searchScope.iterator(); iter.hasNext();) {

				if(!EventListener.isSupported(iter.next())) {
					iter.remove();
				}
			}
		} else {
			// For a parameter, the only constraints involved are the ones
			// of the operation in which it is declared
			Operation operation = ((Parameter) umlElement).getOperation();

			// A parameter with no operation has no constraints to search, so nothing is parsed.
			searchScope = (operation == null) ? Collections.EMPTY_SET : operation.getOwnedRules();
		}

		for(TreeIterator iter = EcoreUtil.getAllContents(searchScope); iter.hasNext();) {

			Object next = iter.next();

			if(pm.isCanceled()) {
				throw new OperationCanceledException();
			}

			if(next instanceof EObject) {

				// restrict search scope to constraints and models of the UML2
				// domain
				if(next instanceof Constraint) {
					Constraint constraint = (Constraint) next;
					// A constraint is handled as a whole, so its contents are not traversed.
					iter.prune();

					if(constraint.getSpecification() instanceof OpaqueExpression) {
						OpaqueExpression expr = (OpaqueExpression) constraint.getSpecification();
						String lang = expr.getLanguage();
						String body = expr.getBody();

						// The substring test is only a cheap filter: "Foo" also matches a body
						// containing "FooBar", and the parsed expression decides which occurrences
						// are real references.
						if(OCL.equalsIgnoreCase(lang) && (body != null) && (body.indexOf(oldName) >= 0)) {

							pm.subTask(EObjectUtil.getQName(constraint, true));
							parseConstraint(constraint, body, status);
						}
					}
				} else if(((EObject) next).eClass().getEPackage() != UML2Package.eINSTANCE) {
					// Subtrees of non-UML2 objects cannot hold UML constraints, so they are
					// skipped entirely.
					iter.prune();
				}
			}
		}
	}

	private void parseConstraint(Constraint constraint, String body, RefactoringStatus status) {

		try {
			OclDocument doc = new OclDocument(body, constraint.getContext(), OclHelperType.USERMODEL);
			doc.setConstraint(constraint);

			OclExpression expr = OclManager.getInstance().parse(doc);

			// A constraint whose parse yields null gets no entry and therefore no change.
			if(expr != null) {
				constraints.put(constraint, expr);
			}
		} catch (Exception e) {
			// report this error
			status.addError(MessageFormat.format(ResourceManager.getI18NString("Refactoring.ocl.parse.error"), //$NON-NLS-1$
					EObjectUtil.getQName(constraint, true), e.getLocalizedMessage()));
		}
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {

		CompositeChange result = new CompositeModelChange(ResourceManager.getI18NString("Refactoring.ocl.composite"), //$NON-NLS-1$
				MEditingDomain.INSTANCE);
		// The utility is released in the finally block even if the loop is cancelled or throws.
		IUserModelOclUtil util = MSLUtil.getMetaModel(umlElement).getUserModelOclUtil();

		try {
			for(Iterator iter = constraints.entrySet().iterator(); iter.hasNext();) {

				if(pm.isCanceled()) {
					throw new OperationCanceledException();
				}

				Map.Entry entry = (Map.Entry) iter.next();
				Constraint constraint = (Constraint) entry.getKey();
				OpaqueExpression spec = (OpaqueExpression) constraint.getSpecification();
				OclExpression expr = (OclExpression) entry.getValue();

				List ranges;
				if(umlElement instanceof Parameter) {
					Operation oper = ((Parameter) umlElement).getOperation();
					// A parameter is only in scope in constraints whose context is its own
					// operation.
					if(oper != constraint.getContext()) {
						// the constraint's context is not the parameter's operation,
						// so the parameter is not in its scope
						ranges = Collections.EMPTY_LIST;
					} else {
						ranges = new ArrayList();
						expr.accept(new FindRangesForParameterVisitor(this, ranges, spec.getBody(), oper));
					}
				} else {
					ranges = new ArrayList();
					expr.accept(new FindRangesVisitor(this, ranges, spec.getBody(), util));
				}

				if(!ranges.isEmpty()) {

					// Ranges must be in ascending order, because ReplaceElementReferenceInOcl
					// shifts each later range by the length change of the earlier ones.
					Collections.sort(ranges);
					result.add(new ReplaceElementReferenceInOcl(constraint, ranges, oldName, getArguments()
							.getNewName()));
				}
			}
		} finally {
			util.release();
		}

		return result;
	}

	/**
	 * Visitor that finds the ranges that need to be changed in the OCL expressions of the
	 * constraints of the rename participant's element.
	 */
	private static class FindRangesVisitor
		extends VisitorImpl
	{

		final ElementRenameParticipant participant;

		private final List ranges;

		private final IUserModelOclUtil util;

		private final String body;

		FindRangesVisitor(ElementRenameParticipant participant, List ranges, String body, IUserModelOclUtil util) {
			this.participant = participant;
			this.ranges = ranges;
			this.body = body;
			this.util = util;
		}

		public Object visitUnspecifiedValueExp(UnspecifiedValueExp uv) {

			visitTypeReference(uv.getType(), uv.getStartPosition(), uv.getEndPosition());

			super.visitUnspecifiedValueExp(uv);
			return null;
		}

		public Object visitVariableDeclaration(VariableDeclaration vd) {

			EClassifier type = vd.getType();

			// For a collection type such as Set(Foo), only the element type's position is searched
			// for the name.
			if(!(type instanceof CollectionType)) {
				visitTypeReference(type, vd.getStartPosition(), vd.getEndPosition());
			} else {

				CollectionType collType = (CollectionType) type;
				type = collType.getElementType();

				visitTypeReference(collType.getElementType(), collType.getElementTypeStartPosition(), collType
						.getElementTypeEndPosition());
			}

			super.visitVariableDeclaration(vd);
			return null;
		}

		private void visitTypeReference(EClassifier type, int start, int end) {

			// A negative start means there is no position in the text, so nothing is recorded.
			if(start >= 0) {

				if(!util.represents(type, participant.umlElement)) {

					// The type itself is not the element being renamed, but
					// one of its enclosing packages in the qualifier of the
					// type reference might be

					EPackage parent = type.getEPackage();
					// This walks the qualifiers right to left, one enclosing package per "::". In
					// "P::Q::T" the last "::" is at 4; if Q is renamed, the range is [3,4);
					// otherwise the next "::" is at 1, and if P is renamed the range is [0,1).
					int index = body.lastIndexOf("::", end); //$NON-NLS-1$

					// An index of 0 would leave no qualifier name before the "::", so the walk
					// stops there.
					while((parent != null) && (index > 0)) {
						if(util.represents(parent, participant.umlElement)) {
							// we found a package of the element that is being
							// renamed - we definitely need to rename this
							start = body.lastIndexOf(participant.oldName, index - 1);
							end = start + participant.oldName.length();

							Range range = new Range(start, end);
							ranges.add(range);
							// At most one range is recorded per type reference.
							return; // we're definitely done
						}

						// move on to the next enclosing package qualifier
						parent = parent.getESuperPackage();
						index = body.lastIndexOf("::", index - 1); //$NON-NLS-1$
					}

					return; // we're definitely done
				}

				// The referenced name starts after the last qualifier or,
				// if there is none, at the old name

				String exprString = body.substring(start, end);
				int index = exprString.lastIndexOf("::"); //$NON-NLS-1$
				if(index >= 0) {
					start += index + "::".length(); //$NON-NLS-1$
				} else {
					index = exprString.indexOf(participant.oldName);
					if(index >= 0) {
						start += index;
					}
				}

				// The end assumes the text at start is exactly the old name.
				end = start + participant.oldName.length();

				Range range = new Range(start, end);
				ranges.add(range);
			}
		}

		public Object visitEnumLiteralExp(EnumLiteralExp el) {

			EEnumLiteral literal = el.getReferredEnumLiteral();

			if(!util.represents(literal, participant.umlElement)) {

				// this enumeration reference does not represent the
				// element being renamed, but its enumeration or one of the
				// enclosing packages in the qualifier might

				Object eEnum = literal.getEEnum();

				int start = el.getStartPosition();
				int end = el.getEndPosition();
				int index = body.lastIndexOf("::", end); //$NON-NLS-1$

				// The walk starts at the literal's enumeration and then moves up through its
				// packages, one "::" qualifier per step.
				while((eEnum != null) && (index > 0)) {
					if(util.represents((EObject) eEnum, participant.umlElement)) {
						// we found a container of the element that is being
						// renamed - we definitely need to rename this
						start = body.lastIndexOf(participant.oldName, index - 1);
						end = start + participant.oldName.length();

						Range range = new Range(start, end);
						ranges.add(range);
						// Only the innermost matching container is renamed; the visit still
						// continues into children below.
						break;
					}

					// move on to the next enclosing qualifier
					eEnum = (eEnum instanceof EEnum) ? ((EEnum) eEnum).getEPackage() : ((EPackage) eEnum).getESuperPackage();
					index = body.lastIndexOf("::", index - 1); //$NON-NLS-1$
				}
			} else {

				// The referenced name starts after the last qualifier or,
				// if there is none, at the old name

				int start = el.getStartPosition();
				int end = el.getEndPosition();

				String exprString = body.substring(start, end);
				int index = exprString.lastIndexOf("::"); //$NON-NLS-1$
				if(index >= 0) {
					start += index + "::".length(); //$NON-NLS-1$
				} else {
					index = exprString.indexOf(participant.oldName);
					if(index >= 0) {
						start += index;
					}
				}

				end = start + participant.oldName.length();

				Range range = new Range(start, end);
				ranges.add(range);
			}

			super.visitEnumLiteralExp(el);
			return null;
		}

		private void visitModelPropertyCallExp(ModelPropertyCallExp mpc, ETypedElement property) {

			// if the referenced property is the element being renamed,
			// locate the old name within the property part of the expression
			if(util.represents(property, participant.umlElement)) {

				// Only the property part of the call is searched, and the first occurrence of the
				// old name is taken.
				int start = mpc.getPropertyStartPosition();
				int end = mpc.getPropertyEndPosition();

				String exprString = body.substring(start, end);
				int index = exprString.indexOf(participant.oldName);
				if(index >= 0) {
					start += index;
				}

				end = start + participant.oldName.length();

				Range range = new Range(start, end);
				ranges.add(range);
			}
		}

		public Object visitAttributeCallExp(AttributeCallExp ac) {

			visitModelPropertyCallExp(ac, ac.getReferredAttribute());

			super.visitAttributeCallExp(ac);
			return null;
		}

		public Object visitAssociationEndCallExp(AssociationEndCallExp aec) {

			visitModelPropertyCallExp(aec, aec.getReferredAssociationEnd());

			super.visitAssociationEndCallExp(aec);
			return null;
		}

		public Object visitOperationCallExp(OperationCallExp oc) {

			visitModelPropertyCallExp(oc, oc.getReferredOperation());

			super.visitOperationCallExp(oc);
			return null;
		}
	}

	/**
	 * Visitor that finds the ranges that need to be changed in the OCL expressions of the
	 * constraints of an operation when one of its parameters is renamed.
	 */
	private static class FindRangesForParameterVisitor
		extends VisitorImpl
	{

		final ElementRenameParticipant participant;

		private final List ranges;

		private final String body;

		private final Operation operation;

		FindRangesForParameterVisitor(ElementRenameParticipant participant, List ranges, String body, Operation operation) {
			this.participant = participant;
			this.ranges = ranges;
			this.body = body;
			this.operation = operation;
		}

		private Parameter findParameter(VariableExp v) {

			Parameter result = null;

			// The referred variable is matched to a formal parameter by name; a null name matches
			// none.
			String name = v.getReferredVariable().getVarName();
			if(name != null) {
				result = operation.getFormalParameter(name);
			}

			return result;
		}

		public Object visitVariableExp(VariableExp v) {

			Parameter param = findParameter(v);

			// does this variable expression reference the parameter being renamed?
			if(param != null && param == participant.umlElement) {
				int start = v.getStartPosition();
				int end = v.getEndPosition();

				// The old name is located within the variable expression's own text span.
				String exprString = body.substring(start, end);
				int index = exprString.indexOf(participant.oldName);
				if(index >= 0) {
					start += index;
				}

				end = start + participant.oldName.length();

				Range range = new Range(start, end);
				ranges.add(range);
			}

			super.visitVariableExp(v);
			return null;
		}
	}
}
