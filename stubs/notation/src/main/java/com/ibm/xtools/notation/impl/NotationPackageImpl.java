// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.NotationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the notation metamodel once and registers it under {@link NotationPackage#eNS_URI}.
 */
public class NotationPackageImpl extends EPackageImpl implements NotationPackage {

	private static final String[] MODEL = {
		"View ! | element EObject | children View* + | styles Style* + | type String | visible boolean=true | layoutConstraint LayoutConstraint +", //$NON-NLS-1$
		"Node < View", //$NON-NLS-1$
		"Edge < View | source View | target View", //$NON-NLS-1$
		"Diagram < View | name String | edges Edge* +", //$NON-NLS-1$
		"Style !", //$NON-NLS-1$
		"TitleStyle < Style | showTitle boolean=true", //$NON-NLS-1$
		"LayoutConstraint !", //$NON-NLS-1$
		"Bounds < LayoutConstraint | x int | y int | width int=-1 | height int=-1" //$NON-NLS-1$
	};

	private static NotationPackage instance = null;

	private NotationPackageImpl() {
		super(eNS_URI, new NotationFactoryImpl());
	}

	/**
	 * Creates, builds and registers the package, or returns it.
	 */
	public static synchronized NotationPackage init() {
		if (instance == null) {
			NotationPackageImpl thePackage = new NotationPackageImpl();
			thePackage.setName(eNAME);
			thePackage.setNsURI(eNS_URI);
			thePackage.setNsPrefix(eNS_PREFIX);
			ModelBuilder.build(thePackage, "com.ibm.xtools.notation", MODEL); //$NON-NLS-1$
			thePackage.freeze();
			instance = thePackage;
		}
		return instance;
	}

	private EClass eClass(String name) {
		return (EClass) getEClassifier(name);
	}

	public EClass getView() {
		return eClass("View"); //$NON-NLS-1$
	}

	public EClass getNode() {
		return eClass("Node"); //$NON-NLS-1$
	}

	public EClass getEdge() {
		return eClass("Edge"); //$NON-NLS-1$
	}

	public EClass getDiagram() {
		return eClass("Diagram"); //$NON-NLS-1$
	}

	public EClass getStyle() {
		return eClass("Style"); //$NON-NLS-1$
	}

	public EClass getTitleStyle() {
		return eClass("TitleStyle"); //$NON-NLS-1$
	}

	public EClass getLayoutConstraint() {
		return eClass("LayoutConstraint"); //$NON-NLS-1$
	}

	public EClass getBounds() {
		return eClass("Bounds"); //$NON-NLS-1$
	}

	public EReference getView_Element() {
		return (EReference) getView().getEStructuralFeature("element"); //$NON-NLS-1$
	}

	public EReference getView_Children() {
		return (EReference) getView().getEStructuralFeature("children"); //$NON-NLS-1$
	}

	public EReference getView_Styles() {
		return (EReference) getView().getEStructuralFeature("styles"); //$NON-NLS-1$
	}

	public EAttribute getView_Type() {
		return (EAttribute) getView().getEStructuralFeature("type"); //$NON-NLS-1$
	}

	public EAttribute getDiagram_Name() {
		return (EAttribute) getDiagram().getEStructuralFeature("name"); //$NON-NLS-1$
	}

	public EReference getDiagram_Edges() {
		return (EReference) getDiagram().getEStructuralFeature("edges"); //$NON-NLS-1$
	}
}
