package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.Actor;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YTimeAction;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YProgressBar;

/**
 * A timed job on an artwork (moving, placing, restoring) that the art's info panel shows with its
 * title and progress. runNext is the clock time stamp at which it is done.
 */
public abstract class ArtTimeAction extends YTimeAction {

    private String title;
    private long created;

    public ArtTimeAction(String title, long runNext) {
        super(runNext);
        this.title = title;
        // Needs a running map screen: an action can only be made while a game is open.
        created = MapScreen.get().getClock().getTimeStamp();
    }

    public String getTitle() {
        return title;
    }

    /**
     * A bar of the clock minutes from the creation to runNext, with the time left; it follows the
     * clock while it is shown.
     */
    public Actor getProgress() {
        // The span in clock minutes is cast to int for the bar, so it must fit into an int.
        return new YProgressBar((int) getDone(), (int) (runNext - created), getLeftText()) {
            @Override
            public void act(float delta) {
                super.act(delta);
                progress.setValue(getDone());
                label.setText(getLeftText());
            }
        };
    }

    private long getDone() {
        // Capped at runNext, so the bar never runs past full and the time left never goes below
        // zero. For example, created 100, runNext 160 and clock 130 give 30 done and 30 left.
        return Math.min(MapScreen.get().getClock().getTimeStamp(), runNext) - created;
    }

    private String getLeftText() {
        return TextHelper.getLongTimeString(runNext - created - getDone()) + " left";
    }
}
