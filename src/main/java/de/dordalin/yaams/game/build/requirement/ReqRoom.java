/*
 * Lets something be built only inside a player room of one given type. The room id stored on the
 * map field is used to look up the room and compare its type.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.screens.game.MapScreen;

public class ReqRoom implements IRequirement {

    /**
     * The room type the field must belong to.
     */
    private RoomMgmt.RoomTyp room;

    public ReqRoom(RoomMgmt.RoomTyp room) {
        this.room = room;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // A ROOMID of 0 or less means the field is in no room, and the check fails.
        int id = map.getMap().getProps(BuildManagement.MapProp.ROOMID, x, y);
        if (id > 0) {
            // The id is resolved through the player's rooms, so it must refer to a room that
            // exists there.
            return map.getPlayer().getRooms().getRoom(id).getTyp() == room;
        }
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        // Only the room type is checked, so the target is not needed.
        return checkField(x, y, map, (BuildConfig) null);
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // The message points the player to the menu path Build>Rooms, where the needed room can be
        // set up.
        return buildConfig.getName() + " needs the room " + room.toString().toLowerCase() + " (Build>Rooms).";
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return baseArt.getName() + " needs the room " + room.toString().toLowerCase() + " (Build>Rooms).";
    }
}
