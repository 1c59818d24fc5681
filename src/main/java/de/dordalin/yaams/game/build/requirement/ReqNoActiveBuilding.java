package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Fails while a construction runs on the tile. BuildGameAction marks it with tile 933, on the
 * floor layer for floor builds and on the build layer otherwise, so both layers are checked.
 */
public class ReqNoActiveBuilding implements IRequirement {

    /**
     * Shared with BuildGameAction; a change must be made on both sides.
     */
    public static final int CONSTRUCTION = 933;

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // A construction on either layer fails the check.
        if (map.getMap().getFloorTile(x, y) == CONSTRUCTION || map.getMap().getBuildTile(x, y) == CONSTRUCTION) {
            return false;
        }
        return true;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        // Only the tile matters, so the art is dropped and null passed.
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        return "Here is already a construction running.";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        // Both overloads share one message that ignores the object.
        return getDesc(x, y, map, (BuildConfig) null);
    }
}
