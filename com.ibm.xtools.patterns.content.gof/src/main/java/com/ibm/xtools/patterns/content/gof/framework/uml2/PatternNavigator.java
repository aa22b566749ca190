package com.ibm.xtools.patterns.content.gof.framework.uml2;

import com.ibm.xtools.patterns.content.gof.GoFPatternsLibrary;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.patterns.framework.uml2.persistence.PatternStoreFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateableElement;

/**
 * Finds the instances of a pattern (template bindings of the pattern's template) in which an
 * element is bound to a role, and the elements bound to the other roles of those instances.
 */
public class PatternNavigator {

	/**
	 * Names the element, the pattern (by id and version; the library is not compared) and the
	 * role (the name of the template parameter) of the instances to navigate.
	 */
	public static class PatternFilter {

		private final ParameterableElement source;

		private final IPatternIdentity identity;

		private final String roleName;

		/**
		 * @param a_source
		 *            the bound element
		 * @param a_identity
		 *            the pattern's identity
		 * @param a_roleName
		 *            the role the element is bound to
		 */
		public PatternFilter(ParameterableElement a_source, PatternIdentity a_identity, String a_roleName) {
			source = a_source;
			identity = a_identity;
			roleName = a_roleName;
		}

		/**
		 * @return whether the template is the pattern's
		 */
		boolean isPatternTemplate(TemplateableElement template) {
			IPatternIdentity found = PatternStoreFactory.getDefinitionStore().getDefinitionIdentity(template);
			return found != null && found.getId().equals(identity.getId())
				&& String.valueOf(found.getVersion()).equals(String.valueOf(identity.getVersion()));
		}
	}

	private final List bindings = new ArrayList();

	/**
	 * Finds the instances the filter names, among the bindings of the models loaded with the
	 * filter's element.
	 * 
	 * @param a_filter
	 *            the filter
	 */
	public PatternNavigator(PatternFilter a_filter) {
		if (a_filter.source == null || a_filter.source.eResource() == null)
			return;
		// The pattern's template is made (or read) before the bindings that refer to it are
		// resolved, as in a session that has not applied the pattern yet.
		AbstractPatternDefinition definition = GoFPatternsLibrary.getPatternDefinition(a_filter.identity.getId());
		if (definition != null)
			PatternStoreFactory.getDefinitionStore().ensureDefinition(definition, null);
		ResourceSet resourceSet = a_filter.source.eResource().getResourceSet();
		List resources = new ArrayList();
		if (resourceSet == null)
			resources.add(a_filter.source.eResource());
		else
			resources.addAll(resourceSet.getResources());
		for (Iterator r = resources.iterator(); r.hasNext();) {
			for (Iterator i = ((Resource) r.next()).getAllContents(); i.hasNext();) {
				Object next = i.next();
				if (next instanceof TemplateBinding && isBoundInRole((TemplateBinding) next, a_filter))
					bindings.add(next);
			}
		}
	}

	private static boolean isBoundInRole(TemplateBinding binding, PatternFilter filter) {
		if (binding.getSignature() == null || !filter.isPatternTemplate(binding.getSignature().getTemplate()))
			return false;
		return contains(getActuals(binding, filter.roleName), filter.source);
	}

	private static List getActuals(TemplateBinding binding, String roleName) {
		List result = new ArrayList();
		for (Iterator i = binding.getParameterSubstitutions().iterator(); i.hasNext();) {
			TemplateParameterSubstitution substitution = (TemplateParameterSubstitution) i.next();
			TemplateParameter formal = substitution.getFormal();
			ParameterableElement parametered = (formal == null) ? null : formal.getParameteredElement();
			if (parametered instanceof NamedElement && String.valueOf(roleName).equals(((NamedElement) parametered).getName()))
				for (Iterator a = substitution.getActuals().iterator(); a.hasNext();)
					result.add(ProxyUtil.resolve((InternalEObject) a.next()));
		}
		return result;
	}

	private static boolean contains(List list, Object element) {
		for (Iterator i = list.iterator(); i.hasNext();)
			if (i.next() == element)
				return true;
		return false;
	}

	/**
	 * @return whether the element is bound to the role in an instance of the pattern
	 */
	public boolean isBound() {
		return !bindings.isEmpty();
	}

	/**
	 * @param a_roleName
	 *            the name of a role of the pattern
	 * @return the elements bound to the role in the instances found, each once
	 */
	public ParameterableElement[] retrieveActualTemplateParameterList(String a_roleName) {
		List result = new ArrayList();
		for (Iterator b = bindings.iterator(); b.hasNext();)
			for (Iterator a = getActuals((TemplateBinding) b.next(), a_roleName).iterator(); a.hasNext();) {
				Object actual = a.next();
				if (actual instanceof ParameterableElement && !contains(result, actual))
					result.add(actual);
			}
		return (ParameterableElement[]) result.toArray(new ParameterableElement[result.size()]);
	}

	/**
	 * @return whether the element is one of the list's (the same object)
	 */
	public boolean elementIsInTheList(Object a_element, ParameterableElement[] a_list) {
		for (int i = 0; i < a_list.length; i++)
			if (a_list[i] == a_element || (a_element instanceof EObject && a_list[i] == ProxyUtil.resolve((InternalEObject) a_element)))
				return true;
		return false;
	}
}
