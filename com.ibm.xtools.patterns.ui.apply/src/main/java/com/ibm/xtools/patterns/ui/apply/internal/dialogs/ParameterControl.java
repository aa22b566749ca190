package com.ibm.xtools.patterns.ui.apply.internal.dialogs;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.FeedbackToUser;
import com.ibm.xtools.patterns.ui.internal.util.ParameterIconBroker;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The parameters of a pattern instance and their arguments in a table, one row per argument
 * (a parameter without arguments has one empty row), with the buttons that add, replace, remove
 * and create arguments of the selected parameter. Each change runs in an undo interval and a
 * write action of its own, or in those already open (as in the Apply Pattern wizard).
 */
public class ParameterControl {

	/** Supplies the instance edited, which may change while the control is shown. */
	public interface InstanceSupplier {

		/** @return the instance edited, or null */
		AbstractPatternInstance getPatternInstance();
	}

	private final InstanceSupplier supplier;

	private Table table;

	private String selectedParameter;

	private final List rows = new ArrayList();

	private Button add;

	private Button replace;

	private Button remove;

	private Button create;

	/**
	 * @param supplier supplies the instance edited
	 */
	public ParameterControl(InstanceSupplier supplier) {
		this.supplier = supplier;
	}

	/**
	 * @param parent the parent
	 * @return the control
	 */
	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 220;
		table.setLayoutData(data);
		String[] titles = {ResourceManager.getI18NString("ParameterControl.parameter"), //$NON-NLS-1$
			ResourceManager.getI18NString("ParameterControl.argument"), //$NON-NLS-1$
			ResourceManager.getI18NString("ParameterControl.multiplicity")}; //$NON-NLS-1$
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(titles[i]);
			column.setWidth(i == 1 ? 200 : 120);
		}
		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		add = button(buttons, "ParameterControl.add"); //$NON-NLS-1$
		replace = button(buttons, "ParameterControl.replace"); //$NON-NLS-1$
		remove = button(buttons, "ParameterControl.remove"); //$NON-NLS-1$
		create = button(buttons, "ParameterControl.create"); //$NON-NLS-1$
		table.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				Object[] row = selectedRow();
				selectedParameter = row == null ? null : ((IParameterDescriptor) row[0]).getName();
				updateButtons();
			}
		});
		add.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				Object[] row = selectedRow();
				SelectParameterValueDialog dialog = new SelectParameterValueDialog(supplier.getPatternInstance(),
					(IParameterDescriptor) row[0], null, true);
				if (dialog.open() == Window.OK)
					addArguments((IParameterDescriptor) row[0], dialog.getSelectedElements());
			}
		});
		replace.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				Object[] row = selectedRow();
				SelectParameterValueDialog dialog = new SelectParameterValueDialog(supplier.getPatternInstance(),
					(IParameterDescriptor) row[0], (AbstractParameterArgument) row[1], false);
				if (dialog.open() == Window.OK && !dialog.getSelectedElements().isEmpty())
					replaceArgument((IParameterDescriptor) row[0], (AbstractParameterArgument) row[1],
						dialog.getSelectedElements().get(0));
			}
		});
		remove.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				Object[] row = selectedRow();
				removeArgument((IParameterDescriptor) row[0], (AbstractParameterArgument) row[1]);
			}
		});
		create.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				createArguments((IParameterDescriptor) selectedRow()[0]);
			}
		});
		populateParametersToTable();
		return composite;
	}

	private static Button button(Composite parent, String key) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(ResourceManager.getI18NString(key));
		button.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		return button;
	}

	private Object[] selectedRow() {
		int index = table == null ? -1 : table.getSelectionIndex();
		return index < 0 || index >= rows.size() ? null : (Object[]) rows.get(index);
	}

	/**
	 * @param parameterName the name of the parameter whose first row is selected; null for none
	 */
	public void setSelectedParameter(String parameterName) {
		selectedParameter = parameterName;
		if (table == null || table.isDisposed())
			return;
		table.deselectAll();
		for (int i = 0; i < rows.size(); i++)
			if (((IParameterDescriptor) ((Object[]) rows.get(i))[0]).getName().equals(parameterName)) {
				table.select(i);
				break;
			}
		updateButtons();
	}

	/**
	 * Fills the table from the instance's parameters and arguments.
	 */
	public void populateParametersToTable() {
		rows.clear();
		AbstractPatternInstance instance = supplier.getPatternInstance();
		if (instance != null) {
			IParameterDescriptor[] parameters = instance.getPatternDescriptor().getParameters();
			for (int i = 0; i < parameters.length; i++) {
				if (!parameters[i].isBindable())
					continue;
				AbstractParameterArgument[] arguments = instance.getParameterArguments(parameters[i]);
				if (arguments == null || arguments.length == 0)
					rows.add(new Object[] {parameters[i], null});
				else
					for (int j = 0; j < arguments.length; j++)
						rows.add(new Object[] {parameters[i], arguments[j]});
			}
		}
		if (table == null || table.isDisposed())
			return;
		table.removeAll();
		Object last = null;
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.get(i);
			IParameterDescriptor parameter = (IParameterDescriptor) row[0];
			TableItem item = new TableItem(table, SWT.NONE);
			if (parameter != last) {
				item.setText(0, parameter.getName());
				item.setImage(0, ParameterIconBroker.getInstance().getIcon(parameter.getType()));
				item.setText(2, String.valueOf(parameter.getMultiplicity()));
			}
			item.setText(1, row[1] == null ? "" : PatternUtilities.createImageForArgument(parameter, (AbstractParameterArgument) row[1])); //$NON-NLS-1$
			last = parameter;
		}
		setSelectedParameter(selectedParameter);
	}

	private void updateButtons() {
		Object[] row = selectedRow();
		AbstractPatternInstance instance = supplier.getPatternInstance();
		boolean parameter = row != null && instance != null;
		add.setEnabled(parameter && !PatternUtilities.upperBoundMet(instance, (IParameterDescriptor) row[0]));
		replace.setEnabled(parameter && row[1] != null);
		remove.setEnabled(parameter && row[1] != null);
		IParameterDescriptor selected = parameter ? (IParameterDescriptor) row[0] : null;
		create.setEnabled(parameter && (instance.validToCreateArguments(selected, selected.getType()).isOK()
			|| instance.usesPairsToCreateArguments(selected, selected.getType()).isOK()));
	}

	/**
	 * Adds elements as arguments of a parameter.
	 * 
	 * @param parameter the parameter
	 * @param values the elements
	 * @return the status of the change
	 */
	public IStatus addArguments(final IParameterDescriptor parameter, List values) {
		final AbstractParameterArgument[] arguments = new AbstractParameterArgument[values.size()];
		for (int i = 0; i < arguments.length; i++)
			arguments[i] = new ParameterArgument(values.get(i));
		return change(new Change() {

			public IStatus run(AbstractPatternInstance instance) {
				return instance.addArguments(parameter, arguments);
			}
		});
	}

	/**
	 * Replaces an argument of a parameter by an element.
	 * 
	 * @param parameter the parameter
	 * @param old the argument replaced
	 * @param value the element
	 * @return the status of the change
	 */
	public IStatus replaceArgument(final IParameterDescriptor parameter, final AbstractParameterArgument old,
			final Object value) {
		return change(new Change() {

			public IStatus run(AbstractPatternInstance instance) {
				return instance.replaceArgument(parameter, old, new ParameterArgument(value));
			}
		});
	}

	/**
	 * Removes an argument of a parameter.
	 * 
	 * @param parameter the parameter
	 * @param argument the argument
	 * @return the status of the change
	 */
	public IStatus removeArgument(final IParameterDescriptor parameter, final AbstractParameterArgument argument) {
		return change(new Change() {

			public IStatus run(AbstractPatternInstance instance) {
				return instance.removeArgument(parameter, argument);
			}
		});
	}

	/**
	 * Creates new arguments of a parameter; a parameter whose arguments are made from pairs of
	 * elements runs the pairing dialog.
	 * 
	 * @param parameter the parameter
	 * @return the status of the change
	 */
	public IStatus createArguments(final IParameterDescriptor parameter) {
		return change(new Change() {

			public IStatus run(AbstractPatternInstance instance) {
				if (instance.usesPairsToCreateArguments(parameter, parameter.getType()).isOK()) {
					PatternUtilities.runPairingDialog(new NullProgressMonitor(), instance, parameter, false);
					return null;
				}
				return instance.createArguments(parameter, parameter.getType());
			}
		});
	}

	private interface Change {

		IStatus run(AbstractPatternInstance instance);
	}

	private IStatus change(final Change change) {
		final AbstractPatternInstance instance = supplier.getPatternInstance();
		final IStatus[] status = new IStatus[1];
		if (instance == null)
			return null;
		OperationUtil.runInUndoInterval(ResourceManager.getI18NString("ParameterControl.undo"), new Runnable() { //$NON-NLS-1$

			public void run() {
				try {
					OperationUtil.runAsWrite(new Runnable() {

						public void run() {
							status[0] = change.run(instance);
						}
					});
				} catch (MSLActionAbandonedException e) {
					status[0] = e.getStatus();
				}
			}
		});
		FeedbackToUser.ProcessCommandResults(status[0]);
		populateParametersToTable();
		return status[0];
	}
}
