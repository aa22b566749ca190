/*
 * Releases a profile by defining it, removing every version that has no release label except the
 * profile's current version, and then attaching the given release label to that current version.
 * The profile is then saved. If its file is open in an editor that implements
 * IReleasedProfileManager, that editor saves it without defining again. Otherwise the resource is
 * saved directly. Nothing is saved when the profile has no resource.
 */
package com.ibm.xtools.modeler.ui.profile.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.uml2.Profile;

/**
 * A command to release a profile
 */
public class ReleaseProfileCommand
		extends AbstractModelCommand {

	private Profile profile;

	private String releaseLabel;

	/**
	 * Creates the release command
	 * @param label Description label
	 * @param releaseLabel The release label to apply
	 * @param profile The profile to add the release label to
	 */
	public ReleaseProfileCommand(String label, String releaseLabel, Profile profile) {
		super(label, profile);
		this.releaseLabel = releaseLabel;
		this.profile = profile;
	}

	/**
	 * Releases the profile
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The profile is defined before its version is read, so the label goes on the version the
		// profile reports after defining.
		ProfileOperations.define(profile);
		String releaseVersion = profile.getVersion();
		// The current version is exempt from removal so that it survives to receive the release
		// label on the next line.
		CompressionUtility.removeNonReleasedVersions(profile, releaseVersion);
		ProfileOperations.setReleaseLabel(profile, releaseVersion, releaseLabel);
		Resource res = profile.eResource();
		if (res != null) {
			boolean bSaved = false;
			IFile iFile = EObjectResourceUtil.getFile(res);
			if (iFile != null) {
				IEditorPart editor = EObjectResourceUtil.getEditor(iFile);
				// The editor saves without defining, so the profile keeps the state reached by the
				// define, compression and labelling above.
				if (editor instanceof IReleasedProfileManager) {
					((IReleasedProfileManager) editor).saveWithoutDefine(progressMonitor);
					bSaved = true;
				}
			}
			// The direct save covers a resource with no workspace file, a file with no open
			// editor, and an editor that does not implement IReleasedProfileManager.
			if (!bSaved) {
				ResourceUtil.save(res);
			}
		}
		return newOKCommandResult();
	}

}
