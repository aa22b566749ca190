package com.ibm.xtools.emf.query.ocl.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.query.ocl.internal.l10n.OclResourceManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;


/**
 * Plug-in class whose static helpers send logging and tracing through the most recently
 * constructed instance.
 */
public class OclPlugin extends XToolsPlugin {

    // Parameters passed on when a method is entered without a parameter
    private static final Object[] EMPTY_PARAM_ARRAY = new Object[] {
        "" //$NON-NLS-1$
    };

    private static final String VOID = "void"; //$NON-NLS-1$

    /**
     * Set only by the constructor. getPluginId and getResourceString dereference it, so they throw
     * NullPointerException if called before the plug-in is constructed.
     */
    private static OclPlugin plugin;

    private ResourceBundle resourceBundle;

    public OclPlugin() {
        super();
        // Assigned before the bundle lookup, and a lookup failure does not abort construction, so
        // the static instance is always published.
        OclPlugin.plugin = this;
        try {
            resourceBundle = ResourceBundle
                    .getBundle("com.ibm.xtools.emf.query.ocl.OclPluginResources"); //$NON-NLS-1$
        } catch (MissingResourceException x) {
            // A missing bundle is tolerated; getResourceString then returns every key unchanged.
            resourceBundle = null;
        }
    }

    /**
     * Gets the plug-in identifier of the underlying plug-in
     * @return The plug-in identifier of the underlying plug-in
     */
    public static String getPluginId() {
        return getPlugin().getBundle().getSymbolicName();
    }

    /**
     * Gets the resource manager
     * @see com.ibm.xtools.common.core.internal.plugin.XToolsPlugin#getResourceManager()
     * @return The resource manager
     */
    public AbstractResourceManager getResourceManager() {
        return OclResourceManager.getInstance();
    }

    /**
     * Gets the OCL plug-in instance
     * @return The OCL plug-in instance
     */
    public static OclPlugin getPlugin() {
        return plugin;
    }

    /**
     * Gets a NL string identified by the given key
     * @param key A key into the plug-in resource bundle
     * @return A NL object if found; <code>key</code> otherwise
     */
    public static String getResourceString(String key) {
        ResourceBundle bundle = getPlugin().getResourceBundle();
        try {
            // Returns the key itself both when no bundle was loaded and when the key is absent. A
            // null key is not handled, because ResourceBundle.getString throws
            // NullPointerException for it and only MissingResourceException is caught.
            return bundle != null ? bundle.getString(key) : key;
        } catch (MissingResourceException x) {
            return key;
        }
    }

    /**
     * @return a <code>ResourceBundle</code> object
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /**
     * Indicates an exception has been caught.
     * @param sourceClass The source class
     * @param sourceMethod The source method
     * @param throwable The exception
     */
    public static void catching(Class sourceClass, String sourceMethod, Throwable throwable) {
        // Catching and throwing use separate debug options, so each kind of trace can be switched
        // on independently.
        Trace.catching(getPlugin(), OclDebugOptions.EXCEPTIONS_CATCHING, sourceClass, sourceMethod, throwable);
    }

    /**
     * Indicates an exception is about to be thrown.
     * @param sourceClass The source class
     * @param sourceMethod The source method
     * @param throwable The exception
     */
    public static void throwing(Class sourceClass, String sourceMethod, Throwable throwable) {
        Trace.throwing(getPlugin(), OclDebugOptions.EXCEPTIONS_THROWING, sourceClass, sourceMethod, throwable);
    }

    /**
     * Shortcut for <code>trace(OclDebugOptions.DEBUG, message)</code>.
     *
     * @param message The tracing message
     */
    public static void trace(String message) {
        trace(OclDebugOptions.DEBUG, message);
    }

    /**
     * Traces the given message.
     *
     * @param option The debug option
     * @param message The tracing message
     */
    public static void trace(String option, String message) {
        Trace.trace(getPlugin(), option, message);
    }

    /**
     * Indicates a method is about to be executed with no parameter.
     *
     * @param sourceClass The source class
     * @param sourceMethod The source method
     */
    public static void entering(Class sourceClass, String sourceMethod) {
        // An untyped null matches both the Object and Object[] overloads, and Java picks the more
        // specific Object[] one. Trace.entering therefore receives a null array here, not
        // EMPTY_PARAM_ARRAY.
        entering(sourceClass, sourceMethod, null);
    }

    /**
     * Indicates a method is about to be executed with given parameters.
     *
     * @param sourceClass The source class
     * @param sourceMethod The source method
     * @param parameter The method parameter or <code>null</code>
     */
    public static void entering(Class sourceClass, String sourceMethod, Object parameter) {
        // A null parameter is traced as the shared one-element array holding an empty string. Any
        // other value is wrapped in a new one-element array, so an array passed as Object is
        // traced as a single value.
        entering(
                sourceClass,
                sourceMethod,
                parameter == null ? EMPTY_PARAM_ARRAY : new Object[] {
                    parameter
                });
    }

    /**
     * Indicates a method is about to be executed with given parameters.
     *
     * @param sourceClass The source class
     * @param sourceMethod The source method
     * @param parameters The method parameters
     */
    public static void entering(Class sourceClass, String sourceMethod, Object parameters[]) {
        Trace.entering(getPlugin(), OclDebugOptions.METHODS_ENTERING, sourceClass, sourceMethod, parameters);
    }

    /**
     * Indicates a method is about to be exited.
     *
     * @param sourceClass The source class
     * @param sourceMethod The source method
     */
    public static void exiting(Class sourceClass, String sourceMethod) {
        // A method without a return value is traced with the string "void" as its return value.
        exiting(sourceClass, sourceMethod, VOID);
    }

    /**
     * Indicates a method is about to be exited.
     *
     * @param sourceClass The source class
     * @param sourceMethod The source method
     * @param returnValue The return value
     */
    public static void exiting(Class sourceClass, String sourceMethod, Object returnValue) {
        Trace.exiting(getPlugin(), OclDebugOptions.METHODS_EXITING, sourceClass, sourceMethod, returnValue);
    }

    /**
     * Indicates an error has occurred.
     *
     * @param code The status code
     * @param message The error message
     */
    public static void error(int code, String message) {
        // Passes a null throwable, so the entry is logged without an exception.
        error(code, message, null);
    }

    /**
     * Indicates an error has occurred.
     *
     * @param code The status code
     * @param message The error message
     * @param throwable The exception
     */
    public static void error(int code, String message, Throwable throwable) {
        Log.error(getPlugin(), code, message, throwable);
    }

    /**
     * Shortcut for <code>info(OK, message)</code>.
     *
     * @param message The informative message
     */
    public static void info(String message) {
        // Uses OclStatusCodes.OK, which is 0.
        info(OclStatusCodes.OK, message);
    }

    /**
     * Indicates informations for the user.
     *
     * @param code The status code
     * @param message The informative message
     */
    public static void info(int code, String message) {
        info(code, message, null);
    }

    /**
     * Indicates informations for the user.
     *
     * @param code The status code
     * @param message The informative message
     * @param throwable The exception
     */
    public static void info(int code, String message, Throwable throwable) {
        Log.info(getPlugin(), code, message, throwable);
    }

    /**
     * Indicates a warning to the user.
     *
     * @param code The status code
     * @param message The warning message
     */
    public static void warning(int code, String message) {
        warning(code, message, null);
    }

    /**
     * Indicates a warning to the user.
     *
     * @param code The status code
     * @param message The warning message
     * @param throwable The exception
     */
    public static void warning(int code, String message, Throwable throwable) {
        Log.warning(getPlugin(), code, message, throwable);
    }
}
