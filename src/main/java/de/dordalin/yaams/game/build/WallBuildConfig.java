/*
 * Configures walls and decor walls. After every build it redraws the wall tiles of the field and
 * its four neighbours, since each wall's tile id depends on its surroundings. A plain wall needs a
 * foundation and no wall yet; a decor wall needs an existing wall.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqMaxProp;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.screens.game.MapScreen;

public class WallBuildConfig extends BuildConfig {

    /**
     * The wall set's base id, kept apart from the config's id because getWallID works from the
     * base.
     */
    private int baseid;

    public WallBuildConfig(int baseid, int decor) {
        // The config id is baseid + 34, for example 44 for baseid 10.
        super(baseid + 32 + 2, "Wall", 100 + decor * 10, 30);
        this.baseid = baseid;
        addC(BuildManagement.MapProp.DECOID, baseid, false);
        // Decor 0 builds the wall itself. Any other decor only dresses a wall that is already
        // there.
        if (decor == 0) {
            addC(BuildManagement.MapProp.WALL, 1, false);
            // A decor wall dresses a wall that blocks already; blocking it twice would keep a
            // door in it blocked.
            addC(BuildManagement.MapProp.BLOCKED, 1, false);
            addRequirement(new ReqFoundation());
            addRequirement(new ReqMaxProp(BuildManagement.MapProp.WALL, 0));
        } else {
            buildTime = 120 + 40 * decor;
            addRequirement(new ReqWall());
            addC(BuildManagement.MapProp.DECOR, decor, true);
        }

    }

    @Override
    public void buildAt(int x, int y, MapScreen mapScreen) {
        super.buildAt(x, y, mapScreen);

        // Each neighbour's tile may change because of the new wall, so all five fields are
        // redrawn.
        rebuildWall(x, y, mapScreen);
        rebuildWall(x, y - 1, mapScreen);
        rebuildWall(x - 1, y, mapScreen);
        rebuildWall(x, y + 1, mapScreen);
        rebuildWall(x + 1, y, mapScreen);
    }

    private void rebuildWall(int x, int y, MapScreen mapScreen) {
        // Fields with no wall keep their tile.
        if (mapScreen.getData().getProps(BuildManagement.MapProp.WALL, x, y) <= 0) {
            return;
        }
        int id = mapScreen.getTilesetHelper().getWallID(x, y, baseid);
        // A negative id from getWallID leaves the current tile as it is.
        if (id >= 0) {
            mapScreen.getData().setBuildTile(id, x, y);
        }
    }
}
