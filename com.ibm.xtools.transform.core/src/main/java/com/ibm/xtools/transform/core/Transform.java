package com.ibm.xtools.transform.core;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.core.internal.TransformCoreDebugOptions;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.engine.ITransformEvent;
import com.ibm.xtools.transform.core.internal.engine.TransformContext;
import com.ibm.xtools.transform.core.internal.engine.TransformEvent;
import com.ibm.xtools.transform.core.internal.engine.TransformEventManager;
import com.ibm.xtools.transform.core.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A transform: a container of transformation elements (rules, extractors and transforms) that
 * runs them in order on the source of its context, and on each element of a list source in
 * turn. The transform on an extractor runs next on each element the extractor gives. The
 * transformation event manager is told before and after each element runs.
 */
public class Transform extends AbstractTransform {

	private static final String SOURCE = "CONTEXT_SOURCE"; //$NON-NLS-1$

	private final List elements = new ArrayList();

	/** The transforms nested in this one, by id. */
	private final Map transforms = new HashMap();

	/**
	 * Creates a transform that has no id.
	 */
	public Transform() {
		super((String) null, null);
	}

	/**
	 * Creates a transform named as its descriptor.
	 */
	public Transform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Creates a transform named by its id.
	 */
	public Transform(String id) {
		super(id, id);
	}

	/**
	 * Runs the elements in the context; a failure goes to {@link #handle(Exception, ITransformContext)}.
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractTransform#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public void execute(ITransformContext context) throws Exception {
		try {
			fireEvent(ITransformEvent.PRE_EXECUTE, context, this);
			Object source = context.getSource();
			if (source instanceof List) {
				try {
					for (Iterator i = new ArrayList((List) source).iterator(); i.hasNext();) {
						context.setPropertyValue(SOURCE, i.next());
						executeElements(context);
					}
				} finally {
					context.setPropertyValue(SOURCE, source);
				}
			} else {
				executeElements(context);
			}
			fireEvent(ITransformEvent.POST_EXECUTE, context, this);
		} catch (Exception exception) {
			handle(exception, context);
		}
	}

	/**
	 * Handles a failure of the run: passes it on to the caller as a {@link TransformException}
	 * that names the transformation of the context.
	 */
	protected void handle(Exception exception, ITransformContext context) {
		if (exception instanceof TransformException) {
			throw (TransformException) exception;
		}
		Trace.catching(TransformCorePlugin.getPlugin(), TransformCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"handle", exception); //$NON-NLS-1$
		String message = MessageFormat.format(ResourceManager.getI18NString("Transform_ERROR_executionFailed"), //$NON-NLS-1$
				new Object[] {context.getTransform().getName(), String.valueOf(exception.getLocalizedMessage())});
		throw new TransformException(new Status(IStatus.ERROR, TransformCorePlugin.getPluginId(), IStatus.ERROR,
				message, exception), exception, context);
	}

	/**
	 * @return the elements of this transform, in the order they run
	 */
	public Collection getElements() {
		return Collections.unmodifiableList(elements);
	}

	/**
	 * @return the elements to run in the context; by default all of this transform's
	 */
	protected Collection getElements(ITransformContext context) {
		return getElements();
	}

	/**
	 * Adds an element, to run after the others.
	 */
	public void add(AbstractTransformElement element) {
		elements.add(element);
	}

	/**
	 * Adds an element at a position among the others.
	 */
	public void add(int index, AbstractTransformElement element) {
		elements.add(index, element);
	}

	/**
	 * Registers a transform nested in this one under its id, without adding it to the elements.
	 */
	public void registerTransform(Transform transform) {
		transforms.put(transform.getId(), transform);
	}

	/**
	 * Finds a transform by id: this one, one registered in it, or one among its elements, at any
	 * depth.
	 * 
	 * @return the transform, or <code>null</code> if none has the id
	 */
	public Transform findTransform(String id) {
		if (id == null) {
			return null;
		}
		if (id.equals(getId())) {
			return this;
		}
		List nested = new ArrayList(transforms.values());
		nested.addAll(elements);
		for (Iterator i = nested.iterator(); i.hasNext();) {
			Object element = i.next();
			Transform found = (element instanceof Transform) ? ((Transform) element).findTransform(id) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void executeElements(ITransformContext context) throws Exception {
		for (Iterator i = getElements(context).iterator(); i.hasNext();) {
			AbstractTransformElement element = (AbstractTransformElement) i.next();
			if (element instanceof AbstractTransform) {
				executeTransform((AbstractTransform) element, context);
			} else if (element instanceof AbstractRule) {
				// a rule sets its target in a context of its own
				ITransformContext ruleContext = new TransformContext(context.getTransform(), context);
				if (element.canAccept(ruleContext)) {
					fireEvent(ITransformEvent.PRE_EXECUTE, ruleContext, element);
					((AbstractRule) element).execute(ruleContext);
					fireEvent(ITransformEvent.POST_EXECUTE, ruleContext, element);
				}
			} else if (element.canAccept(context)) {
				AbstractContentExtractor extractor = (AbstractContentExtractor) element;
				fireEvent(ITransformEvent.PRE_EXECUTE, context, extractor);
				Collection extracted = extractor.execute(context);
				if (extracted != null && extractor.getTransform() != null) {
					Object source = context.getSource();
					try {
						for (Iterator j = new ArrayList(extracted).iterator(); j.hasNext();) {
							context.setPropertyValue(SOURCE, j.next());
							executeTransform(extractor.getTransform(), context);
						}
					} finally {
						context.setPropertyValue(SOURCE, source);
					}
				}
				fireEvent(ITransformEvent.POST_EXECUTE, context, extractor);
			}
		}
	}

	private void executeTransform(AbstractTransform transform, ITransformContext context) throws Exception {
		ITransformContext transformContext = transform.createContext(context);
		if (transform.canAccept(transformContext)) {
			transform.execute(transformContext);
		}
	}

	private void fireEvent(int type, ITransformContext context, AbstractTransformElement element) {
		TransformEventManager.getInstance().fireEvent(new TransformEvent(type, context, element));
	}
}
