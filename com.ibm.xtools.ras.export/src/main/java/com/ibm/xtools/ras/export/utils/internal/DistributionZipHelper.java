package com.ibm.xtools.ras.export.utils.internal;

import com.ibm.xtools.ras.core.utils.internal.IZipReader;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.core.utils.internal.ZipFactory;
import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.internal.ExportDebugOptions;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.export.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Utility class to unzip a distribution zip file.
 * <p>
 * The distribution zip helper is used to unzip a specified distribution zip
 * (containing plugins and/or features) into a directory under the root path.
 * </p>
 * <p>
 * Instances of this class use platform or java specifics to create and manage
 * the directories and unzip the specified distribution file. The caller of this
 * helper may specify a name to be used for a subdirectory under the root path.
 * </p>
 * <p>
 * If the distribution zip contains a <code>features/</code> or
 * <code>plugins/</code> entry, its contents are unzipped into the helper's
 * path. Otherwise the contents are unzipped into a <code>plugins/</code>
 * subdirectory of the helper's path.
 * </p>
 */
public class DistributionZipHelper
{
    private static final String FEATURES = "features/"; //$NON-NLS-1$
    private static final String PLUGINS = "plugins/"; //$NON-NLS-1$
    /**
     * Computed once at class load, so a later change to java.io.tmpdir does not move the root.
     * ROOT_PATH_END_SEGMENT is declared below but is a compile-time constant, so it is already set
     * here; making it non-constant would break that.
     */
    private static IPath rootPath = computeRootPath();

    /**
     * Final path segment for the root path.
     * 
     * @see #getRootPath()
     */
    public static final String ROOT_PATH_END_SEGMENT = "RAS_DZH"; //$NON-NLS-1$

    /**
     * The path where the the plugins will be unzipped to.
     */
    private IPath path = null;

    /**
     * For example, a tmpdir of /tmp gives /tmp/RAS_DZH.
     */
    private static IPath computeRootPath()
    {
        /**
         * Root path for all instances of this distribution zip helper.
         */
        IPath unzipLocation = new Path(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
        return unzipLocation.append(ROOT_PATH_END_SEGMENT);
    }

    /**
     * Get the root path of this utility
     * 
     * @return The root path
     */
    public static IPath getRootPath()
    {
        return rootPath;
    }

    /**
     * Constructs a Distribution Zip Helper.
     * 
     * @see DistributionZipHelper#DistributionZipHelper(String)
     */
    public DistributionZipHelper()
    {
        // The default name equals the root's last segment, so the path becomes
        // <tmpdir>/RAS_DZH/RAS_DZH.
        this(ROOT_PATH_END_SEGMENT);
    }

    /**
     * Constructs a Distribution Zip Helper with the provide name that will be
     * the last segment of the path to create and unzip the plugins and features
     * to. The name cannot be <code>null</code>.
     * <p>
     * The name will be used as the last segment of the path that is returned by
     * the <code>getPath</code> method.
     * </p>
     * 
     * @param name
     *        The segment of the path to create and unzip the plugins and
     *        features to. Cannot be <code>null</code>.
     * @throws IllegalArgumentException
     *         Thrown if the name is <code>null</code> or blank.
     */
    public DistributionZipHelper(String name) throws IllegalArgumentException
    {
        // Blank names are rejected as well as null ones, so the path always gains a real segment
        // under the root.
        this.validateParameter(name, "name"); //$NON-NLS-1$
        this.path = DistributionZipHelper.getRootPath().append(name);
    }

    /**
     * Unzip the provided distribution zip into the distribution zip helper's
     * path using the provided progress monitor. If the <code>theMonitor</code>
     * is <code>null</code>, then a monitor will not be used.
     * <p>
     * If the <code>distributionZip</code> parameter is <code>null</code>, an
     * <code>IllegalArgumentException</code> will be thrown.
     * </p>
     * <p>
     * If an error occurs, the returned <code>IStatus</code> will be the
     * error. Any string representation of this status should be to the end
     * user (e.g., no stack trace). The message must also be NLS-ized.
     * </p>
     * 
     * @param distributionZip
     *        The fully qualified path to the distribution zip to unzip. Cannot
     *        be <code>null</code>.
     * @param theMonitor
     *        A progress monitor to show progress. May be <code>null</code>.
     * @return A status of the result of unziping the distribution zip.
     * @throws IllegalArgumentException
     *         Thrown if the distribution zip is <code>null</code>.
     */
    public IStatus unzip(IPath distributionZip, IProgressMonitor theMonitor) throws IllegalArgumentException
    {
        // Checked outside the try, so a null zip throws instead of returning an error status; the
        // catch block also relies on distributionZip being non-null.
        this.validateParameter(distributionZip, "distributionZip"); //$NON-NLS-1$

        IStatus theStatus = Status.OK_STATUS;
        try
        {
            IZipReader zipReader = ZipFactory.createZipReader(distributionZip.toOSString());
            // The layout is chosen once from the whole zip, before any entry is written.
            IPath unzipLocation = this.computeUnzipPath(zipReader);
            // Canonical form resolves ".." segments, so the prefix check below compares resolved
            // paths on both sides.
            File unzipRoot = new File(unzipLocation.toOSString()).getCanonicalFile();
            String[] entries = zipReader.getAllEntryNames();
            for (int i = 0; i < entries.length; i++)
            {
                // Skip entries that would end up outside the unzip location
                File target = new File(unzipLocation.toOSString(), entries[i]).getCanonicalFile();
                // The separator is appended so a sibling such as ".../pluginsX" does not pass as
                // inside ".../plugins", and an entry resolving to the root itself is skipped.
                if (!target.getPath().startsWith(unzipRoot.getPath() + File.separator))
                {
                    continue;
                }
                if (zipReader.isDirectory(entries[i]))
                {
                    File aFile = new File(unzipLocation.toOSString(), entries[i]);
                    aFile.mkdirs();
                }
                else
                {
                    // The monitor is passed through unchanged and may be null.
                    zipReader.unzipFile(entries[i], unzipLocation.append(entries[i]).toOSString(), theMonitor);
                }
            }
        }
        catch (Exception e)
        {
            String[] params = new String[2];
            params[0] = this.getClass().getName();
            params[1] = distributionZip.toOSString();
            // Any exception, including one from opening the zip, becomes an error status carrying
            // ERROR_DISTRIBUTION_ZIP_FAILURE as its code.
            theStatus = this.handleException(e, LocalizedStrings.ERROR_DISTRIBUTION_ZIP_FAILURE, params,
                    ExportStatusCodes.ERROR_DISTRIBUTION_ZIP_FAILURE);
        }

        // Delete the unzip directory if the operation failed or was canceled
        if (theStatus.matches(IStatus.ERROR | IStatus.CANCEL))
        {
            // Removes this helper's whole path, including anything unzipped there by earlier
            // calls, but leaves the shared root and other helpers alone.
            this.clean(false);
        }
        return theStatus;
    }

    /**
     * Compute the unzip location for this distribution zip helper.
     * 
     * @param zipReader
     *        the reader for the distribution zip file opened for read
     * @return the path for unzipping the distribution zip
     * @throws IOException
     *         if any error occurs trying to read the zip
     */
    private IPath computeUnzipPath(IZipReader zipReader) throws IOException
    {
        IPath thePath = this.getPath();
        // Without a features or plugins entry, the contents go into a plugins directory
        if (!zipReader.containsFile(FEATURES) && !zipReader.containsFile(PLUGINS))
        {
            thePath = thePath.append(PLUGINS);
        }
        return thePath;
    }

    /**
     * Get the path that is in charge of this distribution zip helper. Changing the contents
     * of this path may yield unintended results.
     * 
     * @return The path in charge of this distribution zip helper
     */
    public IPath getPath()
    {
        return this.path;
    }

    /**
     * Clean this distribution zip helper. If the boolean <code>useRootPath</code> is <code>true</code>, 
     * then the root path will be cleaned, otherwise the distribution zip helper's path is deleted.
     * 
     * @param useRootPath <code>true</code> to use the root path for deleting, otherwise the distribution
     * zip helper's path is deleted
     */
    public void clean(boolean useRootPath)
    {
        // Every helper appends its name to the same root, so cleaning the root removes the
        // directories of all helpers.
        File pathToDelete = DistributionZipHelper.getRootPath().toFile();
        if (!useRootPath)
        {
            pathToDelete = this.getPath().toFile();
        }
        // Deletes immediately; File.delete results are not checked, so leftover files go
        // unreported.
        this.deletePath(pathToDelete, false);
    }

    /**
     * Delete this path, optionally flagging the file for deletion upon exist of
     * the VM.
     * 
     * @param theBuildFile
     *        the build file to delete
     * @param deleteOnExit
     *        if the item(s) should be deleted on exit of the VM
     */
    private void deletePath(File theBuildFile, boolean deleteOnExit)
    {
        // Children are removed first because File.delete does not remove a non-empty directory.
        if (theBuildFile.isDirectory())
        {
            File[] buildFiles = theBuildFile.listFiles();
            for (int i = 0; i < buildFiles.length; i++)
            {
                this.deletePath(buildFiles[i], deleteOnExit);
            }
        }
        if (deleteOnExit)
        {
            // Children are registered before their parent, and the VM deletes in reverse order of
            // registration, so the parent is deleted after it is empty.
            theBuildFile.deleteOnExit();
        }
        else
        {
            theBuildFile.delete();
        }
    }

    /**
     * Validate the specified parameter. The parameter name is used in generated
     * log messages
     * 
     * @param theParameterValue
     *        the parameter value to verify
     * @param theParameterName
     *        the parameter name
     * @throws IllegalArgumentException
     *         if the parameter value is <code>null</code> or a blank string
     */
    private void validateParameter(Object theParameterValue, String theParameterName)
    {
        if (theParameterValue == null)
        {
            this.throwIllegalArgumentException(LocalizedStrings.ERROR_ILLEGAL_NULL_ARGUMENT,
                    new String[]
                    { theParameterName });
        }
        else if (theParameterValue instanceof String)
        {
            String stringParamValue = (String) theParameterValue;
            // A string holding only whitespace is treated as missing and gets the same message as
            // null.
            if (stringParamValue.trim().length() == 0)
            {
                this.throwIllegalArgumentException(LocalizedStrings.ERROR_ILLEGAL_NULL_ARGUMENT,
                        new String[]
                        { theParameterName });
            }
        }
    }

    /**
     * Throw an exception indicating that illegal argument(s) have been detected
     * at runtime. The message, itself, is localized based on the passed in key
     * and parameter values. This class's associated plug-in instance is used to
     * trace the exception just before it is thrown.
     * 
     * @param theMessage
     *        The message of the exception to throw.
     * @param theParameters
     *        Any parameters of the exception to throw. May be <code>null</code>
     *        if there are no parameters.
     * @throws IllegalArgumentException
     *         The exception being thrown.
     */
    private void throwIllegalArgumentException(String theMessage, String[] theParameters)
            throws IllegalArgumentException
    {
        String logMsg = ResourceManager.getI18NString(theMessage, theParameters);
        IllegalArgumentException exception = new IllegalArgumentException(logMsg);
        // The exception is traced before it is thrown, so the trace records it even if a caller
        // swallows it.
        Trace.throwing(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_THROWING, exception);
        throw exception;
    }

    /**
     * Helper method to log an exception, and return a corresponding error
     * status.
     * 
     * @param theException
     *        exception
     * @param theMessage
     *        error message
     * @param theMessageParms
     *        an array of objects that constitute the parameterized message
     * @param theStatusCode
     *        a possible status code for this exception
     * @return an error status
     */
    private IStatus handleException(Exception theException,
            String theMessage, Object[] theMessageParms, int theStatusCode)
    {
        Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, theException);
        String logMsg = ResourceManager.getI18NString(theMessage, theMessageParms);
        Log.error(ExportPlugin.getDefault(), theStatusCode, logMsg, theException);
        // The status keeps the original exception as its cause, and its message is the localized
        // text that was also logged.
        return new Status(IStatus.ERROR, ExportPlugin.getPluginId(), theStatusCode, logMsg, theException);
    }
}
