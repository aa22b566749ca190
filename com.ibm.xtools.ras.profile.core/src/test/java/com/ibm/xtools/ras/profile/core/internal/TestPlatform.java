package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdater;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.tests.PluginStarter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The test's platform: an extension registry built from this plug-in's plugin.xml and the
 * contributions in test-plugin.xml, made the default registry; the started plug-in; and two
 * small profile packages, a base one in the role of the Default profile's and one derived
 * from it, with the contributed classes of test-plugin.xml.
 */
public final class TestPlatform
{
	/** The id of the test profile, derived from the Default profile. */
	public static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7E57"; //$NON-NLS-1$

	/** The base package, in the role of the Default profile's. */
	public static EPackage base;

	/** The package of the test profile, derived from the base package. */
	public static EPackage derived;

	private static boolean started = false;

	private TestPlatform()
	{
	}

	/** The model interfaces of the base package. */
	public interface Asset extends EObject {}
	public interface Solution extends EObject {}
	public interface Artifact extends EObject {}

	/** The model interfaces of the derived package. */
	public interface Derived
	{
		public interface Solution extends TestPlatform.Solution {}
		public interface UseCase extends TestPlatform.Artifact {}
	}

	/** An asset that holds its factory and reader, as the profiles' assets do. */
	public static class AssetImpl extends DynamicEObjectImpl implements Asset
	{
		public IAssetFactory factory;
		public IRASAssetReader reader;

		public AssetImpl(EClass eClass)
		{
			super(eClass);
		}

		public IAssetFactory getAssetFactory()
		{
			return factory;
		}

		public void setAssetFactory(IAssetFactory theFactory)
		{
			factory = theFactory;
		}

		public void setAssetReader(IRASAssetReader theReader)
		{
			reader = theReader;
		}
	}

	/** Sets up the platform once. */
	public static synchronized void start() throws Exception
	{
		if (started)
			return;
		started = true;
		createPackages();
		PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		contribute(registry, "/plugin.xml", ProfileCorePlugin.getPluginId(), token); //$NON-NLS-1$
		contribute(registry, "/test-plugin.xml", "com.ibm.xtools.ras.profile.core.tests", token); //$NON-NLS-1$ //$NON-NLS-2$
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	private static void contribute(IExtensionRegistry registry, String resource, String name, Object token) throws IOException
	{
		try (InputStream in = TestPlatform.class.getResourceAsStream(resource))
		{
			if (!registry.addContribution(in, new RegistryContributor(name, name, null, null), false, name, null, token))
				throw new IOException("not contributed: " + resource); //$NON-NLS-1$
		}
	}

	private static void createPackages()
	{
		EcoreFactory f = EcoreFactory.eINSTANCE;
		base = f.createEPackage();
		base.setName("testdefault"); //$NON-NLS-1$
		base.setNsPrefix("testdefault"); //$NON-NLS-1$
		base.setNsURI("http:///testdefault.ecore"); //$NON-NLS-1$
		base.setEFactoryInstance(new EFactoryImpl()
		{
			public EObject create(EClass eClass)
			{
				return "Asset".equals(eClass.getName()) ? new AssetImpl(eClass) : super.create(eClass); //$NON-NLS-1$
			}
		});
		EClass profile = eClass(base, "Profile", null); //$NON-NLS-1$
		attribute(profile, "name", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		attribute(profile, "idHistory", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		attribute(profile, "versionMajor", EcorePackage.Literals.EINT); //$NON-NLS-1$
		attribute(profile, "versionMinor", EcorePackage.Literals.EINT); //$NON-NLS-1$
		EClass asset = eClass(base, "Asset", Asset.class); //$NON-NLS-1$
		attribute(asset, "name", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		attribute(asset, "id", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		attribute(asset, "version", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		EReference reference = f.createEReference();
		reference.setName("profile"); //$NON-NLS-1$
		reference.setEType(profile);
		reference.setContainment(true);
		asset.getEStructuralFeatures().add(reference);
		EClass solution = eClass(base, "Solution", Solution.class); //$NON-NLS-1$
		EClass artifact = eClass(base, "Artifact", Artifact.class); //$NON-NLS-1$

		derived = f.createEPackage();
		derived.setName("testderived"); //$NON-NLS-1$
		derived.setNsPrefix("testderived"); //$NON-NLS-1$
		derived.setNsURI("http:///testderived.ecore"); //$NON-NLS-1$
		eClass(derived, "Solution", Derived.Solution.class).getESuperTypes().add(solution); //$NON-NLS-1$
		eClass(derived, "UseCase", Derived.UseCase.class).getESuperTypes().add(artifact); //$NON-NLS-1$

		EPackage.Registry.INSTANCE.put(base.getNsURI(), base);
		EPackage.Registry.INSTANCE.put(derived.getNsURI(), derived);
	}

	private static EClass eClass(EPackage thePackage, String name, Class instanceClass)
	{
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		if (instanceClass != null)
			eClass.setInstanceClass(instanceClass);
		thePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	private static void attribute(EClass eClass, String name, EDataType type)
	{
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		eClass.getEStructuralFeatures().add(attribute);
	}

	/** The contributed version provider: 2.1. */
	public static class VersionProvider implements IProfileVersionProvider
	{
		public int getVersionMajor()
		{
			return 2;
		}

		public int getVersionMinor()
		{
			return 1;
		}
	}

	/** The contributed asset initializer: names the asset. */
	public static class Initializer implements IAssetInitializer
	{
		public IStatus initialize(EObject theAsset)
		{
			theAsset.eSet(theAsset.eClass().getEStructuralFeature("name"), "initialized"); //$NON-NLS-1$ //$NON-NLS-2$
			return Status.OK_STATUS;
		}
	}

	/**
	 * The contributed updater; its initialization data "a.b-c.d" makes it raise a manifest of
	 * version a.b to c.d.
	 */
	public static class Updater implements IRASVersionUpdater, IExecutableExtension
	{
		private String from;
		private String[] to;

		public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
		{
			String[] versions = ((String) data).split("-"); //$NON-NLS-1$
			from = versions[0];
			to = versions[1].split("\\."); //$NON-NLS-1$
		}

		public boolean shouldUpdate(Document document)
		{
			RASProfileInformationReader reader = new RASProfileInformationReader(document);
			return from.equals(reader.getMajorVersion() + "." + reader.getMinorVersion()); //$NON-NLS-1$
		}

		public Document update(Document document)
		{
			if (shouldUpdate(document))
			{
				Element profile = (Element) document.getElementsByTagName("profile").item(0); //$NON-NLS-1$
				profile.setAttribute("versionMajor", to[0]); //$NON-NLS-1$
				profile.setAttribute("versionMinor", to[1]); //$NON-NLS-1$
			}
			return document;
		}
	}

	/** The contributed reader of manifest files, parsing them as a file reader does. */
	public static class Reader extends AbstractAssetReader
	{
		protected void initializeManifest() throws IOException
		{
			try (InputStream in = new FileInputStream(getAssetPath()))
			{
				setManifest(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in));
			}
			catch (IOException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new IOException(e.getLocalizedMessage());
			}
		}

		public URL getAssetPathAsURL() throws IOException
		{
			return new File(getAssetPath()).toURI().toURL();
		}

		public void close()
		{
		}

		public IRASAssetReader getAssetReader(String targetAssetReference)
		{
			return null;
		}
	}
}
