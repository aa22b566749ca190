/*
 * Runs reapply or unapply pattern commands over a multi-selection. selectionChanged rebuilds
 * selectionMap with one pair per selected element that adapts to an EObject and has a pattern
 * instance. doRun later reads the invoking action's id and turns each pair into a command.
 * Executable commands join one composite, and the root container of every paired element is
 * collected so each model is saved once after a successful run. selectionMap is the only state the
 * two methods share, so doRun acts on whatever the last selectionChanged left.
 */
package com.ibm.xtools.patterns.ui.apply.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.action.IRepeatableAction;
import com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.command.CompositeModelActionCommand;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.ui.internal.commands.ReapplyPatternCommand;
import com.ibm.xtools.patterns.ui.internal.commands.UnapplyPatternCommand;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Reapplies or unapplies a pattern on each selected element, depending on the id of the invoking
 * action. All commands are gathered into one composite command, run by the command manager (so
 * that Edit &gt; Undo undoes it); the models changed are saved unless their editors are open.
 */
public class PatternActionDelegate extends AbstractActionDelegate implements IObjectActionDelegate
{   
    /**
     * Ties an element to the first pattern instance found on it, so doRun does not have to look
     * the instance up again.
     */
    private class ElementPatternPair
    {
        AbstractPatternInstance pattern;
        
        EObject selectedElement;
        
        public ElementPatternPair(AbstractPatternInstance pattern, EObject selectedElement) 
        {
            this.pattern = pattern;
            this.selectedElement = selectedElement;
        }
    }
    
    /**
     * Pairs built by the latest selectionChanged, kept in selection order and cleared on every
     * selection change.
     */
    private Collection selectionMap;
    
    public PatternActionDelegate()
    {
        selectionMap = new ArrayList();
    }
    
    protected void doRun(IProgressMonitor progressMonitor)
    {
        String id = getAction().getId();
        
        // Declared outside the loop; since the id is the same for every pair, an id matching
        // neither constant leaves it null on every pass, and nothing is composed or run.
        Object command = null;
        CompositeModelActionCommand compositeCommand = null;
        
        // A set keeps each model once, in first-seen order: three selected classes in one model
        // give one entry and one save.
        Collection models = new LinkedHashSet();
        // generate a command for each model element
        for(Iterator iter = selectionMap.iterator(); iter.hasNext(); )
        {
            ElementPatternPair pair = (ElementPatternPair) iter.next();
            // The model is recorded even when its command is skipped below; it is saved only if
            // the whole composite succeeds.
            models.add(EcoreUtil.getRootContainer(pair.selectedElement));
            
            if(id.equals(STR_REAPPLY_ACTION_ID))
            {
                command = new ReapplyPatternCommand(pair.selectedElement, pair.pattern);
            }
            else if(id.equals(STR_UNAPPLY_ACTION_ID))
            {
                command = new UnapplyPatternCommand(pair.selectedElement, pair.pattern);
            }
            
            // Commands that report they cannot execute are dropped, so one unusable element does
            // not block the rest.
            if(command != null 
                && ((AbstractModelCommand) command).isExecutable())
            {
                // Created only on the first executable command, so no composite exists when every
                // pair is skipped; it takes that first command's label.
                if(compositeCommand == null)
                {
                    compositeCommand = new CompositeModelActionCommand(((AbstractModelCommand) command).getLabel());
                }
                
                compositeCommand.compose((ICommand) command);
            }
        }
        
        // if this is a composite command then unwrap it
        if(compositeCommand != null)
        {
            ICommand unwrapped = compositeCommand.unwrap();
            
            // Saving happens only when the command manager reports an OK status, so a failed run
            // leaves the models unsaved.
            if(unwrapped != null && CommandManager.getDefault().execute(unwrapped).getStatus().isOK())
            {
                // Without a workbench part, the page passed for the open-editor check is null.
                for(Iterator iter = models.iterator(); iter.hasNext(); )
                    AddUMLMenu.saveUnlessOpen((EObject) iter.next(), getWorkbenchPart() == null ? null : getWorkbenchPart().getSite().getPage());
            }
        }
    }
    
    /** 
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection)
    {
        // clear our selection map.
        selectionMap.clear();
        
        // Because the map was cleared first, a selection that is not structured leaves it empty
        // and doRun then does nothing.
        if(selection instanceof IStructuredSelection)
        {
            for(Iterator iter = ((IStructuredSelection) selection).iterator(); iter.hasNext(); )
            {
                Object element = iter.next();
                if(element instanceof IAdaptable)
                {
                    // adapt to model element and retrieve pattern instance.
                    EObject selectedElement = (EObject) ((IAdaptable) element).getAdapter(EObject.class);
                    if(selectedElement != null) 
                    {
                        // Only the first pattern instance on an element is paired; elements with
                        // none are left out of the map.
                        AbstractPatternInstance pattern = PatternUtilities.getFirstInstance(selectedElement);
                        if(pattern != null)
                        {
                            selectionMap.add(new ElementPatternPair(pattern, selectedElement)); 
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Keeps the inherited work indicator unchanged.
     */
    public IRepeatableAction.WorkIndicatorType getWorkIndicatorType()
    {
        return super.getWorkIndicatorType();
    }
    
    /**
     * Compared with the action's id in doRun to choose reapply; the unapply id below chooses
     * unapply.
     */
    private static final String STR_REAPPLY_ACTION_ID = "com.ibm.xtools.patterns.ui.apply.menus.reapplyAction"; //$NON-NLS-1$
    
    private static final String STR_UNAPPLY_ACTION_ID = "com.ibm.xtools.patterns.ui.apply.menus.unapplyAction"; //$NON-NLS-1$
}
