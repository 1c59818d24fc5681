package de.dordalin.yaams.game.art;

/**
 * A painting; it hangs on a wall. The no-argument constructor lets Json build it when a game is
 * loaded.
 */
public class PaintingArt extends BaseArt {

    public PaintingArt() {
        super(ArtworkManagement.ArtTyp.PAINTING);
        // Each new painting gets a random cell from 1 to 63.
        setTId(typ.getRandomTId());
    }
}
