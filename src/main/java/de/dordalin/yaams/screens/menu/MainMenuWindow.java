/*
 * Builds the main menu as a one-column window of full-width buttons, one per row, then sizes and
 * places it. Two buttons appear only when there is something to choose: Scenarios needs more than
 * one campaign id, and Load needs at least one save. The scenario and endless-game buttons play
 * the click sound and open their windows on the stage passed in. Load, options, about and feedback
 * buttons come from their action classes, and Quit exits the application. Sizing comes after all
 * rows are added, since the placement reads the packed height.
 */
package de.dordalin.yaams.screens.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.LevelWindow;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.level.endless.EndlessGameWindow;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.SaveLoadManagement;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.YWindow;
import de.dordalin.yaams.ui.YWindowHelper;
import de.dordalin.yaams.ui.actions.AboutAction;
import de.dordalin.yaams.ui.actions.FeedbackAction;
import de.dordalin.yaams.ui.actions.LoadAction;
import de.dordalin.yaams.ui.actions.OptionsAction;

public class MainMenuWindow extends YWindow {


    public MainMenuWindow(final Yaams dordalin, final Stage stage) {
        super("yaaMs");
        // With a single campaign id the Scenarios button is left out entirely.
        if (ScenarioManagement.getCampaignIds().size() > 1) {
            add(new YTextButton("Scenarios") {
                @Override
                public void perform() {
                    YSounds.click();
                    stage.addActor(new LevelWindow(dordalin));
                }
            }).fillX().row();
        }
        add(new YTextButton("Endless Game") {
            @Override
            public void perform() {
                YSounds.click();
                stage.addActor(new EndlessGameWindow(dordalin));
            }
        }).fillX().row();
        if (SaveLoadManagement.getSaves().size() > 0) add(new LoadAction().getButton(dordalin)).fillX().row();
        add(new OptionsAction().getButton(dordalin)).fillX().row();
        add(new AboutAction().getButton(dordalin)).fillX().row();
        add(new FeedbackAction().getButton(dordalin)).fillX().row();
        add(new YTextButton("Quit") {
            @Override
            public void perform() {
                YSounds.click();
                Gdx.app.exit();
            }
        }).fillX().row();
        // Centring on add is turned off so the position computed below is not replaced; pack must
        // run first because that position uses the packed height.
        setCenterOnAdd(false);
        pack();
        YWindowHelper.setCenterX(this);
        // Puts the window's centre at one third of the screen height from the bottom: for a
        // 720-pixel screen and a 300-pixel window, y = 240 - 150 = 90. The division by 3 is
        // integer division, so a 721-pixel screen also gives 240.
        setY(Gdx.graphics.getHeight() / 3 - getHeight() / 2);
        fadeIn();
        // The logo file is logo48.png with the bigger GUI setting and logo32.png otherwise.
        addTitleIcon(new Image(new TextureRegion(YStatic.systemAssets.get("system/logo/logo" + (YSettings.isBiggerGui() ? "48.png" : "32.png"), Texture.class))));
    }


}
