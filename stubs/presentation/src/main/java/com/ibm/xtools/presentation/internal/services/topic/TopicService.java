// Stands in for the host's presentation topic service: editing a query's settings.
package com.ibm.xtools.presentation.internal.services.topic;

import com.ibm.xtools.topic.TopicQuery;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The topic service: its dialog edits the settings of a query, one <code>name=value</code> per
 * line.
 */
public final class TopicService {

	private TopicService() {
		super();
	}

	/**
	 * Opens the settings dialog of the query; OK writes the settings back.
	 */
	public static void configureQuery(TopicQuery query, Shell shell) {
		StringBuffer text = new StringBuffer();
		for (Iterator i = query.getDetails().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		InputDialog dialog = new InputDialog(shell, String.valueOf(query.getName()), "name=value", text.toString(), null) { //$NON-NLS-1$

			protected int getInputTextStyle() {
				return SWT.MULTI | SWT.BORDER | SWT.V_SCROLL;
			}

			protected Control createDialogArea(Composite parent) {
				Control area = super.createDialogArea(parent);
				((org.eclipse.swt.layout.GridData) getText().getLayoutData()).heightHint = 120;
				return area;
			}
		};
		if (dialog.open() != IDialogConstants.OK_ID) {
			return;
		}
		query.getDetails().clear();
		String[] lines = dialog.getValue().split("\n"); //$NON-NLS-1$
		for (int i = 0; i < lines.length; i++) {
			int equals = lines[i].indexOf('=');
			if (equals > 0) {
				query.getDetails().put(lines[i].substring(0, equals).trim(), lines[i].substring(equals + 1).trim());
			}
		}
	}

}
