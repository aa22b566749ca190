/*
 * Lets the user choose or type the operation a UML Message carries as its signature, and shows the
 * message's parsed signature in a read-only field. createControls builds a combo and a text field,
 * and setInput finds the signature property descriptor for the selected message. refresh fills the
 * combo from that descriptor's choices and records each index's value in valuesMap. Choosing or
 * entering an item calls setSignature, which resolves the choice, creating a new operation on the
 * receiver's class for typed text, and applies it as an undoable command. refresh needs
 * signatureDescriptor from setInput, and setSignature needs valuesMap from refresh.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.core.internal.commands.CreateFeatureCommand;
import com.ibm.xtools.uml.core.internal.providers.parser.MessageParser;
import com.ibm.xtools.uml.core.internal.providers.parser.OperationParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class MessageGeneralPropertySection extends AbstractModelerPropertySection {

	/**
	 * Orders named elements by display text: operations by their parsed signature string, other
	 * elements by plain name; any argument that is not a NamedElement raises ClassCastException.
	 */
	private static class NamedElementComparator implements Comparator {

		/**
		 * Parser flags shared with refresh so combo labels for operations use the same signature
		 * form; SHOW_SIGNATURE is set once in the static initializer.
		 */
		public static ParserOptions options = new ParserOptions();
		static {
			options.set(ParserOptions.SHOW_SIGNATURE);
		}

		public static final NamedElementComparator INSTANCE = new NamedElementComparator();

		NamedElementComparator() {
			super();
		}

		public int compare(Object o1, Object o2) {
			if (o1 instanceof NamedElement && o2 instanceof NamedElement) {

				String name1 = (o1 instanceof Operation ?
					OperationParser.getInstance().getPrintString(
						new EObjectAdapter((Operation)o1),
						options.intValue()) : ((NamedElement)o1).getName());
				String name2 = (o2 instanceof Operation ?
					OperationParser.getInstance().getPrintString(
						new EObjectAdapter((Operation)o2),
						options.intValue()) : ((NamedElement)o2).getName());
				return name1.compareTo(name2);
			}
			throw new ClassCastException();
		}
	}

	protected static final String OPERATION_LABEL = ResourceManager.getI18NString("MessageGeneralPropertySection.operationLabel.text");

	protected static final String NEW_OPERATION = ResourceManager.getI18NString("MessageGeneralPropertySection.newOperation.text");

	protected static final String MSG_SIG_LABEL =
		ResourceManager.getI18NString("MessageGeneralPropertySection.messageSignatureLabel.text");

	protected static final String PROPERTY_CHANGE_COMMAND_NAME =
		new StringBuffer(String.valueOf(NEW_OPERATION)).append(VALUE_CHANGED_STRING).toString();

	/**
	 * Maps each combo index, boxed as Integer, to the value shown there, and is rebuilt on every
	 * refresh; when the blank entry is present, index 0 maps to the empty string.
	 */
	protected Map valuesMap;

	private CCombo operationsCombo;

	private Text messageSignatureText;

	private EMFCompositeSourcePropertyDescriptor signatureDescriptor;

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {

		super.createControls(parent, aTabbedPropertySheetPage);
		// Form layout: each input starts at the standard label width and ends at half the
		// composite's width, and each label fills the space to its input's left, with a 5-pixel
		// gap, vertically centred.
		Composite thisComposite = getWidgetFactory().createFlatFormComposite(parent);

		operationsCombo = getWidgetFactory().createCCombo(thisComposite, SWT.NONE);
		FormData data = new FormData();
		data.left =
			new FormAttachment(0, getStandardLabelWidth(parent, new String[] {
				OPERATION_LABEL
			}));
		data.right = new FormAttachment(50, 0);
		data.top = new FormAttachment(0, 0);
		operationsCombo.setLayoutData(data);
		CLabel nameLabel = getWidgetFactory().createCLabel(thisComposite, OPERATION_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(operationsCombo, -5);
		data.top = new FormAttachment(operationsCombo, 0, SWT.CENTER);
		nameLabel.setLayoutData(data);
		operationsCombo.addSelectionListener(new MessageGeneralPropertySection.SignatureSelectionListener());
		// Setting doit to false cancels traversal for Return and Escape, so these keys stay with
		// the combo instead of moving focus away.
		operationsCombo.addTraverseListener(new TraverseListener() {

			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
				case SWT.TRAVERSE_RETURN:
				case SWT.TRAVERSE_ESCAPE:
					e.doit = false;
				}
			}
		});

		messageSignatureText = getWidgetFactory().createText(thisComposite, "");
		data = new FormData();
		data.left =
			new FormAttachment(0, getStandardLabelWidth(parent, new String[] {
				MSG_SIG_LABEL
			}));
		data.right = new FormAttachment(50, 0);
		// Placed 4 pixels below the combo and never editable; refresh fills it from the message
		// parser.
		data.top = new FormAttachment(operationsCombo, 4);
		messageSignatureText.setLayoutData(data);
		messageSignatureText.setEditable(false);
		CLabel messageSignatureLabel = getWidgetFactory().createCLabel(thisComposite, MSG_SIG_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(messageSignatureText, -5);
		data.top = new FormAttachment(messageSignatureText, 0, SWT.CENTER);
		messageSignatureLabel.setLayoutData(data);

	}

	/**
	 * Plain selection and default selection both commit through setSignature, so picking an item
	 * and pressing Return in typed text take the same path.
	 */
	private class SignatureSelectionListener extends SelectionAdapter {

		public SignatureSelectionListener() {

			super();
		}

		public void widgetSelected(SelectionEvent e) {

			setSignature();
		}

		public void widgetDefaultSelected(SelectionEvent e) {

			setSignature();
		}
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {

		// Ignores non-structured selections and a selection equal to the current input, so the
		// descriptor lookup runs once per new input.
		if (!(selection instanceof IStructuredSelection) || selection.equals(getInput())) {
			return;
		}
		super.setInput(part, selection);
		IPropertySource propertySource =
			AbstractModelerPropertySection.propertiesProvider.getPropertySource(getEObject());
		IPropertyDescriptor[] descriptors = propertySource.getPropertyDescriptors();
		int i;
		for (i = 0; i < descriptors.length; i++) {
			// The descriptor id is compared by identity with the Message signature feature; if
			// none matches, signatureDescriptor keeps the value from the previous input.
			if (descriptors[i].getId() == UML2Package.eINSTANCE.getMessage_Signature()) {
				signatureDescriptor = (EMFCompositeSourcePropertyDescriptor)descriptors[i];
				break;
			}
		}
	}

	protected void setSignature() {

		int selection = operationsCombo.getSelectionIndex();
		if (selection > -1)
			operationsCombo.setToolTipText(operationsCombo.getItem(selection));
		else
			operationsCombo.setToolTipText("");
		// Index -1 means the text was typed, so the raw text goes to computeValue, which may
		// create an operation; otherwise the value stored for that index is used.
		Object valueOrName = (selection == -1 ? operationsCombo.getText() : valuesMap.get(new Integer(selection)));
		// An empty string, from the blank entry or empty text, becomes a null signature, which
		// clears it.
		final NamedElement signature = ("".equals(valueOrName) ? null : (NamedElement)computeValue(valueOrName));

		// When the resolved value equals the current one, no command runs and the combo text is
		// reset to the current value's label, discarding any typed text.
		if ((signatureDescriptor.getPropertyValue() != null ? signatureDescriptor.getPropertyValue().equals(signature)
			: signatureDescriptor.getPropertyValue() == signature)) {
			operationsCombo.setText(signatureDescriptor.getLabelProvider().getText(
				signatureDescriptor.getPropertyValue()));
			return;
		}

		ArrayList commands = new ArrayList();
		final Message message = (Message)getEObject();
		// The change runs inside a command so it and the reply update below are executed together
		// as one composite change.
		commands.add(createCommand(PROPERTY_CHANGE_COMMAND_NAME, message, new Runnable() {

			public void run() {

				signatureDescriptor.setPropertyValue(signature);

				// Keep the reply message of the started execution in sync
				List executionOccurrences = (message.getReceiveEvent() instanceof EventOccurrence
					? ((EventOccurrence)message.getReceiveEvent()).getStartExecs() : new ArrayList());
				// Only the first execution started by the receive event is used; its finish
				// event's sent message is the reply, which gets the call's name only when a
				// signature is set but always gets the same signature, so clearing it also clears
				// the reply.
				if (executionOccurrences.size() > 0) {
					ExecutionOccurrence executionOccurrence = (ExecutionOccurrence)executionOccurrences.get(0);
					EventOccurrence eventOccurrence = executionOccurrence.getFinish();
					Message replyMessage = eventOccurrence.getSendMessage();
					if (replyMessage != null) {
						if (signature != null)
							replyMessage.setName(message.getName());
						replyMessage.setSignature(signature);
					}
				}
			}
		}));
		executeAsCompositeCommand(PROPERTY_CHANGE_COMMAND_NAME, commands);
	}

	public void refresh() {

		// The choices are copied so that inserting the blank entry leaves the descriptor's own
		// list unchanged.
		List values = new ArrayList(signatureDescriptor.getChoiceOfValues());
		Message msg = (Message)getEObject();
		// A blank entry is offered unless the message is a synchronous signal with the keyword
		// return; for such messages the signature cannot be cleared from the combo.
		if (msg.getMessageSort() != MessageSort.SYNCH_SIGNAL_LITERAL || !msg.hasKeyword("return")) {
			values.add(0, "");
		}

		String[] items = new String[values.size()];
		valuesMap = new HashMap();
		Object propertyValue = signatureDescriptor.getPropertyValue();
		int index = -1;

		for (int i = 0; i < items.length; i++) {
			Object aValue = values.get(i);
			if (aValue instanceof Operation) {
				Operation operation = (Operation)aValue;
				String operationName =
					OperationParser.getInstance().getPrintString(
						new EObjectAdapter(operation),
						NamedElementComparator.options.intValue());
				// Operations are labelled as owner name, then two colons, then the parsed
				// signature, for example Account::deposit(amount), so same-named operations of
				// different classes can be told apart.
				items[i] = new StringBuffer(String.valueOf(((NamedElement)operation.getOwner()).getName())).append("::").append(operationName).toString();
			} else {
				items[i] = signatureDescriptor.getLabelProvider().getText(aValue);
			}

			// Matched by identity, so the combo selects the exact stored element; if nothing
			// matches, index stays -1 and no item is selected.
			if (aValue == propertyValue) {
				index = i;
			}
			valuesMap.put(new Integer(i), aValue);
		}

		operationsCombo.setItems(items);
		// Only call messages allow typing, which matches getReceiverClass, the only way
		// computeValue can find a class for a new operation.
		if (msg.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL
			|| msg.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL)
			operationsCombo.setEditable(true);
		else
			operationsCombo.setEditable(false);
		if (index > -1) {
			operationsCombo.select(index);
		}
		String comboText = "";
		// The text is set from the current value's label whether or not an item was selected
		// above.
		comboText = signatureDescriptor.getLabelProvider().getText(propertyValue);
		operationsCombo.setText(comboText);

		ParserOptions options = new ParserOptions();
		options.set(ParserOptions.SHOW_SIGNATURE);
		// The tooltip shows an operation line, only when the signature is an operation, above the
		// message signature line; the field itself shows only the message signature.
		String opSigString = "";
		if (msg.getSignature() instanceof Operation)
		{			
			opSigString =
				new StringBuffer(String.valueOf(OPERATION_LABEL)).append(" ").append(OperationParser.getInstance().getPrintString(new EObjectAdapter(msg.getSignature()), options.intValue())).append("\n").toString();
		}
		String msgSigString =
			MessageParser.getInstance().getPrintString(new EObjectAdapter(msg), options.intValue());
		messageSignatureText.setText(msgSigString);
		msgSigString = new StringBuffer(String.valueOf(opSigString)).append(MSG_SIG_LABEL).append(" ").append(msgSigString).toString();
		messageSignatureText.setToolTipText(msgSigString);
	}

	/**
	 * Non-string values come from valuesMap and are returned unchanged. A non-empty name always
	 * creates a new operation on the receiver class rather than looking for an existing one; it is
	 * created in one command and named in a second. The result is null when there is no receiver
	 * class or creation fails.
	 */
	protected Object computeValue(Object value) {

		if (!(value instanceof String))
			return value;
		final String name = (String)value;
		if (name == null || name.length() == 0)
			return null;
		final org.eclipse.uml2.Class aClass = getReceiverClass();
		if (aClass == null) {
			return null;
		}

		CreateFeatureCommand createFeatureCommand =
			new CreateFeatureCommand(NEW_OPERATION, aClass,
				UML2Package.eINSTANCE.getOperation());
		ArrayList commands = new ArrayList();
		commands.add(createFeatureCommand);
		executeAsCompositeCommand(NEW_OPERATION, commands);
		// The second command needs the created operation, so a failed creation stops here.
		if (!createFeatureCommand.getCommandResult().getStatus().isOK())
			return null;
		final Operation operation = (Operation)createFeatureCommand.getCommandResult().getReturnValue();

		commands = new ArrayList();

		commands.add(createCommand(NEW_OPERATION, getEObject(), new Runnable() {

			public void run() {

				operation.setName(name);
			}
		}));
		executeAsCompositeCommand(NEW_OPERATION, commands);

		return operation;
	}

	/**
	 * Returns the type of the property represented by the first lifeline covered by the receive
	 * event, only for call messages whose receive event is an EventOccurrence and only when that
	 * type is a Class; in every other case it returns null.
	 */
	private org.eclipse.uml2.Class getReceiverClass() {

		if ((((Message)getEObject()).getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL || ((Message)getEObject())
			.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL)
			&& ((Message)getEObject()).getReceiveEvent() instanceof EventOccurrence) {
			EList ends = ((EventOccurrence)((Message)getEObject()).getReceiveEvent()).getCovereds();
			Lifeline lifeline = (Lifeline)ends.get(0);
			if (lifeline.getRepresents() instanceof Property) {
				Property property = (Property)lifeline.getRepresents();
				if (property.getType() instanceof org.eclipse.uml2.Class) {
					return (org.eclipse.uml2.Class)property.getType();
				}
			}

		}
		return null;
	}

	protected CCombo getOperationsCombo() {

		return operationsCombo;
	}

	/**
	 * Limits the section to Messages; any other selected element unwraps to null.
	 */
	protected EObject unwrap(Object object) {

		EObject o = super.unwrap(object);
		return (o instanceof Message ? o : null);
	}

	/**
	 * Besides the base check, any notification whose feature is declared by ValueSpecification or
	 * one of its subtypes is reported as concerning the current selection, even when it comes from
	 * another element.
	 */
	protected boolean isCurrentSelection(Notification notification, EObject element) {

		boolean isCurrent = super.isCurrentSelection(notification, element);
		if (!isCurrent) {
			Object feature = notification.getFeature();
			if (feature instanceof EStructuralFeature) {
				if (UML2Package.eINSTANCE.getValueSpecification().isSuperTypeOf(
					((EStructuralFeature)feature).getEContainingClass())) {
					return true;
				}
			}
		}
		return isCurrent;
	}
}
