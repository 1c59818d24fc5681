/*
 * Checks the building rules in a headless endless game: what each base, decor and room build
 * needs, what it costs, how long it takes, and which tiles and map properties it leaves. It also
 * checks the cursor's tint and message while a field is chosen. Builds are made by BuildGameAction
 * clicks on tile coordinates, then clock ticks let the build time pass. Results are read from the
 * map data, the player's money and labels on the stage. Room tests also go through the build
 * window, the room list and the room overlay layer.
 */
package de.dordalin.yaams.game.build;

import static de.dordalin.yaams.game.build.BuildManagement.BuildCat.BASE;
import static de.dordalin.yaams.game.build.BuildManagement.BuildCat.DECO;
import static de.dordalin.yaams.game.build.BuildManagement.BuildCat.ROOM;
import static de.dordalin.yaams.game.build.BuildManagement.MapProp.BLOCKED;
import static de.dordalin.yaams.game.build.BuildManagement.MapProp.DRINK;
import static de.dordalin.yaams.game.build.BuildManagement.MapProp.ROOMID;
import static de.dordalin.yaams.game.build.BuildManagement.MapProp.WALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.kotcrab.vis.ui.layout.HorizontalFlowGroup;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.StatureArt;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.ReqMaxProp;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.MapTimeObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BuildTest {

    private MapScreen map;

    @BeforeEach
    public void start() {
        YTestGame.start();
        map = YTestGame.startEndless();
    }

    /**
     * A build action for the entry at that index in the category's building list; test indexes
     * follow that list's order.
     */
    private BuildGameAction action(BuildCat cat, int index) {
        return new BuildGameAction(YStatic.buildings.get(cat).get(index), map);
    }

    // Clicks the tiles (x, y pairs) and lets the build time pass.
    private void build(BuildCat cat, int index, int... xy) {
        BuildGameAction action = action(cat, index);
        for (int i = 0; i < xy.length; i += 2) {
            // The coordinates come in x, y pairs, so an odd count would read past the end of the
            // array.
            action.performClick(xy[i], xy[i + 1], map);
        }
        // Ticks half the build time, which is enough for every build started by the clicks above
        // to finish.
        YTestGame.tick(action.build.getBuildTime() / 2);
    }

    /**
     * Hovers the tile, then checks the tint (green 1 means allowed, 0.5 refused) and that a label
     * starting with info is shown; info is also the assertion message.
     */
    private void assertCursor(BuildGameAction action, int x, int y, boolean green, String info) {
        action.mouseMoved(x, y, map);
        assertEquals(green ? 1f : 0.5f, action.im.getColor().g, info);
        assertNotNull(label(info), info);
    }

    private Label label(String text) {
        return YTestGame.find(map.getStage().getRoot(), Label.class, text);
    }

    private int tile(int x, int y) {
        return map.getData().getBuildTile(x, y);
    }

    private int prop(MapProp prop, int x, int y) {
        return map.getData().getProps(prop, x, y);
    }

    /**
     * Reads the map's private layers field by reflection and reports whether the ROOMID layer, the
     * room overlay, is visible.
     */
    private boolean overlayShown() throws ReflectiveOperationException {
        Field field = map.getMap().getClass().getDeclaredField("layers");
        field.setAccessible(true);
        return ((TiledMapTileLayer) ((HashMap<?, ?>) field.get(map.getMap())).get(ROOMID)).isVisible();
    }

    // A mouse click on the actor.
    private static void tap(Actor actor) {
        // Fires a touch down and then a touch up one pixel inside the actor, in stage coordinates,
        // so its click listeners see a whole click.
        Vector2 at = actor.localToStageCoordinates(new Vector2(1, 1));
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    @Test
    public void foundationIsPaidTimedAndRefusedWhileBuilt() {
        BuildGameAction foundation = action(BASE, 0);
        assertCursor(foundation, 3, 3, true, "You can build Foundation here.");
        foundation.performClick(3, 3, map);
        // A started build leaves a timer object on the map stage until it is done.
        assertNotNull(YTestGame.find(map.getMap().getStage().getRoot(), MapTimeObject.class, null));
        assertCursor(foundation, 3, 3, false, "Here is already a construction running.");
        foundation.performClick(3, 3, map);
        // The second click was refused: 20000 minus one foundation's 150 leaves 19850.
        assertEquals(19850, map.getPlayer().getMoney());
        YTestGame.tick(15);
        // After 15 ticks the timer is gone and the foundation stands, so building it again is
        // refused.
        assertNull(YTestGame.find(map.getMap().getStage().getRoot(), MapTimeObject.class, null));
        assertCursor(foundation, 3, 3, false, "The same build is already here.");
        // A ticket tile makes the field occupied, so a foundation is refused there.
        map.getData().setBuildTile(BuildManagement.TICKET, 4, 4);
        assertCursor(foundation, 4, 4, false, "Foundation needs an empty field.");
    }

    @Test
    public void wallTilesFollowTheWallsAround() {
        // A ring round (5,5), one wall right of it, one alone.
        int[] walls = {4, 4, 5, 4, 6, 4, 4, 5, 6, 5, 4, 6, 5, 6, 6, 6, 7, 5, 9, 9};
        // Foundations first, then walls on the same tiles, since a wall needs a foundation.
        build(BASE, 0, walls);
        build(BASE, 1, walls);
        // Each wall tile is 192 plus an offset chosen from its neighbouring walls: the ring's
        // corner (4,4) gets 192 + 64, and the lone wall at (9,9) gets 192 + 34.
        assertEquals(192 + 64, tile(4, 4));
        assertEquals(192 + 66, tile(6, 4));
        assertEquals(192, tile(4, 6));
        assertEquals(192 + 2, tile(6, 6));
        assertEquals(192 + 1, tile(5, 4));
        assertEquals(192 + 32, tile(4, 5));
        assertEquals(192 + 33, tile(6, 5));
        assertEquals(192 + 34, tile(9, 9));
        assertCursor(action(BASE, 1), 4, 4, false, "Wall needs a foundation and no wall.");
    }

    @Test
    public void ticketAutomatAndVendingMachineStandOnFoundation() {
        // Foundations at (3,3), (8,8) and (10,0), the last of them on the bottom row.
        build(BASE, 0, 3, 3, 8, 8, 10, 0);
        BuildGameAction ticket = action(BASE, 2);
        assertCursor(ticket, 5, 5, false, "Ticket Automat needs a foundation and no wall.");
        ticket.performClick(3, 3, map);
        // No floor where a building is being built either.
        assertCursor(action(DECO, 0), 3, 3, false, "Here is already a construction running.");
        // 60 ticks let the automat finish. Its ticket property lands on the neighbouring tile
        // (3,4), and its own field is blocked.
        YTestGame.tick(60);
        assertEquals(BuildManagement.TICKET, tile(3, 3));
        assertEquals(1, prop(MapProp.TICKET, 3, 4));
        assertEquals(1, prop(BLOCKED, 3, 3));

        // The machine is used from the tile below it; on the bottom row there is none.
        build(BASE, 6, 8, 8, 10, 0);
        assertEquals(BuildManagement.DRINK, tile(8, 8));
        assertEquals(1, prop(DRINK, 8, 7));
        // At (10,0) only the blocked field is checked, as there is no row below it.
        assertEquals(1, prop(BLOCKED, 10, 0));
    }

    @Test
    public void streetOnlyOnTheBorder() {
        BuildGameAction street = action(BASE, 3);
        // Only column 19, the last of the 20-wide map, is border here, so 18 is refused.
        assertCursor(street, 18, 5, false, "Street can only be build on the map border.");
        assertCursor(street, 19, 5, true, "You can build Street here.");
        build(BASE, 3, 19, 5);
        // The street cost 5000, taking the money from 20000 to 15000, and set floor tile 11.
        assertEquals(15000, map.getPlayer().getMoney());
        assertEquals(11, map.getData().getFloorTile(19, 5));
        // The street fills its field, so a foundation there is refused.
        assertCursor(action(BASE, 0), 19, 5, false, "Foundation needs an empty field.");
    }

    @Test
    public void doorGoesIntoAWallAndTurnsInAVerticalOne() {
        int[] walls = {5, 4, 6, 4, 7, 4, 9, 4, 9, 5, 9, 6};
        build(BASE, 0, walls);
        build(BASE, 1, walls);
        BuildGameAction door = action(BASE, 4);
        assertCursor(door, 3, 3, false, "Door 454 needs a wall.");
        // In the horizontal wall the door is tile 454; in the vertical wall at (9,5) it becomes
        // 455. A door field is not blocked.
        build(BASE, 4, 6, 4, 9, 5);
        assertEquals(454, tile(6, 4));
        assertEquals(455, tile(9, 5));
        assertEquals(0, prop(BLOCKED, 6, 4));
        assertCursor(door, 9, 5, false, "Here is already a door.");
    }

    @Test
    public void tableNeedsFoundationWithoutWallOrArt() {
        // (4,4) gets a wall and (6,6) art, and (8,8) has no foundation, so each field gives its
        // own refusal.
        build(BASE, 0, 3, 3, 4, 4, 6, 6);
        build(BASE, 1, 4, 4);
        // Fixes the seed before the statue is made, so its generated name repeats from run to run.
        NamesGenerator.r.setSeed(4);
        BaseArt art = new StatureArt();
        map.getPlayer().getArtwork().addArt(art, BaseArt.ArtStatus.DEPOT);
        map.getPlayer().getArtwork().buildAt(art, 6, 6);
        BuildGameAction table = action(BASE, 5);
        assertCursor(table, 4, 4, false, "Table 404 needs a field without a wall.");
        assertCursor(table, 6, 6, false, "Here is already art (" + art.getName() + ").");
        assertCursor(table, 8, 8, false, "Table 404 needs a foundation and no wall.");
        build(BASE, 5, 3, 3);
        assertEquals(404, tile(3, 3));
        assertEquals(1, prop(MapProp.TABLE, 3, 3));
    }

    @Test
    public void toiletsOnlyInAToiletRoom() {
        BuildGameAction toilet = action(BASE, 7);
        assertCursor(toilet, 3, 3, false, "Man Toilet needs the room toilet (Build>Rooms).");
        // A room of ROOM index 0 does not satisfy the toilet, but the toilet room (ROOM index 2)
        // at (4,4) allows both toilets; the built one shows tile 198.
        action(ROOM, 0).performClick(3, 3, map);
        assertCursor(toilet, 3, 3, false, "Man Toilet needs the room toilet (Build>Rooms).");
        action(ROOM, 2).performClick(4, 4, map);
        assertCursor(action(BASE, 8), 4, 4, true, "You can build Women Toilet here.");
        build(BASE, 7, 4, 4);
        assertEquals(198, tile(4, 4));
    }

    @Test
    public void decorFloorsWallsAndDoorsNeedTheirBase() {
        build(BASE, 0, 3, 3, 5, 4, 6, 4, 7, 4);
        build(BASE, 1, 5, 4, 6, 4, 7, 4);
        assertCursor(action(DECO, 0), 8, 8, false, "Wood Floor 1 needs a foundation and no wall.");
        // The decor floor sets floor tile 72 and adds 1 decor on its field.
        build(DECO, 0, 3, 3);
        assertEquals(72, map.getData().getFloorTile(3, 3));
        assertEquals(1, prop(MapProp.DECOR, 3, 3));

        // A decor wall needs an existing wall. It turns (6,4) into 195 + 1, and a decor door there
        // then makes it 294.
        assertCursor(action(DECO, 8), 3, 3, false, "Wall needs a wall.");
        build(DECO, 8, 5, 4, 6, 4, 7, 4);
        assertEquals(195 + 1, tile(6, 4));
        build(DECO, 9, 6, 4);
        assertEquals(294, tile(6, 4));
        // Visitors pass the door of a decor wall as any door.
        assertEquals(0, prop(BLOCKED, 6, 4));
    }

    @Test
    public void moneyAndLimitRules() {
        // Leaves exactly 150, one foundation's price. Paying it brings money to 0, and the next
        // foundation is refused with no floor set, which reads as -1.
        map.getPlayer().addMoney(-(20000 - 150));
        BuildGameAction foundation = action(BASE, 0);
        foundation.performClick(3, 3, map);
        assertEquals(0, map.getPlayer().getMoney());
        assertCursor(foundation, 4, 4, false, "You need at least");
        foundation.performClick(4, 4, map);
        assertEquals(-1, map.getData().getFloorTile(4, 4));

        // A limit holds up to its value.
        map.getData().setProps(WALL, 6, 6, 1);
        // ReqMaxProp passes while the property is at most the limit: a wall value of 1 passes a
        // limit of 1 and fails a limit of 0.
        assertTrue(new ReqMaxProp(WALL, 1).checkField(6, 6, map, foundation.build));
        assertFalse(new ReqMaxProp(WALL, 0).checkField(6, 6, map, foundation.build));
    }

    @Test
    public void roomsAreSetThroughTheBuildWindowAndListed() throws ReflectiveOperationException {
        // Key B opens the build window. The Rooms tab is checked and sent a change event, and the
        // first entry of its flow group is chosen before its build button is clicked.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.B);
        BuildWindow window = YTestGame.find(map.getStage().getRoot(), BuildWindow.class, null);
        TextButton tab = YTestGame.find(window, TextButton.class, "Rooms");
        tab.setChecked(true);
        tab.fire(new ChangeEvent());
        YTestGame.find(window, HorizontalFlowGroup.class, null).getChild(0).fire(new ChangeEvent());
        YTestGame.click(window, "Build Depot");
        BuildGameAction depot = (BuildGameAction) map.getActiveAction();
        // While a room build is active the room overlay shows; clearing the active action hides
        // it.
        assertTrue(overlayShown());
        depot.performClick(3, 3, map);
        depot.performClick(3, 4, map);
        // After both clicks (3,4) already holds the depot, so hovering it is refused.
        depot.mouseMoved(3, 4, map);
        assertNotNull(label("Here is already a room (depot)."));
        map.setActiveAction(null);
        assertFalse(overlayShown());

        // Key R opens the room list, which is laid out after one frame. Tapping the Depot 1 row
        // shows its size, and key C then shows the label Depot: 0/2.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.R);
        YTestGame.frames(1);
        tap(label("Depot 1").getParent());
        assertNotNull(label("2 fields"));
        Gdx.input.getInputProcessor().keyDown(Input.Keys.C);
        assertNotNull(label("Depot: 0/2"));
    }

    @Test
    public void touchingTilesOfOneTypeFormOneRoom() {
        BuildGameAction depot = action(ROOM, 0);
        // (3,3) and (5,3) start as two separate depots. The art room at (4,4) does not join them,
        // but a depot at (4,3) links them into one room of three tiles, which leaves two rooms in
        // all.
        depot.performClick(3, 3, map);
        depot.performClick(5, 3, map);
        action(ROOM, 1).performClick(4, 4, map);
        depot.performClick(4, 3, map);
        RoomMgmt rooms = map.getPlayer().getRooms();
        assertEquals(2, rooms.getRooms().size());
        int id = map.getData().getProps(ROOMID, 3, 3);
        assertEquals(id, map.getData().getProps(ROOMID, 5, 3));
        assertEquals(3, rooms.getRoom(id).getTiles().size());
        assertEquals(RoomMgmt.RoomTyp.ART, rooms.getRoom(map.getData().getProps(ROOMID, 4, 4)).getTyp());
    }
}
