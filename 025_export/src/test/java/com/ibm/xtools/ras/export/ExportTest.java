package com.ibm.xtools.ras.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.data.internal.DefaultComponentExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultWebserviceExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.ExportBooleanPropertyValidator;
import com.ibm.xtools.ras.export.engine.tasks.finalize.internal.CloseAssetWriterTaskImpl;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;
import com.ibm.xtools.tests.PluginStarter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The export data models (J43) on the profile service: the assets they create, the validation
 * of their properties, and the task that closes the asset writer at the end of an export.
 */
class ExportTest
{
	static final String WRITER = "com.ibm.xtools.ras.export.tests.writer"; //$NON-NLS-1$

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		if (ExportPlugin.getDefault() == null)
		{
			PluginStarter.start(new ComponentProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.component"); //$NON-NLS-1$
			PluginStarter.start(new WebServiceProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.webservice"); //$NON-NLS-1$
			PluginStarter.start(new ExportPlugin(), ExportPlugin.getPluginId());
		}
	}

	private static Asset asset(IDefaultExportDataModel model)
	{
		return (Asset) model.getProperty(IDefaultExportDataModel.ASSET);
	}

	@Test
	void exportModelsCreateInitializedAssetsOfTheirProfile()
	{
		Asset component = asset(new DefaultComponentExportDataModelImpl());
		assertEquals(DefaultProfilePlugin.PROFILE_ID + "::1025A790-78D4-4f57-94CE-E65B23275FCD", //$NON-NLS-1$
			component.getProfile().getIdHistory());
		assertEquals("New Asset", component.getName()); //$NON-NLS-1$
		Asset webService = asset(new DefaultWebserviceExportDataModelImpl());
		assertEquals(DefaultProfilePlugin.PROFILE_ID + "::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C", //$NON-NLS-1$
			webService.getProfile().getIdHistory());
		assertEquals(DefaultProfilePlugin.PROFILE_ID, asset(new DefaultExportDataModelImpl()).getProfile().getIdHistory());

		Asset given = asset(new DefaultExportDataModelImpl());
		assertSame(given, asset(new DefaultComponentExportDataModelImpl(given)));
	}

	@Test
	void writerFormatMustBeAContributedWriter()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, WRITER);
		assertTrue(model.validateAll(null).isOK());

		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, "com.ibm.xtools.ras.export.tests.WRITER"); //$NON-NLS-1$
		IStatus status = model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null);
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE, status.getCode());
		assertTrue(status.getMessage().contains("WRITER"), status.getMessage()); //$NON-NLS-1$
		assertFalse(model.validateAll(null).isOK());

		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, "  "); //$NON-NLS-1$
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE,
			model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null).getCode());
	}

	@Test
	void propertiesOfAnotherClassOrNullAreRefused()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		model.registerValidator("overwrite", new ExportBooleanPropertyValidator()); //$NON-NLS-1$
		model.setProperty("overwrite", true); //$NON-NLS-1$
		assertTrue(model.validateProperty("overwrite", null).isOK()); //$NON-NLS-1$

		model.setProperty("overwrite", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = model.validateProperty("overwrite", null); //$NON-NLS-1$
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_CLASS, status.getCode());
		assertTrue(status.getMessage().contains("java.lang.Boolean"), status.getMessage()); //$NON-NLS-1$
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, new StringBuffer(WRITER));
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_CLASS,
			model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null).getCode());

		model.removeProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT);
		status = model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null);
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_NULL, status.getCode());
		assertEquals(IStatus.ERROR, status.getSeverity());
	}

	@Test
	void closeAssetWriterTaskClosesTheWriterAndForgetsIt()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		RecordingAssetWriter writer = (RecordingAssetWriter) ProfileCorePlugin.getDefault().getRASProfileService()
			.getAssetWriter(WRITER);
		writer.closeStatus = new Status(IStatus.ERROR, "test", "not written"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_INSTANCE, writer);

		IStatus status = new CloseAssetWriterTaskImpl().execute(model, null);

		assertSame(writer.closeStatus, status);
		assertEquals(1, writer.closed);
		assertNull(model.getAssetWriterInstance());
		assertFalse(model.containsProperty(IDefaultExportDataModel.ASSET_WRITER_INSTANCE));
		assertTrue(new CloseAssetWriterTaskImpl().execute(model, null).isOK());
		assertEquals(1, writer.closed);
	}
}
