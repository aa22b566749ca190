// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figure.surface.mapmode;

/**
 * Converts device pixels to logical units (one to one here).
 */
public final class MapMode {

	private MapMode() {
		super();
	}

	/** @return the logical units of the pixels */
	public static int DPtoLP(int deviceUnits) {
		return deviceUnits;
	}

	/** @return the pixels of the logical units */
	public static int LPtoDP(int logicalUnits) {
		return logicalUnits;
	}
}
