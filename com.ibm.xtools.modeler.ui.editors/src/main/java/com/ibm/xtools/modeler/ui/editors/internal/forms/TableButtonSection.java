package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.notation.Diagram;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A section of the model editor's form: a table of the model's items with a button that acts on
 * the selected row (a double click does the same); the selected row's item is the editor's
 * selection. Subclasses fill the table in
 * {@link #refresh()} and keep it in step with the model in {@link #handleEvent(Notification)}.
 */
public abstract class TableButtonSection {

	private final ModelEditor modelEditor;

	private final Section section;

	private final Table table;

	private final Button button;

	private final LabelProvider labelProvider = new LabelProvider();

	public TableButtonSection(ModelEditor modelEditor, IManagedForm managedForm, Composite parent) {
		this.modelEditor = modelEditor;
		FormToolkit toolkit = managedForm.getToolkit();
		section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(getTitle());
		section.setDescription(getDescription());
		section.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(2, false));
		table = toolkit.createTable(client, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 150;
		table.setLayoutData(data);
		button = toolkit.createButton(client, getButtonLabel(), SWT.PUSH);
		button.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		button.setEnabled(false);
		table.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				button.setEnabled(table.getSelectionCount() > 0);
				if (table.getSelectionCount() > 0 && table.getSelection()[0].getData() != null)
					getModelEditor().setSelection(new StructuredSelection(table.getSelection()[0].getData()));
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				if (table.getSelectionCount() > 0)
					handleButtonClick(table.getSelection());
			}
		});
		button.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				if (table.getSelectionCount() > 0)
					handleButtonClick(table.getSelection());
			}
		});
		toolkit.paintBordersFor(client);
		section.setClient(client);
	}

	/**
	 * @return the model editor of the form
	 */
	public ModelEditor getModelEditor() {
		return modelEditor;
	}

	/**
	 * @return the table
	 */
	public Table getTable() {
		return table;
	}

	/**
	 * @return the section
	 */
	public Section getSection() {
		return section;
	}

	/**
	 * @return the label provider of the rows
	 */
	public LabelProvider getLabelProvider() {
		return labelProvider;
	}

	/**
	 * Refills the table; here, the button waits for a row to be selected again.
	 */
	public void refresh() {
		button.setEnabled(false);
	}

	protected abstract String getTitle();

	protected abstract String getDescription();

	protected abstract String getButtonLabel();

	/**
	 * Acts on the selected rows.
	 */
	protected abstract void handleButtonClick(TableItem[] items);

	/**
	 * Brings the table in step with a change of the model.
	 */
	public abstract void handleEvent(Notification notification);

	/**
	 * The text of a row's item from its parser, with the parser options set; its image by kind.
	 */
	public static class LabelProvider {

		private int parserOptions = ParserOptions.NONE.intValue();

		/**
		 * Sets the options of the texts that follow.
		 */
		public void setParserOptions(int parserOptions) {
			this.parserOptions = parserOptions;
		}

		/**
		 * @return the text of the item
		 */
		public String getText(IAdaptable element) {
			return ParserService.getInstance().getParser(element).getPrintString(element, parserOptions);
		}

		/**
		 * @return the image of the item (a file for diagrams, an element for queries), or null
		 *         outside the workbench
		 */
		public Image getImage(IAdaptable element) {
			if (!PlatformUI.isWorkbenchRunning())
				return null;
			return PlatformUI.getWorkbench().getSharedImages().getImage(
				element.getAdapter(Diagram.class) != null ? ISharedImages.IMG_OBJ_FILE : ISharedImages.IMG_OBJ_ELEMENT);
		}
	}
}
