package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;

/**
 * Makes the compilation unit and the JDOM type of a UML classifier of one kind, and keeps them in
 * the type map and the unit map of the run.
 */
public abstract class ClassifierRule extends JavaTransformRule {

	private final EClass kind;

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 * @param kind
	 *            the metaclass of the classifiers the rule takes (not its subtypes)
	 */
	protected ClassifierRule(String id, String name, EClass kind) {
		super(id, name);
		this.kind = kind;
	}

	public boolean canAccept(ITransformContext context) {
		return context.getSource() instanceof EObject && ((EObject) context.getSource()).eClass() == kind
			&& super.canAccept(context);
	}

	/**
	 * @return the type made for the classifier before, or null
	 */
	protected Object findTarget(ITransformContext context) {
		return getTypeMap(context).get(context.getSource());
	}

	/**
	 * Makes the unit and its type, named and flagged after the classifier.
	 */
	protected Object createTarget(ITransformContext context) {
		Classifier classifier = (Classifier) context.getSource();
		CompilationUnitProxy unit = new CompilationUnitProxy(getFactory(), Import.getPackageName(classifier),
			classifier.getName());
		IDOMType type = createType();
		type.setName(classifier.getName());
		type.setFlags(getFlags(classifier.getVisibility()) | (classifier.isAbstract() ? 0x400 : 0));
		unit.getCompilationUnit().addChild(type);
		getUnitMap(context).put(classifier, unit);
		getTypeMap(context).put(classifier, type);
		return type;
	}

	/**
	 * @return a new, empty type of the kind
	 */
	protected abstract IDOMType createType();

	/**
	 * Imports a classifier into the unit of the context's source.
	 * 
	 * @return the simple name to write
	 */
	protected String importType(ITransformContext context, Classifier classifier) {
		getUnitProxy(context).addImport(Import.getQualifiedName(classifier));
		return Import.getJavaName(classifier);
	}
}
