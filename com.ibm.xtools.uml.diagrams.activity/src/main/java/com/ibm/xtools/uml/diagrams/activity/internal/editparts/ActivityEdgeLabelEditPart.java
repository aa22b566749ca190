/*
 * Shows the guard of an activity edge as a centered, wrapping label and keeps it current. Besides
 * the base listeners it keeps one listener filter under the key "activity.edge.guard" on the guard
 * element. It moves that filter whenever the edge's guard is replaced, and it keeps a "Diagram"
 * filter on the diagram. Changes to the guard, to expression bodies or literal values, or to the
 * alias option count as affecting parsing. buildParserOptions reads the alias setting from the
 * diagram's UML style.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.UML2Package;

/**
 * EditPart for the text compartment of an activity edge, which displays its guard
 */
public class ActivityEdgeLabelEditPart extends TextCompartmentEditPart
{
	public ActivityEdgeLabelEditPart(ITextCompartmentView view)
	{
		super(view);
	}

	protected IFigure createFigure()
	{
		WrapLabel label = new WrapLabel(""); //$NON-NLS-1$
		// Not opaque, so no background is painted behind the text; text is centered and wraps over
		// several lines.
		label.setOpaque(false);
		label.setTextAlignment(PositionConstants.CENTER);
		label.setTextWrap(true);
		return label;
	}

	protected boolean isAffectingParserOptions(
			PropertyChangeEvent event)
	{
		Object feature = event.getPropertyName();
		// A guard can be an opaque expression or a boolean, string or integer literal, so a change
		// to any of these values, to the guard itself or to the alias option affects the parsed
		// text.
		if (NotificationEvent.getPropertyName(UML2Package.eINSTANCE
				.getActivityEdge_Guard()).equals(feature)
				|| NotificationEvent.getPropertyName(UML2Package.eINSTANCE
						.getOpaqueExpression_Body()).equals(feature)
				|| NotificationEvent.getPropertyName(UML2Package.eINSTANCE
						.getLiteralBoolean_Value()).equals(feature)
				|| NotificationEvent.getPropertyName(UML2Package.eINSTANCE
						.getLiteralString_Value()).equals(feature)
				|| NotificationEvent.getPropertyName(UML2Package.eINSTANCE
						.getLiteralInteger_Value()).equals(feature)
				|| UMLProperties.ID_USEALIASNAME.equals(feature))
		{
			return true;
		}
		return false;
	}

	protected final void addGuardListener(
			EObject element)
	{

		// The old filter is removed first, so at most one guard is listened to; a null element
		// leaves no guard listener.
		removeListenerFilter("activity.edge.guard"); //$NON-NLS-1$
		if (element != null)
		{
			PropertyChangeNotifier notifier = PresentationListener
					.getNotifier(element);
			addListenerFilter("activity.edge.guard", //$NON-NLS-1$
					this, notifier);
		}
	}

	protected final ActivityEdge getUML2ActivityEdge()
	{
		return (ActivityEdge) resolveSemanticElement();
	}

	protected void handlePropertyChangeEvent(
			PropertyChangeEvent pce)
	{
		Object feature = pce.getPropertyName();
		if (NotificationEvent.getPropertyName(
				org.eclipse.uml2.UML2Package.eINSTANCE.getActivityEdge_Guard())
				.equals(feature)
		)
		{
			// A new guard moves the listener to it and a removed guard drops it; the event still
			// goes on to the superclass afterwards.
			if (pce.getNewValue() != null)
			{
				addGuardListener((EObject) pce.getNewValue());
			}
			else
			{
				removeListenerFilter(
						"activity.edge.guard"); //$NON-NLS-1$
			}
		}
		super.handlePropertyChangeEvent(pce);
	}

	protected void addSemanticListeners()
	{
		super.addSemanticListeners();

		ActivityEdge edge = getUML2ActivityEdge();
		if (edge != null)
		{
			// Added after the base semantic listeners; when the edge cannot be resolved no guard
			// listener is added.
			addGuardListener(edge.getGuard());
		}
	}

	protected ParserOptions buildParserOptions()
	{
		// Options start empty; SHOW_ALIAS is set only when a primary view, a diagram view and a
		// UML diagram style all exist and the style asks for alias names.
		ParserOptions options = new ParserOptions();
		IPrimaryView primary = getPrimaryView();

		if (primary != null)
		{
			IDiagramView diagramView = getDiagramView();
			if (diagramView != null)
			{
				UMLDiagramStyle style = (UMLDiagramStyle) getDiagramView()
						.getStyle(UmlnotationPackage.eINSTANCE
								.getUMLDiagramStyle());
				if (style != null)
				{
					if (style.isUseAliasName())
					{
						options.set(ParserOptions.SHOW_ALIAS);
					}
				}
			}
		}
		return options;
	}

	protected void addNotationalListeners()
	{
		super.addNotationalListeners();
		if (getDiagramView() != null)
		{
			// Registered under the key "Diagram", which removeNotationalListeners removes under
			// the same null check.
			addListenerFilter("Diagram", //$NON-NLS-1$
					this, PresentationListener
							.getNotifier(getDiagramView().getDiagram()));
		}
	}

	protected void removeNotationalListeners()
	{
		super.removeNotationalListeners();
		if (getDiagramView() != null)
		{
			removeListenerFilter("Diagram"); //$NON-NLS-1$
		}
	}

}
