package com.ibm.xtools.ras.export.engine.tasks.finalize.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.engine.tasks.AbstractExportEngineTaskImpl;
import com.ibm.xtools.ras.export.internal.ExportDebugOptions;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.export.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.export.utils.internal.DistributionZipHelper;
import com.ibm.xtools.ras.profile.core.IRASAssetWriter;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <p>
 * Writes the asset of a default-profile export: opens the asset writer of the model's format
 * on the export path and hands it to the model, writes the chosen artifacts of the solution,
 * each file or folder once, the plug-ins and features of a distribution zip where the model
 * names one, and the manifest, which names only the artifacts written. The
 * {@link CloseAssetWriterTaskImpl} closes the writer afterwards.
 * </p>
 */
public class FinalizeDefaultProfileTaskImpl extends AbstractExportEngineTaskImpl
{
	/** the extension of the manifest in the asset */
	private static final String MANIFEST_EXTENSION = ".rmd"; //$NON-NLS-1$

	/**
	 * Creates the task.
	 */
	public FinalizeDefaultProfileTaskImpl()
	{
		super();
	}

	/**
	 * @see com.ibm.xtools.ras.export.engine.tasks.AbstractExportEngineTaskImpl#execute(com.ibm.xtools.ras.export.data.IDefaultExportDataModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus execute(IDefaultExportDataModel theExportDataModel, IProgressMonitor theProgressMonitor)
	{
		Asset theAsset = (Asset) theExportDataModel.getProperty(IDefaultExportDataModel.ASSET);
		String theFormat = theExportDataModel.getPropertyAsString(IDefaultExportDataModel.ASSET_WRITER_FORMAT);
		File theTarget = new File(theExportDataModel.getPropertyAsString(IDefaultExportDataModel.EXPORT_PATH));
		if (theAsset == null)
			return error(ExportStatusCodes.ERROR_EXPORT, LocalizedStrings.ERROR_INVALID_ASSET, new Object[] {theTarget}, null);
		if (theTarget.exists() && !Boolean.TRUE.equals(theExportDataModel.getPropertyAsBoolean(IDefaultExportDataModel.OVERWRITE)))
			return error(ExportStatusCodes.ERROR_EXPORT, "_ERROR_FinalizeDefaultProfileTask.TargetExists", new Object[] {theTarget}, null); //$NON-NLS-1$
		IRASAssetWriter theWriter = ProfileCorePlugin.getDefault().getRASProfileService().getAssetWriter(theFormat);
		if (theWriter == null)
			return error(ExportStatusCodes.ERROR_EXPORT, LocalizedStrings.ERROR_INVALID_ASSET_WRITER_FORMAT, new Object[] {theFormat}, null);

		List theStatuses = new ArrayList();
		String theReference = null;
		try
		{
			theWriter.open(theTarget.getPath());
			theExportDataModel.setProperty(IDefaultExportDataModel.ASSET_WRITER_INSTANCE, theWriter);

			// the manifest names the chosen artifacts only, nested ones too, and refers to no other
			EcoreUtil.Copier theCopier = new EcoreUtil.Copier();
			Asset theManifest = (Asset) theCopier.copy(theAsset);
			theCopier.copyReferences();
			List theChosen = chosenArtifacts(theExportDataModel, theAsset);
			for (Iterator i = artifacts(theAsset).iterator(); i.hasNext();)
			{
				Object theArtifact = i.next();
				if (!theChosen.contains(theArtifact))
					EcoreUtil.delete((EObject) theCopier.get(theArtifact), true);
			}

			File theRoot = new File(theExportDataModel.getPropertyAsString(IDefaultExportDataModel.ARTIFACT_ROOT));
			for (Iterator i = references(theManifest).iterator(); i.hasNext();)
			{
				theReference = (String) i.next();
				if (theProgressMonitor != null && theProgressMonitor.isCanceled())
					return Status.CANCEL_STATUS;
				IStatus theStatus = writeArtifact(theWriter, theRoot, theReference);
				if (!theStatus.isOK())
					theStatuses.add(theStatus);
				if (theStatus.getSeverity() == IStatus.ERROR)
					return status(theStatuses, theTarget);
			}
			theReference = null;
			String theZip = theExportDataModel.getPropertyAsString(IDefaultExportDataModel.DISTRIBUTION_ZIP);
			if (theZip != null)
			{
				IStatus theStatus = writeDistribution(theWriter, theManifest, theZip, theProgressMonitor);
				if (!theStatus.isOK())
				{
					theStatuses.add(theStatus);
					return status(theStatuses, theTarget);
				}
			}
			String theName = theTarget.getName();
			int theDot = theName.lastIndexOf('.');
			theWriter.writeManifest(theManifest, (theDot > 0 ? theName.substring(0, theDot) : theName) + MANIFEST_EXTENSION);
		}
		catch (IOException e)
		{
			Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, e);
			theStatuses.add(error(ExportStatusCodes.ERROR_EXPORT, LocalizedStrings.ERROR_GETTING_RESOURCE_STREAM,
				new Object[] {theReference != null ? theReference : theTarget.getPath(), e.getLocalizedMessage()}, e));
		}
		return status(theStatuses, theTarget);
	}

	/**
	 * @return the artifacts of the solution to export: those the model names, or all
	 */
	private static List chosenArtifacts(IDefaultExportDataModel theExportDataModel, Asset theAsset)
	{
		Object theChosen = theExportDataModel.getProperty(IDefaultExportDataModel.ARTIFACTS);
		if (theChosen instanceof List)
			return (List) theChosen;
		return artifacts(theAsset);
	}

	/**
	 * @param theAsset
	 *            the asset
	 * @return the artifacts of the asset's solution, nested ones included, in the order of the
	 *         solution
	 */
	public static List artifacts(Asset theAsset)
	{
		final List theArtifacts = new ArrayList();
		if (theAsset.getSolution() != null)
		{
			theAsset.getSolution().accept((Artifact theArtifact) -> {
				theArtifacts.add(theArtifact);
				return VisitorStatus.VISIT_CHILDREN;
			});
		}
		return theArtifacts;
	}

	/**
	 * @return the references of the artifacts of the asset's solution, nested ones included, in
	 *         the order of the solution
	 */
	private static List references(Asset theAsset)
	{
		List theReferences = new ArrayList();
		for (Iterator i = artifacts(theAsset).iterator(); i.hasNext();)
		{
			String theReference = ((Artifact) i.next()).getReference();
			if (theReference != null && theReference.trim().length() > 0)
				theReferences.add(theReference.trim());
		}
		return theReferences;
	}

	/**
	 * Writes the file or folder of the reference; one that lies outside the artifact folder is
	 * refused, one already written is skipped.
	 */
	private static IStatus writeArtifact(IRASAssetWriter theWriter, File theRoot, String theReference)
		throws IOException
	{
		Path thePath = new Path(theReference);
		if (thePath.isAbsolute() || thePath.getDevice() != null || (thePath.segmentCount() > 0 && "..".equals(thePath.segment(0)))) //$NON-NLS-1$
			return error(ExportStatusCodes.ERROR_EXPORT, LocalizedStrings.ERROR_INVALID_ARTIFACT_REFERENCE, new Object[] {theReference}, null);
		File theFile = new File(theRoot, thePath.toOSString());
		if (!theFile.exists())
			return error(ExportStatusCodes.ERROR_EXPORT, LocalizedStrings.ERROR_GETTING_RESOURCE_STREAM, new Object[] {theReference, theFile.getPath()}, null);
		if (!theWriter.writeArtifact(theFile.getPath(), thePath.toString()))
			return new Status(IStatus.INFO, ExportPlugin.getPluginId(), ExportStatusCodes.ERROR_EXPORT,
				ResourceManager.getI18NString(LocalizedStrings.INFO_DUPLICATE_ARTIFACTS_FOUND, new Object[] {theReference}), null);
		return Status.OK_STATUS;
	}

	/**
	 * Unzips the distribution zip through a distribution zip helper and writes its features and
	 * plug-ins as artifacts of the asset, which the manifest names.
	 */
	private static IStatus writeDistribution(IRASAssetWriter theWriter, Asset theManifest, String theZip,
		IProgressMonitor theProgressMonitor)
		throws IOException
	{
		DistributionZipHelper theHelper = new DistributionZipHelper();
		try
		{
			IStatus theStatus = theHelper.unzip(new Path(theZip), theProgressMonitor);
			if (!theStatus.isOK())
				return theStatus;
			if (theManifest.getSolution() == null)
				theManifest.setSolution(DefaultprofileFactory.eINSTANCE.createSolution());
			String[] theKinds = {"features", "plugins"}; //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < theKinds.length; i++)
			{
				File theFolder = theHelper.getPath().append(theKinds[i]).toFile();
				String[] theNames = theFolder.list();
				Arrays.sort(theNames == null ? new String[0] : theNames);
				for (int j = 0; theNames != null && j < theNames.length; j++)
				{
					String theReference = theKinds[i] + '/' + theNames[j];
					if (theWriter.writeArtifact(new File(theFolder, theNames[j]).getPath(), theReference))
					{
						Artifact theArtifact = DefaultprofileFactory.eINSTANCE.createArtifact();
						theArtifact.setName(theNames[j]);
						theArtifact.setReference(theReference);
						theManifest.getSolution().getArtifact().add(theArtifact);
					}
				}
			}
			return Status.OK_STATUS;
		}
		finally
		{
			theHelper.clean(false);
		}
	}

	/** @return the statuses of the task as one */
	private static IStatus status(List theStatuses, File theTarget)
	{
		if (theStatuses.isEmpty())
			return Status.OK_STATUS;
		return new MultiStatus(ExportPlugin.getPluginId(), ExportStatusCodes.ERROR_EXPORT,
			(IStatus[]) theStatuses.toArray(new IStatus[theStatuses.size()]),
			ResourceManager.getI18NString(LocalizedStrings.ERROR_EXPORT_FAILED_STATUS_CODE, new Object[] {theTarget.getPath()}), null);
	}

	/** @return an ERROR status of the message, which is logged */
	private static IStatus error(int theCode, String theKey, Object[] theParameters, Throwable theException)
	{
		String theMessage = ResourceManager.getI18NString(theKey, theParameters);
		Log.error(ExportPlugin.getDefault(), theCode, theMessage, theException);
		return new Status(IStatus.ERROR, ExportPlugin.getPluginId(), theCode, theMessage, theException);
	}
}
