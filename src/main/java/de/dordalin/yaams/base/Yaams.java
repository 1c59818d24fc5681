package de.dordalin.yaams.base;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.kotcrab.vis.ui.VisUI;

import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.saveload.SaveLoadManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.YIcons;

/**
 * The game: loads the skin and the system assets, then shows the main menu, or resumes the game
 * that was running when the program was closed.
 */
public class Yaams extends Game {

    private IPlattform plattform;

    public Yaams(IPlattform plattform) {
        this.plattform = plattform;
    }

    @Override
    public void create() {
        // The skin scale follows the same setting as the GUI scale, so windows grow with the
        // tiles.
        VisUI.load(YSettings.isBiggerGui() ? VisUI.SkinScale.X2 : VisUI.SkinScale.X1);
        YStatic.systemAssets = new AssetManager();
        YStatic.gameAssets = new AssetManager();
        YStatic.music = new YMusic();
        ScenarioManagement.init();

        AssetManager assets = YStatic.systemAssets;
        assets.load("system/menu/Castle2.png", Texture.class);
        assets.load("system/logo/logo32.png", Texture.class);
        assets.load("system/logo/logo48.png", Texture.class);
        assets.load("system/icons/IconSet.png", Texture.class);
        YIcons.loadIconsS();
        for (String sound : new String[]{"Cursor", "72714__jankoehl__shutter-photo", "speechClosing", "Book2", "010-System10", "004-System04", "003-System03", "006-System06"}) {
            assets.load("system/sound/" + sound + ".mp3", Sound.class);
        }
        assets.load("system/music/Scene6.mp3", Music.class);
        assets.load("system/music/cursor.mp3", Music.class);
        // Blocks until every system asset is loaded, because the menu uses them at once.
        assets.finishLoading();
        // The save list of the main menu shows a cell of the artworks' tileset, a game asset.
        YStatic.gameAssets.load("system/" + YSettings.getGuiScale() + "/tileset/art.png", Texture.class);
        YStatic.gameAssets.finishLoading();

        MainMenuScreen menu = new MainMenuScreen(this);
        setScreen(menu);
        // If the last session left a running game as "temp", it is loaded right away, with the
        // menu's stage for its dialogs.
        if (SaveLoadManagement.exist("temp")) {
            SaveLoadManagement.load("temp", this, menu.getStage());
        }
    }

    /**
     * A game still running when the program closes is kept as the hidden save "temp".
     */
    @Override
    public void dispose() {
        if (MapScreen.get() != null) {
            // The game is stopped before saving, so its state does not change while it is written.
            MapScreen.get().stop();
            SaveLoadManagement.save("temp", MapScreen.get(), true);
        }
        // super.dispose hides the current screen, which happens only after the save.
        super.dispose();
    }

    public IPlattform getPlattform() {
        return plattform;
    }
}
