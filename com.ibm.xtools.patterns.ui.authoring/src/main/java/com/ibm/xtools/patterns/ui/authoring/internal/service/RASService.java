package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.EnumerationMetatype;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringParameterDependency;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The RAS manifests of authored patterns: one asset manifest per pattern
 * (<code>ras/&lt;pattern id&gt;.rmd</code>) that describes the pattern (name, id, version,
 * description, author, type, target types, keywords, groups, overview diagram), its parameters
 * and their dependencies, and its artifacts (the Java class, the UML template). The authoring
 * project's patterns are read back from these manifests.
 */
public class RASService {

	/** The folder of the manifests in a project. */
	public static final String MANIFEST_FOLDER = "ras"; //$NON-NLS-1$

	/** The extension of the manifests. */
	public static final String MANIFEST_EXTENSION = "rmd"; //$NON-NLS-1$

	private RASService() {
		// static only
	}

	/**
	 * @param pattern a pattern
	 * @return the project-relative path of its manifest
	 */
	public static String getProjectRelPathOfPatternManifest(AuthoringPattern pattern) {
		return MANIFEST_FOLDER + '/' + pattern.getIdentifier() + '.' + MANIFEST_EXTENSION;
	}

	/**
	 * @param pattern a pattern
	 * @return the file system path of its manifest
	 */
	public static String getPatternManifestFQPath(AuthoringPattern pattern) {
		return pattern.getProject().getProjectResource().getLocation().append(getProjectRelPathOfPatternManifest(pattern))
			.toOSString();
	}

	/**
	 * Writes the manifest of a new pattern.
	 * @param pattern the pattern
	 * @return the status
	 */
	public static IStatus createPatternManifest(AuthoringPattern pattern) {
		return writeManifest(pattern);
	}

	/**
	 * Writes the manifest of a pattern with a new parameter.
	 * @param pattern the pattern
	 * @param parameter the new parameter
	 * @return the status
	 */
	public static IStatus addPatternParameter(AuthoringPattern pattern, AuthoringPatternParameter parameter) {
		return writeManifest(pattern);
	}

	/**
	 * Writes the manifest of a pattern without a parameter.
	 * @param pattern the pattern
	 * @param parameter the parameter removed
	 * @return the status
	 */
	public static IStatus removePatternParameter(AuthoringPattern pattern, AuthoringPatternParameter parameter) {
		return writeManifest(pattern);
	}

	/**
	 * Writes a pattern's manifest again, after a property changed.
	 * @param pattern the pattern
	 * @return the status
	 */
	public static IStatus updatePatternManifest(AuthoringPattern pattern) {
		return writeManifest(pattern);
	}

	/**
	 * Deletes a pattern's manifest: the pattern leaves the library.
	 * @param pattern the pattern
	 * @param deleteContents whether the pattern's files are deleted too (the manifest goes
	 *        either way)
	 */
	public static void deletePatternManifest(AuthoringPattern pattern, boolean deleteContents) {
		IFile manifest = pattern.getProject().getProjectResource().getFile(getProjectRelPathOfPatternManifest(pattern));
		try {
			if (manifest.exists())
				manifest.delete(true, null);
		} catch (CoreException e) {
			// the pattern stays in the library
		}
	}

	private static IStatus writeManifest(AuthoringPattern pattern) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element asset = document.createElement("asset"); //$NON-NLS-1$
			document.appendChild(asset);
			asset.setAttribute("name", pattern.getName()); //$NON-NLS-1$
			asset.setAttribute("id", pattern.getIdentifier()); //$NON-NLS-1$
			asset.setAttribute("version", pattern.getVersion()); //$NON-NLS-1$
			asset.setAttribute("profile", "Default Pattern Profile"); //$NON-NLS-1$ //$NON-NLS-2$
			text(document, asset, "description", pattern.getDescription()); //$NON-NLS-1$
			Element classification = child(document, asset, "classification"); //$NON-NLS-1$
			descriptor(document, classification, "author", pattern.getPatternAuthor()); //$NON-NLS-1$
			String[] keywords = pattern.getKeywords();
			for (int i = 0; i < keywords.length; i++)
				descriptor(document, classification, "keyword", keywords[i]); //$NON-NLS-1$
			String[] groups = pattern.getGroupNames();
			for (int i = 0; i < groups.length; i++)
				descriptor(document, classification, "group", groups[i]); //$NON-NLS-1$
			Element definition = child(document, asset, "pattern"); //$NON-NLS-1$
			definition.setAttribute("class", pattern.getPatternClass()); //$NON-NLS-1$
			definition.setAttribute("package", pattern.getPatternPackage() == null ? "" : pattern.getPatternPackage()); //$NON-NLS-1$ //$NON-NLS-2$
			definition.setAttribute("overviewDiagram", pattern.getOverviewDiagram()); //$NON-NLS-1$
			if (pattern.getPatternType() != null)
				metatype(document, definition, "type", pattern.getPatternType()); //$NON-NLS-1$
			IPatternMetatype[] targets = pattern.getPatternTargetType();
			for (int i = 0; i < targets.length; i++)
				metatype(document, definition, "targetType", targets[i]); //$NON-NLS-1$
			for (Iterator i = pattern.getParametersBySequence().iterator(); i.hasNext();) {
				AuthoringPatternParameter parameter = (AuthoringPatternParameter) i.next();
				Element element = child(document, definition, "parameter"); //$NON-NLS-1$
				element.setAttribute("id", parameter.getIdentifier()); //$NON-NLS-1$
				element.setAttribute("name", parameter.getName()); //$NON-NLS-1$
				element.setAttribute("class", parameter.getClassName()); //$NON-NLS-1$
				element.setAttribute("multiplicity", String.valueOf(parameter.getMultiplicity())); //$NON-NLS-1$
				if (parameter.getDefaultValue() != null)
					element.setAttribute("default", parameter.getDefaultValue()); //$NON-NLS-1$
				text(document, element, "description", parameter.getDescription()); //$NON-NLS-1$
				if (parameter.getType() != null)
					metatype(document, element, "type", parameter.getType()); //$NON-NLS-1$
				IPatternMetatype[] alternates = parameter.getAlternateTypes();
				for (int j = 0; alternates != null && j < alternates.length; j++)
					metatype(document, element, "alternateType", alternates[j]); //$NON-NLS-1$
			}
			for (Iterator i = pattern.getParameterDependencies().iterator(); i.hasNext();) {
				AuthoringParameterDependency dependency = (AuthoringParameterDependency) i.next();
				Element element = child(document, definition, "dependency"); //$NON-NLS-1$
				element.setAttribute("client", dependency.getClient().getIdentifier()); //$NON-NLS-1$
				element.setAttribute("supplier", dependency.getSupplier().getIdentifier()); //$NON-NLS-1$
			}
			Element solution = child(document, asset, "solution"); //$NON-NLS-1$
			artifact(document, solution, pattern.getPatternClass() + ".java", //$NON-NLS-1$
				pattern.getSourceFile() == null ? "" : pattern.getSourceFile().getProjectRelativePath().toString()); //$NON-NLS-1$
			String model = UMLTemplateService.getInstance().getModelPath(pattern);
			artifact(document, solution, model.substring(model.lastIndexOf('/') + 1), model);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(out));
			IFile file = pattern.getProject().getProjectResource().getFile(getProjectRelPathOfPatternManifest(pattern));
			ensureFolder(file.getParent());
			if (file.exists())
				file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
			else
				file.create(new ByteArrayInputStream(out.toByteArray()), true, null);
			return Status.OK_STATUS;
		} catch (Exception e) {
			return new AuthoringStatus(IStatus.ERROR, e);
		}
	}

	private static void ensureFolder(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			ensureFolder(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	private static Element child(Document document, Element parent, String name) {
		Element child = document.createElement(name);
		parent.appendChild(child);
		return child;
	}

	private static void text(Document document, Element parent, String name, String value) {
		child(document, parent, name).setTextContent(value == null ? "" : value); //$NON-NLS-1$
	}

	private static void descriptor(Document document, Element parent, String name, String value) {
		Element element = child(document, parent, "descriptor"); //$NON-NLS-1$
		element.setAttribute("name", name); //$NON-NLS-1$
		element.setAttribute("value", value == null ? "" : value); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void artifact(Document document, Element parent, String name, String reference) {
		Element element = child(document, parent, "artifact"); //$NON-NLS-1$
		element.setAttribute("name", name); //$NON-NLS-1$
		element.setAttribute("reference", reference); //$NON-NLS-1$
	}

	private static void metatype(Document document, Element parent, String name, IPatternMetatype type) {
		Element element = child(document, parent, name);
		element.setAttribute("id", type.getId()); //$NON-NLS-1$
		element.setAttribute("name", type.getName()); //$NON-NLS-1$
		IEnumerationLiteral[] literals = type.isEnumeration() ? type.getEnumerationLiterals() : null;
		for (int i = 0; literals != null && i < literals.length; i++)
			child(document, element, "literal").setAttribute("name", literals[i].getName()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Reads the patterns of a project from their manifests.
	 * @param project the project
	 */
	public static void readPatterns(AuthoringProject project) {
		IFolder folder = project.getProjectResource().getFolder(MANIFEST_FOLDER);
		if (!folder.exists())
			return;
		try {
			IResource[] members = folder.members();
			for (int i = 0; i < members.length; i++)
				if (members[i] instanceof IFile && MANIFEST_EXTENSION.equals(members[i].getFileExtension()))
					readPattern(project, (IFile) members[i]);
		} catch (CoreException e) {
			// an unreadable folder holds no patterns
		}
	}

	private static void readPattern(AuthoringProject project, IFile file) {
		try {
			InputStream in = file.getContents(true);
			Document document;
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			Element asset = document.getDocumentElement();
			Element definition = first(asset, "pattern"); //$NON-NLS-1$
			AuthoringPattern pattern = new AuthoringPattern(null, asset.getAttribute("name"), asset.getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
			pattern.setVersion(asset.getAttribute("version")); //$NON-NLS-1$
			pattern.setDescription(textOf(first(asset, "description"))); //$NON-NLS-1$
			pattern.setPatternClass(definition.getAttribute("class")); //$NON-NLS-1$
			pattern.setPatternPackage(definition.getAttribute("package")); //$NON-NLS-1$
			pattern.setOverviewDiagram(definition.getAttribute("overviewDiagram")); //$NON-NLS-1$
			Element type = first(definition, "type"); //$NON-NLS-1$
			if (type != null)
				pattern.setPatternType(metatypeOf(type));
			List targets = new ArrayList();
			List keywords = new ArrayList();
			NodeList children = definition.getChildNodes();
			for (int i = 0; i < children.getLength(); i++)
				if (children.item(i) instanceof Element && "targetType".equals(children.item(i).getNodeName())) //$NON-NLS-1$
					targets.add(metatypeOf((Element) children.item(i)));
			pattern.setPatternTargetType((IPatternMetatype[]) targets.toArray(new IPatternMetatype[targets.size()]));
			NodeList descriptors = asset.getElementsByTagName("descriptor"); //$NON-NLS-1$
			for (int i = 0; i < descriptors.getLength(); i++) {
				Element descriptor = (Element) descriptors.item(i);
				String name = descriptor.getAttribute("name"); //$NON-NLS-1$
				String value = descriptor.getAttribute("value"); //$NON-NLS-1$
				if ("author".equals(name)) //$NON-NLS-1$
					pattern.setPatternAuthor(value);
				else if ("keyword".equals(name)) //$NON-NLS-1$
					keywords.add(value);
				else if ("group".equals(name)) //$NON-NLS-1$
					pattern.addGroup(new GroupPath(value));
			}
			pattern.setKeywords((String[]) keywords.toArray(new String[keywords.size()]));
			NodeList parameters = definition.getElementsByTagName("parameter"); //$NON-NLS-1$
			for (int i = 0; i < parameters.getLength(); i++) {
				Element element = (Element) parameters.item(i);
				AuthoringPatternParameter parameter = new AuthoringPatternParameter(pattern,
					metatypeOf(first(element, "type")), element.getAttribute("name"), //$NON-NLS-1$ //$NON-NLS-2$
					new PatternMultiplicity(element.getAttribute("multiplicity")), //$NON-NLS-1$
					element.hasAttribute("default") ? element.getAttribute("default") : null, i); //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setClassName(element.getAttribute("class")); //$NON-NLS-1$
				parameter.setIdentifier(element.getAttribute("id")); //$NON-NLS-1$
				parameter.setDescription(textOf(first(element, "description"))); //$NON-NLS-1$
				List alternates = new ArrayList();
				NodeList alternateElements = element.getElementsByTagName("alternateType"); //$NON-NLS-1$
				for (int j = 0; j < alternateElements.getLength(); j++)
					alternates.add(metatypeOf((Element) alternateElements.item(j)));
				if (!alternates.isEmpty())
					parameter.setAlternateTypes((IPatternMetatype[]) alternates.toArray(new IPatternMetatype[alternates.size()]));
			}
			List dependencies = new ArrayList();
			NodeList dependencyElements = definition.getElementsByTagName("dependency"); //$NON-NLS-1$
			for (int i = 0; i < dependencyElements.getLength(); i++) {
				Element element = (Element) dependencyElements.item(i);
				AuthoringPatternParameter client = pattern.getParamById(element.getAttribute("client")); //$NON-NLS-1$
				AuthoringPatternParameter supplier = pattern.getParamById(element.getAttribute("supplier")); //$NON-NLS-1$
				if (client != null && supplier != null)
					dependencies.add(new AuthoringParameterDependency(client, supplier));
			}
			pattern.modifyParameterDependency(dependencies);
			pattern.setProject(project);
			pattern.setTemplate(templateOf(pattern));
		} catch (Exception e) {
			// a manifest that cannot be read holds no pattern
		}
	}

	/**
	 * @param pattern a pattern read from its manifest
	 * @return its UML template in its model, or null where the model is missing
	 */
	private static org.eclipse.emf.ecore.EObject templateOf(AuthoringPattern pattern) {
		String path = pattern.getProject().getProjectResource().getLocation()
			.append(UMLTemplateService.getInstance().getModelPath(pattern)).toOSString();
		if (!new java.io.File(path).exists())
			return null;
		try {
			org.eclipse.emf.ecore.resource.Resource model = com.ibm.xtools.emf.msl.internal.ResourceUtil.load(path);
			for (Iterator i = model.getAllContents(); i.hasNext();) {
				Object content = i.next();
				if (content instanceof org.eclipse.uml2.TemplateableElement
					&& ((org.eclipse.uml2.TemplateableElement) content).getEAnnotation("Pattern Identity") != null) //$NON-NLS-1$
					return (org.eclipse.emf.ecore.EObject) content;
			}
		} catch (RuntimeException e) {
			// a model that cannot be read is made again
		}
		return null;
	}

	private static Element first(Element parent, String name) {
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
			if (children.item(i) instanceof Element && name.equals(children.item(i).getNodeName()))
				return (Element) children.item(i);
		return null;
	}

	private static String textOf(Element element) {
		return element == null ? "" : element.getTextContent(); //$NON-NLS-1$
	}

	/**
	 * @param element a metatype's element: id, name and enumeration literals
	 * @return the metatype: a UML metaclass, a Java class or an enumeration
	 */
	static IPatternMetatype metatypeOf(Element element) {
		if (element == null)
			return null;
		String id = element.getAttribute("id"); //$NON-NLS-1$
		NodeList literals = element.getElementsByTagName("literal"); //$NON-NLS-1$
		if (literals.getLength() > 0) {
			String[] names = new String[literals.getLength()];
			for (int i = 0; i < names.length; i++)
				names[i] = ((Element) literals.item(i)).getAttribute("name"); //$NON-NLS-1$
			return new EnumerationMetatype(id, element.getAttribute("name"), names); //$NON-NLS-1$
		}
		IPatternMetatype uml = UMLMetatypeService.getInstance().findTypeFromId(id);
		if (uml == null)
			uml = UMLMetatypeService.getInstance().findTypeFromDisplayName(element.getAttribute("name")); //$NON-NLS-1$
		if (uml != null)
			return uml;
		try {
			return new JavaMetatype(Class.forName(id));
		} catch (ClassNotFoundException e) {
			return new JavaMetatype(String.class);
		}
	}
}
