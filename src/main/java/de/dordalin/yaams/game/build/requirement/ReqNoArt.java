/*
 * Rejects a field that already holds one of the player's artworks. The message names the piece
 * found there.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqNoArt implements IRequirement {


    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // Looks up art at the field in the player's artwork, whatever the target is.
        if (map.getPlayer().getArtwork().getArtAt(x, y) == null) {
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
        // getArtAt must return a piece here, so this message only makes sense after checkField has
        // failed.
        return "Here is already art (" + map.getPlayer().getArtwork().getArtAt(x, y).getName() + ").";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        // The message names the existing art and not the new one, so the target is not needed.
        return getDesc(x, y, map, (BuildConfig) null);
    }
}
