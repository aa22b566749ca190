/*
 * Tests the pattern profile's item providers the way the manifest editor uses them. Before any
 * test runs, start fills one shared ComposedAdapterFactory with the profile service's adapter
 * factory for each member ID of the composite profile ID. Each test builds a fresh asset with
 * newAsset and adapts its objects through that factory with the text and children helpers. It then
 * checks labels, icons, children, property names, new-child texts and the ViewerNotifications that
 * model changes fire. Listeners that a test adds stay on the shared factory, so each test counts
 * notifications only in its own list.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The item providers of the pattern profile, as the manifest editor gets them from the profile
 * service for each profile of a pattern asset and composes them.
 */
public class PatternItemProviderTest
{
	/**
	 * The asset factory in newAsset uses the same ID, so the asset's objects belong to the
	 * profiles whose factories were composed.
	 */
	static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7626189B-28C3-42e4-AF3C-5A658D5631D5"; //$NON-NLS-1$

	/**
	 * Each pattern item provider factory forwards its notifications to this parent, so listeners
	 * added here see every provider's ViewerNotification.
	 */
	private static ComposedAdapterFactory adapterFactory;

	@BeforeAll
	static void start()
		throws Exception
	{
		TestPlatform.start();
		adapterFactory = new ComposedAdapterFactory();
		String[] profileIDs = ProfileIDHelper.getProfileIDs(PROFILE_ID);
		for (int i = 0; i < profileIDs.length; i++)
		{
			// A member profile without an adapter factory adds nothing to the composition.
			ComposeableAdapterFactory factory = service().getAdapterFactory(profileIDs[i]);
			if (factory != null)
				adapterFactory.addAdapterFactory(factory);
		}
	}

	static IRASProfileService service()
	{
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	/**
	 * A new pattern asset whose classification holds a specification, and whose descriptor group
	 * holds two properties, the second a subproperty of the first.
	 */
	private static Asset newAsset()
	{
		// The later getDescriptorGroup().get(0) calls need initializeAsset to have put at least
		// one descriptor group into the classification.
		Asset asset = (Asset) service().getAssetFactory(PROFILE_ID).create(Asset.class);
		service().initializeAsset(asset);
		DefaultpatternprofileFactory factory = DefaultpatternprofileFactory.eINSTANCE;
		Specification specification = factory.createSpecification();
		specification.getParameter().add(factory.createParameter());
		specification.getGroupPath().add(factory.createDescriptorGroup());
		((Classification) asset.getClassification()).setSpecification(specification);
		DescriptorGroup group = (DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0);
		Property kind = factory.createProperty();
		kind.setName("kind"); //$NON-NLS-1$
		Property scope = factory.createProperty();
		group.getProperty().add(kind);
		group.getProperty().add(scope);
		// scope stays in the group's property list, so it appears both among the group's children
		// and under kind.
		kind.getSubproperty().add(scope);
		return asset;
	}

	private static String text(Object object)
	{
		// adapt returns null when no composed factory supplies the requested interface, and
		// getText would then throw.
		return ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
	}

	private static List children(Object object)
	{
		// Copying to an ArrayList lets assertEquals compare against List.of by element order,
		// whatever collection getChildren returns.
		return new ArrayList(((ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class))
			.getChildren(object));
	}

	@Test
	void labelsIconsChildrenAndPropertiesOfThePatternModel()
		throws Exception
	{
		Asset asset = newAsset();
		Specification specification = ((Classification) asset.getClassification()).getSpecification();
		DescriptorGroup group = (DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0);
		Property kind = (Property) group.getProperty().get(0);

		assertEquals("Specification", text(specification)); //$NON-NLS-1$
		specification.setSpecificationKind("pattern"); //$NON-NLS-1$
		assertEquals("Specification pattern", text(specification)); //$NON-NLS-1$
		// The expected order, parameter before group path, follows the order of the
		// specification's children features.
		assertEquals(List.of(specification.getParameter().get(0), specification.getGroupPath().get(0)), children(specification));
		assertEquals("Property kind", text(kind)); //$NON-NLS-1$
		assertEquals("Property", text(group.getProperty().get(1))); //$NON-NLS-1$
		assertEquals(List.of(group.getProperty().get(1)), children(kind));
		// Classifications and descriptor groups of the pattern profile are shown as the default profile's.
		assertEquals("Classification", text(asset.getClassification())); //$NON-NLS-1$
		// The pattern DescriptorGroupItemProvider inherits getText, so the label is the default
		// profile's type name followed by the group's name.
		assertEquals("Descriptor Group General", text(group)); //$NON-NLS-1$

		Object image = ((IItemLabelProvider) adapterFactory.adapt(kind, IItemLabelProvider.class)).getImage(kind);
		// The image is a URL to the GIF in the edit plug-in's resources.
		assertTrue(image.toString().endsWith("full/obj16/Property.gif"), image.toString()); //$NON-NLS-1$
		try (InputStream icon = ((URL) image).openStream())
		{
			// A GIF file starts with the byte 'G', so this checks that the URL opens a real file
			// rather than only naming one.
			assertEquals('G', icon.read());
		}

		List names = new ArrayList();
		for (Iterator i = ((IItemPropertySource) adapterFactory.adapt(kind, IItemPropertySource.class))
			.getPropertyDescriptors(kind).iterator(); i.hasNext();)
			names.add(((IItemPropertyDescriptor) i.next()).getDisplayName(kind));
		// List equality also checks the order in which the Property provider adds its descriptors.
		assertEquals(List.of("Name", "Value", "Context", "Property Type", "Max Values", "Meta Type", "Read Only", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"Delimiters", "Property Id", "Short Description"), names); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IEditingDomainItemProvider provider = (IEditingDomainItemProvider) adapterFactory.adapt(specification, IEditingDomainItemProvider.class);
		List texts = new ArrayList();
		for (Iterator i = provider.getNewChildDescriptors(specification, null, null).iterator(); i.hasNext();)
		{
			CommandParameter child = (CommandParameter) i.next();
			texts.add(((ItemProviderAdapter) provider).getCreateChildText(specification, child.getFeature(),
				child.getValue(), null));
		}
		// A create-child text shows the feature name before the type only when the two differ, so
		// the parameter feature yields just "Parameter".
		assertEquals(List.of("Parameter", "Group Path Descriptor Group", "Property Group Descriptor Group"), texts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void changesRefreshTheLabelOrTheChildren()
	{
		Asset asset = newAsset();
		Specification specification = ((Classification) asset.getClassification()).getSpecification();
		Property kind = (Property) ((DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0)).getProperty().get(0);
		// Adapting attaches the item provider as an adapter, so later changes to these objects
		// reach the factory; without this step no notifications would arrive.
		text(specification);
		text(kind);
		List notifications = new ArrayList();
		adapterFactory.addListener(n -> notifications.add(n));

		kind.setMaxValues(2);
		kind.getSubproperty().add(DefaultpatternprofileFactory.eINSTANCE.createProperty());
		specification.setSpecificationKind("idiom"); //$NON-NLS-1$
		specification.getParameter().add(DefaultpatternprofileFactory.eINSTANCE.createParameter());
		kind.setName("category"); //$NON-NLS-1$

		// Each row is {label update, content refresh} for one change in order. Attribute changes
		// (max values, kind, name) update the label, and list additions (subproperty, parameter)
		// refresh the content. Five rows also require exactly one notification per change.
		boolean[][] expected = {{true, false}, {false, true}, {true, false}, {false, true}, {true, false}};
		assertEquals(expected.length, notifications.size());
		for (int i = 0; i < expected.length; i++)
		{
			ViewerNotification notification = (ViewerNotification) notifications.get(i);
			assertEquals(expected[i][0], notification.isLabelUpdate(), "label " + i); //$NON-NLS-1$
			assertEquals(expected[i][1], notification.isContentRefresh(), "content " + i); //$NON-NLS-1$
		}
	}

	@Test
	void thePatternTreeShowsTheSpecificationItsParametersAndTheProperties()
	{
		Asset asset = newAsset();
		Classification classification = (Classification) asset.getClassification();
		Specification specification = classification.getSpecification();
		DescriptorGroup group = (DescriptorGroup) classification.getDescriptorGroup().get(0);
		Parameter parameter = (Parameter) specification.getParameter().get(0);
		parameter.setName("subject"); //$NON-NLS-1$
		Description description = DefaultprofileFactory.eINSTANCE.createDescription();
		parameter.setDescription(description);

		assertTrue(children(classification).contains(specification));
		// The pattern provider appends the property feature after the default profile's children
		// features, so the two properties are the last two children.
		assertEquals(group.getProperty().subList(0, 2), children(group).subList(children(group).size() - 2, children(group).size()));
		assertEquals("Parameter subject", text(parameter)); //$NON-NLS-1$
		// The property group list is empty, so the description set above is the only child.
		assertEquals(List.of(description), children(parameter));
		List names = new ArrayList();
		for (Iterator i = ((IItemPropertySource) adapterFactory.adapt(parameter, IItemPropertySource.class))
			.getPropertyDescriptors(parameter).iterator(); i.hasNext();)
			names.add(((IItemPropertyDescriptor) i.next()).getDisplayName(parameter));
		// The order matches the addPropertyDescriptor calls in ParameterItemProvider. Each name
		// comes from the feature key's string in the plugin's resources.
		assertEquals(List.of("Bindable", "Default Value", "Multiplicity", "Type", "Name", "Parameter Id", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			"Short Description"), names); //$NON-NLS-1$

		// a new specification or property refreshes the children of its owner
		List notifications = new ArrayList();
		adapterFactory.addListener(n -> notifications.add(n));
		// The classification and group already have adapters from the children calls above, and
		// the parameter has one from text, so each change below is reported.
		classification.setSpecification(DefaultpatternprofileFactory.eINSTANCE.createSpecification());
		group.getProperty().add(DefaultpatternprofileFactory.eINSTANCE.createProperty());
		parameter.setType("Class"); //$NON-NLS-1$
		// Replacing the specification and adding a property are children features of their owners
		// and give content refreshes, while the parameter's type attribute gives a label update.
		assertEquals(3, notifications.size());
		assertTrue(((ViewerNotification) notifications.get(0)).isContentRefresh());
		assertTrue(((ViewerNotification) notifications.get(1)).isContentRefresh());
		assertTrue(((ViewerNotification) notifications.get(2)).isLabelUpdate());
		// After the refresh, the recomputed children hold the new specification in place of the
		// old one.
		assertTrue(children(classification).contains(classification.getSpecification()));
	}
}
