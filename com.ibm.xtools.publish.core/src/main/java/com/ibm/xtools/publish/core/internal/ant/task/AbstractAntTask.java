package com.ibm.xtools.publish.core.internal.ant.task;

import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.core.internal.ant.AntResults;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * The abstract Ant Batch Task. All batch publishing Ant Task extend this class.
 * This class provides validation and reporting functionality that is common to
 * most Ant Tasks.
 */
public abstract class AbstractAntTask extends Task {

	private AntResults antResults = null;

	protected abstract AntAttribute[] getAntAttributes();

	protected abstract IStatus doAntTask(IProgressMonitor monitor)
			throws AntBuildException;

	public AbstractAntTask() {
		antResults = new AntResults();
	}

	/**
	 * Implementation Guide Note:
	 * 
	 * This method should not be overridden. Attribute validation is done here.
	 * The task status is logged and recorded at the end, or the failing status
	 * is recorded if an exception is thrown.
	 * 
	 * @throws BuildException
	 */
	public void execute() throws BuildException {

		try {

			AntAttribute[] antAttributes = this.getAntAttributes();
			// Attributes are validated before doAntTask runs, so the task does no work when any
			// attribute is invalid. getAntAttributes must not return null.
			validateAntTaskAttributes(antAttributes);
			IStatus antTaskStatus = doAntTask(getProgressMonitor());
			// A null status is replaced by an ERROR status, so the task is logged and fails rather
			// than throwing a NullPointerException later.
			if (antTaskStatus == null) { // framework specifies non null object
											// be returned
				String frmt = PublishResourceManager
						.getI18NString("_ERROR_AbstractAntTask.ErrorAntTaskReturnedNullStatus"); //$NON-NLS-1$

				String msg = MessageFormat.format(frmt, new Object[] { this
						.getClass().getName() });

				antTaskStatus = new Status(IStatus.ERROR, PublishCorePlugin
						.getPluginId(),
						22, msg, null);

			}
			// log and record the task results
			logResults(antTaskStatus);
			// Logging happens first because this call throws on an error or cancel status, and the
			// child messages would otherwise never reach the Ant log.
			reportTaskStatus(antTaskStatus);
			return;
			

		} catch (final IllegalAntAttributeException e) {

			// The status is recorded before rethrowing, so failed validation also appears in the
			// results.
			antResults.recordResults(e.getStatus());
			throw new BuildException(e);

		} catch (final AntBuildException e) {

			antResults.recordResults(e.getStatus());
			throw new BuildException(e);

		}
	}

	protected abstract void ValidateAttribute(AntAttribute theAttribute)
			throws IllegalAntAttributeException;

	/**
	 * 
	 * Validates all Ant task attributes. The task creator must throw
	 * IllegalAntAttributeException if validation of an attribute fails. How
	 * that happens is task specific and therefore the task creator must
	 * implement it.
	 * 
	 * @param antAttributes
	 *            AntAttribute[] of validators.
	 * @throws IllegalAntAttributeException
	 */
	private void validateAntTaskAttributes(AntAttribute[] antAttributes)
			throws IllegalAntAttributeException {

		// Stops at the first attribute whose validation throws; later attributes are not checked.
		for (int i = 0; i < antAttributes.length; i++) {
			AntAttribute theAttribute = antAttributes[i];
			ValidateAttribute(theAttribute);
		}
	}

	/**
	 * checks for successful task completion
	 * 
	 * @throws BuildException
	 */
	private void reportTaskStatus(IStatus aStatus) throws BuildException {
		antResults.recordResults(aStatus);
		// Recorded before throwing, so a failed status stays in the results. Warnings alone never
		// fail the build.
		if(aStatus.matches(IStatus.ERROR | IStatus.CANCEL)){
			
			// extract the error and warning count
			int numErrors = countStatuses(aStatus, IStatus.ERROR | IStatus.CANCEL);
			int numWarnings = countStatuses(aStatus, IStatus.WARNING);
			String frmt = PublishResourceManager
					.getI18NString("_ERROR_AbstractAntTask.ErrorAntTaskFailed"); //$NON-NLS-1$
			String msg = MessageFormat.format(frmt, new Object[] {
					getAntTaskFailedMessage(),
					new Integer(numErrors), new Integer(numWarnings) });
			throw new BuildException(msg);
		}
	}

	/**
	 * subclasses can override this to log an appropriate message if the task
	 * fails
	 * 
	 * @return String
	 */
	protected String getAntTaskFailedMessage() {
		return PublishResourceManager
				.getI18NString("_ERROR_AbstractAntTask.GenericFailMessage"); //$NON-NLS-1$
	}

	/**
	 * logs the individual messages. If the status is a multi status, the
	 * children messages are logged.
	 * 
	 * @param theStatus
	 */
	private void logResults(IStatus theStatus) {
		// Only direct children are logged, and the parent's own message is then skipped; deeper
		// descendants are never logged.
		if (!theStatus.isOK()) {
			IStatus[] childStatuses = theStatus.getChildren();
			if (childStatuses.length > 0) {
				for (int i = 0; i < childStatuses.length; i++) {
					IStatus childStatus = childStatuses[i];
					logStatus(childStatus);
				}
			} else {
				logStatus(theStatus);
			}			
		}
	}
	
	/**
	 * Logs the status severity and message.
	 * 
	 * @param aStatus
	 */
	private void logStatus(IStatus aStatus) {
		if (!aStatus.isOK()) {
			int msgLevel = Project.MSG_INFO; // default to info
			// CANCEL is logged at error level, the same as ERROR. Other non-OK severities, such as
			// INFO, stay at info level.
			if (aStatus.matches(IStatus.ERROR | IStatus.CANCEL)) {
				msgLevel = Project.MSG_ERR;
			} else if (aStatus.matches(IStatus.WARNING)) {
				msgLevel = Project.MSG_WARN;
			}
			log(aStatus.getMessage(), msgLevel);
		}
	}

	/**
	 * counts the number of statuses in the multi status that match the status severity
	 * 
	 * @param theStatus
	 * @param theSeverity
	 * @return number of child statuses with a particular severity
	 */
	private int countStatuses(IStatus theStatus, int theSeverity) {

		int numStatuses = 0;
		IStatus[] theStatuses = theStatus.getChildren();  // return an array
		
		// With two or more children, only the direct children are counted. With zero or one child,
		// the status's own severity is counted instead. Example: children ERROR, WARNING, ERROR
		// give 2 errors and 1 warning.
		if(theStatuses.length > 1){
			for (int i = 0; i < theStatuses.length; i++) {
				IStatus aStatus = theStatuses[i];
				if (aStatus.matches(theSeverity)) {
					numStatuses++;
				}
			}
		}else{
			if (theStatus.matches(theSeverity)) {
				numStatuses++;
			}
		}
		return numStatuses;
	}

	/**
	 * Returns a IProgressMonitor object. Caution this could cause null pointers.
	 * It is the implementers responsibility to avoid using a null reference.
	 * @return IProgressMonitor
	 */
	private IProgressMonitor getProgressMonitor() {
		
		// Null when the project has no reference under this key, so doAntTask must accept a null
		// monitor.
		IProgressMonitor monitor = null;
		Hashtable references = getProject().getReferences();
		if(references != null){
			monitor = (IProgressMonitor) references.get("eclipse.progress.monitor"); //$NON-NLS-1$
		}
		return monitor;
	}


	public static class IllegalAntAttributeException extends Exception {

		private IStatus theStatus = null;

		/**
		 * aStatus must not be null, since its message is read here.
		 */
		public IllegalAntAttributeException(IStatus aStatus) {
			super(aStatus.getMessage());
			theStatus = aStatus;
		}

		public IStatus getStatus() {
			return theStatus;
		}
	}

	/**
	 * Batch publishing Ant Task Attributes have some common properties.
	 */
	public static class AntAttribute {

		private boolean validated = false;
		private boolean valid = false;

		private String name = null;

		private String value = null;

		private String[] ValidArgs = null;

		private boolean checkPath = false; // is the value in this attribute
											// supposed to be a path.

		private boolean checkResourceAvailable = false; // does the value of
														// this attribute exist
														// in the workspace

		private boolean checkRange = false;// is the value of this attribute
											// within a valid range.

		private boolean required = false;

		public AntAttribute(String attributeName, String attributeValue,
				boolean attributeRequired, boolean checkPath,
				boolean checkResourceAvailable, boolean checkRange,
				String[] ValidArgs) {

			this.setName(attributeName);
			this.setValue(attributeValue);
			this.setRequired(attributeRequired);
			this.setCheckPath(checkPath);
			this.setCheckResourceAvailable(checkResourceAvailable);
			this.setCheckRange(checkRange);
			this.setValidArgs(ValidArgs);
		}

		public String getName() {
			return name;
		}

		public void setName(String attributeName) {
			this.name = attributeName;
		}

		public boolean isRequired() {
			return required;
		}

		public void setRequired(boolean attributeRequired) {
			this.required = attributeRequired;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String attributeValue) {
			this.value = attributeValue;
		}

		/**
		 * The validated flag is set before any check runs, so a failed validation is not repeated:
		 * a second call returns without throwing and isValid() stays false. Check isValid() rather
		 * than relying on a second call to throw.
		 */
		public synchronized void validate()
				throws IllegalAntAttributeException {
			if (this.isValidated()) {
				return;
			} else {
				this.setValidated(true);
			}
			// Required values must be non-blank; an optional value may be null but not blank.
			CheckForRequiredValue(); // always do this one

			// upcoming tests look into the validity/existence of the names
			// themselves
			// so it only makes "sense" to do these if something is there
			if (doFurtherChecks()) {
				CheckPath();
				CheckResoureAvailable();
				CheckRange();
			}
			this.setValid(true);
		}

		private boolean doFurtherChecks() {
			boolean bRet = false;

			String theAttributeValue = this.getValue();
			// it "can be something" if it is not null and is not zero length
			if (theAttributeValue != null) {
				if (theAttributeValue.trim().length() != 0) {
					bRet = true;
				}
			}
			return bRet;
		}

		/**
		 * Every semicolon-separated segment must exist on the file system; relative segments
		 * resolve against the JVM working directory. The message names the whole value, not the
		 * segment that failed.
		 */
		private void CheckPath() throws IllegalAntAttributeException {

			if (this.isCheckPath()) {

				String path = this.getValue(); // no conversions on paths

				ArrayList TheModelPaths = getSegments(path);
				int length = TheModelPaths.size();
				for (int i = 0; i < length; i++) {

					String ModelSegment = (String) TheModelPaths.get(i);

					// check to see if it is a valid path
					File myPath = new File(ModelSegment);
					if (!myPath.exists()) {

						String frmt = PublishResourceManager
								.getI18NString("_ERROR_AbstractAntTask.ErrorIllegalAntTaskAttribute"); //$NON-NLS-1$

						String msg = MessageFormat.format(frmt, new Object[] {
								this.getName(), this.getValue() });

						IStatus theStatus = new Status(IStatus.ERROR,
								PublishCorePlugin.getPluginId(),
								22,
								msg, null);

						throw new IllegalAntAttributeException(theStatus);
					}
				}
			}
		}

		/**
		 * Checks every semicolon-separated segment. A location outside the workspace passes; only
		 * a workspace file in a closed project fails.
		 */
		private void CheckResoureAvailable() throws IllegalAntAttributeException {

			ArrayList paths = this.getCheckResourceAvailable() ? getSegments(this.getValue()) : new ArrayList();
			for (int i = 0; i < paths.size(); i++) {
				// is the resource within the workspace
				String path = (String) paths.get(i);
				if (this.isInWorkspace(path) == null) { // if it is not in the
														// workspace, go on
					continue;
				}
				// if it is in the workspace, then is its project open
				if (!this.isInworkSpaceAndProjectOpen(path)) {

					String frmt = PublishResourceManager
							.getI18NString("_ERROR_AbstractAntTask.ErrorProjectIsClosed"); //$NON-NLS-1$

					String msg = MessageFormat.format(frmt, new Object[] { this
							.getValue() });

					IStatus theStatus = new Status(
							IStatus.ERROR,
							PublishCorePlugin.getPluginId(),
							23,
							msg, null);

					throw new IllegalAntAttributeException(theStatus);
				}
			}
		}

		/**
		 * StringTokenizer drops empty tokens and does not trim, so "a;;b" gives [a, b], "a; b"
		 * gives [a, " b"], and ";" gives an empty list. With no semicolon the whole value is one
		 * segment.
		 */
		private ArrayList getSegments(String theModelList) {

			ArrayList segments = new ArrayList();

			int index = theModelList.indexOf(';');
			if (index != -1) {
				// semicolon-separated list of model files or folder
				StringTokenizer PathList = new StringTokenizer(theModelList,
						";"); //$NON-NLS-1$

				while (PathList.hasMoreTokens()) { // go through all model files
													// or folders and add to
													// segments
					String aModelPath = PathList.nextToken();
					segments.add(aModelPath);
				}
				return segments;
			}

			// not semi-colon separated
			segments.add(theModelList);
			return segments;
		}

		private IFile isInWorkspace(String filename) {

			IFile file = null;
			IWorkspace ws = ResourcesPlugin.getWorkspace();
			// getFileForLocation returns null when the location is not inside the workspace.
			file = ws.getRoot().getFileForLocation(new Path(filename));
			return file;
		}

		private boolean isInworkSpaceAndProjectOpen(String filename) {
			boolean bRet = false;
			IFile file = isInWorkspace(filename);
			if (file != null) {
				IProject proj = file.getProject();
				bRet = proj.isOpen();
			}
			return bRet;
		}

		private void CheckRange() throws IllegalAntAttributeException {

			if (this.isCheckRange()) {
				// A null ValidArgs accepts any value, while an empty array rejects every value.
				// The comparison ignores case, and value is non-null here because doFurtherChecks
				// passed.
				if (this.getValidArgs() != null) {
					boolean goodRange = false;
					int len = ValidArgs.length;
					for (int i = 0; i < len; i++) {
						if (value.equalsIgnoreCase(ValidArgs[i])) {
							goodRange = true;
							break;
						}
					}
					if (!goodRange) {
						String frmt = PublishResourceManager
								.getI18NString("_ERROR_AbstractAntTask.ErrorIllegalAntTaskAttribute"); //$NON-NLS-1$

						String msg = MessageFormat.format(frmt, new Object[] {
								this.getName(), this.getValue() });

						IStatus theStatus = new Status(IStatus.ERROR,
								PublishCorePlugin.getPluginId(),
								22,
								msg, null);

						throw new IllegalAntAttributeException(theStatus);
					}
				}
			}
		}

		private void CheckForRequiredValue() throws IllegalAntAttributeException {

			String theAttributeValue = this.getValue();
			boolean ThrowFoundProblem = false;

			if (this.isRequired()) {

				// A whitespace-only value such as "  " counts as missing.
				if ((theAttributeValue == null)
						|| ((theAttributeValue != null) && (theAttributeValue
								.trim().length() == 0))) {

					ThrowFoundProblem = true;
				}

			} else {

				// if it is not null we need to make sure it is not zero length
				if ((theAttributeValue != null)
						&& (theAttributeValue.trim().length() == 0)) {

					ThrowFoundProblem = true;
				}
			}
			if (ThrowFoundProblem) {
				String frmt = PublishResourceManager
						.getI18NString("_ERROR_AbstractAntTask.ErrorIllegalAntTaskAttribute"); //$NON-NLS-1$

				String msg = MessageFormat.format(frmt, new Object[] {
						this.getName(), this.getValue() });

				IStatus theStatus = new Status(IStatus.ERROR,
						PublishCorePlugin.getPluginId(),
						22, msg, null);

				throw new IllegalAntAttributeException(theStatus);
			}
		}

		public String[] getValidArgs() {
			return ValidArgs;
		}

		public void setValidArgs(String[] validArgs) {
			ValidArgs = validArgs;
		}

		public boolean isValid() {
			return valid;
		}

		public void setValid(boolean valid) {
			this.valid = valid;
		}

		public boolean isValidated() {
			return validated;
		}

		public void setValidated(boolean validated) {
			this.validated = validated;
		}

		public boolean isCheckPath() {
			return checkPath;
		}

		public void setCheckPath(boolean checkPath) {
			this.checkPath = checkPath;
		}

		public boolean isCheckRange() {
			return checkRange;
		}

		public void setCheckRange(boolean checkRange) {
			this.checkRange = checkRange;
		}

		private boolean getCheckResourceAvailable() {
			return checkResourceAvailable;
		}

		private void setCheckResourceAvailable(boolean resourceAvailable) {
			checkResourceAvailable = resourceAvailable;
		}
	}

	public static class AntBuildException extends Exception {

		private IStatus theStatus = null;

		/**
		 * aStatus must not be null, since its message is read here.
		 */
		public AntBuildException(IStatus aStatus) {
			super(aStatus.getMessage());
			theStatus = aStatus;
		}

		public IStatus getStatus() {
			return theStatus;
		}
	}

}
