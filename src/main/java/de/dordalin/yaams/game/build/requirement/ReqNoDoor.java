/*
 * Rejects a tile that already holds a door, read from the door map property. Art placement reuses
 * the build check, and both description overloads return the same fixed text.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Passes when the tile has exactly zero door.
 */
public class ReqNoDoor implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // Only a count of exactly zero passes; any other value fails.
        if (map.getMap().getProps(BuildManagement.MapProp.DOOR, x, y) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    /**
     * The cast picks the BuildConfig overload, and null is fine because the check ignores it.
     */
    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        return "Here is already a door.";
    }

    /**
     * The build message uses none of its arguments, so passing null here is harmless.
     */
    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return getDesc(x, y, map, (BuildConfig) null);
    }
}
