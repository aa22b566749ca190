package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * An implementation of the model object '<em><b>Specification</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getDiagram <em>Diagram</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getSpecificationKind <em>Specification Kind</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getOverViewDiagram <em>Over View Diagram</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getGroupPath <em>Group Path</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getPropertyGroup <em>Property Group</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getModel <em>Model</em>}</li>
 *   <li>{@link com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.SpecificationImpl#getTemplate <em>Template</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SpecificationImpl extends EObjectImpl implements Specification
{
    /**
	 * The cached value of the '{@link #getDiagram() <em>Diagram</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected EList diagram = null;

    /**
	 * The default value of the '{@link #getSpecificationKind() <em>Specification Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected static final String SPECIFICATION_KIND_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSpecificationKind() <em>Specification Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected String specificationKind = SPECIFICATION_KIND_EDEFAULT;

    /**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected Artifact icon = null;

    /**
	 * The cached value of the '{@link #getOverViewDiagram() <em>Over View Diagram</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected Artifact overViewDiagram = null;

    /**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected EList parameter = null;

    /**
	 * The cached value of the '{@link #getGroupPath() <em>Group Path</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected EList groupPath = null;

    /**
	 * The cached value of the '{@link #getPropertyGroup() <em>Property Group</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected EList propertyGroup = null;

    /**
	 * The cached value of the '{@link #getModel() <em>Model</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected Artifact model = null;

    /**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <p>
	 */
    protected EObject template = null;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SpecificationImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass()
    {
        return DefaultpatternprofilePackage.eINSTANCE.getSpecification();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getDiagram()
    {
        if (diagram == null)
        {
            diagram = new EDataTypeUniqueEList(String.class, this, 0);
        }
        return diagram;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getSpecificationKind()
    {
        return specificationKind;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setSpecificationKind(String newSpecificationKind)
    {
        String oldSpecificationKind = specificationKind;
        specificationKind = newSpecificationKind;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSpecificationKind, specificationKind));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact getIcon()
    {
        if (icon != null && icon.eIsProxy())
        {
            Artifact oldIcon = icon;
            icon = (Artifact)eResolveProxy((InternalEObject)icon);
            if (icon != oldIcon)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldIcon, icon));
            }
        }
        return icon;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact basicGetIcon()
    {
        return icon;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setIcon(Artifact newIcon)
    {
        Artifact oldIcon = icon;
        icon = newIcon;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIcon, icon));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact getOverViewDiagram()
    {
        if (overViewDiagram != null && overViewDiagram.eIsProxy())
        {
            Artifact oldOverViewDiagram = overViewDiagram;
            overViewDiagram = (Artifact)eResolveProxy((InternalEObject)overViewDiagram);
            if (overViewDiagram != oldOverViewDiagram)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldOverViewDiagram, overViewDiagram));
            }
        }
        return overViewDiagram;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact basicGetOverViewDiagram()
    {
        return overViewDiagram;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setOverViewDiagram(Artifact newOverViewDiagram)
    {
        Artifact oldOverViewDiagram = overViewDiagram;
        overViewDiagram = newOverViewDiagram;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOverViewDiagram, overViewDiagram));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getParameter()
    {
        if (parameter == null)
        {
            parameter = new EObjectContainmentEList(Parameter.class, this, 4);
        }
        return parameter;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getGroupPath()
    {
        if (groupPath == null)
        {
            groupPath = new EObjectContainmentEList(DescriptorGroup.class, this, 5);
        }
        return groupPath;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList getPropertyGroup()
    {
        if (propertyGroup == null)
        {
            propertyGroup = new EObjectContainmentEList(DescriptorGroup.class, this, 6);
        }
        return propertyGroup;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact getModel()
    {
        if (model != null && model.eIsProxy())
        {
            Artifact oldModel = model;
            model = (Artifact)eResolveProxy((InternalEObject)model);
            if (model != oldModel)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldModel, model));
            }
        }
        return model;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Artifact basicGetModel()
    {
        return model;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setModel(Artifact newModel)
    {
        Artifact oldModel = model;
        model = newModel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldModel, model));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EObject getTemplate()
    {
        if (template != null && template.eIsProxy())
        {
            EObject oldTemplate = template;
            template = eResolveProxy((InternalEObject)template);
            if (template != oldTemplate)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldTemplate, template));
            }
        }
        return template;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EObject basicGetTemplate()
    {
        return template;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setTemplate(EObject newTemplate)
    {
        EObject oldTemplate = template;
        template = newTemplate;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTemplate, template));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 4:
                    return ((InternalEList)getParameter()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getGroupPath()).basicRemove(otherEnd, msgs);
                case 6:
                    return ((InternalEList)getPropertyGroup()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getDiagram();
            case 1:
                return getSpecificationKind();
            case 2:
                if (resolve)
                    return getIcon();
                return basicGetIcon();
            case 3:
                if (resolve)
                    return getOverViewDiagram();
                return basicGetOverViewDiagram();
            case 4:
                return getParameter();
            case 5:
                return getGroupPath();
            case 6:
                return getPropertyGroup();
            case 7:
                if (resolve)
                    return getModel();
                return basicGetModel();
            case 8:
                if (resolve)
                    return getTemplate();
                return basicGetTemplate();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                getDiagram().clear();
                getDiagram().addAll((Collection)newValue);
                return;
            case 1:
                setSpecificationKind((String)newValue);
                return;
            case 2:
                setIcon((Artifact)newValue);
                return;
            case 3:
                setOverViewDiagram((Artifact)newValue);
                return;
            case 4:
                getParameter().clear();
                getParameter().addAll((Collection)newValue);
                return;
            case 5:
                getGroupPath().clear();
                getGroupPath().addAll((Collection)newValue);
                return;
            case 6:
                getPropertyGroup().clear();
                getPropertyGroup().addAll((Collection)newValue);
                return;
            case 7:
                setModel((Artifact)newValue);
                return;
            case 8:
                setTemplate((EObject)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                getDiagram().clear();
                return;
            case 1:
                setSpecificationKind(SPECIFICATION_KIND_EDEFAULT);
                return;
            case 2:
                setIcon((Artifact)null);
                return;
            case 3:
                setOverViewDiagram((Artifact)null);
                return;
            case 4:
                getParameter().clear();
                return;
            case 5:
                getGroupPath().clear();
                return;
            case 6:
                getPropertyGroup().clear();
                return;
            case 7:
                setModel((Artifact)null);
                return;
            case 8:
                setTemplate((EObject)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return diagram != null && !diagram.isEmpty();
            case 1:
                return SPECIFICATION_KIND_EDEFAULT == null ? specificationKind != null : !SPECIFICATION_KIND_EDEFAULT.equals(specificationKind);
            case 2:
                return icon != null;
            case 3:
                return overViewDiagram != null;
            case 4:
                return parameter != null && !parameter.isEmpty();
            case 5:
                return groupPath != null && !groupPath.isEmpty();
            case 6:
                return propertyGroup != null && !propertyGroup.isEmpty();
            case 7:
                return model != null;
            case 8:
                return template != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (diagram: ");
        result.append(diagram);
        result.append(", specificationKind: ");
        result.append(specificationKind);
        result.append(')');
        return result.toString();
    }
}
