package com.ibm.xtools.patterns.content.gof.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import java.util.List;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;

/**
 * A role of a GoF pattern played by operations of the classifiers of another role (its
 * context): each operation bound carries the role's keyword, and an operation bound from outside
 * the context's classifiers is copied into each of them.
 */
public class BaseOperationPatternParameter extends BasePatternParameter {

	private final BasePatternParameter context;

	/**
	 * @param a_definition
	 *            the pattern
	 * @param a_identity
	 *            the parameter's identity
	 * @param a_keyword
	 *            the role's keyword
	 * @param a_context
	 *            the role whose classifiers own the operations
	 */
	public BaseOperationPatternParameter(AbstractPatternDefinition a_definition, PatternParameterIdentity a_identity,
			String a_keyword, BasePatternParameter a_context) {
		super(a_definition, a_identity, a_keyword);
		context = a_context;
	}

	/**
	 * Puts the keyword on the operation; when no classifier of the context role owns it, a copy
	 * of it (name, parameters, flags) is added to each.
	 */
	public boolean expand(PatternParameterValue a_value) {
		if (!(a_value.getValue() instanceof Operation))
			return false;
		Operation operation = (Operation) a_value.getValue();
		Object[] owners = a_value.getOwningInstance().getParameterValues(context);
		boolean owned = false;
		for (int i = 0; i < owners.length; i++)
			owned |= operation.eContainer() == owners[i];
		for (int i = 0; i < owners.length && !owned; i++) {
			if (!(owners[i] instanceof Classifier) || hasOperation((Classifier) owners[i], operation.getName()))
				continue;
			Operation copy = (Operation) org.eclipse.emf.ecore.util.EcoreUtil.copy(operation);
			getOwnedOperations((Classifier) owners[i]).add(copy);
			ModifyModel.ensureKeyword(copy, getKeyword());
		}
		return super.expand(a_value);
	}

	private static boolean hasOperation(Classifier a_classifier, String a_name) {
		for (java.util.Iterator i = getOwnedOperations(a_classifier).iterator(); i.hasNext();)
			if (String.valueOf(a_name).equals(((Operation) i.next()).getName()))
				return true;
		return false;
	}

	/**
	 * @return the owned operations of a class or interface
	 */
	static List getOwnedOperations(Classifier a_classifier) {
		return (a_classifier instanceof Interface) ? ((Interface) a_classifier).getOwnedOperations()
			: ((org.eclipse.uml2.Class) a_classifier).getOwnedOperations();
	}
}
