/*
 * Marks the running scenario as won in the saved preferences. It then plays the win music and asks
 * whether to keep playing. Answering no leaves the map for the main menu.
 */
package de.dordalin.yaams.game.quest.action;

import com.badlogic.gdx.Gdx;
import com.kotcrab.vis.ui.util.dialog.Dialogs;
import com.kotcrab.vis.ui.util.dialog.OptionDialogListener;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

public class QuestActionWin extends BaseQuestAction {

    public QuestActionWin() {
        super("Win the game");
    }

    @Override
    public void perform() {
        // The key is "scen." followed by the scenario's full id. It is saved right away, so the
        // win is kept even if the player then quits.
        YSettings.getPref().putBoolean("scen." + MapScreen.get().getScenario().getFullId(), true);
        YSettings.save();
        // The music and dialog are posted to run on the application's render thread before the
        // next frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                YMusic.winScenario();
                Dialogs.showOptionDialog(MapScreen.get().getStage(),
                        "You have won!",
                        "Do you want to continue playing?",
                        Dialogs.OptionDialogType.YES_NO,
                        new OptionDialogListener() {
                            @Override
                            public void yes() {
                            }

                            @Override
                            public void no() {
                                // The map screen is stopped before a new main menu screen replaces
                                // it.
                                MapScreen.get().stop();
                                MapScreen.get().getYaams().setScreen(new MainMenuScreen(MapScreen.get().getYaams()));
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });
    }

}
