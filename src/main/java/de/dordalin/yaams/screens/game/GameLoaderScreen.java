/*
 * Runs the loading screen shown before a game map. onceCode clears the game asset manager, creates
 * a fresh BuildManagement and queues textures, music, icons and character sprites. The base loader
 * then polls isFinishLoading and calls nextScreen to open the map for the scenario. Tileset and
 * icon paths depend on the GUI scale folder; person, music, emotion and character paths do not.
 */
package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.base.BaseLoaderScreen;
import de.dordalin.yaams.ui.YIcons;

public class GameLoaderScreen extends BaseLoaderScreen {

    protected BaseScenario scenario;

    public GameLoaderScreen(Yaams yaams, BaseScenario scenario) {
        super(yaams);
        this.scenario = scenario;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void nextScreen() {
        yaams.setScreen(new MapScreen(yaams, scenario));
    }


    @Override
    public void onceCode() {
        // Clearing first unloads the previous game's assets, so each game starts from an empty
        // set.
        YStatic.gameAssets.clear();
        String path = "system/" + YSettings.getGuiScale();

        // Each game gets a new building manager in the shared static field.
        YStatic.buildings = new BuildManagement();

        YStatic.gameAssets.load(path + "/tileset/tileset.png", Texture.class);
        YStatic.gameAssets.load(path + "/tileset/art.png", Texture.class);
        YStatic.gameAssets.load(path + "/tileset/overlay.png", Texture.class);

        YStatic.gameAssets.load("system/person/finance.png", Texture.class);
        YStatic.gameAssets.load("system/person/helper.png", Texture.class);
        YStatic.gameAssets.load("system/person/town.png", Texture.class);
        YStatic.gameAssets.load("system/person/black.png", Texture.class);

        for (String st : new String[]{"orb-direction", "verlauf", "verlaufB", "hazard-sign", "sunrise"}) {
            YStatic.gameAssets.load(path + "/icons/" + st + ".png", Texture.class);
        }

        for (String music : new String[]{"fanfare", "Gameover1", "Inn"}) {
            YStatic.gameAssets.load("system/music/" + music + ".mp3", Music.class);
        }

        // Emotion images 0 to 10, eleven files.
        for (int i = 0; i < 11; i++) {
            YStatic.gameAssets.load("system/emotion/" + i + ".png", Texture.class);
        }

        YIcons.loadIcons();

        // Debug mode queues only characters 0 to 4 to load faster; otherwise 0 to 135.
        for (int i = 0; i < (YSettings.isDebug() ? 5 : 136); i++) {
            YStatic.gameAssets.load("system/character/" + i + ".png", Texture.class);
        }

        Gdx.app.debug("Game Loader", "Load Game " + scenario.getTitle());
    }

    @Override
    public boolean isFinishLoading() {
        // Each AssetManager.update call loads a step and returns true when its queue is done. With
        // && the system manager is only polled once the game assets report finished.
        if (YStatic.gameAssets.update() && YStatic.systemAssets.update()) {
            return true;
        }
        return false;
    }
}
