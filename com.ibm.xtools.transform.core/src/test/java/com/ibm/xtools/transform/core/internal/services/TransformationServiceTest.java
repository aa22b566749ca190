package com.ibm.xtools.transform.core.internal.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The transformation service and registry, filled from the providers of test-plugin.xml when
 * the core plug-in starts, on an extension registry of this plug-in's plugin.xml and test-plugin.xml.
 */
public class TransformationServiceTest {

	@BeforeAll
	static void start() throws Exception {
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		contribute(registry, "/plugin.xml", "com.ibm.xtools.transform.core", token);
		contribute(registry, "/test-plugin.xml", "com.ibm.xtools.transform.core.tests", token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core");
	}

	private static void contribute(IExtensionRegistry registry, String resource, String name, Object token) throws Exception {
		try (InputStream in = TransformationServiceTest.class.getResourceAsStream(resource)) {
			registry.addContribution(in, new RegistryContributor(name, name, null, null), false, name, null, token);
		}
	}

	/** The contributed transformation is listed, created by its provider and validated. */
	@Test
	void createsAndValidatesAContributedTransformation() {
		ITransformationRegistry registry = TransformationRegistry.getInstance();
		ITransformationDescriptor[] listed = registry.listTransformations();
		assertEquals(1, listed.length);
		ITransformationDescriptor descriptor = listed[0];
		assertEquals("test.public", descriptor.getId());
		assertEquals(Arrays.asList("Tests/Java", "Tests/Other"), descriptor.getProperty("groupPath").getValue());

		AbstractTransform transform = TransformationService.getInstance().createTransformation("test.public");
		assertNotNull(transform);
		assertSame(descriptor, transform.getTransformationDescriptor());

		ITransformContext context = transform.createContext(null);
		assertEquals(IStatus.ERROR, TransformationService.getInstance().validateContext(descriptor, context).getSeverity());
		context.setPropertyValue("CONTEXT_SOURCE", "model");
		assertEquals(IStatus.OK, TransformationService.getInstance().validateContext(descriptor, context).getSeverity());
	}

	/** A hidden transformation is found by id but not listed; one that lacks a required attribute is dropped. */
	@Test
	void hiddenIsNotListedAndInvalidIsDropped() {
		ITransformationRegistry registry = TransformationRegistry.getInstance();
		assertNotNull(registry.getTransformationDescriptor("test.hidden"));
		assertNotNull(TransformationService.getInstance().createTransformation("test.hidden"));
		assertNull(registry.getTransformationDescriptor("test.invalid"));
		assertNull(TransformationService.getInstance().createTransformation("test.invalid"));
	}

	/** A list-valued property matches on any of its entries; only public transformations are searched. */
	@Test
	void listsTransformationsWithAProperty() {
		TransformationRegistry registry = (TransformationRegistry) TransformationRegistry.getInstance();
		assertEquals(1, registry.listTransformationsWithProperty("groupPath", "Tests/Other").length);
		assertEquals(1, registry.listTransformationsWithProperty("groupPath", "Tests/Java").length);
		assertArrayEquals(new ITransformationDescriptor[0], registry.listTransformationsWithProperty("groupPath", "None"));
	}

	/** The class named in a property is loaded with the provider's class loader and checked against the type asked for. */
	@Test
	void loadsThePropertyClassOfTheProvider() {
		TransformationService service = TransformationService.getInstance();
		ITransformationDescriptor descriptor = TransformationRegistry.getInstance().getTransformationDescriptor("test.public");
		assertNotNull(service.loadPropertyClass(descriptor, "transformGUI", TestTransformationProvider.class));
		assertNull(service.loadPropertyClass(descriptor, "transformGUI", String.class));
		assertEquals("com.ibm.xtools.transform.core.tests", service.getPluginId(descriptor));
	}

	/** The enabled extension's rule runs in the transformation, and its extractor feeds its own transform; the disabled one adds nothing. */
	@Test
	void appliesTheEnabledExtensionsToTheTransformationCreated() throws Exception {
		ITransformationDescriptor descriptor = TransformationRegistry.getInstance().getTransformationDescriptor("test.extended");
		assertEquals(Arrays.asList("Test Extension", "Disabled"), Arrays.stream(TransformationService.getInstance().getExtensions(descriptor))
				.map(e -> e.getName()).toList());
		AbstractTransform transform = TransformationService.getInstance().createTransformation(descriptor);
		ITransformContext context = transform.createContext(null);
		List<Object> target = new ArrayList<Object>();
		context.setPropertyValue("CONTEXT_SOURCE", "a/b");
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", target);
		transform.execute(context);
		assertEquals(Arrays.asList("a/b", "a", "b"), target);
	}

	/** A transform the extension adds is the one its extractor feeds, and so holds the rules given to it. */
	@Test
	void anExtractorFeedsTheTransformTheExtensionAdds() throws Exception {
		AbstractTransform transform = TransformationService.getInstance().createTransformation("test.shared");
		ITransformContext context = transform.createContext(null);
		List<Object> target = new ArrayList<Object>();
		context.setPropertyValue("CONTEXT_SOURCE", "a/b");
		context.setPropertyValue("CONTEXT_TARGET_CONTAINER", target);
		transform.execute(context);
		assertEquals(Arrays.asList("a", "b", "a/b"), target);
	}
}
