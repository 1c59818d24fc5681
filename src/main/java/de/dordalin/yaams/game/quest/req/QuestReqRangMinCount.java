/*
 * Requirement met once the player's rank of the given kind reaches level, so level 3 holds at 3
 * and above; the check and the text fetch the rank anew through getRang on each call.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.game.museum.rang.BaseRang;
import de.dordalin.yaams.game.museum.rang.RangMgmt;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Holds when the rank has at least the given level.
 */
public class QuestReqRangMinCount implements IQuestRequirement {

    private RangMgmt.ERang rang;
    private int level;

    public QuestReqRangMinCount(RangMgmt.ERang rang, int level) {
        this.rang = rang;
        this.level = level;
    }

    @Override
    public boolean checkReq() {
        return getRang().getLevel() >= level;
    }

    @Override
    public String getDesc() {
        return "Rank " + getRang().getTitle() + ", at least " + level;
    }

    private BaseRang getRang() {
        return MapScreen.get().getPlayer().getRang().getRang(rang);
    }
}
