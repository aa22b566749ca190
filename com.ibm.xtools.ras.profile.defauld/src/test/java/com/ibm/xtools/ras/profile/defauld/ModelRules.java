package com.ibm.xtools.ras.profile.defauld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The rules that every profile model rests on, checked for the profiles' packages.
 */
public final class ModelRules
{
	private ModelRules()
	{
	}

	/**
	 * Each feature read and written reflectively, by its id, is the one that the typed accessor of
	 * its name reads: the hand-numbered implementations follow the package's feature order, the
	 * base profile's features first; and the package is the one that the plugin.xml registers for
	 * its namespace.
	 */
	public static void assertFeatureIdsMatchTheTypedAccessors(EPackage thePackage)
		throws Exception
	{
		for (Iterator c = thePackage.getEClassifiers().iterator(); c.hasNext();)
		{
			EClass eClass = (EClass) c.next();
			EObject object = thePackage.getEFactoryInstance().create(eClass);
			for (int i = 0; i < eClass.getFeatureCount(); i++)
			{
				EStructuralFeature feature = eClass.getEStructuralFeature(i);
				Class type = feature.getEType().getInstanceClass();
				Object value;
				if (feature instanceof EAttribute)
					value = (type == int.class) ? (Object) Integer.valueOf(i + 1) : (type == Boolean.class) ? (Object) Boolean.TRUE : eClass.getName() + i;
				else
				{
					EClass referenced = ((EReference) feature).getEReferenceType();
					value = referenced.getEPackage().getEFactoryInstance().create(referenced);
				}
				object.eSet(feature, feature.isMany() ? Collections.singletonList(value) : value);
				String name = feature.getName();
				Object typed = object.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(object); //$NON-NLS-1$
				assertEquals(feature.isMany() ? Collections.singletonList(value) : value, typed, eClass.getName() + '.' + name);
				assertEquals(typed, object.eGet(feature), eClass.getName() + '.' + name);
			}
		}

		Object registered = null;
		IConfigurationElement[] packages = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.emf.ecore.generated_package"); //$NON-NLS-1$
		for (int i = 0; i < packages.length; i++)
			if (thePackage.getNsURI().equals(packages[i].getAttribute("uri"))) //$NON-NLS-1$
				registered = Class.forName(packages[i].getAttribute("class")).getField("eINSTANCE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(thePackage, registered);
	}
}
