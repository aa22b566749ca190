package com.ibm.xtools.patterns.ui.internal.shapes.editpolicies;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Pairs the arguments of a parameter whose arguments are made from two elements (such as the
 * ends of a relationship): the user picks a first element on the left, a second on the right
 * and adds the pair; existing elements can be chosen as arguments too.
 */
public class ParameterPairingDialog extends Dialog {

	private final AbstractPatternInstance instance;

	private final IParameterDescriptor parameter;

	private String creationHint = ""; //$NON-NLS-1$

	private AbstractParameterArgument[] leftSide = new AbstractParameterArgument[0];

	private AbstractParameterArgument[] rightSide = new AbstractParameterArgument[0];

	private AbstractParameterArgument[] existing = new AbstractParameterArgument[0];

	private String leftTitle = ResourceManager.getI18NString("ParameterPairingDialog.leftTitle"); //$NON-NLS-1$

	private String rightTitle = ResourceManager.getI18NString("ParameterPairingDialog.rightTitle"); //$NON-NLS-1$

	private final List pairings = new ArrayList();

	private final List selectedRelationships = new ArrayList();

	private org.eclipse.swt.widgets.List leftList;

	private org.eclipse.swt.widgets.List rightList;

	private org.eclipse.swt.widgets.List pairList;

	private org.eclipse.swt.widgets.List existingList;

	/**
	 * @param shell the parent shell
	 * @param instance the pattern instance
	 * @param parameter the parameter whose arguments are paired
	 */
	public ParameterPairingDialog(Shell shell, AbstractPatternInstance instance, IParameterDescriptor parameter) {
		super(shell);
		this.instance = instance;
		this.parameter = parameter;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** @param hint why no argument can be created, or "" */
	public void setCreationHint(String hint) {
		creationHint = hint;
	}

	/** @param things the first elements of the pairs */
	public void setLeftSideThings(AbstractParameterArgument[] things) {
		leftSide = things;
	}

	/** @param title the title of the first elements */
	public void setLeftSideTitle(String title) {
		leftTitle = title;
	}

	/** @param title the title of the second elements */
	public void setRiteSideTitle(String title) {
		rightTitle = title;
	}

	/** @return the pairs the user made, as {@link AbstractParameterArgument.Pair}s */
	public List getPairings() {
		return pairings;
	}

	/** @return the existing elements the user chose as arguments */
	public List getSelectedRelationships() {
		return selectedRelationships;
	}

	/**
	 * Adds a pair of a first and a second element.
	 * @param first the first element
	 * @param second the second element
	 * @return false where the pair was made already
	 */
	public boolean addPairing(AbstractParameterArgument first, AbstractParameterArgument second) {
		for (int i = 0; i < pairings.size(); i++) {
			AbstractParameterArgument.Pair pair = (AbstractParameterArgument.Pair) pairings.get(i);
			if (pair.getFirst().equals(first) && pair.getSecond().equals(second))
				return false;
		}
		pairings.add(new AbstractParameterArgument.Pair(first, second));
		return true;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MessageFormat.format(ResourceManager.getI18NString("ParameterPairingDialog.title"), //$NON-NLS-1$
			new Object[] {parameter.getName()}));
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(3, false));
		if (creationHint != null && creationHint.length() > 0) {
			Label hint = new Label(area, SWT.WRAP);
			hint.setText(creationHint);
			hint.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1));
		}
		new Label(area, SWT.NONE).setText(leftTitle);
		new Label(area, SWT.NONE);
		new Label(area, SWT.NONE).setText(rightTitle);
		leftList = list(area, SWT.SINGLE);
		for (int i = 0; i < leftSide.length; i++)
			leftList.add(PatternUtilities.createImageForArgument(parameter, leftSide[i]));
		Button add = new Button(area, SWT.PUSH);
		add.setText(ResourceManager.getI18NString("ParameterPairingDialog.add")); //$NON-NLS-1$
		rightList = list(area, SWT.SINGLE);
		leftList.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				showSecondCandidates();
			}
		});
		add.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int left = leftList.getSelectionIndex();
				int right = rightList.getSelectionIndex();
				if (left >= 0 && right >= 0 && addPairing(leftSide[left], rightSide[right]))
					pairList.add(leftList.getItem(left) + " - " + rightList.getItem(right)); //$NON-NLS-1$
			}
		});
		Label pairsLabel = new Label(area, SWT.NONE);
		pairsLabel.setText(ResourceManager.getI18NString("ParameterPairingDialog.pairs")); //$NON-NLS-1$
		pairsLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1));
		pairList = list(area, SWT.SINGLE);
		((GridData) pairList.getLayoutData()).horizontalSpan = 3;
		existing = instance.getDefaultArguments(parameter);
		if (existing != null && existing.length > 0) {
			Label existingLabel = new Label(area, SWT.NONE);
			existingLabel.setText(ResourceManager.getI18NString("ParameterPairingDialog.existing")); //$NON-NLS-1$
			existingLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1));
			existingList = list(area, SWT.MULTI);
			((GridData) existingList.getLayoutData()).horizontalSpan = 3;
			for (int i = 0; i < existing.length; i++)
				existingList.add(PatternUtilities.createImageForArgument(parameter, existing[i]));
		}
		return area;
	}

	private static org.eclipse.swt.widgets.List list(Composite parent, int style) {
		org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(parent, style | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 100;
		data.widthHint = 180;
		list.setLayoutData(data);
		return list;
	}

	private void showSecondCandidates() {
		rightList.removeAll();
		int left = leftList.getSelectionIndex();
		rightSide = left < 0 ? new AbstractParameterArgument[0]
			: instance.getSecondArgumentCandidatesForFirstArgumentValue(parameter, null, leftSide[left], new PatternStatus());
		if (rightSide == null)
			rightSide = new AbstractParameterArgument[0];
		for (int i = 0; i < rightSide.length; i++)
			rightList.add(PatternUtilities.createImageForArgument(parameter, rightSide[i]));
	}

	protected void okPressed() {
		selectedRelationships.clear();
		if (existingList != null) {
			int[] chosen = existingList.getSelectionIndices();
			for (int i = 0; i < chosen.length; i++)
				selectedRelationships.add(existing[chosen[i]].getValue());
		}
		super.okPressed();
	}
}
