package de.dordalin.yaams.game.art;

/**
 * A statue or other object; it stands on a foundation. The no-argument constructor lets Json
 * build it when a game is loaded.
 */
public class StatureArt extends BaseArt {

    public StatureArt() {
        super(ArtworkManagement.ArtTyp.OBJECT);
        // Each new object gets a random cell from 64 to 127.
        setTId(typ.getRandomTId());
    }
}
