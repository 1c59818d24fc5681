/*
 * Requirement met when the player's CUSTOMERCOUNT statistic reaches count; the statistic is read
 * anew on each check, and the text calls it visitors in one day.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Holds when at least count visitors have come today.
 */
public class QuestReqCustomerCount implements IQuestRequirement {

    private int count;

    public QuestReqCustomerCount(int count) {
        this.count = count;
    }

    @Override
    public boolean checkReq() {
        return MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) >= count;
    }

    @Override
    public String getDesc() {
        return count + " visitors in one day";
    }
}
