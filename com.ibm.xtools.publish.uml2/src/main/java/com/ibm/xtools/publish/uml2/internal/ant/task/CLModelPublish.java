/*
 * Publishes one or more models as web output from an Ant build. Ant fills the string attribute
 * fields through the setters, and getAntAttributes turns them into descriptors that are checked
 * against required flags and allowed values. doAntTask then calls configureWebPublishSettings,
 * which loads the models through CLPreparedData and builds a keyed publisher context. Publishing
 * runs synchronously on the SWT display thread in per-package web mode. A global error-handling
 * state is set before the publisher runs, and resources the task loaded itself are unloaded
 * afterward.
 */
package com.ibm.xtools.publish.uml2.internal.ant.task;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask.AntAttribute;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask.AntBuildException;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask.IllegalAntAttributeException;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;
import com.ibm.xtools.publish.core.internal.resPublisher.StartPublisher;
import com.ibm.xtools.publish.uml2.internal.UML2PublishPlugin;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;

public class CLModelPublish extends AbstractAntTask
{
	/**
	 * These names are passed to the AntAttribute descriptors; each matches the setter Ant binds
	 * for that attribute (modelPath to setModelPath), so renaming one without the other splits
	 * them.
	 */
	private static final String MODEL_PATH_ATTRIBUTE = "modelPath";
	private static final String OUPUT_FOLDER_ATTRIBUTE = "outputFolder";
	private static final String OVERWRITE_EXISTING_ATTRIBUTE = "overwriteExisting";
	
	private static final String PREVIEW_ATTR = "preview";
	private static final String SHOW_ICONS_ATTR = "showIcons";
	private static final String EXTERNAL_CONTENT_DISPLAY_NAME_ATTR = "externalContentDisplayName";
	private static final String EXTERNAL_CONTENT_LINK_PATH_ATTR = "externalContentLinkPath";
	private static final String DIAGRAM_IMAGE_FORMAT_ATTR = "diagramImageFormat";
	private static final String DETAIL_LEVEL_ATTR = "detailLevel";
	private static final String ERROR_HANDLING_ATTR = "errorHandling";
	

	
	/**
	 * Each field stays null until Ant calls its setter, and every later step reads null as
	 * attribute not given and picks a default or skips the property.
	 */
	private String modelPath = null;
	private String outputFolder = null;
	private String overwriteExisting = null;
	private String preview = null;
	private String showIcons = null;
	private String externalContentDisplayName = null;
	private String externalContentLinkPath = null;
	private String diagramImageFormat = null;
	private String detailLevel = null;
	private String errorHandling = null;
	
	
	
	/**
	 * Runs the model publish ant task. The publish settings are prepared from the task
	 * attributes and the models are published on the display thread.
	 */
	protected IStatus doAntTask(IProgressMonitor theMonitor) throws AntBuildException
	{
		 // Models are loaded and the context is built on the calling thread, before the display is
		 // looked up, so loading happens even when no display is found.
		 final CLPreparedData theData = configureWebPublishSettings();
		
		Display D = null;
		try
		{
			// When getDefault throws, D stays null and nothing is published: the status is an error.
			D = org.eclipse.swt.widgets.Display.getDefault();
		}
		catch(Exception e1)
		{
			D = null;
		}
		
	    // syncExec blocks until the runnable finishes, so the OK status below is built only after
	    // publishing has ended.
	    if(D != null)
	    	D.syncExec(new Runnable() {
				public void run()
				{							
					PublishMode mode = PublishMode.WEB_PERPACKAGE;
					// A null or empty model list publishes nothing, and the task still reports OK.
					if((theData.theModelsToPublish !=null)&&(theData.theModelsToPublish.length > 0))
					{
						ArrayList L = new ArrayList();
						
						for (int i=0; i < theData.theModelsToPublish.length; i++) {
							// Only the first root object of each resource is published; for a
							// model path of a.emx;b.emx, L holds two roots in that order.
							EObject rootObj = ResourceUtil
									.getFirstRoot(theData.theModelsToPublish[i]);
							L.add(rootObj);
						}
						try {
						StartPublisher publisher = null;
						try {
							// run() cannot throw checked exceptions, so the constructor's parser
							// and IO failures are rethrown unchecked; the enclosing finally still
							// unloads the models.
							publisher = new StartPublisher();

							// State 1 ignores errors, state 2 aborts on error
							if (getErrorHandling()!=null)
							{
								// Any value other than ignore in any case, such as abort, selects
								// state 2, while an absent attribute selects state 1.
								if (getErrorHandling().equalsIgnoreCase("ignore"))
								{
									PublishErrorHandling.setState(1);
								}
								else
								{
									PublishErrorHandling.setState(2);
								}
							}
							else
							{
								PublishErrorHandling.setState(1);
							}
						} catch (ParserConfigurationException e) {
							throw new PublishRuntimeException(e.getMessage(),e);
						} catch (IOException e) {
							throw new PublishRuntimeException(e.getMessage(),e);
						}

						
						
						
						// The mode is fixed to per-package web output here, and the context
						// carries every other option.
						publisher.publish(mode, L, theData.theContext);
						
						} finally {
					    // Each resource that this task loaded is unloaded once publish returns or fails, in the
					    // same order it was loaded; models that were open before stay loaded.
					    for (int i=0; i < theData.theModelsToPublish.length; i++)
					     {
					    	 if (theData.shouldClose[i])
					    	 {
					    	 ResourceUtil.unload(theData.theModelsToPublish[i]);
					    	 }
					     }
						}
	
				    	 
				     }
				}
			});
	    else
	    	return new Status(IStatus.ERROR, UML2PublishPlugin.getPluginId(), IStatus.ERROR,
	    			PublishResourceManager.getI18NString("_ERROR_AbstractAntTask.NoDisplay"), null); //$NON-NLS-1$
	     
	    // The status is OK whenever this method returns normally; without a display it is an error.
	    IStatus doAntStatus = new Status(IStatus.OK, UML2PublishPlugin.getPluginId(), IStatus.OK, "Model Publish Ant Task Completed", null); //$NON-NLS-1$
		return doAntStatus;
	}

	/**
	 *  Returns a list of attributes. It is used by the abstract class to validate the attribute list
	 * 
	 * @return List of AntAttributes for this model publish task.
	 */
	
	protected AntAttribute[] getAntAttributes()
	{
		// These arrays are the accepted values for the enumerated attributes below.
		String[] TrueFalse = new String[]{"true", "false"};
		String[] MinFull = new String[]{"min", "full"};
		String[] ImageTypes = new String[]{"gif", "bmp", "jpeg", "jpg"};
		String[] ErrorTypes = new String[]{"ignore", "abort"};

		// ExternalContentRequired goes in the same argument position as the true given for
		// modelPath and outputFolder, so once either external-content attribute is set, both are
		// marked like those two.
		boolean ExternalContentRequired = false;
		if ((getExternalContentDisplayName() != null) || (getExternalContentLinkPath() != null))
		{
			ExternalContentRequired = true;
		}
		
		// Each descriptor carries the attribute's current value, read through its getter, together
		// with the list of accepted values where one applies.
		return new AntAttribute[] 
		{
				new AntAttribute(MODEL_PATH_ATTRIBUTE, getModelPath(), 
							true, true, true, false, null), 
				new AntAttribute(OUPUT_FOLDER_ATTRIBUTE, getOutputFolder(),
							true, true, false, false, null),
				new AntAttribute(OVERWRITE_EXISTING_ATTRIBUTE, getOverwriteExisting(),
							false, false, false, true, TrueFalse),
				new AntAttribute(PREVIEW_ATTR, getPreview(),
							false, false, false, true, TrueFalse),
				new AntAttribute(SHOW_ICONS_ATTR, getShowIcons(),
							false, false, false, true, TrueFalse),
				new AntAttribute(EXTERNAL_CONTENT_DISPLAY_NAME_ATTR, getExternalContentDisplayName(),
							ExternalContentRequired, false, false, false, null),
				new AntAttribute(EXTERNAL_CONTENT_LINK_PATH_ATTR, getExternalContentLinkPath(),
							ExternalContentRequired, false, false, false, null),
				new AntAttribute(DIAGRAM_IMAGE_FORMAT_ATTR, getDiagramImageFormat(),
							false, false, false, true, ImageTypes),
				new AntAttribute(DETAIL_LEVEL_ATTR, getDetailLevel(),
							false, false, false, true, MinFull),
				new AntAttribute(ERROR_HANDLING_ATTR, getErrorHandling(),
							false, false, false, true, ErrorTypes)
		};
	}
	
	/**
	 * Validates an AntAttribute. The base class may not contain domain knowledge to validate
	 * all attributes. This method can be overridden to provide domain specific attribute 
	 * validation.
	 * 
	 */
	protected void ValidateAttribute(AntAttribute theAttribute) throws IllegalAntAttributeException
	{
		// The descriptor's own validate decides, and no task-specific check is added.
		theAttribute.validate();
	}

	/**
	 * Returns a resource string that will be used to uniquely identify a failure to complete
	 * the ant processing correctly, rather than just that it failed.
	 * 
	 * @return the failure message with the model path and output folder filled in
	 */
	
	protected String getAntTaskFailedMessage()
	{
		// Argument 0 is the model path and argument 1 the output folder, so a {0} in the resource
		// string receives the model path.
		String FormatString = PublishResourceManager.getI18NString(
											"_ERROR_AbstractAntTask.ModelPublishSpecificFailMessage");
		MessageFormat form = new MessageFormat(FormatString);
		String msg = form.format(new Object[]{getModelPath(), getOutputFolder()});
		return msg;
	}
	
	/**
	 * Builds the data the display thread publishes from. It loads the models, clears the output
	 * folder when overwriteExisting is true, and fills a new context with keyed properties taken
	 * from the attributes, using defaults where an attribute is absent.
	 */
	private CLPreparedData configureWebPublishSettings() 
	{
		CLPreparedData theData = new CLPreparedData(getModelPath());
		
		IPublisherContext theContext = new PublisherContext();
		
		if (getOutputFolder() != null)
			theContext.setPropertyValue("OUTPUT_PATH",
					getOutputFolder());

		// Clearing happens here, before publishing starts, so files are already gone if publishing
		// later fails.
		if ((getOverwriteExisting() != null) && 
				(getOverwriteExisting().equalsIgnoreCase("true")))
		{
			File OFolder = new File(getOutputFolder());
			deleteAllFiles(OFolder);		
		}
		
		if (getPreview() != null)
		{
			String value = getPreview();
			// Boolean.valueOf gives true only for true in any case, so any other text gives false.
			Boolean B = Boolean.valueOf(value);
			theContext.setPropertyValue(
					"PREVIEW_OUTPUT", B);
		}
		
		// A given image format also turns diagram extraction on, and with no format, diagrams are
		// not extracted.
		if (getDiagramImageFormat() !=null)
		{
			theContext.setPropertyValue(
					"DIAGRAM_FORMAT",
					(ImageFileFormat.resolveImageFormat(getDiagramImageFormat())));
			theContext.setPropertyValue(
					"EXTRACTING_DIAGRAMS", Boolean.valueOf("true"));
		}
		else
			theContext.setPropertyValue(
					"EXTRACTING_DIAGRAMS", Boolean.valueOf("false"));

		// Icons are on by default when the attribute is absent.
		if (getShowIcons() != null)
		{
			theContext.setPropertyValue(
					"USING_ICONS", Boolean.valueOf(getShowIcons()));
		}
		else
		{
			theContext.setPropertyValue(
					"USING_ICONS", Boolean.valueOf(true));
		}
		
		// Only a case-insensitive match with FULL's name selects full detail, and any other value
		// selects MINIMUM; an absent attribute defaults to FULL.
		if (getDetailLevel() != null)
		{
			if (getDetailLevel().equalsIgnoreCase(PublishDetailLevel.FULL.getName()))
				theContext.setPropertyValue("DETAIL_LEVEL",
						PublishDetailLevel.FULL);
			else
				theContext.setPropertyValue("DETAIL_LEVEL",
						PublishDetailLevel.MINIMUM);
		}
		else
		{
			theContext.setPropertyValue("DETAIL_LEVEL",
					PublishDetailLevel.FULL);
		}

		if (getExternalContentDisplayName() != null)
		{
			theContext.setPropertyValue("EXTERNAL_LINK_NAME",
				getExternalContentDisplayName());
		}
		
		if (getExternalContentLinkPath() != null)
		{
			theContext.setPropertyValue("EXTERNAL_LINK_PATH",
				getExternalContentLinkPath());
		}

		// Saving the intermediate representation is on for every run of this task.
		theContext.setPropertyValue("SAVING_INTERM_REPR", new Boolean(true));

		// With outputFolder set to out, CONTENT_PATH becomes out, then the platform separator,
		// then content/, and IMAGES_PATH is built the same way with images/.
		String OutputPath = getOutputFolder();
		StringBuffer buff = new StringBuffer(OutputPath.length() + File.separator.length() 
											 + "content/".length());
	    buff.append(OutputPath).append(File.separator).append("content/");
	    theContext.setPropertyValue("CONTENT_PATH", buff.toString());
	    // The buffer is emptied and reused for the images path, and it grows if its initial
	    // capacity is exceeded.
	    buff.delete(0, buff.length());
	    buff.append(OutputPath).append(File.separator).append("images/");
	    theContext.setPropertyValue("IMAGES_PATH", buff.toString());
	    theContext.setPropertyValue("OVERVIEW_FILE", "index.html");

	    // contentDir holds the relative suffix that CONTENT_PATH ends with.
	    theContext.setPropertyValue("contentDir", "content/");

	    
	    theData.theContext = theContext;
	    
	    return theData;
	    
	}
	
	/**
	 * Walks the folder recursively and deletes each plain file below it, leaving directories in
	 * place; a path that does not exist returns at once.
	 */
	private void deleteAllFiles(File path)
	{
		if(!path.exists()) return;
		File[] files = path.listFiles();
		for(int i=0; i<files.length; i++)
		{
			if(files[i].isDirectory()) deleteAllFiles(files[i]);
			else files[i].delete();
		}
	}

	public String getModelPath()
	{
		return modelPath;
	}

	/**
	 * Ant passes the raw attribute text to these setters, and nothing is parsed until
	 * configureWebPublishSettings runs.
	 */
	public void setModelPath(String theModelPath)
	{
		this.modelPath = theModelPath;
	}

	public String getOutputFolder()
	{
		return outputFolder;
	}

	public void setOutputFolder(String theTargetFolder)
	{
		this.outputFolder = theTargetFolder;
	}

	public String getOverwriteExisting()
	{
		return overwriteExisting;
	}

	public void setOverwriteExisting(String overwriteExisting)
	{
		this.overwriteExisting = overwriteExisting;
	}

	public String getDetailLevel()
	{
		return detailLevel;
	}

	public void setDetailLevel(String detailLevel)
	{
		this.detailLevel = detailLevel;
	}

	public String getDiagramImageFormat()
	{
		return diagramImageFormat;
	}

	public void setDiagramImageFormat(String diagramImageFormat)
	{
		this.diagramImageFormat = diagramImageFormat;
	}

	public String getExternalContentDisplayName()
	{
		return externalContentDisplayName;
	}

	public void setExternalContentDisplayName(String externalContentDisplayName)
	{
		this.externalContentDisplayName = externalContentDisplayName;
	}

	public String getExternalContentLinkPath()
	{
		return externalContentLinkPath;
	}

	public void setExternalContentLinkPath(String externalContentLinkPath)
	{
		this.externalContentLinkPath = externalContentLinkPath;
	}

	public String getShowIcons()
	{
		return showIcons;
	}

	public void setShowIcons(String showIcons)
	{
		this.showIcons = showIcons;
	}

	public String getPreview()
	{
		return preview;
	}

	public void setPreview(String preview)
	{
		this.preview = preview;
	}

	public String getErrorHandling()
	{
		return errorHandling;
	}

	public void setErrorHandling(String errorHandling)
	{
		this.errorHandling = errorHandling;
	}


}
