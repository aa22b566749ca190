/*
 * Singleton service that runs the coloring operation through its providers with the FORWARD
 * strategy. It merges the TextPresentation arrays they return into one array for the scanner.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

import java.util.ArrayList;
import java.util.List;

public class OclSyntaxColorService extends Service implements
		IOclSyntaxColoringProvider {

	private static final OclSyntaxColorService instance =
		new OclSyntaxColorService();

	protected OclSyntaxColorService() {
		super(false);
	}

	public static OclSyntaxColorService getInstance() {
		return instance;
	}

	public TextPresentation[] getPresentation() {
        TextPresentation[] tmpPresentation = null;
        List list = execute(ExecutionStrategy.FORWARD, new OclSyntaxColorOperation() );
        int size = list.size();
        // No results give an empty array rather than null, so callers can loop without a null
        // check.
        if ( size == 0 ) {
        	tmpPresentation = new TextPresentation[0];
        } else if ( size == 1 ) {
        	// A single result is returned as is, without building a new array.
        	tmpPresentation = (TextPresentation[])list.get(0);
        } else {
        	// With several results, their entries are concatenated in list order. For example,
        	// arrays of 2 and 3 entries give one array of 5.
        	ArrayList array = new ArrayList();
        	for ( int i = 0 ; i < size; i++ ) {
        		TextPresentation[] tmpArray = (TextPresentation[])list.get(i);
        		for ( int k = 0; k < tmpArray.length; k++ ) {
        			array.add(tmpArray[k]);
        		}
        	}
        	tmpPresentation = (TextPresentation[])array.toArray(new TextPresentation[array.size()]);
        }
        
		return tmpPresentation;
	}
}
