/*
 * Represents one quest step as a small state machine that moves from PRESTART to RUNNING and then
 * to FINISH, and holds while its status is PAUSE. Its requirements are ANDed together. Pre-actions
 * run once on the first update, and actions run once when every requirement holds. The adders
 * return this so a step can be built in one chained expression.
 */
package de.dordalin.yaams.game.quest;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;

import java.util.LinkedList;

public class BaseQuestItem {

    /**
     * PAUSE is entered only through setStatus; nothing in updateLogic sets it.
     */
    public static enum QuestStatus {
        PRESTART, RUNNING, PAUSE, FINISH
    }

    protected LinkedList<IQuestRequirement> req = new LinkedList<>();
    protected LinkedList<BaseQuestAction> actions = new LinkedList<>();
    protected LinkedList<BaseQuestAction> preActions = new LinkedList<>();
    protected String title, desc;
    protected QuestStatus status = QuestStatus.PRESTART;

    /**
     * Returns true once finished; while RUNNING, every call checks all requirements again.
     */
    public boolean updateLogic() {
        Gdx.app.debug("Quest", "Update " + getTitle() + " " + status);

        if(status == QuestStatus.FINISH) {
            return true;
        }
        if(status == QuestStatus.PAUSE) {
            return false;
        }

        // The same call that starts the step may also finish it if its requirements already hold.
        if(status == QuestStatus.PRESTART) {
            for(BaseQuestAction bqa : preActions) {
                bqa.perform();
            }
            status = QuestStatus.RUNNING;
        }

        // The step stays RUNNING, so the next call skips the pre-actions and only checks again.
        if(!checkReq()) {
            return false;
        }

        // These run only once, because later calls see FINISH and return early.
        for(BaseQuestAction bqa : actions) {
            bqa.perform();
        }
        status = QuestStatus.FINISH;

        return true;
    }

    /**
     * An empty requirement list yields true, so a step without requirements finishes on its first
     * update.
     */
    public boolean checkReq() {
        for(IQuestRequirement r : req) {
            if(!r.checkReq()) {
                return false;
            }
        }
        return true;
    }

    public String getTitle() {
        // Without a title, the first requirement's text is used, so such a step needs at least one
        // requirement.
        return (status == QuestStatus.FINISH? "(v) " : "") + (title == null? req.get(0).getDesc() : title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        // Joins the requirement descriptions with newlines, so two requirements give "a\nb" and
        // none give an empty string.
        if(desc == null) {
            StringBuilder b = new StringBuilder();
            for(IQuestRequirement r : req) {
                if(b.length() > 0) {
                    b.append("\n");
                }
                b.append(r.getDesc());
            }
            return b.toString();
        } else {
            return desc;
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BaseQuestItem addReq(IQuestRequirement e) {
        req.add(e);
        return this;
    }

    public BaseQuestItem addAction(BaseQuestAction bqa) {
        actions.add(bqa);
        return this;
    }

    public BaseQuestItem addPreAction(BaseQuestAction bqa) {
        preActions.add(bqa);
        return this;
    }

    public QuestStatus getStatus() {
        return status;
    }

    /**
     * Setting PRESTART again would make the pre-actions run a second time on the next update.
     */
    public void setStatus(QuestStatus status) {
        this.status = status;
    }

}
