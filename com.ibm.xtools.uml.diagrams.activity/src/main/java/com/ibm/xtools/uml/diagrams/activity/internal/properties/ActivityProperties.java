/*
 * Holds string identifiers shared by the activity-diagram code: names of the activity compartment,
 * the partition and the activity frame, keys for the show-partition, show-compartment and
 * partition-title options, and identifiers for edge and object node label views. Every value is a
 * literal except the partition vertical-alignment identifier, which is computed.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.properties;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

public interface ActivityProperties {

	public static final String ID_ACTIVITY_COMPARTMENT = "ActivityCompartment";
	public static final String ID_PARTITION = "Partition";
	public static final String ID_ACTIVITY_FRAME = "Activity Frame";
	
	public static final String ID_SHOW_ACTIVITY_PARTITION = "ShowActivityPartition";
	public static final String ID_SHOW_ALL_ACTIVITY_PARTITIONS = "ShowAllActivityPartitions";
	public static final String ID_SHOW_ACTIVITY_COMPARTMENT = "ShowActivityCompartment";
	public static final String ID_SHOW_ACTIVITY_PARTITION_TITLE= "ShowPartitionTitle";
	
	public static final String ID_STRUCTURED_ACTIVITY_NODE_COMPARMTNENT = "StructuredActivityNodeCompartment";
	/**
	 * Computed when the interface is initialized by asking MetaModelUtil for the identifier of the
	 * UML frame style's vertical-alignment feature, so it follows that model feature rather than a
	 * fixed literal.
	 */
	public static final String ID_PARTITION_VALIGNMENT = MetaModelUtil.getID(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment());
	
	public static final String ID_ACTIVITYEDGE_LABEL_COMP = "ActivityEdgeLabelCompartment"; //$NON-NLS-1$
	public static final String ID_OBJECTNODE_NAME_LABEL = "ObjectNodeNameLabel"; //$NON-NLS-1$

}
