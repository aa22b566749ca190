package com.ibm.xtools.ras.export.engine.tasks.finalize.internal;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.engine.tasks.AbstractExportEngineTaskImpl;
import com.ibm.xtools.ras.profile.core.IRASAssetWriter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 * Implementation class to release all references to the ras asset writer and
 * close the stream.
 * </p>
 * 
 */
public class CloseAssetWriterTaskImpl extends
                                      AbstractExportEngineTaskImpl
{

    public CloseAssetWriterTaskImpl()
    {
        super();
    }

    /**
     * <p>
     * Closes the RASAssetWriter
     * </p>
     * 
     * @see com.ibm.xtools.ras.export.engine.tasks.AbstractExportEngineTaskImpl#execute(com.ibm.xtools.ras.export.data.IDefaultExportDataModel,
     *      org.eclipse.core.runtime.IProgressMonitor)
     */
    public IStatus execute(IDefaultExportDataModel theExportDataModel,
                           IProgressMonitor theProgressMonitor)
    {

        IStatus theStatus = Status.OK_STATUS;

        // retrieve the writer
        IRASAssetWriter theWriter = theExportDataModel.getAssetWriterInstance();

        // With no writer there is nothing to close. The task then returns OK and leaves the model
        // unchanged.
        if(theWriter != null)
        {
            // The close status is returned as it is. The instance property is removed whatever
            // that status is, even ERROR.
            theStatus = theWriter.close();

            // remove the instance from the model
            theExportDataModel
                    .removeProperty("com.ibm.xtools.ras.export.data.ASSET_WRITER_INSTANCE"); //$NON-NLS-1$
        }

        return theStatus;

    }

}
