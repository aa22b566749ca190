package com.ibm.xtools.uml.diagrams.activity.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.core.runtime.Assert;

/**
 * Represents a command that adds an element to the matching feature of a target container.  
 */
public class MoveElementCommand extends AbstractModelCommand
{
	private EObject _element;
	private EObject _target;

	/**
	 * Create a move element command, in the context of an element, for a target
	 * 
	 * @param element the element to move
	 * @param target the new container of the element
	 */
	public MoveElementCommand(EObject element, EObject target)
	{
		super(PresentationResourceManager.getI18NString("Commands.MoveElement"), null); //$NON-NLS-1$
		// Rejects a target whose direct container is the element being moved; only the immediate
		// parent is checked.
		Assert.isTrue(target.eContainer() != element);
		_element = element;
		_target = target; 
	}

	public Collection getAffectedObjects()
	{
		Collection c = new ArrayList();
		c.addAll(getWorkspaceFilesFor(_element));
		c.addAll(getWorkspaceFilesFor(_target));
		return c;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor)
	{
		// The containing feature is looked up from the two classes. If none matches, nothing is
		// moved, but the result is still OK.
		EReference feature = MetaModelUtil.findFeature(_target.eClass(), _element.eClass());
		if (feature != null)
		{
			List list = (List)_target.eGet(feature);
			list.add(_element);
		}
		// Clearing the fields makes isExecutable return false afterwards, so an instance runs
		// once.
		_element = null;
		_target = null;
		return newOKCommandResult();
	}

	public boolean isExecutable()
	{
		if (_element != null && _target != null)
			return true;
		return false;
	}


}
