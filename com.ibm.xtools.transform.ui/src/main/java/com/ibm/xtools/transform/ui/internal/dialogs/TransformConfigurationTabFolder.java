/*
 * Shows one tab item for each configuration tab except the SourceTab and moves data between the
 * tabs and the current TransformConfiguration. Tabs come from the configuration's proxy on each
 * call, so after updateInfo swaps the configuration every later call works on the new
 * configuration's tabs. updateInfo loads stored strings into the tabs, writes back the tabs' own
 * data when there was none or a tab changed it, and selects the default tab. saveData stores every
 * tab's data, isDirty asks every tab, and listener and dispose calls fan out to each tab, assuming
 * all of them are BaseTransformConfigTab.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.internal.ITransformConfigTabListener;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Transform tab folder for a configuration.
 */
public class TransformConfigurationTabFolder extends AbstractTransformTabFolder
{
	private TransformConfiguration config;

	public TransformConfigurationTabFolder(ConfigureTransforms dlg, Composite parent,
			TransformConfiguration config)
	{
		super(dlg, parent, SWT.NONE);
		this.config = config;
	}

	public AbstractTransformConfigTab[] getTabs()
	{
		return config.getProxy().getTabs();
	}

	private void createTabItem(AbstractTransformConfigTab tab)
	{
		TabItem propTab = new TabItem(getFolder(), SWT.NONE);
		propTab.setText(tab.getLabel());
		propTab.setControl(tab.createContents(getFolder()));
		// Attaches the tab to its item so code holding the item can reach the tab.
		propTab.setData(tab);
	}

	public void createItems(TabFolder folder)
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			AbstractTransformConfigTab thisTab = tabs[i];

			// The SourceTab has no item, which is why updateInfo counts item indexes only for the
			// other tabs.
			if (!(thisTab instanceof SourceTab))
			{
				createTabItem(thisTab);
			}
		}
	}

	public void updateInfo(Object newObj, String defaultTabId)
	{
		config = (TransformConfiguration) newObj;
		AbstractTransformConfigTab[] tabs = getTabs();
		int defaultTabIndex = 0;
		int itemIndex = 0;
		for (int i = 0; i < tabs.length; i++)
		{
			((BaseTransformConfigTab) tabs[i]).clearDirty();
			String tabStr = config.getTabStr(tabs[i].getTabId());
			// The literal string "null" stored in a configuration is treated as no stored data.
			if ((tabStr != null) && (tabStr.equals("null"))) //$NON-NLS-1$
			{
				tabStr = null;
			}
			tabs[i].setTabData(tabStr);
			// Matched case-insensitively among the tabs that have an item. If no tab matches, the
			// first tab is selected.
			if (!(tabs[i] instanceof SourceTab))
			{
				// Example: with tabs Source, Main and Output and defaultTabId "output", i is 2 but
				// itemIndex is 1, the index of the Output item in the folder. If several tabs
				// match, the last one wins.
				if (tabs[i].getTabId().equalsIgnoreCase(defaultTabId))
				{
					defaultTabIndex = itemIndex;
				}
				itemIndex++;
			}
			// If there was no stored data or the tab modified it, store the tab's data
			if ((tabStr == null) || tabs[i].isDirty())
			{
				tabStr = tabs[i].getTabData();
				config.setTabStr(tabs[i].getTabId(), tabStr);
			}
			((BaseTransformConfigTab) tabs[i]).clearDirty();
		}
		getFolder().setSelection(defaultTabIndex);
	}

	/**
	 * Saves the data in the transformation configuration.
	 */
	public void saveData()
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			// Every tab is written, including the SourceTab, which has no visible item.
			config.setTabStr(tabs[i].getTabId(), tabs[i].getTabData());
			((BaseTransformConfigTab) tabs[i]).clearDirty();
		}
	}

	public boolean isDirty()
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			if (tabs[i].isDirty())
			{
				return true;
			}
		}
		return false;
	}

	public void addListeners(ITransformConfigTabListener listener)
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			((BaseTransformConfigTab) tabs[i]).addListener(listener);
		}
	}

	public void removeListeners(ITransformConfigTabListener listener)
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			((BaseTransformConfigTab) tabs[i]).removeListener(listener);
		}
	}

	public void dispose()
	{
		AbstractTransformConfigTab[] tabs = getTabs();
		for (int i = 0; i < tabs.length; i++)
		{
			tabs[i].dispose();
			((BaseTransformConfigTab) tabs[i]).clearListeners();
		}
		super.dispose();
	}
}
