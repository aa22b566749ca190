package com.ibm.xtools.transform.ui.internal.actions;

import com.ibm.xtools.transform.ui.internal.ConfigurationManager;

import java.util.List;

import org.eclipse.jface.action.ExternalActionManager;
import org.eclipse.jface.action.ExternalActionManager.ICallback;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/*
 * Action delegate that runs the last executed transform on the current selection.
 */
public class
		RunLastTransformAction
		implements IWorkbenchWindowActionDelegate
{
	private List curSelection;
	/**
	 * These are static and shared by all instances. They are filled only in selectionChanged;
	 * before that getAcceleratorText asks the workbench's callback for the command's id.
	 */
	private static ICallback callback = null;
	private static IAction action = null;
	/** The id of the Run Last command, whose key binding plugin.xml declares. */
	public static final String DEFINITION_ID = "com.ibm.xtools.transform.ui.runLast"; //$NON-NLS-1$

	public void
	dispose ( )
	{

	}

	public void
	init ( IWorkbenchWindow window )
	{

	}

	public void
	run ( IAction action )
	{
		ConfigurationManager.getInstance( )
			.doRunLastExecutedAction( curSelection );
	}

	public void
	selectionChanged ( IAction action, ISelection selection )
	{
		this.action = action;
		callback = ExternalActionManager.getInstance( ).getCallback( );
		// A selection that is not structured leaves the previous list in place.
		if (selection instanceof IStructuredSelection)
		{
			this.curSelection = ((IStructuredSelection) selection).toList( );
		}
	}

	public static String
	getAcceleratorText ( )
	{
		ICallback lclCallback = (callback != null) ? callback : ExternalActionManager.getInstance( ).getCallback( );
		String definitionId = (action != null) ? action.getActionDefinitionId( ) : DEFINITION_ID;
		String text = (lclCallback == null) ? null : lclCallback.getAcceleratorText( definitionId );
		return (text == null) ? "" : text; //$NON-NLS-1$
	}

}
