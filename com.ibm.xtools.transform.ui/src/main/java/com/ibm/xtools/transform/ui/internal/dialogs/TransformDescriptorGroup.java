/*
 * Shows the properties of a transformation descriptor as read-only label and field pairs in a
 * vertically scrolling group. The constructor builds a Group holding a ScrolledComposite whose
 * content is a two-column grid, creates one field per property, and resizes the scroll area
 * whenever the group is resized. updateFields stores a descriptor and fills each field through
 * getDescProperty, which turns a String or List property value into display text.
 */
package com.ibm.xtools.transform.ui.internal.dialogs;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Displays information about a transformation descriptor.
 */
public class TransformDescriptorGroup
{

    private ITransformationDescriptor transDesc = null;

    /**
     * The two-column grid that holds each label next to its field; getGroup returns it.
     */
    Composite descGroup = null;

    private Text nameField = null;

    private Text descriptionField = null;

    private Text authorField = null;

    private Text idField = null;

    private Text versionField = null;

    private Text profilesField = null;

    private Text keywordsField = null;

    public TransformDescriptorGroup(Composite parent, int style)
    {
        Group info = new Group(parent, style);
        info.setLayout(new FillLayout());
        info.setLayoutData(new GridData(GridData.FILL_BOTH));
        String groupLabel = TransformResourceManager.getI18NString("TransformUI.PropDescGroupLabel"); //$NON-NLS-1$
        info.setText(groupLabel);

        final ScrolledComposite scrolled = new ScrolledComposite(info, SWT.V_SCROLL);

        descGroup = new Composite(scrolled, SWT.NONE);
        descGroup.setLayout(new GridLayout(2, false));

        scrolled.setContent(descGroup);
        scrolled.setExpandVertical(true);
        scrolled.setExpandHorizontal(true);
        scrolled.addControlListener(new ControlAdapter()
        {
            public void controlResized(ControlEvent e)
            {
                Rectangle r = scrolled.getClientArea();
                // The minimum size is computed at the current client width, so wrapped text gets
                // its real height and the vertical scroll bar appears only when the content is
                // taller than the visible area.
                scrolled.setMinSize(descGroup.computeSize(r.width, SWT.DEFAULT));
            }
        });
        createFields(descGroup);
        // Passing null only stores null, so the fields start as createFields left them.
        updateFields(null);
    }

    public Composite getGroup()
    {
        return descGroup;
    }

    /**
     * Adds a label and a read-only Text to the parent, filling one row of the two-column grid. The
     * label is the localized string for labelId followed by a colon.
     */
    private Text createDescField(Composite parent, String labelId, int lines)
    {
        String label = new StringBuffer(String.valueOf(TransformResourceManager.getI18NString(labelId))).append(":") //$NON-NLS-1$
            .toString();
        Text newField = null;
        // Multi-line fields wrap and get a top-aligned label; for any other count, including 0 or
        // negative, a single-line field is made.
        if (lines > 1)
        {
            Label descLabel = new Label(parent, SWT.FILL);
            descLabel.setText(label);
            descLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

            newField = new Text(parent, SWT.WRAP | SWT.READ_ONLY);
            GridData fldData = new GridData(GridData.FILL_HORIZONTAL);

            // Size the field to the requested number of lines
            String lineStr = "A"; //$NON-NLS-1$
            // Builds sample text of the requested number of lines to measure its height; for 3
            // lines the text becomes "A", then "A\rA", then "A\rA\rA", and heightHint is the
            // height of that text.
            for (int i = 1; i < lines; i++)
            {
                lineStr = new StringBuffer(lineStr).append("\rA").toString(); //$NON-NLS-1$
            }
            newField.setText(lineStr);
            fldData.heightHint = newField.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
            newField.setLayoutData(fldData);

            return newField;
        }
        Label newLabel = new Label(parent, SWT.FILL);
        newLabel.setText(label);
        newField = new Text(parent, SWT.READ_ONLY | SWT.SINGLE);
        GridData fldData = new GridData(GridData.FILL_HORIZONTAL);
        newField.setLayoutData(fldData);
        return newField;
    }

    private void createFields(Composite parent)
    {

        nameField = createDescField(parent, "TransformUI.PropDescNameLabel", 1); //$NON-NLS-1$
        // The description is the only field given three lines, so it alone wraps.
        descriptionField = createDescField(parent, "TransformUI.PropDescDescLabel", 3); //$NON-NLS-1$
        authorField = createDescField(parent, "TransformUI.PropDescAuthorLabel", 1); //$NON-NLS-1$
        idField = createDescField(parent, "TransformUI.PropDescIdLabel", 1); //$NON-NLS-1$
        versionField = createDescField(parent, "TransformUI.PropDescVersionLabel", 1); //$NON-NLS-1$
        profilesField = createDescField(parent, "TransformUI.PropDescProfilesLabel", 1); //$NON-NLS-1$
        keywordsField = createDescField(parent, "TransformUI.PropDescKeywordsLabel", 1); //$NON-NLS-1$
    }

    /**
     * Reads transDesc, so it may only run after a non-null descriptor is stored, as updateFields
     * ensures.
     */
    private String getDescProperty(String propTag)
    {
        ITransformationProperty transProp = transDesc.getProperty(propTag);
        if (transProp != null && transProp.getValue() != null)
        {
            Object val = transProp.getValue();
            if (val instanceof String)
            {
                return (String) val;
            }
            // Only String elements are joined, separated by ", ". For example, ["a", 5, "b"] gives
            // "a, b", and [5, "b"] gives "b" with no leading separator because the separator is
            // added only after text already exists. An empty list gives "".
            if (val instanceof List)
            {
                List list = (List) val;
                String valStr = ""; //$NON-NLS-1$
                if (list.size() > 0)
                {
                    if (list.get(0) instanceof String)
                    {
                        valStr = new StringBuffer(valStr).append(list.get(0)).toString();
                    }
                    for (int i = 1; i < list.size(); i++)
                    {
                        if (list.get(i) instanceof String)
                        {
                            if (valStr.length() > 0)
                            {
                                valStr = new StringBuffer(valStr).append(", ").toString(); //$NON-NLS-1$
                            }
                            valStr = new StringBuffer(valStr).append(list.get(i)).toString();
                        }
                    }
                    return valStr;
                }
                return valStr;
            }
            // Any value type other than String or List yields this marker text.
            return "** Incorrect property type...not a 'String'**"; //$NON-NLS-1$
        }
        // A missing property or a property with a null value shows as an empty field.
        return ""; //$NON-NLS-1$
    }


    public void updateFields(ITransformationDescriptor desc)
    {
        transDesc = desc;
        // A null descriptor leaves every field showing its previous text.
        if (transDesc != null)
        {
            nameField.setText(getDescProperty("name")); //$NON-NLS-1$
            // The tooltip repeats the full text so values wider than the field can still be read;
            // each field below follows the same pattern.
            nameField.setToolTipText(nameField.getText());

            descriptionField.setText(getDescProperty("description")); //$NON-NLS-1$
            descriptionField.setToolTipText(descriptionField.getText());

            authorField.setText(getDescProperty("author")); //$NON-NLS-1$
            authorField.setToolTipText(authorField.getText());

            idField.setText(getDescProperty("id")); //$NON-NLS-1$
            idField.setToolTipText(idField.getText());

            versionField.setText(getDescProperty("version")); //$NON-NLS-1$
            versionField.setToolTipText(versionField.getText());

            profilesField.setText(getDescProperty("profiles")); //$NON-NLS-1$
            profilesField.setToolTipText(profilesField.getText());

            keywordsField.setText(getDescProperty("keywords")); //$NON-NLS-1$
            keywordsField.setToolTipText(keywordsField.getText());
        }
    }
}
