/*
 * Preference page for the transformation plug-in that shows only a read-only wrapped message and
 * has no editable settings. init attaches the plug-in's preference store, and performOk and
 * performDefaults only pass through to the base page.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.ui.internal.TransformUIPlugin;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for transformation plugins.
 */
public class TransformPreferencePage
    extends PreferencePage
    implements IWorkbenchPreferencePage
{

    /**
     * Creates contents of preference page.
     */
    protected Control createContents(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setLayout(new GridLayout());

        // A read-only wrapping Text is used so the message wraps to the page width.
        Text infoLabel = new Text(composite, SWT.WRAP | SWT.READ_ONLY);
        infoLabel.setText(TransformResourceManager.getI18NString("TransformUI.PrefPageMsg")); //$NON-NLS-1$

        GridData fldData = new GridData(GridData.FILL_BOTH);

        infoLabel.setLayoutData(fldData);
        return composite;
    }

    /**
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk()
    {
        return super.performOk();
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
     */
    protected void performDefaults()
    {
        super.performDefaults();
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench)
    {
        // The store is set during init, before the page contents are created.
        setPreferenceStore(TransformUIPlugin.getInstance().getPreferenceStore());
    }
}
