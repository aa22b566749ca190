// Stands in for the host's model services layer resource.
package com.ibm.xtools.emf.msl.internal.resources;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.XMLSave.XMLTypeInfo;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * A model resource of the editing domain: XMI with ids on its elements (so that diagrams and
 * other models keep their references) and schema locations (so that applied stereotypes load
 * again from their profiles). A reference to an element of another model keeps its type, so that
 * it stands for an element of that type until it is resolved, and, after the element's id, its
 * qualified name between question marks (<code>id?Model::Element?</code>), so that a reference
 * that no longer resolves still names its element.
 */
public class MSLResource extends XMIResourceImpl {

	/**
	 * Creates the resource at the URI.
	 */
	public MSLResource(URI uri) {
		super(uri);
		getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		getDefaultSaveOptions().put(XMLResource.OPTION_SAVE_TYPE_INFORMATION, new XMLTypeInfo() {

			public boolean shouldSaveType(EClass objectType, EClassifier featureType, EStructuralFeature feature) {
				return objectType != featureType;
			}

			public boolean shouldSaveType(EClass objectType, EClass featureType, EStructuralFeature feature) {
				return objectType != featureType;
			}
		});
	}

	/**
	 * A load that fails tells no one: the model is not opened (and not kept open).
	 */
	public void doLoad(InputStream inputStream, Map options) throws IOException {
		boolean loaded = false;
		try {
			super.doLoad(inputStream, options);
			loaded = true;
		} finally {
			eSetDeliver(loaded);
		}
	}

	/**
	 * Elements get UUIDs.
	 */
	protected boolean useUUIDs() {
		return true;
	}

	/**
	 * References to elements of other models keep the elements' qualified names.
	 */
	protected XMLHelper createXMLHelper() {
		return new XMIHelperImpl(this) {

			public String getHREF(EObject eObject) {
				String href = super.getHREF(eObject);
				String qName = EObjectUtil.getQName(eObject, false);
				return href == null || href.indexOf('#') < 0 || href.indexOf('?') >= 0 || qName.length() == 0
					|| !(eObject.eResource() instanceof MSLResource) ? href : href + '?' + qName + '?';
			}
		};
	}

	/**
	 * @return the element of the fragment, with or without its qualified name
	 */
	public EObject getEObject(String uriFragment) {
		int mark = uriFragment.indexOf('?');
		return super.getEObject(mark < 0 ? uriFragment : uriFragment.substring(0, mark));
	}
}
