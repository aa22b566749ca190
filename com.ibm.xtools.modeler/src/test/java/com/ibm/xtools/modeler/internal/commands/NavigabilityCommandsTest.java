/*
 * Runs the three navigability commands through the default CommandManager on an association
 * between two classes. At the start, lines is an attribute of order, and orderEnd is an owned end
 * of the association. After each command the test checks which of the two owners holds each end,
 * and finally undoes the last command.
 */
package com.ibm.xtools.modeler.internal.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;

/**
 * The navigability of association ends: a navigable end is an attribute of the classifier at the
 * other end, a not navigable one is owned by the association.
 */
public class NavigabilityCommandsTest {

	@Test
	public void endsMoveBetweenTheAssociationAndTheClassifiers() {
		// The model's resource is created with a null path, and nothing in the test saves it.
		Model model = (Model) ResourceUtil.create(null, UML2Package.eINSTANCE.getModel()).getContents().get(0);
		Class order = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		Class line = (Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		Association association = (Association) model.createOwnedMember(
			(EClass) UML2Package.eINSTANCE.getEClassifier("Association")); //$NON-NLS-1$
		Property lines = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		lines.setType(line);
		order.getOwnedAttributes().add(lines);
		Property orderEnd = (Property) UML2Package.eINSTANCE.getEFactoryInstance().create(UML2Package.eINSTANCE.getProperty());
		orderEnd.setType(order);
		// The live owned-end list is kept, so the later assertions see the changes the commands
		// make.
		List ownedEnds = AddNavigabilityCommand.ownedEndsOf(association);
		ownedEnds.add(orderEnd);
		association.getMemberEnds().add(lines);
		association.getMemberEnds().add(orderEnd);

		// Changing direction swaps the owners: lines moves into the association's owned ends,
		// orderEnd becomes an attribute of line, and the member-end order is kept.
		CommandManager.getDefault().execute(new ChangeDirectionCommand("Change Direction", association)); //$NON-NLS-1$
		assertEquals(List.of(lines), ownedEnds);
		assertEquals(List.of(orderEnd), line.getOwnedAttributes());
		assertEquals(List.of(lines, orderEnd), association.getMemberEnds());

		// Making lines navigable returns it to order, which leaves the association owning no end.
		CommandManager.getDefault().execute(new AddNavigabilityCommand("Navigable", association, lines)); //$NON-NLS-1$
		assertEquals(List.of(), ownedEnds);
		assertEquals(List.of(lines), order.getOwnedAttributes());

		// Making orderEnd not navigable moves it out of line and back into the association.
		CommandManager.getDefault().execute(new RemoveNavigabilityCommand("Not Navigable", association, orderEnd)); //$NON-NLS-1$
		assertEquals(List.of(orderEnd), ownedEnds);
		assertTrue(line.getOwnedAttributes().isEmpty());

		// Undo reverses only the last command, so orderEnd is again line's attribute and the
		// member ends keep their order.
		CommandManager.getDefault().undo();
		assertEquals(List.of(orderEnd), line.getOwnedAttributes());
		assertEquals(List.of(lines, orderEnd), association.getMemberEnds());
	}
}
