/*
 * Reads updater contributions from an extension point once, when the lazily created singleton is
 * built, and caches them two ways: in registration order, and in per-profile lists keyed by
 * lower-cased profile id. Each per-profile list is sorted by ascending major then minor version.
 * getUpdaters reads a manifest's profile id and version, looks up that id's list and creates an
 * updater for each contribution at or after the document's version. update runs those updaters in
 * list order, passing each one's returned document to the next. Failures are traced and logged;
 * update then returns the input manifest unchanged, and getUpdaters returns null.
 */
package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdateService;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdater;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.l10n.internal.ResourceManager;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;

/**
 * <p>
 * Implementation of {@link IRASVersionUpdateService}. 
 * 
 */
public class RASVersionUpdateService
	implements IRASVersionUpdateService
	{

	/**
	 * An empty typed and initialized array.
	 */
	protected static final IRASVersionUpdater[] EMPTRY_UPDATER_ARRAY = new IRASVersionUpdater[0];
	/**
	 * The identifier for the updater extension point. 
	 */
	protected static final String UPDATER_EXTENSION_POINT = "updater"; //$NON-NLS-1$
	/**
	 * The singleton instance of the updater service.
	 */
	protected static RASVersionUpdateService m_instance = null;
	/**
	 * A list of all of the configured extensions to the updater service.
	 */
	protected LinkedList updaterExtensionCache = new LinkedList();
	/**
	 * A collection of all of the configured extensions to the updater service,
	 * indexed by lower-cased profile id.
	 */
	protected Hashtable updaterExtensionCacheById = new Hashtable();

	
	/**
	 * Constructor. This protected constructor is used to configure the updater service.
	 */
	protected RASVersionUpdateService()
		{
			// The extension point is looked up by this plugin's id plus "updater"; if the registry
			// has no such point, configuration returns early and both caches stay empty.
			configureUpdaterService(Platform.getExtensionRegistry().getExtensionPoint(ProfileCorePlugin.getPluginId(),
			UPDATER_EXTENSION_POINT));			
		}
	
	/**
	 * Get an instance of the update service.
	 * 
	 * @return A reference to the version update service.
	 */
	public static IRASVersionUpdateService getInstance()
		{
			// The first call builds the service and reads the registry; later calls return the
			// same instance and never re-read contributions.
			if (m_instance == null)
				m_instance = new RASVersionUpdateService();
			return m_instance;
		}
	
	
	/**
	 * Configure the version update service against extensions.
	 * 
	 * @param theExtensionPoint The extension point to processs.
	 */
	protected void configureUpdaterService(IExtensionPoint theExtensionPoint)
		{
			Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theExtensionPoint);
			try
				{			
					
					if(theExtensionPoint == null) return;
					
					IExtension[] theExtensions = theExtensionPoint.getExtensions();
					if(theExtensions != null)
						{
							for(int i=0;i<theExtensions.length;i++)
								{
									IExtension theExtension = theExtensions[i];
									IConfigurationElement[] theConfigElements = theExtension.getConfigurationElements();
									for(int j=0;j<theConfigElements.length;j++)
										{
											IConfigurationElement element = theConfigElements[j];
											// Attributes are read lazily, so no version is parsed
											// here; a missing or non-numeric version only fails
											// later, during sorting or in getUpdaters.
											UpdaterExtension theUpdaterExtension = new UpdaterExtension(element);
											
											updaterExtensionCache.add(theUpdaterExtension);
											
											String theId = theUpdaterExtension.getProfileId();
											// A contribution without a profile-id stays only in
											// the ordered list, so getUpdaters can never return
											// it.
											if(theId != null)
												{
													// Lower-casing here and in getUpdaters makes the
													// lookup case-insensitive, e.g. "MyProfile" and
													// "myprofile" share one list.
													theId = theId.toLowerCase();
													Object theListObject = updaterExtensionCacheById.get(theId);
													if(theListObject == null)
														theListObject = new LinkedList();
													((LinkedList)theListObject).add(theUpdaterExtension);
													updaterExtensionCacheById.put(theId,theListObject);
												}	
																					
										}																				
								}																			
						}	
					
					/*
					 * Sort the per id list of updater extensions by version.
					 */
					LinkedList theKeys = new LinkedList(updaterExtensionCacheById.keySet());
					// Each per-profile list is replaced by a newly built sorted copy; iterating
					// over a copied key list keeps the loop apart from the table it updates.
					for(int i=0;i<theKeys.size();i++)
						{
							Object theKey = theKeys.get(i);
							LinkedList theValue = (LinkedList)updaterExtensionCacheById.get(theKey);
							Object [] theValueArray = theValue.toArray();
							// Arrays.sort on objects is stable, so contributions with equal
							// versions keep registration order. A bad version attribute throws
							// NumberFormatException here, ending configuration with later lists
							// left unsorted.
							Arrays.sort(theValueArray, new UpdaterExtensionComparator());
							updaterExtensionCacheById.put(theKey,new LinkedList(Arrays.asList(theValueArray)));
						}
										
				}
			catch(Exception e)
				{
					// The failure is only logged; the service stays usable with whatever was
					// cached before the exception.
					Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
					Log
						.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_CONFIGURING_VERSION_UPDATE_SERVICE, e
							.getLocalizedMessage(), e);
				}
			Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING);
		}

	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.core.IRASVersionUpdateService#update(org.w3c.dom.Document)
	 */
	public Document update(Document theManifest)
		{
			try
				{
					Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theManifest);
					Document theDocument = theManifest;
					IRASVersionUpdater[] theUpdaters = getUpdaters(theDocument);
					// Null means getUpdaters failed and already logged it; an empty array instead
					// runs the loop zero times and returns the same document.
					if(theUpdaters == null)
						{
							Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theManifest);
							return theManifest;
						}
					
					for(int i=0;i<theUpdaters.length;i++)
						{
							IRASVersionUpdater theUpdater = theUpdaters[i];
							// Each updater receives the previous one's output in ascending version
							// order, e.g. a 1.2 updater runs before a 2.0 one.
							theDocument = theUpdater.update(theDocument);
						}	
									
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theDocument);
					return theDocument;	
								
				}
			catch(Exception e)
				{
					// A failure partway through the chain discards any partly updated document and
					// returns the original input.
					Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
					Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_UPDATING_DOCUMENT, e
						.getLocalizedMessage(), e);
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theManifest);
					return theManifest;
				}			
		}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.profile.core.IRASVersionUpdateService#getUpdaters(org.w3c.dom.Document)
	 */
	public IRASVersionUpdater[] getUpdaters(Document theManifest)
		{
			try
				{
					
					Trace.entering(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_ENTERING, theManifest);
					
					// The NullPointerException is caught below, so a caller gets null back rather
					// than the exception.
					if(theManifest == null) 
						throw new NullPointerException(ResourceManager.getInstance().getString("_EXC_RASVersionUpdateService.ManifestNull") ); //$NON-NLS-1$
					
					RASProfileInformationReader theReader = new RASProfileInformationReader(theManifest);
					String profileId = theReader.getProfileId();
					int majorVersion = theReader.getMajorVersion();
					int minorVersion = theReader.getMinorVersion();
					// A missing or blank profile id yields an empty array, not null, so update
					// leaves the document as is.
					if( (profileId == null) || (profileId.trim().length() == 0) )
						{
							Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, EMPTRY_UPDATER_ARRAY);
							return EMPTRY_UPDATER_ARRAY;
						}
					
					Object theListObject = updaterExtensionCacheById.get(profileId.toLowerCase());
					if(theListObject == null)
						{
							Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, EMPTRY_UPDATER_ARRAY);
							return EMPTRY_UPDATER_ARRAY;							
						}
					
					LinkedList theExtensions = (LinkedList)theListObject;	
					LinkedList theUpdaters = new LinkedList();
					// The cached list is already sorted, so the result array keeps ascending
					// version order.
					for(int i=0;i<theExtensions.size();i++)
						{
							UpdaterExtension theExtension = (UpdaterExtension)theExtensions.get(i);
							
							/*
							 * Extension is against a major version later than our
							 * document contains. Note that it could still be against
							 * a minor version later than our document contains.
							 * 
							 * Ex: Document: 1.1
							 *      Extension: 2.0 
							 */
							if(theExtension.getProfileMajorVersion() > majorVersion)
								theUpdaters.add(theExtension.createImplementationInstance());
							else if(theExtension.getProfileMajorVersion() == majorVersion)
								{
									// Same-version contributions are included. Example for a 1.1
									// document: 0.9 and 1.0 are skipped, while 1.1, 1.3 and 2.0
									// are all created.
									if(theExtension.getProfileMinorVersion() >= minorVersion)
										theUpdaters.add(theExtension.createImplementationInstance());	
								}												
						}
					
					// Each call builds fresh updater instances; none are cached between calls.
					IRASVersionUpdater [] theResults = new IRASVersionUpdater[theUpdaters.size()];
					theUpdaters.toArray(theResults);
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, theResults );
					return theResults;
				}
			catch(Exception e)
				{
					// A CoreException from creating an implementation or a version parse error
					// lands here, so no partial array is returned, only null.
					Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
					Log.error(ProfileCorePlugin.getDefault(), ProfileCoreStatusCodes.ERROR_GETTING_UPDATERS, e
						.getLocalizedMessage(), e);
					Trace.exiting(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.METHODS_EXITING, null);
					return null;
				}			
		}
	
	/**
	 * Wraps one configuration element and reads each attribute on first access, keeping the value
	 * for later calls.
	 */
	protected class UpdaterExtension
		{
			protected static final String A_CLASS = "class"; //$NON-NLS-1$
			protected static final String A_PROFILE_ID = "profile-id"; //$NON-NLS-1$
			protected static final String A_PROFILE_MAJOR_VERSION = "profile-major-version"; //$NON-NLS-1$
			protected static final String A_PROFILE_MINOR_VERSION = "profile-minor-version"; //$NON-NLS-1$
			
			protected IConfigurationElement element = null;
			protected String profileId = null;
			/**
			 * -1 marks a version not yet read; a negative attribute value would pass this test
			 * again and be re-parsed on every call.
			 */
			protected int profileMajorVersion = -1;
			protected int profileMinorVersion = -1;
			protected String clazz = null;


			public UpdaterExtension(IConfigurationElement theElement)
				{
					super();
					element = theElement;
				}
			
			public Object createImplementationInstance()
				throws CoreException
				{
					// Each call asks the registry to instantiate the class named by the "class"
					// attribute, giving a new object.
					return element.createExecutableExtension(A_CLASS);
				}


			public String getClazz()
				{
					if(clazz == null)
						clazz = element.getAttribute(A_CLASS);
					return clazz;
				}


			public String getProfileId()
				{
					if(profileId == null)
						profileId = element.getAttribute(A_PROFILE_ID);
					return profileId;
				}


			public int getProfileMinorVersion()
				{
					// Integer.parseInt throws NumberFormatException when the attribute is absent
					// (null) or not a decimal integer.
					if(profileMinorVersion < 0)
						profileMinorVersion = Integer.parseInt(element.getAttribute(A_PROFILE_MINOR_VERSION));
					return profileMinorVersion;
				}


			public int getProfileMajorVersion()
				{
					if(profileMajorVersion < 0)
						profileMajorVersion = Integer.parseInt(element.getAttribute(A_PROFILE_MAJOR_VERSION));
					return profileMajorVersion;
				}

			public IConfigurationElement getElement()
				{
					return element;
				}			
		}

	/**
	 * Orders by major version, then minor, ascending: 1.5 before 2.0, 2.0 before 2.1, and equal
	 * pairs return 0.
	 */
	protected class UpdaterExtensionComparator
		implements Comparator
		{

			public int compare(Object o1, Object o2)
				{
					UpdaterExtension object1 = (UpdaterExtension)o1;
					UpdaterExtension object2 = (UpdaterExtension)o2;
					
					int major1 = object1.getProfileMajorVersion();
					int major2 = object2.getProfileMajorVersion();
					
					if(major1 < major2)
						return -1;
					if(major1 > major2)
						return 1;
					
					int minor1 = object1.getProfileMinorVersion();
					int minor2 = object2.getProfileMinorVersion();

					if(minor1 < minor2)
						return -1;
					if(minor1 > minor2)
						return 1;
					return 0;
				}
		}
}
