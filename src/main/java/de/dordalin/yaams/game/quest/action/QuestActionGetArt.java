/*
 * Quest reward that generates count new artworks one at a time and stores each in the depot of the
 * player's artwork management; a count of zero or less adds none.
 */
package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.game.art.ArtworkManagement;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Puts that many generated artworks into the depot.
 */
public class QuestActionGetArt extends BaseQuestAction {

    private int count;

    public QuestActionGetArt(int count) {
        super("Give " + count + " artworks");
        this.count = count;
    }

    @Override
    public void perform() {
        ArtworkManagement artwork = MapScreen.get().getPlayer().getArtwork();
        for (int i = 0; i < count; i++) {
            artwork.addArt(artwork.generateArt(), BaseArt.ArtStatus.DEPOT);
        }
    }

}
