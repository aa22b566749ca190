/*
 * Keeps three flags in fields: whether the configuration shows in the menu, whether the run is
 * logged, and whether target elements are replaced. Buttons mirror these fields. A click on any
 * button reads every button back into the fields and marks the tab dirty. setTabData parses a
 * packed tag/value string into the fields and pushes them to the buttons, and getTabData packs the
 * fields again. populateContext loads a given string only long enough to copy its values into a
 * transform context, then restores the fields and buttons. The replace radio pair exists only for
 * a descriptor with a replaceUML property.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.internal.SafeStringPacker;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * The tab every transformation has: whether the configuration shows in the Transform menu,
 * whether the run is logged and, for a transformation with the <code>replaceUML</code>
 * property, whether it replaces the target elements. Its data is packed as
 * <code>show=true;logTrace=false;replaceUML=false</code>.
 */
public class TransformCommonTab extends AbstractTransformConfigTab {

	/**
	 * The same names serve as tags in the packed data and as property names in the context.
	 */
	private static final String SHOW = "show"; //$NON-NLS-1$

	private static final String LOG_TRACE = "logTrace"; //$NON-NLS-1$

	private static final String REPLACE_UML = "replaceUML"; //$NON-NLS-1$

	/**
	 * Only read from the descriptor and copied into the context; it is never part of the tab data.
	 */
	private static final String RELATIONSHIPS = "createSourceToTargetRelationships"; //$NON-NLS-1$

	/**
	 * These defaults match the reset at the start of setTabData.
	 */
	private boolean show = true;

	private boolean logTrace = false;

	private boolean replace = false;

	private Button showButton;

	private Button traceButton;

	/**
	 * This and replaceButton stay null when the descriptor has no replaceUML property; the code
	 * checks replaceButton before touching either.
	 */
	private Button noneButton;

	private Button replaceButton;

	/**
	 * Creates the common tab.
	 */
	public TransformCommonTab(ITransformationDescriptor descriptor, String tabId, String label) {
		super(descriptor, tabId, label);
		setMessage(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.Message")); //$NON-NLS-1$
	}

	/**
	 * @return the id of the common tab
	 */
	public static String getId() {
		return "com.ibm.xtools.transform.ui.internal.TransformCommonTab"; //$NON-NLS-1$
	}

	private boolean usesReplace() {
		// Only whether the property exists matters, not its value.
		return getTransformationDescriptor().getProperty(REPLACE_UML) != null;
	}

	/**
	 * @see com.ibm.xtools.transform.ui.AbstractTransformConfigTab#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		// One listener serves every button, so any click re-reads all of them; a radio switch
		// counts as a change even though it fires on both radios.
		SelectionAdapter changed = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				readButtons();
				setDirty();
			}
		};
		showButton = new Button(composite, SWT.CHECK);
		showButton.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.ShowLabel")); //$NON-NLS-1$
		showButton.addSelectionListener(changed);
		// The radio group is made only when the descriptor has replaceUML, so readButtons and
		// showButtons must allow both radios to be null.
		if (usesReplace()) {
			Group group = new Group(composite, SWT.NONE);
			group.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.GroupLabel")); //$NON-NLS-1$
			group.setLayout(new GridLayout(1, false));
			group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			noneButton = new Button(group, SWT.RADIO);
			noneButton.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.NoneLabel")); //$NON-NLS-1$
			noneButton.addSelectionListener(changed);
			replaceButton = new Button(group, SWT.RADIO);
			replaceButton.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.ReplaceLabel")); //$NON-NLS-1$
			replaceButton.setToolTipText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.ReplaceTooltip")); //$NON-NLS-1$
			replaceButton.addSelectionListener(changed);
		}
		Group logGroup = new Group(composite, SWT.NONE);
		logGroup.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.LogLabel")); //$NON-NLS-1$
		logGroup.setLayout(new GridLayout(1, false));
		logGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		traceButton = new Button(logGroup, SWT.CHECK);
		traceButton.setText(TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.TraceLabel")); //$NON-NLS-1$
		traceButton.addSelectionListener(changed);
		// The widgets start from the fields, which may already hold data set before the contents
		// were created.
		showButtons();
		return composite;
	}

	private void readButtons() {
		show = showButton.getSelection();
		logTrace = traceButton.getSelection();
		// Without the radios, replace stays false; the None radio is never read because it is
		// always the complement.
		replace = replaceButton != null && replaceButton.getSelection();
	}

	private void showButtons() {
		// Before createContents, or once the widgets are disposed, only the fields change.
		// traceButton is created together with showButton, so checking showButton covers it.
		if (showButton != null && !showButton.isDisposed()) {
			showButton.setSelection(show);
			traceButton.setSelection(logTrace);
			if (replaceButton != null) {
				replaceButton.setSelection(replace);
				// Keeps the pair exclusive: None is selected exactly when replace is false.
				noneButton.setSelection(!replace);
			}
		}
	}

	/**
	 * Reads the packed data; no data (a new configuration) shows it in the menu, unlogged, keeping
	 * the target elements.
	 * 
	 * @see com.ibm.xtools.transform.ui.AbstractTransformConfigTab#setTabData(java.lang.String)
	 */
	public void setTabData(String tabData) {
		// The reset stops values from earlier data leaking through; a tag missing from the data
		// falls back to its default. For example, "show=false" gives show false, logTrace false
		// and replace false.
		show = true;
		logTrace = false;
		replace = false;
		if (tabData != null && tabData.length() > 0) {
			SafeStringPacker unpacker = new SafeStringPacker(tabData);
			String[] tags = unpacker.getTags();
			String[] values = unpacker.getValues();
			for (int i = 0; i < tags.length; i++) {
				// Boolean.valueOf gives true only for "true" in any case; any other value, or
				// null, gives false. Unknown tags are ignored, and each tag is paired with the
				// value at the same index.
				boolean value = Boolean.valueOf(values[i]).booleanValue();
				if (SHOW.equals(tags[i])) {
					show = value;
				} else if (LOG_TRACE.equals(tags[i])) {
					logTrace = value;
				} else if (REPLACE_UML.equals(tags[i])) {
					replace = value;
				}
			}
		}
		showButtons();
	}

	/**
	 * @see com.ibm.xtools.transform.ui.AbstractTransformConfigTab#getTabData()
	 */
	public String getTabData() {
		// Always writes all three tags, including replaceUML for a transformation without that
		// property, where it stays false.
		return new SafeStringPacker(new String[] {SHOW, LOG_TRACE, REPLACE_UML},
			new String[] {String.valueOf(show), String.valueOf(logTrace), String.valueOf(replace)})
			.getPackedString();
	}

	/**
	 * Puts <code>logTrace</code> (a Boolean) into the context, and for a transformation that has
	 * them <code>replaceUML</code> (a Boolean) and <code>createSourceToTargetRelationships</code>
	 * (the descriptor's value as a Boolean).
	 * 
	 * @see com.ibm.xtools.transform.ui.AbstractTransformConfigTab#populateContext(com.ibm.xtools.transform.core.ITransformContext, java.lang.String)
	 */
	public void populateContext(ITransformContext context, String tabData) {
		// setTabData overwrites the fields and the buttons, so the tab's current, possibly
		// unsaved, state is kept here and put back at the end.
		boolean saved[] = {show, logTrace, replace};
		setTabData(tabData);
		// logTrace is always set, as false when the data is null or empty.
		context.setPropertyValue(LOG_TRACE, Boolean.valueOf(logTrace));
		if (usesReplace()) {
			context.setPropertyValue(REPLACE_UML, Boolean.valueOf(replace));
		}
		ITransformationProperty relationships = getTransformationDescriptor().getProperty(RELATIONSHIPS);
		if (relationships != null) {
			// The value goes through its string form, so a Boolean true or the text "true" gives
			// true, and a null value gives "null", which is false.
			context.setPropertyValue(RELATIONSHIPS, Boolean.valueOf(String.valueOf(relationships.getValue())));
		}
		show = saved[0];
		logTrace = saved[1];
		replace = saved[2];
		// Shows the restored fields again, because setTabData had pushed the context's data into
		// the buttons.
		showButtons();
	}
}
