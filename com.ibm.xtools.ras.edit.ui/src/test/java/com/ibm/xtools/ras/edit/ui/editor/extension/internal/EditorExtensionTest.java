/*
 * Checks how page and extension elements are validated, using configuration elements built as
 * dynamic proxies instead of real plug-in registry entries. Each proxy answers only the registry
 * calls named in element and returns null otherwise. The page test counts creations of the
 * executable extension to show that a bad priority stops the class from being created and that a
 * second initialize reuses the page. The extension test runs after start, because profile ids are
 * looked up through the profile service.
 */
package com.ibm.xtools.ras.edit.ui.editor.extension.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The validation of editorCustomization extensions: a page needs a class that is an
 * IEditorPage and a whole-number priority; an extension needs a well-formed profile id that the
 * profile service knows, and at least one valid page.
 */
class EditorExtensionTest
{
	@BeforeAll
	static void start()
		throws Exception
	{
		// This must run before any test, since extension validation asks the profile service
		// whether a profile id is known.
		TestPlatform.start();
	}

	/** The page that a valid page element creates. */
	private static final IEditorPage PAGE = (IEditorPage) Proxy.newProxyInstance(EditorExtensionTest.class.getClassLoader(),
		new Class[] {IEditorPage.class}, (proxy, method, args) -> null);

	/**
	 * Only getNamespace answers; every other method of the declaring extension returns null.
	 */
	private static final IExtension EXTENSION = (IExtension) Proxy.newProxyInstance(EditorExtensionTest.class.getClassLoader(),
		new Class[] {IExtension.class}, (proxy, method, args) -> "getNamespace".equals(method.getName()) ? "test.plugin" : null); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * A configuration element of the attributes and children; its class attribute creates the
	 * object given, counted in created[0].
	 */
	private static IConfigurationElement element(final String name, final Map attributes, final IConfigurationElement[] children,
		final Object instance, final int[] created)
	{
		return (IConfigurationElement) Proxy.newProxyInstance(EditorExtensionTest.class.getClassLoader(),
			new Class[] {IConfigurationElement.class}, (proxy, method, args) -> {
				// Dispatches on the method name alone; any method not listed here returns null.
				switch (method.getName())
				{
					case "getName": //$NON-NLS-1$
						return name;
					case "getAttribute": //$NON-NLS-1$
						return attributes.get(args[0]);
					case "getChildren": //$NON-NLS-1$
						return children;
					case "getDeclaringExtension": //$NON-NLS-1$
						return EXTENSION;
					case "createExecutableExtension": //$NON-NLS-1$
						// The counter goes up before the instance is returned, so it counts a
						// creation even when the object is not an IEditorPage.
						created[0]++;
						return instance;
					default:
						return null;
				}
			});
	}

	private static IConfigurationElement page(String className, String priority, Object instance, int[] created)
	{
		Map attributes = new HashMap();
		attributes.put("class", className); //$NON-NLS-1$
		attributes.put("priority", priority); //$NON-NLS-1$
		return element("page", attributes, null, instance, created); //$NON-NLS-1$
	}

	private static IConfigurationElement customization(String profileId, IConfigurationElement[] pages)
	{
		// The customization gets a counter that nothing reads and a null instance, since only its
		// page children are created.
		return element("editorCustomization", Map.of("profile-id", profileId), pages, null, new int[1]); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void aPageNeedsAnEditorPageClassAndAWholeNumberPriority()
	{
		int[] created = new int[1];
		// The priority text "20" must come back as the int 20.
		PageFromExtensionImpl page = new PageFromExtensionImpl(page("p.Page", "20", PAGE, created)); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(page.initialize().isOK());
		assertEquals(20, page.getPriority());
		assertSame(PAGE, page.getPageClassInstance());
		// Once created, the page is not created again
		assertTrue(page.initialize().isOK());
		assertEquals(1, created[0]);

		created[0] = 0;
		// "high" is not a whole number, so the page fails on its priority attribute and its class
		// is never created (the count stays 0).
		page = new PageFromExtensionImpl(page("p.Page", "high", PAGE, created)); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = page.initialize();
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, status.getCode());
		assertTrue(status.getMessage().contains("\"priority\""), status.getMessage()); //$NON-NLS-1$
		assertEquals(0, created[0]);
		assertFalse(page.isInitialized());

		// A plain Object is created, but because it is not an IEditorPage the class attribute is
		// rejected and no page is kept.
		page = new PageFromExtensionImpl(page("p.NoPage", "20", new Object(), created)); //$NON-NLS-1$ //$NON-NLS-2$
		status = page.initialize();
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, status.getCode());
		assertTrue(status.getMessage().contains(IEditorPage.class.getName()), status.getMessage());
		assertNull(page.getPageClassInstance());

		// A blank class name and a missing priority give two problems, reported as two child
		// statuses.
		status = new PageFromExtensionImpl(page(" ", null, PAGE, created)).initialize(); //$NON-NLS-1$
		assertEquals(2, status.getChildren().length);
	}

	@Test
	void anExtensionNeedsAKnownProfileAndOneValidPage()
	{
		IConfigurationElement good = page("p.Page", "10", PAGE, new int[1]); //$NON-NLS-1$ //$NON-NLS-2$
		IConfigurationElement bad = page("p.Page", "x", PAGE, new int[1]); //$NON-NLS-1$ //$NON-NLS-2$

		// The bad page comes first. It is dropped and the status is an ERROR, yet the extension
		// still initializes with the one good page.
		EditorCustomizationExtensionImpl extension = new EditorCustomizationExtensionImpl(customization(
			DefaultProfilePlugin.PROFILE_ID, new IConfigurationElement[] {bad, good}));
		IStatus status = extension.initialize();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertTrue(extension.isInitialized());
		assertEquals(1, extension.getPages().length);
		assertSame(PAGE, extension.getPages()[0].getPageClassInstance());

		// With no valid page at all, the extension fails as a whole and its pages stay null.
		extension = new EditorCustomizationExtensionImpl(customization(DefaultProfilePlugin.PROFILE_ID,
			new IConfigurationElement[] {bad}));
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION, extension.initialize().getCode());
		assertNull(extension.getPages());

		// This id is well-formed but unknown to the profile service, so the profile error leaves
		// the extension uninitialized.
		extension = new EditorCustomizationExtensionImpl(customization("A1B2::C3D4", new IConfigurationElement[] {good})); //$NON-NLS-1$
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE, extension.initialize().getCode());
		assertFalse(extension.isInitialized());

		// Spaces around the separator make the id malformed, so the profile error carries an
		// attribute error as its first child.
		extension = new EditorCustomizationExtensionImpl(customization("A1B2 :: C3D4", new IConfigurationElement[] {good})); //$NON-NLS-1$
		status = extension.initialize();
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE, status.getCode());
		assertEquals(EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, status.getChildren()[0].getCode());
	}
}
