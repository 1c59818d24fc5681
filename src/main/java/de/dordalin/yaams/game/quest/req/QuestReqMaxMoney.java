/*
 * Requirement met while the player's money is at or below the limit: a limit of 500 holds at 500
 * and fails at 501.
 */
package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;

/**
 * Holds while the player has at most the given money.
 */
public class QuestReqMaxMoney implements IQuestRequirement {

    private int money;

    public QuestReqMaxMoney(int money) {
        this.money = money;
    }

    @Override
    public boolean checkReq() {
        return MapScreen.get().getPlayer().getMoney() <= money;
    }

    @Override
    public String getDesc() {
        return "At most " + TextHelper.getMoneyString(money) + " money";
    }
}
