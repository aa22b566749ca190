package com.ibm.xtools.ras.export;

import com.ibm.xtools.ras.profile.core.IRASAssetWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

/**
 * The asset writer that the tests' plugin.xml contributes: it counts its closes.
 */
public class RecordingAssetWriter
	implements IRASAssetWriter
{
	/** how often the writer was closed */
	public int closed = 0;

	/** the status that close returns */
	public IStatus closeStatus = Status.OK_STATUS;

	public void open(String theAssetPath)
	{
	}

	public void writeManifest(EObject theAsset, String theManifestReference)
	{
	}

	public boolean writeArtifact(String theFilePath, String theArtifactReference)
	{
		return true;
	}

	public IStatus close()
	{
		closed++;
		return closeStatus;
	}
}
