package com.ibm.xtools.modeler.ui.views.internal.refactoring;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.ui.views.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.uml2.NamedElement;

/**
 * The rename refactoring of a UML named element: the rename participants contributed for the
 * element (such as the one that rewrites the OCL constraints that name it) join it, and its own
 * change sets the element's name as a modeler command does.
 */
public class RenameElementProcessor
		extends RenameProcessor {

	/** The id of the processor. */
	public static final String ID = "com.ibm.xtools.modeler.ui.views.renameElementProcessor"; //$NON-NLS-1$

	private final NamedElement element;

	private final String newName;

	/**
	 * Creates the processor that renames the element to the new name.
	 */
	public RenameElementProcessor(NamedElement element, String newName) {
		this.element = element;
		this.newName = newName;
	}

	public Object[] getElements() {
		return new Object[] {element};
	}

	public String getIdentifier() {
		return ID;
	}

	public String getProcessorName() {
		return MessageFormat.format(ResourceManager.getI18NString("RenameElement.name"), new Object[] {element.getName()}); //$NON-NLS-1$
	}

	public boolean isApplicable() {
		return element.eResource() != null;
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
		return new RefactoringStatus();
	}

	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return newName == null || newName.length() == 0 ? RefactoringStatus.createFatalErrorStatus(ResourceManager
			.getI18NString("RenameElement.empty")) : new RefactoringStatus(); //$NON-NLS-1$
	}

	public Change createChange(IProgressMonitor pm) {
		return new RenameChange(element, newName);
	}

	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants) {
		return ParticipantManager.loadRenameParticipants(status, this, element, new RenameArguments(newName, true),
			new String[0], sharedParticipants);
	}

	/**
	 * Sets the name of the element in a modeler command; its undo change sets the old name back.
	 */
	private static final class RenameChange
			extends Change {

		private final NamedElement element;

		private final String name;

		RenameChange(NamedElement element, String name) {
			this.element = element;
			this.name = name;
		}

		public String getName() {
			return MessageFormat.format(ResourceManager.getI18NString("RenameElement.change"), new Object[] {name}); //$NON-NLS-1$
		}

		public void initializeValidationData(IProgressMonitor pm) {
			// the element is checked when the change runs
		}

		public RefactoringStatus isValid(IProgressMonitor pm) {
			return element.eResource() == null ? RefactoringStatus.createFatalErrorStatus(ResourceManager
				.getI18NString("RenameElement.removed")) : new RefactoringStatus(); //$NON-NLS-1$
		}

		public Object getModifiedElement() {
			return element;
		}

		public Change perform(IProgressMonitor pm) {
			RenameChange undo = new RenameChange(element, element.getName());
			new ModelerModelCommand(getName(), element) {

				protected CommandResult doExecute(IProgressMonitor progressMonitor) {
					element.setName(name);
					return newOKCommandResult();
				}
			}.execute(pm);
			return undo;
		}
	}
}
