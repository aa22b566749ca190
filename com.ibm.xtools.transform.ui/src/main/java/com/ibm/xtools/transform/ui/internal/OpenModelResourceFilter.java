package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.modeler.UMLModeler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;

/*
 * OpenModelResourceFilter is used to determine whether to display a resource based on whether it is
 * part of an opened UML model. The structure of the resource hierarchy is:  root of workspace contains
 * projects; projects contain resources. Therefore, if we can determine that the suggested resource
 * is part of a UML model that is currently open, we have reasonable odds that we should display it.
 *
 * Matching is by substring: a resource is shown if its full path occurs within the
 * resource path of an opened model.
 * 
 */

public class OpenModelResourceFilter {
	
	//holds resource path Strings for open uml models
	private List openedModelInfoCache = new ArrayList();
	
	//rebuilds the cache from the currently opened models
	private void initializeOpenedModelInfoCache(){
		// The cache is rebuilt from scratch so models closed since the last rebuild drop out.
		openedModelInfoCache.clear();
		Iterator itr = UMLModeler.getOpenedModels().iterator();
		
		while(itr.hasNext()){
			Model curModel = (Model) itr.next();
			Resource r = curModel.eResource();			
			// URI paths are decoded so escaped characters, such as %20 for a space, compare equal
			// to the plain workspace path from IResource.getFullPath().
			openedModelInfoCache.add(URI.decode(r.getURI().path()));
		}// while itr		
	}// initializeOpenedModelInfoCache
	
	
	private boolean isPartOfOpenedModelPath(String resourcePath){
		String curOpenedModelInfo;
		Iterator itr;
		boolean result = false;

		itr = openedModelInfoCache.iterator();
		
		// Stops at the first opened model whose path contains the resource path.
		while ( !result && itr.hasNext() ){
			curOpenedModelInfo = (String) itr.next();
			// Substring test: a project or folder path such as "/Proj" matches an open model at
			// "/Proj/m.emx", so enclosing containers of open models are shown too.
			result = curOpenedModelInfo.indexOf(resourcePath) > -1;
		}
		
		return result;
	}// isPartOfOpenedModelPath()
	
	/*
	 * Determine whether this resource is part of a model that is currently opened in the workbench.
	 * Clients must call showResource(null) to (re)build the cache of opened models before
	 * using this filter.
	 * 
	 * @param suggestedResource The suggested resource. If null, triggers re-initialization of cache. 
	 */
	public boolean showResource(Object suggestedResource){
		// Null is reserved as the rebuild signal and is itself never shown.
		if ( suggestedResource == null ){
			initializeOpenedModelInfoCache();
			return false;
		}
		else if ( suggestedResource instanceof IResource ){
			IResource resource = (IResource) suggestedResource;
			String resourcePathString = resource.getFullPath().toString();
			// Only IResource objects can match. Any other object is hidden.
			return isPartOfOpenedModelPath(resourcePathString);
		}
		else return false;
	}// showResource
	
	/*
	 * This filter should only be used if the filter tags include "UML2" and do not 
	 * include "Resource". 
	 */
	public static boolean needsResourceFiltering(String[] filterTags){
		boolean uml2Tag = false;
		boolean openModelResourceTag = false;
		
		for (int i = 0; i < filterTags.length; i++){
			if (filterTags[i].equalsIgnoreCase("UML2")){ uml2Tag = true; }
			else if (filterTags[i].equalsIgnoreCase("Resource")) { openModelResourceTag = true; }
		}// for i

		// Filtering applies only when "UML2" is present and "Resource" is absent, both compared
		// ignoring case.
		if (uml2Tag && !openModelResourceTag)
			return true;
		else
			return false;
	}// needsResourceFiltering()
}// OpenModelResourceFilter<>
