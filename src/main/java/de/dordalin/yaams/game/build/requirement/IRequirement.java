/*
 * Checks one condition on a map field before something is built or art is placed there. Each
 * condition has an overload for a BuildConfig and one for a BaseArt, and each has a matching
 * message for the player.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public interface IRequirement {

    public boolean checkField(int x, int y, MapScreen map, BuildConfig build);

    /**
     * Every implementation shown returns null here. The overloads that take a field and a target
     * give the message.
     */
    @Deprecated
    public String getDesc();

    public String getDesc(int x, int y, MapScreen map, BuildConfig build);

    public boolean checkField(int x, int y, MapScreen map, BaseArt art);

    public String getDesc(int x, int y, MapScreen map, BaseArt art);
}
