/*
 * Splits a semicolon-separated model path list and loads each path as an EMF resource, recording
 * for each model whether the publish task should unload it afterward. The constructor does all the
 * work, and the caller then sets theContext and reads the public fields.
 */
package com.ibm.xtools.publish.uml2.internal.ant.task;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.resource.Resource;

public class CLPreparedData
{
	public IPublisherContext theContext;
	/**
	 * theModelsToPublish and shouldClose are parallel by index, and both stay null when the model
	 * list is null or empty.
	 */
	public Resource[] theModelsToPublish;
	public boolean[] shouldClose;
	
	
	private CLPreparedData() {}
	
	public CLPreparedData(String models)
	{
		PrepareModelList(models);
		
	}
	
	/**
	 * Returns true when no resource is found for the path or it is not loaded yet; a lookup
	 * exception gives false, so that model stays loaded.
	 */
	private boolean DetermineShouldClose(String mp)
	{
		boolean bClose = false;
		try {
			Resource R = ResourceUtil.findResource(mp);
			if(R == null)
				bClose = true;
			else
				bClose = !R.isLoaded();
		} catch (Exception e) {
			bClose = false;
		}
		
		return bClose;
	}

	private void PrepareModelList(String theModelList) {

		if((theModelList != null) && (theModelList.length() > 0))
		{
			ArrayList TheModelPaths = getSegments(theModelList);
			
			int length = TheModelPaths.size();
			theModelsToPublish = new Resource[length];
			shouldClose = new boolean[length];

			for(int i=0; i<length; i++) {

			     String ModelSegment = (String)TheModelPaths.get(i);
			     
			     // This check must run before load, because afterward the resource would look
			     // already loaded.
			     shouldClose[i] = DetermineShouldClose(ModelSegment);
			     
			     theModelsToPublish[i] = ResourceUtil.load(ModelSegment);

			 }
			
		}
		
	}
	
	private ArrayList getSegments(String theModelList)
	{
		ArrayList A = new ArrayList();
		
		// Without a semicolon, the whole string is one path; with one, StringTokenizer skips empty
		// tokens, so a;;b; gives two paths.
		int index = theModelList.indexOf(';');
		if(index != -1)
		{

		    StringTokenizer PathList = new StringTokenizer(theModelList, ";");
		    
		    while (PathList.hasMoreTokens()) {
	            
	            String aModelPath = (String)PathList.nextToken();

	             A.add(aModelPath);

	         }
		    
		    return A;
		}
		
		A.add(theModelList);
		return A;
		
	}

}
