package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.game.build.BaseBuildAction;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Gives the tile a room of the type. It joins a room of the same type on one of the four
 * neighbour tiles; when it touches several of them, they become one room.
 */
public class BuildActionRoom extends BaseBuildAction {

    private RoomMgmt.RoomTyp typ;

    public BuildActionRoom(RoomMgmt.RoomTyp typ) {
        this.typ = typ;
    }

    @Override
    public void perform(MapScreen map, int x, int y) {
        RoomMgmt rooms = map.getPlayer().getRooms();
        BaseRoom room = null;
        // The layer is read again for each neighbour, so a room joined before is seen under its
        // new id.
        for (int[] n : new int[][]{{x - 1, y}, {x, y - 1}, {x + 1, y}, {x, y + 1}}) {
            int id = map.getData().getProps(BuildManagement.MapProp.ROOMID, n[0], n[1]);
            // An id of 0 or less means no room; a neighbour room of another type stays separate.
            if (id <= 0 || rooms.getRoom(id).getTyp() != typ) {
                continue;
            }
            // The first matching room keeps its id, and every other matching neighbour room is
            // merged into it.
            if (room == null) {
                room = rooms.getRoom(id);
            } else if (room.getId() != id) {
                rooms.join(room, rooms.getRoom(id));
            }
        }
        // With no matching neighbour, the tile starts a new room.
        if (room == null) {
            room = rooms.addRoom(typ);
        }
        // The tile is added after the merges, so it always gets the surviving room's id.
        rooms.addTile(room, x, y);
    }
}
