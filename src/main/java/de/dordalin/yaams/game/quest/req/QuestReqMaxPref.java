package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Holds while the game-data value of key (0 if unset) is below max; a QuestActionSetPref that
 * raises the value to max makes it fail for good, e.g. to run something once.
 */
public class QuestReqMaxPref implements IQuestRequirement {

    private int max;
    private String key, desc;

    public QuestReqMaxPref(int max, String key, String desc) {
        this.max = max;
        this.key = key;
        this.desc = desc;
    }

    @Override
    public boolean checkReq() {
        // Strict: with max 1 an unset key (0) holds and a value of 1 fails. Since unset reads as
        // 0, a max of 0 or less never holds.
        return MapScreen.get().getData().getPI(key, 0) < max;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
