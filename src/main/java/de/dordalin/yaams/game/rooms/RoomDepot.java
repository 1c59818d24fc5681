package de.dordalin.yaams.game.rooms;

/**
 * Storage for artworks that are not displayed.
 */
public class RoomDepot extends BaseRoom {

    public RoomDepot(int id) {
        super(id, RoomMgmt.RoomTyp.DEPOT);
    }

    /**
     * The depot capacity: one artwork per tile.
     */
    public int getSize() {
        // Grows as tiles are added or joined, e.g. a 3 x 4 depot holds 12 artworks.
        return tiles.size();
    }
}
