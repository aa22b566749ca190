// Stands in for the host's UML core command that makes a stereotype extend a metaclass.
package com.ibm.xtools.uml.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.uml.core.internal.util.MetamodelUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * Makes a stereotype extend a metaclass: an extension in the profile, with the stereotype's end
 * (required or not) and the stereotype's attribute <code>base$Metaclass</code> typed by the
 * metaclass. A metaclass given is one of a metamodel the profile does not import yet: the profile
 * then imports its model; else the metaclass of the given class is found among those the profile
 * imports.
 */
public class CreateMetaclassExtensionCommand extends AbstractModelCommand {

	private final Stereotype stereotype;

	private final org.eclipse.uml2.Class metaclass;

	private final EClass metaclassType;

	private final boolean required;

	/**
	 * Creates the command.
	 */
	public CreateMetaclassExtensionCommand(String label, Stereotype stereotype, org.eclipse.uml2.Class metaclass,
			EClass metaclassType, boolean required) {
		super(label, stereotype);
		this.stereotype = stereotype;
		this.metaclass = metaclass;
		this.metaclassType = metaclassType;
		this.required = required;
	}

	/**
	 * Creates the extension; its result's value is the extension.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject root = EObjectContainmentUtil.getRootElement(stereotype);
		if (!(root instanceof Profile)) {
			return newErrorCommandResult(String.valueOf(stereotype.getName()));
		}
		Profile profile = (Profile) root;
		org.eclipse.uml2.Class extended = metaclass;
		if (extended != null) {
			profile.referenceMetamodel(extended.getModel());
		} else {
			for (Iterator it = MetamodelUtil.getImportedMetaclasses(profile).iterator(); it.hasNext() && extended == null;) {
				org.eclipse.uml2.Class next = (org.eclipse.uml2.Class) it.next();
				if (metaclassType.getName().equals(next.getName())) {
					extended = next;
				}
			}
		}
		if (extended == null) {
			return newErrorCommandResult(metaclassType.getName());
		}
		UML2Factory factory = UML2Factory.eINSTANCE;
		Extension extension = (Extension) factory.create((EClass) UML2Package.eINSTANCE.getEClassifier("Extension")); //$NON-NLS-1$
		extension.setName(extended.getName() + '_' + stereotype.getName());
		profile.getOwnedMembers().add(extension);
		ExtensionEnd end = (ExtensionEnd) factory.create((EClass) UML2Package.eINSTANCE.getEClassifier("ExtensionEnd")); //$NON-NLS-1$
		end.setName("extension$" + stereotype.getName()); //$NON-NLS-1$
		end.setType(stereotype);
		end.setAggregation(AggregationKind.COMPOSITE_LITERAL);
		end.setLowerBound(required ? 1 : 0);
		end.setUpperBound(1);
		((java.util.List) extension.eGet(extension.eClass().getEStructuralFeature("ownedEnd"))).add(end); //$NON-NLS-1$
		Property base = (Property) factory.create(UML2Package.eINSTANCE.getProperty());
		base.setName("base$" + extended.getName()); //$NON-NLS-1$
		base.setType(extended);
		stereotype.getOwnedAttributes().add(base);
		extension.getMemberEnds().add(end);
		extension.getMemberEnds().add(base);
		return newOKCommandResult(extension);
	}
}
