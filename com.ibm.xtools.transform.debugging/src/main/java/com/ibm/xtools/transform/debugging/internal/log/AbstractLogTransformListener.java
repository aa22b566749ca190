/*
 * Turns transform engine events into indented log lines, which go out through a subclass's
 * logMessage. The current depth is kept as an Integer property on the transform context, under the
 * key held in levelProperty. Each pre-execute event raises the depth and each post-execute event
 * lowers it, so nested elements print further in. The first pre-execute on a context with no depth
 * set prints a header, the transform's properties and its extensions at depth 0. When a
 * post-execute brings the depth back to 0, the property is cleared so the next run prints the
 * header again.
 */
package com.ibm.xtools.transform.debugging.internal.log;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.internal.engine.AbstractTransformListener;
import com.ibm.xtools.transform.core.internal.engine.ITransformEvent;
import com.ibm.xtools.transform.core.internal.extension.ITransformExtension;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.debugging.internal.l10n.ResourceManager;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * Listener that extends from the common AbstractTransformListener. Writes
 * indented messages about the transform execution through logMessage.
 * 
 * 
 */
public abstract class AbstractLogTransformListener
        extends AbstractTransformListener {

    /**
     * The patterns are looked up once, when the class is initialized, and each is filled in with
     * MessageFormat.
     */
    private static final String HEADER_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.HeaderPattern"); //$NON-NLS-1$

    /**
     * Takes two placeholders, unlike the other patterns here, which take one.
     */
    private static final String PROPERTY_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PropertyPattern"); //$NON-NLS-1$

    private static final String EXTENSION_ENABLED_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.ExtensionEnabledPattern"); //$NON-NLS-1$

    private static final String EXTENSION_DISABLED_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.ExtensionDisabledPattern"); //$NON-NLS-1$

    private static final String PRE_EXECUTE_TRANSFORM_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PreExecTransformPattern"); //$NON-NLS-1$

    private static final String PRE_EXECUTE_EXTRACTOR_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PreExecExtractorPattern"); //$NON-NLS-1$

    private static final String PRE_EXECUTE_RULE_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PreExecRulePattern"); //$NON-NLS-1$

    private static final String POST_EXECUTE_TRANSFORM_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PostExecTransformPattern"); //$NON-NLS-1$

    private static final String POST_EXECUTE_EXTRACTOR_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PostExecExtractorPattern"); //$NON-NLS-1$

    private static final String POST_EXECUTE_RULE_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.PostExecRulePattern"); //$NON-NLS-1$

    private static final String SOURCE_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.SourcePattern"); //$NON-NLS-1$

    private static final String TARGET_CONTAINER_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.TargetContainerPattern"); //$NON-NLS-1$

    private static final String TARGET_PATTERN = ResourceManager.getI18NString("AbstractLogTransformListener.TargetPattern"); //$NON-NLS-1$

    private static final String UNKNOWN = ResourceManager.getI18NString("AbstractLogTransformListener.Unknown"); //$NON-NLS-1$

    /**
     * The context property key that holds the depth; every depth read and write in this class goes
     * through it, and subclasses assign it.
     */
    protected String levelProperty = null;

    /**
     * Receives the finished line, with its indentation prefix already added.
     */
    protected abstract void logMessage(String message);

    /**
     * Turns a depth from the context into the prefix put before each message.
     */
    protected abstract String indentLevelToString(Integer nValue);

    /**
     * Catch the transform events and filter out the ones that we want to display
     * messages for.
     * 
     * @param anEvent
     */
    public void handleEvent(ITransformEvent anEvent) {

        // Type code 1 is post-execute, 2 is pre-execute and 4 is cancel; any other code logs
        // nothing.
        switch(anEvent.getType()) {
        case 1: // post-execute
            onPostExecute(anEvent);
            break;
        case 2: // pre-execute
            onPreExecute(anEvent);
            break;
        case 4: // cancel
            onCancelEvent(anEvent);
            break;
        default:
            break;
        }
    }

    private void onCancelEvent(ITransformEvent event) {
        ITransformContext context = ((ITransformEvent) event).getContext();
        ITransformContext rootContext = context;
        // Walks up to the top context, so that a cancel raised inside a nested context still names
        // the outermost transform.
        while(rootContext.getParentContext() != null) {
            rootContext = rootContext.getParentContext();
        }
        String headerMsg = getText(ResourceManager.getI18NString("AbstractLogTransformListener.CancelPattern"), rootContext.getTransform().getName());//$NON-NLS-1$

        logMessage(headerMsg);
    }

    private void onPreExecute(ITransformEvent event) {
        ITransformContext context = ((ITransformEvent) event).getContext();

        /*
         * Display header message
         */
        Integer level = getIndentationLevel(context);
        // A null depth means no run is open on this context, either because it is the first event
        // or because a finished run cleared it, so the header block is printed.
        if(level == null) {
            // The depth is set to 0 before it is read back, so the header uses depth 0 and
            // setIndentationLevel later finds an Integer to change.
            context.setPropertyValue(levelProperty, new Integer(0));
            String indent = indentLevelToString(getIndentationLevel(context));
            String headerMsg = indent + getText(HEADER_PATTERN, context.getTransform().getName());

            logMessage(headerMsg);

            /*
             * Display property message
             */
            AbstractTransform transfrom = context.getTransform();
            String[] propIds = context.getPropertyIds();
            ITransformationDescriptor descriptor = context.getTransform().getTransformationDescriptor();
            // When the transform has no descriptor, no property lines are logged.
            for(int i = 0; i < propIds.length && descriptor != null; i++) {
                ITransformationProperty property = descriptor.getProperty(propIds[i]);

                // Uses the descriptor's display name when it knows the id and the raw id
                // otherwise; a null value prints as UNKNOWN.
                String message = indent + MessageFormat.format(PROPERTY_PATTERN, new String[] {
                        property != null ? property.getName() : propIds[i],
                        getName(context.getPropertyValue(propIds[i])) });

                logMessage(message);
            }

            /*
             * Display extensions
             */
            TransformationService service = TransformationService.getInstance();

            // Logs one line for each extension of the transform's descriptor, using the enabled or
            // the disabled pattern.
            ITransformExtension[] extensions = service.getExtensions(transfrom.getTransformationDescriptor());

            for(int i = 0; i < extensions.length; i++) {
                String extensionMsg = null;

                if(extensions[i].isEnabled()) {
                    extensionMsg = indent + getText(EXTENSION_ENABLED_PATTERN, extensions[i].getName());
                } else {
                    extensionMsg = indent + getText(EXTENSION_DISABLED_PATTERN, extensions[i].getName());
                }

                logMessage(extensionMsg);
            }
        }

        /*
         * Display pre-execute message
         */
        AbstractTransformElement el = ((ITransformEvent) event).getElement();
        // The indent is taken before any increment, so the element's opening line sits at its
        // parent's depth.
        String indent = indentLevelToString(getIndentationLevel(context));
        if(el instanceof AbstractRule) {
            String preexecMsg = indent + getText(PRE_EXECUTE_RULE_PATTERN, getElementName(el));

            logMessage(preexecMsg);
            // A rule goes one level deeper here for its source and target container lines, and the
            // increment at the end of the method adds another. For example, a rule at depth 1
            // prints its opening line at 1, its source lines at 2, and leaves the depth at 3.
            setIndentationLevel(context, true);

            indent = indentLevelToString(getIndentationLevel(context));

            String sourceMsg = indent + getText(SOURCE_PATTERN, getName(event.getSource()));

            logMessage(sourceMsg);

            String targetContMsg = indent + getText(TARGET_CONTAINER_PATTERN, getName(event.getTargetContainer()));

            logMessage(targetContMsg);
        } else if(el instanceof AbstractTransform) {
            String preexecMsg = indent + getText(PRE_EXECUTE_TRANSFORM_PATTERN, getElementName(el));

            logMessage(preexecMsg);
        } else {
            String preexecMsg = indent + getText(PRE_EXECUTE_EXTRACTOR_PATTERN, getElementName(el));

            logMessage(preexecMsg);
        }

        // Every element raises the depth once here, and rules have already raised it once more;
        // onPostExecute lowers it the same number of times.
        setIndentationLevel(context, true);
    }

    private void onPostExecute(ITransformEvent event) {
        ITransformContext context = ((ITransformEvent) event).getContext();
        AbstractTransformElement el = ((ITransformEvent) event).getElement();

        // Lowering the depth first undoes the last increment, so a rule's target line lines up
        // with its source lines. For example, depth 3 drops to 2 for the target line, then to 1
        // for the closing rule line.
        setIndentationLevel(context, false);
        String indent = indentLevelToString(getIndentationLevel(context));
        if(el instanceof AbstractRule) {
            String targetMsg = indent + getText(TARGET_PATTERN, getName(event.getTarget()));

            logMessage(targetMsg);

            setIndentationLevel(context, false);
            indent = indentLevelToString(getIndentationLevel(context));

            String postexecMsg = indent + getText(POST_EXECUTE_RULE_PATTERN, getElementName(el));

            logMessage(postexecMsg);
        } else if(el instanceof AbstractTransform) {
            String preexecMsg = indent + getText(POST_EXECUTE_TRANSFORM_PATTERN, getElementName(el));

            logMessage(preexecMsg);
        } else {
            String postexecMsg = indent + getText(POST_EXECUTE_EXTRACTOR_PATTERN, getElementName(el));

            logMessage(postexecMsg);
        }

        // Back at 0 means the outermost element has finished; clearing the property lets the next
        // run on this context print its header again.
        if(getIndentationLevel(context).intValue() == 0) {
            context.setPropertyValue(levelProperty, null);
        }
    }

    private String getText(String pattern, String arg1) {
        // Wraps the single argument in an array for MessageFormat, so quotes and braces in a
        // pattern follow MessageFormat rules.
        return MessageFormat.format(pattern, new String[] { arg1 });
    }

    private String getElementName(AbstractTransformElement element) {
        // Elements are logged by their fully qualified class name.
        return element.getClass().getName();
    }

    /**
     * Null gives UNKNOWN, an EObject gives the name from EObjectUtil, and anything else gives
     * toString.
     */
    private String getName(Object obj) {
        if(obj == null) {
            return UNKNOWN;
        }
        String result = obj.toString();
        if(obj instanceof EObject) {
            result = EObjectUtil.getName((EObject) obj);
        }
        return result;
    }

    private void setIndentationLevel(ITransformContext context, boolean newLevel) {
        // Expects the depth to be set already; a null value would throw NullPointerException when
        // it is unboxed.
        int level = ((Integer) context.getPropertyValue(levelProperty)).intValue();
        level = (newLevel) ? level + 1 : level - 1;
        context.setPropertyValue(levelProperty, new Integer(level));
    }

    private Integer getIndentationLevel(ITransformContext context) {
        // Returns null while no run is open, which onPreExecute takes as the signal to print the
        // header.
        return (Integer) context.getPropertyValue(levelProperty);
    }

}
