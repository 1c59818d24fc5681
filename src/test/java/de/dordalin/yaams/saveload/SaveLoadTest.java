/*
 * Tests saving and loading through SaveLoadManagement and SaveLoadWindow. Each save lives in two
 * local files, saves/N for the info and saves/Ndata for the game data. The tests create, overwrite
 * and delete saves, load them in game and from the main menu, refuse a wrong version or missing
 * data, exit after Save & Quit, and resume the temp save written on restart. A full round trip
 * checks that a loaded game matches the saved one in map props, drawn tiles, art, rooms, money and
 * clock. The helpers open(), pick(), assertSameProps() and cell() drive the window and compare the
 * two MapScreens.
 */
package de.dordalin.yaams.saveload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPane;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.ArtworkManagement;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.PaintingArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.rooms.BaseRoom;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.endless.DebugScenario;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.window.MainGameMenuWindow;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class SaveLoadTest {

    /**
     * A list entry reads slot number, museum name and day.
     */
    private static final String SAVE1 = "1: Ada's Museum, day 1";

    @BeforeEach
    public void start() {
        YTestGame.start();
    }

    @Test
    public void saveCreatesOverwritesAndDeletes() {
        MapScreen map = YTestGame.startEndless();
        SaveLoadWindow window = open(map, false);
        YTestGame.click(window, "Create new save");
        // A disabled window means it is closing after the save.
        assertEquals(Touchable.disabled, window.getTouchable(), "closing");
        assertTrue(Gdx.files.local("saves/1").exists());
        assertTrue(Gdx.files.local("saves/1data").exists());

        // Crossing the first day change makes the next save read "day 2".
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        window = open(map, false);
        pick(window, SAVE1);
        assertNotNull(YTestGame.find(window, Label.class, "Ada's Museum"));
        YTestGame.click(window, "Overwrite " + SAVE1);
        assertEquals(Touchable.disabled, window.getTouchable(), "closing");
        // The info file's "time" setting holds the day. Overwriting slot 1 creates no slot 2.
        assertEquals("2", SaveLoadManagement.loadConfig("1").getSettings().get("time"));
        assertFalse(SaveLoadManagement.exist("2"));

        window = open(map, false);
        pick(window, "1: Ada's Museum, day 2");
        YTestGame.click(window, "Delete it");
        assertFalse(Gdx.files.local("saves/1").exists());
        assertFalse(Gdx.files.local("saves/1data").exists());
        // Deleting removes both files and the list entry.
        assertNull(YTestGame.find(window, Label.class, "1: "));
    }

    @Test
    public void loadInGameAndFromTheMainMenu() throws InterruptedException {
        MapScreen map = YTestGame.startEndless();
        // The save holds 20000. The money is lowered afterwards, so a load that keeps the current
        // game would show 15000.
        SaveLoadManagement.save("1", map, false);
        map.getPlayer().addMoney(-5000);
        SaveLoadWindow window = open(map, false);
        // Tab 1 is the load tab.
        YTestGame.find(window, TabbedPane.TabbedPaneTable.class, null).getTabbedPane().switchTab(1);
        // Clicking the placeholder entry creates nothing and loads nothing.
        YTestGame.click(window, "Please select a save game");
        assertFalse(SaveLoadManagement.exist("2"));
        pick(window, SAVE1);
        YTestGame.click(window, "Load " + SAVE1);
        MapScreen loaded = YTestGame.waitForScreen(MapScreen.class);
        assertNotSame(map, loaded);
        assertEquals(20000, loaded.getPlayer().getMoney());

        loaded.getMapgui().openMainMenu();
        YTestGame.click(YTestGame.find(loaded.getStage().getRoot(), MainGameMenuWindow.class, null), "Main Menu");
        // Waits up to 100 rounds of 10 ms for the map screen to go away before restarting.
        for (int i = 0; i < 100 && MapScreen.get() != null; i++) {
            Thread.sleep(10);
            YTestGame.frames(1);
        }
        YTestGame.restart();
        Group menu = ((MainMenuScreen) YTestGame.yaams.getScreen()).getStage().getRoot();
        YTestGame.click(menu, "Load");
        window = YTestGame.find(menu, SaveLoadWindow.class, null);
        // Opened from the main menu, the window offers no "Create new save".
        assertNull(YTestGame.find(window, TextButton.class, "Create new save"));
        YTestGame.click(window, "Please select a save game");
        YTestGame.frames(1);
        // The placeholder click leaves the main menu in place.
        assertTrue(YTestGame.yaams.getScreen() instanceof MainMenuScreen);
        pick(window, SAVE1);
        YTestGame.click(window, "Load " + SAVE1);
        MapScreen again = YTestGame.waitForScreen(MapScreen.class);
        assertEquals(20000, again.getPlayer().getMoney());
        // Loading from the menu restores the player name as well as the money.
        assertEquals("Ada", again.getPlayer().getName());
    }

    @Test
    public void debugGameLoadsAgain() {
        YSettings.getPref().putBoolean(YSettings.DEBUG, true);
        MapScreen map = YTestGame.startGame(new DebugScenario());
        // An opening hour is set only so the load can be checked for it.
        map.getPlayer().getMuseum().setOpenFrom(9);
        SaveLoadManagement.save("1", map, false);
        SaveLoadManagement.load("1", YTestGame.yaams, map.getStage());
        MapScreen loaded = YTestGame.waitForScreen(MapScreen.class);
        assertNotSame(map, loaded);
        assertEquals(map.getPlayer().getMoney(), loaded.getPlayer().getMoney());
        // Tile 15/11 holds an artwork placed by the debug scenario.
        assertEquals(map.getPlayer().getArtwork().getArtAt(15, 11).getUId(), loaded.getPlayer().getArtwork().getArtAt(15, 11).getUId());
        assertEquals(9, loaded.getPlayer().getMuseum().getOpenFrom());
        assertEquals(map.getPlayer().getArtwork().getArts(BaseArt.ArtStatus.DEPOT).size(), loaded.getPlayer().getArtwork().getArts(BaseArt.ArtStatus.DEPOT).size());
        assertSameProps(map, loaded);
    }

    @Test
    public void otherVersionsAndMissingDataAreRefused() {
        MapScreen map = YTestGame.startEndless();
        SaveLoadManagement.save("1", map, false);
        FileHandle info = Gdx.files.local("saves/1");
        // Rewrites the version number in the info file, so the load meets a version other than the
        // running one.
        info.writeString(info.readString().replace("0.08", "0.07"), false);
        assertFalse(SaveLoadManagement.load("1", YTestGame.yaams, map.getStage()));
        Label message = YTestGame.find(map.getStage().getRoot(), Label.class, "Can not load game: It was");
        assertEquals("Can not load game: It was saved with version 0.07. You are using version 0.08.", message.getText().toString());

        SaveLoadManagement.save("2", map, false);
        // With the data file gone, the info file alone is not enough to load.
        Gdx.files.local("saves/2data").delete();
        assertFalse(SaveLoadManagement.load("2", YTestGame.yaams, map.getStage()));
        assertNotNull(YTestGame.find(map.getStage().getRoot(), Label.class, "Can not load game: No save game exist."));
        // A refused load keeps the current screen.
        assertSame(map, YTestGame.yaams.getScreen());
    }

    @Test
    public void saveAndQuitSavesThenExits() {
        MapScreen map = YTestGame.startEndless();
        map.getMapgui().openMainMenu();
        // Save & Quit opens the save window in its exit-after-save mode.
        YTestGame.click(YTestGame.find(map.getStage().getRoot(), MainGameMenuWindow.class, null), "Save & Quit");
        SaveLoadWindow window = YTestGame.find(map.getStage().getRoot(), SaveLoadWindow.class, null);
        YTestGame.click(window, "Create new save");
        assertTrue(SaveLoadManagement.exist("1"));
        assertTrue(YTestGame.exited);

        // The first window is removed and the exit flag reset, so the second round is checked on
        // its own.
        window.remove();
        YTestGame.exited = false;
        map.getPlayer().addMoney(-1000);
        map.getMapgui().openMainMenu();
        YTestGame.click(YTestGame.find(map.getStage().getRoot(), MainGameMenuWindow.class, null), "Save & Quit");
        window = YTestGame.find(map.getStage().getRoot(), SaveLoadWindow.class, null);
        pick(window, SAVE1);
        YTestGame.click(window, "Overwrite " + SAVE1);
        assertTrue(YTestGame.exited);
        // Reads the money straight from the data file's JSON: 20000 - 1000 = 19000.
        assertEquals(19000, new JsonReader().parse(Gdx.files.local("saves/1data")).get("pref").get("money").getInt("value"));
    }

    @Test
    public void closingKeepsTheGameAsTempForTheNextStart() {
        MapScreen map = YTestGame.startEndless();
        map.getPlayer().addMoney(-1234);
        // Restarting writes the running game as the "temp" save.
        YTestGame.restart();
        assertTrue(SaveLoadManagement.exist("temp"));
        // The temp save is not offered as a list entry.
        assertNull(YTestGame.find(new SaveLoadWindow(map, false), Label.class, "temp"));
        MapScreen resumed = YTestGame.waitForScreen(MapScreen.class);
        assertNotSame(map, resumed);
        // The resumed game has 20000 - 1234 = 18766. Its temp files are removed after resuming.
        assertEquals(18766, resumed.getPlayer().getMoney());
        assertFalse(SaveLoadManagement.exist("temp"));
        assertFalse(Gdx.files.local("saves/tempdata").exists());
    }

    @Test
    public void loadedGameHasTheTilesArtAndMoneyOfTheSaved() throws ReflectiveOperationException {
        // The seed before the start fixes the museum name and the art that gets generated.
        NamesGenerator.r.setSeed(8);
        MapScreen map = YTestGame.startEndless();
        List<BuildConfig> base = YStatic.buildings.get(BuildCat.BASE);
        // A 4 by 3 block of foundations from 3/3 to 6/5 carries the walls, the automat and the
        // rooms.
        for (int x = 3; x < 7; x++) {
            for (int y = 3; y < 6; y++) {
                base.get(0).buildAt(x, y, map);
            }
        }
        base.get(1).buildAt(3, 5, map);
        base.get(1).buildAt(4, 5, map);
        base.get(2).buildAt(3, 3, map);
        // Two art room tiles form one room and the depot tile another, which gives the two rooms
        // checked at the end.
        RoomMgmt.getConfig(RoomMgmt.RoomTyp.ART).buildAt(5, 3, map);
        RoomMgmt.getConfig(RoomMgmt.RoomTyp.ART).buildAt(5, 4, map);
        RoomMgmt.getConfig(RoomMgmt.RoomTyp.DEPOT).buildAt(6, 4, map);
        ArtworkManagement art = map.getPlayer().getArtwork();
        BaseArt shown = art.generateArt();
        art.addArt(shown, BaseArt.ArtStatus.DEPOT);
        art.buildAt(shown, 5, 4);
        BaseArt kept = art.generateArt();
        art.addArt(kept, BaseArt.ArtStatus.DEPOT);
        map.getPlayer().getMuseum().setOpenFrom(8);
        map.getPlayer().getMuseum().setOpenTo(18);
        map.getData().setP(GameData.GDC.TICKET_PRICE, 35);
        map.getPlayer().addMoney(-2000);
        // The day change is crossed before saving, so the loaded clock must be on day 2.
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        // The twin rolls the stats that the save's fresh painting will roll, so none may be left out.
        NamesGenerator.r.setSeed(5);
        BaseArt twin = new PaintingArt();
        // generateArt is called only for its next uid. The artwork it returns is dropped.
        twin.setUid(art.generateArt().getUId());
        art.addArt(twin, BaseArt.ArtStatus.DEPOT);
        // Reseeding just before the save makes the save's rolls start from the same point as the
        // twin's.
        NamesGenerator.r.setSeed(5);
        SaveLoadManagement.save("1", map, false);

        SaveLoadManagement.load("1", YTestGame.yaams, map.getStage());
        MapScreen loaded = YTestGame.waitForScreen(MapScreen.class);
        assertNotSame(map, loaded);
        assertSameProps(map, loaded);
        // The tiles are drawn again: the foundation, the wall, the art and the room overlay.
        assertNotNull(cell(loaded, MapProp.FLOORTILE, 3, 4));
        assertNotNull(cell(loaded, MapProp.BUILDTILE, 4, 5));
        assertNotNull(cell(loaded, MapProp.ARTTILE, 5, 4));
        assertNotNull(cell(loaded, MapProp.ROOMID, 5, 4));
        assertEquals(map.getPlayer().getMoney(), loaded.getPlayer().getMoney());
        // The loaded game keeps the day 2 reached before saving.
        assertEquals(2, loaded.getClock().getDay());
        assertEquals(map.getClock().getTimeStamp(), loaded.getClock().getTimeStamp());
        assertEquals("Ada's Museum", loaded.getPlayer().getMuseum().getName());
        assertEquals(8, loaded.getPlayer().getMuseum().getOpenFrom());
        assertEquals(18, loaded.getPlayer().getMuseum().getOpenTo());
        assertEquals(35, loaded.getData().getPI(GameData.GDC.TICKET_PRICE));

        ArtworkManagement loadedArt = loaded.getPlayer().getArtwork();
        BaseArt onShow = loadedArt.getArtAt(5, 4);
        assertEquals(shown.getUId(), onShow.getUId());
        assertEquals(shown.getName(), onShow.getName());
        // The placed art is visible from the neighbouring tile 4/4, so its visibility was rebuilt.
        assertTrue(loadedArt.getVisibleArtAt(4, 4).contains(onShow));
        assertEquals(BaseArt.ArtStatus.DEPOT, loadedArt.getArt(kept.getUId()).getStatus());
        assertEquals(art.getArts(BaseArt.ArtStatus.NEW).size(), loadedArt.getArts(BaseArt.ArtStatus.NEW).size());
        // Both managers hand out the same next uid, so the uid counter survives the round trip.
        assertEquals(art.generateArt().getUId(), loadedArt.generateArt().getUId());
        Json json = new Json();
        // With prototypes off, Json writes every field including defaults, so each saved artwork
        // is compared in full.
        json.setUsePrototypes(false);
        for (BaseArt.ArtStatus status : BaseArt.ArtStatus.values()) {
            for (BaseArt saved : art.getArts(status)) {
                assertEquals(json.toJson(saved), json.toJson(loadedArt.getArt(saved.getUId())));
            }
        }

        assertEquals(2, loaded.getPlayer().getRooms().getRooms().size());
        BaseRoom room = loaded.getPlayer().getRooms().getRoom(loaded.getData().getProps(MapProp.ROOMID, 5, 3));
        assertEquals(RoomMgmt.RoomTyp.ART, room.getTyp());
        // The art room still has both its tiles after loading.
        assertEquals(2, room.getTiles().size());
    }

    private static void assertSameProps(MapScreen map, MapScreen loaded) {
        for (MapProp prop : MapProp.values()) {
            for (int x = 0; x < map.getMap().getWidth(); x++) {
                for (int y = 0; y < map.getMap().getHeight(); y++) {
                    // The message names the prop and tile of the first difference.
                    assertEquals(map.getData().getProps(prop, x, y), loaded.getData().getProps(prop, x, y), prop + " " + x + "/" + y);
                }
            }
        }
    }

    private static SaveLoadWindow open(IScreen screen, boolean exitAfterSave) {
        SaveLoadWindow window = new SaveLoadWindow(screen, exitAfterSave);
        screen.getStage().addActor(window);
        return window;
    }

    /**
     * Clicks the list entry with that title, as a single click of the player does.
     */
    private static void pick(Group window, String title) {
        Label label = YTestGame.find(window, Label.class, title);
        assertNotNull(label, title);
        // The label's parent is the entry's Button. Its own ClickListener is skipped, so only the
        // listeners the list added run.
        Button button = (Button) label.getParent();
        for (EventListener listener : button.getListeners()) {
            if (listener instanceof ClickListener && listener != button.getClickListener()) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    private static TiledMapTileLayer.Cell cell(MapScreen map, MapProp layer, int x, int y) throws ReflectiveOperationException {
        // Reads the map's private "layers" HashMap by reflection, with one TiledMapTileLayer per
        // MapProp. A null cell means nothing was drawn there.
        Field field = map.getMap().getClass().getDeclaredField("layers");
        field.setAccessible(true);
        return ((TiledMapTileLayer) ((HashMap<?, ?>) field.get(map.getMap())).get(layer)).getCell(x, y);
    }
}
