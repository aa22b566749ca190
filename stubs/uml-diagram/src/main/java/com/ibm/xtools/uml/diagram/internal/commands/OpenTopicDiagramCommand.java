// Stands in for the host's UML diagram command that opens a topic diagram.
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.topic.TopicQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;

/**
 * Opens the diagram of a topic query: a node for each context element and for each element
 * related to it (owned or referred to) up to the query's levels (setting
 * <code>expandLevels</code>, 1 where unset; <code>expandIndefinitely</code> follows all), an edge
 * for each relation.
 */
public class OpenTopicDiagramCommand extends AbstractCommand {

	private final TopicQuery query;

	/**
	 * Creates the command that opens the diagram of the topic query.
	 */
	public OpenTopicDiagramCommand(EObject topicQuery) {
		super("Open Topic Diagram"); //$NON-NLS-1$
		this.query = (TopicQuery) topicQuery;
	}

	/**
	 * @return the diagram of the query's current result
	 */
	public Diagram createDiagram() {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setName(query.getName());
		diagram.setType("Topic"); //$NON-NLS-1$
		Map nodes = new HashMap();
		List level = new ArrayList();
		for (Iterator i = query.getContext().iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			nodeOf(diagram, nodes, element);
			level.add(element);
		}
		int levels = Boolean.valueOf((String) query.getDetails().get("expandIndefinitely")).booleanValue() //$NON-NLS-1$
			? Integer.MAX_VALUE : parse((String) query.getDetails().get("expandLevels")); //$NON-NLS-1$
		for (int l = 0; l < levels && !level.isEmpty(); l++) {
			List next = new ArrayList();
			for (Iterator i = level.iterator(); i.hasNext();) {
				EObject element = (EObject) i.next();
				List related = new ArrayList(element.eContents());
				related.addAll(element.eCrossReferences());
				for (Iterator j = related.iterator(); j.hasNext();) {
					Object other = j.next();
					if (!(other instanceof Element) || other instanceof EAnnotation) {
						continue;
					}
					boolean known = nodes.containsKey(other);
					Edge edge = NotationFactory.eINSTANCE.createEdge();
					edge.setSource(nodeOf(diagram, nodes, element));
					edge.setTarget(nodeOf(diagram, nodes, (EObject) other));
					diagram.getEdges().add(edge);
					if (!known) {
						next.add(other);
					}
				}
			}
			level = next;
		}
		return diagram;
	}

	private static int parse(String levels) {
		try {
			return levels == null ? 1 : Integer.parseInt(levels);
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static View nodeOf(Diagram diagram, Map nodes, EObject element) {
		View node = (View) nodes.get(element);
		if (node == null) {
			Node newNode = NotationFactory.eINSTANCE.createNode();
			newNode.setElement(element);
			diagram.getChildren().add(newNode);
			nodes.put(element, newNode);
			node = newNode;
		}
		return node;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		OpenDiagramCommand open = new OpenDiagramCommand(createDiagram());
		open.execute(progressMonitor);
		return open.getCommandResult();
	}

	public boolean isUndoable() {
		return false;
	}
}
