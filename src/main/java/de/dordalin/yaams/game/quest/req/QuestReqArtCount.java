/*
 * Requirement met when the number of artworks the player currently displays reaches count; it is
 * read on every check, so it can turn false again.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Holds when at least count artworks are displayed.
 */
public class QuestReqArtCount implements IQuestRequirement {

    private int count;

    public QuestReqArtCount(int count) {
        this.count = count;
    }

    @Override
    public boolean checkReq() {
        return MapScreen.get().getPlayer().getArtwork().getDisplayed().size() >= count;
    }

    @Override
    public String getDesc() {
        return "Display " + count + " artworks";
    }
}
