package com.ibm.xtools.publish.core.internal.resPublisher;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.ui.image.CopyToImageUtil;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.PublishDebugOptions;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublishTimming;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.TypedElement;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The web publisher: writes the given models or packages as HTML pages into the output folder
 * of the context. The overview page lists the packages; each package has a page (per-package
 * mode) or a section of its root's page (web mode) with its diagrams, nested packages and
 * elements: kind, name, stereotypes, relationships linked to the related elements and, at full
 * detail, documentation, attributes and operations.
 */
public class StartPublisher {

	/** The status code of a failed page or image. */
	private static final int PUBLISH_FAILURE = 10;

	/** The builder of the pages. */
	private final DocumentBuilder builder;

	/** Writes a page as HTML. */
	private final Transformer serializer;

	/**
	 * Creates the publisher.
	 * 
	 * @throws ParserConfigurationException if no document builder is available
	 * @throws IOException if no HTML serializer is available
	 */
	public StartPublisher() throws ParserConfigurationException, IOException {
		builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		try {
			serializer = TransformerFactory.newDefaultInstance().newTransformer();
		} catch (TransformerConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		}
		serializer.setOutputProperty(OutputKeys.METHOD, "html"); //$NON-NLS-1$
		serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
		serializer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
	}

	/**
	 * Publishes the elements. A page or image that fails is logged and handed to the error
	 * handling, which goes on, stops or asks the user; afterwards the error handling defers to
	 * the preference again.
	 * 
	 * @param mode per package or per root
	 * @param elements the models, packages or elements to publish (their packages are published;
	 *            objects that are no model elements are left out)
	 * @param context the settings; OUTPUT_PATH is required
	 * @throws PublishRuntimeException if the output folder is not set or errors abort publishing
	 * @throws OperationCanceledException if the run was cancelled
	 */
	public void publish(PublishMode mode, List elements, IPublisherContext context) {
		Trace.entering(PublishCorePlugin.getInstance(), PublishDebugOptions.PUBLISHING, getClass(), "publish"); //$NON-NLS-1$
		try {
			new Publication(mode, elements, context).run();
		} finally {
			// a state set for this run (the Ant task's) does not outlast it
			PublishErrorHandling.setState(PublishErrorHandling.FROM_PREFERENCE);
		}
		Trace.exiting(PublishCorePlugin.getInstance(), PublishDebugOptions.PUBLISHING, getClass(), "publish"); //$NON-NLS-1$
	}

	private static String text(String key) {
		return PublishResourceManager.getI18NString(key);
	}

	/**
	 * @return the value of the feature of that name, or null where the object has none
	 */
	private static Object feature(EObject object, String name) {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
		return feature == null ? null : object.eGet(feature);
	}

	/**
	 * @return the kind of the element: the name of its metaclass
	 */
	static String kind(EObject element) {
		return element.eClass().getName();
	}

	/**
	 * @return the name of the element, or its kind in parentheses where it has none
	 */
	static String name(EObject element) {
		Object name = (element instanceof NamedElement) ? ((NamedElement) element).getName() : feature(element, "name"); //$NON-NLS-1$
		return (name == null || name.toString().length() == 0) ? '(' + kind(element) + ')' : name.toString();
	}

	/**
	 * @return the documentation of the element: the bodies of its owned comments
	 */
	static String documentation(EObject element) {
		StringBuffer buff = new StringBuffer();
		if (element instanceof Element) {
			for (Iterator it = ((Element) element).getOwnedComments().iterator(); it.hasNext();) {
				String body = ((Comment) it.next()).getBody();
				if (body != null) {
					buff.append(buff.length() == 0 ? "" : "\n").append(body); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return buff.toString();
	}

	/**
	 * @return the names of the stereotypes applied to the element, comma separated
	 */
	static String stereotypes(EObject element) {
		StringBuffer buff = new StringBuffer();
		if (element instanceof Element) {
			for (Iterator it = ((Element) element).getAppliedStereotypes().iterator(); it.hasNext();) {
				buff.append(buff.length() == 0 ? "" : ", ").append(((Stereotype) it.next()).getName()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return buff.toString();
	}

	/**
	 * @return the name made fit for a file name or an anchor
	 */
	private static String safe(String name) {
		return name.replaceAll("[^A-Za-z0-9_.-]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the link from a file in one folder to a file, with '/' separators
	 */
	private static String link(File fromFolder, File to) {
		return fromFolder.getAbsoluteFile().toPath().normalize().relativize(to.getAbsoluteFile().toPath().normalize())
			.toString().replace(File.separatorChar, '/');
	}

	/**
	 * One publish run.
	 */
	private class Publication {

		private final PublishMode mode;

		private final List elements;

		private final PublishDetailLevel detail;

		private final File outputFolder;

		private final File contentFolder;

		private final File imagesFolder;

		private final File overview;

		private final ImageFileFormat format;

		private final boolean extractingDiagrams;

		private final IProgressMonitor monitor;

		private final IPublisherContext context;

		private final PublishTimming timming = new PublishTimming();

		/** The root of each published package, in the order they are published. */
		private final Map packages = new LinkedHashMap();

		/** The page file of each published element. */
		private final Map pages = new LinkedHashMap();

		/** The anchor of each published element on its page. */
		private final Map anchors = new LinkedHashMap();

		/** The relationships of each element. */
		private final Map relationships = new LinkedHashMap();

		/** The names of the diagram images written in this run. */
		private final Set images = new HashSet();

		Publication(PublishMode mode, List elements, IPublisherContext context) {
			this.mode = mode;
			this.elements = elements;
			this.context = context;
			String output = (String) context.getPropertyValue(IPublisherContext.OUTPUT_PATH);
			if (output == null) {
				throw new PublishRuntimeException(text("Publisher_ERROR_noOutputPath"), null); //$NON-NLS-1$
			}
			outputFolder = new File(output);
			String contentDir = (String) context.getPropertyValue(IPublisherContext.CONTENT_DIR);
			contentFolder = folder(IPublisherContext.CONTENT_PATH, contentDir == null ? "content/" : contentDir); //$NON-NLS-1$
			imagesFolder = folder(IPublisherContext.IMAGES_PATH, "images/"); //$NON-NLS-1$
			String overviewFile = (String) context.getPropertyValue(IPublisherContext.OVERVIEW_FILE);
			overview = new File(outputFolder, overviewFile == null ? "index.html" : overviewFile); //$NON-NLS-1$
			Object level = context.getPropertyValue(IPublisherContext.DETAIL_LEVEL);
			detail = level == null ? PublishDetailLevel.FULL : (PublishDetailLevel) level;
			Object imageFormat = context.getPropertyValue(IPublisherContext.DIAGRAM_FORMAT);
			format = imageFormat == null ? ImageFileFormat.GIF : (ImageFileFormat) imageFormat;
			extractingDiagrams = Boolean.TRUE.equals(context.getPropertyValue(IPublisherContext.EXTRACTING_DIAGRAMS));
			monitor = (IProgressMonitor) context.getPropertyValue(IPublisherContext.PROGRESS_MONITOR);
		}

		private File folder(String key, String defaultName) {
			String path = (String) context.getPropertyValue(key);
			return path == null ? new File(outputFolder, defaultName) : new File(path);
		}

		void run() {
			for (Iterator it = elements.iterator(); it.hasNext();) {
				Object next = it.next();
				if (!(next instanceof EObject)) {
					continue;
				}
				EObject root = (next instanceof org.eclipse.uml2.Package || !(next instanceof Element)) ? (EObject) next
					: ((Element) next).getNearestPackage();
				if (root != null) {
					collect(root, root);
				}
			}
			assignPages();
			timming.trace("collected"); //$NON-NLS-1$
			contentFolder.mkdirs();
			try {
				writeOverview();
			} catch (TransformerException e) {
				failed(overview.getName(), e);
			}
			Set written = new HashSet();
			for (Iterator it = packages.keySet().iterator(); it.hasNext();) {
				EObject pkg = (EObject) it.next();
				String page = (String) pages.get(pkg);
				if (written.add(page)) {
					step(page);
					try {
						writePage(page);
					} catch (TransformerException e) {
						failed(page, e);
					}
				}
			}
			timming.trace("published"); //$NON-NLS-1$
			if (Boolean.TRUE.equals(context.getPropertyValue(IPublisherContext.PREVIEW_OUTPUT))) {
				preview();
			}
		}

		/**
		 * Adds the package, its nested packages and the relationships in it.
		 */
		private void collect(EObject pkg, EObject root) {
			if (packages.containsKey(pkg)) {
				return;
			}
			packages.put(pkg, root);
			for (Iterator it = members(pkg).iterator(); it.hasNext();) {
				EObject member = (EObject) it.next();
				if (member instanceof org.eclipse.uml2.Package) {
					collect(member, root);
				}
			}
			for (Iterator it = pkg.eAllContents(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof Relationship) {
					for (Iterator ends = ((Relationship) next).getRelatedElements().iterator(); ends.hasNext();) {
						Object end = ends.next();
						List list = (List) relationships.get(end);
						if (list == null) {
							list = new ArrayList();
							relationships.put(end, list);
						}
						if (!list.contains(next)) {
							list.add(next);
						}
					}
				}
			}
		}

		/**
		 * Gives each package its page and each element its anchor.
		 */
		private void assignPages() {
			Set used = new HashSet();
			for (Iterator it = packages.keySet().iterator(); it.hasNext();) {
				EObject pkg = (EObject) it.next();
				EObject pageOwner = mode == PublishMode.WEB ? (EObject) packages.get(pkg) : pkg;
				String page = (String) pages.get(pageOwner);
				if (page == null) {
					page = unique(used, safe(qualifiedName(pageOwner)), ".html"); //$NON-NLS-1$
				}
				pages.put(pkg, page);
				anchors.put(pkg, unique(used, page + '#' + safe(qualifiedName(pkg)), "").substring(page.length() + 1)); //$NON-NLS-1$
				for (Iterator members = members(pkg).iterator(); members.hasNext();) {
					EObject member = (EObject) members.next();
					if (!(member instanceof org.eclipse.uml2.Package)) {
						pages.put(member, page);
						anchors.put(member, unique(used, page + '#' + safe(name(member)), "").substring(page.length() + 1)); //$NON-NLS-1$
					}
				}
			}
		}

		private String unique(Set used, String base, String suffix) {
			String candidate = base + suffix;
			for (int i = 2; !used.add(candidate); i++) {
				candidate = base + '_' + i + suffix;
			}
			return candidate;
		}

		private String qualifiedName(EObject element) {
			String qualified = (element instanceof NamedElement) ? ((NamedElement) element).getQualifiedName() : null;
			return qualified == null ? name(element) : qualified;
		}

		private List members(EObject pkg) {
			Object members = feature(pkg, "ownedMember"); //$NON-NLS-1$
			return members instanceof List ? (List) members : pkg.eContents();
		}

		private void step(String page) {
			if (monitor != null) {
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
				monitor.subTask(page);
			}
		}

		/**
		 * Logs the failure and lets the error handling decide whether publishing goes on.
		 */
		private void failed(String what, Exception e) {
			PublishCorePlugin.logException("Publisher_ERROR_pageFailure", new String[] {what}, PUBLISH_FAILURE, e); //$NON-NLS-1$
			PublishErrorHandling.handleError();
		}

		private void writeOverview() throws TransformerException {
			Document doc = builder.newDocument();
			StringBuffer title = new StringBuffer();
			Set names = new HashSet();
			for (Iterator it = new LinkedHashMap(packages).values().iterator(); it.hasNext();) {
				String name = name((EObject) it.next());
				if (names.add(name)) {
					title.append(title.length() == 0 ? "" : ", ").append(name); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			Node body = page(doc, title.toString());
			add(body, "h1", title.toString()); //$NON-NLS-1$
			String linkName = (String) context.getPropertyValue(IPublisherContext.EXTERNAL_LINK_NAME);
			String linkPath = (String) context.getPropertyValue(IPublisherContext.EXTERNAL_LINK_PATH);
			if (linkName != null && linkPath != null) {
				anchor(add(body, "p", null), linkPath, linkName).setAttribute("class", "external"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			add(body, "h2", text("Publisher_packages")); //$NON-NLS-1$ //$NON-NLS-2$
			Node list = add(body, "ul", null); //$NON-NLS-1$
			for (Iterator it = packages.keySet().iterator(); it.hasNext();) {
				EObject pkg = (EObject) it.next();
				Node item = add(list, "li", null); //$NON-NLS-1$
				anchor(item, link(overview.getParentFile(), new File(contentFolder, (String) pages.get(pkg))) + '#'
					+ anchors.get(pkg), qualifiedName(pkg));
				item.appendChild(doc.createTextNode(' ' + kind(pkg)));
			}
			write(doc, overview);
		}

		private void writePage(String page) throws TransformerException {
			Document doc = builder.newDocument();
			Node body = null;
			for (Iterator it = packages.keySet().iterator(); it.hasNext();) {
				EObject pkg = (EObject) it.next();
				if (!page.equals(pages.get(pkg))) {
					continue;
				}
				if (body == null) {
					body = page(doc, qualifiedName(pkg));
					anchor(add(body, "p", null), link(contentFolder, overview), text("Publisher_overview")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				writePackage(body, pkg, page);
			}
			write(doc, new File(contentFolder, page));
		}

		private void writePackage(Node body, EObject pkg, String page) {
			org.w3c.dom.Element heading = add(body, "h1", kind(pkg) + ' ' + qualifiedName(pkg)); //$NON-NLS-1$
			heading.setAttribute("id", (String) anchors.get(pkg)); //$NON-NLS-1$
			describe(body, pkg);
			if (extractingDiagrams) {
				writeDiagrams(body, pkg, page);
			}
			Node nested = null;
			Node table = null;
			for (Iterator it = members(pkg).iterator(); it.hasNext();) {
				EObject member = (EObject) it.next();
				if (member instanceof org.eclipse.uml2.Package) {
					if (nested == null) {
						add(body, "h2", text("Publisher_nestedPackages")); //$NON-NLS-1$ //$NON-NLS-2$
						nested = add(body, "ul", null); //$NON-NLS-1$
					}
					reference(add(nested, "li", null), member, page); //$NON-NLS-1$
				} else {
					if (table == null) {
						add(body, "h2", text("Publisher_elements")); //$NON-NLS-1$ //$NON-NLS-2$
						table = add(body, "table", null); //$NON-NLS-1$
						((org.w3c.dom.Element) table).setAttribute("border", "1"); //$NON-NLS-1$ //$NON-NLS-2$
						Node row = add(table, "tr", null); //$NON-NLS-1$
						add(row, "th", text("Publisher_kind")); //$NON-NLS-1$ //$NON-NLS-2$
						add(row, "th", text("Publisher_name")); //$NON-NLS-1$ //$NON-NLS-2$
						add(row, "th", text("Publisher_stereotypes")); //$NON-NLS-1$ //$NON-NLS-2$
						add(row, "th", text("Publisher_relationships")); //$NON-NLS-1$ //$NON-NLS-2$
						if (detail == PublishDetailLevel.FULL) {
							add(row, "th", text("Publisher_documentation")); //$NON-NLS-1$ //$NON-NLS-2$
							add(row, "th", text("Publisher_features")); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					writeElement(add(table, "tr", null), member, page); //$NON-NLS-1$
				}
			}
		}

		/**
		 * Adds the stereotypes and, at full detail, the documentation of a package.
		 */
		private void describe(Node body, EObject pkg) {
			String stereotypes = stereotypes(pkg);
			if (stereotypes.length() > 0) {
				add(body, "p", '\u00AB' + stereotypes + '\u00BB'); //$NON-NLS-1$
			}
			if (detail == PublishDetailLevel.FULL && documentation(pkg).length() > 0) {
				add(body, "p", documentation(pkg)).setAttribute("class", "documentation"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}

		private void writeElement(Node row, EObject element, String page) {
			add(row, "td", kind(element)); //$NON-NLS-1$
			add(row, "td", name(element)).setAttribute("id", (String) anchors.get(element)); //$NON-NLS-1$ //$NON-NLS-2$
			add(row, "td", stereotypes(element)); //$NON-NLS-1$
			Node related = add(row, "td", null); //$NON-NLS-1$
			if (element instanceof Relationship) {
				references(related, ((Relationship) element).getRelatedElements(), null, page);
			}
			List list = (List) relationships.get(element);
			for (Iterator it = list == null ? new ArrayList().iterator() : list.iterator(); it.hasNext();) {
				Relationship relationship = (Relationship) it.next();
				Node item = add(related, "div", kind(relationship) + ' '); //$NON-NLS-1$
				references(item, relationship.getRelatedElements(), element, page);
			}
			if (detail == PublishDetailLevel.FULL) {
				add(row, "td", documentation(element)); //$NON-NLS-1$
				Node features = add(row, "td", null); //$NON-NLS-1$
				if (element instanceof Classifier) {
					for (Iterator it = ((Classifier) element).getAttributes().iterator(); it.hasNext();) {
						EObject attribute = (EObject) it.next();
						Node item = add(features, "div", name(attribute)); //$NON-NLS-1$
						Object type = (attribute instanceof TypedElement) ? ((TypedElement) attribute).getType() : null;
						if (type != null) {
							item.appendChild(item.getOwnerDocument().createTextNode(" : ")); //$NON-NLS-1$
							reference(item, (EObject) type, page);
						}
					}
					Object operations = feature(element, "ownedOperation"); //$NON-NLS-1$
					for (Iterator it = operations instanceof List ? ((List) operations).iterator() : new ArrayList().iterator(); it.hasNext();) {
						add(features, "div", name((EObject) it.next()) + "()"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}

		private void references(Node parent, List elements, EObject except, String page) {
			boolean first = true;
			for (Iterator it = elements.iterator(); it.hasNext();) {
				EObject next = (EObject) it.next();
				if (next != except) {
					if (!first) {
						parent.appendChild(parent.getOwnerDocument().createTextNode(", ")); //$NON-NLS-1$
					}
					reference(parent, next, page);
					first = false;
				}
			}
		}

		/**
		 * Adds a link to the element where it is published, or else its name.
		 */
		private void reference(Node parent, EObject element, String page) {
			String target = (String) pages.get(element);
			if (target == null) {
				parent.appendChild(parent.getOwnerDocument().createTextNode(name(element)));
			} else {
				anchor(parent, (target.equals(page) ? "" : target) + '#' + anchors.get(element), name(element)); //$NON-NLS-1$
			}
		}

		/**
		 * Saves an image of each diagram of the package and shows it.
		 */
		private void writeDiagrams(Node body, EObject pkg, String page) {
			if (!(pkg instanceof EModelElement)) {
				return;
			}
			int count = 0;
			for (Iterator annotations = ((EModelElement) pkg).getEAnnotations().iterator(); annotations.hasNext();) {
				for (Iterator it = ((EAnnotation) annotations.next()).getContents().iterator(); it.hasNext();) {
					EObject diagram = (EObject) it.next();
					if (!"Diagram".equals(diagram.eClass().getName())) { //$NON-NLS-1$
						continue;
					}
					if (count++ == 0) {
						add(body, "h2", text("Publisher_diagrams")); //$NON-NLS-1$ //$NON-NLS-2$
					}
					File image = new File(imagesFolder, unique(images, page.substring(0, page.length() - ".html".length()) + '_' //$NON-NLS-1$
						+ count, "." + format.getName())); //$NON-NLS-1$
					try {
						CopyToImageUtil.copyToImage(diagram, image, format);
						Node figure = add(body, "div", null); //$NON-NLS-1$
						org.w3c.dom.Element img = add(figure, "img", null); //$NON-NLS-1$
						img.setAttribute("src", link(contentFolder, image)); //$NON-NLS-1$
						img.setAttribute("alt", name(diagram)); //$NON-NLS-1$
						add(figure, "p", name(diagram)); //$NON-NLS-1$
					} catch (IOException e) {
						failed(image.getName(), e);
					}
				}
			}
		}

		private void preview() {
			if (!PlatformUI.isWorkbenchRunning()) {
				return;
			}
			try {
				final URL url = overview.toURI().toURL();
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

					public void run() {
						try {
							PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
						} catch (PartInitException e) {
							Log.error(PublishCorePlugin.getInstance(), PUBLISH_FAILURE, e.getMessage(), e);
						}
					}
				});
			} catch (IOException e) {
				Log.error(PublishCorePlugin.getInstance(), PUBLISH_FAILURE, e.getMessage(), e);
			}
		}
	}

	/**
	 * @return the body of a new page with the given title
	 */
	private Node page(Document doc, String title) {
		org.w3c.dom.Element html = doc.createElement("html"); //$NON-NLS-1$
		doc.appendChild(html);
		Node head = add(html, "head", null); //$NON-NLS-1$
		add(head, "title", title); //$NON-NLS-1$
		return add(html, "body", null); //$NON-NLS-1$
	}

	private static org.w3c.dom.Element add(Node parent, String tag, String content) {
		Document doc = parent.getOwnerDocument();
		org.w3c.dom.Element element = doc.createElement(tag);
		if (content != null) {
			element.appendChild(doc.createTextNode(content));
		}
		parent.appendChild(element);
		return element;
	}

	private static org.w3c.dom.Element anchor(Node parent, String href, String content) {
		org.w3c.dom.Element anchor = add(parent, "a", content); //$NON-NLS-1$
		anchor.setAttribute("href", href); //$NON-NLS-1$
		return anchor;
	}

	private void write(Document doc, File file) throws TransformerException {
		file.getParentFile().mkdirs();
		serializer.transform(new DOMSource(doc), new StreamResult(file));
	}
}
