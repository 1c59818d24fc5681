/*
 * Drives the game end to end through the YTestGame harness and checks what lands in the player,
 * the map data, the clock and the stage. Each test either clicks through menu windows by button
 * text and waits for the MapScreen, or calls YTestGame.startEndless directly. Key presses go
 * straight to the current input processor. Time moves only through YTestGame.tick or rendered
 * frames, so every clock, day and build assertion depends on how many ticks were run.
 */
package de.dordalin.yaams.screens.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisSelectBox;
import com.kotcrab.vis.ui.widget.VisTextField;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.GameActionInfo;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.window.ArtworkWindow;
import de.dordalin.yaams.game.build.BuildGameAction;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.BuildWindow;
import de.dordalin.yaams.game.build.DestroyGameAction;
import de.dordalin.yaams.game.museum.MuseumWindow;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.game.quest.WindowQuest;
import de.dordalin.yaams.game.rooms.RoomWindow;
import de.dordalin.yaams.level.endless.EndlessGameWindow;
import de.dordalin.yaams.level.tutorial.Tutorial1GameScenario;
import de.dordalin.yaams.screens.game.window.MainGameMenuWindow;
import de.dordalin.yaams.screens.menu.MainMenuScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.YWindow;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.HashMap;

public class GameScreenTest {

    @BeforeEach
    public void start() {
        // Runs before every test; afterwards the current screen is the main menu, which the
        // tutorial test casts to MainMenuScreen without checking.
        YTestGame.start();
    }

    @Test
    public void endlessGameStartsWithNamesMapAndMoney() {
        EndlessGameWindow window = new EndlessGameWindow(YTestGame.yaams);
        VisTextField name = YTestGame.find(window, VisTextField.class, null);
        name.setText("Ada");
        // Fires a change event by hand so any change listener on the name field runs, as if the
        // user had typed the name.
        name.fire(new ChangeListener.ChangeEvent());
        YTestGame.find(window, VisSelectBox.class, null).setSelectedIndex(1);
        YTestGame.click(window, "Start");
        // Waits until the game switches to a MapScreen, then renders one frame before anything is
        // read from it.
        MapScreen map = YTestGame.waitForScreen(MapScreen.class);
        YTestGame.frames(1);

        assertEquals(40, map.getMap().getWidth());
        assertEquals("Ada", map.getPlayer().getName());
        assertEquals(20000, map.getPlayer().getMoney());
        // The label is matched by its exact text, so the money shown and TextHelper's formatting
        // of 20000 must agree.
        assertNotNull(YTestGame.find(map.getStage().getRoot(), Label.class, TextHelper.getMoneyString(20000)));
    }

    @Test
    public void debugGameHasItsBuildingsAndArt() {
        // The debug preference is written before the window is built and the "Start Debug Game"
        // button is clicked.
        YSettings.getPref().putBoolean(YSettings.DEBUG, true);
        YTestGame.click(new EndlessGameWindow(YTestGame.yaams), "Start Debug Game");
        MapScreen map = YTestGame.waitForScreen(MapScreen.class);
        YTestGame.frames(1);

        // Money and the number of depot artworks are only given lower bounds, while the building
        // checks below use fixed coordinates.
        assertTrue(map.getPlayer().getMoney() >= 200000);
        assertTrue(map.getPlayer().getArtwork().getArts(BaseArt.ArtStatus.DEPOT).size() >= 3);
        assertEquals(1, map.getData().getProps(MapProp.FOUNDATION, 15, 12));
        assertEquals(BuildManagement.TICKET, map.getData().getBuildTile(5, 5));
        assertEquals(1, map.getData().getProps(MapProp.STREET, 10, 10));
        assertEquals(BuildManagement.DRINK, map.getData().getBuildTile(16, 10));
        assertNotNull(map.getPlayer().getArtwork().getArtAt(15, 11));
    }

    @Test
    public void tutorialStartsWithoutMoneyAndSaving() {
        MainMenuScreen menu = (MainMenuScreen) YTestGame.yaams.getScreen();
        // The welcome dialog on the main menu carries the "Start Tutorial" button.
        YTestGame.click(YTestGame.find(menu.getStage().getRoot(), YMessageDialog.class, null), "Start Tutorial");
        MapScreen map = YTestGame.waitForScreen(MapScreen.class);
        YTestGame.frames(1);

        assertTrue(map.getScenario() instanceof Tutorial1GameScenario);
        assertEquals(40, map.getMap().getWidth());
        // No money label with the zero amount is on the tutorial's stage.
        assertNull(YTestGame.find(map.getStage().getRoot(), Label.class, TextHelper.getMoneyString(0)));
        map.getMapgui().openMainMenu();
        MainGameMenuWindow gameMenu = YTestGame.find(map.getStage().getRoot(), MainGameMenuWindow.class, null);
        // The tutorial's game menu has no "Save" button, while the endless game's menu offers
        // "Save & Load".
        assertNull(YTestGame.find(gameMenu, TextButton.class, "Save"));
        // The street costs 5000, more than the tutorial's stored money.
        BuildGameAction street = new BuildGameAction(YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(3), map);
        street.performClick(0, 5, map);
        // A floor tile of 933 is the value timedBuildFinishesOnTheClock sees right after placing a
        // foundation, so the click still placed the street.
        assertEquals(933, map.getData().getFloorTile(0, 5));
    }

    @Test
    public void keysRunTheClockAndOpenTheWindows() {
        MapScreen map = YTestGame.startEndless();
        // Traced by the asserts: SPACE takes the clock to speed 1, each COMMA steps it through 2,
        // 3, 4 and 5 and then wraps to 1, and a second SPACE sets it to 0.
        key(Input.Keys.SPACE);
        assertEquals(1, map.getClock().getTimeSpeed());
        for (int speed : new int[]{2, 3, 4, 5, 1}) {
            key(Input.Keys.COMMA);
            assertEquals(speed, map.getClock().getTimeSpeed());
        }
        key(Input.Keys.SPACE);
        assertEquals(0, map.getClock().getTimeSpeed());

        // Six keys open six windows without closing any of them, and the loop then expects all six
        // window types on the stage at once.
        key(Input.Keys.M);
        key(Input.Keys.C);
        key(Input.Keys.R);
        key(Input.Keys.B);
        key(Input.Keys.T);
        key(Input.Keys.F1);
        for (Class<?> window : new Class<?>[]{MuseumWindow.class, ArtworkWindow.class, RoomWindow.class, BuildWindow.class, WindowQuest.class, MainGameMenuWindow.class}) {
            // asSubclass lets the YWindow-typed find accept each class, and the simple name labels
            // any failing assertion.
            assertNotNull(YTestGame.find(map.getStage().getRoot(), window.asSubclass(YWindow.class), null), window.getSimpleName());
        }
        key(Input.Keys.E);
        assertTrue(map.getActiveAction() instanceof DestroyGameAction);
        key(Input.Keys.E);
        assertNull(map.getActiveAction());
        key(Input.Keys.E);
        key(Input.Keys.I);
        assertTrue(map.getActiveAction() instanceof GameActionInfo);

        // A moves the camera to a smaller x.
        float x = map.getMap().getCamera().position.x;
        key(Input.Keys.A);
        assertTrue(map.getMap().getCamera().position.x < x);
    }

    /**
     * Calls keyDown on the current input processor directly, with no matching keyUp and no input
     * queue in between.
     */
    private static void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
    }

    @Test
    public void dayChangeRecordsTheDay() {
        MapScreen map = YTestGame.startEndless();
        // 24 * 60 - 2 = 1438 is just short of 1440, and one tick is enough to reach day 2.
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        assertEquals(2, map.getClock().getDay());
        // Nothing was spent, so yesterday's money equals the starting 20000.
        assertEquals(20000, map.getPlayer().getStats().getYesterday(Stats.EStats.MONEY));
    }

    @Test
    public void timedBuildFinishesOnTheClock() {
        MapScreen map = YTestGame.startEndless();
        BuildGameAction foundation = new BuildGameAction(YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0), map);
        foundation.performClick(3, 3, map);
        assertEquals(933, map.getData().getFloorTile(3, 3));
        // The foundation costs 150 here: 20000 - 150 = 19850.
        assertEquals(19850, map.getPlayer().getMoney());
        // After 14 ticks the foundation prop is still 0. The 15th tick completes it, which
        // switches the floor tile from 933 to 493 and sets the prop to 1.
        YTestGame.tick(14);
        assertEquals(0, map.getData().getProps(MapProp.FOUNDATION, 3, 3));
        YTestGame.tick(1);
        assertEquals(493, map.getData().getFloorTile(3, 3));
        assertEquals(1, map.getData().getProps(MapProp.FOUNDATION, 3, 3));
    }

    @Test
    public void tileLayersShowAndRemoveCells() throws ReflectiveOperationException {
        MapScreen map = YTestGame.startEndless();
        // Reads the map's private layers table by reflection to get the tile layers, keyed by
        // MapProp.
        Field field = map.getMap().getClass().getDeclaredField("layers");
        field.setAccessible(true);
        HashMap<?, ?> layers = (HashMap<?, ?>) field.get(map.getMap());
        TiledMapTileLayer build = (TiledMapTileLayer) layers.get(MapProp.BUILDTILE);
        TiledMapTileLayer art = (TiledMapTileLayer) layers.get(MapProp.ARTTILE);

        // The art tile sets BLOCKED to 1. Removing it clears BLOCKED to 0 and leaves the build
        // cell in place.
        map.getData().setBuildTile(154, 2, 4);
        map.getData().setArtTile(5, 2, 4);
        assertNotNull(build.getCell(2, 4));
        assertNotNull(art.getCell(2, 4));
        assertEquals(1, map.getData().getProps(MapProp.BLOCKED, 2, 4));
        map.getData().removeArtTile(2, 4);
        assertNull(art.getCell(2, 4));
        assertNotNull(build.getCell(2, 4));
        assertEquals(0, map.getData().getProps(MapProp.BLOCKED, 2, 4));

        // The ROOMID layer stays hidden until the overlay is switched on.
        assertFalse(((TiledMapTileLayer) layers.get(MapProp.ROOMID)).isVisible());
        map.getMap().setShowOverlay(true);
        assertTrue(((TiledMapTileLayer) layers.get(MapProp.ROOMID)).isVisible());
    }

    @Test
    public void infoToolDescribesTheTile() {
        MapScreen map = YTestGame.startEndless();
        map.getData().addProps(MapProp.DECOR, 4, 4, 3);
        GameActionInfo info = new GameActionInfo();
        map.setActiveAction(info);
        // Hovering writes a one-line summary of the tile; clicking opens a window with a "Decor:"
        // label.
        info.mouseMoved(4, 4, map);
        assertNotNull(YTestGame.find(map.getStage().getRoot(), Label.class, "Field 4/4: Decor 3"));
        info.performClick(4, 4, map);
        YWindow window = YTestGame.find(map.getStage().getRoot(), YWindow.class, null);
        assertNotNull(YTestGame.find(window, Label.class, "Decor:"));
    }

    @Test
    public void gameMenuLeadsBackToTheMainMenu() throws InterruptedException {
        MapScreen map = YTestGame.startEndless();
        map.getMapgui().openMainMenu();
        MainGameMenuWindow gameMenu = YTestGame.find(map.getStage().getRoot(), MainGameMenuWindow.class, null);
        assertNotNull(YTestGame.find(gameMenu, TextButton.class, "Save & Load"));
        YTestGame.click(gameMenu, "Main Menu");
        assertTrue(YTestGame.yaams.getScreen() instanceof MainMenuScreen);
        // MapScreen.get() is polled up to 100 times, with a 10 ms sleep and one frame each, until
        // it becomes null.
        for (int i = 0; i < 100 && MapScreen.get() != null; i++) {
            Thread.sleep(10);
            YTestGame.frames(1);
        }
        assertNull(MapScreen.get());
        // A screen is still set after the map screen has been released.
        assertNotEquals(null, YTestGame.yaams.getScreen());
    }
}
