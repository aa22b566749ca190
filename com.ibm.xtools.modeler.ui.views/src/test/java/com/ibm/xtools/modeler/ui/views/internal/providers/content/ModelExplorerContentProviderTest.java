package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;

import java.io.File;
import java.lang.reflect.Proxy;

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
		model.getEAnnotations().add(EcoreFactory.eINSTANCE.createEAnnotation());
		Class order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order"); //$NON-NLS-1$
		order.addKeyword("entity"); //$NON-NLS-1$
		ResourceUtil.save(resource);
		ResourceUtil.unload(resource);
		// the workspace project, as EMF maps platform resources outside Eclipse
		EcorePlugin.getPlatformResourceMap().put("shop", URI.createFileURI(project.getPath()).appendSegment("")); //$NON-NLS-1$ //$NON-NLS-2$

		IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new java.lang.Class[] {IFile.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "getFullPath": //$NON-NLS-1$
						return new Path("/shop/Shop.emx"); //$NON-NLS-1$
					case "getFileExtension": //$NON-NLS-1$
						return "emx"; //$NON-NLS-1$
					default:
						return null;
				}
			});
		ModelExplorerContentProvider provider = new ModelExplorerContentProvider();
		assertTrue(ModelExplorerContentProvider.isModelFile(file));
		Object[] roots = provider.getChildren(file);
		assertEquals(1, roots.length);
		ModelServerElement root = (ModelServerElement) roots[0];
		assertEquals("Shop", ((Model) root.getElement()).getName()); //$NON-NLS-1$
		assertEquals(URI.createPlatformResourceURI("/shop/Shop.emx", true), root.getElement().eResource().getURI()); //$NON-NLS-1$
		assertSame(file, provider.getParent(root));

		Object[] elements = provider.getChildren(root);
		assertEquals(1, elements.length);
		ModelServerElement node = (ModelServerElement) elements[0];
		assertSame(node.getElement(), node.getAdapter(Element.class));
		assertEquals("\u00abentity\u00bb Order", new ModelLabelProvider().getText(node)); //$NON-NLS-1$
		assertEquals(new ModelServerElement(node.getElement(), root), node);
		ResourceUtil.unload(root.getElement().eResource());
	}
}
