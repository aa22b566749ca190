package com.ibm.xtools.patterns.framework.uml2.persistence;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternStore;
import com.ibm.xtools.patterns.framework.PatternIdentity;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;

/**
 * Keeps each pattern's definition as a UML template: a model named after the pattern holding the
 * template (of the pattern's type), which carries the keyword "Pattern Definition", the
 * annotation "Pattern Identity" (details "Pattern Identifier" and "Pattern Version") and a
 * signature with a template parameter per pattern parameter, its parametered element named after
 * the parameter. The model is read from the library's plug-in (the pattern's
 * <code>definition</code> attribute, by default <code>patterns/&lt;pattern id&gt;.emx</code>);
 * where it is not there it is built in the editing domain's resource set under that URI, in a
 * resource whose references are element paths, the same in every session.
 */
public class PatternDefinitionStore extends AbstractPatternStore.Definition {

	private static final String PATTERN_DEFINITION_KEYWORD = "Pattern Definition"; //$NON-NLS-1$

	private static final String PATTERN_IDENTITY_SOURCE = "Pattern Identity"; //$NON-NLS-1$

	private static final String PATTERN_IDENTIFIER_KEY = "Pattern Identifier"; //$NON-NLS-1$

	private static final String PATTERN_VERSION_KEY = "Pattern Version"; //$NON-NLS-1$

	private static final String DEFINITION_ATTRIBUTE = "definition"; //$NON-NLS-1$

	protected PatternDefinitionStore() {
	}

	/**
	 * @return the URI of the model that holds the definition
	 */
	private URI getDefinitionURI(AbstractPatternDefinition definition) {
		IConfigurationElement configuration = definition.getConfiguration();
		String path = (configuration == null) ? null : configuration.getAttribute(DEFINITION_ATTRIBUTE);
		if (path == null)
			path = "patterns/" + definition.getIdentity().getId() + ".emx"; //$NON-NLS-1$ //$NON-NLS-2$
		String plugin = (configuration == null) ? definition.getClass().getName()
			: configuration.getDeclaringExtension().getContributor().getName();
		return URI.createPlatformPluginURI(plugin + '/' + path, true);
	}

	public Object ensureDefinition(AbstractPatternDefinition definition, Object target) {
		ResourceSet resourceSet = ResourceUtil.getResourceSet();
		URI uri = getDefinitionURI(definition);
		Resource resource = resourceSet.getResource(uri, false);
		if (resource != null && resource.getContents().isEmpty()) {
			// left by a failed load of a model that refers to the template: its ids would be new each session
			resourceSet.getResources().remove(resource);
			resource = null;
		}
		if (resource == null) {
			resource = new UML2ResourceFactoryImpl().createResource(uri);
			resourceSet.getResources().add(resource);
			try {
				resource.load(null);
			} catch (IOException e) {
				// not shipped with the library: the definition is built below
				resource.getContents().clear();
			} catch (RuntimeException e) {
				resource.getContents().clear();
			}
		}
		TemplateableElement template = findTemplate(resource, definition.getIdentity());
		if (template == null)
			template = createTemplate(resource, definition);
		ensureTemplateParameters(template, definition);
		return template;
	}

	private TemplateableElement findTemplate(Resource resource, IPatternIdentity identity) {
		for (Iterator i = resource.getAllContents(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof TemplateableElement && identity.equals(getDefinitionIdentity(next)))
				return (TemplateableElement) next;
		}
		return null;
	}

	private TemplateableElement createTemplate(Resource resource, AbstractPatternDefinition definition) {
		Model model = (Model) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getModel());
		model.setName(definition.getName());
		resource.getContents().add(model);
		TemplateableElement template = (TemplateableElement) model.createOwnedMember(definition.getType().getEClass());
		((NamedElement) template).setName(definition.getName());
		template.addKeyword(PATTERN_DEFINITION_KEYWORD);
		EAnnotation identity = EcoreFactory.eINSTANCE.createEAnnotation();
		identity.setSource(PATTERN_IDENTITY_SOURCE);
		identity.getDetails().put(PATTERN_IDENTIFIER_KEY, definition.getIdentity().getId());
		identity.getDetails().put(PATTERN_VERSION_KEY, definition.getIdentity().getVersion());
		template.getEAnnotations().add(identity);
		template.createOwnedTemplateSignature(UML2Package.eINSTANCE.getTemplateSignature());
		return template;
	}

	/**
	 * Adds a template parameter for each pattern parameter that has none of its name, its
	 * parametered element of the parameter's type (a Class for an abstract type).
	 */
	private void ensureTemplateParameters(TemplateableElement template, AbstractPatternDefinition definition) {
		TemplateSignature signature = template.getOwnedTemplateSignature();
		IParameterDescriptor[] parameters = definition.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			boolean found = false;
			for (Iterator j = signature.getOwnedParameters().iterator(); j.hasNext() && !found;) {
				ParameterableElement element = ((TemplateParameter) j.next()).getOwnedParameteredElement();
				found = element instanceof NamedElement && parameters[i].getName().equals(((NamedElement) element).getName());
			}
			if (found)
				continue;
			EClass type = parameters[i].getType().getEClass();
			if (type == null || type.isAbstract() || !UML2Package.eINSTANCE.getParameterableElement().isSuperTypeOf(type))
				type = UML2Package.eINSTANCE.getClass_();
			TemplateParameter parameter = signature.createOwnedParameter(UML2Package.eINSTANCE.getTemplateParameter());
			((NamedElement) parameter.createOwnedParameteredElement(type)).setName(parameters[i].getName());
		}
	}

	public IPatternIdentity getDefinitionIdentity(Object definitionRepresentation) {
		if (!(definitionRepresentation instanceof TemplateableElement))
			return null;
		EAnnotation identity = ((TemplateableElement) definitionRepresentation).getEAnnotation(PATTERN_IDENTITY_SOURCE);
		if (identity == null || identity.getDetails().get(PATTERN_IDENTIFIER_KEY) == null)
			return null;
		return new PatternIdentity((String) identity.getDetails().get(PATTERN_IDENTIFIER_KEY),
			(String) identity.getDetails().get(PATTERN_VERSION_KEY));
	}
}
