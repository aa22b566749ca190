/*
 * Edits a UML association in a tabbed property sheet: a canvas at the top draws both end classes
 * with their role names, multiplicities and arrow heads, and below it sit the name, optional alias
 * and kind fields, plus one group per end for role name, multiplicity and navigability, with a
 * swap button between the groups. refresh reads the association and its two ends into shared
 * fields inside a read action, then setWidgetValues copies them into the canvas and widgets. Each
 * user edit goes through a listener to a setter that compares the widget with the model in a read
 * action, runs a ModelerModelCommand only when they differ, and then calls setWidgetValues so the
 * widgets show the model's actual state. Side A is built from the association's second end and
 * side B from its first.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections.relationships;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.common.ui.internal.util.StatusLineUtil;
import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.commands.AddNavigabilityCommand;
import com.ibm.xtools.modeler.internal.commands.ChangeDirectionCommand;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.commands.RemoveNavigabilityCommand;
import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.properties.internal.sections.relationships.util.RelationshipArrowType;
import com.ibm.xtools.modeler.ui.properties.internal.sections.relationships.util.RelationshipCanvas;
import com.ibm.xtools.msl.core.internal.services.parser.ParserHintAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper;
import com.ibm.xtools.uml.core.internal.providers.parser.MultiplicityParser;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;

public class AssociationPropertySection extends AbstractModelerPropertySection {

	/**
	 * Association being shown; reassigned on every refresh from the section's input and read by
	 * the setters, the read-only check and the canvas updates.
	 */
	Association association;

	/**
	 * Types of the two ends, resolved from proxies; both stay null when either end is missing,
	 * which makes setWidgetValues skip all updates and setAssociationType skip its model change.
	 */
	private EObject classA = null;
	private EObject classB = null;
	/**
	 * Role properties for side A and side B; roleA is the association's second end and roleB its
	 * first, as arranged by getAssocationEnds.
	 */
	Property roleA;
	Property roleB;

	//Top
	protected RelationshipCanvas associationCanvas;

	// General group
	Text associationNameText;
	Text associationAliasText;
	CCombo associationTypeCombo;
	Text roleAText;
	Text roleBText;
	Text multiplicityAText;
	Text multiplicityBText;
	/**
	 * Checkbox A tracks the association's second end and checkbox B its first end, matching the
	 * role groups they sit in.
	 */
	private Button isNavigableAButton, isNavigableBButton;
	private Button swapButton;
	private Composite roleAComposite;
	private Composite roleBComposite;

	/**
	 * Left offset for every text field and checkbox; this default is replaced in createControls by
	 * a width measured from the heading strings.
	 */
	private int standardLabelWidth = 85;

	// Parsers
	private IParser multiplicityParser = ParserService.getInstance().getParser(
		new ParserHintAdapter(null, "FromMultiplicity")); //$NON-NLS-1$

	//Listener helpers
	private TextChangeHelper listener = new TextChangeHelper() {

		// Called by the helper for a watched text control; routes the control to the setter for
		// the model element it edits, so a Text field that is not compared here has its edits
		// ignored.
		public void textChanged(Control control) {

			IWorkbenchPart part =
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActivePart();
			// Clears any earlier status line error before the new value is checked;
			// setMultiplicity writes its own message afterwards.
			StatusLineUtil.outputErrorMessage(part, "");

			if(control.equals(associationNameText))
				setNamedElementName(associationNameText, association);
			else if(control.equals(roleAText))
				setNamedElementName(roleAText, roleA);
			else if(control.equals(multiplicityAText))
				setMultiplicity(multiplicityAText, roleA);
			else if(control.equals(roleBText))
				setNamedElementName(roleBText, roleB);
			else if(control.equals(multiplicityBText))
				setMultiplicity(multiplicityBText, roleB);
			else if(control.equals(associationAliasText))
				setAlias();
		}
	};

	// Property labels
	private static final String PROPERTY_ASSOCIATION_KIND_SIMPLE =
		ResourceManager
			.getInstance()
			.getString("AssociationDetails.AssociationKindCombo.SimpleComboItem.Text"); //$NON-NLS-1$
	private static final String PROPERTY_ASSOCIATION_KIND_AGGREGATION =
		ResourceManager
			.getInstance()
			.getString("AssociationDetails.AssociationKindCombo.AggregationComboItem.Text"); //$NON-NLS-1$
	private static final String PROPERTY_ASSOCIATION_KIND_COMPOSITION =
		ResourceManager
			.getInstance()
			.getString("AssociationDetails.AssociationKindCombo.CompositionComboItem.Text"); //$NON-NLS-1$

	// Property headings
	private static final String ASSOCIATION_NAME_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.AssociationNameLabel.Text"); //$NON-NLS-1$
	private static final String ASSOCIATION_ALIAS_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.AssociationAliasLabel.Text"); //$NON-NLS-1$
	private static final String ASSOCIATION_TYPE_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.AssociationTypeLabel.Text"); //$NON-NLS-1$
	private static final String ASSOCIATION_ROLE_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.AssociationRoleLabel.Text"); //$NON-NLS-1$
	private static final String ASSOCIATION_MULTIPLICITY_LABEL =
		ResourceManager
			.getInstance()
			.getString("AssociationDetails.AssociationMultiplicityLabel.Text"); //$NON-NLS-1$

	// Undo/redo labels

	private static final String SET_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.SetLabelCommand.Text"); //$NON-NLS-1$
	private static final String SET_ALIAS =
		ResourceManager.getInstance().getString("AssociationDetails.SetAliasCommand.Text"); //$NON-NLS-1$
	private static final String SET_ROLE =
		ResourceManager.getInstance().getString("AssociationDetails.SetRoleCommand.Text"); //$NON-NLS-1$
	private static final String SET_MULTIPLICITY =
		ResourceManager
			.getInstance()
			.getString("AssociationDetails.SetMultiplicityCommand.Text"); //$NON-NLS-1$
	private static final String SET_TYPE =
		ResourceManager.getInstance().getString("AssociationDetails.SetTypeCommand.Text"); //$NON-NLS-1$
	/**
	 * Undo label shared by the add, remove and change-direction commands, so checkbox changes and
	 * swaps all appear under the same name.
	 */
	static final String ASSOCIATION_NAVIGABILITY =
		ResourceManager.getInstance().getString("AssociationDetails.SetNavigableCommand.Text"); //$NON-NLS-1$

	private static final String ASSOCIATION_NAVIGABILITY_LABEL =
		ResourceManager.getInstance().getString("AssociationDetails.IsNavigableLabel.Text"); //$NON-NLS-1$

	private static final String ASSOCIATION_NAVIGABILITY_SWAP =
		ResourceManager.getInstance().getString("AssociationDetails.SwapButton.Text"); //$NON-NLS-1$

	/**
	 * Builds the widget tree once per section; all field widgets must exist before the listeners
	 * below are attached, and refresh fills them in later.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		// Every heading used in the section is passed in so that one width fits them all and the A
		// and B groups line up with the name group.
		standardLabelWidth = getStandardLabelWidth(parent, new String[] {
			ASSOCIATION_MULTIPLICITY_LABEL, ASSOCIATION_NAVIGABILITY_LABEL,
			ASSOCIATION_NAME_LABEL, ASSOCIATION_ALIAS_LABEL,
			ASSOCIATION_ROLE_LABEL, ASSOCIATION_TYPE_LABEL,});

		//Create the association canvas widget
		associationCanvas = new RelationshipCanvas(composite, SWT.NULL, getWidgetFactory());
		associationCanvas.setBackground(composite.getBackground());
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		// The canvas is pinned to the top and spans the full width; the name group attaches below
		// it.
		associationCanvas.setLayoutData(data);

		// The returned control is the kind label, the lowest row of the name group, and becomes
		// the top anchor for both role groups. The swap button is created here but positioned
		// below, once the role A composite exists to attach to.
		Composite relationshipNameComposite =
			createAssociationNameTypeGroup(composite, associationCanvas);
		createClassAGroup(composite);
		createClassBGroup(composite);
		createSwap(composite);

		// The swap button starts at 42% of the width and sits level with the bottom of role group
		// A; group A fills from the left edge to the button and group B from the button to the
		// right edge.
		data = new FormData();
		data.left = new FormAttachment(42, 0);
		data.bottom = new FormAttachment(roleAComposite, 0, SWT.BOTTOM);
		swapButton.setLayoutData(data);

		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(swapButton, 0);
		data.top = new FormAttachment(relationshipNameComposite, 4, SWT.BOTTOM);
		roleAComposite.setLayoutData(data);

		data = new FormData();
		data.left = new FormAttachment(swapButton, 0);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(relationshipNameComposite, 4, SWT.BOTTOM);
		roleBComposite.setLayoutData(data);

		// Add listeners to text boxes so that parsing is done when a change is made
		listener.startListeningTo(associationNameText);
		listener.startListeningForEnter(associationNameText);

		// The alias field only exists when the alias preference was set while the controls were
		// built.
		if(associationAliasText != null) {
			listener.startListeningTo(associationAliasText);
			listener.startListeningForEnter(associationAliasText);
		}

		// Role and multiplicity fields for both ends report to the same helper, which dispatches
		// on the control in textChanged.
		listener.startListeningTo(roleAText);
		listener.startListeningForEnter(roleAText);
		listener.startListeningTo(roleBText);
		listener.startListeningForEnter(roleBText);
		listener.startListeningTo(multiplicityAText);
		listener.startListeningForEnter(multiplicityAText);
		listener.startListeningTo(multiplicityBText);
		listener.startListeningForEnter(multiplicityBText);

		// Add listener to the association type combo
		associationTypeCombo.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {

				setAssociationType();
			}
		});

		// Add listener to the "isNavigable" buttons
		isNavigableAButton.addListener(SWT.Selection, new Listener() {

			// The same setter serves both checkboxes; the button passed in tells it which end to
			// change.
			public void handleEvent(Event event) {

				setNavigability(isNavigableAButton);
			}
		});
		isNavigableBButton.addListener(SWT.Selection, new Listener() {

			public void handleEvent(Event event) {

				setNavigability(isNavigableBButton);
			}
		});

	}

	/**
	 * Applies the kind chosen in the combo. The combo index and the model kind share one order, so
	 * an unchanged selection causes no command; after a change the widgets are reloaded, which
	 * also redraws the diamonds on the canvas.
	 */
	protected void setAssociationType() {

		// A one-element array lets the anonymous Runnable pass its comparison out; it starts at
		// true so nothing is written unless the read action finds a difference.
		final boolean[] equals = {true};

		// In read-only mode the combo is reset to the model's kind instead of changing the model.
		if(isReadOnly()) {
			this.setWidgetValues();
			return;
		}

		executeAsReadAction(new Runnable() {

			public void run() {

				equals[0] =
					getAssociationType() == associationTypeCombo.getSelectionIndex();
			}
		});

		if(!equals[0]) {

			ICommand command = new ModelerModelCommand(SET_TYPE, null) {

				protected CommandResult doExecute(IProgressMonitor monitor) {

					// The operation is picked by comparing the selected item's text with the three
					// localized labels, so the labels must match the items added in
					// createAssociationNameTypeGroup.
					String kind =
						(String)associationTypeCombo.getItem(associationTypeCombo
							.getSelectionIndex());
					if(PROPERTY_ASSOCIATION_KIND_AGGREGATION.equals(kind)) {
						// Without both end types known no operation runs, yet the command still
						// reports OK and the widgets are reloaded from the model.
						if(classA != null && classB != null) {
							AssociationOperations.setAssociationKindToShared(
								classA, classB, roleA, roleB);
						}
					} else if(PROPERTY_ASSOCIATION_KIND_SIMPLE.equals(kind)) {
						if(classA != null && classB != null) {
							AssociationOperations.setAssociationKindToSimple(
								classA, classB, roleA, roleB);
						}
					} else if(PROPERTY_ASSOCIATION_KIND_COMPOSITION.equals(kind)) {
						if(classA != null && classB != null) {
							AssociationOperations.setAssociationKindToComposition(
								classA, classB, roleA, roleB);
						}
					}
					return newOKCommandResult();
				}
			};
			command.execute(new NullProgressMonitor());

			this.setWidgetValues();
		}

	}

	/**
	 * Writes a multiplicity typed into one end's field. The text is compared with the model's
	 * current string first, checked by the parser, and only parsed into the property when the
	 * parser reports no error; retyping the value already shown does nothing at all.
	 */
	final void setMultiplicity(final Text text, final Property property) {

		final boolean[] equals = {true};

		executeAsReadAction(new Runnable() {

			public void run() {

				equals[0] = text.getText().equals(getMultiplicity(property));
			}
		});

		// Only a changed value is checked and written; an unchanged field leaves the status line
		// as textChanged cleared it.
		if(!equals[0]) {

			// isValidEditString yields null for acceptable text and an error message otherwise;
			// that result decides the branch below and is later shown on the status line.
			String errorMessage =
				getMultiplicityParser().isValidEditString(
					new EObjectAdapter(property), text.getText());

			if(errorMessage == null) {

				ICommand command = new ModelerModelCommand(SET_MULTIPLICITY, property) {

					protected CommandResult doExecute(IProgressMonitor monitor) {

						// The parser builds its own command for the property, executed inside the
						// outer command with the same monitor.
						ICommand parseCommand =
							getMultiplicityParser().getParseCommand(
								new EObjectAdapter(property), text.getText(), 0);
						parseCommand.execute(monitor);
						return newOKCommandResult();
					}
				};
				command.execute(new NullProgressMonitor());

				this.setWidgetValues();
			}

			// Runs whether or not the text was accepted, so a rejected entry leaves its message on
			// the status line.
			IWorkbenchPart part =
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActivePart();
			StatusLineUtil.outputErrorMessage(part, errorMessage);

			// Puts the model's multiplicity string back into the field; after a rejected entry
			// this undoes the typing, and after an accepted one it shows the string the model now
			// yields.
			text.setText(getMultiplicity(property));
		}
	}

	/**
	 * Adds or removes navigability on one end after a checkbox click. Checkbox B maps to the first
	 * end and checkbox A to the second, and only the end belonging to the clicked button is
	 * changed.
	 */
	private void setNavigability(Button button) {

		if(isReadOnly()) {
			this.setWidgetValues();
			return;
		}

		// Target is the first end and source the second, the same naming setNavigabilityButtons
		// and setNavigablilityArrows use.
		boolean isNavigableToTarget = isNavigableBButton.getSelection();
		boolean isNavigableToSource = isNavigableAButton.getSelection();

		Property end1 = AssociationOperations.getEnd1(association);
		Property end2 = AssociationOperations.getEnd2(association);

		// An end counts as navigable when its resolved owner is anything other than the
		// association itself; a missing end counts as not navigable.
		boolean canNavigateToTarget = false;
		if(end1 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end1.getOwner());
			canNavigateToTarget = p2 != this.association;
		}

		boolean canNavigateToSource = false;
		if(end2 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end2.getOwner());
			canNavigateToSource = p2 != this.association;
		}

		// Don't do anything if neither values have been changed
		if(canNavigateToTarget == isNavigableToTarget
			&& canNavigateToSource == isNavigableToSource) {
			return;
		}

		// Example: the first end is owned by something other than the association and the second
		// by the association; ticking A makes isNavigableToSource true while the model says false,
		// so the A branch adds navigability to the second end.
		ICommand command = null;
		if(button == isNavigableBButton) {
			if(isNavigableToTarget) {
				if(end1 != null) {
					command = new AddNavigabilityCommand(ASSOCIATION_NAVIGABILITY, association, end1);
				}
			} else {
				if(end1 != null) {
					command = new RemoveNavigabilityCommand(ASSOCIATION_NAVIGABILITY, association, end1);
				}
			}
		} else {
			if(isNavigableToSource) {
				if(end2 != null) {
					command = new AddNavigabilityCommand(ASSOCIATION_NAVIGABILITY, association, end2);
				}
			} else {
				if(end2 != null) {
					command = new RemoveNavigabilityCommand(ASSOCIATION_NAVIGABILITY, association, end2);
				}
			}
		}
		
		if (command != null) {
			command.execute(new NullProgressMonitor());
		}
		// Reloads the widgets even when no command was made, such as when the matching end is
		// null, so the checkbox falls back to the model's value.
		this.setWidgetValues();
	}

	/**
	 * Renames the association or one of its role properties from a text field; nothing is written
	 * when the text already equals the element's name.
	 */
	final void setNamedElementName(final Text text,
			final NamedElement namedElement) {

		final boolean[] equals = {true};

		executeAsReadAction(new Runnable() {

			public void run() {

				equals[0] = text.getText().equals(namedElement.getName());
			}
		});

		if(!equals[0]) {

			// Property elements here are the roles, so they get the role undo label and the
			// association itself gets the plain label.
			String undoRedoLabel;
			if(namedElement instanceof Property) {
				undoRedoLabel = SET_ROLE;
			} else {
				undoRedoLabel = SET_LABEL;
			}

			ICommand command = new ModelerModelCommand(undoRedoLabel, null) {

				protected CommandResult doExecute(IProgressMonitor monitor) {

					namedElement.setName(text.getText());
					return newOKCommandResult();
				}
			};
			command.execute(new NullProgressMonitor());

			this.setWidgetValues();
		}
	}

	/**
	 * Writes the alias field to the association through NamedElementOperations, again only when it
	 * differs from the stored alias.
	 */
	final void setAlias() {

		// No alias field exists when the preference was off at creation, so there is nothing to
		// read.
		if(associationAliasText == null) {
			return;
		}

		// The text is read once, outside the read action, and the same value is both compared and
		// written by the command.
		final String newAlias = associationAliasText.getText();
		final boolean[] equals = {true};

		executeAsReadAction(new Runnable() {

			public void run() {

				equals[0] =
					newAlias.equals(NamedElementOperations.getAlias(association));
			}
		});

		if(!equals[0]) {

			ICommand command = new ModelerModelCommand(SET_ALIAS, null) {

				protected CommandResult doExecute(IProgressMonitor monitor) {

					NamedElementOperations.setAlias(association, newAlias);
					return newOKCommandResult();
				}
			};
			command.execute(new NullProgressMonitor());

			this.setWidgetValues();
		}
	}

	/**
	 * Lays out the name, optional alias and kind rows under topControl, each text or combo
	 * starting at standardLabelWidth with its label filling the space to its left.
	 */
	private Composite createAssociationNameTypeGroup(Composite parent, Control topControl) {

		FormData data = new FormData();
		associationNameText = getWidgetFactory().createText(parent, ""); //$NON-NLS-1$

		data = new FormData();
		data.left = new FormAttachment(0, standardLabelWidth);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(topControl, 4, SWT.BOTTOM);
		associationNameText.setLayoutData(data);

		// temp tracks the lowest row so far, so the kind combo goes under the alias row when it
		// exists and under the name row otherwise.
		Control temp = associationNameText;
		CLabel associationNameLabel =
			getWidgetFactory().createCLabel(parent, ASSOCIATION_NAME_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(associationNameText, -5);
		data.top = new FormAttachment(topControl, 4, SWT.BOTTOM);
		associationNameLabel.setLayoutData(data);

		//The alias only shows if the preference bit is set
		if(PropertiesViewPreferenceGetter.getInstance().getAliasOnGeneralTab()) {

			associationAliasText =
				getWidgetFactory().createText(parent, "", SWT.NONE); //$NON-NLS-1$
			data = new FormData();
			data.left = new FormAttachment(associationNameText, 0, SWT.LEFT);
			data.right = new FormAttachment(associationNameText, 0, SWT.RIGHT);
			data.top = new FormAttachment(associationNameText, 4, SWT.BOTTOM);
			associationAliasText.setLayoutData(data);

			temp = associationAliasText;
			CLabel defaultValueLabel =
				getWidgetFactory().createCLabel(parent, ASSOCIATION_ALIAS_LABEL);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(associationAliasText, -5);
			data.top = new FormAttachment(associationAliasText, 0, SWT.CENTER);
			defaultValueLabel.setLayoutData(data);
		} else {
			// Set to null so setAlias, setWidgetValues and the editability code can tell the field
			// is absent.
			associationAliasText = null;
		}

		associationTypeCombo = getWidgetFactory().createCCombo(parent);

		data = new FormData();
		data.left = new FormAttachment(temp, 0, SWT.LEFT);
		data.right = new FormAttachment(temp, 0, SWT.RIGHT);
		data.top = new FormAttachment(temp, 4, SWT.BOTTOM);
		associationTypeCombo.setLayoutData(data);

		// Items are added in the order 0 simple, 1 aggregation, 2 composition, which
		// getAssociationType relies on when an index is selected.
		associationTypeCombo.add(PROPERTY_ASSOCIATION_KIND_SIMPLE);
		associationTypeCombo.add(PROPERTY_ASSOCIATION_KIND_AGGREGATION);
		associationTypeCombo.add(PROPERTY_ASSOCIATION_KIND_COMPOSITION);

		CLabel associationTypeLabel =
			getWidgetFactory().createCLabel(parent, ASSOCIATION_TYPE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(associationTypeCombo, -5);
		data.top = new FormAttachment(associationTypeCombo, 0, SWT.CENTER);
		associationTypeLabel.setLayoutData(data);
		// The label, not the combo, is returned and used by createControls as the top anchor for
		// the role groups.
		return associationTypeLabel;
	}

	/**
	 * Builds the group for side A: role name, multiplicity and navigability checkbox stacked in
	 * their own form layout, each with a label to its left.
	 */
	private void createClassAGroup(Composite parent) {
		FormData data = new FormData();

		roleAComposite = getWidgetFactory().createComposite(parent);
		FormLayout layout = new FormLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.spacing = 7;
		roleAComposite.setLayout(layout);

		roleAText = getWidgetFactory().createText(roleAComposite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, standardLabelWidth);
		data.right = new FormAttachment(100, -5);
		data.top = new FormAttachment(0, 4);
		roleAText.setLayoutData(data);

		CLabel roleALabel =
			getWidgetFactory().createCLabel(roleAComposite, ASSOCIATION_ROLE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(roleAText, -5);
		data.top = new FormAttachment(roleAText, 0, SWT.CENTER);
		roleALabel.setLayoutData(data);

		multiplicityAText = getWidgetFactory().createText(roleAComposite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(roleAText, 0, SWT.LEFT);
		data.right = new FormAttachment(roleAText, 0, SWT.RIGHT);
		data.top = new FormAttachment(roleAText, 4, SWT.BOTTOM);
		multiplicityAText.setLayoutData(data);

		CLabel multiplicityALabel =
			getWidgetFactory().createCLabel(roleAComposite, ASSOCIATION_MULTIPLICITY_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(multiplicityAText, -5);
		data.top = new FormAttachment(multiplicityAText, 0, SWT.CENTER);
		multiplicityALabel.setLayoutData(data);
		
		// The checkbox has no text of its own; the label created next names it.
		isNavigableAButton = getWidgetFactory().createButton(roleAComposite, "", SWT.CHECK); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(roleAText, 0, SWT.LEFT);
		data.right = new FormAttachment(roleAText, 0, SWT.RIGHT);
		data.top = new FormAttachment(multiplicityAText, 4, SWT.BOTTOM);
		isNavigableAButton.setLayoutData(data);
		
		CLabel isNavigableALabel =
			getWidgetFactory().createCLabel(roleAComposite, ASSOCIATION_NAVIGABILITY_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(isNavigableAButton, -5);
		data.top = new FormAttachment(isNavigableAButton, 0, SWT.CENTER);
		isNavigableALabel.setLayoutData(data);
	}

	/**
	 * Builds side B with the same rows as side A; its widgets are the ones textChanged and
	 * setNavigability map to the association's first end.
	 */
	private void createClassBGroup(Composite parent) {
		FormData data = new FormData();

		roleBComposite = getWidgetFactory().createComposite(parent);
		FormLayout layout = new FormLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.spacing = 7;
		roleBComposite.setLayout(layout);

		roleBText = getWidgetFactory().createText(roleBComposite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(0, standardLabelWidth);
		data.right = new FormAttachment(100, -1);
		data.top = new FormAttachment(0, 4);
		roleBText.setLayoutData(data);

		CLabel roleBLabel =
			getWidgetFactory().createCLabel(roleBComposite, ASSOCIATION_ROLE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(roleBText, -5);
		data.top = new FormAttachment(roleBText, 0, SWT.CENTER);
		roleBLabel.setLayoutData(data);

		multiplicityBText = getWidgetFactory().createText(roleBComposite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(roleBText, 0, SWT.LEFT);
		data.right = new FormAttachment(roleBText, 0, SWT.RIGHT);
		data.top = new FormAttachment(roleBText, 4, SWT.BOTTOM);
		multiplicityBText.setLayoutData(data);

		CLabel multiplicityBLabel =
			getWidgetFactory().createCLabel(roleBComposite, ASSOCIATION_MULTIPLICITY_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(multiplicityBText, -5);
		data.top = new FormAttachment(multiplicityBText, 0, SWT.CENTER);
		multiplicityBLabel.setLayoutData(data);

		isNavigableBButton = getWidgetFactory().createButton(roleBComposite, "", SWT.CHECK); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(roleBText, 0, SWT.LEFT);
		data.right = new FormAttachment(roleBText, 0, SWT.RIGHT);
		data.top = new FormAttachment(multiplicityBText, 4, SWT.BOTTOM);
		isNavigableBButton.setLayoutData(data);

		CLabel isNavigableBLabel =
			getWidgetFactory().createCLabel(roleBComposite, ASSOCIATION_NAVIGABILITY_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(isNavigableBButton, -5);
		data.top = new FormAttachment(isNavigableBButton, 0, SWT.CENTER);
		isNavigableBLabel.setLayoutData(data);
	}

	/**
	 * Creates the push button that reverses the association's direction; whether it is enabled is
	 * decided in setNavigabilityButtons.
	 */
	private void createSwap(Composite parent) {

		// Button that reverses the direction of the association.
		swapButton = getWidgetFactory().createButton(
			parent, ASSOCIATION_NAVIGABILITY_SWAP, SWT.PUSH);

		swapButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// The association is taken again from the section's current input rather than from
				// the field; the first selected element is adapted to EObject.
				EObject selectedEObject =
					(EObject)((IAdaptable)getInput().getFirstElement())
						.getAdapter(EObject.class);

				if(selectedEObject instanceof Association) {

					final Association association = (Association)selectedEObject;
					ICommand command = new ChangeDirectionCommand(ASSOCIATION_NAVIGABILITY,
						association);

					if(command != null) {
						command.execute(new NullProgressMonitor());
					}

					// The widgets are reloaded so the checkboxes, arrows and swap button reflect
					// the reversed ends.
					setWidgetValues();
				}
			}
		});
	}

	/**
	 * Reloads the section from the model; the helper is told that the text changes made here are
	 * not user edits.
	 */
	public void refresh() {

		// Don't process events caused by our own changes
			listener.startNonUserChange();

		// Update the widget values from the current model
		try {

			// getAssociationProperties must run first, since setWidgetValues reads the fields it
			// sets.
			getAssociationProperties();
			setWidgetValues();

		} finally {
			// Now pay attention to change events again
			listener.finishNonUserChange();
		}
	}

	/**
	 * Copies the model into the canvas and the widgets. Must follow getAssociationProperties,
	 * which sets the association, the end types and the roles read here.
	 */
	final void setWidgetValues() {

		// Nothing to show until both ends are known
		if(classA == null || classB == null)
			return;

		//Set up the top canvas with the latest data
		CommonLabelProvider provider = new CommonLabelProvider();

		// Side A of the canvas gets classA, roleA and its multiplicity, side B the same for the
		// other end, matching the two groups below.
		this.associationCanvas.setRelationshipName(association.getName());

		associationCanvas.setClassAName(EObjectUtil.getName(classA));
		associationCanvas.setClassAIcon(provider.getImage(new EObjectAdapter(
			classA)));

		associationCanvas.setRoleAName(roleA.getName());
		associationCanvas.setRoleAMultiplicity(getMultiplicity(roleA));

		associationCanvas.setClassBName(EObjectUtil.getName(classB));
		associationCanvas.setClassBIcon(provider.getImage(new EObjectAdapter(
			classB)));

		associationCanvas.setRoleBMultiplicity(getMultiplicity(roleB));
		associationCanvas.setRoleBName(roleB.getName());

		//Pass the new values to the canvas arrows and the navigability buttons
		setNavigablilityArrows(association);
		// The arrows and checkboxes read navigability straight from the association's ends rather
		// than from roleA and roleB.
		setNavigabilityButtons(association);

		associationNameText.setText(EObjectUtil.getName(association));
		if(associationAliasText != null) {
			associationAliasText.setText(NamedElementOperations.getAlias(association));
		}
		// Relies on the combo items being in the order getAssociationType returns.
		associationTypeCombo.select(getAssociationType());
		roleAText.setText(EObjectUtil.getName(roleA));
		multiplicityAText.setText(getMultiplicity(roleA));
		roleBText.setText(EObjectUtil.getName(roleB));
		multiplicityBText.setText(getMultiplicity(roleB));
	}

	/**
	 * Reads the section's element inside a read action, fills the association, end and role
	 * fields, and sets the editable state of the text fields for read-only mode.
	 */
	private void getAssociationProperties() {

		executeAsReadAction(new Runnable() {

			public void run() {

				// The section only works on associations; any other element fails this assertion.
				Assert.isTrue(getEObject() instanceof Association,
					"AssociationDetails does not have an Association"); //$NON-NLS-1$
				association = (Association)getEObject();

				EObject[] ends = new EObject[2];
				Property[] properties = new Property[2];
				// Both arrays stay null-filled when an end is missing, which leaves classA,
				// classB, roleA and roleB null.
				getAssocationEnds(ends, properties);
				classA = ends[0];
				classB = ends[1];

				roleA = properties[0];
				roleB = properties[1];

				// In read-only mode the text fields and combo are made non-editable, and the text
				// fields editable again otherwise. The checkboxes stay enabled; setNavigability and
				// setAssociationType reset them instead.
				boolean editable = !AssociationPropertySection.this.isReadOnly();
				associationNameText.setEditable(editable);
				if(associationAliasText != null) {
					associationAliasText.setEditable(editable);
				}
				if(!editable) {
					associationTypeCombo.setEditable(false);
				}
				roleAText.setEditable(editable);
				roleBText.setEditable(editable);
				multiplicityAText.setEditable(editable);
				multiplicityBText.setEditable(editable);
			}
		});
	}

	/**
	 * Get the classes that the association is joining together.
	 * 
	 * @param ends Array that contains the two classes at the ends of the provided association.
	 * @param properties Array that contains the properties of the ends of the provided association.
	 */
	private void getAssocationEnds(EObject[] ends, Property[] properties) {

		// Get the roles
		Property role1 = AssociationOperations.getEnd1(this.association);
		// The association's first and second ends, before they are swapped into side order.
		Property role2 = AssociationOperations.getEnd2(this.association);

		// With either end missing, the arrays are returned untouched.
		if(role1 == null || role2 == null)
			return;

		// Get the classes corresponding to the role
		EObject classa = ProxyUtil.resolve((InternalEObject)role1.getType());
		EObject classb = ProxyUtil.resolve((InternalEObject)role2.getType());

		// Trace: with a first end typed Order and a second end typed Customer, ends becomes
		// {Customer, Order} and properties becomes {second end, first end}, so side A shows
		// Customer and its role.
		EObject end1 = null;
		EObject end2 = null;
		Property swap = null;

		// The ends and roles are shown in reverse order
		end1 = classb;
		end2 = classa;
		swap = role1;
		role1 = role2;
		role2 = swap;

		// Both ends should now be found
		Assert.isNotNull(end1);
		Assert.isNotNull(end2);

		// Return the results in the arrays
		ends[0] = end1;
		ends[1] = end2;

		properties[0] = role1;
		properties[1] = role2;
	}

	/**
	 * Maps the association's kind onto a combo index: simple 0, shared 1, composition 2. Any other
	 * kind leaves -1 and fails the assertion.
	 */
	private int getAssociationType() {

		// Determine the kind of the association
		int index = -1;
		UMLAssociationKindType kind = UMLElementUtil.getAssociationKind(association);
		if(kind == UMLAssociationKindType.SIMPLE) {
			index = 0;
		} else if(kind == UMLAssociationKindType.SHARED) {
			index = 1;
		} else if(kind == UMLAssociationKindType.COMPOSITION) {
			index = 2;
		}

		Assert.isTrue(index != -1);
		return index;
	}

	/**
	 * Multiplicity shown for a role; setMultiplicity compares against the same string, so what is
	 * displayed is what counts as unchanged.
	 */
	private String getMultiplicity(Property p) {

		return MultiplicityParser.getMultiplicityString(p, false);
	}

	/**
	 * Update the navigability check boxes and the swap button from the
	 * current navigability of the association.
	 * 
	 * @param association The association being viewed in the properties page
	 */
	private void setNavigabilityButtons(Association association) {

		// Get current navigability of the association
		Property end1 = AssociationOperations.getEnd1(association);
		// Navigability is worked out from end ownership the same way as in setNavigability.
		Property end2 = AssociationOperations.getEnd2(association);

		boolean canNavigateToTarget = false;
		if(end1 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end1.getOwner());
			canNavigateToTarget = p2 != association;
		}

		boolean canNavigateToSource = false;
		if(end2 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end2.getOwner());
			canNavigateToSource = p2 != association;
		}

		// Checkbox B shows the first end and checkbox A the second.
		this.isNavigableBButton.setSelection(canNavigateToTarget);
		this.isNavigableAButton.setSelection(canNavigateToSource);

		// Swap is only offered when exactly one direction is navigable; for example, first end
		// navigable and second not enables it, while both or neither disables it.
		if(canNavigateToTarget == canNavigateToSource) {
			this.swapButton.setEnabled(false);
		} else {
			this.swapButton.setEnabled(true);
		}
		// Read-only overrides the previous step, so an Extension never offers swap.
		if (this.isReadOnly())
			this.swapButton.setEnabled(false);
	}

	/**
	 * Set the canvas arrow types according to the association's navigability and aggregation types.
	 * 
	 * @param association The association being viewed in the properties page
	 */
	private void setNavigablilityArrows(Association association) {

		// Get current navigability of the association
		Property end1 = AssociationOperations.getEnd1(association);
		// Chooses the arrow head for each canvas side from navigability and aggregation: side A
		// uses the first end's aggregation with the to-source direction, side B the second end's
		// aggregation with the to-target direction.
		Property end2 = AssociationOperations.getEnd2(association);

		// Get association end types
		AggregationKind end1Type = null;
		if(end1 != null) {
			end1Type = end1.getAggregation();
		}
		AggregationKind end2Type = null;
		if(end2 != null) {
			end2Type = end2.getAggregation();
		}

		boolean canNavigateToTarget = false;
		if(end1 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end1.getOwner());
			canNavigateToTarget = p2 != association;
		}

		boolean canNavigateToSource = false;
		if(end2 != null) {

			EObject p2 = ProxyUtil.resolve((InternalEObject)end2.getOwner());
			canNavigateToSource = p2 != association;
		}

		//Find if the arrow heads should show if the association is uni or bidirected.
		boolean isUniDirectedToSource = canNavigateToSource && !canNavigateToTarget;
		// An arrow head only appears for one-way navigation; when both ends or neither are
		// navigable, both flags are false.
		boolean isUniDirectedToTarget = canNavigateToTarget && !canNavigateToSource;

		// Determine which arrow types to be used.
		// Different behaviours for SIMPLE associations vs SHARED (aggregation/composition).
		UMLAssociationKindType kind = UMLElementUtil.getAssociationKind(association);
		// For shared or composite kinds each side's aggregation picks plain, solid diamond or open
		// diamond, with the arrow variant when navigation runs one way toward that side. Example:
		// first end composite and navigation only to source gives side A SOLID_DIAMOND_ARROW. A
		// null end has no aggregation and its side is not updated.
		if(UMLAssociationKindType.SHARED == kind
			|| UMLAssociationKindType.COMPOSITION == kind) {

			// SHARED or COMPOSITION association
			if(end1Type == AggregationKind.NONE_LITERAL) {
				associationCanvas
					.setRoleANavigable(isUniDirectedToSource ? RelationshipArrowType.OPEN_ARROW
						: RelationshipArrowType.NONE);
			} else if(end1Type == AggregationKind.COMPOSITE_LITERAL) {
				if(isUniDirectedToSource) {
					associationCanvas
						.setRoleANavigable(RelationshipArrowType.SOLID_DIAMOND_ARROW);
				} else {
					associationCanvas
						.setRoleANavigable(RelationshipArrowType.SOLID_DIAMOND);
				}
			} else if(end1Type == AggregationKind.SHARED_LITERAL) {
				if(isUniDirectedToSource) {
					associationCanvas
						.setRoleANavigable(RelationshipArrowType.OPEN_DIAMOND_ARROW);
				} else {
					associationCanvas
						.setRoleANavigable(RelationshipArrowType.OPEN_DIAMOND);
				}
			}
			if(end2Type == AggregationKind.NONE_LITERAL) {
				associationCanvas
					.setRoleBNavigable(isUniDirectedToTarget ? RelationshipArrowType.OPEN_ARROW
						: RelationshipArrowType.NONE);
			} else if(end2Type == AggregationKind.COMPOSITE_LITERAL) {
				if(isUniDirectedToTarget) {
					associationCanvas
						.setRoleBNavigable(RelationshipArrowType.SOLID_DIAMOND_ARROW);
				} else {
					associationCanvas
						.setRoleBNavigable(RelationshipArrowType.SOLID_DIAMOND);
				}
			} else if(end2Type == AggregationKind.SHARED_LITERAL) {
				if(isUniDirectedToTarget) {
					associationCanvas
						.setRoleBNavigable(RelationshipArrowType.OPEN_DIAMOND_ARROW);
				} else {
					associationCanvas
						.setRoleBNavigable(RelationshipArrowType.OPEN_DIAMOND);
				}
			}
		} else { // SIMPLE Association type

			// Simple kind: no diamonds, just an open arrow on the side that one-way navigation
			// points to, or nothing.
			associationCanvas
				.setRoleANavigable(isUniDirectedToSource ? RelationshipArrowType.OPEN_ARROW
					: RelationshipArrowType.NONE);
			associationCanvas
				.setRoleBNavigable(isUniDirectedToTarget ? RelationshipArrowType.OPEN_ARROW
					: RelationshipArrowType.NONE);
		}
	}

	/**
	 * Decides whether a model notification concerns this section: besides the superclass check,
	 * changes to either role property or to an object directly contained in one count, so role
	 * edits made elsewhere also reach this section.
	 */
	protected boolean isCurrentSelection(Notification n, EObject element) {

		if(super.isCurrentSelection(n, element))
			return true;

		// If the role descriptor is displayed (ie Property), attempt to have selection propagate
		// to the association
		if(element instanceof Property && (element.equals(roleA) || element.equals(roleB)))
			return true;

		//Check whether the element is contained in one of the roles
		if(element.eContainer() instanceof Property) {
			// Only the immediate container is checked; deeper nesting under a role does not match.
			Property owner = (Property)element.eContainer();
			if(owner.equals(roleA) || owner.equals(roleB))
				return true;
		}

		return false;
	}

	/**
	 * Extensions are always read-only here, whatever the superclass would decide; this makes the
	 * text fields non-editable, disables swap and turns the kind and navigability setters into
	 * widget resets.
	 */
	protected boolean isReadOnly() {

		if(association instanceof Extension) {
			return true;
		}
		return super.isReadOnly();
	}

	/**
	 * The canvas is disposed only if createControls ran and made it.
	 */
	public void dispose() {

		super.dispose();
		if(associationCanvas != null)
			associationCanvas.dispose();
	}

	/**
	 * Subclasses can override this to supply another parser; setMultiplicity uses it for both
	 * validation and parsing.
	 */
	protected IParser getMultiplicityParser() {

		return multiplicityParser;
	}
}
