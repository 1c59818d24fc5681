package de.dordalin.yaams.game.rooms;

import de.dordalin.yaams.code.YPoint;

import java.util.LinkedList;

/**
 * A room: its id in the ROOMID layer, its type and its tiles.
 */
public abstract class BaseRoom {

    protected int id;
    protected RoomMgmt.RoomTyp typ;
    /**
     * Tiles in the order they were added; duplicates are not checked here.
     */
    protected LinkedList<YPoint> tiles = new LinkedList<>();

    public BaseRoom(int id, RoomMgmt.RoomTyp typ) {
        this.id = id;
        this.typ = typ;
    }

    public int getId() {
        return id;
    }

    public RoomMgmt.RoomTyp getTyp() {
        return typ;
    }

    public LinkedList<YPoint> getTiles() {
        return tiles;
    }

    /**
     * Only the list: RoomMgmt.addTile also writes the ROOMID layer, and this alone leaves the
     * layer out of step.
     */
    public void addTile(int x, int y) {
        tiles.add(new YPoint(x, y));
    }
}
