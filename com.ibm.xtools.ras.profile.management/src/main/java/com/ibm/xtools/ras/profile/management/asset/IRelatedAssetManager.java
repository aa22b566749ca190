package com.ibm.xtools.ras.profile.management.asset;

/**
 * Manages the assets that an asset relates to. The import data model hands one out for the
 * asset it imports.
 */
public interface IRelatedAssetManager
{
}
