/*
 * Records a pattern instance in a UML2 model as a templateable element that carries the "Pattern
 * Instance" keyword and a template binding to the pattern definition's template signature.
 * createInstance gets the template from the definition store, then creates or reuses the bound
 * element and gives it that binding. Parameter values are kept as template parameter substitutions
 * on the first binding, each matched to a template parameter by name or by position. Reading
 * values resolves proxies and turns any failure into an empty array. Removing values drops the
 * matching actuals and destroys a substitution left empty. Most lookups take binding 0, so the
 * element must already be bound.
 */
package com.ibm.xtools.patterns.framework.uml2.persistence;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternStore;
import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.patterns.framework.util.Noop;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

public class PatternInstanceStore
	extends AbstractPatternStore.Instance {

	/**
	 * Added by populateBoundTemplate and the createBoundTemplate overloads, removed by
	 * removeInstance, and tested by isInstanceRepresentation.
	 */
	private static final String PATTERN_INSTANCE_KEYWORD = "Pattern Instance"; //$NON-NLS-1$
	
	private final PatternStoreCommon common = new PatternStoreCommon();

	/**
	 * Checks only the keyword; containsInstance also requires a binding.
	 */
	public static boolean isInstanceRepresentation(Object representation) {
		if (representation instanceof TemplateableElement
			&& ((TemplateableElement) representation).hasKeyword(PATTERN_INSTANCE_KEYWORD))
			return true;
		return false;
	}

	protected PatternInstanceStore() {
	}
	
	/**
	 * The template is found through the instance's own binding. The values are appended to the
	 * substitution for the parameter, and actuals already present stay in place.
	 */
	public void addParameterValues(AbstractPatternInstance patternInstance,
			IParameterDescriptor parameterDescriptor, Object[] parameterValues) {
		ensureTemplateParameterSubstitution(
				patternInstance,
				getTemplate(patternInstance),
				parameterDescriptor,
				parameterValues);
	}

	/**
	 * A null or non-templateable representation gives null here, which fails the instanceof test
	 * in isInstanceRepresentation before the binding list is read.
	 */
	public boolean containsInstance(AbstractPatternInstance patternInstance) {
		TemplateableElement boundTemplate = getBoundTemplate(patternInstance);
		return isInstanceRepresentation(boundTemplate) && boundTemplate.getTemplateBindings().size() > 0;
	}
	
	/**
	 * The new element is an owned member of the package, with the definition type's EClass. The
	 * keyword and a unique name are set only when that element is a NamedElement.
	 */
	private TemplateableElement createBoundTemplate(AbstractPatternInstance patternInstance, TemplateableElement template, org.eclipse.uml2.Package parent) {
		EClass classifier = patternInstance.getOwningPatternDefinition().getType().getEClass();
		TemplateableElement boundTemplate = (TemplateableElement) parent.createOwnedMember(classifier);
		
		if (boundTemplate instanceof NamedElement) {
			boundTemplate.addKeyword(PATTERN_INSTANCE_KEYWORD);
			common.setUniqueName((NamedElement) boundTemplate, parent, patternInstance.getRepresentationName());
		}
		
		return populateBoundTemplate(patternInstance, template, boundTemplate);
	}
	
	/**
	 * Same as the package overload, but the new element is created as a nested classifier of the
	 * class.
	 */
	private TemplateableElement createBoundTemplate(AbstractPatternInstance patternInstance, TemplateableElement template, org.eclipse.uml2.Class parent) {
		EClass classifier = patternInstance.getOwningPatternDefinition().getType().getEClass();
		TemplateableElement boundTemplate = (TemplateableElement) parent.createNestedClassifier(classifier);
		
		if (boundTemplate instanceof NamedElement) {
			boundTemplate.addKeyword(PATTERN_INSTANCE_KEYWORD);
			common.setUniqueName((NamedElement) boundTemplate, parent, patternInstance.getRepresentationName());
		}
		
		return populateBoundTemplate(patternInstance, template, boundTemplate);
	}
	
	/**
	 * There are three cases. A Package target gets a new bound element. A Class target with a
	 * Collaboration template and at least one pattern parameter gets a new nested bound element.
	 * Any other Class, or a Collaboration, is itself bound. For example, a Class target whose
	 * Collaboration template has zero parameters falls to the third case, and the class itself
	 * becomes the instance. Other targets return null.
	 */
	public Object createInstance(AbstractPatternStore.Definition definitionStore, AbstractPatternInstance patternInstance, Object targetInstancePresentation) {
		TemplateableElement template = (TemplateableElement) definitionStore.ensureDefinition(
				patternInstance.getOwningPatternDefinition(),
				targetInstancePresentation);

		if (targetInstancePresentation instanceof org.eclipse.uml2.Package)
			return createBoundTemplate(patternInstance, template, (org.eclipse.uml2.Package) targetInstancePresentation);
		else if (targetInstancePresentation instanceof org.eclipse.uml2.Class
				&& template instanceof Collaboration
				&& patternInstance.getOwningPatternDefinition().getParameters().length > 0)
			return createBoundTemplate(patternInstance, template, (org.eclipse.uml2.Class) targetInstancePresentation);
		else if (targetInstancePresentation instanceof org.eclipse.uml2.Class
				|| targetInstancePresentation instanceof Collaboration)
			return populateBoundTemplate(patternInstance, template, (TemplateableElement) targetInstancePresentation);

		return null;
	}
	
	/**
	 * Only the first binding counts. An existing binding is returned as is, without checking that
	 * its signature is this template's.
	 */
	private TemplateBinding ensureTemplateBinding(TemplateableElement template, TemplateableElement boundTemplate, AbstractPatternInstance patternInstance) {
		List templateBindings = boundTemplate.getTemplateBindings();
		if (templateBindings.size() == 0) {
			TemplateBinding templateBinding = (TemplateBinding) boundTemplate.createTemplateBinding(UML2Package.eINSTANCE.getTemplateBinding());
			templateBinding.setSignature(template.getOwnedTemplateSignature());
			return templateBinding;
		} else {
			return (TemplateBinding) templateBindings.get(0);
		}
	}
	
	/**
	 * The order matters: look up the binding and the formal parameter first, then find or create
	 * the substitution, set its formal, and append the actuals. A newly created substitution has
	 * no formal until the formal is set here.
	 */
	private TemplateParameterSubstitution ensureTemplateParameterSubstitution(
			AbstractPatternInstance patternInstance,
			TemplateableElement template,
			IParameterDescriptor parameterDescriptor,
			Object[] parameterValues) {
		
		TemplateBinding templateBinding = getTemplateBinding(patternInstance);
		TemplateParameter templateParameter = getTemplateParameter(
				patternInstance,
				template,
				parameterDescriptor);
		
		TemplateParameterSubstitution templateParameterSubstitution = ensureTemplateParameterSubstitution(templateBinding, templateParameter);
		
		templateParameterSubstitution.setFormal(templateParameter);
		ensureTemplateParameterSubstitutionActuals(templateParameterSubstitution, parameterValues);

		return templateParameterSubstitution;
	}
	
	private TemplateParameterSubstitution ensureTemplateParameterSubstitution(TemplateBinding templateBinding, TemplateParameter templateParameter) {
		TemplateParameterSubstitution parameterSubstitution = findTemplateParameterSubstitution(templateBinding, templateParameter);
		if (parameterSubstitution != null)
			return parameterSubstitution;
		return (TemplateParameterSubstitution) templateBinding.createParameterSubstitution(UML2Package.eINSTANCE.getTemplateParameterSubstitution());
	}

	/**
	 * Each stored formal is resolved before comparing, so a proxy formal still matches the loaded
	 * parameter. The first match is returned, or null when none matches.
	 */
	private TemplateParameterSubstitution findTemplateParameterSubstitution(TemplateBinding templateBinding, TemplateParameter templateParameter) {
		for (Iterator iterator = templateBinding.getParameterSubstitutions().iterator(); iterator.hasNext();) {
			TemplateParameterSubstitution parameterSubstitution = (TemplateParameterSubstitution) iterator.next();
			if (resolve(parameterSubstitution.getFormal()).equals(templateParameter))
				return parameterSubstitution;
		}
		return null;
	}
	
	/**
	 * Every value must be an EObject. A value with no container (other than a Model), or a literal
	 * of an enumeration with no container, is taken into ownedActuals so the substitution holds
	 * it; being an actual too, it is read back with the others. All other values are only
	 * referenced through actuals.
	 */
	private void ensureTemplateParameterSubstitutionActuals(TemplateParameterSubstitution templateParameterSubstitution, Object[] parameterValues) {
		for (int i = 0, n = parameterValues.length; i < n; i++) {
			EObject parameterValue = (EObject) parameterValues[i];
			if ((parameterValue.eContainer() == null && parameterValue.eClass() != UML2Package.eINSTANCE.getModel())
				|| (parameterValue.eContainer() != null
						&& parameterValue.eContainer().eClass() == UML2Package.eINSTANCE.getEnumeration()
						&& parameterValue.eContainer().eContainer() == null)) {
				// Adding to ownedActuals makes the substitution the value's container. Adding to
				// actuals as well keeps it visible to getParameterValues.
				templateParameterSubstitution.getOwnedActuals().add(parameterValue);
				templateParameterSubstitution.getActuals().add(parameterValue);
			} else {
				templateParameterSubstitution.getActuals().add(parameterValue);
			}
		}
	}
	
	private TemplateableElement getBoundTemplate(AbstractPatternInstance patternInstance) {
		return getBoundTemplate(patternInstance.getRepresentation());
	}
	
	/**
	 * Any representation that is not a TemplateableElement maps to null.
	 */
	private TemplateableElement getBoundTemplate(Object representation) {
		return representation instanceof TemplateableElement ? (TemplateableElement) representation : null;
	}

	public Object getDefinition(AbstractPatternInstance patternInstance) {
		return getTemplate(patternInstance);
	}
	
	/**
	 * Any failure while following the binding to its template, such as an element with no binding,
	 * yields a null identity.
	 */
	public IPatternIdentity getDefinitionIdentity(AbstractPatternStore.Definition definitionStore, Object representation) {
		try {
			return isInstanceRepresentation(representation)
					? definitionStore.getDefinitionIdentity(getTemplate(representation))
					: null;
		} catch (Throwable e) {
			return null;
		}
	}
	
	private Iterator getIterator(Object container) {
		return ((Collection) container).iterator();
	}

	/**
	 * Unlike the writers, this scans every binding, not only the first. It returns the resolved
	 * actuals of the first substitution whose resolved formal equals the parameter. A missing
	 * match or any exception gives an empty array.
	 */
	public Object[] getParameterValues(AbstractPatternInstance patternInstance, IParameterDescriptor parameterDescriptor) {
		try {
			TemplateParameter templateParameter = getTemplateParameter(
					patternInstance,
					getTemplate(patternInstance),
					parameterDescriptor);
			
			TemplateableElement boundTemplate = getBoundTemplate(patternInstance);
			for (Iterator i = getIterator(boundTemplate.getTemplateBindings()); i.hasNext();) {
				TemplateBinding templateBinding = (TemplateBinding) i.next();
				
				for (Iterator j = getIterator(templateBinding.getParameterSubstitutions()); j.hasNext();) {
					TemplateParameterSubstitution parameterSubstitution = (TemplateParameterSubstitution) j.next();
					if (resolve(parameterSubstitution.getFormal()).equals(templateParameter)) {
						List /*ParameterableElement*/ actuals = parameterSubstitution.getActuals();
						EObject[] result = new EObject[actuals.size()];
						for (int k = 0, n = result.length; k < n; k++) {
							result[k] = resolve(actuals.get(k));
						}
						return result;
					}
				}
			}
		} catch (Throwable e) {
			Noop.noop();
		}
		return new EObject[0];
	}
		
	private TemplateableElement getTemplate(AbstractPatternInstance patternInstance) {
		return getTemplate(patternInstance.getRepresentation());
	}
	
	/**
	 * The representation's first binding leads to a signature, and the signature's owning template
	 * is returned with any proxy resolved. An unbound element fails at the binding lookup.
	 */
	private TemplateableElement getTemplate(Object representation) {
		TemplateableElement boundTemplate = getBoundTemplate(representation);
		TemplateBinding binding = getTemplateBinding(boundTemplate);
		return (TemplateableElement) resolve(binding.getSignature().getTemplate());
	}
	
	private TemplateBinding getTemplateBinding(AbstractPatternInstance patternInstance) {
		return getTemplateBinding(getBoundTemplate(patternInstance));
	}
	
	/**
	 * Only element 0 is read, so the element must already have a binding.
	 */
	private TemplateBinding getTemplateBinding(TemplateableElement boundTemplate) {
		return (TemplateBinding) boundTemplate.getTemplateBindings().get(0);
	}
	
	/**
	 * Matches by the name of each owned parametered element. When no name matches, the template
	 * parameter at the descriptor's position in the pattern is taken, or null when there is none.
	 */
	private TemplateParameter getTemplateParameter(
			AbstractPatternInstance patternInstance,
			TemplateableElement template,
			IParameterDescriptor parameterDescriptor) {
		
		for (Iterator iterator = getIterator(template.getOwnedTemplateSignature().getOwnedParameters()); iterator.hasNext();) {
			ParameterableElement parameteredElement = ((TemplateParameter) iterator.next()).getOwnedParameteredElement();
			String templateParameterName = ProxyUtil.getObjectHelper().getName(parameteredElement);
			// A name match returns the template parameter that owns the element, after resolving
			// it.
			if (parameterDescriptor.getName().equals(templateParameterName))
				return (TemplateParameter) resolve(parameteredElement.getTemplateParameter());
		}
		// Example: a descriptor third in the definition's parameter list, with no name match,
		// takes signature parameter 2 if the signature has at least three parameters; otherwise
		// the result is null.
		int index = Arrays.asList(patternInstance.getOwningPatternDefinition().getParameters()).indexOf(parameterDescriptor);
		List templateParameters = template.getOwnedTemplateSignature().getOwnedParameters();
		return (index >= 0 && index < templateParameters.size()) ? (TemplateParameter) resolve(templateParameters.get(index)) : null;
	}
	
	/**
	 * Values of literal-specification or enumeration-literal types count as equivalent when name
	 * and EClass are both equal. For example, two distinct literals named Red of the same EClass
	 * match. For every other type this returns false, leaving only the caller's equals test.
	 */
	private boolean hasEquivalentValue(IParameterDescriptor parameterDescriptor, Object actualValue, Object proposedValue) {
		if (UML2Package.eINSTANCE.getLiteralSpecification().isSuperTypeOf(parameterDescriptor.getType().getEClass())) {
			LiteralSpecification e0 = (LiteralSpecification) actualValue;
			LiteralSpecification e1 = (LiteralSpecification) proposedValue;
			if (e0.getName().equals(e1.getName())
				&& e0.eClass() == e1.eClass())
				return true;
			return false;
		} else if (UML2Package.eINSTANCE.getEnumerationLiteral().isSuperTypeOf(parameterDescriptor.getType().getEClass())) {
			EnumerationLiteral e0 = (EnumerationLiteral) actualValue;
			EnumerationLiteral e1 = (EnumerationLiteral) proposedValue;
			if (e0.getName().equals(e1.getName())
				&& e0.eClass() == e1.eClass())
				return true;
			return false;
		} else {
			return false;
		}
	}

	/**
	 * The same element is returned. The keyword comes first, then a binding is created only if
	 * none exists.
	 */
	private TemplateableElement populateBoundTemplate(AbstractPatternInstance patternInstance, TemplateableElement template, TemplateableElement boundTemplate) {
		boundTemplate.addKeyword(PATTERN_INSTANCE_KEYWORD);
		ensureTemplateBinding(template, boundTemplate, patternInstance);
		return boundTemplate;
	}

	/**
	 * Destroys whatever element the instance reports as bound, through the object helper.
	 */
	private void removeBoundTemplate(AbstractPatternInstance patternInstance) {
		ProxyUtil.getObjectHelper().destroy((EObject) patternInstance.getBoundElement());
	}

	/**
	 * Drops only the first binding, and removes the keyword only when a binding was there. The
	 * element itself is destroyed only when the instance asks for unapply to remove it.
	 */
	public void removeInstance(AbstractPatternInstance patternInstance) {
		TemplateableElement boundTemplate = getBoundTemplate(patternInstance);
		if (boundTemplate != null) {
			List templateBindings = boundTemplate.getTemplateBindings();
			
			if (templateBindings.size() > 0) {
				templateBindings.remove(0);
				boundTemplate.removeKeyword(PATTERN_INSTANCE_KEYWORD);
			}

			if (patternInstance.getUnapplyRemovesBoundElement())
				removeBoundTemplate(patternInstance);
		}
	}

	/**
	 * When no substitution exists for the parameter, nothing changes.
	 */
	public void removeParameterValues(AbstractPatternInstance patternInstance,
			IParameterDescriptor parameterDescriptor, Object[] parameterValues) {

		TemplateBinding templateBinding = getTemplateBinding(patternInstance);
		TemplateParameter templateParameter = getTemplateParameter(
				patternInstance,
				getTemplate(patternInstance),
				parameterDescriptor);

		TemplateParameterSubstitution templateParameterSubstitution = findTemplateParameterSubstitution(templateBinding, templateParameter);
		if (templateParameterSubstitution == null)
			return;
			
		List existingParameterValues = templateParameterSubstitution.getActuals();
		int m = existingParameterValues.size();
		// Example: with actuals [A, B, C], removing A at i = 0 sets i to -1 and m to 2. The loop's
		// increment then brings i back to 0, which now holds B.
		for (int i = 0; i < m; i++) {
			EObject existingParameterValue = resolve(existingParameterValues.get(i));
			for (int j = 0; j < parameterValues.length; j++) {
				if (existingParameterValue.equals(parameterValues[j])
						|| hasEquivalentValue(parameterDescriptor, existingParameterValue, parameterValues[j])) {
					existingParameterValues.remove(i);
					// An owned value is also taken out of ownedActuals, so the substitution no
					// longer contains it.
					templateParameterSubstitution.getOwnedActuals().remove(existingParameterValue);
					i--;
					m--;
					// this actual is gone; compare the next one
					break;
				}
			}
		}
		// A substitution left with no actuals is destroyed.
		if (m == 0)
			ProxyUtil.getObjectHelper().destroy(templateParameterSubstitution);
	}
	
	/**
	 * Objects that are not InternalEObject resolve to null; others go through ProxyUtil to resolve
	 * any proxy.
	 */
	private EObject resolve(Object object) {
		return object instanceof InternalEObject
				? ProxyUtil.resolve((InternalEObject) object)
				: null;
	}
}
