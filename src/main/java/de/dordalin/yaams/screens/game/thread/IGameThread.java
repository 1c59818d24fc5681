/*
 * Declares one hook that updates game logic from the map screen.
 */
package de.dordalin.yaams.screens.game.thread;

import de.dordalin.yaams.screens.game.MapScreen;

public interface IGameThread {
	
	public void updateLogic(MapScreen screen);
	
}
