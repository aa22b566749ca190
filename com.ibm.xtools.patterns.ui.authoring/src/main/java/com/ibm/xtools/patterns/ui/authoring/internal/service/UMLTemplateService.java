package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.PatternsAuthoringUIPlugin;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringStatus;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Service that manages UML pattern template definitions corresponding to
 * patterns.
 */
public class UMLTemplateService {

	private static final String PATTERN_IDENTIFIER_KEY =
		"Pattern Identifier"; //$NON-NLS-1$

	private static final String PATTERN_VERSION_KEY = "Pattern Version"; //$NON-NLS-1$

	private static final String PATTERN_DEFINITION_KEYWORD =
		"Pattern Definition"; //$NON-NLS-1$

	private static final String PATTERN_IDENTITY_SOURCE = "Pattern Identity"; //$NON-NLS-1$

	private static UMLTemplateService instance = null;

	/**
	 * Obtains an instance of UMLTemplateService.
	 * @return an instance.
	 */
	public static UMLTemplateService getInstance() {

		// The instance is created on the first call and shared afterwards.
		if(null == instance) {
			instance = new UMLTemplateService();
		}

		return instance;
	}

	/**
	 * Deletes the UML definition associated with a pattern. Does not delete the
	 * in-memory pattern object nor other persisted pattern information.
	 * @param pattern The pattern whose definition is to be deleted.
	 */
	public void deleteUMLDefinition(AuthoringPattern pattern) {
		IProject project =
			((AuthoringProject) pattern.getProject()).getProjectResource();
		String modelPath = getModelPath(pattern);

		IFile templateFile = project.getFile(modelPath);

		if(templateFile != null) {

			try {
				// The definition is saved past the workspace, so the file is refreshed into it
				// first; deletion is forced. Failures are only traced.
				templateFile.refreshLocal(IResource.DEPTH_ZERO, null);
				templateFile.delete(true, null);
			} catch (Exception e) {
				Trace.trace(
					PatternsAuthoringUIPlugin.getDefault(), e.getMessage());
			}

		}

	}

	/**
	 * Obtains the path of a UML definition corresponding to a pattern,
	 * relative to the project that contains the pattern.
	 * @param pattern The pattern.
	 * @return Its corresponding {@link Model} model file, relative to the
	 *         pattern project.
	 */
	public String getModelPath(AuthoringPattern pattern) {
		String manifestPath =
			RASService.getProjectRelPathOfPatternManifest(pattern);
		// The text after the last '.' of the manifest path is replaced by "emx", e.g. "a/b/P.xml"
		// becomes "a/b/P.emx". The path must contain a '.', otherwise substring(0, -1) throws.
		String modelPath =
			new StringBuffer(manifestPath.substring(
				0, manifestPath.lastIndexOf('.'))).append(".emx").toString(); //$NON-NLS-1$

		return modelPath;
	}

	/**
	 * Creates a UML {@link Model} model containing a UML representation of a
	 * pattern. The {@link TemplateableElement templateable element} is composed
	 * of structural features that correspond to the pattern itself, while slots
	 * in the pattern become {@link TemplateParameter template parameters}.
	 * @param pattern The pattern to be represented by a UML definition.
	 * @return The pattern's definition in the form of a {@link TemplateableElement}; may be
	 *         <code>null</code> if <var>pattern</var> has no
	 *         associated {@link IProject project}
	 */
	private EObject createDefinition(AuthoringPattern pattern) {
		EObject template = null;
		AuthoringProject proj = (AuthoringProject) pattern.getProject();

		if(proj != null) {
			String manifestPath =
				RASService.getPatternManifestFQPath(pattern);
			// This is the same derivation as getModelPath, applied to the fully qualified manifest
			// path.
			String modelPath =
				new StringBuffer(manifestPath
					.substring(0, manifestPath.lastIndexOf('.'))).append(
					".emx").toString(); //$NON-NLS-1$
			Resource modelRes =
				ResourceUtil.create(null, UML2Package.eINSTANCE.getModel());
			Model model = (Model) ResourceUtil.getFirstRoot(modelRes);

			try {
				// Edits run inside an undo interval with write access. The finally block completes
				// the write and closes the interval in reverse order, even when creation or save
				// fails.
				OperationUtil.openUndoInterval();
				OperationUtil.startWrite();
				model.setName(pattern.getName());
				// The template is assigned before the save; a failed save is rethrown so that the
				// caller reports an error status.
				template = createTemplate(pattern, model);
				ResourceUtil.setFilePath(modelRes, modelPath);
				modelRes.save(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				OperationUtil.complete();
				OperationUtil.closeUndoInterval();
			}

		}

		return template;
	}

	/**
	 * Updates and persists a UML definition corresponding to a pattern, best
	 * effort, returning an appropriate status value that indicates success,
	 * failure, or a problem.
	 * @param pattern The pattern.
	 * @param template The template corresponding to the pattern to be updated.
	 * @return The resulting status.
	 */
	private IStatus updateDefinition(AuthoringPattern pattern, EObject template) {
		IStatus status = Status.OK_STATUS;
		AuthoringProject proj = (AuthoringProject) pattern.getProject();

		if(proj != null) {
			TemplateableElement templateable = (TemplateableElement) template;
			Model model = templateable.getModel();

			try {
				OperationUtil.openUndoInterval();
				OperationUtil.startWrite();
				updateTemplate(pattern, templateable);
				// The whole resource that holds the model is saved, not just the template.
				model.eResource().save(null);
			} catch (Exception e) {
				// Failures are reported as an ERROR status rather than thrown, and the undo
				// interval is still closed.
				status = new AuthoringStatus(IStatus.ERROR, e);
			} finally {
				OperationUtil.complete();
				OperationUtil.closeUndoInterval();
			}

		}

		return status;
	}

	/**
	 * Creates a parameterized element to represent an authoring pattern
	 * parameter in a template parameter.
	 * @param templateParameter The template parameter to be parameterized.
	 * @param parameter The pattern parameter to be represented.
	 * @return The new parameterable element.
	 */
	private ParameterableElement createParameterableElement(
			TemplateParameter templateParameter,
			AuthoringPatternParameter parameter) {
		IPatternMetatype metatype = parameter.getType();
		EClass type = metatype.getEClass();

		// Only concrete subtypes of ParameterableElement from the UML2 package are created
		// directly. Abstract or non-parameterable UML2 types fall through to the Class fallback,
		// and enumerations are detected only for non-UML2 metatypes.
		if(type != null && type.eContainer() == UML2Package.eINSTANCE) {

			if(UML2Package.eINSTANCE.getParameterableElement().isSuperTypeOf(
				type)
				&& !type.isAbstract()) {
				return templateParameter
					.createOwnedParameteredElement(type);
			}

		} else {

			if(metatype.isEnumeration()) {
				Enumeration enumeration =
					(Enumeration) templateParameter.createOwnedParameteredElement(UML2Package.eINSTANCE
						.getEnumeration());
				IEnumerationLiteral[] literals =
					metatype.getEnumerationLiterals();

				// Each literal gets the same string as its name and as the value of its
				// LiteralString specification.
				for(int i = 0, literalCount = literals.length; i < literalCount; i++) {
					String enumerationValue = literals[i].getName();
					EnumerationLiteral literal =
						enumeration
							.createOwnedLiteral(UML2Package.eINSTANCE
								.getEnumerationLiteral());

					LiteralString literalString =
						(LiteralString) EObjectUtil
							.create(UML2Package.eINSTANCE.getLiteralString());
					literalString.setName(enumerationValue);
					literalString.setValue(enumerationValue);

					literal.setName(enumerationValue);
					literal.setSpecification(literalString);
				}

				return enumeration;
			}

		}

		// The fallback is a Class whose keyword carries the metatype name, so the original type
		// stays recorded in the model.
		ParameterableElement parameterableElement =
			templateParameter
				.createOwnedParameteredElement(UML2Package.eINSTANCE
					.getClass_());
		parameterableElement.addKeyword(metatype.getName());

		return parameterableElement;
	}

	/**
	 * Creates the template corresponding to an authoring pattern.
	 * @param pattern The source pattern.
	 * @param containerObject The desired container of the resultant template.
	 *            May be a {@link Model model}, {@link org.eclipse.uml2.Package package}, or a more deeply-nested
	 *            UML element.
	 * @return The pattern's corresponding template.
	 */
	private TemplateableElement createTemplate(AuthoringPattern pattern,
			Object containerObject) {
		org.eclipse.uml2.Package owningPackage =
			getContainer(containerObject);
		EClass templateType = pattern.getPatternType().getEClass();
		TemplateableElement template =
			(TemplateableElement) owningPackage
				.createOwnedMember(templateType);

		return populateTemplate(pattern, template, owningPackage);
	}

	/**
	 * Updates the template corresponding to a given pattern.
	 * @param pattern The pattern whose corresponding template is to be
	 *            updated.
	 * @param originalTemplate The corresponding template to be updated.
	 */
	private void updateTemplate(AuthoringPattern pattern,
			TemplateableElement originalTemplate) {
		org.eclipse.uml2.Package owningPackage =
			originalTemplate.getOwner().getNearestPackage();
		EClass templateType = pattern.getPatternType().getEClass();

		// When the pattern type has changed, the pattern is pointed at the new template before the
		// original is destroyed.
		if(templateType != originalTemplate.eClass()) {
			// The pattern type of this pattern has changed.
			// Instantiate a new template of the new type and delete the current
			// one.
			TemplateableElement template =
				createTemplate(pattern, owningPackage);
			pattern.setTemplate(template);
			originalTemplate.destroy();
		} else {
			// Discard the existing signature; populateTemplate creates a
			// fresh one
			TemplateSignature signature =
				originalTemplate.getOwnedTemplateSignature();

			if(null != signature) {
				signature.destroy();
			}

			// This branch reuses the same element, so references to the template stay valid.
			populateTemplate(pattern, originalTemplate, owningPackage);
		}

	}

	/**
	 * Creates a template parameter.
	 * @param signature The owning {@link TemplateSignature template signature}
	 *            of the new parameter.
	 * @param parameter The authoring pattern parameter that the new template
	 *            parameter represents.
	 * @return The new template parameter.
	 */
	private TemplateParameter createTemplateParameter(
			TemplateSignature signature, AuthoringPatternParameter parameter) {
		IPatternMetatype metatype = parameter.getType();
		EClass type = metatype.getEClass();

		if(type != null && type.eContainer() == UML2Package.eINSTANCE) {

			// Only an exact match on Classifier or Operation gets a specialized template
			// parameter. Subtypes such as Class get the plain TemplateParameter.
			if(type == UML2Package.eINSTANCE.getClassifier()) {
				return (TemplateParameter) signature
					.createOwnedParameter(UML2Package.eINSTANCE
						.getClassifierTemplateParameter());
			}

			if(type == UML2Package.eINSTANCE.getOperation()) {
				return (TemplateParameter) signature
					.createOwnedParameter(UML2Package.eINSTANCE
						.getOperationTemplateParameter());
			}

		}

		return (TemplateParameter) signature.createOwnedParameter(UML2Package.eINSTANCE
			.getTemplateParameter());
	}

	/**
	 * Represents a template parameter and the corresponding authoring pattern
	 * parameter it represents.
	 */
	private class ParameterPair {

		/**
		 * Constructor.
		 * @param authParam The authoring pattern parameter.
		 * @param templateParam The template parameter corresponding to
		 *            <var>authParam</var>.
		 */
		public ParameterPair(AuthoringPatternParameter authParam,
				TemplateParameter templateParam) {
			this.authParam = authParam;
			this.templateParam = templateParam;
		}

		public AuthoringPatternParameter authParam = null;

		public TemplateParameter templateParam = null;

	}

	/**
	 * Matches the AuthoringPatternParameters of pattern with the template
	 * parameters of the TemplateSignature by position, creating, removing or
	 * replacing template parameters as needed.
	 */
	private void createTemplateParameters(AuthoringPattern pattern,
			TemplateSignature signature) {
		List paramList = pattern.getParametersBySequence();
		EList sigParams = signature.getParameters();
		int maxLen =
			paramList.size() > sigParams.size()
				? paramList.size()
				: sigParams.size();
		// All pairs are captured before any parameter is created or destroyed, so the second loop
		// never iterates the signature's live list while changing it.
		ParameterPair[] matchedParams = new ParameterPair[maxLen];
		Iterator plIt = paramList.iterator();
		Iterator spIt = sigParams.iterator();

		// Pattern parameters and existing template parameters are paired by position. For example,
		// 3 pattern parameters against 2 template parameters give 3 pairs, and the last pair has
		// no template parameter.
		for(int i = 0; i < maxLen; i++) {
			AuthoringPatternParameter param =
				plIt.hasNext()
					? (AuthoringPatternParameter) plIt.next()
					: null;
			TemplateParameter templateParameter =
				spIt.hasNext()
					? (TemplateParameter) spIt.next()
					: null;
			matchedParams[i] =
				new ParameterPair(param, templateParameter);
		}

		for(int i = 0; i < maxLen; i++) {
			AuthoringPatternParameter param =
				matchedParams[i].authParam;
			TemplateParameter templateParameter =
				matchedParams[i].templateParam;

			// Because i < maxLen, at least one side of each pair is non-null, so the final branch
			// sees both sides set.
			if(param != null && templateParameter == null) {
				// add new template parameter
				templateParameter =
					createTemplateParameter(signature, param);
				ParameterableElement parameterableElement =
					createParameterableElement(templateParameter, param);
				parameterableElement
					.setTemplateParameter(templateParameter);
				// Enumeration elements are named after the metatype and all others after the
				// parameter, so the name tracks whichever the created element stands for.
				EObjectUtil
					.setName(
						parameterableElement,
						param.getType().isEnumeration()
							? param.getType().getName()
							: param.getName());
			} else if(param == null && templateParameter != null) {
				// remove template parameter
				EObjectUtil.destroy(templateParameter);
			} else {
				// replace parameterable elements, so that changes in
				// parameter type are noticed
				ParameterableElement paramElement =
					templateParameter.getParameteredElement();
				EObjectUtil.destroy(paramElement);
				ParameterableElement parameterableElement =
					createParameterableElement(templateParameter, param);
				parameterableElement
					.setTemplateParameter(templateParameter);
				EObjectUtil
					.setName(
						parameterableElement,
						param.getType().isEnumeration()
							? param.getType().getName()
							: param.getName());
			}

		}

	}

	/**
	 * Creates a template signature owned by <var>template</var>.
	 * @param template The template that owns the new signature.
	 * @return The new template signature.
	 */
	private TemplateSignature createTemplateSignature(
			TemplateableElement template) {
		TemplateSignature signature =
			(TemplateSignature) template
				.createOwnedTemplateSignature(UML2Package.eINSTANCE
					.getTemplateSignature());
		// The back reference from signature to template is set explicitly.
		signature.setTemplate(template);

		return signature;
	}

	/**
	 * Creates a UML definition corresponding to a pattern, if one does not
	 * exist; otherwise updates the existing definition. Best effort, returning
	 * an appropriate status value that indicates success, failure, or a
	 * problem.
	 * @param pattern The pattern.
	 * @return An appropriate status value that indicates success, failure, or a
	 *         problem.
	 */
	public IStatus ensureUMLDefinition(AuthoringPattern pattern) {
		EObject template = null;
		EObject resolvedTemplate = null;

		try {
			template = pattern.getTemplate();

			if(template != null) {

				if(template.eIsProxy()) {
					resolvedTemplate =
						EcoreUtil.resolve(template,
							ResourceUtil.getResourceSet());

					// A proxy that cannot be resolved is treated like a missing definition, so a
					// new one is created and replaces the reference.
					if(resolvedTemplate.eIsProxy()) {
						resolvedTemplate = null;
					}

				} else {
					resolvedTemplate = template;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading or resolving the template also leads to creating a fresh
			// definition.
			resolvedTemplate = null;
		}

		try {

			if(resolvedTemplate == null) {
				// No definition in existence; create one.
				resolvedTemplate = createDefinition(pattern);
				// createDefinition returns null when the pattern has no project, and that null is
				// stored as the template.
				pattern.setTemplate(resolvedTemplate);
			} else {
				// A definition exists; update it
				return updateDefinition(pattern, resolvedTemplate);
			}

			return Status.OK_STATUS;

		} catch (Exception e) {
			e.printStackTrace();
			return new AuthoringStatus(IStatus.ERROR, e);
		}

	}

	/**
	 * Locate the nearest container of any subtype of a particular EClass,
	 * starting with the object itself.
	 * @param object The object whose container is sought.
	 * @param type The type of container to be found. May be any supertype of
	 *            a concrete EObject type.
	 * @return The nearest matching container, or <code>null</code> if none can
	 *         be found.
	 */
	private EObject findContainerOfAnySubtype(EObject object, EClass type) {

		// The object itself is returned when its eClass already matches.
		while(object != null && !type.isSuperTypeOf(object.eClass())) {
			object = object.eContainer();
		}
		return object;
	}

	/**
	 * Obtains the {@link org.eclipse.uml2.Package} model element corresponding
	 * to a <var>containerHint</var>
	 * @param containerHint An object that is a {@link org.eclipse.uml2.Package}
	 *            or an element contained in one.
	 * @return The package that <var>containerHint</var> represents.
	 */
	private org.eclipse.uml2.Package getContainer(Object containerHint) {
		// Any hint that is not a Package must be an EObject. The result is null when no Package
		// encloses it.
		return (org.eclipse.uml2.Package) (containerHint instanceof org.eclipse.uml2.Package
			? containerHint
			: findContainerOfAnySubtype(
				(EObject) containerHint, UML2Package.eINSTANCE.getPackage()));
	}

	/**
	 * Initializes a template owned by <var>owningPackage</var> with
	 * characteristics derived from <var>pattern</var>.
	 * @param pattern The source pattern.
	 * @param template The template to be populated.
	 * @param owningPackage The template's desired owner.
	 * @return The populated template.
	 */
	private TemplateableElement populateTemplate(AuthoringPattern pattern,
			TemplateableElement template, org.eclipse.uml2.Package owningPackage) {
		// The keyword is added before naming, because setUniqueName compares keyword lists. Adding
		// it afterwards would change which members count as clashes.
		template.addKeyword(PATTERN_DEFINITION_KEYWORD);

		// A template that already carries the pattern's name is left as is, without a uniqueness
		// check.
		if(template instanceof NamedElement
			&& !pattern.getName().equals(((NamedElement) template).getName())) {
			setUniqueName((NamedElement) template,
				owningPackage, pattern.getName());
		}

		setTemplateIdentity(template, pattern.getIdentity());

		TemplateSignature signature =
			template.getOwnedTemplateSignature();

		// An existing signature is kept, and its parameters are reconciled rather than rebuilt.
		if(signature == null) {
			signature =
				createTemplateSignature(template);
		}

		createTemplateParameters(pattern, signature);

		return template;
	}

	/**
	 * Sets the pattern identity describing a template.
	 * @param template The template whose identity is to be set.
	 * @param identity The identity to be described.
	 */
	private void setTemplateIdentity(TemplateableElement template,
			IPatternIdentity identity) {

		// The old identity annotation is removed first, so the id and version are rewritten from
		// the current identity on every update.
		EObjectUtil.destroyEAnnotation(template, PATTERN_IDENTITY_SOURCE);
		EAnnotation annotation =
			EObjectUtil.createEAnnotation(
				template, PATTERN_IDENTITY_SOURCE);
		EObjectUtil.putDetail(
			annotation, PATTERN_IDENTIFIER_KEY, identity.getId());
		EObjectUtil.putDetail(
			annotation, PATTERN_VERSION_KEY, identity.getVersion());

	}

	/**
	 * Determines whether or not two UML elements have the same keywords.
	 * @param elementA The first element in the comparison.
	 * @param elementB The second element in the comparison.
	 * @return <code>true</code> if both elements have equal keyword lists.
	 */
	private static boolean hasSameKeywords(Element elementA, Element elementB) {
		return elementA.getKeywords().equals(elementB.getKeywords());
	}

	/**
	 * Determines whether or not two UML elements have distinguishable names.
	 * Two named elements may have the same name and still be distinguishable if
	 * their types are not related by inheritance.
	 * @param candidateName The name under consideration.
	 * @param namedElementA An element being compared.
	 * @param namedElementB Another element being compared. A name that is "used
	 *            up" by this element is indistinguishable from <var>candidateName</var>.
	 * @return <code>true</code> if <var>candidateName</var> is distinguishable.
	 */
	private static boolean isDistinguishable(String candidateName,
			NamedElement namedElementA, NamedElement namedElementB) {

		// Returns false only when candidateName equals B's name and one element's eClass is a
		// supertype of the other's. For example, two Classes named "P" clash, but a Class and a
		// Package that are both named "P" do not.
		if(!(candidateName.equals(namedElementB.getName())
			&& (!candidateName.equals(namedElementB.getName())
				|| namedElementA.eClass().isSuperTypeOf(
					namedElementB.eClass())
			|| namedElementB.eClass().isSuperTypeOf(
				namedElementA.eClass())))) {
			return true;
		}

		return false;
	}

	/**
	 * Assigns a descriptive UML Package-unique name to a named model element.
	 * If the given <var>nameHint</var> is not unique, an integer is
	 * appended such that it is.
	 * @param element The element to be named uniquely within <code>owningPackage</code>.
	 * @param owningPackage The owner of <code>element</code>.
	 * @param nameHint The name to be considered. If it is not unique, an
	 *            integer is appended.
	 * @return The name that was ultimately chosen.
	 */
	String setUniqueName(NamedElement element,
			org.eclipse.uml2.Package owningPackage, String nameHint) {
		String name = nameHint;
		boolean nameUnique = false;
		int suffix = 0;

		// Every candidate name is checked against all owned members again, because a suffixed name
		// can clash with another member. The first retry is nameHint + "0", then nameHint + "1",
		// and so on. The loop ends only after a full pass finds no clash.
		while(!nameUnique) {
			nameUnique = true;

			for(Iterator members = owningPackage.getOwnedMembers().iterator(); members
				.hasNext();) {
				PackageableElement packageable =
					(PackageableElement) members.next();

				// A member blocks the name only if it is also indistinguishable and has an equal
				// keyword list. When the element is already owned by owningPackage, its own
				// current name also counts as taken.
				if(!isDistinguishable(name, element, packageable)
					&& hasSameKeywords(element, packageable)) {
					name = new StringBuffer().append(nameHint).append(
						suffix++).toString();
					nameUnique = false;
					break;
				}

			}

		}

		element.setName(name);

		return name;
	}

}
