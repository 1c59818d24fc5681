/*
 * Adds a fixed amount to the current player's money through addMoney, with a title that shows the
 * amount as formatted money text.
 */
package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;

public class QuestActionGetMoney extends BaseQuestAction {

    private int money;

    public QuestActionGetMoney(int money) {
        super("Give " + TextHelper.getMoneyString(money));
        this.money = money;
    }

    @Override
    public void perform() {
        MapScreen.get().getPlayer().addMoney(money);
    }

}
