/*
 * Decides whether one map tile is free for placing something. Both checkField overloads end in the
 * BuildConfig version, so builds and art follow one rule that reads the floor and build layers.
 * The two-argument getDesc overloads name the build or art in the failure message, while the
 * no-argument getDesc returns null.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Passes only when the tile has neither a floor tile nor a build tile yet.
 */
public class ReqEmptyField implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // -1 marks an empty layer cell.
        if (map.getMap().getFloorTile(x, y) == -1 && map.getMap().getBuildTile(x, y) == -1) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    /**
     * Casting null picks the BuildConfig overload; the shared check never reads that argument.
     */
    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // buildConfig must not be null here, since its name is read.
        return buildConfig.getName() + " needs an empty field.";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return baseArt.getName() + " needs an empty field.";
    }
}
