/*
 * Configures a buildable door, with a price and time that grow with its decor level. When it is
 * built it picks one of two tile ids from the walls above and below it. It requires a wall on the
 * field and no door there yet.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.requirement.ReqNoDoor;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.screens.game.MapScreen;

public class DoorBuildConfig extends BuildConfig {

    public DoorBuildConfig(int baseid, int decor) {
        // The two numbers grow with decor. For decor 2 they are 220 and 90, and the buildTime set
        // below replaces the build time for any decor above 0.
        super(baseid, "Door " + baseid, 200 + decor * 10, 10 + decor * 40);
        addC(BuildManagement.MapProp.DOOR, 1, false);
        // The -1 offsets the +1 to BLOCKED that a plain wall adds, so the field stops blocking
        // once the door is in.
        addC(BuildManagement.MapProp.BLOCKED, -1, false);

        addRequirement(new ReqWall());
        addRequirement(new ReqNoDoor());

        if (decor > 0) {
            buildTime = 120 + 40 * decor;
            addC(BuildManagement.MapProp.DECOR, decor, true);
        }
    }

    @Override
    public void buildAt(int x, int y, MapScreen mapScreen) {
        super.buildAt(x, y, mapScreen);

        // A door with wall both directly above and directly below it takes the next tile id, id +
        // 1, in place of its own id. The y > 0 check keeps the lookup above it inside the map.
        if (y > 0 && mapScreen.getData().getProps(BuildManagement.MapProp.WALL, x, y - 1) >= 1 && mapScreen.getData().getProps(BuildManagement.MapProp.WALL, x, y + 1) >= 1) {
            mapScreen.getData().setBuildTile(id + 1, x, y);
        }
    }
}
