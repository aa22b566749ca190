package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;

/**
 * Implements a profile extension
 * 
 */
public class ProfileExtensionImpl extends AbstractBaseProfileExtension
	implements IProfileExtension
{
	/**
	 * the NAME of the element.
	 */
	public static final String CONFIG_ELEMENT_NAME = "profile"; //$NON-NLS-1$
	
	// Attributes
	public static final String A_PROFILE_ID = "profile-id"; //$NON-NLS-1$
	public static final String A_URI = "uri"; //$NON-NLS-1$
	public static final String A_NAME = "name"; //$NON-NLS-1$
	public static final String A_DESCRIPTION = "description";	 //$NON-NLS-1$
	public static final String A_PROFILE_VERSION_PROVIDER_CLASS = "profile-version-provider"; //$NON-NLS-1$
	public static final String A_ASSET_INITIALIZER_CLASS = "asset-initializer"; //$NON-NLS-1$

	/**
	 * The array of the required ID segments for a profile
	 */
	public final static String[] REQUIRED_ID_SEGMENTS = ProfileIDHelper
			.getIDSegments("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F"); //$NON-NLS-1$
	
	/**
	 * The array of the ID segments of the obsolete web service profile
	 */
	public final static String[] OBSOLETE_WEBSERVICE_ID_SEGMENTS = ProfileIDHelper
			.getIDSegments("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"); //$NON-NLS-1$

	
	// The name of the profile
	private String name = null;
	
	// The URI of the profile (using an EPackage)
	private String uri = null;
	
	// The profile ID
	private String profileId = null;
	
	// The description
	private String description = null;

	// The profile version provider class name
	// This is the class that implements the IProfileVersionProvider interface
	private String profileVersionProvider = null;
	
	// The asset initialization class name
	// This is the class that implements the IAssetInitializer interface
	private String assetInitializer = null;
	
	// The major version
	private int versionMajor = -1;
	
	// The minor version
	private int versionMinor = -1;
	
	// The asset factory
	private IAssetFactory assetFactory = null;

	// The profile version provider instance 
	private IProfileVersionProvider profileVersionProviderInstance = null;
	
	// The asset initializer instance
	private IAssetInitializer assetInitializerInstance = null;

	// The EMF package
	private EPackage ePackage = null;
	
	/**
	 * Cached <code>IProfileVersionProvider</code> interface class,
	 * loaded lazily by name
	 */
	static Class profileVersionProviderClass;

	/**
	 * Cached <code>IAssetInitializer</code> interface class,
	 * loaded lazily by name
	 */
	static Class assetInitializerClass;

	/**
	 * Constructor
	 * 
	 * @param element The configuration element.
	 * 
	 * @throws IllegalArgumentException If the arguments are invalid.
	 * 
	 */
	public ProfileExtensionImpl(IConfigurationElement element)
		throws IllegalArgumentException
	{
		super(element);
		
		// All attributes are read once, trimmed, with blanks stored as null. A missing optional
		// asset-initializer stays null, and its creation is then skipped.
		this.profileId = this.getAttribute(A_PROFILE_ID);
		this.name = this.getAttribute(A_NAME);
		this.uri = this.getAttribute(A_URI);
		this.description = this.getAttribute(A_DESCRIPTION);
		this.profileVersionProvider = this.getAttribute(A_PROFILE_VERSION_PROVIDER_CLASS);
		this.assetInitializer = this.getAttribute(A_ASSET_INITIALIZER_CLASS);
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getName()
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getID()
	 */
	public String getID()
	{
		return this.profileId;
	}
	
	/**
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getURI()
	 */
	public String getURI()
	{
		return this.uri;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getDescription()
	 */
	public String getDescription()
	{
		return this.description;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getVersionMajor()
	 */
	public int getVersionMajor()
	{
		// Stays -1 until a version provider has been created. A later failure inside initialize
		// does not reset it.
		return this.versionMajor;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getVersionMinor()
	 */
	public int getVersionMinor()
	{
		return this.versionMinor;
	}
		
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getAssetFactory()
	 */
	public IAssetFactory getAssetFactory()
	{
		return this.assetFactory;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.IProfileExtension#getAssetInitializerInstance()
	 */
	public IAssetInitializer getAssetInitializerInstance()
	{
		return this.assetInitializerInstance;
	}

	/**
	 * Does initialization. Setup the cached instances of
	 * the various entities
	 * 
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#initialize()
	 */
	public IStatus initialize()
	{
		IStatus status = Status.OK_STATUS;
		
		if(!this.isInitialized())
		{
			try
			{
				// The order is the version provider first, which fills in the versions, then the
				// optional asset initializer, then the asset factory. The flag is set only when
				// all three succeed.
				this.createProfileVersionProviderInstance();
				this.createAssetInitializerInstance();
				this.createAssetFactory();

				this.setInitialized(true);
			}
			catch (CoreException e)
			{
				status = e.getStatus();
				
				// reset
				this.profileVersionProviderInstance = null;
				// On failure all created instances are cleared and the flag stays false, so the
				// next initialize rebuilds everything from scratch.
				this.assetInitializerInstance = null;
				this.assetFactory = null;

				Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			}
		}
		
		return status;
	}

	/**
	 * Creates the profileVersionProvider implementation instance
	 * 
	 * @throws CoreException on error.	 
	 */
	private void createProfileVersionProviderInstance()
	throws CoreException
	{
		if(this.profileVersionProviderInstance == null)
		{
			// Required. If the class cannot be created, createExecutableExtension throws a
			// CoreException, which initialize turns into its returned status.
			Object obj = this.getElement().createExecutableExtension(A_PROFILE_VERSION_PROVIDER_CLASS);

			if(!(obj instanceof IProfileVersionProvider))
			{
				Class profileVProviderClass = profileVersionProviderClass;

				if(profileVProviderClass == null)
				{
					try
					{
						profileVProviderClass = Class.forName("com.ibm.xtools.ras.profile.core.IProfileVersionProvider"); //$NON-NLS-1$
					}
					catch (ClassNotFoundException cne)
					{
						throw new NoClassDefFoundError(cne.getMessage());
					}
					profileVersionProviderClass = profileVProviderClass;
				}

				CoreException cex = new CoreException(this.createInvalidExecutableExtensionInterfaceStatus(
						A_PROFILE_VERSION_PROVIDER_CLASS, 
						profileVProviderClass
					)
				);
				Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING,
					cex);
				throw cex;
			}

			//cast it
			this.profileVersionProviderInstance = (IProfileVersionProvider)obj;

			//cache the major and minor versions
			this.versionMajor = this.profileVersionProviderInstance.getVersionMajor();
			// The versions are read from the provider once and cached. Later changes in the
			// provider are not reflected.
			this.versionMinor = this.profileVersionProviderInstance.getVersionMinor();
		}
	}

	/**
	 * Creates the assetInitializer implementation instance
	 * 
	 * @throws CoreException on error.	 
	 */
	private void createAssetInitializerInstance()
	throws CoreException
	{
		// Skipped when the attribute is absent or blank, which leaves the instance null. That is
		// not an error.
		if(this.assetInitializer != null && this.assetInitializerInstance == null)
		{
			Object obj = this.getElement().createExecutableExtension(A_ASSET_INITIALIZER_CLASS);

			if(!(obj instanceof IAssetInitializer))
			{
				// The interface class is looked up by name only on first need and then kept in the
				// static field.
				Class assetIniterClass = assetInitializerClass;

				if(assetIniterClass == null)
				{
					try
					{
						assetIniterClass = Class.forName("com.ibm.xtools.ras.profile.core.IAssetInitializer"); //$NON-NLS-1$
					}
					catch (ClassNotFoundException cne)
					{
						throw new NoClassDefFoundError(cne.getMessage());
					}
					assetInitializerClass = assetIniterClass;
				}

				CoreException cex = new CoreException(this.createInvalidExecutableExtensionInterfaceStatus(
						A_ASSET_INITIALIZER_CLASS, 
						assetIniterClass
					)
				);
				Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING,
					cex);
				throw cex;
			}

			//cast it
			this.assetInitializerInstance = (IAssetInitializer)obj;
		}
	}
	
	/**
	 * Instantiate the AssetFactory instance
	 * @throws CoreException.
	 */
	private void createAssetFactory()
	throws CoreException
	{
		if(this.assetFactory == null)
		{
			//check the cached instance of the ePackage first
			EPackage ePackage = this.getEPackage();
			
			// The URI was not found in the EMF package registry. The error lists the namespace,
			// the URI and the extension point id.
			if(ePackage == null)
			{
				IExtension extension = this.getElement().getDeclaringExtension();
				String[] values = new String[] {
						extension.getNamespace(),
						this.getURI(), 
						extension.getExtensionPointUniqueIdentifier()
				};
				String logMsg = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.InvalidEMFPackage", //$NON-NLS-1$
				                                              values);
				// Status object detailing the error
				IStatus status = new ExtendedMultiStatus(
						IStatus.ERROR, 
				        ProfileCorePlugin.getPluginId(), 
				        ProfileCoreStatusCodes.ERROR_INVALID_EMF_PACKAGE,
				        logMsg,
				        null
				);
				
				CoreException cex = new CoreException(status);
				Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING,
					cex);
				throw cex;
			}
			
			// Create the asset factory from the package
			this.assetFactory = new AssetFactoryImpl(this.getID(), ePackage);
		}
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#validateAttribute(java.lang.String, java.lang.String)
	 */
	protected IStatus validateAttribute(String attributeName, String attributeValue)
	{
		IStatus status = super.validateAttribute(attributeName, attributeValue); 
		
		// ID rules apply only after the base null check passes. They run in order: ID syntax, then
		// the required prefix, then the obsolete prefix. Only the first failure is reported.
		if(status.isOK() && attributeName.equals(A_PROFILE_ID))
		{
			if(!ProfileIDHelper.isValid(attributeValue))
			{
				status = this.createInvalidAttributeStatus(attributeName);
			}
			else if(!beginsWithIDSegments(attributeValue, REQUIRED_ID_SEGMENTS))
			{
				status = this.createNotDerivedFromDefaultProfileStatus(
						attributeName
					);
			}
			else if(beginsWithIDSegments(attributeValue, OBSOLETE_WEBSERVICE_ID_SEGMENTS))
			{
				status = this.createUsingObsoleteWebserviceProfileIDStatus(
						attributeName
					);
			}
		}
		
		return status;
	}	
	
	/**
	 * Determines whether the profile ID begins with the 
	 * specified ID segments
	 * 
	 * @param profileID The profile ID to check
	 * @param profileSegmentIDs The segment IDs
	 * @return True if the profile ID begins with the 
	 * 			specified segment IDs; otherwise, false.
	 */
	private boolean beginsWithIDSegments(String profileID, String[] profileSegmentIDs)
	{
		// For example, ID segments {a,b,c} begin with {a,b}. Segments {a} do not, because there
		// are too few, and {a,x,c} do not either. An empty prefix always matches.
		boolean beginsWith = true;
		
		String[] idSegments = ProfileIDHelper.getIDSegments(profileID);
		if(idSegments.length >= profileSegmentIDs.length)
		{
			for(int i=0; i<profileSegmentIDs.length; i++)
			{
				// check each segment
				if(!profileSegmentIDs[i].equals(idSegments[i]))
				{
					beginsWith = false;
					break;
				}
			}
		}
		else
		{
			beginsWith = false;
		}
		
		return beginsWith;
	}
		
	/**
	 * Creates an error status detailing the fact that the profile 
	 * isn't derived from the default profile
	 * 
	 * @param attributeName The attribute name
	 * 
	 * @return The IStatus object detailing the error
	 */
	private IStatus createNotDerivedFromDefaultProfileStatus(String attributeName)
	{
		// The message arguments are the declaring namespace, the attribute name and the extension
		// point id, the same as for an invalid attribute.
		IExtension extension = getElement().getDeclaringExtension();
		String values[] = new String[] {
				extension.getNamespace(),
				attributeName,
				extension.getExtensionPointUniqueIdentifier()
		};
		String logMsg = ResourceManager.getI18NString("_ERROR_ProfileExtensionImpl.NotDerivedFromDefaultProfile",  //$NON-NLS-1$
				                                      values);
		Trace.trace(ProfileCorePlugin.getDefault(), logMsg);

		return new Status(
							IStatus.ERROR,
							ProfileCorePlugin.getPluginId(),
							ProfileCoreStatusCodes.ERROR_NOT_DERIVED_FROM_DEFAULT_PROFILE,
							logMsg,
							null
		);
	}		
	
	/**
	 * Creates an error status detailing the fact that the profile 
	 * uses the obsolete web service profile ID
	 * 
	 * @param attributeName The attribute name
	 * 
	 * @return The IStatus object detailing the error
	 */
	private IStatus createUsingObsoleteWebserviceProfileIDStatus(String attributeName)
	{
		IExtension extension = getElement().getDeclaringExtension();
		String values[] = new String[] {
				extension.getNamespace(),
				attributeName,
				extension.getExtensionPointUniqueIdentifier()
		};
		String logMsg = ResourceManager.getI18NString("_ERROR_ProfileExtensionImpl.UsingObsoleteWebServiceProfileID",  //$NON-NLS-1$
				                                      values);
		Trace.trace(ProfileCorePlugin.getDefault(), logMsg);

		return new Status(
							IStatus.ERROR,
							ProfileCorePlugin.getPluginId(),
							ProfileCoreStatusCodes.ERROR_USING_OBSOLETE_WEBSERVICE_PRODILE_ID,
							logMsg,
							null
		);
	}	

	/**
	 * Returns the asset initializer class
	 * @return The asset initializer class
	 */
	public String getAssetInitializer(){
		return this.assetInitializer;
	}
	
	/**
	 * Returns the profile version provider class
	 * @return The profile version provider class
	 * 
	 */
	public String getProfileVersionProvider()
	{
		return this.profileVersionProvider;
	}
	
	/**
	 * Returns the profile version provider instance
	 * @return The profile version provider instance
	 */
	public IProfileVersionProvider getProfileVersionProviderInstance(){
		return this.profileVersionProviderInstance;
	}
	
	/**
	 * Returns the EMFPackage object based on the specified URI
	 * 
	 * @return The EPackage object
	 */
	private EPackage getEPackage()
	{
		if(this.ePackage == null)
		{
			// Only a found package is cached. A null result is looked up again on the next call.
			this.ePackage = EPackage.Registry.INSTANCE.getEPackage(this.getURI());
		}
		
		return this.ePackage;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#getRequiredAttributes()
	 */
	protected String[][] getRequiredAttributes()
	{
		// All five must be present and non-blank. Their order here sets the order of the child
		// statuses in validate.
		return new String[][] { 
				{ A_DESCRIPTION, //name
				  this.getDescription() }, //value
				{ A_NAME, //name
				  this.getName() }, //value
				{ A_PROFILE_ID, //name
				  this.getID() }, //value
				{ A_PROFILE_VERSION_PROVIDER_CLASS, //name
				  this.getProfileVersionProvider() }, //value
				{ A_URI, //name
				  this.getURI() }, //value
		};
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#getOptionalAttributes()
	 */
	protected String[][] getOptionalAttributes()
	{
		// The asset initializer is optional. It is validated only when the element declares it.
		return new String[][] { 
				{ A_ASSET_INITIALIZER_CLASS, //name
				  this.getAssetInitializer() }, //value
		};
	}
}
