/*
 * Rewrites file-based references to the Business Modeling profile in loaded UML models so they
 * point at the same fragment inside the BM_PROFILES pathmap resource. The single instance is built
 * eagerly. Its constructor first fixes every supported resource already in ResourceUtil's resource
 * set, then starts an EventListener whose model-opened callback applies the same fix to later
 * loads. For each MSL resource whose first root is a non-profile package, the package tree is
 * searched for the profile application, and its proxies are redirected and resolved.
 */
package com.ibm.xtools.modeler.internal.profile.migration;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.resources.MSLResource;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

/**
 * An event listener that, upon Modeler model load, redirects file-based references to the
 * Business Modeling profile to the pathmap-based profile.
 */
public class BMProfileFixListener
		implements IEventListener {

	private static BMProfileFixListener INSTANCE = new BMProfileFixListener();

	public static BMProfileFixListener getInstance() {
		return INSTANCE;
	}

	private EventListener eventListener;

	private BMProfileFixListener() {
		super();
		this.eventListener = new EventListener(this);

		// Existing resources are handled before listening starts, so models loaded earlier are
		// fixed too.
		handleModelsAlreadyOpen();
		this.eventListener.startListening();
	}

	public void handleModelOpenedEvent(Notification notification, Resource resource) {
		Assert.isNotNull(resource);

		handleModelOpen(resource);
	}

	private void handleModelOpen(Resource resource) {
		Assert.isTrue(EventListener.isSupported(resource));

		if (resource instanceof MSLResource) {
			EObject firstRoot = ResourceUtil.getFirstRoot(resource);
			// Profile roots are left alone, as are resources whose first root is not a package.
			if (firstRoot instanceof org.eclipse.uml2.Package && !(firstRoot instanceof Profile)) {
				org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package) firstRoot;
				handleBMProfileApplication(rootPackage);
			}

		}

	}

	/**
	 * Fixes the Business Modeling profile application of the given package, or of its nested
	 * packages if the package itself does not apply the profile.
	 * 
	 * @param pkg
	 */
	private void handleBMProfileApplication(org.eclipse.uml2.Package pkg) {
		ProfileApplication appl = null;
		URI uri = URI.createURI("pathmap://BM_PROFILES/BM.epx");//$NON-NLS-1$
		// Picks the first application whose imported profile is named Business Modeling and stops
		// searching there.
		for (Iterator it = pkg.getAppliedProfiles().iterator(); it.hasNext();) {
			ProfileApplication application = (ProfileApplication) it.next();
			if (EObjectUtil.getName(application.getImportedProfile()).equals("Business Modeling")) { //$NON-NLS-1$
				appl = application;
				break;
			}
		}
		// Nested packages are visited only when this package has no such application, so a match
		// here ends the descent down this branch.
		if (appl == null) {
			for (Iterator it = pkg.getNestedPackages().iterator(); it.hasNext();) {
				handleBMProfileApplication((org.eclipse.uml2.Package) it.next());
			}
			return;
		}
		InternalEObject obj = (InternalEObject) appl.getImportedProfile();
		// Only a proxy with a file URI is redirected. For example, a proxy at file:/x/BM.epx#id is
		// given the pathmap URI with the same #id fragment.
		if (obj.eProxyURI() != null && obj.eProxyURI().isFile()) {
			String fragment = obj.eProxyURI().fragment();
			URI otherURI = uri.appendFragment(fragment);
			obj.eSetProxyURI(otherURI);
			// Resolving can load the pathmap resource into the resource set. If the result is
			// still a proxy, nothing is replaced and the imported package is left as it is.
			EObject resolved = EcoreUtil.resolve(appl.getImportedProfile(), pkg);
			if (!resolved.eIsProxy()) {
				EcoreUtil.replace(obj, resolved);
				// The imported package reference is redirected the same way, but only while it is
				// still a proxy after the profile has been swapped in.
				if (appl.getImportedPackage().eIsProxy()) {
					fragment = ((InternalEObject) appl.getImportedPackage()).eProxyURI().fragment();
					otherURI = uri.appendFragment(fragment);
					((InternalEObject) appl.getImportedPackage()).eSetProxyURI(otherURI);
					resolved = EcoreUtil.resolve(appl.getImportedPackage(), pkg);
					if (!resolved.eIsProxy())
						EcoreUtil.replace(appl.getImportedPackage(), resolved);
				}
			}
		}
	}

	/**
	 * Narrows the EventListener to model-opened events, the only callback here with a body.
	 */
	public void addFilter() {
		this.eventListener.setFilter(EventListener.modelOpenedEventFilter);
	}

	public void handleModelClosedEvent(Notification notification, Resource resource, EObject modelRoot) {
	}

	public void handleModelDirtiedEvent(Notification notification, Resource resource) {
	}

	public void handleModelSavedEvent(Notification notification, Resource resource) {
	}

	public void handleModelImportEvent(Notification notification, Resource resource) {
	}

	public void handleModelExportEvent(Notification notification, Resource resource) {
	}

	public void handleElementCreatedEvent(Notification notification, EObject owner, EObject newElement) {
	}

	public void handleElementDeletedEvent(Notification notification, EObject owner, EObject oldElement) {
	}

	public void handleElementModifiedEvent(Notification notification, EObject element) {
	}

	public void handleUndoIntervalClosedEvent(Notification notification, MUndoInterval undoInterval) {
	}

	public void handleUndoIntervalsFlushedEvent(Notification notification, MUndoInterval undoInterval) {
	}

	private void handleModelsAlreadyOpen() {
		EList resources = ResourceUtil.getResourceSet().getResources();
		// Iterates over a copy, because handling a model can resolve proxies and so add resources
		// to the live list.
		for (Iterator i = new ArrayList(resources).iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (EventListener.isSupported(resource)) {
				handleModelOpen(resource);
			}

		}
	}
}
