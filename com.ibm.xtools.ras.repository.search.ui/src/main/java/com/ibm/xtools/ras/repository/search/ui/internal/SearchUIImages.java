package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import org.eclipse.swt.graphics.Image;

/**
 * The images of the RAS repository search UI: the query builder's tool items, made from this
 * plug-in's icons when the class is first loaded, and the asset images of the repository client
 * UI.
 */
public class SearchUIImages
{
	/** Move the condition down. */
	public static final Image Movedown_Image = ResourceManager.getInstance().createImage("elcl16/movedown.gif"); //$NON-NLS-1$

	public static final Image MovedownDisabled_Image = ResourceManager.getInstance().createImage("dlcl16/movedown.gif"); //$NON-NLS-1$

	/** Move the condition up. */
	public static final Image Moveup_Image = ResourceManager.getInstance().createImage("elcl16/moveup.gif"); //$NON-NLS-1$

	public static final Image MoveupDisabled_Image = ResourceManager.getInstance().createImage("dlcl16/moveup.gif"); //$NON-NLS-1$

	/** Delete the condition. */
	public static final Image Delete_Image = ResourceManager.getInstance().createImage("elcl16/delete.gif"); //$NON-NLS-1$

	public static final Image DeleteDisabled_Image = ResourceManager.getInstance().createImage("dlcl16/delete.gif"); //$NON-NLS-1$

	/** An asset found. */
	public static final Image Asset_Image = RepositoryClientImages.Asset_Image;

	/** An asset found that has related assets. */
	public static final Image Related_Asset_Image = RepositoryClientImages.Related_Asset_Image;
}
