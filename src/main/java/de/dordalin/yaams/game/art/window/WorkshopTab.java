package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.art.ArtTimeAction;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YClock;
import de.dordalin.yaams.screens.game.thread.YRepeatTimeAction;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YNotification;

/**
 * Lists the art in the workshop. Art that has arrived there is explored and restored to 100% over
 * clock time, then goes back to the depot.
 */
public class WorkshopTab extends ArtworkTab {

    /**
     * Enabled only while the selected art has no time action; every reset disables it again.
     */
    private VisTextButton restore;

    public WorkshopTab() {
        super("Workshop", "At the moment no art is in the workshop. Send art from the depot to explore and restore it.");

        restore = new VisTextButton("Explore and restore");
        restore.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                // The button and a double click share one path; the selection is read from active,
                // so no button is needed.
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(restore);

        // Starts disabled until an element is clicked.
        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        restore.setDisabled(true);
    }

    @Override
    protected void rebuild() {
        elements.clear();
        for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getArts(BaseArt.ArtStatus.WORKSHOP)) {
            addElement(art.getName(), art.getIcon(), art);
        }
        super.rebuild();
    }

    /**
     * Starts the work: two clock minutes per missing point of explore and condition, plus half an
     * hour. The repeating action raises both step by step; the art's time action shows the
     * progress.
     */
    @Override
    protected void doubleClickElement(Button btn) {
        // Guards the double click too, so art already at work or still on its way is never started
        // twice.
        if (restore.isDisabled()) {
            return;
        }
        final BaseArt art = (BaseArt) active;
        final int explore = art.getExplore();
        final int condition = art.getCondition();
        // For example, explore 60 and condition 80 give 30 + 80 + 40 = 150 minutes; fully restored
        // art still takes 30.
        int minutes = 30 + 2 * (100 - explore) + 2 * (100 - condition);

        // This time action only shows the progress until the end time; the repeating action below
        // does the work.
        art.setTimeAction(new ArtTimeAction("Restoring", YClock.addCalcTimestamp(MapScreen.get().getClock().getTimeStamp(), 0, 0, minutes)) {
            @Override
            public boolean run() {
                return true;
            }
        });
        // runStep treats step as a percentage of the way, from 0 to 100.
        MapScreen.get().getClock().addTimeAction(new YRepeatTimeAction(0, 100, minutes) {
            @Override
            public void runStep(long step) {
                // The last tick can pass the end.
                step = Math.min(step, end);
                // The long product is taken before the division, so explore 60 at step 50 gives 60
                // + 40 * 50 / 100 = 80, and step 100 gives exactly 100.
                art.setExplore(explore + (int) ((100 - explore) * step / 100));
                art.setCondition(condition + (int) ((100 - condition) * step / 100));
                art.reCalcDecorPrice();
            }

            @Override
            public boolean run() {
                // The art goes back to the depot only once the repeating action reports it has
                // finished.
                if (!super.run()) {
                    return false;
                }
                // Without its time action the art can be selected for work again.
                art.setTimeAction(null);
                art.setStatus(BaseArt.ArtStatus.DEPOT);
                MapScreen.get().getMapgui().addNotification(new YNotification("Workshop", art.getName() + " is restored and back in the depot.", new Image(art.getIcon())));
                return true;
            }
        });
        YSounds.click();
        // Reset first, so the button is disabled before the list drops the art that has just
        // started.
        reset();
        rebuild();
    }

    @Override
    protected void clickElement(Button btn) {
        // Art still on its way, or already at work, has a time action.
        restore.setDisabled(((BaseArt) btn.getUserObject()).getTimeAction() != null);
    }
}
