package com.ibm.xtools.ras.profile.io.unbundled.local.reader.internal;

import com.ibm.xtools.ras.core.utils.internal.FileUtils;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.ras.profile.io.unbundled.local.l10n.internal.ResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides methods for identifying external references (managed) by this
 * asset as well as accessing managed resources.
 * 
 */
public class UnBundledLocalAssetReader
        extends AbstractAssetReader
        implements IRASAssetReader {
    
    /**
     * @see com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader#initializeManifest()
     */
    protected void initializeManifest()
            throws IOException{
        InputStreamReader reader = null;
        try {
            // Open the file
            File theFile = new File(this.getAssetPath());
            if (!theFile.exists() || theFile.isFile() == false) {
                // Got a bad file
                throw new IOException(ResourceManager.getI18NString(
                        "_EXC_UnBundledLocalAssetReferenceProvider.InvalidAssetFilePath", getAssetPath())); //$NON-NLS-1$
            }
            
            reader = new InputStreamReader(new FileInputStream(theFile.getCanonicalPath()), "UTF-8"); //$NON-NLS-1$
            InputSource src = new InputSource(reader);
            
            // Set up the document builder; external entities and DTDs are not resolved
            DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
            theFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            theFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            theFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            DocumentBuilder theBuilder = theFactory.newDocumentBuilder();
            
            // Build the DOM from the input source
            Document theDocument = theBuilder.parse(src);
            
            reader.close();
            reader = null;
            // Save the document
            this.setManifest(theDocument);
        } catch (SAXException e) {
            // Something bad happened. Cleanup.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            // Throw the exception
            throw new IOException(e.getLocalizedMessage());
        } catch (ParserConfigurationException e) {
            // Something bad happened. Cleanup.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            // Throw the exception
            throw new IOException(e.getLocalizedMessage());
        } catch (IOException e) {
            // Something bad happened. Cleanup.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
            // Re-throw
            throw e;
        }
    }
    
    /**
     * Access a resource using a stream. It is the responsibility of the caller
     * to close the input stream when done. This implementation expects the
     * management of resources within a file system. Implementations for other
     * technologies or architectures may provide other access mechanisms such
     * as URLs or intermediaries such as web services.
     * 
     * @param theReference
     *            a String representing the relative or absolute path to the
     *            resource.
     * 
     * @return an InputStream which the caller is responsible for closing, once
     *         the access operation is completed. If the resource represents a
     *         directory, then an InputStream may not be provided.
     * 
     * @throws an
     *             <code>IOException</code> if the path reference does not
     *             exist or is invalid.
     */
    public InputStream getResourceStream(String theReference)
            throws IOException{
        if (theReference != null && theReference.length() > 0) {
            File theFile = this.getFile(theReference);
            if (theFile == null) {
                throw new FileNotFoundException(ResourceManager.getI18NString(
                        "_EXC_UnBundledLocalAssetReferenceProvider.InvalidReference", theReference)); //$NON-NLS-1$
            }
            // If the file is a directory - we cannot return a stream
            if (theFile.isDirectory())
                return null;
            // Otherwise return an InputStream
            return new FileInputStream(theFile);
        }
        // Invalid input
        return null;
    }
    
    /**
     * This implementation does not require special shut-down functionality, as
     * none of the file operations hold the file open.
     * 
     * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#close()
     */
    public void close(){
    }
    
    /**
     * Given a path reference (relative or absolute), return a File instance
     * for the referenced file.
     * 
     * @param theReference
     *            String representing the path reference.
     * 
     * @return File instance for the referenced file.
     * 
     * @throws FileNotFoundException
     *             if the referenced file does not exist or if the reference is
     *             invalid.
     */
    protected File getFile(String theReference)
            throws FileNotFoundException{
        // The path representing the asset relative reference
        File theReferenceFile = new File(theReference);
        
        if (theReferenceFile.isAbsolute()) {
            // Try and confirm the reference exists
            if (FileUtils.fileExists(theReferenceFile)) {
                // Found the file - return it
                return theReferenceFile;
            }
        }
        
        // Here if the file is not an absolute path
        File theManifestFile = new File(this.getAssetPath());
        // If the manifest represents a directory, then resolve the reference
        // relative to that directory
        if (theManifestFile.isDirectory())
            theReferenceFile = new File(theManifestFile, theReference);
        else
        // Otherwise, resolve relative to the parent folder
        theReferenceFile = new File(theManifestFile.getParentFile(), theReference);
        if (theReferenceFile.isAbsolute()) {
            // Try and confirm the reference
            if (FileUtils.fileExists(theReferenceFile))
                // Found the file - return it
                return theReferenceFile;
        }
        
        // Here if could not find the file
        throw new FileNotFoundException(ResourceManager.getI18NString(
                "_EXC_UnBundledLocalAssetReferenceProvider.InvalidReference", theReference)); //$NON-NLS-1$
    }
    
    /**
     * Obtains, or creates if necessary, an asset reader for the targeted asset. That is,
     * the asset that is referenced by this asset. When export of an asset is performed,
     * all related or linked assets are also passed through the export handler. This handler
     * enables derived classes to acquire an asset reader for the referenced asset.
     * 
     * @param targetAssetReference
     *            a string representing the reference to the targeted
     *            asset. This string is dependent on the manifest format. The
     *            root implementation generates a portable asset reference (such
     *            as the 'id' attribute of the corresponding content flow model)
     *            which is globally unique and can be used to identify the asset
     *            when it has been incorporated into a repository.
     * 
     * @return an <code>IRASAssetReader</code> instance that corresponds to
     *         the provided asset reference
     */
    public IRASAssetReader getAssetReader(String targetAssetReference){
        // Ensure we have valid input
        if (targetAssetReference == null)
            return null;
        try {
            // The path representing the asset relative reference
            File theReferenceFile = this.getFile(targetAssetReference);
            
            if (theReferenceFile != null) {
                if (theReferenceFile.exists()) {
                    // Acquire an asset reader for the target file
                    IRASAssetReader reader = ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(
                            theReferenceFile.getCanonicalPath());
                    return reader;
                }
            }
        } catch (FileNotFoundException fnfe) {
            // Ignored. 
            return null;
        } catch (IOException e) {
            // Ignored
            return null;
        }
        // Here if no asset reader was obtained
        return null;
    }
    
    /**
     * @return <code>true</code> indicating that the export of assets be
     *         performed if the asset being exported has other assets related to
     *         it; otherwise <code>false</code>.
     */
    public boolean performExportIfRelatedAssets(){
        return true;
    }
    
    /**
     * Access the path to the manifest as a URL
     */
    public URL getAssetPathAsURL()
            throws IOException{
        // Cannot get URL for non-existent files
        File theFile = new File(this.getAssetPath());
        if (FileUtils.fileExists(theFile) && FileUtils.isFile(theFile)) {
            // Return a URL
            return theFile.toURI().toURL();
        } else
            // Throw an exception
            throw new IOException(ResourceManager.getI18NString(
                    "_EXC_UnBundledLocalAssetReferenceProvider.InvalidAssetFilePath", getAssetPath())); //$NON-NLS-1$
    }
}
