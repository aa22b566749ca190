package com.ibm.xtools.modeler.ui.editors.internal.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.topic.TopicQuery;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The Diagrams section of the model editor's form: the model's diagrams and topic queries, by
 * name, and a renamed diagram refreshed in its own row. The form needs an SWT display: without
 * DISPLAY (run it under Xvfb) the test is skipped.
 */
public class DiagramsSectionTest {

	private static String[] rows(Table table) {
		String[] rows = new String[table.getItemCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = table.getItem(i).getText();
		return rows;
	}

	@Test
	public void listsTheDiagramsAndRefreshesARenamedOne() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the form needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		final Resource resource = ResourceUtil.create(null, UML2Package.eINSTANCE.getModel());
		Model model = (Model) resource.getContents().get(0);
		model.setName("Shop"); //$NON-NLS-1$
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		model.getEAnnotations().add(annotation);
		Diagram main = NotationFactory.eINSTANCE.createDiagram();
		main.setName("Main"); //$NON-NLS-1$
		Diagram details = NotationFactory.eINSTANCE.createDiagram();
		details.setName("Details"); //$NON-NLS-1$
		TopicQuery query = ShowRelatedTopicProvider.createQuery("Related", List.of(model)); //$NON-NLS-1$
		annotation.getContents().add(main);
		annotation.getContents().add(query);
		annotation.getContents().add(details);
		final List notifications = new ArrayList();
		AdapterImpl recorder = new AdapterImpl() {

			public void notifyChanged(Notification msg) {
				notifications.add(msg);
			}
		};
		main.eAdapters().add(recorder);
		details.eAdapters().add(recorder);

		ModelEditor editor = new ModelEditor() {

			public Resource getModel() {
				return resource;
			}

			public IFile getFile() {
				return null;
			}
		};
		Shell shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		try {
			ModelEditorForm form = new ModelEditorForm(editor, shell);
			form.createFormContent();
			Table table = ((TableButtonSection) form.getSections().get(0)).getTable();
			assertEquals(List.of("Details (Shop)", "Main (Shop)", "Related (Shop)"), List.of(rows(table))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assertEquals(details, table.getItem(0).getData());

			main.setName("Overview"); //$NON-NLS-1$
			form.handleEvent((Notification) notifications.remove(0));
			assertEquals(List.of("Details (Shop)", "Overview (Shop)", "Related (Shop)"), List.of(rows(table))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// a diagram whose row is gone leaves the other rows as they are
			table.remove(0);
			details.setName("Zoom"); //$NON-NLS-1$
			form.handleEvent((Notification) notifications.remove(0));
			assertEquals(List.of("Overview (Shop)", "Related (Shop)"), List.of(rows(table))); //$NON-NLS-1$ //$NON-NLS-2$

			// a new diagram gets its row
			Diagram added = NotationFactory.eINSTANCE.createDiagram();
			added.setName("Added"); //$NON-NLS-1$
			annotation.eAdapters().add(recorder);
			annotation.getContents().add(added);
			form.handleEvent((Notification) notifications.remove(0));
			assertEquals(List.of("Overview (Shop)", "Related (Shop)", "Added (Shop)"), List.of(rows(table))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			// a topic query added to an annotation not yet in a resource gets no row
			EAnnotation loose = EcoreFactory.eINSTANCE.createEAnnotation();
			loose.eAdapters().add(recorder);
			loose.getContents().add(ShowRelatedTopicProvider.createQuery("Loose", List.of(model))); //$NON-NLS-1$
			form.handleEvent((Notification) notifications.remove(0));
			assertEquals(List.of("Overview (Shop)", "Related (Shop)", "Added (Shop)"), List.of(rows(table))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} finally {
			shell.dispose();
		}
	}
}
