/*
 * Builds the "Options" button: getButton stores the game and returns a button whose perform calls
 * this action's perform. That plays the click sound and adds a new OptionsWindow to the current
 * screen's stage.
 */
package de.dordalin.yaams.ui.actions;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.menu.OptionsWindow;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Opens the options window on the current screen.
 */
public class OptionsAction extends QAction {

    /**
     * Set only by getButton, and read by perform, so getButton has to run before perform is
     * called.
     */
    private Yaams yaams;

    @Override
    public void perform() {
        YSounds.click();
        ((IScreen) yaams.getScreen()).getStage().addActor(new OptionsWindow());
    }

    public YTextButton getButton(Yaams yaams) {
        this.yaams = yaams;
        return new YTextButton("Options") {
            @Override
            public void perform() {
                OptionsAction.this.perform();
            }
        };
    }
}
