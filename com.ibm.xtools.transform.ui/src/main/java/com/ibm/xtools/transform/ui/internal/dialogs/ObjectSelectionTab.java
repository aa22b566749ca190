package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.NamedElement;

/*
 * Base class for tabs that let the user select model elements or workspace resources
 */

public abstract class
		ObjectSelectionTab
		extends
		AbstractTransformConfigTab
{
	/**
	 * References are a one-letter prefix plus the target. Model elements are "M" plus their URI,
	 * and resources are "R" plus their full path, for example "R/proj/a.uml".
	 */
	private static final String modelRefPrefix = "M"; //$NON-NLS-1$
	private static final String resourceRefPrefix = "R"; //$NON-NLS-1$
	private String[] filterTags;

	public
	ObjectSelectionTab ( ITransformationDescriptor transDesc, String tabId,
		String label, String[] newFilterTags )
	{
		super( transDesc, tabId, label );

		filterTags = newFilterTags;
	}

	protected String[]
	getFilterTags ( )
	{
		return filterTags;
	}

	/*
	 * resolves the reference. If the string starts with M then the object is a model element, so resolve its URI in the resource set. If it
	 * starts with R, then the object is a resource so look it up in the workspace and return the resource.
	 */
	protected static Object
	resolveInfo ( String refStr )
	{
		if (refStr == null)
			return null;

		EObject eObj;
		if (refStr.startsWith( modelRefPrefix ))
		{
			// replaceFirst takes a regular expression. The prefix is a plain letter, so this
			// removes only the leading letter.
			String trimStr = refStr.replaceFirst( modelRefPrefix, "" ); //$NON-NLS-1$
			URI uri = URI.createURI( trimStr );
			eObj = null;
			try
			{
				// The resource is loaded on demand. Any WrappedException is swallowed, and the
				// reference resolves to null.
				eObj = ResourceUtil.getResourceSet( ).getEObject( uri, true );
			}
			catch (WrappedException e)
			{
				if (e.exception( ) instanceof ResourceException)
				{
					// resource could not be loaded, treat the reference as unresolved
					eObj = null;
				}
			}

			if (eObj != null)
				return eObj;
		}
		else if (refStr.startsWith( resourceRefPrefix ))
		{
			String trimStr = refStr.replaceFirst( resourceRefPrefix, "" ); //$NON-NLS-1$
			Path path = new Path( trimStr );
			if (path != null)
			{
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace( ).getRoot( );
				// findMember returns null when nothing exists at the path.
				IResource res = root.findMember( path );
				if (res != null)
					return res;
			}
		}
		return null;
	}

	/*
	 * get the reference string: the model prefix plus the element's URI, or the resource prefix plus the resource's full path
	 */
	protected String
	getObjectInfo ( Object obj )
	{

		EObject eObj;
		// Only NamedElement model objects get an "M" reference. Other EObjects fall through to
		// null.
		if (obj instanceof NamedElement)
		{
			eObj = (EObject) obj;
			URI uri = EcoreUtil.getURI( eObj );
			return new StringBuffer( modelRefPrefix ).append( uri.toString( ) )
				.toString( );
		}
		else if (obj instanceof IResource)
		{
			IResource res = (IResource) obj;
			return new StringBuffer( resourceRefPrefix ).append(
				res.getFullPath( ).toString( ) ).toString( );
		}
		else
		{
			return null;
		}
	}

}
