/*
 * Shows the player's fundings in a split list and lets one be switched on. rebuild fills the list
 * from the fundings manager, and clickElement enables Activate only for an inactive entry. The
 * button and a double click both lead to doubleClickElement, which checks requirements and the
 * slot limit before activating. getInfoPanel lists the selected funding's requirements with a tick
 * or cross, then its one-time and daily actions. After an activation, reset and rebuild refresh
 * the list so the active label and button state match.
 */
package de.dordalin.yaams.game.museum.funding;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.quest.action.BaseQuestAction;
import de.dordalin.yaams.game.quest.req.IQuestRequirement;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTable;

/**
 * Lists the fundings with their requirements and actions; the selected one can be activated when
 * its requirements hold and a slot is free.
 */
public class FundingTab extends YSplitTab {

    private VisTextButton activate;

    public FundingTab() {
        super("Fundings", "There are no fundings.");

        activate = new VisTextButton("Activate");
        // The button passes null, since doubleClickElement works on the entry held in active
        // rather than on its argument.
        activate.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(activate);
        // Starts with the button disabled until an entry is clicked.
        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        activate.setDisabled(true);
    }

    @Override
    protected void rebuild() {
        // Clearing first keeps each funding listed once per rebuild.
        elements.clear();
        for (Fundings f : MapScreen.get().getPlayer().getFundings().get()) {
            addElement(f.getTitle() + (f.isActive() ? " (active)" : ""), f.getIcon(), f);
        }
        super.rebuild();
    }

    @Override
    protected void clickElement(Button btn) {
        // An already active funding leaves the button disabled.
        activate.setDisabled(((Fundings) btn.getUserObject()).isActive());
    }

    /**
     * Activates the selected funding, or buzzes and tells why not.
     */
    @Override
    protected void doubleClickElement(Button btn) {
        Fundings f = (Fundings) active;
        // A funding that is already active is left unchanged.
        if (f.isActive()) {
            return;
        }
        FundingsMgmt mgmt = MapScreen.get().getPlayer().getFundings();
        // Counts the taken slots; with getMaxActive 3 and three active, a fourth is refused below.
        int count = 0;
        for (Fundings o : mgmt.get()) {
            if (o.isActive()) {
                count++;
            }
        }
        String error = null;
        // Requirements are checked before the slot limit, so a funding failing both reports only
        // the requirements.
        if (!f.checkReq()) {
            error = "The requirements of " + f.getTitle() + " are not met.";
        } else if (count >= mgmt.getMaxActive()) {
            error = "Only " + mgmt.getMaxActive() + " fundings can be active at the same time.";
        }
        if (error != null) {
            YSounds.buzzer();
            MapScreen.get().getMapgui().addNotification(new YNotification("Funding", error, YIcons.getIconI(YIcons.YIType.MUSEUM)));
            return;
        }
        YSounds.buy();
        // Only the first activation runs the pre-actions.
        f.setActive(true);
        // reset disables the button and rebuild relists the entries with the new active label.
        reset();
        rebuild();
    }

    @Override
    protected Actor getInfoPanel(Button btn) {
        Fundings f = (Fundings) btn.getUserObject();
        YTable table = new YTable();
        table.addH("Requirements");
        for (IQuestRequirement r : f.getReqs()) {
            // Each requirement is checked again whenever the panel is built, so the mark shows its
            // state at that moment.
            table.add(new VisLabel((r.checkReq() ? "(v) " : "(x) ") + r.getDesc())).colspan(2).left().row();
        }
        if (!f.getPreActions().isEmpty()) {
            table.addH("Once at the start");
            for (BaseQuestAction a : f.getPreActions()) {
                table.add(a.getTitle()).colspan(2).left().row();
            }
        }
        if (!f.getActions().isEmpty()) {
            table.addH("Each day");
            for (BaseQuestAction a : f.getActions()) {
                table.add(a.getTitle()).colspan(2).left().row();
            }
        }
        // An empty growing cell takes the spare height, keeping the rows at the top.
        table.add().growY();
        return table;
    }

}
