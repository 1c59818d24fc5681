package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Sets a value in the game data, so it is saved with the game (read e.g. by QuestReqMaxPref).
 */
public class QuestActionSetPref extends BaseQuestAction {

    private String key;
    private int value;

    public QuestActionSetPref(String key, int value, String title) {
        super(title);
        this.key = key;
        this.value = value;
    }

    @Override
    public void perform() {
        // Overwrites any earlier value of key, so running it twice leaves the same value.
        MapScreen.get().getData().setP(key, value);
    }

}
