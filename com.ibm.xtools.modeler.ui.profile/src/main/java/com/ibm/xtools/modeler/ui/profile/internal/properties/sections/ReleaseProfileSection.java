package com.ibm.xtools.modeler.ui.profile.internal.properties.sections;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.uml2.Profile;

/**
 * Profile Tree properties section for the 'Release Profile' tab
 */
public
class ReleaseProfileSection
	extends AbstractModelerPropertySection
{
	private static final String CURRENT_VERSION_LABEL = ResourceManager
		.getI18NString("CurrentVersion.Label"); //$NON-NLS-1$

	private static final String CURRENT_RELEASE_LABEL = ResourceManager
		.getI18NString("CurrentRelease.Label"); //$NON-NLS-1$

	private static final String CURRENT_RELEASE_MSG_MODIFIED = ResourceManager
		.getI18NString("CurrentRelease.Msg.Modified"); //$NON-NLS-1$

	private static final String CURRENT_RELEASE_MSG_NONE = ResourceManager
		.getI18NString("CurrentRelease.Msg.None"); //$NON-NLS-1$

	private static final String RELEASED_VERSIONS_LABEL = ResourceManager
		.getI18NString("ReleasedVersions.Label"); //$NON-NLS-1$

	private CLabel currentVersionValue;

	private CLabel currentReleaseValue;

	private List releasedVersionsList;

	/**
	 * Constructor
	 */
	public ReleaseProfileSection() {
		// no-op
	}

	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		// Current Version

		currentVersionValue = getWidgetFactory().createCLabel(composite, ""); //$NON-NLS-1$
		FormData data = new FormData();
		// Offsets the value column by the wider of the two labels, so both value rows start at the
		// same x.
		data.left = new FormAttachment(0, getStandardLabelWidth(parent, new String[] {
			CURRENT_RELEASE_LABEL, CURRENT_VERSION_LABEL}));
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);

		currentVersionValue.setLayoutData(data);

		// Current Version label

		CLabel currentVersionLabel = getWidgetFactory().createCLabel(composite,
			CURRENT_VERSION_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// The label ends 5 pixels left of its value and is vertically centred on it.
		data.right = new FormAttachment(currentVersionValue, -5);
		data.top = new FormAttachment(currentVersionValue, 0, SWT.CENTER);

		currentVersionLabel.setLayoutData(data);

		// Current Release

		currentReleaseValue = getWidgetFactory().createCLabel(composite, ""); //$NON-NLS-1$
		data = new FormData();
		data.left = new FormAttachment(currentVersionValue, 0, SWT.LEFT);
		data.right = new FormAttachment(currentVersionValue, 0, SWT.RIGHT);
		// Each following row copies the left and right edges of the row above and sits 4 pixels
		// below it.
		data.top = new FormAttachment(currentVersionValue, 4, SWT.BOTTOM);

		currentReleaseValue.setLayoutData(data);

		// Current Release label

		CLabel currentReleaseLabel = getWidgetFactory().createCLabel(composite,
			CURRENT_RELEASE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(currentReleaseValue, -5);
		data.top = new FormAttachment(currentReleaseValue, 0, SWT.CENTER);

		currentReleaseLabel.setLayoutData(data);

		// Released Versions

		releasedVersionsList = getWidgetFactory().createList(composite,
			SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		data = new FormData();
		data.left = new FormAttachment(currentReleaseValue, 0, SWT.LEFT);
		data.right = new FormAttachment(currentReleaseValue, 0, SWT.RIGHT);
		data.top = new FormAttachment(currentReleaseValue, 4, SWT.BOTTOM);

		// Make the list about four lines of text high
		FontData []fontArray 
			= releasedVersionsList.getFont().getFontData();
			// If the font reports no FontData, no height is set and the list keeps its default
			// size.
			if (fontArray.length > 0){
				// FontData height is in points, so the result is approximate. For example, a
				// 9-point font gives 36.
				data.height = fontArray[0].getHeight()*4;
			}
		
		releasedVersionsList.setLayoutData(data);

		// Release Versions label

		CLabel releasedVersionLabel = getWidgetFactory().createCLabel(composite,
			RELEASED_VERSIONS_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(releasedVersionsList, -5);
		data.top = new FormAttachment(releasedVersionsList, 0, SWT.CENTER);

		releasedVersionLabel.setLayoutData(data);
	}

	static Class profileClass;
	
	/**
	 * Clears the release value and list before checking the selection. If the selection is not a
	 * Profile, both stay empty, but the version label keeps whatever text it last showed.
	 */
	public void refresh() {
		// Assume current version, no version is released

		currentReleaseValue.setText(""); //$NON-NLS-1$
		releasedVersionsList.removeAll();
		
		// Resolves the Profile class once and caches it in a static field shared by all instances.
		// A missing class is rethrown as NoClassDefFoundError.
		Class type = profileClass;
        if (type == null) {
            try {
                type = Class.forName("org.eclipse.uml2.Profile");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            profileClass = type;
        }

		if (type.isInstance(getEObject())){
			Profile profile = (Profile) getEObject();
			String currentVersion = profile.getVersion();
			
			if(currentVersion == null){
				currentVersionValue.setText(""); //$NON-NLS-1$
			} else{
				currentVersionValue.setText(currentVersion);
			}

			// From the releasedProfileLabels map, populate the
			// ReleaseVersionList and set up the Current Release value

			Map labels = ProfileOperations.getReleaseLabels(profile);
			Set versions = labels.keySet();

			if (!versions.isEmpty()){

				// Current Release is the current version release, if the 
				// profile hasn't been modified since last release.
				// Else, it's undefined for the current version
				
				String lastVersion = (String)labels.get(profile.getVersion());
				// A release label is shown only when the current version has one and its resource
				// has no unsaved changes. In every other case the modified message is shown.
				if (lastVersion != null && !profile.eResource().isModified())
					currentReleaseValue.setText(lastVersion);
				else
					currentReleaseValue.setText(CURRENT_RELEASE_MSG_MODIFIED);
				
				// Sort version indexes numerically
				Iterator it = versions.iterator();

				ArrayList orderedVersions = new ArrayList();
				ArrayList nonNumberedVersions = new ArrayList();
				while(it.hasNext()){
					String current = it.next().toString();
					try{
						// Any key that does not parse as an Integer goes to the non-numeric list.
						// Those entries keep the map's iteration order and appear after all
						// numeric versions.
						// The key itself is kept, so a version such as "01" is found again.
						Integer.valueOf(current);
						orderedVersions.add(current);
					} catch (Exception e) {
						nonNumberedVersions.add(current);
					}
				}

				// Sorts the keys numerically in ascending order. The loop below walks them
				// backwards, so keys "10", "2", "9" are listed as 10, 9, 2 rather than in string
				// order.
				Collections.sort(orderedVersions, new java.util.Comparator() {
					public int compare(Object a, Object b) {
						return Integer.valueOf((String) a).compareTo(Integer.valueOf((String) b));
					}
				});
				// Add numbered versions first to the Release Versions List
				int size = orderedVersions.size();
				
				// Reverse order to get highest is on top
				for(int i=size-1; i>=0; i--){
					String key = orderedVersions.get(i).toString();
					releasedVersionsList.add(labels.get(key).toString());
				}

				// Add non numbered versions to the Release Versions List
				size = nonNumberedVersions.size();
				for(int i=0; i<size;i++){
					String key = nonNumberedVersions.get(i).toString();
					releasedVersionsList.add(labels.get(key).toString());
				}
			} else {
				currentReleaseValue.setText(CURRENT_RELEASE_MSG_NONE);
			}
		}
	}
}
