/*
 * Rejects a tile that carries a wall, read from the wall map property. Art placement reuses the
 * build check, and the messages name the build or art that needs a wall-free field.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Passes when the tile has exactly zero wall.
 */
public class ReqNoWall implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // A tile with one or more walls fails here, while ReqWall lets it pass.
        if (map.getMap().getProps(BuildManagement.MapProp.WALL, x, y) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        // Casting null picks the BuildConfig overload, whose check never reads it.
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // Needs a non-null buildConfig, as its name goes into the text.
        return buildConfig.getName() + " needs a field without a wall.";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return baseArt.getName() + " needs a field without a wall.";
    }
}
