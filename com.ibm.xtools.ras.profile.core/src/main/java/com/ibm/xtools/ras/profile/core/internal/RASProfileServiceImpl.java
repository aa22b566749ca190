package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IAssetInitializer;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASAssetWriter;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * Singleton that loads the reader, writer, profile and adapterFactory contributions once and
 * serves lookups from those caches. Profile and adapter factory entries are evicted when their
 * initialization fails.
 */
public class RASProfileServiceImpl implements IRASProfileService

{
	// RAS Asset reader extension point
	protected static final String READER_EXTENSION_POINT = "reader"; //$NON-NLS-1$
	// RAS Asset writer extension point
	protected static final String WRITER_EXTENSION_POINT = "writer"; //$NON-NLS-1$
	// RAS Asset profile extension point
	protected static final String PROFILE_EXTENSION_POINT = "profile"; //$NON-NLS-1$
	// Singleton instance
	protected static RASProfileServiceImpl m_instance = null;
	// Asset reader extension cache
	protected LinkedList readerExtensionCache = new LinkedList();
	// Asset writer extension cache
	protected LinkedList writerExtensionCache = new LinkedList();
	// RAS Profile extension cache
	protected HashMap profileExtensionCache = new HashMap();
	// RAS Profile AdapterFactory extension cache
	protected HashMap adapterFactoryExtensionCache = new HashMap();
	// Tracks the service initialization status
	protected ExtendedMultiStatus initStatus = null;

	/**
	 * constructor
	 */
	protected RASProfileServiceImpl()
	{
		super();
	}

	/**
	 * Obtain the singleton instance of the RASProfileService
	 */
	public static IRASProfileService getInstance()
	{
		// The instance is created and configured on the first call only. It is assigned before
		// configureService runs, so a getInstance call made during configuration would receive the
		// partly filled instance.
		if (m_instance == null)
		{
			m_instance = new RASProfileServiceImpl();
			m_instance.configureService();
		}
		return m_instance;
	}

	/**
	 * Configure the service by reading from the bound extension point
	 */
	private void configureService()
	{
		// Only the profile configuration result is recorded in initStatus. Reader and writer
		// failures are logged inside configureFormatService and leave initStatus OK. Profiles are
		// configured first, but nothing here depends on that order.
		initStatus = new ExtendedMultiStatus(ProfileCorePlugin.getPluginId(), IStatus.OK, null, null);
		recordServiceInitializationStatus(configureProfileService(Platform.getExtensionRegistry().getExtensionPoint(ProfileCorePlugin.getPluginId(), PROFILE_EXTENSION_POINT)));
		configureFormatService(Platform.getExtensionRegistry().getExtensionPoint(ProfileCorePlugin.getPluginId(), READER_EXTENSION_POINT), readerExtensionCache);
		configureFormatService(Platform.getExtensionRegistry().getExtensionPoint(ProfileCorePlugin.getPluginId(), WRITER_EXTENSION_POINT), writerExtensionCache);
		// The status is logged only when at least one profile or adapter factory registration
		// failed.
		if (!initStatus.isOK())
			Log.log(ProfileCorePlugin.getDefault(), initStatus);

	}

	/**
	 * Record initialization status of service
	 */
	private void recordServiceInitializationStatus(IStatus theStatus)
	{
		// OK results are dropped, so initStatus keeps OK severity and no children when everything
		// registers.
		if (!theStatus.isOK())
		{
			// Set the failure code and message on the first failure only
			if (initStatus.isOK())
			{
				// Only the first failure sets the code and message. Later failures are only added
				// as children.
				initStatus.setCode(CoreStatusCodes.SERVICE_FAILURE);
				String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.ServiceInitializationFailure", getClass().getName()); //$NON-NLS-1$
				initStatus.setMessage(message);
			}
			initStatus.add(theStatus);
		}
	}

	/**
	 * Return the initialization status of this RASProfile service.
	 * 
	 * @return IStatus
	 */
	public IStatus getInitializationStatus()
	{
		return initStatus;
	}

	/**
	 * Configures the format service by loading the extensions into the
	 * appropriate cache
	 * 
	 * @param theExtensionPoint
	 *            The extension point for the format service
	 * @param theFormatList
	 *            The cached list to put reference FormatExtensions
	 */
	protected void configureFormatService(IExtensionPoint theExtensionPoint, LinkedList theFormatList)
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, new Object[]
		{ theExtensionPoint, theFormatList });
		try
		{
			// No extension to load
			if (theExtensionPoint == null)
				return;
			// Load extensions
			IExtension[] theExtensions = theExtensionPoint.getExtensions();
			if (theExtensions != null)
			{
				for (int i = 0; i < theExtensions.length; i++)
				{
					IExtension theExtension = theExtensions[i];
					// Iterate over each configuration element, expecting format
					IConfigurationElement[] theConfigElements = theExtension.getConfigurationElements();
					for (int j = 0; j < theConfigElements.length; j++)
					{
						IConfigurationElement element = theConfigElements[j];
						// Record reference in format cache
						FormatExtension theFormatExtension = new FormatExtension(element);
						theFormatList.add(theFormatExtension);
					}
				}
			}
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_CONFIGURING_PROFILE_FORMAT_SERVICE, e.getLocalizedMessage(), e);
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING);
	}

	/**
	 * Configures the Profile service by loading the profile extensions into the
	 * profile extension cache
	 * 
	 * @param theExtensionPoint
	 *            The extension point for the profile service
	 */
	protected IStatus configureProfileService(IExtensionPoint theExtensionPoint)
	{
		// When the extension point is null, an OK status with no children is returned.
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theExtensionPoint);
		ExtendedMultiStatus theStatus = new ExtendedMultiStatus(ProfileCorePlugin.getPluginId(), IStatus.OK, null, null);
		try
		{
			// No extension to load
			if (theExtensionPoint != null)
			{
				// Load extensions
				IExtension[] theExtensions = theExtensionPoint.getExtensions();
				if (theExtensions != null)
				{
					for (int i = 0; i < theExtensions.length; i++)
					{
						IExtension theExtension = theExtensions[i];
						// Iterate over each configuration element, expecting
						// profile
						IConfigurationElement[] theConfigElements = theExtension.getConfigurationElements();
						for (int j = 0; j < theConfigElements.length; j++)
						{
							IConfigurationElement element = theConfigElements[j];
							// Elements with any other name are skipped and do not affect the
							// status.
							if ("profile".equals(element.getName())) //$NON-NLS-1$
								ExtendedMultiStatus.addToMultiStatus(theStatus, registerProfileExtension(element));
							else if ("adapterFactory".equals(element.getName())) //$NON-NLS-1$
								ExtendedMultiStatus.addToMultiStatus(theStatus, registerAdapterFactoryProfileExtension(element));
						}
					}
				}
				// Set error code and message if required.
				if (!theStatus.isOK())
				{
					// The code and message are set once, after all elements are processed, and
					// override whatever the children carried.
					theStatus.setCode(ProfileCoreStatusCodes.ERROR_PROFILE_EXTENSION_FAILURE);
					String[] args = new String[]
					{ getClass().getName(), theExtensionPoint.getUniqueIdentifier() };
					String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.ProfileExtensionFailure", args); //$NON-NLS-1$
					theStatus.setMessage(message);
				}
			}
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			// Any exception replaces the whole status, and the children collected so far are
			// dropped. Extensions registered before the exception remain in the caches.
			theStatus = new ExtendedMultiStatus(IStatus.ERROR, ProfileCorePlugin.getPluginId(), ProfileCoreStatusCodes.ERROR_CONFIGURING_PROFILE_SERVICE, e.getLocalizedMessage(), e);
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING);
		return theStatus;
	}

	/**
	 * Validates and registers the profile extension
	 * 
	 * @param configElement
	 *            The config element for the profile extension
	 * @return IStatus status of this registration
	 */
	protected IStatus registerProfileExtension(IConfigurationElement configElement)
	{
		IStatus theStatus = Status.OK_STATUS;
		ProfileExtensionImpl theProfileExtension = new ProfileExtensionImpl(configElement);
		IStatus validExtensionStatus = theProfileExtension.validate();
		// Only ERROR severity rejects the extension. A validation result of WARNING or INFO still
		// lets it be registered.
		if (!validExtensionStatus.matches(IStatus.ERROR))
		{
			// The first extension registered under an ID wins. A later one with the same ID is
			// reported as an error and the earlier entry stays, so which one survives depends on
			// the order the registry returns extensions.
			if (!profileExtensionCache.containsKey(theProfileExtension.getID()))
				profileExtensionCache.put(theProfileExtension.getID(), theProfileExtension);
			else
				theStatus = handleDuplicateProfileExtension(theProfileExtension.getElement(), theProfileExtension.getID());
		}
		else
			theStatus = handleInvalidExtension(configElement, validExtensionStatus);
		return theStatus;
	}

	/**
	 * Validates and registers the adapter factory profile extension
	 * 
	 * @param configElement
	 *            The config element for the adapter factory extension
	 * @return IStatus status of this registration
	 */
	protected IStatus registerAdapterFactoryProfileExtension(IConfigurationElement configElement)
	{
		IStatus theStatus = Status.OK_STATUS;
		AdapterFactoryProfileExtension theExtension = new AdapterFactoryProfileExtension(configElement);
		IStatus validExtensionStatus = theExtension.validate();
		if (!validExtensionStatus.matches(IStatus.ERROR))
		{
			// The same first-wins rule applies as for profiles. An ID can appear both here and in
			// the profile cache without counting as a duplicate.
			if (!adapterFactoryExtensionCache.containsKey(theExtension.getID()))
				adapterFactoryExtensionCache.put(theExtension.getID(), theExtension);
			else
				theStatus = handleDuplicateProfileExtension(theExtension.getElement(), theExtension.getID());
		}
		else
			theStatus = handleInvalidExtension(configElement, validExtensionStatus);
		return theStatus;
	}

	/**
	 * Handle a profile extension where the stated profile ID already exists
	 * 
	 * @param theConfigurationElement
	 *            The element declaring the extension
	 * @return IStatus of this problem
	 */
	private IStatus handleDuplicateProfileExtension(IConfigurationElement theConfigurationElement, String profileID)
	{
		// The argument order (namespace, profile ID, extension point ID) must match the
		// placeholders of the message key.
		IExtension extension = theConfigurationElement.getDeclaringExtension();
		String[] args = new String[]
		{ extension.getNamespace(), profileID, extension.getExtensionPointUniqueIdentifier() };
		String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.DuplicateProfileExtension", args); //$NON-NLS-1$
		Status theStatus = new Status(IStatus.ERROR, ProfileCorePlugin.getPluginId(), ProfileCoreStatusCodes.ERROR_INVALID_EXTENSION, message, null);
		Trace.trace(ProfileCorePlugin.getDefault(), message);
		return theStatus;
	}

	/**
	 * Handle an invalid profile extension
	 * 
	 * @param element
	 *            The element declaring the extension
	 * @param validExtensionStatus
	 *            The resulting status when evaluating if the extension is
	 *            invalid
	 * @return IStatus of this problem
	 */
	private IStatus handleInvalidExtension(IConfigurationElement element, IStatus validExtensionStatus)
	{
		IExtension extension = element.getDeclaringExtension();
		String[] args = new String[]
		{ extension.getNamespace(), extension.getExtensionPointUniqueIdentifier() };
		String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.InvalidExtension", args); //$NON-NLS-1$
		ExtendedMultiStatus theStatus = new ExtendedMultiStatus(IStatus.ERROR, ProfileCorePlugin.getPluginId(), ProfileCoreStatusCodes.ERROR_INVALID_EXTENSION, message, null);
		// Include findings from validating the extension
		theStatus.addAll(validExtensionStatus);
		Trace.trace(ProfileCorePlugin.getDefault(), message);
		return theStatus;
	}

	/**
	 * Get the FormatExtension registered for the file extension
	 * 
	 * @param theFileExtension
	 *            The file extension (e.g, .foo)
	 * @return The formatter
	 */
	protected FormatExtension getReaderFormatExtensionByFileExtension(String theFileExtension)
	{
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theFileExtension);
			// Validate parameter
			validateParameter(theFileExtension, "theFileExtension"); //$NON-NLS-1$
			for (int i = 0; i < readerExtensionCache.size(); i++)
			{
				// Linear search, as the cache is not indexed
				FormatExtension theExtension = (FormatExtension) readerExtensionCache.get(i);
				// The comparison ignores case, so ".ras" matches a contributed ".RAS". The first
				// matching reader in contribution order wins. An element with no file-extension
				// attribute never matches, because equalsIgnoreCase(null) is false.
				if (theFileExtension.equalsIgnoreCase(theExtension.getFileExtension()))
				{
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theExtension);
					return theExtension;
				}
			}
			// Return null as no formatter found for extension
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_FORMATTER_BY_FILE_EXTENSION, e.getLocalizedMessage(), e);
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
	}

	/**
	 * Get the Format Extension registered with the Format ID
	 * 
	 * @param theId
	 *            The formatter ID
	 * @return The FormatExtension
	 */
	protected FormatExtension getWriterFormatExtensionById(String theId)
	{
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theId);
			// Validate parameter
			validateParameter(theId, "theId"); //$NON-NLS-1$
			// Linear search, as the cache is not indexed
			for (int i = 0; i < writerExtensionCache.size(); i++)
			{
				FormatExtension theExtension = (FormatExtension) writerExtensionCache.get(i);
				// Writer IDs are matched case-sensitively, and the first match in contribution
				// order wins.
				if (theId.equals(theExtension.getId()))
				{
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theExtension);
					return theExtension;
				}
			}
			// Return null as no formatter found for the ID
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_FORMATTER_BY_ID, e.getLocalizedMessage(), e);
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
	}

	/**
	 * Gets the asset reader for the supplied resource path. Any contributed
	 * reader extension that supports the file extension of the path is
	 * returned.
	 * 
	 * @param theResourcePath
	 *            The fully qualified path to the asset file
	 * @return IRASAssetReader The asset reader or null if no reader can be
	 *         found
	 * @throws IOException -
	 *             thrown if asset file cannot be found or read error occurs.
	 * @throws IllegalArgumentException -
	 *             thrown if the supplied parameter is null
	 */
	public IRASAssetReader getAssetReader(String theResourcePath) throws IOException, IllegalArgumentException
	{
		// Delegates with a null manifest reference, which is passed on to the reader's open call.
		return getAssetReader(theResourcePath, null);
	}

	/**
	 * Gets the asset reader for the supplied resource path. Any contributed
	 * reader extension that supports the file extension of the path is
	 * returned.
	 * 
	 * @param theResourcePath
	 *            The fully qualified path to the asset file
	 * @param theManifestReference
	 *            A string reference to the Manifest file in use, passed to the
	 *            reader when it is opened
	 * @return IRASAssetReader The asset reader or null if no reader can be
	 *         found
	 * @throws IOException -
	 *             thrown if asset file cannot be found or read error occurs.
	 * @throws IllegalArgumentException -
	 *             thrown if the supplied parameter is null
	 */
	public IRASAssetReader getAssetReader(String theResourcePath, String theManifestReference) throws IOException, IllegalArgumentException
	{
		IRASAssetReader theProvider = null;
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theResourcePath);
			// Validate parameters
			validateParameter(theResourcePath, "theResourcePath"); //$NON-NLS-1$
			File theFile = new File(theResourcePath);
			// A missing path or a directory raises IOException. The catch below logs it and
			// rethrows it, so a bad path always reaches the caller as an exception and never as a
			// null return.
			if ((theFile.exists()) && (theFile.isFile()))
			{
				String theRealFilePath = theFile.getCanonicalPath();
				// Check for file extension
				int index = theRealFilePath.lastIndexOf('.');
				if (index >= 0)
				{
					String theExtension = theRealFilePath.substring(index);
					FormatExtension theFormatExtension = getReaderFormatExtensionByFileExtension(theExtension);
					if (theFormatExtension != null)
					{
						// Reader invokes open on the implementation instance
						theProvider = (IRASAssetReader) theFormatExtension.createImplementationInstance();
						// The reader is opened with the canonical path, not the path as supplied.
						// The manifest reference is null when the one-argument overload is used.
						theProvider.open(theRealFilePath, theManifestReference);
					}
				}
			}
			else
				throw new IOException(ResourceManager.getInstance().getString("_EXC_RASProfileService.InvalidAssetFilePath", theResourcePath)); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_IO_GETTING_ASSET_READER, e.getLocalizedMessage(), e);
			// Rethrow IOException
			Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING, e);
			throw e;
		}
		catch (CoreException e)
		{
			// CoreException is logged and swallowed, so the caller receives null.
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_ASSET_READER, e.getLocalizedMessage(), e);
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theProvider);
		return theProvider;
	}

	/**
	 * Gets an asset writer that supports the supplied format identifier.
	 * 
	 * @param theStorageFormat
	 *            The format asset file format (extension contributor id)
	 * @return IRASAssetWriter The asset writer or null if no writer exists
	 * @throws IllegalArgumentException -
	 *             thrown if the supplied parameter is null
	 */
	public IRASAssetWriter getAssetWriter(String theStorageFormat) throws IllegalArgumentException
	{
		IRASAssetWriter theProvider = null;
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theStorageFormat);
			// Validate parameters
			validateParameter(theStorageFormat, "theStorageFormat"); //$NON-NLS-1$
			FormatExtension theFormatExtension = getWriterFormatExtensionById(theStorageFormat);
			if (theFormatExtension != null)
			{
				// Each call creates a new writer instance. Unlike the reader, it is not opened
				// here.
				theProvider = (IRASAssetWriter) theFormatExtension.createImplementationInstance();
			}
		}
		catch (CoreException e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_ASSET_WRITER, e.getLocalizedMessage(), e);
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theProvider);
		return theProvider;
	}

	/**
	 * Returns a list of asset reader formats
	 * 
	 * @return IProfileFormat[]
	 */
	public IProfileFormat[] getReaderFormats()
	{
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING);
			// The array holds the cached FormatExtension objects themselves, so every caller
			// shares the same instances. It is empty, not null, when nothing was contributed.
			IProfileFormat[] theFormats = new IProfileFormat[readerExtensionCache.size()];
			for (int i = 0; i < readerExtensionCache.size(); i++)
			{
				FormatExtension theExtension = (FormatExtension) readerExtensionCache.get(i);
				theFormats[i] = theExtension;
			}
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theFormats);
			// Return formats
			return theFormats;
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_FORMATS, e.getLocalizedMessage(), e);
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
	}

	/**
	 * Returns a list of asset writer formats
	 * 
	 * @return IProfileFormat[]
	 */
	public IProfileFormat[] getWriterFormats()
	{
		try
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING);
			IProfileFormat[] theFormats = new IProfileFormat[writerExtensionCache.size()];
			for (int i = 0; i < writerExtensionCache.size(); i++)
			{
				FormatExtension theExtension = (FormatExtension) writerExtensionCache.get(i);
				theFormats[i] = theExtension;
			}
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theFormats);
			return theFormats;
		}
		catch (Exception e)
		{
			Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_FORMATS, e.getLocalizedMessage(), e);
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
			return null;
		}
	}

	/**
	 * Returns the asset factory of the supplied profile, if one exists.
	 */
	public IAssetFactory getAssetFactory(String theProfileId)
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theProfileId);
		// Validate parameters
		validateParameter(theProfileId, "theProfileId"); //$NON-NLS-1$
		IAssetFactory theAssetFactory = null;
		IProfileExtension profileExt = getProfile(theProfileId);
		if (profileExt != null)
			return ((ProfileExtensionImpl) profileExt).getAssetFactory();
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theAssetFactory);
		return theAssetFactory;
	}

	/**
	 * Returns the asset ComposeableAdapterFactory for this profile, if one
	 * exists.
	 */
	public ComposeableAdapterFactory getAdapterFactory(String theProfileId) throws IllegalArgumentException
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theProfileId);
		// Validate parameters
		validateParameter(theProfileId, "theProfileId"); //$NON-NLS-1$
		ComposeableAdapterFactory adapterFactory = null;
		AdapterFactoryProfileExtension theExtension = null;

		// Adapter factories are keyed by profile ID in a map separate from the profile cache. A
		// failed initialization evicts the entry and logs it, and this call and every later one
		// return null.
		theExtension = (AdapterFactoryProfileExtension) adapterFactoryExtensionCache.get(theProfileId);
		if (theExtension != null)
		{
			ExtendedMultiStatus theStatus = new ExtendedMultiStatus(IStatus.OK, ProfileCorePlugin.getPluginId(), IStatus.OK, null, null);
			// Initialize the extension; a failure removes it from the cache
			ExtendedMultiStatus.addAllToMultiStatus(theStatus, initializeAdapterFactoryProfileExtension(theExtension));
			if (!theStatus.isOK())
			{
				theStatus.setCode(ProfileCoreStatusCodes.ERROR_PROFILE_EXTENSION_FAILURE);
				String[] args = new String[]
				{ getClass().getName(), theExtension.getElement().getDeclaringExtension().getExtensionPointUniqueIdentifier() };
				String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.ProfileExtensionFailure", args); //$NON-NLS-1$
				theStatus.setMessage(message);
				Log.log(ProfileCorePlugin.getDefault(), theStatus);
			}
			else
				adapterFactory = theExtension.getAdapterFactoryInstance();
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, adapterFactory);
		return adapterFactory;
	}

	/**
	 * Gets the profile extension having the supplied Id
	 * 
	 * @param theProfileId
	 *            The profile id to use when searching for the profile extension
	 * @return IProfileExtension The profile extension or null if the profile
	 *         extension does not exist
	 * @throws IllegalArgumentException -
	 *             thrown if the supplied parameter is null
	 */
	public IProfileExtension getProfile(String theProfileId) throws IllegalArgumentException
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theProfileId);
		// Validate parameters
		validateParameter(theProfileId, "theProfileId"); //$NON-NLS-1$
		ProfileExtensionImpl theExtension = null;
		// Every lookup runs the extension's initialize step. If it fails, the entry is evicted
		// from the cache, so this call logs the failure and returns null, and later calls for the
		// same ID find nothing and return null without logging again.
		theExtension = (ProfileExtensionImpl) profileExtensionCache.get(theProfileId);
		if (theExtension != null)
		{
			ExtendedMultiStatus theStatus = new ExtendedMultiStatus(IStatus.OK, ProfileCorePlugin.getPluginId(), IStatus.OK, null, null);
			// Initialize the extension; a failure removes it from the cache
			ExtendedMultiStatus.addAllToMultiStatus(theStatus, initializeProfileExtension(theExtension));
			if (!theStatus.isOK())
			{
				theStatus.setCode(ProfileCoreStatusCodes.ERROR_PROFILE_EXTENSION_FAILURE);
				String[] args = new String[]
				{ getClass().getName(), theExtension.getElement().getDeclaringExtension().getExtensionPointUniqueIdentifier() };
				String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.ProfileExtensionFailure", args); //$NON-NLS-1$
				theStatus.setMessage(message);
				Log.log(ProfileCorePlugin.getDefault(), theStatus);
				// Keep this profile extension out of service
				theExtension = null;
			}
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theExtension);
		return theExtension;
	}

	/**
	 * Gets the profiles, if any, that are defined and available
	 * 
	 * @return IProfileExtension[] All installed profiles or an empty array if
	 *         none exist
	 */
	public IProfileExtension[] getProfiles()
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING);
		LinkedList extensionsList = new LinkedList();
		// The IDs are copied into an array before the loop because getProfile removes an extension
		// from profileExtensionCache when its initialization fails; iterating the live key set
		// while that happens would throw ConcurrentModificationException. The result order follows
		// the HashMap and is not the registration order.
		String[] profileIDs = (String[]) profileExtensionCache.keySet().toArray(new String[profileExtensionCache.size()]);
		for (int i = 0; i < profileIDs.length; i++)
		{
			IProfileExtension extension = getProfile(profileIDs[i]);
			if (extension != null)
				extensionsList.addLast(extension);
		}
		IProfileExtension[] theExtensions = (IProfileExtension[]) extensionsList.toArray(new IProfileExtension[extensionsList.size()]);
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theExtensions);
		return theExtensions;

	}

	/**
	 * Initialize the supplied asset in the manner specified by all contributed
	 * asset initializers for the selected profiles
	 * 
	 * @param theAsset
	 *            The asset to initialize
	 * @throws IllegalArgumentException
	 *             if the supplied argument is null
	 */
	public IStatus initializeAsset(EObject theAsset) throws IllegalArgumentException
	{
		Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING);
		// Validate parameters
		validateParameter(theAsset, "theAsset"); //$NON-NLS-1$
		ExtendedMultiStatus theStatus = new ExtendedMultiStatus(IStatus.OK, ProfileCorePlugin.getPluginId(), IStatus.OK, null, null);
		// Check the asset type and initialize all
		IAssetFactory theAssetFactory = getAssetFactory(theAsset);
		if (theAssetFactory != null)
		{
			// The factory's profile ID string can yield several profile IDs. Each one is looked
			// up, and initialized if needed, in the order returned. IDs with no usable profile are
			// skipped silently.
			String[] theProfileIDs = ProfileIDHelper.getProfileIDs(theAssetFactory.getProfileId());
			for (int i = 0; i < theProfileIDs.length; i++)
			{
				IProfileExtension profileExt = getProfile(theProfileIDs[i]);
				if (profileExt != null)
				{
					// Get implementation instance
					IAssetInitializer initializer = ((ProfileExtensionImpl) profileExt).getAssetInitializerInstance();
					if (initializer != null)
					{
						// Throwable is caught, not just Exception, so that an initializer that
						// fails in any way still lets the remaining initializers run. Its failure
						// becomes an error child of the returned status.
						try
						{
							ExtendedMultiStatus.addToMultiStatus(theStatus, initializer.initialize(theAsset));
						}
						catch (Throwable e)
						{
							ExtendedMultiStatus.addToMultiStatus(theStatus, handleAssetInitializerException(e, initializer));
						}
					}
				}
			}
		}
		else
		{
			// An asset whose class has no usable getAssetFactory method produces this error, and
			// the status is then marked as a failure below.
			String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.GettingAssetFactory"); //$NON-NLS-1$
			ExtendedMultiStatus.addToMultiStatus(theStatus, new ExtendedMultiStatus(IStatus.ERROR, ProfileCorePlugin.getPluginId(), ProfileCoreStatusCodes.ERROR_GETTING_ASSET_FACTORY, message,
					null));
			Trace.trace(ProfileCorePlugin.getDefault(), message);
		}
		// The code and message are overwritten for any non-OK result. The individual failures stay
		// available as children.
		if (!theStatus.isOK())
		{
			String message = ResourceManager.getI18NString("_INFO_RASProfileServiceImpl.AssetInitializationFailure"); //$NON-NLS-1$
			theStatus.setCode(ProfileCoreStatusCodes.ASSET_INITIALIZATION_FAILURE);
			theStatus.setMessage(message);
			Trace.trace(ProfileCorePlugin.getDefault(), message);
			Log.log(ProfileCorePlugin.getDefault(), theStatus);
		}
		Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theStatus);
		return theStatus;
	}

	/**
	 * Get the AssetFactory associated with this EObject
	 * 
	 * @param theAsset
	 *            The asset
	 * @return the asset factory or null if no getAssetFactory method on the
	 *         class
	 */
	private IAssetFactory getAssetFactory(EObject theAsset)
	{
		IAssetFactory theAssetFactory = null;
		// Look up getAssetFactory reflectively on the asset class
		try
		{
			String getMethodName = "getAssetFactory"; //$NON-NLS-1$
			// Only a public method with no parameters is found. A missing method, a failing
			// invocation, or a result that is not an IAssetFactory all end in the empty catch and
			// return null.
			Method theGetMethod = theAsset.getClass().getMethod(getMethodName, null);
			theAssetFactory = (IAssetFactory) theGetMethod.invoke(theAsset, null);
		}
		// Any failure leaves the asset factory null
		catch (Exception e)
		{
		}
		return theAssetFactory;
	}

	/**
	 * Initializes the RASProfileExtension, removing it from the cache if
	 * initialization fails
	 * 
	 * @return IStatus of initialization
	 */
	private IStatus initializeProfileExtension(ProfileExtensionImpl theExtension)
	{
		// A failed initialization removes the extension from the cache. This is the only path by
		// which entries leave profileExtensionCache.
		IStatus theStatus = theExtension.initialize();
		if (!theStatus.isOK())
			profileExtensionCache.remove(theExtension.getID());
		return theStatus;
	}

	/**
	 * Initializes the AdapterFactoryProfileExtension, removing it from the
	 * cache if initialization fails
	 * 
	 * @return IStatus of initialization
	 */
	private IStatus initializeAdapterFactoryProfileExtension(AdapterFactoryProfileExtension theExtension)
	{
		// A failed initialization removes the adapter factory from the cache, so it is not offered
		// again.
		IStatus theStatus = theExtension.initialize();
		if (!theStatus.isOK())
			adapterFactoryExtensionCache.remove(theExtension.getID());
		return theStatus;
	}

	/**
	 * Validates the supplied parameter and throws an exception if it is null
	 */
	private void validateParameter(Object parameter, String parameterName) throws IllegalArgumentException
	{
		// Only null is rejected. An empty string passes and is then simply not found.
		if (parameter == null)
			throwIllegalArgumentException("_ERROR_RASProfileServiceImpl.IllegalNullArgument", parameterName); //$NON-NLS-1$
	}

	/**
	 * Throws an IllegalArgumentException constructed from the supplied
	 * parameters
	 */
	private void throwIllegalArgumentException(String msg, String param) throws IllegalArgumentException
	{
		String logMsg = ResourceManager.getI18NString(msg, param);
		IllegalArgumentException exception = new IllegalArgumentException(logMsg);
		Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING, exception);
		throw exception;
	}

	/**
	 * Handles an exception thrown by an asset initializer, so that other
	 * asset initializers are still notified.
	 * 
	 * @param exception
	 *            The thrown exception
	 * @param initializer
	 *            The initializer that threw it
	 * @return An error status describing the failure
	 */
	private IStatus handleAssetInitializerException(Throwable exception, IAssetInitializer initializer)
	{
		// The message names the initializer's class, and the original throwable is kept as the
		// status exception.
		String message = ResourceManager.getI18NString("_ERROR_RASProfileServiceImpl.AssetInitializerException", initializer.getClass().getName()); //$NON-NLS-1$
		Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, exception);
		return new Status(IStatus.ERROR, ProfileCorePlugin.getPluginId(), ProfileCoreStatusCodes.ERROR_ASSET_INITIALIZER_EXCEPTION, message, exception);
	}

	/**
	 * Class to hold reference to a registered file format for an asset
	 */
	protected class FormatExtension implements IProfileFormat
	{
		// Extension field attribute tokens
		protected static final String A_CLASS = "class";//$NON-NLS-1$
		protected static final String A_FILE_EXTENSION = "file-extension";//$NON-NLS-1$
		protected static final String A_NAME = "name";//$NON-NLS-1$
		protected static final String A_ID = "id";//$NON-NLS-1$
		protected static final String A_UI_CONTRIBUTOR = "ui-contributor";//$NON-NLS-1$
		// Extension configuration element
		protected IConfigurationElement element = null;
		// Attribute values, read lazily from the configuration element
		protected String fileExtension = null;
		protected String id = null;
		protected String name = null;
		protected String clazz = null;
		protected Boolean uiContributor = null;

		/**
		 * Constructor requiring the extension fields
		 * 
		 * @param theElement
		 *            The extension
		 */
		public FormatExtension(IConfigurationElement theElement)
		{
			element = theElement;
		}

		/**
		 * Returns the implementation class name
		 */
		public String getClazz()
		{
			// A missing attribute stays null, so it is read from the element again on every call.
			if (clazz == null)
				clazz = element.getAttribute(A_CLASS);
			return clazz;
		}

		/**
		 * Creates and returns the implementation instance.
		 * 
		 * @return Object
		 * @throws CoreException
		 */
		public Object createImplementationInstance() throws CoreException
		{
			// Unlike the attribute getters, this is not cached. Each call creates a new instance
			// of the contributed class.
			return element.createExecutableExtension(A_CLASS);
		}

		/**
		 * Returns the name
		 */
		public String getName()
		{
			if (name == null)
				name = element.getAttribute(A_NAME);
			return name;
		}

		/**
		 * Does this format provide a UI contributor
		 */
		public boolean isUiContributor()
		{
			if (uiContributor == null)
				uiContributor = new Boolean(element.getAttribute(A_UI_CONTRIBUTOR));
			return uiContributor;
		}

		/**
		 * Returns the id
		 */
		public String getId()
		{
			if (id == null)
				id = element.getAttribute(A_ID);
			return id;
		}

		/**
		 * Returns the file extension ( e.g. .<extension>) Must begin with '.'
		 */
		public String getFileExtension()
		{
			if (fileExtension == null)
				fileExtension = element.getAttribute(A_FILE_EXTENSION);
			return fileExtension;
		}

		/**
		 * Returns the underlying configuration element represented by the
		 * extension point
		 */
		public IConfigurationElement getElement()
		{
			return element;
		}
	}
}
