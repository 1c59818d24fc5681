/*
 * Sets up the main menu screen: it starts the main-menu music, then adds three actors to the
 * inherited stage in order: a full-screen background that fades in over two seconds, the
 * MainMenuWindow, and a version label. Because of that order, the background is drawn first and
 * the window and label sit above it. Last, a welcome dialog is shown if the stored first-run
 * marker does not match the current version. The dialog offers feedback and a tutorial button that
 * switches straight to a GameLoaderScreen for scenario "tut1" of campaign "tut".
 */
package de.dordalin.yaams.screens.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.screens.base.BaseMenuScreen;
import de.dordalin.yaams.screens.game.GameLoaderScreen;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.actions.FeedbackAction;
import de.dordalin.yaams.ui.actions.QAction;

public class MainMenuScreen extends BaseMenuScreen {
    private Image menuBack;

    public MainMenuScreen(final Yaams yaams) {
        super(yaams);
        YMusic.mainmenu();
        menuBack = new Image(YStatic.systemAssets.get("system/menu/Castle2.png", Texture.class));
        menuBack.setFillParent(true);
        // Alpha starts at 0 so the fadeIn action below takes the image from invisible to opaque;
        // without it the image would already be fully visible.
        menuBack.getColor().a = 0;
        menuBack.addAction(Actions.fadeIn(2));
        stage.addActor(menuBack);
        stage.addActor(new MainMenuWindow(yaams, stage));
        // String.valueOf(0.08) yields "0.08", so the label reads "0.08" or, with debug on,
        // "0.08-DEBUG".
        stage.addActor(new VisLabel(String.valueOf(0.08) + (YSettings.isDebug() ? "-DEBUG" : "")));
        startupCheck();
    }

    protected void startupCheck() {
        // The stored float defaults to 0 when absent, so a first run always shows the dialog; it
        // appears on each start until the dialog's action has stored exactly 0.08F, which then
        // compares equal.
        if (YSettings.getPref().getFloat("firstRun", 0) != 0.08F) {
            YMessageDialog dialog = new YMessageDialog(yaams, "Welcome to yaaMs V0.08", CreditsWindow.getWelcomeMsg(), new QAction() {
                @Override
                public void perform() {
                    YSettings.getPref().putFloat("firstRun", 0.08F);
                    YSettings.save();
                }
            });
            dialog.addButton(new FeedbackAction().getButton(yaams));
            dialog.addButton(new YTextButton("Start Tutorial") {
                @Override
                public void perform() {
                    yaams.setScreen(new GameLoaderScreen(yaams, ScenarioManagement.getCampaign("tut").getScenario("tut1")));
                }
            });
            dialog.build(stage);
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }
}
