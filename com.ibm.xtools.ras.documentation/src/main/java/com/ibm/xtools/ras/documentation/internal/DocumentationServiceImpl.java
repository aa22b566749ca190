package com.ibm.xtools.ras.documentation.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * This class contains the implementation of the Asset Documentation service.
 */
public class DocumentationServiceImpl
		implements IDocumentationService
{
	
	/**
	 * The single instance of this implementation.
	 */
	protected static DocumentationServiceImpl m_instance = null;

	/**
	 * Get the singleton instance of this class.
	 */
	public static IDocumentationService getInstance()
	{
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (m_instance == null)
		{
			m_instance = new DocumentationServiceImpl();
		}
		return m_instance;
	}
    
    /**
     * Generate documentation from the passed-in manifest path and write to the passed-in 
     * document file path.
     */
     public void generateDocumentation
         (  String manifestPath,
         	ITransformData xslData,
		    String outputFilePath )
     {
		// Starts as null so the finally block only closes a stream that was actually opened. If
		// the constructor throws, there is nothing to close.
		FileOutputStream theOutputStream = null;
		
		try
		{
			theOutputStream = new FileOutputStream( outputFilePath );
			// The stream overloads report their own failures through ProblemHandler. This catch
			// therefore mostly sees failures to open the output file.
			generateDocumentation( manifestPath, xslData, theOutputStream );
 		}
        catch( Exception e )
        {
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
        finally
		{
			// Errors on close are swallowed, so they never replace an error that has already been
			// reported.
			if( theOutputStream != null )
			{
				try
				{
					theOutputStream.close();
				}
				catch( IOException e )
				{
				}
				
				theOutputStream = null;
			}
		}
	}
    
    /**
     * Generate documentation from the passed-in asset and write to the passed-in 
     * document file path.
     */
    public void generateDocumentation
        (  Asset asset,
    	   ITransformData xslData,
           String outputFilePath )
    {
		FileOutputStream theOutputStream = null;
		
		try
		{
			theOutputStream = new FileOutputStream( outputFilePath );
			// The output file is opened, and any existing content truncated, before the asset
			// reader is fetched. The file exists even if fetching or transforming fails.
			generateDocumentation( asset.getAssetReader(), xslData, theOutputStream );
 		}
        catch( Exception e )
        {
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
        finally
		{
			if( theOutputStream != null )
			{
				try
				{
					theOutputStream.close();
				}
				catch( IOException e )
				{
				}
				
				theOutputStream = null;
			}
		}
    }
    
    /**
     * Generate documentation from the passed- in asset reader and write to the passed-in 
     * document file path.
     */
    public void generateDocumentation
        (  IRASAssetReader assetReader,
           ITransformData xslData,
		   String outputFilePath )
    {
		FileOutputStream theOutputStream = null;
		
		try
		{
			theOutputStream = new FileOutputStream( outputFilePath );
			generateDocumentation( assetReader, xslData, theOutputStream );
 		}
        catch( Exception e )
        {
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
        finally
		{
			if( theOutputStream != null )
			{
				try
				{
					theOutputStream.close();
				}
				catch( IOException e )
				{
				}
				
				theOutputStream = null;
			}
		}
    }

    /**
     * Generate documentation from the passed-in manifest path and write to the passed-in 
     * stream.
     */
    public void generateDocumentation
        (  String manifestPath,
           ITransformData xslData,
		   OutputStream outputStream )
    {
		try
		{
			// With no transform data, or a path that is not a valid file, the asset is loaded from
			// the manifest only to learn its profile and pick the registered stylesheet.
			if ( xslData == null || !FileUtilities.isValidFilePath(xslData.getXslPath()))
			{
				IRASAssetReader assetReader = ProfileCorePlugin.getDefault().
					getRASProfileService().getAssetReader( manifestPath );
			
				xslData = getRegisteredTransformData(assetReader);
			}
			
			// The manifest is read again by path as the transform source. The asset reader above
			// served only to choose the stylesheet.
			generateDocumentation( new StreamSource( manifestPath ),
								   xslData,
								   outputStream );
		}
        catch( Exception e )
        {
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
    }   
    
    /**
     * Generate documentation from the passed-in asset and write to the passed-in 
     * stream.
     */
    public void generateDocumentation
        (  Asset asset,
	    	ITransformData xslData,
           OutputStream outputStream )
    {
		// There is no catch here. A null asset throws NullPointerException to the caller instead
		// of being reported through ProblemHandler.
		generateDocumentation( asset.getAssetReader(), xslData, outputStream );
    }
    
    /**
     * Generate documentation from the passed-in asset reader and write to the passed-in 
     * stream.
     */
    public void generateDocumentation
        (  IRASAssetReader assetReader,
    	   ITransformData xslData,
           OutputStream outputStream )
    {
		InputStream theManifestStream = null;
		ByteArrayOutputStream theByteStream = null;
		
		try
		{
			// Fall back to the transform data registered for the asset's profile.
			if ( xslData == null || !FileUtilities.isValidFilePath(xslData.getXslPath()))
			{
				xslData = getRegisteredTransformData(assetReader);
			}
			
			// A transformer without a stylesheet copies its input unchanged. It is used here to
			// serialize the manifest DOM to bytes.
			Transformer theTransformer = TransformerFactory.newInstance().newTransformer();
			Document manifestDocument = assetReader.getManifest();
			theByteStream = new ByteArrayOutputStream();
			DOMSource theDOMSource = new DOMSource( manifestDocument );
			StreamResult theStreamResult = new StreamResult( theByteStream );
			
			// Serialize the manifest document so it can be fed to the transform as a stream.
			theTransformer.transform( theDOMSource, theStreamResult );
			
			// The whole serialized manifest is held in memory and then replayed as the transform
			// input.
			byte[] theBytes = theByteStream.toByteArray();
			
			theByteStream.close();
			// Set to null so the finally block does not close it a second time.
			theByteStream = null;
			theManifestStream = new ByteArrayInputStream( theBytes );
			
			if( theManifestStream != null )
			{
				generateDocumentation( new StreamSource( theManifestStream ),
								   	   xslData,
								       outputStream );
			}
		}
        catch( Exception e )
        {
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
        finally
		{
			if( theManifestStream != null )
			{
				try
				{
					theManifestStream.close();
				}
				catch( IOException e )
				{
				}
				
				theManifestStream = null;
			}
			if( theByteStream != null )
			{
				try
				{
					theByteStream.close();
				}
				catch( IOException e )
				{
				}
				
				theByteStream = null;
			}
		}
    }    
    
    /**
     * Generate documentation based on the passed-in manifest starter document and
     * xsl transform file and write out to the passedin stream.
     */
    private void generateDocumentation
		(	StreamSource manifestSource,
			ITransformData xslData,
			OutputStream outputStream )
	{
		try
		{
			TransformerFactory tFactory = TransformerFactory.newInstance();			
			// The path is passed as a file URI so relative imports in the stylesheet resolve
			// against its own location. toASCIIString escapes non-ASCII characters.
			Transformer transformer = tFactory.newTransformer( new StreamSource( new File(xslData.getXslPath()).toURI().toASCIIString() ) );
			
			// With a null stream the stylesheet is still compiled, so its errors are reported, but
			// nothing is written.
			if( outputStream != null )
			{
				// The mark goes out before any transform output, so the stream begins with it.
				addUTF8ByteOrderMark(outputStream);
				transformer.transform( manifestSource, new StreamResult( outputStream ) );
			}
		}
        catch( Exception e )
        {
			// Failures are reported here and not rethrown, so callers never see an exception from
			// this method.
			ProblemHandler.handleException
				(	e,
					"_EXC_DocumentationServiceImpl.generateDocumentationException", //$NON-NLS-1$
					null,
					DocumentationStatusCodes.SERVICE_FAILURE );
		}
	}
	
	/**
	 * Adds a UTF-8 BOM marker to the passed-in output stream so that the stream will
	 * be recognized by downstream readers as encoded with UTF-8.
	 */
	private void addUTF8ByteOrderMark(OutputStream outputStream ) throws UnsupportedEncodingException, IOException {
		if( outputStream != null )
		{
			// Convert the BOM character straight to UTF-8 bytes and write
			// them to the underlying output stream.
			Charset converter = StandardCharsets.UTF_8;
			if( converter != null )
			{
				// U+FEFF encodes in UTF-8 as the three bytes EF BB BF.
				char[] bom = {(char)0xFEFF};
				byte[] bomBytes = new String(bom).getBytes(converter);
				
				outputStream.write( bomBytes );
				// Flushed so the mark is written out before the transformer starts writing to the
				// same stream.
				outputStream.flush();
			}
		}
	}

	/**
	 * Given the passed-in asset reader, return the XSL transform data that is registered for the asset.
	 * Use the asset's profile ID to find the transformation file name.
	 * 
	 * @param reader
	 * @return the transform data registered for the asset's profile
	 * @throws NullPointerException
	 * @throws IOException
	 */
    private ITransformData getRegisteredTransformData(IRASAssetReader reader) throws NullPointerException, IOException {
		
		ITransformData result = null;
		// The profile ID comes from the manifest. The lookup reloads the transformation extensions
		// on every call.
		RASProfileInformationReader profileInfoReader = new RASProfileInformationReader( reader.getManifest () );
		
		String xslPath = null;	
		String profileID = profileInfoReader.getProfileId();
		// This is null when neither the profile nor any parent profile has a registered
		// stylesheet.
		xslPath = Utilities.getXSLFromProfile(profileID);	
		result = TransformDataFactory.createTransformData( xslPath );
		
		return result;
	}
}
