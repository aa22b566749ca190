/*
 * Tests the Model Explorer content provider against model files written to a temporary folder.
 * Each folder is mapped as a workspace project through EMF's platform resource map, and each file
 * is reached through an IFile proxy that answers only its full path and extension. The first test
 * saves a model, unloads it, then walks from the file to the model root and on to its elements,
 * checking parents, adapters, labels and equality. The second test tries a file that is not a
 * model, then a truncated model, then the whole model, and checks that only the load that succeeds
 * reports a model-opened event.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Model Explorer's content below a model file of the workspace: the model opened by the
 * modeler, its elements (not its annotations) as nodes that adapt to the elements.
 */
public class ModelExplorerContentProviderTest {

	@TempDir
	File folder;

	@Test
	public void aModelFileShowsItsModelAndElements() {
		File project = new File(folder, "shop"); //$NON-NLS-1$
		project.mkdirs();
		Resource resource = ResourceUtil.create(new File(project, "Shop.emx").getPath(), UML2Package.eINSTANCE.getModel()); //$NON-NLS-1$
		Model model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		// The annotation belongs to the model but must not be shown, so the root is expected to
		// have exactly one child, Order.
		model.getEAnnotations().add(EcoreFactory.eINSTANCE.createEAnnotation());
		Class order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		// The keyword yields the label «entity» Order, which is checked below.
		order.addKeyword("entity"); //$NON-NLS-1$
		ResourceUtil.save(resource);
		// Unloading makes the provider read the file from disk itself, under its platform URI.
		ResourceUtil.unload(resource);
		// the workspace project, as EMF maps platform resources outside Eclipse
		EcorePlugin.getPlatformResourceMap().put("shop", URI.createFileURI(project.getPath()).appendSegment("")); //$NON-NLS-1$ //$NON-NLS-2$

		IFile file = file("/shop/Shop.emx"); //$NON-NLS-1$
		ModelExplorerContentProvider provider = new ModelExplorerContentProvider();
		// Judged from the proxy alone, which gives only the path and the extension emx.
		assertTrue(ModelExplorerContentProvider.isModelFile(file));
		Object[] roots = provider.getChildren(file);
		assertEquals(1, roots.length);
		ModelServerElement root = (ModelServerElement) roots[0];
		assertEquals("Shop", ((Model) root.getElement()).getName()); //$NON-NLS-1$
		assertEquals(URI.createPlatformResourceURI("/shop/Shop.emx", true), root.getElement().eResource().getURI()); //$NON-NLS-1$
		// The provider gives back the very IFile it was asked about, not an equal copy.
		assertSame(file, provider.getParent(root));

		Object[] elements = provider.getChildren(root);
		assertEquals(1, elements.length);
		ModelServerElement node = (ModelServerElement) elements[0];
		// The node adapts to the model element it wraps, not to a copy of it.
		assertSame(node.getElement(), node.getAdapter(Element.class));
		assertEquals("\u00abentity\u00bb Order", new ModelLabelProvider().getText(node)); //$NON-NLS-1$
		// A fresh wrapper with the same element and parent equals the node, so equality rests on
		// those two values.
		assertEquals(new ModelServerElement(node.getElement(), root), node);
		ResourceUtil.unload(root.getElement().eResource());
	}

	@Test
	public void aFileThatHoldsNoModelShowsNoneAndIsReadAgainOnceItDoes() throws Exception {
		File project = new File(folder, "notes"); //$NON-NLS-1$
		project.mkdirs();
		File notes = new File(project, "Notes.epx"); //$NON-NLS-1$
		Files.writeString(notes.toPath(), "hello"); //$NON-NLS-1$
		EcorePlugin.getPlatformResourceMap().put("notes", URI.createFileURI(project.getPath()).appendSegment("")); //$NON-NLS-1$ //$NON-NLS-2$
		// Holds the name of each IEventListener method that the proxy is called with, in call
		// order.
		List told = new ArrayList();
		EventListener listener = new EventListener((IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new java.lang.Class[] {IEventListener.class}, (proxy, method, args) -> told.add(method.getName())));
		// Listening starts before the first getChildren call, so any event that load sends is
		// recorded.
		listener.startListening();
		IFile file = file("/notes/Notes.epx"); //$NON-NLS-1$
		ModelExplorerContentProvider provider = new ModelExplorerContentProvider();
		try {
			// the view refreshes when a model opens: the failed load must not tell it so (a profile
			// file, whose load is not refused with a logged error)
			assertEquals(0, provider.getChildren(file).length);
			// An empty list means no listener method ran for the failed load.
			assertEquals(List.of(), told);

			Resource resource = ResourceUtil.create(notes.getPath(), UML2Package.eINSTANCE.getModel());
			((Model) resource.getContents().get(0)).createOwnedMember(UML2Package.eINSTANCE.getClass_());
			ResourceUtil.save(resource);
			ResourceUtil.unload(resource);
			String saved = Files.readString(notes.toPath());
			// Cuts the saved text at its last '<', which drops the closing tag, so the XML is
			// incomplete and the load fails again.
			Files.writeString(notes.toPath(), saved.substring(0, saved.lastIndexOf('<')));
			assertEquals(0, provider.getChildren(file).length);

			Files.writeString(notes.toPath(), saved);
			// Only events sent by the next load are counted.
			told.clear();
			Object[] roots = provider.getChildren(file);
			assertEquals(1, roots.length);
			// Exactly one event, the model-opened one, for the load that succeeds.
			assertEquals(List.of("handleModelOpenedEvent"), told); //$NON-NLS-1$
			ResourceUtil.unload(((ModelServerElement) roots[0]).getElement().eResource());
		} finally {
			// Runs even when an assertion fails, so the listener never outlives the test.
			listener.stopListening();
		}
	}

	/**
	 * A proxy IFile: getFullPath and getFileExtension come from the path, and every other method
	 * returns null.
	 */
	private IFile file(String path) {
		return (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new java.lang.Class[] {IFile.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "getFullPath": //$NON-NLS-1$
						return new Path(path);
					case "getFileExtension": //$NON-NLS-1$
						return new Path(path).getFileExtension();
					default:
						return null;
				}
			});
	}
}
