/*
 * Turns the about action into a button. When run, it plays the click sound and adds a new credits
 * window to the stage of the current screen.
 */
package de.dordalin.yaams.ui.actions;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.menu.CreditsWindow;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Shows the credits window on the current screen.
 */
public class AboutAction extends QAction {

    private Yaams yaams;

    @Override
    public void perform() {
        YSounds.click();
        ((IScreen) yaams.getScreen()).getStage().addActor(new CreditsWindow());
    }

    public YTextButton getButton(Yaams yaams) {
        // perform reads this stored game instance, so the action must come from getButton, and the
        // current screen must be an IScreen.
        this.yaams = yaams;
        return new YTextButton("About") {
            @Override
            public void perform() {
                AboutAction.this.perform();
            }
        };
    }
}
