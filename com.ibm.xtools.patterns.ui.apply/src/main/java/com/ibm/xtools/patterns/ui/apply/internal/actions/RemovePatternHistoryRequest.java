package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.presentation.internal.editparts.TopGraphicEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.Request;

/**
 * The request to remove any pattern history (trace data) annotations from a model element.
 */
public class RemovePatternHistoryRequest extends Request 
{	
	private List operationSet;

	/**
	 * Constructor.
	 * 
	 * @param editParts
	 *            the selected edit parts applicable to this request
	 */
	public RemovePatternHistoryRequest(List editParts) {
		// The type string must equal the one checked in RemovePatternHistoryAction.getCommand.
		super("Patterns Remove History"); //$NON-NLS-1$
		// The caller's list is kept as given, not copied.
		operationSet = editParts;
	}

	/**
	 * Constructor.
	 * 
	 * @param editPart
	 *            the edit part on which this request operates
	 */
	public RemovePatternHistoryRequest(TopGraphicEditPart editPart) {
		super("Patterns Remove History"); //$NON-NLS-1$
		// A single edit part is wrapped in a one-element list.
		operationSet = new ArrayList();
		operationSet.add(editPart);
	}
}
