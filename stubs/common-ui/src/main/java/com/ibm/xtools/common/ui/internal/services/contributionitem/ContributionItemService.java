// Stands in for the host's common UI contribution item service: menus and actions of parts as the providers' extensions list them.
package com.ibm.xtools.common.ui.internal.services.contributionitem;

import com.ibm.xtools.common.ui.internal.action.AbstractActionHandler;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;

/**
 * Adds to a part's action bars the menus and actions that the providers contributed on
 * <code>com.ibm.xtools.common.ui.contributionItemProviders</code> list for the part:
 * <pre>
 * &lt;contributionItemProvider class="..."&gt;
 *   &lt;partContribution id="the part's id"&gt;
 *     &lt;partMenu id="ocl" menubarPath="additions"/&gt;
 *     &lt;partAction id="parse" menubarPath="/ocl/" toolbarPath="additions"/&gt;
 * </pre>
 * A path names the menus on the way, then the group (none where it ends in <code>/</code>).
 */
public final class ContributionItemService {

	/** The extension point of the providers. */
	public static final String PROVIDERS = "com.ibm.xtools.common.ui.contributionItemProviders"; //$NON-NLS-1$

	private static final ContributionItemService INSTANCE = new ContributionItemService();

	/** The items added, with their managers, by part descriptor. */
	private final Map contributions = new HashMap();

	private ContributionItemService() {
		super();
	}

	/**
	 * @return the service
	 */
	public static ContributionItemService getInstance() {
		return INSTANCE;
	}

	/**
	 * Adds the part's menus and actions to its action bars.
	 * @param actionBars the part's action bars
	 * @param partDescriptor the part
	 */
	public void contributeToActionBars(IActionBars actionBars, IWorkbenchPartDescriptor partDescriptor) {
		List added = new ArrayList();
		IConfigurationElement[] providers = Platform.getExtensionRegistry().getConfigurationElementsFor(PROVIDERS);
		for (int i = 0; i < providers.length; i++) {
			IConfigurationElement[] parts = providers[i].getChildren("partContribution"); //$NON-NLS-1$
			for (int j = 0; j < parts.length; j++) {
				if (!parts[j].getAttribute("id").equals(partDescriptor.getPartId())) //$NON-NLS-1$
					continue;
				AbstractContributionItemProvider provider;
				try {
					provider = (AbstractContributionItemProvider) providers[i].createExecutableExtension("class"); //$NON-NLS-1$
				} catch (CoreException e) {
					Platform.getLog(ContributionItemService.class).log(e.getStatus());
					continue;
				}
				IConfigurationElement[] items = parts[j].getChildren();
				for (int k = 0; k < items.length; k++) {
					String id = items[k].getAttribute("id"); //$NON-NLS-1$
					if ("partMenu".equals(items[k].getName())) { //$NON-NLS-1$
						IMenuManager menu = provider.createMenuManager(id, partDescriptor);
						if (menu != null)
							add(actionBars.getMenuManager(), items[k].getAttribute("menubarPath"), menu, added); //$NON-NLS-1$
					} else if ("partAction".equals(items[k].getName())) { //$NON-NLS-1$
						IAction action = provider.createAction(id, partDescriptor);
						if (action == null)
							continue;
						add(actionBars.getMenuManager(), items[k].getAttribute("menubarPath"), //$NON-NLS-1$
							new ActionContributionItem(action), added);
						add(actionBars.getToolBarManager(), items[k].getAttribute("toolbarPath"), //$NON-NLS-1$
							new ActionContributionItem(action), added);
					}
				}
			}
		}
		contributions.put(partDescriptor, added);
		actionBars.updateActionBars();
	}

	private static void add(IContributionManager root, String path, IContributionItem item, List added) {
		if (path == null)
			return;
		IContributionManager manager = root;
		String[] segments = path.split("/"); //$NON-NLS-1$
		String group = path.endsWith("/") ? null : segments[segments.length - 1]; //$NON-NLS-1$
		int menus = group == null ? segments.length : segments.length - 1;
		for (int i = 0; i < menus && manager instanceof IMenuManager; i++) {
			if (segments[i].length() > 0)
				manager = ((IMenuManager) manager).findMenuUsingPath(segments[i]);
		}
		if (manager == null)
			return;
		if (group != null && manager.find(group) != null)
			manager.appendToGroup(group, item);
		else
			manager.add(item);
		added.add(new Object[] {manager, item});
	}

	/**
	 * Removes the menus and actions added for the part and disposes its actions.
	 * @param partDescriptor the part
	 */
	public void disposeContributions(IWorkbenchPartDescriptor partDescriptor) {
		List added = (List) contributions.remove(partDescriptor);
		if (added == null)
			return;
		for (Iterator i = added.iterator(); i.hasNext();) {
			Object[] entry = (Object[]) i.next();
			IContributionManager manager = (IContributionManager) entry[0];
			IContributionItem item = (IContributionItem) entry[1];
			manager.remove(item);
			if (item instanceof ActionContributionItem
				&& ((ActionContributionItem) item).getAction() instanceof AbstractActionHandler)
				((AbstractActionHandler) ((ActionContributionItem) item).getAction()).dispose();
			manager.update(true);
		}
	}
}
