/*
 * Keeps the list of active quests and updates all of them on only some ticks, skipping the work
 * entirely when there are none.
 */
package de.dordalin.yaams.game.quest;

import java.util.LinkedList;

public class QuestMgmt {

    private LinkedList<BaseQuest> quests = new LinkedList<>();
    /**
     * Starts above the threshold, so the first tick checks the quests at once.
     */
    private int questtime = 10;

    public void updateLogic() {
        if(quests.size() == 0) {
            return ;
        }
        // only check the quests every fifth tick
        questtime++;
        // After the reset to 0, ticks raise the counter to 1 through 4 and skip, and the fifth
        // reaches 5 and checks.
        if(questtime < 5) {
            return ;
        }
        questtime = 0;
        // Each quest is updated whatever the others return; finished ones return at once.
        for(BaseQuest quest : quests) {
            quest.updateLogic();
        }
    }

    public void addQuest(BaseQuest quest) {
        quests.add(quest);
    }

    public LinkedList<BaseQuest> getQuests() {
        return quests;
    }

}
