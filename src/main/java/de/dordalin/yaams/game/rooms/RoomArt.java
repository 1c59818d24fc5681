package de.dordalin.yaams.game.rooms;

/**
 * Exhibition room for artworks.
 */
public class RoomArt extends BaseRoom {

    public RoomArt(int id) {
        // RoomMgmt.create also builds this class for any type that has no case of its own.
        super(id, RoomMgmt.RoomTyp.ART);
    }
}
