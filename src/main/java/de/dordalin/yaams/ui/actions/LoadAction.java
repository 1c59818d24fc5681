/*
 * Builds the "Load" button: getButton stores the game and returns a button whose perform calls
 * this action's perform. That plays the click sound and adds a SaveLoadWindow to the current
 * screen's stage.
 */
package de.dordalin.yaams.ui.actions;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadWindow;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Opens the list of save games on the current screen.
 */
public class LoadAction extends QAction {

    /**
     * Set only by getButton, and read by perform, so getButton has to run before perform is
     * called.
     */
    private Yaams yaams;

    @Override
    public void perform() {
        YSounds.click();
        IScreen screen = (IScreen) yaams.getScreen();
        screen.getStage().addActor(new SaveLoadWindow(screen, false));
    }

    public YTextButton getButton(Yaams yaams) {
        this.yaams = yaams;
        return new YTextButton("Load") {
            @Override
            public void perform() {
                LoadAction.this.perform();
            }
        };
    }
}
