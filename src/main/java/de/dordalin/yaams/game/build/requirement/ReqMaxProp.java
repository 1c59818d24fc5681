/*
 * Caps the value of one map property on the field, for example the wall count when a wall is
 * built. The limit is inclusive, and the messages state both the limit and the current value.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqMaxProp implements IRequirement {

    private BuildManagement.MapProp prop;
    private int val;

    /**
     * val is the highest value that passes. The wall config uses WALL with 0 to mean "no wall here
     * yet".
     */
    public ReqMaxProp(BuildManagement.MapProp prop, int val) {
        this.prop = prop;
        this.val = val;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // A value equal to val passes. With val 0, a value of 0 passes and 1 fails.
        if (map.getMap().getProps(prop, x, y) <= val) {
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
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // The current value is read again here, so the message shows the value at the time it is
        // asked for.
        return buildConfig.getName() + " needs maximal " + val + " " + prop.toString().toLowerCase() + ". It has already " + map.getMap().getProps(prop, x, y);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return baseArt.getName() + " needs maximal " + val + " " + prop.toString().toLowerCase() + ". It has already " + map.getMap().getProps(prop, x, y);
    }
}
