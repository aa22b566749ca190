/*
 * Tests the default profile's item providers through one ComposedAdapterFactory built from the
 * profile service's adapter factory. The static helpers adapt a model object to a provider
 * interface and ask it for labels or children. The change test attaches providers first and then
 * records the viewer notifications they fire. The last two tests check that one provider shared by
 * two objects detaches from both.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The item providers of the default profile, as the manifest editor gets them from the profile
 * service and composes them.
 */
public class DefaultprofileItemProviderTest
{
	/**
	 * Set once before all tests, so providers it creates may be shared across tests.
	 */
	private static ComposedAdapterFactory adapterFactory;

	@BeforeAll
	static void start()
		throws Exception
	{
		TestPlatform.start();
		adapterFactory = new ComposedAdapterFactory(ProfileCorePlugin.getDefault().getRASProfileService()
			.getAdapterFactory(DefaultProfilePlugin.PROFILE_ID));
	}

	private static Asset newAsset()
	{
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		// initializeAsset fills the new asset; the first test relies on what it sets, such as the
		// name "New Asset", the profile and a classification holding a descriptor group.
		Asset asset = (Asset) service.getAssetFactory(DefaultProfilePlugin.PROFILE_ID).create(Asset.class);
		service.initializeAsset(asset);
		return asset;
	}

	private static String text(Object object)
	{
		return ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
	}

	private static List children(Object object)
	{
		// Copied into an ArrayList so that get(i) and List equality work whatever collection the
		// provider returns.
		return new ArrayList(((ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class))
			.getChildren(object));
	}

	@Test
	void labelsIconsChildrenAndPropertiesOfANewAsset()
		throws Exception
	{
		Asset asset = newAsset();
		assertEquals("Asset New Asset", text(asset)); //$NON-NLS-1$
		Object image = ((IItemLabelProvider) adapterFactory.adapt(asset, IItemLabelProvider.class)).getImage(asset);
		try (InputStream icon = ((URL) image).openStream())
		{
			assertEquals('G', icon.read());
		}

		List children = children(asset);
		// The order is the order of the asset provider's children features, not the order of
		// creation.
		assertEquals(List.of(asset.getProfile(), asset.getDescription(), asset.getClassification(), asset.getSolution()), children);
		assertEquals("Profile Default Profile", text(children.get(0))); //$NON-NLS-1$
		assertEquals("Classification", text(children.get(2))); //$NON-NLS-1$
		// DescriptorGroupItemProvider lists Descriptor children before Description children, so
		// index 0 of the group is a Descriptor.
		DescriptorGroup group = (DescriptorGroup) children(asset.getClassification()).get(0);
		assertEquals("Descriptor Group General", text(group)); //$NON-NLS-1$
		assertEquals("Descriptor Author", text(children(group).get(0))); //$NON-NLS-1$

		List names = new ArrayList();
		// Descriptors come back in the order the provider added them, which the expected list
		// below follows.
		for (Iterator i = ((IItemPropertySource) adapterFactory.adapt(asset, IItemPropertySource.class))
			.getPropertyDescriptors(asset).iterator(); i.hasNext();)
			names.add(((IItemPropertyDescriptor) i.next()).getDisplayName(asset));
		assertEquals(List.of("Name", "Id", "Date", "Version", "Short Description"), names); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	@Test
	void changesRefreshTheLabelOrTheChildren()
	{
		Asset asset = newAsset();
		// Asking for the labels adapts the asset and its profile, attaching providers that then
		// receive the changes below; without these calls nothing would be notified.
		text(asset);
		text(asset.getProfile());
		List notifications = new ArrayList();
		// Each provider passes its ViewerNotification to the composed factory, which hands it to
		// this listener in firing order.
		adapterFactory.addListener(n -> notifications.add(n));

		asset.setVersion("2.0"); //$NON-NLS-1$
		asset.getRelatedAsset().add(DefaultprofileFactory.eINSTANCE.createRelatedAsset());
		asset.getProfile().setReference(DefaultprofileFactory.eINSTANCE.createArtifact());

		// Index 0 is the version attribute, giving a label update only; index 1 is the
		// related-asset list, giving a content refresh only; index 2 is the profile reference.
		ViewerNotification version = (ViewerNotification) notifications.get(0);
		assertTrue(version.isLabelUpdate());
		assertFalse(version.isContentRefresh());
		ViewerNotification related = (ViewerNotification) notifications.get(1);
		assertTrue(related.isContentRefresh());
		assertFalse(related.isLabelUpdate());
		assertTrue(((ViewerNotification) notifications.get(2)).isLabelUpdate());
	}

	@Test
	void aSharedProviderLeavesEachTargetItIsTakenFrom()
	{
		Descriptor first = DefaultprofileFactory.eINSTANCE.createDescriptor();
		Descriptor second = DefaultprofileFactory.eINSTANCE.createDescriptor();
		Adapter provider = (Adapter) adapterFactory.adapt(first, IItemLabelProvider.class);
		// One provider serves both descriptors, and the latest adapt makes the second its target.
		assertSame(provider, adapterFactory.adapt(second, IItemLabelProvider.class));

		first.eAdapters().remove(provider);
		// Removing the provider from the first object leaves the second as its target.
		assertSame(second, provider.getTarget());
		((ItemProviderAdapter) provider).dispose();
		assertTrue(first.eAdapters().isEmpty());
		assertTrue(second.eAdapters().isEmpty());
	}

	@Test
	void aSharedProviderDetachesFromEveryObjectItServedOnDispose()
	{
		// A fresh factory keeps this provider apart from those the shared factory attached in
		// other tests.
		DefaultprofileItemProviderAdapterFactory factory = new DefaultprofileItemProviderAdapterFactory();
		Descriptor first = DefaultprofileFactory.eINSTANCE.createDescriptor();
		Descriptor second = DefaultprofileFactory.eINSTANCE.createDescriptor();
		Adapter provider = factory.adapt(first, IItemLabelProvider.class);
		assertSame(provider, factory.adapt(second, IItemLabelProvider.class));
		assertTrue(first.eAdapters().contains(provider) && second.eAdapters().contains(provider));

		((ItemProviderAdapter) provider).dispose();

		// Dispose must remove the provider from every object it served, not only its last target.
		assertFalse(first.eAdapters().contains(provider));
		assertFalse(second.eAdapters().contains(provider));
	}
}
