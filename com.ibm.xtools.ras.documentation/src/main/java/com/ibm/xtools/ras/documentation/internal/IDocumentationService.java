package com.ibm.xtools.ras.documentation.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import java.io.OutputStream;

/**
 * The asset documentation service: turns the manifest of an asset into an HTML document with
 * an XSL transformation. Without transform data, or with a path that names no file, the
 * stylesheet registered for the asset's profile is used. Failures are logged, never thrown.
 */
public interface IDocumentationService
{
	/**
	 * Generate documentation from the passed-in manifest path and write to the passed-in
	 * document file path.
	 */
	public void generateDocumentation(String manifestPath, ITransformData xslData, String outputFilePath);

	/**
	 * Generate documentation from the passed-in asset and write to the passed-in document file
	 * path.
	 */
	public void generateDocumentation(Asset asset, ITransformData xslData, String outputFilePath);

	/**
	 * Generate documentation from the passed-in asset reader and write to the passed-in
	 * document file path.
	 */
	public void generateDocumentation(IRASAssetReader assetReader, ITransformData xslData, String outputFilePath);

	/**
	 * Generate documentation from the passed-in manifest path and write to the passed-in
	 * stream.
	 */
	public void generateDocumentation(String manifestPath, ITransformData xslData, OutputStream outputStream);

	/**
	 * Generate documentation from the passed-in asset and write to the passed-in stream.
	 */
	public void generateDocumentation(Asset asset, ITransformData xslData, OutputStream outputStream);

	/**
	 * Generate documentation from the passed-in asset reader and write to the passed-in
	 * stream.
	 */
	public void generateDocumentation(IRASAssetReader assetReader, ITransformData xslData, OutputStream outputStream);
}
