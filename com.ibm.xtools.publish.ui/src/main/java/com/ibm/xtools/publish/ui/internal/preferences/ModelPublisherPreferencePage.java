/*
 * Builds a workbench preference page that keeps one setting, under the key "errorHandling", in the
 * core publishing plugin's preference store. The constructor first binds the store and the
 * localized page description. The framework then calls createFieldEditors, which builds a
 * one-column radio group whose labels come from the localized resources and whose stored values
 * are "prompt" or "ignore".
 */
package com.ibm.xtools.publish.ui.internal.preferences;

import com.ibm.xtools.publish.core.internal.PublishCorePlugin;
import com.ibm.xtools.publish.ui.internal.l10n.LocalizedStrings;
import com.ibm.xtools.publish.ui.internal.l10n.PublishUIResourceManager;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the Model Publisher. Used to set preference that controls
 * which error handling method to use.
 */
public class ModelPublisherPreferencePage
    extends FieldEditorPreferencePage
    implements IWorkbenchPreferencePage
{

    /**
     * Constructs a new ModelPublisherPreferencePage.
     */
    public ModelPublisherPreferencePage()
    {
        // GRID makes the page lay out its field editors in a grid.
        super(GRID);

        // Set before createFieldEditors runs, so the radio group reads and writes its value in the
        // core plugin's store.
        setPreferenceStore(PublishCorePlugin.getInstance().getPreferenceStore());
        setDescription(PublishUIResourceManager
            .getI18NString(LocalizedStrings.PREFERENCE_ERROR_HANDLING_HEADING));
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors
     * ()
     */
    public void createFieldEditors()
    {
        // Each row pairs a shown label with the value that is stored when that button is picked;
        // choosing the second button stores "ignore".
        String[][] labelsValues =
            {
                {
                    PublishUIResourceManager
                        .getI18NString(LocalizedStrings.PREFERENCE_ERROR_HANDLING_PROMPT),
                    "prompt" //$NON-NLS-1$
                },
                {
                    PublishUIResourceManager
                        .getI18NString(LocalizedStrings.PREFERENCE_ERROR_HANDLING_IGNORE),
                    "ignore" //$NON-NLS-1$
                }
            };

        // One column stacks the two buttons vertically.
        RadioGroupFieldEditor radioButtonGroup =
            new RadioGroupFieldEditor(
                "errorHandling", //$NON-NLS-1$
                PublishUIResourceManager
                    .getI18NString(LocalizedStrings.PREFERENCE_ERROR_HANDLING_RADIO_LABEL), 1,
                labelsValues, getFieldEditorParent());

        // Registering the editor lets the page load its value, restore defaults and save it on OK
        // or Apply.
        addField(radioButtonGroup);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench)
    {
        // NO-OP
    }

}
