package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ValidationStatusHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * The catalogue groups of a new pattern: a list with Add and Remove; a pattern is in at least
 * one group, each a path of names separated by '/'.
 */
public class PatternGroupsSection {

	private final IStatusHolder holder;

	private final java.util.List groups;

	private final ValidationStatusHolder validator = new ValidationStatusHolder();

	private List list;

	/**
	 * @param holder the dialog
	 * @param initialGroups the groups shown first
	 * @param project the pattern's project
	 */
	public PatternGroupsSection(IStatusHolder holder, String[] initialGroups, AuthoringProject project) {
		this.holder = holder;
		groups = new ArrayList();
		for (int i = 0; initialGroups != null && i < initialGroups.length; i++)
			if (initialGroups[i] != null)
				groups.add(initialGroups[i]);
	}

	/** @return the validator of the group list */
	public ValidationStatusHolder createGroupListValidator() {
		return validator;
	}

	/** Checks the groups. */
	public void validateGroups() {
		String error = groups.isEmpty() ? ResourceManager.getI18NString("PatternGroupsSection.noGroup") : null; //$NON-NLS-1$
		for (int i = 0; error == null && i < groups.size(); i++) {
			String group = (String) groups.get(i);
			if (group.trim().length() == 0 || group.startsWith("/") || group.endsWith("/") || group.indexOf("//") >= 0) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				error = ResourceManager.getInstance().formatMessage("PatternGroupsSection.invalid", new Object[] {group}); //$NON-NLS-1$
		}
		validator.setErrorMessage(error);
	}

	/**
	 * @param parent the dialog's area (three columns)
	 */
	public void createGroupsTable(Composite parent) {
		new Label(parent, SWT.NONE).setText(ResourceManager.getI18NString("PatternGroupsSection.label")); //$NON-NLS-1$
		list = new List(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		data.heightHint = 60;
		list.setLayoutData(data);
		list.setItems((String[]) groups.toArray(new String[groups.size()]));
		Composite buttons = new Composite(parent, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		Button add = new Button(buttons, SWT.PUSH);
		add.setText(ResourceManager.getI18NString("PatternGroupsSection.add")); //$NON-NLS-1$
		add.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		Button remove = new Button(buttons, SWT.PUSH);
		remove.setText(ResourceManager.getI18NString("PatternGroupsSection.remove")); //$NON-NLS-1$
		remove.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		add.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				InputDialog dialog = new InputDialog(list.getShell(), ResourceManager.getI18NString("PatternGroupsSection.add"), //$NON-NLS-1$
					ResourceManager.getI18NString("PatternGroupsSection.message"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
				if (dialog.open() == Window.OK && !groups.contains(dialog.getValue().trim())) {
					groups.add(dialog.getValue().trim());
					list.add(dialog.getValue().trim());
					validateGroups();
					holder.updateStatus();
				}
			}
		});
		remove.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int index = list.getSelectionIndex();
				if (index >= 0) {
					groups.remove(index);
					list.remove(index);
					validateGroups();
					holder.updateStatus();
				}
			}
		});
	}

	/** @return the groups */
	public String[] getGroups() {
		return (String[]) groups.toArray(new String[groups.size()]);
	}

	/** Keeps the groups as they are when the dialog closes. */
	public void okPressed() {
		if (list != null && !list.isDisposed())
			groups.retainAll(Arrays.asList(list.getItems()));
	}
}
