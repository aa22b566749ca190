package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.EnumerationMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.UML2Metatype;
import com.ibm.xtools.patterns.framework.AbstractPatternStore;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;
import com.ibm.xtools.patterns.framework.l10n.ResourceManager;
import com.ibm.xtools.patterns.framework.uml2.persistence.PatternStoreFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * A pattern definition on UML2 models: the pattern is defined by a template (by default a
 * Collaboration) whose signature has a template parameter per pattern parameter, and each
 * instance is a template binding of it.
 */
public abstract class AbstractPatternDefinition extends com.ibm.xtools.patterns.framework.AbstractPatternDefinition {

	/**
	 * @param identity
	 *            the identity of the pattern, naming its library
	 */
	public AbstractPatternDefinition(PatternIdentity identity) {
		super(identity);
	}

	/**
	 * A type name with a '.' names a Java class, any other a UML2 metaclass; a parameter that
	 * lists literals is an enumeration of the type name. With no name the pattern is a
	 * Collaboration and a parameter a Class.
	 */
	protected IPatternMetatype createMetatype(String typeName, String[] literalNames) {
		if (literalNames.length > 0)
			return new PatternMetatype.Enumeration(new EnumerationMetatype(typeName, typeName, literalNames));
		if (typeName == null)
			return new UML2Metatype(UML2Package.eINSTANCE.getCollaboration(), null);
		if (typeName.indexOf('.') >= 0) {
			try {
				return new JavaMetatype(Class.forName(typeName));
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(typeName);
			}
		}
		EClassifier metaclass = UML2Package.eINSTANCE.getEClassifier(typeName);
		if (!(metaclass instanceof org.eclipse.emf.ecore.EClass))
			throw new IllegalArgumentException(typeName);
		return new UML2Metatype((org.eclipse.emf.ecore.EClass) metaclass, null);
	}

	protected com.ibm.xtools.patterns.framework.AbstractPatternInstance newPatternInstance() {
		return new AbstractPatternInstance(this);
	}

	protected AbstractPatternStore.Definition getDefinitionStore() {
		return PatternStoreFactory.getDefinitionStore();
	}

	protected AbstractPatternStore.Instance getInstanceStore() {
		return PatternStoreFactory.getInstanceStore();
	}

	/**
	 * A pattern can be applied to a package (its instance becomes a new member) and to a class or
	 * collaboration (bound in place, or holding the instance as a nested classifier), of a model
	 * in a resource; not to a profile.
	 */
	public boolean isValidInstanceTarget(Object target, MultiStatus status) {
		boolean valid = target instanceof EObject && ((EObject) target).eResource() != null
			&& !(target instanceof Profile)
			&& (target instanceof org.eclipse.uml2.Package || target instanceof org.eclipse.uml2.Class
				|| target instanceof Collaboration);
		if (!valid && status != null)
			status.add(new PatternsFrameworkStatus(IStatus.ERROR, 0, ResourceManager.getI18NString(
				"AbstractPatternDefinition.InvalidTarget", new Object[] {String.valueOf(target), getName()}))); //$NON-NLS-1$
		return valid;
	}
}
