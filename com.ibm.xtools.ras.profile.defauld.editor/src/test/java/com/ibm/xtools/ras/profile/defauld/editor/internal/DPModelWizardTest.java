package com.ibm.xtools.ras.profile.defauld.editor.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.EditorTestPlatform;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The new-asset wizard creates the asset of the profile chosen on its page, initialized by
 * every profile of the chain, with the asset factory that then writes it. A JFace wizard needs an
 * SWT display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
class DPModelWizardTest
{
	private static Display display;

	@BeforeEach
	void start()
		throws Exception
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the wizard needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			if (display == null)
				display = Display.getDefault();
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		EditorTestPlatform.start();
	}

	@AfterAll
	static void stop()
	{
		if (display != null)
			display.dispose();
	}

	/** The wizard with the profile that its page would hand it. */
	private static DPModelWizard wizard(final IProfileExtension profile)
	{
		return new DPModelWizard()
		{
			protected IProfileExtension getProfile()
			{
				return profile;
			}
		};
	}

	@Test
	void createsAnInitializedAssetOfTheChosenProfile()
	{
		DPModelWizard wizard = wizard(DefaultProfilePlugin.getProfile());
		Asset asset = wizard.createInitialModel();
		assertEquals(DefaultProfilePlugin.PROFILE_ID, wizard.assetFactory.getProfileId());
		assertEquals(DefaultProfilePlugin.PROFILE_ID, asset.getProfile().getIdHistory());
		assertNotNull(asset.getId());
		assertEquals(6, ((DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0)).getDescriptor().size());

		IProfileExtension component = ComponentProfilePlugin.getProfile();
		wizard = wizard(component);
		asset = wizard.createInitialModel();
		assertEquals(component.getID(), wizard.assetFactory.getProfileId());
		assertEquals(component.getID(), asset.getProfile().getIdHistory());
		// The component profile's initializer ran after the default one's
		assertTrue(asset.getSolution() instanceof Solution);
		assertNotNull(((Solution) asset.getSolution()).getImplementation());
	}
}
