package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.model.ImportList;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.VisibilityKind;

/**
 * The base of the rules of the UML to Java transformation. A rule finds its Java target for the
 * source of its context, or creates it, then updates it. The transformation keeps, in the
 * context it runs in, the type map (UML classifier to its JDOM type) and the compilation units
 * made (UML classifier to its {@link CompilationUnitProxy}).
 */
public abstract class JavaTransformRule extends AbstractRule {

	/** The context property of the type map. */
	public static final String TYPE_MAP = "JAVA_TYPE_MAP"; //$NON-NLS-1$

	/** The context property of the compilation units, by classifier. */
	public static final String UNIT_MAP = "JAVA_UNIT_MAP"; //$NON-NLS-1$

	private static final IDOMFactory FACTORY = new DOMFactory();

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 */
	protected JavaTransformRule(String id, String name) {
		super(id, name);
	}

	/**
	 * Finds the target, creates it when there is none, and updates it.
	 */
	public Object execute(ITransformContext context) throws Exception {
		Object target = findTarget(context);
		if (target == null)
			target = createTarget(context);
		if (target != null) {
			context.setPropertyValue("CONTEXT_TARGET", target); //$NON-NLS-1$
			updateTarget(context, target);
		}
		return target;
	}

	/**
	 * @return the existing target of the context's source, or null; by default null
	 */
	protected Object findTarget(ITransformContext context) {
		return null;
	}

	/**
	 * Updates the target of the context's source; by default does nothing.
	 */
	protected void updateTarget(ITransformContext context, Object target) throws Exception {
		// nothing to update
	}

	/**
	 * @return the JDOM factory
	 */
	public IDOMFactory getFactory() {
		return FACTORY;
	}

	private static Map getMap(ITransformContext context, String property) {
		Map map = (Map) context.getPropertyValue(property);
		if (map == null) {
			ITransformContext root = context;
			while (root.getParentContext() != null)
				root = root.getParentContext();
			map = new HashMap();
			root.setPropertyValue(property, map);
		}
		return map;
	}

	/**
	 * @return the type map of the run: each UML classifier to its JDOM type
	 */
	public static Map getTypeMap(ITransformContext context) {
		return getMap(context, TYPE_MAP);
	}

	/**
	 * @return the compilation units of the run, by UML classifier
	 */
	public static Map getUnitMap(ITransformContext context) {
		return getMap(context, UNIT_MAP);
	}

	/**
	 * @return the classifier whose compilation unit the source goes into: the source itself, the
	 *         implementing classifier of an implementation, or the classifier that owns it
	 */
	protected static Classifier getOwningClassifier(Object source) {
		if (source instanceof Implementation)
			return ((Implementation) source).getImplementingClassifier();
		EObject element = (EObject) source;
		while (element != null && !(element instanceof Classifier))
			element = element.eContainer();
		return (Classifier) element;
	}

	/**
	 * @return the compilation unit of the context's source, or null when none was made
	 */
	public CompilationUnitProxy getUnitProxy(ITransformContext context) {
		return (CompilationUnitProxy) getUnitMap(context).get(getOwningClassifier(context.getSource()));
	}

	/**
	 * @return the imports of the compilation unit of the context's source
	 */
	public ImportList getImportList(ITransformContext context) {
		return getUnitProxy(context).getImports();
	}

	/**
	 * @return the Java modifier flags of a UML visibility (package visibility has none)
	 */
	public static int getFlags(VisibilityKind visibility) {
		switch (visibility == null ? VisibilityKind.PUBLIC : visibility.getValue()) {
		case VisibilityKind.PRIVATE:
			return Flags.AccPrivate;
		case VisibilityKind.PROTECTED:
			return Flags.AccProtected;
		case VisibilityKind.PACKAGE:
			return 0;
		default:
			return Flags.AccPublic;
		}
	}
}
