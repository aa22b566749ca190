// Stands in for the host's presentation text change helper of property sections.
package com.ibm.xtools.presentation.properties.ui.internal.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Tells of a user's change of a text control once it is complete: when the control loses the
 * focus or, for a single-line text, when Enter is pressed. Changes made by the program between
 * {@link #startNonUserChange()} and {@link #finishNonUserChange()} are not told.
 */
public abstract class TextChangeHelper implements Listener {

	private boolean nonUserChange = false;

	private boolean changed = false;

	/**
	 * Handles the events of the controls listened to.
	 */
	public void handleEvent(Event event) {
		switch (event.type) {
			case SWT.Modify:
				if (!nonUserChange) {
					changed = true;
				}
				break;
			case SWT.KeyDown:
				if (event.character == SWT.CR && !(event.widget instanceof Text
					&& (((Text) event.widget).getStyle() & SWT.MULTI) != 0)) {
					commit((Control) event.widget);
				}
				break;
			case SWT.FocusOut:
				commit((Control) event.widget);
				break;
			default:
				break;
		}
	}

	private void commit(Control control) {
		if (changed && !nonUserChange) {
			changed = false;
			textChanged(control);
		}
	}

	/**
	 * Tells of the control's changes on focus-out and Enter.
	 */
	public void startListeningTo(Control control) {
		control.addListener(SWT.FocusOut, this);
		control.addListener(SWT.Modify, this);
	}

	/**
	 * Tells of the control's changes when Enter is pressed.
	 */
	public void startListeningForEnter(Control control) {
		control.addListener(SWT.KeyDown, this);
	}

	/**
	 * Stops telling of the control's changes.
	 */
	public void stopListeningTo(Control control) {
		if (control != null && !control.isDisposed()) {
			control.removeListener(SWT.FocusOut, this);
			control.removeListener(SWT.Modify, this);
			control.removeListener(SWT.KeyDown, this);
		}
	}

	/**
	 * The program changes the text from here on: not told.
	 */
	public void startNonUserChange() {
		nonUserChange = true;
	}

	/**
	 * The program's change of the text is over.
	 */
	public void finishNonUserChange() {
		nonUserChange = false;
		changed = false;
	}

	/**
	 * The user changed the text of the control.
	 */
	protected abstract void textChanged(Control control);
}
