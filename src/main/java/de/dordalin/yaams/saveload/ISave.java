/*
 * Declares the preSave and afterLoad callbacks that implementers must supply.
 */
package de.dordalin.yaams.saveload;

public interface ISave {
	public void preSave();
	public void afterLoad();
}
