package de.dordalin.yaams.game.rooms;

/**
 * Room in which toilets can be built.
 */
public class RoomToilet extends BaseRoom {

    public RoomToilet(int id) {
        // RoomMgmt.create builds this for TOILET; the type is fixed here.
        super(id, RoomMgmt.RoomTyp.TOILET);
    }
}
