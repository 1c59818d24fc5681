/*
 * Blocks building the same config again on a field that already shows it. The layer compared
 * depends on the build's type. This requirement only works for BuildConfig targets.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqSameBuild implements IRequirement {
    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // Each type is compared with its own map layer: BUILD with the build tile, ART with the
        // art tile and FLOOR with the floor tile. A match on that layer fails the check.
        if (build.getTyp() == BuildManagement.BuildTyp.BUILD && map.getMap().getBuildTile(x, y) == build.getId()) {
            return false;
        }
        if (build.getTyp() == BuildManagement.BuildTyp.ART && map.getMap().getArtTile(x, y) == build.getId()) {
            return false;
        }
        if (build.getTyp() == BuildManagement.BuildTyp.FLOOR && map.getMap().getFloorTile(x, y) == build.getId()) {
            return false;
        }
        // Any other type, and any field without a match, passes.
        return true;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        // Called with art, this always throws, so it must only be attached to build configs.
        throw new IllegalArgumentException();
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        return "The same build is already here.";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        // The message is fixed text and does not depend on the target.
        return getDesc(x, y, map, (BuildConfig) null);
    }
}
