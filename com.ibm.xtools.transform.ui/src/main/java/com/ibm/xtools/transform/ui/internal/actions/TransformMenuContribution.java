package com.ibm.xtools.transform.ui.internal.actions;

import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The Transform cascade, in the main menu (with Run Last and Configure...) and in the context
 * menus: its items are made by the configuration manager each time the cascade opens, on the
 * selection of the active window.
 */
public class TransformMenuContribution extends ContributionItem {

	/** Whether this is the main menu's cascade rather than a context menu's. */
	private final boolean isMainMenu;

	/**
	 * Creates the main menu's cascade; the <code>menus</code> extension calls this constructor.
	 */
	public TransformMenuContribution() {
		this(true);
	}

	/**
	 * Creates the cascade.
	 * 
	 * @param isMainMenu whether it is the main menu's
	 */
	protected TransformMenuContribution(boolean isMainMenu) {
		super("com.ibm.xtools.transform.ui.transformMenu"); //$NON-NLS-1$
		this.isMainMenu = isMainMenu;
	}

	/**
	 * @see org.eclipse.jface.action.ContributionItem#fill(org.eclipse.swt.widgets.Menu, int)
	 */
	public void fill(Menu menu, int index) {
		MenuItem cascade = (index < 0) ? new MenuItem(menu, SWT.CASCADE) : new MenuItem(menu, SWT.CASCADE, index);
		cascade.setText(TransformResourceManager.getI18NString("TransformUI.TransformMenuLabel")); //$NON-NLS-1$
		final Menu transformMenu = new Menu(menu);
		cascade.setMenu(transformMenu);
		transformMenu.addMenuListener(new MenuAdapter() {
			public void menuShown(MenuEvent e) {
				ConfigurationManager.getInstance().populateTransformMenu(transformMenu, getSelection(), isMainMenu);
			}
		});
	}

	/**
	 * @return the selection of the active window, as a list
	 */
	static List getSelection() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection selection = (window == null) ? null : window.getSelectionService().getSelection();
		return (selection instanceof IStructuredSelection) ? ((IStructuredSelection) selection).toList()
			: Collections.EMPTY_LIST;
	}

	/**
	 * Made again each time its menu opens.
	 * 
	 * @see org.eclipse.jface.action.ContributionItem#isDynamic()
	 */
	public boolean isDynamic() {
		return true;
	}

	/**
	 * The context menus' cascade, without Run Last and Configure...
	 */
	public static class Popup extends TransformMenuContribution {

		/**
		 * Creates the context menus' cascade; the <code>menus</code> extension calls this
		 * constructor.
		 */
		public Popup() {
			super(false);
		}
	}
}
