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
 * A command to remove all non released versions in a profile
 */
public class CompressProfileCommand
		extends AbstractModelCommand {

	/**
	 * Set once in the constructor and never reassigned.
	 */
	private Profile profile;

	/**
	 * Creates a Compress Profile Command
	 * @param label a Descriptive Label
	 * @param profile The Profile That should have non-released versions removed
	 */
	public CompressProfileCommand(String label, Profile profile) {
		super(label, profile);
		this.profile = profile;
	}

	/**
	 * Removes all non-released versions and defines a profile
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Read before compression, so the current working version is exempt and survives removal.
		String lastVersion = profile.getVersion();
		Resource res = profile.eResource();
		// With no open editor the profile is always defined. With an open editor it is defined
		// only if that editor is dirty.
		boolean performDefine = true;
		IEditorPart editor = null;
		if (res != null) {
			IFile iFile = EObjectResourceUtil.getFile(res);
			if (iFile != null) {
				editor = EObjectResourceUtil.getEditor(iFile);
				if (editor != null) {
					performDefine = editor.isDirty();
				}
			}
		}
		CompressionUtility.removeNonReleasedVersions(profile, lastVersion);
		if (performDefine) {
			ProfileOperations.define(profile);
		}
		// An editor that implements IReleasedProfileManager saves without defining again.
		// Otherwise the resource is saved directly.
		if (editor instanceof IReleasedProfileManager) {
			((IReleasedProfileManager) editor).saveWithoutDefine(progressMonitor);
		} else {
			ResourceUtil.save(res);
		}
		return newOKCommandResult();
	}

}
