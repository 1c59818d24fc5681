/*
 * Groups several quest items into one quest that is worked through in order. On its first update
 * it runs its pre-actions and then walks its items, stopping at the first that is not yet
 * finished. Once every item reports finished, it runs its own actions and marks itself FINISH. Its
 * completion rests only on its items, never on requirements of its own.
 */
package de.dordalin.yaams.game.quest;

import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;

import java.util.LinkedList;

public class BaseQuest extends BaseQuestItem {

    private LinkedList<BaseQuestItem> items = new LinkedList<>();

    public BaseQuest(String title) {
        // Requirements are disabled here; the overridden updateLogic, getTitle and getDesc never
        // read req.
        this.req = null;
        this.title = title;
    }

    @Override
    public BaseQuestItem addReq(IQuestRequirement e) {
        // Quests take no requirements, so conditions must be added as items through addItem.
        throw new IllegalAccessError();
    }

    @Override
    public boolean updateLogic() {

        if(status == QuestStatus.FINISH) {
            return true;
        }
        if(status == QuestStatus.PAUSE) {
            return false;
        }

        if(status == QuestStatus.PRESTART) {
            for(BaseQuestAction bqa : preActions) {
                bqa.perform();
            }
            status = QuestStatus.RUNNING;
        }

        // Example with items A finished, B unmet and C untouched: A returns true, B returns false,
        // so the quest returns false and C is not updated until B finishes.
        for(BaseQuestItem r : items) {
            if(!r.updateLogic()) {
                return false;
            }
        }

        for(BaseQuestAction bqa : actions) {
            bqa.perform();
        }
        status = QuestStatus.FINISH;
        return true;

    }

    public LinkedList<BaseQuestItem> getItems() {
        return items;
    }

    public LinkedList<BaseQuestItem> getVisibleItems() {
        LinkedList<BaseQuestItem> l = new LinkedList<>();

        boolean nextB = false;

        System.out.println(items.size());
        // Returns every finished item plus only the first unfinished one. Example with statuses
        // FINISH, RUNNING, PRESTART: the first two are returned.
        for(BaseQuestItem r : items) {
            System.out.println(r.getTitle() + " " + r.getStatus());
            if(r.getStatus() == QuestStatus.FINISH) {
                l.add(r);
                continue;
            }
            if(nextB) {
                break;
            }
            l.add(r);
            nextB = true;
        }

        return l;
    }

    public BaseQuest addItem(BaseQuestItem bqi) {
        items.add(bqi);
        return this;
    }

    @Override
    public String getTitle() {
        return (status == QuestStatus.FINISH? "(v) " : "") + title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

}
