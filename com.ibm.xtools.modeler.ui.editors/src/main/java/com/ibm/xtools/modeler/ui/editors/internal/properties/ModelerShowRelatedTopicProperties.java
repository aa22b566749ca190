/*
 * Builds and maintains the property-sheet controls for a show-related topic query: a use-alias
 * checkbox, a read-only context field, an expand-levels combo with an indefinite checkbox, default
 * and radial layout radio buttons, a multi-line description and a customize button. addControls
 * must run first, because it creates the widgets in a fixed order and lays each row out against
 * widgets made before it. refresh then copies a TopicQuery into the widgets and remembers it as
 * selectedQuery. Each user edit goes through updateQuery, which wraps selectedQuery in a
 * QueryWrapper and applies the change inside a model command run by CommandManager. The
 * description is written back only on focus loss, and only when a dirty flag shows it changed.
 */
package com.ibm.xtools.modeler.ui.editors.internal.properties;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider.QueryWrapper;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.services.topic.ITopicProperties;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.TopicQuery;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The widget fields are assigned only in addControls and are read by refresh and every update
 * method, so none of those may be called before addControls.
 */
public class ModelerShowRelatedTopicProperties
		implements ITopicProperties {
	/**
	 * Widget texts and command labels are looked up once, at class load, through ResourceManager
	 * keys.
	 */
	private static final String USE_ALIAS_NAME =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UseAliasNameCheckBox.Text"); //$NON-NLS-1$

	protected static final String CONTEXT =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.ContextLabel.Text"); //$NON-NLS-1$

	protected static final String LEVELS =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.ExpandLevelsLabel.Text"); //$NON-NLS-1$

	private static final String INDEF =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.ExpandIndefinitelyCheckBox.Text"); //$NON-NLS-1$

	protected static final String LAYOUT =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.LayoutLabel.Text"); //$NON-NLS-1$

	private static final String DEF =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.DefaultLayoutRadioButton.Text"); //$NON-NLS-1$

	private static final String RAD =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.RadialLayoutRadioButton.Text"); //$NON-NLS-1$

	private static final String SETTINGS =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.MoreSettingsLabel.Text"); //$NON-NLS-1$

	private static final String CUSTOMIZE =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.CustomizeButton.Text"); //$NON-NLS-1$

	/**
	 * The UPDATE_ strings name the model command that updateQuery builds for each kind of edit.
	 */
	private static final String UPDATE_USE_ALIAS_NAME =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UpdateUseAliasNameCommand.Text"); //$NON-NLS-1$

	private static final String UPDATE_LEVELS =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UpdateLevelsCommand.Text"); //$NON-NLS-1$

	private static final String UPDATE_LAYOUT =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UpdateLayoutCommand.Text"); //$NON-NLS-1$

	private static final String UPDATE_SETTINGS =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UpdateSettingsCommand.Text"); //$NON-NLS-1$

	private static final String UPDATE_DESCRIPTION =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.UpdateDescriptionCommand.Text"); //$NON-NLS-1$

	protected static final String DESCRIPTION =
		ResourceManager.getI18NString(
				"ModelerShowRelatedTopicProperties.DescriptionLabel.Text"); //$NON-NLS-1$

	private Text contextText;

	private Button indef;

	/**
	 * Holds the entries "1" to "99", so selection index i stands for i + 1 expand levels.
	 */
	private CCombo levels;

	private Button def;

	private Button rad;

	private Button useAlias;

	private Text descriptionText;

	/**
	 * Set by every modify event on descriptionText and cleared by refresh and by
	 * updateDescription, so focus loss writes the description only after a change.
	 */
	private boolean descriptionDirty = false;

	/**
	 * The query that refresh last showed and that every update writes to; it stays null until
	 * refresh is called.
	 */
	private TopicQuery selectedQuery;

	protected TabbedPropertySheetWidgetFactory widgetFactory;

	public void refresh(TopicQuery topicQuery) {
		this.selectedQuery = topicQuery;
		ShowRelatedTopicProvider.QueryWrapper queryWrapper = new ShowRelatedTopicProvider.QueryWrapper(topicQuery);

		// context
		List contexts = queryWrapper.getContext();
		// Joins the names of the EObject contexts, each followed by a space, and skips anything
		// else: contexts A and B give "A B ".
		Iterator it = contexts.iterator();
		String context = ""; //$NON-NLS-1$
		while (it.hasNext()) {
			Object contextObj = it.next();
			if (contextObj instanceof EObject) {
				context += EObjectUtil.getName((EObject) contextObj) + " "; //$NON-NLS-1$
			}
		}
		contextText.setText(context);

		// indefinitely
		if (queryWrapper.getExpandIndefinitely()) {
			indef.setSelection(true);
			levels.setEnabled(false);
		} else {
			indef.setSelection(false);
			levels.setEnabled(true);
		}

		// levels
		int expandLevels = queryWrapper.getExpandLevels();
		// The level count must fit the 1 to 99 entries created in makeLevelsControls; for 3
		// levels, index 2 ("3") is selected.
		Assert.isTrue((expandLevels > 0) && (expandLevels <= 99));
		levels.select(queryWrapper.getExpandLevels()-1);

		// use alias name
		useAlias.setSelection(queryWrapper.getUseAliasName());

		// With more than one context only the default layout is offered; this sets the buttons
		// only and leaves the query's stored layout type as it is.
		if (contexts.size() > 1) {
			rad.setEnabled(false);
			rad.setSelection(false);
			def.setSelection(true);
		} else {
			rad.setEnabled(true);

			// layout
			if (queryWrapper.getLayoutType().equals(LayoutType.RADIAL)) {
				rad.setSelection(true);
				def.setSelection(false);
			} else {
				def.setSelection(true);
				rad.setSelection(false);
			}
		}

		// description
		if (topicQuery.getDescription() != null) {
			descriptionText.setText(topicQuery.getDescription());
		} else {
			descriptionText.setText(""); //$NON-NLS-1$
		}
		// setText above fires the modify listener; the text shown is the query's, so nothing is
		// left to write at the next focus loss.
		descriptionDirty = false;
	}

	/**
	 * The first row is indented by standardLabelWidth and sits 4 pixels below last; the context
	 * text later aligns its left edge with this checkbox.
	 */
	private Control makeUseAliasControls(Composite composite, Control last, int standardLabelWidth) {
		useAlias = getWidgetFactory().createButton(composite, USE_ALIAS_NAME, SWT.CHECK);
		FormData data = new FormData();
		data.left = new FormAttachment(0, standardLabelWidth);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		useAlias.setLayoutData(data);
		useAlias.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateUseAliasName();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});
		return useAlias;
	}

	/**
	 * The context row is display only: the text is not editable and is centred vertically on its
	 * label.
	 */
	private Control makeContextControls(Composite composite, Control last) {
		CLabel contextLabel = getWidgetFactory().createCLabel(composite, CONTEXT);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		contextLabel.setLayoutData(data);
		contextText = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(useAlias, 0, SWT.LEFT);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(contextLabel, 0, SWT.CENTER);
		contextText.setLayoutData(data);
		contextText.setEditable(false);
		return contextText;
	}

	private Control makeLevelsControls(Composite composite, Control last) {
		// The levels combo takes its left edge from contextText, so makeContextControls must
		// already have run.
		Assert.isNotNull(contextText);
		CLabel levelsLabel = getWidgetFactory().createCLabel(composite, LEVELS);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		levelsLabel.setLayoutData(data);

		levels = getWidgetFactory().createCCombo(composite, SWT.SINGLE | SWT.READ_ONLY);
		data = new FormData();
		data.left = new FormAttachment(contextText, 0, SWT.LEFT);
		data.top = new FormAttachment(levelsLabel, 0, SWT.CENTER);
		// Fills the combo with "1" to "99", the same range that refresh asserts.
		for (int i = 1; i <= 99; i++) {
			levels.add(Integer.toString(i));
		}
		levels.setLayoutData(data);
		levels.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateLevels();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		indef = getWidgetFactory().createButton(composite, INDEF, SWT.CHECK);
		data = new FormData();
		// The indefinite checkbox sits 5 pixels right of the combo, on the same row.
		data.left = new FormAttachment(levels, 5, SWT.RIGHT);
		data.top = new FormAttachment(levels, 0, SWT.CENTER);
		indef.setLayoutData(data);
		indef.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				updateIndef();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		// Returns the label, so the next row is placed 4 pixels below the label's bottom.
		return levelsLabel;
	}

	/**
	 * The default radio button aligns with the levels combo, which therefore must already exist.
	 */
	private Control makeLayoutControl(Composite composite, Control last) {
		Assert.isNotNull(levels);
		CLabel layoutLabel = getWidgetFactory().createCLabel(composite, LAYOUT);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		layoutLabel.setLayoutData(data);
		def = getWidgetFactory().createButton(composite, DEF, SWT.RADIO);
		data = new FormData();
		data.left = new FormAttachment(levels, 0, SWT.LEFT);
		data.top = new FormAttachment(layoutLabel, 0, SWT.CENTER);
		def.setLayoutData(data);
		rad = getWidgetFactory().createButton(composite, RAD, SWT.RADIO);
		data = new FormData();
		data.left = new FormAttachment(def, 5);
		data.top = new FormAttachment(def, 0, SWT.CENTER);
		rad.setLayoutData(data);
		// Both radio buttons call updateLayout; each call reads rad's current state, so any call
		// from either button writes the layout that is now selected.
		def.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				updateLayout();
			}
		});
		rad.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				updateLayout();
			}
		});
		return layoutLabel;
	}

	/**
	 * This row is placed under the description, so makeDescriptionControls must already have run;
	 * the button aligns with the default radio button.
	 */
	private Control makeSettingsControl(Composite composite, Control last) {
		Assert.isNotNull(descriptionText);
		CLabel settingsLabel = getWidgetFactory().createCLabel(composite, SETTINGS);
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		settingsLabel.setLayoutData(data);
		Button settingsButton = getWidgetFactory().createButton(composite, CUSTOMIZE, SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(def, 0, SWT.LEFT);
		data.top = new FormAttachment(settingsLabel, 0, SWT.CENTER);
		settingsButton.setLayoutData(data);
		settingsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				updateSettings();
			}
		});
		return settingsButton;
	}

	/**
	 * Requires def from makeLayoutControl; the description text starts at standardLabelWidth like
	 * the alias checkbox.
	 */
	private Control makeDescriptionControls(Composite composite, Control last, int standardLabelWidth) {
		Assert.isNotNull(def);
		CLabel descriptionLabel = getWidgetFactory().createCLabel(composite, DESCRIPTION);

		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(last, 4, SWT.BOTTOM);
		descriptionLabel.setLayoutData(data);
		descriptionText = getWidgetFactory().createText(composite, "", SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL); //$NON-NLS-1$

		data = new FormData();
		data.left = new FormAttachment(0, standardLabelWidth);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(descriptionLabel, 0, SWT.CENTER);
		// The text's bottom is fixed 90 pixels below the label's bottom, which gives the
		// multi-line field a set height.
		data.bottom = new FormAttachment(descriptionLabel, 90, SWT.BOTTOM);

		descriptionText.setLayoutData(data);

		// Edits are committed only when focus leaves the field, not on each keystroke.
		descriptionText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				// do nothing
			}

			public void focusLost(FocusEvent e) {
				updateDescription();
			}
		});

		descriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dirtyDescription();
			}
		});

		return descriptionText;
	}

	/**
	 * The order of the make calls matters: each one asserts or attaches to a widget made by an
	 * earlier one. Returns the settings button as the lowest control, for the caller to lay out
	 * further rows below it.
	 */
	public Control addControls(Composite composite, TabbedPropertySheetPage tabbedPropertySheetPage,
			TabbedPropertySheetWidgetFactory widgetFactory, TopicQuery query, Control last, int standardLabelWidth) {
		setWidgetFactory(widgetFactory);
		Control rc = last;
		rc = makeUseAliasControls(composite, rc, standardLabelWidth);
		rc = makeContextControls(composite, rc);
		rc = makeLevelsControls(composite, rc);
		rc = makeLayoutControl(composite, rc);
		rc = makeDescriptionControls(composite, rc, standardLabelWidth);
		rc = makeSettingsControl(composite, rc);
		return rc;
	}

	/**
	 * An edit step that needs a QueryWrapper supplied through setQueryWrapper before run is
	 * called; run asserts this, then delegates to doRun.
	 */
	abstract class SetQueryRunnable
			implements Runnable {
		private QueryWrapper queryWrapper;

		protected final void setQueryWrapper(QueryWrapper queryWrapper) {
			this.queryWrapper = queryWrapper;
		}

		protected final QueryWrapper getQueryWrapper() {
			return queryWrapper;
		}

		public final void run() {
			Assert.isNotNull(queryWrapper);
			doRun();
		}

		abstract public void doRun();
	}

	/**
	 * Wraps selectedQuery as it is at call time and hands the wrapper to the runnable. The
	 * runnable runs only inside the command's doExecute, so the widget values it reads are taken
	 * when the command executes. The result is always OK.
	 */
	private void updateQuery(String label, final SetQueryRunnable runnable) {
		Assert.isNotNull(this.levels);
		QueryWrapper queryWrapper = new QueryWrapper(selectedQuery);
		runnable.setQueryWrapper(queryWrapper);
		ICommand command = new AbstractModelCommand(label, selectedQuery) {
			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				runnable.run();
				return newOKCommandResult();
			}
		};
		CommandManager.getDefault().execute(command);
	}

	/**
	 * Maps the combo index back to a level count: index 4 stores 5 levels.
	 */
	private void updateLevels() {
		Assert.isNotNull(this.levels);
		updateQuery(UPDATE_LEVELS, new SetQueryRunnable() {
			public void doRun() {
				getQueryWrapper().setExpandLevels(levels.getSelectionIndex() + 1);
			}
		});
	}

	private void updateIndef() {
		Assert.isNotNull(this.levels);
		Assert.isNotNull(this.indef);

		// Uses the same command label as updateLevels, since both change how far the query
		// expands.
		updateQuery(UPDATE_LEVELS, new SetQueryRunnable() {
			public void doRun() {
				getQueryWrapper().setExpandIndefinitely(indef.getSelection());
			}
		});

		// After the command runs, the combo is enabled only when the checkbox is clear, which
		// keeps it consistent with refresh.
		if (indef.getSelection()) {
			this.levels.setEnabled(false);
		} else {
			this.levels.setEnabled(true);
		}
	}

	final void updateLayout() {
		updateQuery(UPDATE_LAYOUT, new SetQueryRunnable() {
			public void doRun() {
				Assert.isNotNull(rad);
				Assert.isNotNull(def);
				// Any state other than radial selected is stored as the default layout.
				if (rad.getSelection()) {
					getQueryWrapper().setLayoutType(LayoutType.RADIAL);
				} else {
					getQueryWrapper().setLayoutType(LayoutType.DEFAULT);
				}
			}
		});
	}

	private void updateUseAliasName() {
		updateQuery(UPDATE_USE_ALIAS_NAME, new SetQueryRunnable() {
			public void doRun() {
				getQueryWrapper().setUseAliasName(useAlias.getSelection());
			}
		});
	}

	/**
	 * Passes selectedQuery itself, not the wrapper, to TopicService.configureQuery with the active
	 * workbench window's shell; because this runs inside the command, whatever it changes on the
	 * query happens within that command.
	 */
	final void updateSettings() {
		updateQuery(UPDATE_SETTINGS, new SetQueryRunnable() {
			public void doRun() {
				TopicService.configureQuery(selectedQuery,
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

			}
		});
	}

	private void dirtyDescription() {
		descriptionDirty = true;
	}

	/**
	 * Returns early when nothing was typed since the last refresh or commit, so merely leaving the
	 * field creates no command.
	 */
	private void updateDescription() {
		if (!descriptionDirty) {
			return;
		}

		updateQuery(UPDATE_DESCRIPTION, new SetQueryRunnable() {
			public void doRun() {
				Assert.isNotNull(descriptionText);
				// Writes through the wrapper's query field, which holds the selectedQuery that
				// updateQuery wrapped.
				getQueryWrapper().query.setDescription(descriptionText.getText());
			}
		});
		// Cleared only after the command has been executed, so a later focus loss without edits
		// writes nothing.
		descriptionDirty = false;
	}

	/**
	 * Holds the factory given to addControls; every make method creates its widgets through it.
	 */
	protected TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	protected void setWidgetFactory(TabbedPropertySheetWidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}
}
