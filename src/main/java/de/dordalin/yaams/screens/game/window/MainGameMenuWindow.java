/*
 * Builds the in-game menu as one column of full-width buttons, each of which plays the click sound
 * before it acts. The two save entries appear only when the scenario has LOADSAVE active. They
 * open a SaveLoadWindow on the given stage and then close this menu, so the save window is left on
 * its own.
 */
package de.dordalin.yaams.screens.game.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadWindow;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.YWindow;
import de.dordalin.yaams.ui.actions.OptionsAction;

/**
 * The menu inside a running game: continue, save and load (where the scenario allows it),
 * options, back to the main menu, quit.
 */
public class MainGameMenuWindow extends YWindow {

    public MainGameMenuWindow(final Yaams yaams, final Stage stage, final MapScreen map) {
        super("Main Menu");
        add(new YTextButton("Continue") {
            @Override
            public void perform() {
                YSounds.click();
                // Closing the window is all that Continue does; nothing in the game is changed.
                close();
            }
        }).fillX().row();
        if (map.getSettings().isActive(ScenarioSettings.ScenConf.LOADSAVE)) {
            add(new YTextButton("Save & Load") {
                @Override
                public void perform() {
                    YSounds.click();
                    // Passes false where Save & Quit passes true; in both cases this menu closes
                    // right after handing over.
                    stage.addActor(new SaveLoadWindow(map, false));
                    close();
                }
            }).fillX().row();
            add(new YTextButton("Save & Quit") {
                @Override
                public void perform() {
                    YSounds.click();
                    stage.addActor(new SaveLoadWindow(map, true));
                    close();
                }
            }).fillX().row();
        }
        add(new OptionsAction().getButton(yaams)).fillX().row();
        add(new YTextButton("Main Menu") {
            @Override
            public void perform() {
                YSounds.click();
                // The running game is stopped before the main menu screen replaces it.
                map.stop();
                yaams.setScreen(new MainMenuScreen(yaams));
            }
        }).fillX().row();
        add(new YTextButton("Quit") {
            @Override
            public void perform() {
                YSounds.click();
                // Exits the whole application at once; this button itself saves nothing.
                Gdx.app.exit();
            }
        }).fillX().row();
        // Pack runs after all rows, including the optional save rows, so the window fits exactly
        // the buttons that were added.
        pack();
        addTitleIcon(YIcons.getIconI(YIcons.YIType.MAINMENU));
    }
}
