package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Passes only outside every room, that is a ROOMID of zero or less.
 */
public class ReqNoRoom implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // Only this tile's ROOMID counts; neighbours are not checked.
        if (map.getMap().getProps(BuildManagement.MapProp.ROOMID, x, y) <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc() {
        // Without a tile there is no message; the overload with coordinates names the room type.
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        // Artworks use the same test; the BuildConfig is never read, so null is passed.
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // Only meaningful after the check failed; outside a room getRoom gives null and getTyp
        // would throw.
        return "Here is already a room (" + map.getPlayer().getRooms().getRoom(map.getMap().getProps(BuildManagement.MapProp.ROOMID, x, y)).getTyp().toString().toLowerCase() + ").";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        // Both overloads share one message that ignores the object.
        return getDesc(x, y, map, (BuildConfig) null);
    }
}
