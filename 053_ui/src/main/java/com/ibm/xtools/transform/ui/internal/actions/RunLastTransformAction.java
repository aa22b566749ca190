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
	 * These are static and shared by all instances. They are filled only in selectionChanged, so
	 * getAcceleratorText requires that to have run at least once.
	 */
	private static ICallback callback = null;
	private static IAction action = null;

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
		return callback.getAcceleratorText( action.getActionDefinitionId( ) );
	}

}
