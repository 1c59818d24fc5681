package de.dordalin.yaams.game.museum.funding;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.quest.BaseQuestItem;
import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YNotification;

import java.util.LinkedList;

/**
 * A funding the player can activate in the museum window. It never finishes: its pre-actions run
 * once, when it is first activated, and its actions run at every day change while it is active
 * and its requirements hold. When they no longer hold at a day change it is deactivated, which
 * frees its slot (FundingsMgmt.getMaxActive).
 */
public abstract class Fundings extends BaseQuestItem {

    /**
     * Kept apart from status: status moves from PRESTART to RUNNING only once, so activating again
     * never reruns the pre-actions.
     */
    private boolean active;

    public abstract Drawable getIcon();

    public boolean isActive() {
        return active;
    }

    /**
     * Activating it the first time starts it: the pre-actions run now, and never again.
     */
    public void setActive(boolean active) {
        this.active = active;
        // Deactivating only clears the flag; the status stays RUNNING.
        if (active && status == QuestStatus.PRESTART) {
            for (BaseQuestAction bqa : preActions) {
                bqa.perform();
            }
            status = QuestStatus.RUNNING;
        }
    }

    /**
     * The daily update of an active funding: pays its actions and returns true while the
     * requirements hold, else deactivates it and returns false.
     */
    @Override
    public boolean updateLogic() {
        if (!checkReq()) {
            // On that day no action runs; activating again later runs only the daily actions.
            active = false;
            MapScreen.get().getMapgui().addNotification(new YNotification("Funding", "The funding " + getTitle() + " has ended, its requirements are no longer met.", new Image(getIcon())));
            return false;
        }
        for (BaseQuestAction bqa : actions) {
            bqa.perform();
        }
        return true;
    }

    public LinkedList<IQuestRequirement> getReqs() {
        // These getters return the live lists, so changes to them change the funding.
        return req;
    }

    public LinkedList<BaseQuestAction> getPreActions() {
        return preActions;
    }

    public LinkedList<BaseQuestAction> getActions() {
        return actions;
    }
}
