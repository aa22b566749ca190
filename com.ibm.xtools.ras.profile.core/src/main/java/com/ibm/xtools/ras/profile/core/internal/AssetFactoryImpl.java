package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.profile.core.IAssetFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The asset factory of a profile, built on the profile's EMF package. It creates the classes of
 * the profile's package and, for the classes the profile does not redefine, those of the
 * packages it derives from.
 */
public class AssetFactoryImpl implements IAssetFactory
{
	/**
	 * The name of the method by which an asset holds the factory that created it.
	 */
	public static final String SET_ASSET_FACTORY = "setAssetFactory"; //$NON-NLS-1$

	// The profile id
	private String profileId = null;

	// The profile's EMF package
	private EPackage ePackage = null;

	/**
	 * @param theProfileId
	 *            The profile id
	 * @param thePackage
	 *            The profile's EMF package
	 */
	public AssetFactoryImpl(String theProfileId, EPackage thePackage)
	{
		profileId = theProfileId;
		ePackage = thePackage;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.IAssetFactory#getProfileId()
	 */
	public String getProfileId()
	{
		return profileId;
	}

	/**
	 * @return The profile's EMF package
	 */
	public EPackage getPackageClass()
	{
		return ePackage;
	}

	/**
	 * Creates the class of the interface's name, searched in the profile's package first and then
	 * in the packages that its classes derive from. An asset gets this factory.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IAssetFactory#create(java.lang.Class)
	 */
	public EObject create(Class theClass)
	{
		String name = theClass.getSimpleName();
		LinkedList packages = new LinkedList();
		Set visited = new HashSet();
		packages.add(ePackage);
		while (!packages.isEmpty())
		{
			EPackage thePackage = (EPackage) packages.removeFirst();
			if (!visited.add(thePackage))
				continue;
			for (Iterator i = thePackage.getEClassifiers().iterator(); i.hasNext();)
			{
				EClassifier classifier = (EClassifier) i.next();
				if (!(classifier instanceof EClass))
					continue;
				EClass eClass = (EClass) classifier;
				if (name.equals(eClass.getName()) && !eClass.isAbstract() && eClass.getInstanceClass() != null
						&& theClass.isAssignableFrom(eClass.getInstanceClass()))
				{
					EObject theObject = thePackage.getEFactoryInstance().create(eClass);
					invokeSetter(theObject, SET_ASSET_FACTORY, IAssetFactory.class, this);
					return theObject;
				}
				for (Iterator j = eClass.getESuperTypes().iterator(); j.hasNext();)
					packages.add(((EClass) j.next()).getEPackage());
			}
		}
		return null;
	}

	/**
	 * Writes the asset as XMI to the file.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IAssetFactory#marshal(org.eclipse.emf.ecore.EObject,
	 *      org.eclipse.core.resources.IFile)
	 */
	public void marshal(EObject theAsset, IFile theFile) throws IOException, CoreException
	{
		Resource resource = theAsset.eResource();
		if (resource == null)
		{
			resource = new XMIResourceImpl(URI.createPlatformResourceURI(theFile.getFullPath().toString(), true));
			resource.getContents().add(theAsset);
		}
		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, options);
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		if (theFile.exists())
			theFile.setContents(in, true, false, null);
		else
			theFile.create(in, true, null);
	}

	/**
	 * Hands a value to an object through its public one-argument method of the name, if it has
	 * one. The model classes of the profiles lie in plug-ins that this plug-in cannot see, so an
	 * asset is told its factory and reader this way.
	 * 
	 * @param theObject
	 *            The object
	 * @param theMethodName
	 *            The name of the method
	 * @param theType
	 *            The type of the method's argument
	 * @param theValue
	 *            The value
	 */
	public static void invokeSetter(Object theObject, String theMethodName, Class theType, Object theValue)
	{
		try
		{
			Method theMethod = theObject.getClass().getMethod(theMethodName, new Class[] { theType });
			theMethod.invoke(theObject, new Object[] { theValue });
		}
		// Objects without the method hold no such value
		catch (Exception e)
		{
		}
	}
}
