/*
 * Wraps the feedback action in a button whose press plays the click sound and hands the fixed
 * address to the platform's URI opener.
 */
package de.dordalin.yaams.ui.actions;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YTextButton;

/**
 * Opens the feedback page in the browser.
 */
public class FeedbackAction extends QAction {

    public static final String URL = "https://dordalin.de/yaams/feedback";

    @Override
    public void perform() {
        YSounds.click();
        // Gdx.net leaves the opening to the platform backend, and nothing here waits for it.
        Gdx.net.openURI(URL);
    }

    public YTextButton getButton(Yaams yaams) {
        return new YTextButton("Feedback") {
            @Override
            public void perform() {
                FeedbackAction.this.perform();
            }
        };
    }
}
