/*
 * Shows the documentation of the selected model object in a multi-line text box and writes user
 * edits back to the model through a command. The refresh method loads the text inside a read
 * action, marking that load as a non-user change. A user edit reaches setDocumentation, which runs
 * a command only when the box differs from the model. For a Comment, the command sets its body;
 * for any other object, it sets the Element documentation. The event filter and handlers refresh
 * the section when a comment owned by the shown object is created or deleted.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections.documentation;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Element;

/**
 * Property section for viewing and editing the documentation of an element,
 * or the body of a comment, through commands.
 */
public class DocumentationPropertySection
		extends AbstractModelerPropertySection {

	/**
	 * The localized label given to the set-documentation command.
	 */
	private static final String SET_DOCUMENTATION = ResourceManager
		.getInstance().getString(
			"DocumentationDetails.SetDocumentationCommand.Text"); //$NON-NLS-1$

	/**
	 * Text box containing the documentation
	 */
	protected Text documentationText;

	/**
	 * <code>TextChangeListener</code> to listen to changes made in the
	 * <code>documentationText</code> box.
	 */
	private TextChangeHelper listener = new TextChangeHelper() {
		// Fires on edits to the box; because refresh wraps its own setText in a non-user change,
		// reloading does not write back to the model.
		protected void textChanged(Control control) {
			setDocumentation();
		}
	};

	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(
			parent);

		FormData data;

		// The box is attached on all four sides so it stretches with the composite; the 100 by 100
		// size is only its preferred size.
		documentationText = getWidgetFactory().createText(composite, "", //$NON-NLS-1$
			SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(100, 0);
		data.height = 100;
		data.width = 100;
		documentationText.setLayoutData(data);

		listener.startListeningTo(documentationText);

		// In read-only mode the box cannot be edited, so no user change reaches setDocumentation.
		if (isReadOnly()) {
			documentationText.setEditable(false);
		}

	}

	public boolean shouldUseExtraSpace() {
		return true;
	}

	public void refresh() {

		// The finally block ends non-user mode even if getDocumentation throws, for instance when
		// its assertion fails on a missing object.
		listener.startNonUserChange();
		try {
			documentationText.setText(getDocumentation());
		} finally {
			listener.finishNonUserChange();
		}
	}

	/**
	 * Gets the documentation string (either that of the Element or the body of
	 * the Comment)
	 * 
	 * @return The documentation
	 */
	private String getDocumentation() {
		// Any object that is not a Comment is cast to Element, so the selection must be one of the
		// two.
		Assert.isNotNull(getEObject());
		// The one-element array carries the result out of the anonymous Runnable, since captured
		// locals must be final.
		final String[] elementDesc = new String[1];

		executeAsReadAction(new Runnable() {

			public void run() {
				if (getEObject() instanceof Comment) {
					elementDesc[0] = ((Comment) getEObject()).getBody();
				} else {
					elementDesc[0] = ElementOperations
						.getDocumentation((Element) getEObject());
				}
			}
		});
		// A comment without a body shows as empty.
		return elementDesc[0] == null ? "" : elementDesc[0]; //$NON-NLS-1$
	}

	/**
	 * Sets the documentation of the element to the text of the
	 * documentationText box, if it has changed.
	 */
	final void setDocumentation() {
		final boolean[] equals = {true};
		executeAsReadAction(new Runnable() {

			public void run() {
				// getDocumentation maps null to an empty string, so a null body next to an empty
				// box counts as equal and no command runs.
				equals[0] = getDocumentation().equals(
					documentationText.getText());
			}
		});
		
		if (!equals[0]) {
			ICommand command = new AbstractModelCommand(
				SET_DOCUMENTATION, null) {
				protected CommandResult doExecute(
						IProgressMonitor progressMonitor) {
					// The box text is read again when the command executes, not when the
					// difference was found.
					EObject eObj = getEObject();
					if (eObj instanceof Comment) {
						((Comment) eObj).setBody(documentationText.getText());
					} else
						ElementOperations.setDocumentation(
							(Element) eObj, documentationText.getText());

					return CommandResult.newOKCommandResult();
				}
			};
			command.execute(new NullProgressMonitor());
		}
	}

	@Override
	protected boolean isCurrentSelection(Notification notification,
			EObject element) {
		// && binds tighter than ||, so this matches a Comment contained by the shown object, or a
		// notification from the shown object whose old value is a Comment.
		if (element instanceof Comment
				&& element.eContainer() != null
				&& element.eContainer().equals(getEObject())
				|| notification.getNotifier().equals(getEObject())
				&& notification.getOldValue() != null
				&& notification.getOldValue() instanceof Comment)
		{
			return true;
		}
		return false;
	}

	@Override
	public void addFilter() {
		eventListener.setFilter(new MFilter.Or(new MFilter.Or(
			EventListener.elementModifiedEventFilter,
			EventListener.elementCreatedEventFilter),
			EventListener.elementDeletedEventFilter));
	}

	@Override
	public void handleElementDeletedEvent(Notification notification,
			EObject owner, EObject oldElement) {
		// Passing the old element lets isCurrentSelection recognise a comment that was removed
		// from the shown object.
		update(notification, oldElement);
	}

	@Override
	public void handleElementCreatedEvent(Notification notification,
			EObject owner, EObject newElement) {
		update(notification, newElement);
	}

}
