package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.ProviderChangeEvent;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.internal.TransformCoreDebugOptions;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.engine.ITransformEventManager;
import com.ibm.xtools.transform.core.internal.engine.TransformEventManager;
import com.ibm.xtools.transform.core.internal.extension.ITransformExtension;
import com.ibm.xtools.transform.core.internal.extension.TransformExtensionRegistry;
import com.ibm.xtools.transform.core.internal.l10n.ResourceManager;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Implementation of the Transformation Service. This involves the discovery of
 * Transformation Providers and the routing of transformation related requests
 * to them.
 * 
 *  
 */
public class TransformationService extends Service implements
        ITransformationService {

    /**
     * The run registry for registering run descriptors
     */
    private TransformationRegistry registry = (TransformationRegistry) TransformationRegistry
            .getInstance();

    /**
     * Map of the provider class names to provider descriptors.
     */
    HashMap providerMap = new HashMap();

    /**
     * Element name for transformations
     */
    protected static final String E_TRANSFORMATION = "Transformation"; //$NON-NLS-1$

    /**
     * Path prefix for translatable plug-in relative paths.
     */
    private static final String TRANSLATE_PATH_ARGUMENT = "$nl$"; //$NON-NLS-1$

    /**
     * Instance of this singleton class
     */
    private final static TransformationService instance = new TransformationService();

    /**
     * Protected inner class to hold the transformation provider descriptor and
     * its associated resources.
     */
    protected static class TransformationProviderDescriptor extends
            ProviderDescriptor {

        /**
         * Tag to find ID attribute in transformation extension
         */
        protected static final String A_ID = "id"; //$NON-NLS-1$

        /**
         * Tag used to describe the dynamic provider property.
         */
        protected static final String P_DYNAMIC_PROVIDER = "dynamicProvider"; //$NON-NLS-1$

        /**
         * Class name of this provider
         */
        private String providerClass;

        /**
         * Boolean flag to indicate whether this descriptor represents a dynamic
         * provider or not
         */
        private boolean isDynamic;

        /**
         * List of id's of all dynamic transformations loaded from this
         * provider.
         */
        private List dynamicTransforms;

        /**
         * Back pointer to the transformation service
         */
        final TransformationService transformationService;

        /**
         * Construct an <code>ProviderDescriptor</code> object.
         * This descriptor of a transformation provider stores the configuration element that
         * describes the provider and registers the transformations it declares.
         * 
         * @param service
         *            the transformation service that owns this descriptor
         * @param element
         *            describes the transformation provider
         */
        protected TransformationProviderDescriptor(TransformationService service, IConfigurationElement element) {
            super(element);
            this.transformationService = service;
            providerClass = null;
            isDynamic = false;
            dynamicTransforms = null;

            // Retrieve our className which should have been verified by
            // super
            // previously.
            providerClass = getElement().getAttribute("class"); //$NON-NLS-1$
            // The descriptor is registered in providerMap before the transformations are parsed.
            // Validating each parsed descriptor resolves its icon through getPluginId, which looks
            // this class name up in providerMap. A later provider with the same class name
            // replaces this entry.
            service.providerMap.put(providerClass, this);

            // isDynamic is only known once all Transformation children have been parsed, so the
            // dynamic list is built afterwards.
            parseXMLTransformation(element);
            if (isDynamic) {
                // The list must be non-null before the update, which treats it as the previously
                // known ids.
                dynamicTransforms = new ArrayList();
                updateDynamicTransformations();
            }
        }

        /**
         * Scan through all the dynamic transforms and update the transform
         * descriptor entry in the transformationRegistry. New dynamic transforms
         * are added to the registry whereas those that are removed from the
         * provider are removed from the registry.
         */
        private void updateDynamicTransformations() {
            // The previous id list is diffed against what the provider reports now. Ids in both
            // lists are left alone, new ids are added, and ids left only in the old list are
            // removed. Example: previous [a, b] and provider now [b, c] adds c, removes a, and
            // leaves b with the descriptor it was first registered with.
            List prevDynamicTransforms = dynamicTransforms;
            dynamicTransforms = new ArrayList();
            IOperation operation = new ListTransformationsOperation();
            ITransformationDescriptor[] descriptors = (ITransformationDescriptor[]) operation
                    .execute(getProvider());
            for (int inx = 0; inx < descriptors.length; inx++) {
                // prevent invalid descriptor from being added to the registry
                if (this.transformationService.isValidDescriptor(descriptors[inx])) {
                    dynamicTransforms.add(descriptors[inx].getId());
                    if (!prevDynamicTransforms.remove(descriptors[inx].getId())) {
                        /* These are new transforms that have not previously been added */
                        transformationService.registry.addTransformation(descriptors[inx]);
                    }
                }
            }

            // Clear all the transform descriptors that no longer need to be in
            // the registry
            Iterator iter = prevDynamicTransforms.iterator();
            while (iter.hasNext()) {
                String id = (String) iter.next();
                transformationService.registry.removeTransformation(id);
            }
        }

        /**
         * Add a transformation descriptor for this provider. Invalid descriptors
         * are not added to the transform registry.
         * 
         * @param descriptor
         *            transformation descriptor to be added to this provider
         *            descriptor.
         */
        private void addTransformation(TransformationDescriptor descriptor) {
            // prevent invalid transformations from being
            // added to the transformation registry
            if (transformationService.isValidDescriptor(descriptor)) {
                // The extension registry is updated only for valid descriptors, after they are in
                // the transformation registry.
                transformationService.registry.addTransformation(descriptor);
                TransformExtensionRegistry.getInstance().updateDescriptor(
                        descriptor);
            }
        }

        /**
         * Returns name of the plugin that this transformation provider descriptor
         * declares.
         */
        public String getPluginId() {
            // The plug-in id is the namespace of the extension that declares this provider.
            return getElement().getDeclaringExtension().getNamespace();
        }

        /**
         * Saves access to the provider to our superclass.
         * 
         * @return Value of the provider object.
         */
        public AbstractTransformationProvider loadProvider() {
            return (AbstractTransformationProvider) getProvider();
        }

        /**
         * Parses the XML that defines transformations for this provider and
         * creates transformation descriptors to describe them
         */
        private void parseXMLTransformation(IConfigurationElement element) {
            IConfigurationElement[] elements = getElement().getChildren(
                    TransformationService.E_TRANSFORMATION);
            for (int i = 0; i < elements.length; i++) {
                    TransformationDescriptor descriptor = new TransformationDescriptor(
                            elements[i], providerClass);
                    this.addTransformation(descriptor);
                    // A single child with the dynamicProvider property makes the whole provider
                    // dynamic. Its static transformations have already been added at this point.
                    if (descriptor.getProperty(P_DYNAMIC_PROVIDER) != null) {
                        this.isDynamic = true;
                    }
            }
        }

        /**
         * Indicates whether this provider is able to provide the results
         * requested
         * 
         * @param operation
         *            operation for which this provider is being asked to
         *            provide a result
         * 
         * @return boolean flag indicating whether this provider can provide the
         *         argument seek operation
         */
        public boolean provides(IOperation operation) {
            // Only create and validate operations are routed, and only to the provider whose class
            // name equals the descriptor's TransformationProvider property. Any other operation,
            // or a null descriptor, is declined.
            boolean doesProvide = false;
            // Check if the operation specifies the provider being checked
            if (operation instanceof CreateTransformOperation) {
                ITransformationDescriptor descriptor = ((CreateTransformOperation) operation)
                        .getTransformationDescriptor();
                if (descriptor != null) {
                    String aProvider = (String) descriptor.getProperty(
                            "TransformationProvider") //$NON-NLS-1$
                            .getValue();
                    doesProvide = this.providerClass.equals(aProvider);
                }
            } else if (operation instanceof ValidateContextOperation) {
                ITransformationDescriptor descriptor = ((ValidateContextOperation) operation)
                        .getTransformationDescriptor();
                if (descriptor != null) {
                    String aProvider = (String) descriptor.getProperty(
                            "TransformationProvider") //$NON-NLS-1$
                            .getValue();
                    doesProvide = this.providerClass.equals(aProvider);
                }
            }
            return doesProvide;
        }

        /**
         * Process a notification from the provider that something has changed
         */
        public void providerChanged(ProviderChangeEvent event) {
            // The dynamic transformations are refreshed before the event is forwarded, so
            // listeners see the updated registry.
            if (isDynamic) {
                updateDynamicTransformations();
            }
            // Forward the provider event to all listeners
            super.fireProviderChange(event);
        }
    }

    /**
     * Prevent instantiation from outside of this class
     * 
     * @return singleton instance of transformation service
     */
    public static TransformationService getInstance() {
        return instance;
    }

    /**
     * Empty constructor to suppress JavaDocs warning.
     * 
     */
    protected TransformationService() {
        super(true);
    }

    /**
     * Creates a new instance of the transformation for the descriptor
     * specified.
     * 
     * @param descriptor
     *            describes the transformation to create
     * 
     * @return newly created transformation or <code>null</code> if
     *         transformation could not be created.
     */
    public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
        // Execute the transformation
        IOperation operation = new CreateTransformOperation(descriptor);
        // With FIRST, only the first provider's result is used. An empty result list yields null,
        // and only a created transform is passed to the extension registry.
        List transforms = execute(ExecutionStrategy.FIRST, operation);
        AbstractTransform transform = (AbstractTransform) (transforms.isEmpty() ? null
                : transforms.get(0));
        if (transform != null) {
            TransformExtensionRegistry.getInstance().updateTransform(transform);
        }
        return transform;
    }

    /**
     * Creates a new instance of the transformations for the id argument
     * provided.
     * 
     * @param id
     *            identifies the transformation of interest
     * 
     * @return newly created transformation or <code>null</code> if
     *         transformation could not be created or an entry could not be
     *         found based on the id.
     */
    public AbstractTransform createTransformation(String id) {
        AbstractTransform result = null;
        // Lookup by id does not filter on isPublic, so non-public transformations can be created
        // here too.
        ITransformationDescriptor descriptor = registry
                .getTransformationDescriptor(id);
        if (descriptor != null) {
            result = createTransformation(descriptor);
        }
        return result;
    }

    /**
     * Identifies the provider of a given transformation descriptor. Knowing the
     * provider can be useful if a client needs to directly communicate with the
     * provider through its own custom protocol beyond what is offered by the
     * {@link com.ibm.xtools.transform.core.AbstractTransformationProvider provider}
     * interface. For example, this may be useful if a user interface needs to
     * retrieve a special 'custom page' directly from the provider for things
     * like wizards, property pages, etc. which are better controlled by some
     * other user interface framework.
     * 
     * @param descriptor
     *            descriptor of the transformation of interest
     * 
     * @return the name of the plug-in that provided the given transformation
     *         descriptor or <code>null</code> if it could not be found
     */
    public String getPluginId(ITransformationDescriptor descriptor) {
        String pluginId = null;

        // Yields null once the provider has been removed from providerMap.
        String providerClass = (String) descriptor.getProperty(
                "TransformationProvider").getValue(); //$NON-NLS-1$
        TransformationProviderDescriptor provider = (TransformationProviderDescriptor) this.providerMap
                .get(providerClass);
        if (provider != null) {
            pluginId = provider.getPluginId();
        }

        return pluginId;
    }

    /**
     * Constructs a transformation provider descriptor from a configuration
     * element that conforms to whatever interface the subclass of
     * ServiceDescriptor needs.
     * 
     * @param element
     *            extension element assigned to a particular contribution.
     * 
     * @return Descriptor constructed from the contribution.
     */
    protected ProviderDescriptor newProviderDescriptor(
            IConfigurationElement element) {
        return new TransformationProviderDescriptor(this, element);
    }

    /**
     * Removes all transformation descriptors based from the provider, as
     * identified by its class name. This involves notifying all listeners to
     * the removal of these transformation runs.
     * 
     * @param providerClass
     *            class name of the provider
     */
    void removeProvider(String providerClass) {
        // Unregister the provider descriptor, then drop its transformations
        // from the registry.
        TransformationProviderDescriptor provider = (TransformationProviderDescriptor) this.providerMap
                .remove(providerClass);
        if (provider != null) {
            removeProvider(provider);
        }
        registry.removeProvider(providerClass);
    }

    /**
     * Returns the array of extensions that can be applied to the transform
     * described by the provided transformation descriptor.
     * 
     * @param descriptor
     * @return array of transformation extensions applicable to the identified
     *      transformation descriptor
     */
    public ITransformExtension[] getExtensions(ITransformationDescriptor descriptor) {
        return TransformExtensionRegistry.getInstance().getExtensions(descriptor);
    }

    /**
     * Returns the transformation event manager for notifying listener of
     * transformation events as they occur. The transformation event manager is
     * a singleton entity to ensure its ability to rigorously sequence changes
     * and their notifications.
     * 
     * @return transformation event manager
     * 
     * @see ITransformEventManager
     * @see TransformEventManager
     */
    public ITransformEventManager getTransformEventManager() {
        return TransformEventManager.getInstance();
    }

    /**
     * Logs an error message and trace to the plugin log and tracer
     * 
     * @param errorMessage
     *            error message to record
     * @param exception
     *            exception to record with the error. Set to null is no
     *            exception is to be recorded
     */
    public void logError(String errorMessage, Exception exception) {
        Log.error(TransformCorePlugin.getPlugin(),
                11,
                errorMessage, exception);
        // The same message is also traced under the configuration debug option.
        Trace.trace(TransformCorePlugin.getPlugin(),
                TransformCoreDebugOptions.TRANSFORM_CONFIG, errorMessage);
    }

    /**
     * Checks to see if the property identified by 'propertyId' is not empty for
     * the transformation identified by 'descriptor'
     * 
     * @return boolean flag indicating whether the named property of the
     *         transformation identified by the specified descriptor is not
     *         empty
     */
    private boolean checkProperty(ITransformationDescriptor descriptor,
            String propertyId) {
        ITransformationProperty property = descriptor
                .getProperty(propertyId);
        // The value starts empty, so a missing property, a null value, a value that is neither
        // String nor List, or an empty list all fail. A List is judged only by its first element.
        // Example: ["", "x"] fails, and ["x", ""] passes.
        String valueString = ""; //$NON-NLS-1$
        Object value = null;
        if (property != null) {
            value = property.getValue();
        }
        if (value instanceof String) {
            valueString = (String) value;
        } else if (value instanceof List) {
            List list = (List) value;
            if (list.size() > 0) {
                valueString = list.get(0).toString();
            }
        }
        boolean validProperty = valueString.length() > 0;
        if (!validProperty) {
            // The arguments are the descriptor label, the id, the element name, the display name
            // and the missing property id, in that order.
            String[] args = { ResourceManager
                    .getI18NString("TransformType.descriptor"), descriptor.getId(), //$NON-NLS-1$
                    E_TRANSFORMATION, descriptor.getName(), propertyId };
            String format = ResourceManager
                    .getI18NString("Transform_ERROR_attributeNotDefined"); //$NON-NLS-1$
            String message = MessageFormat.format(format, args);
            logError(message, null);
        }
        return validProperty;
    }

    /**
     * Performs a sanity check to determine whether the setup of this
     * descriptor is valid.
     * 
     * @param descriptor
     *            transformation descriptor to be validated
     * 
     * @return a <code>boolean</code> flag to indicate whether the
     *         transformation described by the provided descriptor is valid or
     *         not.
     */
    protected boolean isValidDescriptor(ITransformationDescriptor descriptor) {
        // Every check runs even after one fails, so each missing or empty attribute is logged.
        boolean isValid = true;

        if (!checkProperty(descriptor, "id")) { //$NON-NLS-1$
            isValid = false;
        }
        if (!checkProperty(descriptor, "name")) { //$NON-NLS-1$
            isValid = false;
        }
        if (!checkProperty(descriptor, "groupPath")) { //$NON-NLS-1$
            isValid = false;
        }
        if (!checkProperty(descriptor, "sourceModelType")) { //$NON-NLS-1$
            isValid = false;
        }
        if (!checkProperty(descriptor, "targetModelType")) { //$NON-NLS-1$
            isValid = false;
        }
        if (!checkProperty(descriptor, "version")) { //$NON-NLS-1$
            isValid = false;
        }

        // Check all transformation properties that may be used to create
        // dynamic proxies of user-defined classes for correctness.
        ITransformationProperty[] property = descriptor.getProperties();
        // Only TransformationProperty instances are checked; other property implementations are
        // taken as they are.
        for (int inx = 0; inx < property.length; inx++) {
            if (property[inx] instanceof TransformationProperty) {
                if (!((TransformationProperty) property[inx]).isValid()) {
                    isValid = false;
                }
            }
        }
        // A bad icon is only logged and does not make the descriptor invalid.
        checkIconProperty(descriptor);

        return isValid;
    }

    /**
     * Validates whether the context is appropriate to run the transformation
     * designated by the descriptor. This is done by finding a provider that
     * provides the transformation designated by the descriptor and then
     * requesting it to validate the context in which the transformation is to
     * be launched.
     * 
     * @param descriptor
     *            descriptor of the transformation
     * @param context
     *            the context to be checked
     * 
     * @return the status of the validation. If OK, the context is appropriate.
     *         If a non-OK error or warning, the status message will indicate
     *         the nature of the error
     */
    public IStatus validateContext(ITransformationDescriptor descriptor,
            ITransformContext context) {
        IOperation operation = new ValidateContextOperation(descriptor, context);
        List results = execute(ExecutionStrategy.FIRST, operation);
        // Null when no provider handled the operation.
        IStatus status = (IStatus) (results.isEmpty() ? null : results.get(0));
        return status;
    }

    /**
     * Convenience method that loads a named class based on the property value
     * and returns an instance of it. This is a convenience method in that the
     * class loading address right plug-ins and such is properly configured.
     * 
     * @param descriptor
     *            leveraged to locate the plug-in with which to use for
     *            classloading
     * @param propertyId
     *            used to locate the property in the provided descriptor for the
     *            class to be loaded
     * @param instanceClass
     *            instances of the loaded class must be instances of this class
     *            for the returned instance to be valid and not <code>null</code>
     * 
     * @return loaded class based on the name found in the property or <code>null</code>
     *      if loaded class is invalid
     */
    public Object loadPropertyClass(ITransformationDescriptor descriptor,
            String propertyId, Class instanceClass) {
        Object object = null;
        String propertyClassName = null;
        ITransformationProperty property = descriptor.getProperty(propertyId);
        if (property != null) {
            propertyClassName = (String) property.getValue();
        }
        if (propertyClassName != null) {
            String providerClass = (String) descriptor
                    .getProperty("TransformationProvider") //$NON-NLS-1$
                    .getValue();
            TransformationProviderDescriptor providerDescriptor = (TransformationProviderDescriptor) this.providerMap
                    .get(providerClass);
            // Get a class loader from the fully qualified class name
            try {
                // A missing provider descriptor, provider or class loader yields null without any
                // log entry.
                if (providerDescriptor != null) {
                    ClassLoader classLoader = null;
                    AbstractTransformationProvider provider = providerDescriptor
                            .loadProvider();
                    // If the provider could not be loaded there is no class
                    // loader and nothing is instantiated.
                    if (provider != null) {
                        // The class is loaded through the provider's own class loader, so it
                        // resolves against the providing plug-in.
                        classLoader = provider.getClass().getClassLoader();
                    }
                    Class propertyClass = null;
                    if (classLoader != null)
                        propertyClass = classLoader.loadClass(propertyClassName);
                    if (propertyClass != null) {
                        // newInstance needs an accessible no-argument constructor. Any failure
                        // while loading or instantiating is caught, traced and logged, and null is
                        // returned.
                        object = propertyClass.newInstance();
                    }
                }
            }
            catch (Exception e) {
                Trace
                        .catching(
                                TransformCorePlugin.getPlugin(),
                                TransformCoreDebugOptions.EXCEPTIONS_CATCHING,
                                this.getClass(), e.getMessage(), e);
                String[] args = { ResourceManager
                        .getI18NString("TransformType.descriptor"), //$NON-NLS-1$
                        descriptor.getId(), E_TRANSFORMATION,
                        descriptor.getName(), propertyId };
                String format = ResourceManager
                        .getI18NString("Transform_ERROR_classLoadFailure"); //$NON-NLS-1$
                String message = MessageFormat.format(format, args);
                logError(message, e);
            }
            // Confirm that the loaded class is an instance of the designated
            // class
            if (object != null && !instanceClass.isInstance(object)) {
                String[] args = { ResourceManager
                        .getI18NString("TransformType.descriptor"), //$NON-NLS-1$
                        descriptor.getId(), E_TRANSFORMATION,
                        descriptor.getName(), propertyId,
                        instanceClass.getName() };
                String format = ResourceManager
                        .getI18NString("Transform_ERROR_classLoadInvalid"); //$NON-NLS-1$
                String message = MessageFormat.format(format, args);
                logError(message, null);
                object = null;
            }
        }
        return object;
    }

    /**
     * Checks for the existence of any icon property and whether it is properly
     * resolved to a resource.
     * 
     * @param descriptor
     *            descriptor containing the icon property
     * 
     * @return <code>boolean</code> flag indicating that the icon is well
     *         defined
     */
    private boolean checkIconProperty(ITransformationDescriptor descriptor) {
        IPath iconPath = getIconPath(descriptor);
        if (iconPath != null) {
            // The bundle is found through the providing plug-in's id.
            Bundle bundle = Platform.getBundle(this.getPluginId(descriptor));
            if (Platform.find(bundle, iconPath) == null) {
                String[] args = { ResourceManager
                        .getI18NString("TransformType.descriptor"), //$NON-NLS-1$
                        descriptor.getId(), E_TRANSFORMATION,
                        descriptor.getName(), "icon" }; //$NON-NLS-1$
                String format = ResourceManager
                        .getI18NString("Transform_ERROR_invalidAttribute"); //$NON-NLS-1$
                String message = MessageFormat.format(format, args);
                logError(message, null);
                return false;
            }
        }
        // Also true when the descriptor has no icon property.
        return true;
    }

    /**
     * Returns the path to icon as set in the <code>icon</code> property in the descriptor.
     * The plugin relative path is prefixed with the translatable path argument.
     * 
     * @param descriptor
     *            the descriptor of the transformation
     * 
     * @return <code>IPath</code> icon path or <code>null</code> if no icon
     *         Path found in property
     */
    private IPath getIconPath(ITransformationDescriptor descriptor) {
        IPath iconPath = null;
        ITransformationProperty property = descriptor
                .getProperty("icon"); //$NON-NLS-1$
        if (property != null && property.getValue() instanceof String) {
            // Example: icon "icons/t.gif" becomes "$nl$/icons/t.gif", which Platform.find resolves
            // against locale-specific folders of the bundle before its root.
            iconPath = new Path(TRANSLATE_PATH_ARGUMENT).addTrailingSeparator()
                    .append((String) property.getValue());
        }
        return iconPath;
    }

    /**
     * Returns the image for the icon identified in the descriptor.
     * 
     * @param descriptor
     *            descriptor of the transformation with the icon property
     * 
     * @return instantiated icon or <code>null</code>
     */
    public Image getIconImage(ITransformationDescriptor descriptor) {
        Image image = null;
        IPath iconPath = getIconPath(descriptor);
        if (iconPath != null) {
            Bundle bundle = Platform.getBundle(this.getPluginId(descriptor));
            URL icon = Platform.find(bundle, iconPath);
            if (icon != null) {
                // createImage(false) returns null rather than a default image when loading fails.
                // The caller owns the returned Image and must dispose it.
                image = ImageDescriptor.createFromURL(icon).createImage(false);
            }
        }
        return image;
    }
}
