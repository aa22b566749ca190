package com.ibm.xtools.patterns.ui.apply.internal.wizard;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.Wizard;

/**
 * Applies a pattern: the first page chooses the target and creates the instance there (and an
 * optional diagram that shows it), the second gives its parameters their arguments. The wizard
 * keeps an undo interval and a write action open while it is shown: Cancel undoes the instance,
 * Finish keeps it and saves the model.
 */
public class ApplyPatternWizard extends Wizard {

	private final IPatternDescriptor pattern;

	private PatternInstanceWizardPage instancePage;

	private ParameterWizardPage parameterPage;

	private boolean writeActionOpen = false;

	/**
	 * @param pattern the pattern applied
	 */
	public ApplyPatternWizard(IPatternDescriptor pattern) {
		this.pattern = pattern;
		setWindowTitle(ResourceManager.getInstance().formatMessage("ApplyPatternWizard.0", new String[] {pattern.getName()})); //$NON-NLS-1$
		setNeedsProgressMonitor(false);
	}

	public void addPages() {
		instancePage = new PatternInstanceWizardPage(pattern, pattern.getType() == null ? "" : pattern.getType().getName()); //$NON-NLS-1$
		parameterPage = new ParameterWizardPage(pattern, instancePage);
		addPage(instancePage);
		addPage(parameterPage);
		OperationUtil.openUndoInterval(ResourceManager.getI18NString("ApplyPatternWizard.3")); //$NON-NLS-1$
		OperationUtil.startWrite();
		writeActionOpen = true;
	}

	/**
	 * @return the page of the parameters
	 */
	public ParameterWizardPage getParameterPage() {
		return parameterPage;
	}

	/**
	 * @return the page of the target
	 */
	public PatternInstanceWizardPage getInstancePage() {
		return instancePage;
	}

	/**
	 * @return whether the wizard's write action is open
	 */
	public boolean isWriteActionOpen() {
		return writeActionOpen;
	}

	/**
	 * @param open whether the wizard's write action is open
	 */
	public void setWriteActionOpen(boolean open) {
		writeActionOpen = open;
	}

	public boolean canFinish() {
		return instancePage.isPageComplete();
	}

	public boolean performFinish() {
		// From the first page the instance is created as Next would create it.
		if (instancePage.getPatternInstance() == null || getContainer().getCurrentPage() == instancePage)
			instancePage.getNextPage();
		AbstractPatternInstance instance = instancePage.getPatternInstance();
		if (instance == null)
			return false;
		closeWriteAction();
		final EObject diagram = instancePage.getSelectedDiagram();
		final Object bound = instance.getBoundElement();
		if (diagram instanceof View && bound instanceof EObject)
			OperationUtil.runInUndoInterval(ResourceManager.getI18NString("ApplyPatternWizard.4"), new Runnable() { //$NON-NLS-1$

				public void run() {
					try {
						OperationUtil.runAsWrite(new Runnable() {

							public void run() {
								ViewService.getInstance().createNodeView(new EObjectAdapter((EObject) bound),
									(IContainerView) ViewService.getInstance().incarnateView((View) diagram), "", -1); //$NON-NLS-1$
							}
						});
					} catch (MSLActionAbandonedException e) {
						// the model keeps the instance without the node
					}
				}
			});
		if (instance.getBoundElement() instanceof EObject && ((EObject) instance.getBoundElement()).eResource() != null)
			ResourceUtil.save(((EObject) instance.getBoundElement()).eResource());
		return true;
	}

	public boolean performCancel() {
		MUndoInterval interval = closeWriteAction();
		// Only an interval in which the page created an instance holds changes to undo.
		if (interval != null && instancePage.getUndoIntervalId() != -1 && interval.canUndo())
			interval.undo();
		return true;
	}

	private MUndoInterval closeWriteAction() {
		if (!writeActionOpen)
			return null;
		OperationUtil.complete();
		writeActionOpen = false;
		return OperationUtil.closeUndoInterval();
	}
}
