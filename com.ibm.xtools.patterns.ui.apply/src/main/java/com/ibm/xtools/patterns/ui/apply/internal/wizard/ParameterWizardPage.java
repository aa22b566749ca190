package com.ibm.xtools.patterns.ui.apply.internal.wizard;

import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.ParameterControl;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * The page of the Apply Pattern wizard that gives the parameters of the instance created on the
 * target page their arguments.
 */
public class ParameterWizardPage extends WizardPage {

	private final IPatternDescriptor pattern;

	private final ParameterControl control;

	/**
	 * @param pattern the pattern applied
	 * @param instancePage the page that creates the instance
	 */
	protected ParameterWizardPage(IPatternDescriptor pattern, final PatternInstanceWizardPage instancePage) {
		super("Parameter Wizard Page"); //$NON-NLS-1$
		this.pattern = pattern;
		control = new ParameterControl(new ParameterControl.InstanceSupplier() {

			public AbstractPatternInstance getPatternInstance() {
				return instancePage.getPatternInstance();
			}
		});
		setTitle(ResourceManager.getI18NString("ApplyPatternWizardPage2.0")); //$NON-NLS-1$
		setDescription(ResourceManager.getI18NString("ApplyPatternWizardPage2.1")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		setControl(control.createControl(parent));
	}

	/**
	 * @return the table of parameters and arguments
	 */
	public ParameterControl getParameterControl() {
		return control;
	}

	/**
	 * @return the number of the pattern's parameters that take arguments
	 */
	public int getBindableParameterSize() {
		IParameterDescriptor[] parameters = pattern.getParameters();
		int size = 0;
		for (int i = 0; i < parameters.length; i++)
			if (parameters[i].isBindable())
				size++;
		return size;
	}
}
