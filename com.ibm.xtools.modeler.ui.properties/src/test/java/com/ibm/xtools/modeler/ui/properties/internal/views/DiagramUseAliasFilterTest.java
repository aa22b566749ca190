package com.ibm.xtools.modeler.ui.properties.internal.views;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.tests.PreferencesStarter;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The filter of the diagram's alias section: a diagram with a UML diagram style passes, and only
 * while the Properties view's "alias on General tab" preference is on.
 */
public class DiagramUseAliasFilterTest {

	@BeforeAll
	static void start() throws Exception {
		PreferencesStarter.start();
	}

	@Test
	public void passesUMLDiagramsWhileThePreferenceIsOn() {
		Resource resource = new ResourceImpl(URI.createURI("test:/m.emx")); //$NON-NLS-1$
		Diagram uml = NotationFactory.eINSTANCE.createDiagram();
		uml.getStyles().add(UmlnotationPackage.eINSTANCE.getEFactoryInstance().create(
			UmlnotationPackage.eINSTANCE.getUMLDiagramStyle()));
		Diagram plain = NotationFactory.eINSTANCE.createDiagram();
		resource.getContents().add(uml);
		resource.getContents().add(plain);
		resource.getContents().add(EcoreFactory.eINSTANCE.createEAnnotation());
		DiagramUseAliasFilter filter = new DiagramUseAliasFilter();
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode(ModelerPlugin.getPluginId());

		node.putBoolean(PropertiesViewPreferenceGetter.ALIAS_ON_GENERAL_TAB, false);
		assertFalse(filter.select(uml));

		node.putBoolean(PropertiesViewPreferenceGetter.ALIAS_ON_GENERAL_TAB, true);
		assertTrue(filter.select(uml));
		assertFalse(filter.select(plain));
		assertFalse(filter.select(resource.getContents().get(2)));
	}
}
