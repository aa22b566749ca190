package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.AbstractTransformGUI;
import com.ibm.xtools.transform.ui.internal.dialogs.SourceTab;
import com.ibm.xtools.transform.ui.internal.dialogs.TransformCommonTab;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/*
 * This class represents a wrapper around an ITransformationDescriptor. It holds the UI-specific objects that belong to a transform, such as
 * the transform gui object, its tabs and its configurations, and keeps them apart from the descriptor itself.
 */
public class
		TransformProxy
{
	public final static String tracePropId = "createSourceToTargetRelationships"; //$NON-NLS-1$
	public final static String replacePropId = "replaceUML"; //$NON-NLS-1$	
	public static final String mappingPropId = "usesMapping";//$NON-NLS-1$	
	public static final String logTracePropId = "logTrace";//$NON-NLS-1$	
	private ITransformationDescriptor desc;
	private boolean showInMenu = true;
	AbstractTransformGUI gui = null;
	private AbstractTransformConfigTab[] tabs = null;
	private ArrayList configs = new ArrayList();
	private String[] sourceFilterTags = null;
	private String[] targetFilterTags = null;
	private ITransformationProperty[] editableProps = null;

	// a transform may not have any explicity icon,
	// use this one if there isn't
	private static final String DEFAULT_ICON = "transform.gif"; //$NON-NLS-1$

	// transform folder we're contained in
	private TransformTreeFolder folder;

	/*
	 * Basic constructor - initialize the wrapper w/ the transformation descriptor
	 */
	public
	TransformProxy ( ITransformationDescriptor desc )
	{
		this.desc = desc;
	}

	public AbstractTransformConfigTab[]
	getTabs ( )
	{
		// The tab array is built once and cached. Tab order is the transform's own tabs without
		// its common tab, then any utility tabs, then the common tab, and the source tab always
		// comes last.
		if (tabs == null)
		{
			gui = getGUI( );
			tabs = gui.getConfigurationTabs( getDescriptor( ) );

			// add any registered utility tabs to this transform
			AbstractTransformConfigTab[] utilityTabs = ConfigurationManager
				.getInstance( ).getUtilityTabs( this );
			if (utilityTabs != null)
			{
				// create a new array for the tabs
				int totalTabCount = tabs.length + utilityTabs.length;
				// This array holds every transform tab plus every utility tab, including the
				// common tab that is moved to the end.
				AbstractTransformConfigTab[] allTabs = new AbstractTransformConfigTab[totalTabCount];

				// copy the old list of tabs to this array, but exclude the TransformCommonTab
				// it goes on last
				int i, count = 0;
				AbstractTransformConfigTab commonTab = null;
				for (i = 0; i < tabs.length; ++i)
				{
					if (tabs[i] instanceof TransformCommonTab)
						commonTab = tabs[i];
					else
						allTabs[count++] = tabs[i];
				}

				// now add the utility tabs
				for (i = 0; i < utilityTabs.length; ++i)
				{
					allTabs[count++] = utilityTabs[i];
				}

				if (commonTab != null)
				{
					allTabs[count++] = commonTab;
				}

				// set our tabs to our modified tab array
				tabs = allTabs;
			}

			// add the the source tab
			int numTabs = tabs.length;
			// The source tab is appended after all other tabs, including the common tab, so it is
			// always the last entry.
			AbstractTransformConfigTab[] tempTabs = new AbstractTransformConfigTab[numTabs + 1];
			for (int i = 0; i < numTabs; i++)
				tempTabs[i] = tabs[i];

			tempTabs[numTabs] = new SourceTab( getDescriptor( ), SourceTab
				.getId( ), null );

			tabs = tempTabs;
		}
		return tabs;
	}

	// cached class object used to load the transform gui
	private static Class guiClass;

	/*
	 * Returns the TransformGUI associated with this transform
	 */
	public AbstractTransformGUI
	getGUI ( )
	{
		if (gui == null)
		{
			TransformationService instance = TransformationService
				.getInstance( );
			ITransformationDescriptor descriptor = getDescriptor( );
			// The class object is cached in a static field, so every proxy shares a single lookup.
			Class c = guiClass;
			if (c == null)
			{
				try
				{
					guiClass = c = Class
						.forName( "com.ibm.xtools.transform.ui.AbstractTransformGUI" ); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError( e.getMessage( ) );
				}
			}

			// The GUI class is read from the descriptor's "transformGUI" property. If nothing
			// loads, a plain AbstractTransformGUI is used, so this never returns null.
			gui = (AbstractTransformGUI) instance.loadPropertyClass(
				descriptor, "transformGUI", c ); //$NON-NLS-1$
			if (gui == null)
				gui = new AbstractTransformGUI( );
		}

		return gui;
	}

	/*
	 * Returns all the editable properties associated with this transform
	 */
	public ITransformationProperty[]
	getEditableProperties ( )
	{
		if (editableProps == null)
		{
			editableProps = ConfigurationManager.getInstance( )
				.getEditableProperties( getDescriptor( ) );
		}

		return editableProps;
	}

	/*
	 * Returns the folder object associated with this transform
	 */
	public TransformTreeFolder
	getFolder ( )
	{
		return folder;
	}

	/*
	 * Sets the folder object to use with this transform
	 */
	public void
	setFolder ( TransformTreeFolder folder )
	{
		this.folder = folder;
	}

	/*
	 * Returns whether the transform descriptor defines this property or not Do string comparisons on the ids of the properties
	 */
	public boolean
	definesProperty ( String propId )
	{
		if (propId == null)
			return false;

		ITransformationProperty[] props = getDescriptor( ).getProperties( );
		for (int i = 0; i < props.length; i++)
		{
			// Ids must match exactly, including case.
			int result = propId.compareTo( props[i].getId( ) );

			if (result == 0)
				return true;
		}

		return false;
	}

	/*
	 * The string passed in has something like "show=true" defined if "show=true" is defined or the string passed is
	 * null, makes the transform show up in the menu, otherwise it's hidden
	 */

	public void
	setInfo ( String info )
	{
		// we only have one property
		if (info == null)
		{
			// it hasn't been set, show it
			showInMenu = true;
		}
		else
		{
			// This is a substring test, so "show=true" anywhere in the string shows the transform.
			// Any other non-null string hides it.
			int i = info.indexOf( "show=true" ); //$NON-NLS-1$
			// show it only if the string contains show=true
			showInMenu = (i >= 0);
		}
	}

	/*
	 * Iterate through the list of configurations for this transform and return the one that returns true on isDefaultConfiguration()
	 */
	public TransformConfiguration
	getDefaultConfiguration ( )
	{
		for (int i = 0; i < configs.size( ); i++)
		{
			TransformConfiguration config = (TransformConfiguration) configs
				.get( i );

			if (config.isDefaultConfiguration( ))
				return config;
		}

		// there isn't one, create a default configuration
		TransformConfiguration defaultConfig = createNewConfiguration( );
		defaultConfig.setIsDefault( true );
		return defaultConfig;
	}

	public String
	getInfo ( )
	{

		String infoStr;
		// the info string only carries the show-in-menu setting
		if (showInMenu)
			infoStr = "show=true"; //$NON-NLS-1$
		else
			infoStr = "show=false"; //$NON-NLS-1$

		return infoStr;
	}

	public void
	addConfiguration ( TransformConfiguration config )
	{
		configs.add( config );
	}

	public void
	removeConfiguration ( TransformConfiguration config )
	{
		configs.remove( config );
	}

	public int
	getConfigurationCount ( )
	{
		return configs.size( );
	}

	/*
	 * This returns a list of TransformConfiguration objects
	 */
	public Object[]
	getConfigurations ( )
	{
		return configs.toArray( );
	}

	/**
	 * @return Returns the showInMenu.
	 */
	public boolean
	showInMenu ( )
	{
		return showInMenu;
	}

	/**
	 * @param showInMenu
	 *        The showInMenu to set.
	 */
	public void
	setShowInMenu ( boolean showInMenu )
	{
		this.showInMenu = showInMenu;
	}

	/*
	 * Return the descriptor object of this transform This is the interface to the transform object defined by the standard
	 */
	public ITransformationDescriptor
	getDescriptor ( )
	{
		return desc;
	}

	/*
	 * Check if config name is already in use by another configuration of this transform
	 */
	public boolean
	nameClash ( TransformConfiguration ignoreConfig, String proposedName )
	{
		for (int i = 0; i < configs.size( ); i++)
		{
			TransformConfiguration config = (TransformConfiguration) configs
				.get( i );

			// Names are compared case-insensitively. The configuration being renamed is skipped by
			// identity, so it does not clash with itself.
			if ((config != ignoreConfig)
				&& config.getName( ).compareToIgnoreCase( proposedName ) == 0)
				return true;
		}

		return false;
	}

	public TransformConfiguration
	createNewConfiguration ( String proposedName )
	{

		if (proposedName == null)
		{
			// name the config the name of the transform
			proposedName = this.getDescriptor( ).getName( );
		}

		// create new configuration and add it to the configs array
		TransformConfiguration newConfig = new TransformConfiguration( this,
			proposedName, null );
		ConfigurationManager configMgr = ConfigurationManager.getInstance( );

		// The clash check goes through ConfigurationManager, not only this transform's list. The
		// suffix is always appended to the base name. For example, "Foo" is taken, so "Foo(2)" is
		// tried, then "Foo(3)", and never "Foo(2)(3)".
		if (configMgr.nameClash( newConfig, newConfig.getName( ) ))
		{
			// clash, add a number to the config name
			int i = 2;
			proposedName = new StringBuffer( String.valueOf( newConfig.getName( ) ) ).append(
				"(" ).append( i ).append( ")" ).toString( ); //$NON-NLS-1$ //$NON-NLS-2$

			// check again
			while (configMgr.nameClash( newConfig, proposedName ))
			{
				i++;

				proposedName = new StringBuffer( String.valueOf( newConfig.getName( ) ) )
					.append( "(" ).append( i ).append( ")" ).toString( ); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// set to the modified name
			newConfig.setName( proposedName );
		}

		// The configuration is added only after its final name has been chosen.
		addConfiguration( newConfig );
		return newConfig;

	}

	public TransformConfiguration
	createNewConfiguration ( )
	{

		return createNewConfiguration( getDescriptor( ).getName( ) );

	}

	/*
	 * Returns a set of values for the defined property
	 */
	private String[]
	getPropertyValues ( String propId )
	{
		ITransformationProperty descriptorProperty = getDescriptor( )
			.getProperty( propId );
		String[] result = null;

		Object value = null;
		if (descriptorProperty != null)
			value = descriptorProperty.getValue( );

		
		// A String value gives a one-element array, and a List gives each element's toString(). A
		// missing property or any other value type gives null.
		if (value instanceof String)
		{
			result = new String[1];
			result[0] = (String) value;
		}
		else if (value instanceof List)
		{
			// if it's not a String it should be a list
			List list = (List) value;
			result = new String[list.size( )];

			for (int i = 0; i < result.length; i++)
				result[i] = list.get( i ).toString( );

			return result;
		}		

		return result;
	}

	/*
	 * Returns the modelTags associated with this transform, read from the sourceModelType property and cached. Returns null if the
	 * property isn't defined.
	 */

	public String[]
	getSourceFilterTags ( )
	{
		// A null result is not cached, so an undefined property is looked up again on every call.
		if (sourceFilterTags != null)
			return sourceFilterTags;

		sourceFilterTags = getPropertyValues( "sourceModelType" ); //$NON-NLS-1$

		return sourceFilterTags;
	}
  
	/*
	 * Returns the modelTags associated with this transform, read from the targetModelType property and cached. Returns null if the
	 * property isn't defined.
	 */

	public String[]
	getTargetFilterTags ( )
	{
		if (targetFilterTags != null)
			return targetFilterTags;

		targetFilterTags = getPropertyValues( "targetModelType" ); //$NON-NLS-1$

		// find the positions of the UML2 and Resource tags
		int umlIndex = -1;
		int resIndex = -1;
		for (int i = 0; targetFilterTags != null && i < targetFilterTags.length; ++i)
		{
			if (targetFilterTags[i].compareToIgnoreCase( "UML2" ) == 0) //$NON-NLS-1$
				umlIndex = i;
			if (targetFilterTags[i].compareToIgnoreCase( "Resource" ) == 0) //$NON-NLS-1$
				resIndex = i;
		}
		// kludge: if UML2 comes after any Resource tag, replace the tags with just UML2 followed by Resource
		if (umlIndex >= 0 && umlIndex > resIndex)
		{
			String[] fake = new String[]
			{
				"UML2", "Resource"}; //$NON-NLS-1$ //$NON-NLS-2$
			targetFilterTags = fake;
		}
		return targetFilterTags;
	}

	/*
	 * Returns configuration object given configuration name
	 */
	public TransformConfiguration
	getConfigurationByName ( String name )
	{
		if (name == null)
			return null;

		// compare configname with names from all current configs
		for (int i = 0; i < configs.size( ); i++)
		{
			TransformConfiguration config = (TransformConfiguration) configs
				.get( i );

			if (name.equals( config.getName( ) ))
				return config;
		}

		return null;
	}

	/*
	 * Returns the boolean value for whether this transform uses Trace
	 */
	public boolean
	usesTrace ( )
	{
		return definesProperty( tracePropId );
	}

	/*
	 * Returns the boolean value for whether this transform uses Replace
	 */
	public boolean
	usesReplace ( )
	{
		return definesProperty( replacePropId );
	}

	/*
	 * Get the image from the descriptor If the image can't be found, get the non-transform default icon
	 */
	public Image
	getImage ( )
	{
		String id = getDescriptor( ).getId( );
		// Images are registered under the descriptor id. The lookup order is the registry, then
		// the descriptor's icon, then DEFAULT_ICON. Whatever is found gets registered, so later
		// calls hit the registry.
		Image image = TransformResourceManager.getTrueInstance( ).lookupImage(
			id );
		if (image == null)
		{
			image = TransformationService.getInstance( ).getIconImage(
				getDescriptor( ) );
			if (image == null)
				image = TransformResourceManager.getTrueInstance( )
					.safeGetImage( DEFAULT_ICON );
			TransformResourceManager.getTrueInstance( ).registerImage( id,
				image );
		}
		return image;
	}

}
