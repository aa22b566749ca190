package com.ibm.xtools.transform.ui.authoring.internal.codegen;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.TransformationAuthoringConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * A class to parse a code template file with the required keys
 */

public class ParseCodeTemplate  {

	// the error no
	private final int ERROR_NO = 1;
	// the class for which the source unit needs to be generated
	AbstractCodeTemplate classTemplate = null;
	
	/**
	 * Ctor
	 */
	public ParseCodeTemplate(AbstractCodeTemplate template) {
		// The template may be null; getContents then returns null.
		classTemplate = template;
	}
	
	/**
	 * get the new contents for the class. Provide a monitor to enable a status
	 * update
	 * @param monitor - the progress monitor to use for a status updates
	 * @return - the contents of the cloned class using the tempateFile and the classname 
	 */
	public String getContents(IProgressMonitor monitor) {
		if(classTemplate == null) {
			return null;
		}
		String templateFile = classTemplate.getTemplateFile();
		// The template name is used as a file system path; a relative name resolves against the
		// process working directory.
		IPath path = new Path(templateFile);
		File file = path.toFile();
		String processedString = null;
		try {
			processedString = getProcessedStream(file);
		} catch (IOException e) {
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.catching(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, ParseCodeTemplate.class, "getContents", e); //$NON-NLS-1$
			Log.error(AuthoringPlugin.getDefault(), ERROR_NO, "unable to parse the code template contents", e); //$NON-NLS-1$
			Trace.throwing(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, ParseCodeTemplate.class, "getContents", e); //$NON-NLS-1$
			throw re;	
		}
		return processedString;
	}

	/**
	 * gets the processed stream for the file and returns the processed string
	 * @param file - the file to be opened
	 * @return - the processed String
	 * @throws IOException
	 */
	private String getProcessedStream(File file) throws IOException {
		FileInputStream fis = new FileInputStream(file);
		// No charset is given, so the template is decoded with the platform default charset.
		InputStreamReader isr = new InputStreamReader(fis);
		// Characters are read 1024 at a time. Key state is kept in keyBuffer and replacementMode
		// across reads, so a key split between two reads is still replaced.
		int bufsize = 1024;
		char[] cbuffer = new char[bufsize];
		int read = 0;
		StringBuffer keyBuffer = new StringBuffer();
		StringBuffer outBuffer = new StringBuffer();
		boolean replacementMode = false;
		
		
		// cycle through the buffer and read each character. 
		// text between two '$' characters is a key that is replaced by its value;
		// a space before the closing '$' leaves the replacement mode
		// all other characters are copied to the output
		
		while(read != -1) {
			// read is -1 at end of stream; the for loop then does nothing and the while ends.
			read = isr.read(cbuffer);
			// process the buffer by copying the old content into the new
			// and replacing the tags wherever you see it.
			for(int i = 0; i < read; i++) {
				char c = cbuffer[i];
				if(c == '$') {
					if(replacementMode) {
						replacementMode = false;
						// end of keyword
						String key = keyBuffer.toString();
						// E.g. "package $packageName$;" with packageName "a.b" gives "package
						// a.b;".
						String value = classTemplate.getReplacementString(key);
						outBuffer.append(value);
						//clear the content buffer
						keyBuffer.delete(0, keyBuffer.length());
					} else {
						// start of keyword
						replacementMode = true;
					}
				} else {
					if(replacementMode) {
						// A space ends key mode, so keys cannot contain spaces; the space itself
						// is copied to the output.
						if(c == ' ') {
							// keep the '$' and the collected characters as plain text
							outBuffer.append('$').append(keyBuffer);
							keyBuffer.delete(0, keyBuffer.length());
							// reset the replacement mode
							replacementMode = false;	
						}
					}
					
					if(replacementMode) {
						keyBuffer.append(c);
					} else {
						outBuffer.append(c);
					}
				}
			}
		}		
		isr.close();
		fis.close();
		return outBuffer.toString();
	}

}
