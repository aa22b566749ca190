package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

import org.eclipse.uml2.Classifier;

/**
 * Generates the code template for the Concrete Mediator's notify() method.
 * 
 */
public class MediatorConcreteMediator {

    /**
     * NL must stay declared above TEXT_3 and TEXT_5, because they read it while the fields are
     * initialised.
     */
    protected final String NL = System.getProperties().getProperty("line.separator");
  
    protected final String TEXT_1 = "\tif( colleague instanceof ";
    protected final String TEXT_2 = " )";
    protected final String TEXT_3 = NL + "\telse if( colleague instanceof ";
    protected final String TEXT_4 = " )";
    protected final String TEXT_5 = NL + "\t{" + NL + "\t\t//TODO: Please, provide logic to handle notification  here." + NL + "\t}";

	/**
	 * Return the definition of the body of the notify() method.
	 * @param argument the array of Concrete Colleagues of interest.
	 * @return Returns the text of the method body.
	 */
	public String generate(Object argument)
	{
		final StringBuffer stringBuffer = new StringBuffer();
		Object concreteColleagues[] = (Object []) argument;
		
		for( int curColNdx = 0; curColNdx < concreteColleagues.length; ++curColNdx ) {
 
		    Classifier theConcreteColleague = (Classifier) concreteColleagues[curColNdx];
		    if( curColNdx == 0 ) {
        		stringBuffer.append(TEXT_1);
        		stringBuffer.append(theConcreteColleague.getName() );
        		stringBuffer.append(TEXT_2);
		    }
		    else {
		        stringBuffer.append( TEXT_3 );
                stringBuffer.append(theConcreteColleague.getName() );
                stringBuffer.append(TEXT_4);
		    }
		    stringBuffer.append( TEXT_5 );
        
			
		}
	
    
    stringBuffer.append(TEXT_6);
    return stringBuffer.toString();
  }

  protected final String TEXT_6 = NL;
}
