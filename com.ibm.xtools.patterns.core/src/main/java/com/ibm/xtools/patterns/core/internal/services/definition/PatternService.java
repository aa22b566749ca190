package com.ibm.xtools.patterns.core.internal.services.definition;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.AbstractPatternInstanceProvider;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.PatternsCorePlugin;
import com.ibm.xtools.patterns.core.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.core.internal.model.IGroupPath;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.core.internal.util.GroupPath;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * The pattern service: the pattern libraries contributed on the extension point
 * <code>com.ibm.xtools.patterns.core.patternLibraries</code> (element <code>library</code>, whose
 * <code>class</code> is an {@link AbstractPatternInstanceProvider}), their pattern descriptors,
 * the valid targets of a pattern, new instances, the patterns applied to a model element, and
 * the catalogue of groups (those the patterns are contributed in, and the copies the user made).
 */
public class PatternService {

	/** The id of the extension point on which pattern libraries are contributed. */
	public static final String LIBRARIES_EXTENSION_POINT = "com.ibm.xtools.patterns.core.patternLibraries"; //$NON-NLS-1$

	private static final String LIBRARY_ELEMENT = "library"; //$NON-NLS-1$

	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

	private static PatternService instance = null;

	private static final String GROUP_COPIES = "groupCopies"; //$NON-NLS-1$

	private List providers = null;

	private List groupCopies = null;

	/**
	 * An application: a pattern and the element that represents its instance.
	 */
	private static class PatternApplication implements IPatternApplication {

		private final IPatternDescriptor pattern;

		private final Object representation;

		PatternApplication(IPatternDescriptor pattern, Object representation) {
			this.pattern = pattern;
			this.representation = representation;
		}

		public IPatternDescriptor getAppliedPattern() {
			return pattern;
		}

		public Object getRepresentation() {
			return representation;
		}
	}

	/**
	 * The applications found on an element.
	 */
	private static class PatternApplicationSet implements IPatternApplicationSet {

		private final List applications;

		PatternApplicationSet(List applications) {
			this.applications = applications;
		}

		public int size() {
			return applications.size();
		}

		public boolean isEmpty() {
			return applications.isEmpty();
		}

		public Iterator iterator() {
			return Collections.unmodifiableList(applications).iterator();
		}
	}

	private PatternService() {
	}

	/**
	 * @return the pattern service
	 */
	public static synchronized PatternService getInstance() {
		if (instance == null)
			instance = new PatternService();
		return instance;
	}

	/**
	 * The providers of the contributed libraries, created on first use. A library whose class
	 * cannot be created is logged and left out.
	 * 
	 * @return the pattern instance providers
	 */
	public synchronized AbstractPatternInstanceProvider[] getPatternInstanceProviders() {
		if (providers == null) {
			providers = new ArrayList();
			IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(LIBRARIES_EXTENSION_POINT);
			for (int i = 0; i < elements.length; i++) {
				if (!LIBRARY_ELEMENT.equals(elements[i].getName()))
					continue;
				try {
					providers.add((AbstractPatternInstanceProvider) elements[i].createExecutableExtension(CLASS_ATTRIBUTE));
				} catch (CoreException e) {
					Log.error(PatternsCorePlugin.getDefault(), 0, ResourceManager.getI18NString(
						"PatternService.LibraryNotLoaded", new Object[] {elements[i].getAttribute(CLASS_ATTRIBUTE)}), e); //$NON-NLS-1$
				} catch (ClassCastException e) {
					Log.error(PatternsCorePlugin.getDefault(), 0, ResourceManager.getI18NString(
						"PatternService.LibraryNotLoaded", new Object[] {elements[i].getAttribute(CLASS_ATTRIBUTE)}), e); //$NON-NLS-1$
				}
			}
		}
		return (AbstractPatternInstanceProvider[]) providers.toArray(new AbstractPatternInstanceProvider[providers.size()]);
	}

	/**
	 * @return the descriptors of every contributed pattern
	 */
	public IPatternDescriptor[] getPatternDescriptors() {
		List result = new ArrayList();
		AbstractPatternInstanceProvider[] all = getPatternInstanceProviders();
		for (int i = 0; i < all.length; i++)
			Collections.addAll(result, all[i].getPatternDescriptors());
		return (IPatternDescriptor[]) result.toArray(new IPatternDescriptor[result.size()]);
	}

	/**
	 * @param identity
	 *            the id and version of a pattern; a null version matches any
	 * @param status
	 *            receives an error when no pattern matches; may be null
	 * @return the descriptor, or null
	 */
	public IPatternDescriptor getPatternDescriptor(IPatternIdentity identity, MultiStatus status) {
		IPatternDescriptor[] all = getPatternDescriptors();
		for (int i = 0; i < all.length; i++) {
			IPatternIdentity candidate = all[i].getIdentity();
			if (candidate.getId().equals(identity.getId())
				&& (identity.getVersion() == null || identity.getVersion().equals(candidate.getVersion())))
				return all[i];
		}
		addError(status, ResourceManager.getI18NString("PatternService.NoSuchPattern", //$NON-NLS-1$
			new Object[] {identity.getId(), identity.getVersion()}));
		return null;
	}

	/**
	 * @param descriptor
	 *            a pattern
	 * @param status
	 *            receives an error when no library provides it; may be null
	 * @return the provider of the pattern, or null
	 */
	public AbstractPatternInstanceProvider getPatternInstanceProvider(IPatternDescriptor descriptor, MultiStatus status) {
		AbstractPatternInstanceProvider[] all = getPatternInstanceProviders();
		for (int i = 0; i < all.length; i++) {
			IPatternDescriptor[] descriptors = all[i].getPatternDescriptors();
			for (int j = 0; j < descriptors.length; j++)
				if (descriptors[j] == descriptor)
					return all[i];
		}
		addError(status, ResourceManager.getI18NString("PatternService.NoProvider", //$NON-NLS-1$
			new Object[] {descriptor == null ? null : descriptor.getName()}));
		return null;
	}

	/**
	 * @param target
	 *            a model element
	 * @param descriptor
	 *            a pattern
	 * @param status
	 *            receives the reason when the target is not valid; may be null
	 * @return true when an instance of the pattern can be created on the target
	 */
	public boolean isValidInstanceTarget(Object target, IPatternDescriptor descriptor, MultiStatus status) {
		AbstractPatternInstanceProvider provider = getPatternInstanceProvider(descriptor, status);
		return provider != null && provider.isValidInstanceTarget(target, descriptor, status);
	}

	/**
	 * Creates an instance of the pattern on the target, which must be valid.
	 * 
	 * @return the new instance, or null with an error in the status
	 */
	public AbstractPatternInstance createPatternInstance(IPatternDescriptor descriptor, Object target,
			PatternInstanceOption option, AbstractPatternResult result, MultiStatus status) {
		MultiStatus checked = (status != null) ? status : new PatternStatus();
		if (!isValidInstanceTarget(target, descriptor, checked))
			return null;
		return getPatternInstanceProvider(descriptor, checked).createPatternInstance(descriptor, target, option,
			result, checked);
	}

	/**
	 * @param element
	 *            a model element
	 * @param status
	 *            receives the problems met; may be null
	 * @return the applications of patterns that the element represents; empty when none
	 */
	public IPatternApplicationSet getAppliedPatterns(Object element, MultiStatus status) {
		List applications = new ArrayList();
		AbstractPatternInstanceProvider[] all = getPatternInstanceProviders();
		for (int i = 0; i < all.length; i++) {
			IPatternIdentity identity = all[i].getAppliedPatternIdentity(element);
			if (identity == null)
				continue;
			IPatternDescriptor[] descriptors = all[i].getPatternDescriptors();
			for (int j = 0; j < descriptors.length; j++)
				if (descriptors[j].getIdentity().getId().equals(identity.getId())
					&& descriptors[j].getIdentity().getVersion().equals(identity.getVersion()))
					applications.add(new PatternApplication(descriptors[j], element));
		}
		return new PatternApplicationSet(applications);
	}

	/**
	 * @param application
	 *            an application found by {@link #getAppliedPatterns(Object, MultiStatus)}
	 * @param element
	 *            the element it was found on
	 * @param status
	 *            receives the problems met; may be null
	 * @return the instance of the applied pattern that the element represents, or null
	 */
	public AbstractPatternInstance getAppliedPatternInstance(IPatternApplication application, Object element,
			MultiStatus status) {
		AbstractPatternInstanceProvider provider = getPatternInstanceProvider(application.getAppliedPattern(), status);
		return provider == null ? null : provider.getPatternInstance(application.getAppliedPattern(),
			element != null ? element : application.getRepresentation(), status);
	}

	/**
	 * The group copies the user made, as pairs of source and destination, read from the core's
	 * preferences on first use.
	 */
	private synchronized List getGroupCopies() {
		if (groupCopies == null) {
			groupCopies = new ArrayList();
			String saved = InstanceScope.INSTANCE.getNode(PatternsCorePlugin.getPluginId()).get(GROUP_COPIES, ""); //$NON-NLS-1$
			String[] lines = saved.split("\n"); //$NON-NLS-1$
			for (int i = 0; i < lines.length; i++) {
				int tab = lines[i].indexOf('\t');
				if (tab > 0)
					groupCopies.add(new IGroupPath[] {new GroupPath(lines[i].substring(0, tab)),
						new GroupPath(lines[i].substring(tab + 1))});
			}
		}
		return groupCopies;
	}

	/**
	 * @param descriptor
	 *            a pattern
	 * @return the groups the pattern is catalogued in: those it is contributed in, and their
	 *         copies
	 */
	public IGroupPath[] getGroupPaths(IPatternDescriptor descriptor) {
		List result = new ArrayList();
		String[] groups = descriptor.getGroups();
		for (int i = 0; i < groups.length; i++)
			result.add(new GroupPath(groups[i]));
		for (Iterator c = getGroupCopies().iterator(); c.hasNext();) {
			IGroupPath[] copy = (IGroupPath[]) c.next();
			int depth = copy[0].getSegments().length;
			for (int i = 0, n = result.size(); i < n; i++) {
				GroupPath path = (GroupPath) result.get(i);
				if (path.isWithin(copy[0])) {
					String[] segments = path.getSegments();
					String copied = copy[1] + "/" + copy[0].getName(); //$NON-NLS-1$
					for (int j = depth; j < segments.length; j++)
						copied += "/" + segments[j]; //$NON-NLS-1$
					if (!result.contains(new GroupPath(copied)))
						result.add(new GroupPath(copied));
				}
			}
		}
		return (IGroupPath[]) result.toArray(new IGroupPath[result.size()]);
	}

	/**
	 * @param parent
	 *            a group path, or null for the top of the catalogue
	 * @param status
	 *            receives the problems met; may be null
	 * @return the groups directly inside the given one, in the order the patterns name them
	 */
	public IGroupPath[] getImmediateSubgroupPaths(IGroupPath parent, MultiStatus status) {
		Set result = new LinkedHashSet();
		int depth = (parent == null) ? 0 : parent.getSegments().length;
		IPatternDescriptor[] all = getPatternDescriptors();
		for (int i = 0; i < all.length; i++) {
			IGroupPath[] groups = getGroupPaths(all[i]);
			for (int j = 0; j < groups.length; j++) {
				GroupPath path = (GroupPath) groups[j];
				if (path.getSegments().length > depth && (parent == null || path.isWithin(parent))) {
					String[] segments = path.getSegments();
					result.add(new GroupPath(String.join("/", java.util.Arrays.copyOf(segments, depth + 1)))); //$NON-NLS-1$
				}
			}
		}
		return (IGroupPath[]) result.toArray(new IGroupPath[result.size()]);
	}

	/**
	 * @param group
	 *            a group path
	 * @return the patterns catalogued directly in the group
	 */
	public IPatternDescriptor[] getPatternDescriptors(IGroupPath group) {
		List result = new ArrayList();
		IPatternDescriptor[] all = getPatternDescriptors();
		for (int i = 0; i < all.length; i++)
			if (java.util.Arrays.asList(getGroupPaths(all[i])).contains(group))
				result.add(all[i]);
		return (IPatternDescriptor[]) result.toArray(new IPatternDescriptor[result.size()]);
	}

	/**
	 * @param source
	 *            a group path
	 * @param status
	 *            receives the reason when the group cannot be copied; may be null
	 * @return OK when the group holds patterns, in it or in its subgroups
	 */
	public IStatus validToCopyGroupPath(IGroupPath source, MultiStatus status) {
		IPatternDescriptor[] all = getPatternDescriptors();
		for (int i = 0; i < all.length; i++) {
			IGroupPath[] groups = getGroupPaths(all[i]);
			for (int j = 0; j < groups.length; j++)
				if (((GroupPath) groups[j]).isWithin(source))
					return new PatternStatus();
		}
		PatternStatus result = new PatternStatus(IStatus.ERROR, 0, ResourceManager.getI18NString(
			"PatternService.NoSuchGroup", new Object[] {String.valueOf(source)})); //$NON-NLS-1$
		if (status != null)
			status.add(result);
		return result;
	}

	/**
	 * Catalogues the group, with its patterns and subgroups, also inside the destination group;
	 * the copy is kept in the core's preferences.
	 * 
	 * @param source
	 *            the group to copy
	 * @param destination
	 *            the group to copy it into, which must not lie inside it
	 * @param status
	 *            receives the problems met
	 * @return the status of the copy
	 */
	public IStatus copyGroupPath(IGroupPath source, IGroupPath destination, MultiStatus status) {
		MultiStatus result = (status != null) ? status : new PatternStatus();
		if (!validToCopyGroupPath(source, result).isOK())
			return result;
		if (new GroupPath(destination.toString()).isWithin(source)) {
			addError(result, ResourceManager.getI18NString("PatternService.CopyIntoItself", //$NON-NLS-1$
				new Object[] {String.valueOf(source), String.valueOf(destination)}));
			return result;
		}
		IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode(PatternsCorePlugin.getPluginId());
		synchronized (this) {
			List copies = new ArrayList(getGroupCopies());
			copies.add(new IGroupPath[] {source, destination});
			groupCopies = copies;
			StringBuffer saved = new StringBuffer();
			for (Iterator c = copies.iterator(); c.hasNext();) {
				IGroupPath[] copy = (IGroupPath[]) c.next();
				saved.append(copy[0]).append('\t').append(copy[1]).append('\n');
			}
			preferences.put(GROUP_COPIES, saved.toString());
		}
		try {
			preferences.flush();
		} catch (BackingStoreException e) {
			result.add(new PatternStatus(IStatus.WARNING, 0, e.getMessage(), e));
		}
		return result;
	}

	private static void addError(MultiStatus status, String message) {
		if (status != null)
			status.add(new PatternStatus(IStatus.ERROR, 0, message));
	}
}
