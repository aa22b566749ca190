package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Transformation configuration tab that handles the transformation source.
 */
public class SourceTab
    extends ObjectSelectionTab
{
    /**
     * The delimiter used to separate object info strings in the string representing the transformation source in a
     * transformation config file.
     */
    private static final char TAB_DATA_DELIMITER = ';';

    /**
     * Create config tab with the appropriate transformation descriptor,tab id and tab label.
     * 
     * @param transDesc
     * @param tabId
     * @param label
     */
    public SourceTab(ITransformationDescriptor transDesc, String tabId, String label)
    {
        // Filter tags come from the descriptor at construction and are used when the tab data is
        // built.
        super(transDesc, tabId, label, ConfigurationManager.getInstance().getSourceFilterTags(
            transDesc));
    }

    /**
     * Gets id of this tab
     * 
     * @return Returns the id of this tab
     */
    public static final String getId()
    {
        return "com.ibm.xtools.transform.ui.internal.SourceTab"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.xtools.transform.ui.AbstractTransformConfigTab#createContents(org.eclipse.swt.widgets.Composite)
     */
    public Control createContents(Composite parent)
    {
        // This tab has no control. The tab folder never creates a tab item for it.
        return null;
    }

    /**
     * Builds the tab data from the current configuration source.
     */
    public String getTabData()
    {
        // The data comes from the configuration manager's current source, not from any state held
        // in this tab.
        ConfigurationManager configMgr = ConfigurationManager.getInstance();
        List source = configMgr.getConfigurationSource();
        if (source == null)
        {
            return null;
        }

        StringBuffer tabData = new StringBuffer();
        Iterator iterator = source.iterator();
        while (iterator.hasNext())
        {
            // Get source transformed by filter.
        	Object nextSource = configMgr.getFilteredObject(iterator.next(), this.getFilterTags());
        	if (nextSource == null)
        	{
        		// Sources rejected by the filter are not recorded.
        		continue;
        	}
        	
            String objectInfo = getObjectInfo(nextSource);
            if (objectInfo != null)
            {
                tabData.append(objectInfo);
                // Every entry is followed by the delimiter, e.g. "a;b;". Info strings must not
                // contain ';' or they split when parsed. StringTokenizer skips the trailing empty
                // token.
                tabData.append(TAB_DATA_DELIMITER);
            }
        }

        // No recorded sources yields null rather than an empty string.
        if (tabData.length() > 0)
        {
            return tabData.toString();
        }
        return null;
    }

    public void populateContext(ITransformContext context, String info)
    {
    	// Do nothing for source tab for the moment.
    }

    /**
     * Warns the user if the current configuration has a source that can no longer be resolved.
     * 
     * @param newInfo The transformation config tab data.
     */
    public void setTabData(String newInfo)
    {
        TransformConfiguration selConfig = ConfigurationManager.getInstance().getCurContextConfig();
        // The warning appears only when the configuration has a source that fails to resolve. It
        // is parented on the active workbench window's shell.
        if (selConfig.hasSource() && !isSourceResolvable(newInfo))
        {
            String title = TransformResourceManager
                .getI18NString("TransformUI.SourceTab.DeletedSourceTitle"); //$NON-NLS-1$

            String msg = TransformResourceManager.getI18NString("TransformUI.SourceTab.DeletedSourceMsg"); //$NON-NLS-1$

            IWorkbench workbench = PlatformUI.getWorkbench();
            Shell shell = workbench.getActiveWorkbenchWindow().getShell();
            MessageDialog.openWarning(shell, title, msg);
        }
    }

    /**
     * Checks whether the transformation source is valid.
     */
    public static boolean isValidSourceString(String source)
    {
        // The literal "null" counts as absent, matching how stored tab strings are read by the tab
        // folder.
        if (source == null || source.equals("null") || source.length() <= 0) //$NON-NLS-1$
        {
            return false;
        }
        return true;
    }

    /**
     * Returns the List of configuration source objects corresponding to the given source info. The info strings are
     * tokenized and resolved into source objects. Any info strings that cannot be resolved are ignored.
     */
    public static List getSource(String sourceInfo)
    {
        // Returns null for an invalid string. Returns an empty list when no token resolves.
        List source = null;
        if (isValidSourceString(sourceInfo))
        {
            source = new ArrayList();
            StringTokenizer tokenizer = new StringTokenizer(sourceInfo, Character
                .toString(TAB_DATA_DELIMITER));
            while (tokenizer.hasMoreTokens())
            {
                Object next = ObjectSelectionTab.resolveInfo(tokenizer.nextToken());
                if (next != null)
                {
                    source.add(next);
                }
            }
            return source;
        }
        return source;
    }

    /**
     * Returns true if every info string corresponds exactly to an object. If an object with a given info string does
     * not exist in the current context, then this method returns false.
     */
    public static boolean isSourceResolvable(String sourceInfo)
    {
        if (!isValidSourceString(sourceInfo))
        {
            return false;
        }
        StringTokenizer tokenizer = new StringTokenizer(sourceInfo, Character
            .toString(TAB_DATA_DELIMITER));
        while (tokenizer.hasMoreTokens())
        {
            // A single unresolved token makes the whole source unresolvable. Empty tokens, as in
            // "a;;b", are skipped.
            Object next = ObjectSelectionTab.resolveInfo(tokenizer.nextToken());
            if (next == null)
            {
                return false;
            }
        }
        return true;
    }

}
