package com.ibm.xtools.modeler.ui.ocl.internal.providers.action;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.modeler.ui.ocl.internal.util.TestModel;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.File;

import org.eclipse.core.runtime.IAdaptable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * <code>isOclClassifier</code> holds for the classifiers that OCL paths name, whether the
 * menu's target is the element or adapts to it.
 */
public class OclActionFilterProviderTest {

	@TempDir
	File folder;

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
	}

	@Test
	public void classifiersAreOclClassifiersOtherElementsAreNot() {
		TestModel shop = new TestModel(folder);
		OclActionFilterProvider filter = new OclActionFilterProvider();
		assertTrue(filter.testAttribute(shop.customer, "isOclClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		IAdaptable node = new IAdaptable() {

			public Object getAdapter(Class adapter) {
				return adapter.isInstance(shop.order) ? shop.order : null;
			}
		};
		assertTrue(filter.testAttribute(node, "isOclClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(filter.testAttribute(shop.age, "isOclClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(filter.testAttribute(shop.model, "isOclClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(filter.testAttribute(shop.customer, "isClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(filter.testAttribute("Customer", "isOclClassifier", "true")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
