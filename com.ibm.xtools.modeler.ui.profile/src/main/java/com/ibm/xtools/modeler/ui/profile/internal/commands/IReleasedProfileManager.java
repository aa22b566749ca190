package com.ibm.xtools.modeler.ui.profile.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface used when saving a profile after compression and releasing
 */
public interface IReleasedProfileManager {

    /**
     * Signals the profile manager to save the profile but <b>not</b> define.
     * @param progressMonitor the progress monitor for the save
     */
    public void saveWithoutDefine(IProgressMonitor progressMonitor);
}
