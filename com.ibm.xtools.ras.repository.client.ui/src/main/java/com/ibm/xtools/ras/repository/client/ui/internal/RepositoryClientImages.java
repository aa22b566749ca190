package com.ibm.xtools.ras.repository.client.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The images for the RAS Repository Client UI
 */
public class RepositoryClientImages
{
	/**
	 * The Repository Image.
	 */
  public static final ImageDescriptor REPOSITORY_IMAGE = //
  createImageDescriptor("icons/" + "obj16/repository.gif"); //$NON-NLS-1$//$NON-NLS-2$

	public static final ImageDescriptor REPOSITORY_OFFLINE_IMAGE = //
					createImageDescriptor("icons/" + "obj16/repositoryclosed.gif"); //$NON-NLS-1$//$NON-NLS-2$
	
	/**
	 * The Asset Image.
	 */
  public static final ImageDescriptor ASSET_IMAGE = //
  createImageDescriptor("icons/" + "obj16/asset.gif"); //$NON-NLS-1$//$NON-NLS-2$

  /**
   * The Related Asset Image.
   */
  public static final ImageDescriptor RELATED_ASSET_IMAGE = //
          createImageDescriptor("icons/" + "obj16/relatedasset.gif"); //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * The New/Repository Wizard Images.
	 */
	public static final ImageDescriptor NEW_LOCAL_REPOSITORY_IMAGE = //
	createImageDescriptor("icons/" + "wizban/localrepo_ban.gif"); //$NON-NLS-1$//$NON-NLS-2$
	
	public static final ImageDescriptor NEW_WG_REPOSITORY_IMAGE = //
	createImageDescriptor("icons/" + "wizban/webrepo_ban.gif"); //$NON-NLS-1$//$NON-NLS-2$

	public static final ImageDescriptor NEW_XDE_REPOSITORY_IMAGE = //
	createImageDescriptor("icons/" + "wizban/xderepo_ban.gif"); //$NON-NLS-1$//$NON-NLS-2$

  public static final ImageDescriptor NEW_DW_REPOSITORY_IMAGE = //
  createImageDescriptor("icons/" + "wizban/dwrepo_ban.gif"); //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * Create the image descriptor.
	 * 
	 * @param name
	 *          The path of the image, relative to the plug-in bundle root.
	 * @return The image descriptor for the path, or the missing image
	 *         descriptor if the URL is malformed.
	 */
	private static ImageDescriptor createImageDescriptor(String name)
	{
		try
		{
		  // The image path is resolved against the bundle root, so "icons/obj16/asset.gif" points
		  // inside this plug-in. The plug-in must already be started, because getDefault() is used
		  // here.
		  URL baseURL = RepositoryClientUIPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			URL url = new URL(baseURL, name);
			return ImageDescriptor.createFromURL(url);
		}
		catch (MalformedURLException ex)
		{
			// The error is logged and a missing-image descriptor is returned, so one bad path
			// cannot fail the static initialisation of this class.
			Trace.catching(RepositoryClientUIPlugin.getDefault(), ex.getLocalizedMessage(), ex);
			Log.warning(RepositoryClientUIPlugin.getDefault(), 0, ex.getLocalizedMessage());
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * These Image fields are built when the class is first loaded. Static fields are set in
	 * textual order, so each descriptor must be declared above its Image. A descriptor declared
	 * below would still be null here.
	 */
	public static Image Repository_Image = REPOSITORY_IMAGE.createImage();
	public static Image Repository_OfflineImage = REPOSITORY_OFFLINE_IMAGE.createImage();
	public static Image Asset_Image = ASSET_IMAGE.createImage();
	public static Image Related_Asset_Image = RELATED_ASSET_IMAGE.createImage();
}
