/*
 * Lets something be built or placed only on the outermost ring of map fields. The message names
 * the build or the art.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqBorder implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // True on the first or last column or row. On a map 20 wide, x 0 and x 19 pass and x 18
        // does not.
        if (x == 0 || y == 0 || x + 1 == map.getMap().getWidth() || y + 1 == map.getMap().getHeight()) {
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
        // The test uses only the coordinates and the map, so the art itself is not needed.
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // The name comes from buildConfig, so that argument must not be null.
        return buildConfig.getName() + " can only be build on the map border.";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return baseArt.getName() + " can only be build on the map border.";
    }
}
