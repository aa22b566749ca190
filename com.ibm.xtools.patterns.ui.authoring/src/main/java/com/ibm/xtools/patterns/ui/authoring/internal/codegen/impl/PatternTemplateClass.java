package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;

/**
 * Code template that generates the java source of a pattern definition class,
 * together with inner classes for its parameters and their dependencies.
 */
public class PatternTemplateClass
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL + "package ";
  protected final String TEXT_4 = ";" + NL + "" + NL + "import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;" + NL + "import com.ibm.xtools.patterns.framework.PatternIdentity;" + NL + "import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;" + NL + "import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;" + NL;
  protected final String TEXT_5 = NL + "import com.ibm.xtools.patterns.framework.PatternParameterIdentity;" + NL + "import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;" + NL + "import com.ibm.xtools.patterns.framework.AbstractPatternDependency;" + NL + "import com.ibm.xtools.patterns.framework.PatternParameterValue;" + NL + "import org.eclipse.uml2.*;";
  protected final String TEXT_6 = NL + NL + "/**" + NL + " * This class implements the ";
  protected final String TEXT_7 = ", it extends" + NL + " * from the abstract pattern definition base class to gain most of the functionality needed to make" + NL + " * pattern definition specification in code easier.   " + NL + " * <!-- begin-user-doc -->" + NL + " * <!-- end-user-doc -->" + NL + " * @generated" + NL + " */" + NL + "public class ";
  protected final String TEXT_8 = " extends AbstractPatternDefinition {" + NL + "	/**" + NL + "	 * DO NOT EDIT EXCEPT FOR THE USER DOC SECTION" + NL + "	 * NEEDS TO BE KEPT IN SYNC WITH THE PATTERN MANIFEST FILE" + NL + "	 * <!-- begin-user-doc -->" + NL + " 	 * <!-- end-user-doc -->";
  protected final String TEXT_9 = NL + "	 * @generated";
  protected final String TEXT_10 = NL + "	*/" + NL + "	private final static String PATTERN_ID = \"";
  protected final String TEXT_11 = "\"; //$NON-NLS-1$" + NL + "	/**" + NL + "	 * DO NOT EDIT EXCEPT FOR THE USER DOC SECTION" + NL + "	 * NEEDS TO BE KEPT IN SYNC WITH THE PATTERN MANIFEST FILE" + NL + "	 * <!-- begin-user-doc -->" + NL + " 	 * <!-- end-user-doc -->";
  protected final String TEXT_12 = NL + "	 * @generated";
  protected final String TEXT_13 = NL + "	*/" + NL + "	private final static String PATTERN_VER = \"";
  protected final String TEXT_14 = "\"; //$NON-NLS-1$" + NL + "	";
  protected final String TEXT_15 = NL + "	/**" + NL + "	 * DO NOT EDIT EXCEPT FOR THE USER DOC SECTION" + NL + "	 * NEEDS TO BE KEPT IN SYNC WITH THE PATTERN MANIFEST FILE" + NL + "	 * <!-- begin-user-doc -->" + NL + " 	 * <!-- end-user-doc -->" + NL + "	 * @generated" + NL + "	*/" + NL + "	private final ";
  protected final String TEXT_16 = " ";
  protected final String TEXT_17 = " = new ";
  protected final String TEXT_18 = "( ";
  protected final String TEXT_19 = "); " + NL + "	";
  protected final String TEXT_20 = NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL + " 	 * <!-- end-user-doc -->";
  protected final String TEXT_21 = NL + "	 * @generated";
  protected final String TEXT_22 = NL + "	*/" + NL + "	public ";
  protected final String TEXT_23 = "(AbstractPatternLibrary owningPatternLibrary) {" + NL + "		super(" + NL + "			new PatternIdentity(" + NL + "				owningPatternLibrary," + NL + "				PATTERN_ID," + NL + "				PATTERN_VER" + NL + "			)" + NL + "		); // DO NOT EDIT" + NL + "	}" + NL + "	";
  protected final String TEXT_24 = NL + "	/**" + NL + "	 * This class implements the ";
  protected final String TEXT_25 = ", it extends" + NL + " 	 * from the abstract pattern parameter base class to gain most of the functionality needed to make" + NL + "     * pattern parameter specification in code easier.  " + NL + "	 * <!-- begin-user-doc -->" + NL + " 	 * <!-- end-user-doc -->";
  protected final String TEXT_26 = NL + "	 * @generated";
  protected final String TEXT_27 = NL + "	*/" + NL + "	private class ";
  protected final String TEXT_28 = " extends AbstractPatternParameter {" + NL + "		/**" + NL + "		 * DO NOT EDIT EXCEPT FOR THE USER DOC SECTION " + NL + "		 * NEEDS TO BE KEPT IN SYNC WITH THE PATTERN MANIFEST FILE" + NL + " 		 * <!-- begin-user-doc -->" + NL + " 		 * <!-- end-user-doc -->";
  protected final String TEXT_29 = NL + "		 * @generated";
  protected final String TEXT_30 = NL + "		*/" + NL + "		private final static String PARAMETER_ID = \"";
  protected final String TEXT_31 = "\"; //$NON-NLS-1$" + NL + "" + NL + "		";
  protected final String TEXT_32 = "			" + NL + "		/**" + NL + " 		* <!-- begin-user-doc -->" + NL + " 		* <!-- end-user-doc -->";
  protected final String TEXT_33 = NL + "	 	* @generated";
  protected final String TEXT_34 = NL + "		*/" + NL + "		";
  protected final String TEXT_35 = "(";
  protected final String TEXT_36 = ") {" + NL + "			super(" + NL + "				";
  protected final String TEXT_37 = ".this," + NL + "				new PatternParameterIdentity(" + NL + "				PARAMETER_ID" + NL + "				) " + NL + "			);// DO NOT EDIT" + NL + "			";
  protected final String TEXT_38 = NL + "			";
  protected final String TEXT_39 = NL + "				new ";
  protected final String TEXT_40 = "(";
  protected final String TEXT_41 = ");" + NL + "			";
  protected final String TEXT_42 = NL + "		}" + NL + "		/**" + NL + "	 	* This is the default general expand method that is typically implemented" + NL + "	 	* by concrete pattern parameters for handling the added and maintained" + NL + "	 	* expand variants which are usually similar." + NL + "	 	* " + NL + "        * This method gets called during a pattern expansion for each new parameter " + NL + "        * value that has been bound since last expansion, or for each exisitng value" + NL + "		* in a reapply scenerio." + NL + "        * " + NL + "	 	* The default behavior is to return true." + NL + "	 	* <!-- begin-user-doc -->" + NL + " 	 	* <!-- end-user-doc -->";
  protected final String TEXT_43 = NL + "	 	* @generated";
  protected final String TEXT_44 = NL + "		*/" + NL + "		public boolean expand(PatternParameterValue value){" + NL + "			//TODO : implement the parameter's expand method" + NL + "			return true;" + NL + "		}" + NL + "		/**" + NL + "	 	* The default behavior is to return true since removed value expansion is" + NL + "	 	* optional but it is recommended that pattern parameters support this for" + NL + "	 	* consistency with the patterns shipped in the product and a better user" + NL + "	 	* experience for the patter applying user." + NL + "        *" + NL + "        * This method gets called during a pattern expansion for each parameter " + NL + "        * value that has been unbound since last expansion.  " + NL + "        *" + NL + "	 	* <!-- begin-user-doc -->" + NL + " 	 	* <!-- end-user-doc -->";
  protected final String TEXT_45 = NL + "	 	* @generated";
  protected final String TEXT_46 = NL + "		*/" + NL + "		public boolean expand(PatternParameterValue.Removed value){" + NL + "			//TODO : implement the parameter's expand method" + NL + "			return true;" + NL + "		}" + NL + "				" + NL + "		";
  protected final String TEXT_47 = NL + "		";
  protected final String TEXT_48 = NL + "			/**" + NL + " 			* <!-- begin-user-doc -->" + NL + " 			* <!-- end-user-doc -->";
  protected final String TEXT_49 = NL + "	 		* @generated";
  protected final String TEXT_50 = NL + "			*/" + NL + "			private class ";
  protected final String TEXT_51 = " extends AbstractPatternDependency{			" + NL + "				/**" + NL + " 				* <!-- begin-user-doc -->" + NL + " 				* <!-- end-user-doc -->";
  protected final String TEXT_52 = NL + "	 			* @generated";
  protected final String TEXT_53 = NL + "				*/" + NL + "				private ";
  protected final String TEXT_54 = "(AbstractPatternParameter dependency) {" + NL + "					super(";
  protected final String TEXT_55 = ".this, dependency);" + NL + "				}			" + NL + "				/**" + NL + "				* This method gets called during a pattern expansion for each pair " + NL + "                * of new values that has been added to the dependent and dependency " + NL + "                * parameter since last expansion as a result of binding a value to either " + NL + "                * the dependent or dependency parameter. In a reapply scenerio, it gets " + NL + "                * called for each pair of existing values bound to the parameters." + NL + "				*" + NL + " 	 			* Update the dependency using the dependent and dependency values as" + NL + "	 			* provided. This is a hot-spot method and the default behavior if not" + NL + "	 			* overridden is to do nothing more than return true." + NL + " 				* <!-- begin-user-doc -->" + NL + " 				* <!-- end-user-doc -->";
  protected final String TEXT_56 = NL + "	 			* @generated";
  protected final String TEXT_57 = NL + "				*/" + NL + "				public boolean update(PatternParameterValue value, PatternParameterValue dependencyValue) {" + NL + "					//TODO: implement the dependency's update method" + NL + "					return true;" + NL + "				}" + NL + "				/**" + NL + "				* This method gets called during a pattern expansion for each pair " + NL + "                * of values that has been removed from the dependent and dependency " + NL + "                * parameter since last expansion as a result of unbinding a value from " + NL + "                * the dependency parameter. " + NL + "				*" + NL + "	 			* Update the dependency using the dependent and dependency values as" + NL + "	 			* provided. This is a hot-spot method and the default behavior if not" + NL + "	 			* overridden is to do nothing more than return true. To support remove" + NL + "	 			* behavior in pattern implementations this method would be overridden. In" + NL + "	 			* most cases the implementation of this method would be very much like the" + NL + "	 			* method variant with the types transposed." + NL + " 				* <!-- begin-user-doc -->" + NL + " 				* <!-- end-user-doc -->";
  protected final String TEXT_58 = NL + "	 			* @generated";
  protected final String TEXT_59 = NL + "				*/" + NL + "				public boolean update(PatternParameterValue.Maintained value, PatternParameterValue.Removed dependencyValue) {" + NL + "					//TODO: implement the dependency's update method" + NL + "					return true;" + NL + "				}" + NL + "				/**" + NL + "				* This method gets called during a pattern expansion for each pair " + NL + "                * of values that has been removed from the dependent and dependency " + NL + "                * parameter since last expansion as a result of unbinding a value from " + NL + "                * the dependent parameter. " + NL + "                *" + NL + "	 			* Update the dependency using the dependent and dependency values as" + NL + "	 			* provided. This is a hot-spot method and the default behavior if not" + NL + "	 			* overridden is to do nothing more than return true. To support remove" + NL + "	 			* behavior in pattern implementations this method woul be overridden. In" + NL + "	 			* most cases the implementation of this method would be very much like the" + NL + "	 			* method variant with the types transposed." + NL + " 				* <!-- begin-user-doc -->" + NL + " 				* <!-- end-user-doc -->";
  protected final String TEXT_60 = NL + "	 			* @generated";
  protected final String TEXT_61 = NL + "				*/" + NL + "				public boolean update(PatternParameterValue.Removed value, PatternParameterValue.Maintained dependencyValue) {" + NL + "					//TODO: implement the dependency's update method" + NL + "					return true;" + NL + "				}" + NL + "			}" + NL + "		";
  protected final String TEXT_62 = "	" + NL + "	}" + NL + "	";
  protected final String TEXT_63 = "	" + NL + "}";
  protected final String TEXT_64 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("");
    stringBuffer.append(TEXT_2);
    IPatternData pattern = (IPatternData)argument;
    IParameterData[] parameters = pattern.getParameters();
    stringBuffer.append(TEXT_3);
    stringBuffer.append(pattern.getPackageName());
    stringBuffer.append(TEXT_4);
    if (parameters.length > 0) {
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    stringBuffer.append(pattern.getPatternName());
    stringBuffer.append(TEXT_7);
    stringBuffer.append(pattern.getClassName());
    stringBuffer.append(TEXT_8);
    if (pattern.getCodegenDirective() == 1) {
    stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
    stringBuffer.append(pattern.getId());
    stringBuffer.append(TEXT_11);
    if (pattern.getCodegenDirective() == 1 || pattern.getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_12);
    }
    stringBuffer.append(TEXT_13);
    stringBuffer.append(pattern.getVersion());
    stringBuffer.append(TEXT_14);

	for(int i=0; i<parameters.length; i++)
	{
		StringBuffer constructorArgValues = new StringBuffer("");	
		IParameterData[] suppliers = parameters[i].getSuppliers();
		if(suppliers != null)
		{
			for(int j=0; j<suppliers.length; j++)
			{
				if(j>0){ constructorArgValues.append(","); }
				constructorArgValues.append("this.");
				constructorArgValues.append(suppliers[j].getVarName());
		   	}
		}

    stringBuffer.append(TEXT_15);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(parameters[i].getVarName());
    stringBuffer.append(TEXT_17);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_18);
    stringBuffer.append(constructorArgValues);
    stringBuffer.append(TEXT_19);
    }
    stringBuffer.append(TEXT_20);
    if (pattern.getCodegenDirective() == 1) {
    stringBuffer.append(TEXT_21);
    }
    stringBuffer.append(TEXT_22);
    stringBuffer.append(pattern.getClassName());
    stringBuffer.append(TEXT_23);

	for(int i=0; i<parameters.length; i++)
	{
		IParameterData[] suppliers = parameters[i].getSuppliers();

    stringBuffer.append(TEXT_24);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_25);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_26);
    }
    stringBuffer.append(TEXT_27);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_28);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1) {
    stringBuffer.append(TEXT_29);
    }
    stringBuffer.append(TEXT_30);
    stringBuffer.append(parameters[i].getId());
    stringBuffer.append(TEXT_31);

		StringBuffer constructorParameterList = new StringBuffer("");		
		if(suppliers != null)
		{
			for(int j=0; j<suppliers.length; j++)
			{
				if(j>0){ constructorParameterList.append(","); }
				constructorParameterList.append(suppliers[j].getClassName());
				constructorParameterList.append(" ");
				constructorParameterList.append(suppliers[j].getVarName());
		   	}
		}
	
    stringBuffer.append(TEXT_32);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_33);
    }
    stringBuffer.append(TEXT_34);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_35);
    stringBuffer.append(constructorParameterList);
    stringBuffer.append(TEXT_36);
    stringBuffer.append(pattern.getClassName());
    stringBuffer.append(TEXT_37);
    if(suppliers != null){
    stringBuffer.append(TEXT_38);
    }
    for(int j=0; suppliers != null && j<suppliers.length; j++){
    stringBuffer.append(TEXT_39);
    stringBuffer.append(parameters[i].getDependencyClassName(suppliers[j]));
    stringBuffer.append(TEXT_40);
    stringBuffer.append(suppliers[j].getVarName());
    stringBuffer.append(TEXT_41);
    }
    stringBuffer.append(TEXT_42);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1) {
    stringBuffer.append(TEXT_43);
    }
    stringBuffer.append(TEXT_44);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1) {
    stringBuffer.append(TEXT_45);
    }
    stringBuffer.append(TEXT_46);
    if(suppliers != null){
    stringBuffer.append(TEXT_47);
    }
    for(int j=0; suppliers != null && j<suppliers.length; j++){
    stringBuffer.append(TEXT_48);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_49);
    }
    stringBuffer.append(TEXT_50);
    stringBuffer.append(parameters[i].getDependencyClassName(suppliers[j]));
    stringBuffer.append(TEXT_51);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_52);
    }
    stringBuffer.append(TEXT_53);
    stringBuffer.append(parameters[i].getDependencyClassName(suppliers[j]));
    stringBuffer.append(TEXT_54);
    stringBuffer.append(parameters[i].getClassName());
    stringBuffer.append(TEXT_55);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_56);
    }
    stringBuffer.append(TEXT_57);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_58);
    }
    stringBuffer.append(TEXT_59);
    if (pattern.getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 1 || parameters[i].getCodegenDirective() == 2) {
    stringBuffer.append(TEXT_60);
    }
    stringBuffer.append(TEXT_61);
    }
    stringBuffer.append(TEXT_62);
    }
    stringBuffer.append(TEXT_63);
    stringBuffer.append(TEXT_64);
    return stringBuffer.toString();
  }
}
