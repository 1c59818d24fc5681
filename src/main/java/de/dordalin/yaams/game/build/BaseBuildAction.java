/*
 * Extra step a build config runs on a tile after placing it.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.screens.game.MapScreen;

public abstract class BaseBuildAction {

    public abstract void perform(MapScreen map, int x, int y);

}
