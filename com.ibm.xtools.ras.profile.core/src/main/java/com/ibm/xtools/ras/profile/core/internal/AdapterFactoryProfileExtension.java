package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * Represents the "adapterFactory" extension for a profile
 * 
 */
public class AdapterFactoryProfileExtension extends AbstractBaseProfileExtension
{
	/**
	 * the NAME of the element.
	 */
	public static final String CONFIG_ELEMENT_NAME = "adapterFactory"; //$NON-NLS-1$
	
	// Attributes	
	public static final String A_PROFILE_ID = "profile-id"; //$NON-NLS-1$
	public static final String AN_ADAPTER_FACTORY_CLASS = "adapter-factory";	 //$NON-NLS-1$

	// The adapter factory profile id
	private String profileId = null;
	
	// The adapterFactory class name
	private String adapterFactory = null;

	// The adapter factory instance
	private ComposeableAdapterFactory adapterFactoryInstance = null;

	/**
	 * Cached class of the interface the adapter factory must implement,
	 * loaded lazily by name
	 */
	static Class adapterFactoryClass;

	/**
	 * Constructor
	 * 
	 * @param element The configuration element.
	 * 
	 * @throws IllegalArgumentException If the arguments are invalid.
	 * 
	 */
	public AdapterFactoryProfileExtension(IConfigurationElement element)
		throws IllegalArgumentException
	{
		super(element);
		
		// Both values are read once here, trimmed, with blanks stored as null. Validation later
		// checks these cached values, not the element.
		this.profileId = this.getAttribute(A_PROFILE_ID);
		this.adapterFactory = this.getAttribute(AN_ADAPTER_FACTORY_CLASS);
	}
	
	/**
	 * Returns the profile ID
	 * @return Returns the profile ID
	 */
	public String getID()
	{
		return this.profileId;
	}
	
	/**
	 * Returns the adapterFactory implementing class
	 * 
	 * @return Returns the adapterFactory implementing class
	 */
	public String getAdapterFactory()
	{
		return this.adapterFactory;
	}
	
	/**
	 * Returns the adapter factory instance
	 * 
	 * @return The adapterFactory instance
	 */
	public ComposeableAdapterFactory getAdapterFactoryInstance()
	{
		// The cached instance is cleared before initialize runs. Because this class's initialize
		// never sets the initialized flag, each call creates a new executable extension instance
		// unless the flag was set elsewhere. The result is null if creation failed.
		adapterFactoryInstance = null;
		this.initialize();
		
		return this.adapterFactoryInstance;
	}

	/**
	 * Does initialization. Create the AdapterFactory object
	 * 
	 * @return IStatus Initialization status
	 */
	public IStatus initialize()
	{
		// The initialized flag is never set here. A failure leaves the instance null and returns
		// the error status, and the next call tries again.
		IStatus status = Status.OK_STATUS;
		
		if(!this.isInitialized()){
			try
			{
				this.createAdapterFactoryInstance();
			}
			catch (CoreException e)
			{
				status = e.getStatus();
				this.adapterFactoryInstance = null;
				
				Trace.catching(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_CATCHING, e);
			}
		}
		return status;
	}
	
	/**
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#getRequiredAttributes()
	 */
	protected String[][] getRequiredAttributes()
	{
		return new String[][] { 
								{ A_PROFILE_ID, this.getID() },//name & value
								{ AN_ADAPTER_FACTORY_CLASS, this.getAdapterFactory() }//name & value
		};
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.internal.AbstractBaseProfileExtension#getOptionalAttributes()
	 */
	protected String[][] getOptionalAttributes()
	{
		return new String[][] { };
	}
	
	/**
	 * Creates the adapterFactory implementation instance
	 * 
	 * @throws CoreException on error.	 
	 */
	private void createAdapterFactoryInstance()
	throws CoreException
	{
		if(this.adapterFactoryInstance == null)
		{
			Object obj = this.getElement().createExecutableExtension(AN_ADAPTER_FACTORY_CLASS);

			// The created object must implement ComposeableAdapterFactory. Otherwise a
			// CoreException carrying an invalid-interface status is thrown, and initialize turns
			// it into its returned status.
			if(!(obj instanceof ComposeableAdapterFactory))
			{
				// The interface class is looked up by name only on first need and then kept in the
				// static field for later failures.
				Class requiredClass = adapterFactoryClass;

				if(requiredClass == null)
				{
					try
					{
						requiredClass = Class.forName("org.eclipse.emf.edit.provider.ComposeableAdapterFactory"); //$NON-NLS-1$
					}
					catch (ClassNotFoundException cne)
					{
						// This is an Error, not a CoreException, so initialize does not catch it
						// and it propagates to the caller.
						throw new NoClassDefFoundError(cne.getMessage());
					}
					adapterFactoryClass = requiredClass;
				}

				CoreException cex = new CoreException(this.createInvalidExecutableExtensionInterfaceStatus(
						AN_ADAPTER_FACTORY_CLASS, 
						requiredClass
					)
				);
				Trace.throwing(ProfileCorePlugin.getDefault(), ProfileCoreDebugOptions.EXCEPTIONS_THROWING,
					cex);
				throw cex;
			}

			//cast it
			this.adapterFactoryInstance = (ComposeableAdapterFactory)obj;
		}
	}
}
