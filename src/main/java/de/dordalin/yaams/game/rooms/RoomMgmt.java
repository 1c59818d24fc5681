package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Holds the rooms of the museum. Which tile belongs to which room lives in the ROOMID map layer
 * (0 = no room, ids start at 1); the type of each room id is kept in the game data under
 * "room." plus the id, so afterLoad can rebuild everything from a save.
 */
public class RoomMgmt {

    public enum RoomTyp {
        DEPOT,
        ART,
        TOILET
    }

    /**
     * A TreeMap keeps ids ascending, so getRooms lists rooms in id order.
     */
    private TreeMap<Integer, BaseRoom> rooms = new TreeMap<>();
    /**
     * Ids are not reused: the first room gets 1, and afterLoad moves this past the highest loaded
     * id.
     */
    private int nextId = 1;

    /**
     * The BuildManagement ROOM list holds one entry per RoomTyp, in the order of the enum.
     */
    public static BuildConfig getConfig(RoomTyp typ) {
        // Reordering RoomTyp or the ROOM list makes a type get another type's config.
        return YStatic.buildings.get(BuildManagement.BuildCat.ROOM).get(typ.ordinal());
    }

    public BaseRoom getRoom(int id) {
        // Gives null for 0, negative or dropped ids.
        return rooms.get(id);
    }

    public ArrayList<BaseRoom> getRooms() {
        // A copy, so callers can iterate while rooms are added or joined.
        return new ArrayList<>(rooms.values());
    }

    public <T extends BaseRoom> ArrayList<T> getRooms(Class<T> c) {
        ArrayList<T> list = new ArrayList<>();
        for (BaseRoom room : rooms.values()) {
            if (c.isInstance(room)) {
                list.add(c.cast(room));
            }
        }
        return list;
    }

    /**
     * Creates an empty room with the next free id and records its type in the game data.
     */
    public BaseRoom addRoom(RoomTyp typ) {
        BaseRoom room = create(nextId++, typ);
        // Stored as the enum name and read back with valueOf in afterLoad, so renaming a constant
        // breaks older saves.
        MapScreen.get().getData().setP("room." + room.getId(), typ.toString());
        return room;
    }

    private BaseRoom create(int id, RoomTyp typ) {
        BaseRoom room;
        switch (typ) {
            case DEPOT: room = new RoomDepot(id); break;
            case TOILET: room = new RoomToilet(id); break;
            default: room = new RoomArt(id); break;
        }
        // Registering here is what lets afterLoad find the room for the next tile with the same
        // id.
        rooms.put(id, room);
        return room;
    }

    /**
     * Puts the tile into the room, in the ROOMID layer too.
     */
    public void addTile(BaseRoom room, int x, int y) {
        // Layer and tile list are written together, so they stay in step.
        MapScreen.get().getData().setProps(BuildManagement.MapProp.ROOMID, x, y, room.getId());
        room.addTile(x, y);
    }

    /**
     * Moves every tile of from into into and drops from.
     */
    public void join(BaseRoom into, BaseRoom from) {
        // Every tile of from is rewritten to into's id in the layer; from's "room." entry stays in
        // the game data but is no longer reached from the layer.
        for (YPoint tile : from.getTiles()) {
            addTile(into, tile.getX(), tile.getY());
        }
        // Afterwards getRoom with from's id gives null.
        rooms.remove(from.getId());
    }

    public void updateLogic() {
    }

    public void nextDay() {
    }

    /**
     * Rebuilds the rooms and their overlay tiles from the loaded ROOMID layer and room types.
     */
    public void afterLoad() {
        // Reset first, so loading twice does not add tiles to rooms left over from before.
        rooms.clear();
        nextId = 1;
        MapScreen map = MapScreen.get();
        for (int x = 0; x < map.getMap().getWidth(); x++) {
            for (int y = 0; y < map.getMap().getHeight(); y++) {
                int id = map.getData().getProps(BuildManagement.MapProp.ROOMID, x, y);
                if (id <= 0) {
                    continue;
                }
                BaseRoom room = rooms.get(id);
                if (room == null) {
                    // A missing or unknown type entry makes valueOf throw and the load fails.
                    room = create(id, RoomTyp.valueOf(map.getData().getPS("room." + id)));
                    // Gaps are not filled: loaded ids 1 and 4 give a nextId of 5.
                    nextId = Math.max(nextId, id + 1);
                }
                room.addTile(x, y);
                // The overlay tile is not in the save; it is set again from the room's type.
                map.getMap().setRoomTile(getConfig(room.getTyp()).getId(), x, y);
            }
        }
    }
}
