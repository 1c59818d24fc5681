/*
 * Fills a window with label and value rows of credits through addL and packs it to their size.
 * getWelcomeMsg returns a fixed text and does not depend on the window.
 */
package de.dordalin.yaams.screens.menu;

import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.ui.YWindow;

/**
 * Credits of the game, shown by the About button.
 */
public class CreditsWindow extends YWindow {

    public CreditsWindow() {
        super("About yaaMs");
        addL("Game", "yaaMs - yet another art museum simulation");
        addL("Version", String.valueOf(0.08));
        addL("Code", "dordalin");
        addL("Art", "Placeholder images and sounds");
        addL("Libraries", "libGDX, gdx-ai, VisUI, typing-label");
        pack();
    }

    /**
     * The two \n breaks split the text into three lines.
     */
    public static String getWelcomeMsg() {
        return "Welcome to yaaMs, your own art museum.\n"
                + "Build a museum, show your art and bring in the visitors.\n"
                + "If you are new, start the tutorial. The game is still growing, so your feedback is welcome.";
    }
}
