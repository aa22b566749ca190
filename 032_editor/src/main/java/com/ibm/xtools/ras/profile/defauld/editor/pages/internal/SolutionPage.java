package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * The base of the solution pages of the profiles that derive from the Default profile. It holds
 * the labels of artifacts that the Default profile's pages share.
 */
public abstract class SolutionPage
{
	/**
	 * Labels an artifact by its name; other objects as their item providers do.
	 */
	public static class ArtifactLabelProvider
		extends AdapterFactoryLabelProvider
	{
		/**
		 * @param adapterFactory
		 *            the factory of the item providers
		 */
		public ArtifactLabelProvider(AdapterFactory adapterFactory)
		{
			super(adapterFactory);
		}

		/**
		 * Never returns null: an artifact without a name shows as "".
		 */
		public String getText(Object object)
		{
			if (object instanceof Artifact)
			{
				String name = ((Artifact) object).getName();
				return name == null ? "" : name; //$NON-NLS-1$
			}
			return super.getText(object);
		}
	}
}
