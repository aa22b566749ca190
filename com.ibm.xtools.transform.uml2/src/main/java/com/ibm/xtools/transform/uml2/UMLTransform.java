package com.ibm.xtools.transform.uml2;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformException;

import org.eclipse.core.runtime.IStatus;

/**
 * A UMLTransform is a container of transformation elements that is targeted to 
 * a UML model.
 * 
 * The execution is done as a write operation within an undo interval.
 */
public class UMLTransform extends Transform {
	
    /**
     * Constructor UMLTransform
     */
    public UMLTransform() {
        super();
    }
    
    /**
     * Constructor UMLTransform
     * @param descriptor
     */
    public UMLTransform(ITransformationDescriptor descriptor) {
        super(descriptor);
    }
    
    /**
     * Constructor UMLTransform
     * @param uuid
     */
    public UMLTransform(String uuid) {
        super(uuid);
    }
	
    /**
     * Runs the transform as a write operation within an undo interval.
     * Any exception raised is passed to <code>handle</code>.
     * 
	 * @see com.ibm.xtools.transform.core.Transform#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public void execute(final ITransformContext context)
		throws Exception
	{
		// A one-slot array lets the anonymous Runnables pass an exception back out, since captured
		// locals must be final.
		final Exception[] saveException = new Exception[1];
		OperationUtil.runInUndoInterval(getName(), new Runnable()
	    {
            public void run()
            {
            	try 
            	{
					// The write operation runs nested inside the undo interval, so the whole
					// transform forms a single undoable unit.
					OperationUtil.runAsWrite(new Runnable(){
						public void run() {  
							try
							{
								UMLTransform.super.execute(context);
							}
							catch (Exception exception)
							{
								// Exceptions are stored instead of rethrown, so the undo and write
								// wrappers still complete normally.
								saveException[0] = exception;
							}
						}
					});
				} 
            	catch (Exception exception) 
				{
                    saveException[0] = exception;
				}              	
            }
        });
		if (saveException[0] != null)
		{
			// An abandoned MSL action is rewrapped as a TransformException that keeps its status
			// and the context.
			if (saveException[0] instanceof MSLActionAbandonedException)
			{
				IStatus status = ((MSLActionAbandonedException)saveException[0]).getStatus();
				saveException[0] = new TransformException(status, saveException[0], context);
			}
			// Failures go to handle rather than being thrown from execute; subclasses may override
			// handle to reset their state.
			handle(saveException[0], context);
		}
	}
	
}
