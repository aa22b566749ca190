/*
 * Lists the diagrams and topic queries kept in the contents of the UML model's annotations in a
 * table, and opens the selected one with a button. refresh reads the model under a read operation,
 * rebuilds ownedDiagrams and fills the table sorted by label text. handleEvent keeps the list and
 * the table in step: diagrams are added or removed row by row, while a change to the topic queries
 * causes a full refresh. A diagram whose own change alters its label gets its row text and image
 * recomputed. ownedDiagrams stays null until the first refresh, so refresh must run before any
 * event is handled.
 */
package com.ibm.xtools.modeler.ui.editors.internal.forms;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.commands.OpenTopicDiagramCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.uml2.Model;

public class DiagramsSection
	extends TableButtonSection {

	private static final String TITLE = ResourceManager.getInstance().getString("DiagramsSection.Title"); //$NON-NLS-1$

	private static final String DESCRIPTION = ResourceManager.getInstance().getString("DiagramsSection.Description"); //$NON-NLS-1$

	private static final String BUTTON_LABEL = ResourceManager.getInstance()
		.getString("DiagramsSection.OpenButtonLabel"); //$NON-NLS-1$

	/**
	 * The diagrams and topic queries last read from the model, with diagrams placed before
	 * queries. Table rows are matched to these entries by the identity of each row's data object.
	 */
	private List ownedDiagrams = null;

	/**
	 * A helper class used for sorting the Diagram Table Entries.
	 */
	private class DiagramTableEntry {
		/**
		 * The label built with the SHOW_PARENT_NAME parser option; it is also the sort key.
		 */
		public String text;

		public Image image;

		/**
		 * The Diagram or TopicQuery EObject that becomes the table item's data.
		 */
		public Object diagram;

		DiagramTableEntry() {
		}
	}

	public DiagramsSection(
			ModelEditor modelEditor,
			IManagedForm managedForm,
			Composite parent) {
		super(modelEditor, managedForm, parent);
	}

	protected String getTitle() {
		return TITLE;
	}

	protected String getDescription() {
		return DESCRIPTION;
	}

	protected String getButtonLabel() {
		return BUTTON_LABEL;
	}

	/**
	 * Asserts that the first root of the editor's resource is a UML Model, then walks the contents
	 * of every annotation. Diagrams and topic queries are collected; other content is skipped. For
	 * example, annotations holding [Q1, D1] and [D2] yield [D1, D2, Q1].
	 */
	private List getOwnedDiagrams() {
		// Get the first root and verify it is a UML model
		EObject root = ResourceUtil.getFirstRoot(getModelEditor().getModel());
		Assert.isTrue(root instanceof Model); 		
		
		final Model modelRoot = (Model)root;
	
		// The traversal runs inside OperationUtil.runAsRead, and its Object result is cast back to
		// List.
		return (List)OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
                // Collect the diagrams first, followed by the topic queries,
                // from the contents of the model's annotations.
                List diagrams = new ArrayList();
                List diagramQueries = new ArrayList();
                for (Iterator i = modelRoot.getEAnnotations().iterator(); i.hasNext();) {
                	EAnnotation eAnnotation = (EAnnotation)i.next();
	                for (Iterator j = eAnnotation.getContents().iterator(); j.hasNext();) {
	                        Object ec = j.next();
	                        if (ec instanceof Diagram) {
	                        	diagrams.add(ec);
	                        } else if (ec instanceof TopicQuery) {
	                        	diagramQueries.add(ec);
	                        }
	                }
                }
                diagrams.addAll(diagramQueries);
            
                return diagrams;
			}
			
		});		
	}
	
	public void refresh() {
		super.refresh();
		
		// Emptying the table first keeps rows that were already shown from appearing twice after
		// the rebuild.
		getTable().removeAll();
		
		if (ownedDiagrams != null){
			ownedDiagrams.clear();
			ownedDiagrams = null;
		}
		
		ownedDiagrams = getOwnedDiagrams();
		
		List diagrams = ownedDiagrams;
		ArrayList diagramTableEntres = new ArrayList();
		Iterator i = diagrams.iterator();
		while (i.hasNext()) {
			Object obj = i.next();
			if (obj instanceof EObject) {
				EObject diagram = (EObject)obj;
			
				DiagramTableEntry entry = new DiagramTableEntry();
				
				// Add the displayable diagram properties to the 
				// diagram table entry.
				EObjectAdapter adapter = new EObjectAdapter(diagram);
				// The label is read with SHOW_PARENT_NAME, and the option is set back to NONE
				// right after, so the image lookup and later callers see the provider in its
				// default state.
				getLabelProvider().setParserOptions(ParserOptions.SHOW_PARENT_NAME.intValue());
				entry.text = getLabelProvider().getText(adapter);		
				getLabelProvider().setParserOptions(ParserOptions.NONE.intValue());
				entry.image = getLabelProvider().getImage(adapter);
				entry.diagram = diagram;
				
				diagramTableEntres.add(entry);
			}
		}
		
		// Sort the diagram entries alphabetically.
		Collections.sort(diagramTableEntres, new Comparator() {
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
			public int compare(Object arg0, Object arg1) {
				return ((DiagramTableEntry)arg0).text.compareTo(((DiagramTableEntry)arg1).text);
			}			
		});
		
		// Add the diagrams, images, and data into the table.
		Iterator i1 = diagramTableEntres.iterator();
		while (i1.hasNext()) {
			DiagramTableEntry entry = (DiagramTableEntry)i1.next();
			
			// Rows are created in sorted order. Each row's data object is later used by
			// handleButtonClick and by the identity matches in removeDiagram and refreshDiagram.
			TableItem item = new TableItem(getTable(), SWT.NONE);
			
			item.setData(entry.diagram);
			item.setText(entry.text);
			item.setImage(entry.image);
		}
	}
	
	/**
	 * Appends the diagram to both the list and the end of the table without sorting, so it shows
	 * last until the next refresh. A duplicate is ignored.
	 */
	private void addDiagram(Diagram diagram) {
		if (!ownedDiagrams.contains(diagram)) {
			ownedDiagrams.add(diagram);
			
			EObjectAdapter adapter = new EObjectAdapter(diagram);
			TableItem item = new TableItem(getTable(), SWT.NONE);
			item.setData(diagram);
			getLabelProvider().setParserOptions(ParserOptions.SHOW_PARENT_NAME.intValue());
			item.setText(getLabelProvider().getText(adapter));
			getLabelProvider().setParserOptions(ParserOptions.NONE.intValue());						
			item.setImage(getLabelProvider().getImage(adapter));			
		}
	}
	
	/**
	 * Exactly one row must be passed. Its data type picks the command: OpenDiagramCommand for a
	 * Diagram, OpenTopicDiagramCommand for a TopicQuery.
	 */
	protected void handleButtonClick(TableItem[] items) {
		Assert.isTrue(items.length == 1);
		
		TableItem item = items[0];
		Object o = item.getData();
		EObject eObject = (EObject)o;
		Object o1 = null;
		if (eObject instanceof Diagram) {
			o1 = new OpenDiagramCommand(eObject);
		} else if (eObject instanceof TopicQuery) {
			o1 = new OpenTopicDiagramCommand(eObject);
		}
		((ICommand)o1).execute(new NullProgressMonitor());
	}

	public void handleEvent(Notification notification) {
		// Adding or removing annotation contents changes which diagrams and queries the model
		// owns.
		if (notification.getNotifier() instanceof EAnnotation) {
			if (notification.getNewValue() instanceof Diagram) {
				Diagram diagram = (Diagram)notification.getNewValue();
				// Only a diagram that belongs to this editor's resource is added; a diagram with
				// no resource is ignored.
				if ((diagram.eResource() != null)
					&& (diagram.eResource()).equals(getModelEditor().getModel())) {
					if (notification.getEventType() == Notification.ADD) {
						// A new diagram we currently do not know about was added
						// to the model.
						if (!ownedDiagrams.contains(diagram)) {
							addDiagram(diagram);
						}
					}
				}
			} else if (notification.getOldValue() instanceof Diagram) {
				// For removals, no resource check is made: the diagram is looked up in
				// ownedDiagrams only.
				Diagram diagram = (Diagram)notification.getOldValue();
				if (notification.getEventType() == Notification.REMOVE) {
					// An existing diagram was removed from the model.
					if (ownedDiagrams.contains(diagram)) {
						removeDiagram(diagram);
					}
				}
			} else if (notification.getNewValue() instanceof TopicQuery) {
				// An added topic query rebuilds the whole table through refresh, which also
				// re-sorts it, instead of inserting a single row.
				TopicQuery topicQuery = (TopicQuery)notification.getNewValue();
				if ((topicQuery.eResource() != null)
					&& topicQuery.eResource().equals(getModelEditor().getModel())) {					
						// A new topic query we currently do not know about was added
						// to the model.
						if (!ownedDiagrams.contains(topicQuery)) {
							refresh();
						}					
				}
			} else if (notification.getOldValue() instanceof TopicQuery) {
				TopicQuery topicQuery = (TopicQuery)notification.getOldValue();
					// An existing topic query was removed from the model.
					if (ownedDiagrams.contains(topicQuery)) {
						if (ownedDiagrams.contains(topicQuery)) {
							refresh();
						}
					}
			}
		} else if (notification.getNotifier() instanceof Diagram) {
			// A change to a diagram itself matters only when the diagram's parser reports that the
			// change affects the label shown with SHOW_PARENT_NAME.
			Diagram diagram = (Diagram)notification.getNotifier();
			IParser parser = ParserService.getInstance().getParser(new EObjectAdapter(diagram));
			
            if (parser.isAffectingEvent(notification, ParserOptions.SHOW_PARENT_NAME.intValue())) {
    			refreshDiagram(diagram);
            }			
		}		
	}

	/**
	 * Removes the diagram from the list, then removes the first table row whose data is that same
	 * object, compared by ==. A diagram that is not in the list is left alone.
	 */
	private void removeDiagram(Diagram diagram) {
		if (ownedDiagrams.contains(diagram)) {
			ownedDiagrams.remove(diagram);
		} else {
			return;
		}
		
		TableItem[] items = getTable().getItems();
		for (int i = 0; i < getTable().getItemCount(); ++i) {
	        TableItem item = items[i];
	        if (item.getData() == diagram) {
	            getTable().remove(i);
	       		break;
	        }
		}		
	}
	
	/**
	 * Finds the row whose data is the diagram by identity and recomputes its text and image,
	 * switching the parser option the same way refresh does. If the diagram is not owned or has no
	 * row, nothing changes.
	 */
	private void refreshDiagram(Diagram diagram) {
		if (ownedDiagrams.contains(diagram)) {
			// Found the diagram!
		} else {
			return;
		}
		
        TableItem[] items = getTable().getItems();
        TableItem item = null;
		for (int i = 0; i < getTable().getItemCount(); ++i) {
	        if (items[i].getData() == diagram) {
	        	item = items[i];
	       		break;
	        }
		}
	
		if (item != null) {
	        // Found it - update its text and image.
	        EObjectAdapter adapter = new EObjectAdapter(diagram);
        	getLabelProvider().setParserOptions(ParserOptions.SHOW_PARENT_NAME.intValue());
	        item.setText(getLabelProvider().getText(adapter));
        	getLabelProvider().setParserOptions(ParserOptions.NONE.intValue());						
	        item.setImage(getLabelProvider().getImage(adapter));
		}
	}
}
