/*
 * Runs the museum's art handling end to end in a headless endless game: buying, selling, the
 * workshop, placing, displaying, wear, decor spread, and art ids across a save and load. Each test
 * starts a fresh game. It works through the same windows, buttons, map actions and clock ticks a
 * player would use, then checks art status, money, map tiles, map properties and the labels shown.
 * Helpers make depot art of a chosen type, open the art window on a tab, select a list entry and
 * build base tiles.
 */
package de.dordalin.yaams.game.art;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.ArtworkManagement.ArtTyp;
import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.game.art.window.ArtworkWindow;
import de.dordalin.yaams.game.build.BuildGameAction;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.DestroyGameAction;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.saveload.SaveLoadManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ArtworkTest {

    /**
     * The map screen of the game started for the current test; it is replaced before each test.
     */
    private MapScreen map;
    private ArtworkManagement artwork;

    @BeforeEach
    public void start() {
        // A fresh start clears preferences and saves, so a setting one test changes, such as the
        // debug flag, does not reach the next test.
        YTestGame.start();
        // Fixes the seed of the names generator's random source before the game is built, so what
        // it draws repeats from run to run.
        NamesGenerator.r.setSeed(7);
        map = YTestGame.startEndless();
        artwork = map.getPlayer().getArtwork();
    }

    /**
     * Draws generated art until one of the wanted type comes up, so the loop ends only once
     * generateArt yields that type.
     */
    private BaseArt art(ArtTyp typ) {
        BaseArt art = artwork.generateArt();
        while (art.getTyp() != typ) {
            art = artwork.generateArt();
        }
        // Fully explored, so the window shows every field. Decor and price are then recomputed
        // from the new values before the art goes into the depot.
        art.setExplore(100);
        art.reCalcDecorPrice();
        artwork.addArt(art, ArtStatus.DEPOT);
        return art;
    }

    /**
     * Adds a new art window to the map's stage. With a tab name, the tab's button is checked and
     * then sent a change event so the tab's content is built; null keeps the window's first view.
     */
    private ArtworkWindow open(String tab) {
        ArtworkWindow window = new ArtworkWindow();
        map.getStage().addActor(window);
        if (tab != null) {
            // A tab button checked from code fires no change event of its own.
            YTestGame.find(window, TextButton.class, tab).setChecked(true);
            YTestGame.click(window, tab);
        }
        return window;
    }

    /** Clicks the art's entry in the shown tab's list. */
    private static void select(Group group, BaseArt art) {
        // Recurses through every nested group. Each actor holding the art as user object has the
        // last listener added to it called as a ClickListener, which stands in for the player's
        // click on that entry.
        for (Actor actor : group.getChildren()) {
            if (actor.getUserObject() == art) {
                ((ClickListener) actor.getListeners().peek()).clicked(new InputEvent(), 0, 0);
            } else if (actor instanceof Group) {
                select((Group) actor, art);
            }
        }
    }

    /**
     * The first label anywhere on the stage whose text starts with the prefix, or null if there is
     * none.
     */
    private Label label(String prefix) {
        return YTestGame.find(map.getStage().getRoot(), Label.class, prefix);
    }

    /**
     * Builds the base entry at that index on one tile, then runs 15 ticks so its build time can
     * pass.
     */
    private void build(int index, int x, int y) {
        new BuildGameAction(YStatic.buildings.get(BuildCat.BASE).get(index), map).performClick(x, y, map);
        YTestGame.tick(15);
    }

    @Test
    public void depotInfoHidesUnexploredFields() {
        // Turned on before the window is opened, since the Add Art button clicked next is looked
        // for in that window.
        YSettings.getPref().putBoolean(YSettings.DEBUG, true);
        ArtworkWindow window = open(null);
        YTestGame.click(window, "Add Art");
        // Add Art puts its new art into the depot, and the test takes the first depot entry as
        // that art.
        BaseArt art = artwork.getArts(ArtStatus.DEPOT).get(0);

        // At explore 20 the info shows the type label but no artist label; after raising explore
        // to 100 and selecting again, the artist label appears.
        art.setExplore(20);
        select(window, art);
        assertNotNull(label(art.getTyp().toString().toLowerCase()));
        assertNull(label(art.artist));
        art.setExplore(100);
        select(window, art);
        assertNotNull(label(art.artist));
    }

    @Test
    public void placeItShowsArtAfterPlacingTime() {
        // A foundation at (3,3) gives the object a field to stand on, while (5,5) has none.
        build(0, 3, 3);
        BaseArt art = art(ArtTyp.OBJECT);
        ArtworkWindow window = open(null);
        select(window, art);
        YTestGame.click(window, "Place " + art.getName());
        // Clicking the Place button makes a GameActionPlaceArt the map's active action.
        GameActionPlaceArt place = (GameActionPlaceArt) map.getActiveAction();

        // Over a refused field the cursor image's green channel drops to 0.5 and a label gives the
        // reason; over an allowed field green is 1.
        place.mouseMoved(5, 5, map);
        assertEquals(0.5f, place.im.getColor().g);
        assertNotNull(label(art.getName() + " needs a foundation"));
        place.mouseMoved(3, 3, map);
        assertEquals(1f, place.im.getColor().g);
        // The cursor image sits at the tile's pixel position: tile 3 at 32 pixels per tile gives x
        // = 96.
        assertEquals(96f, place.im.getX());
        place.performClick(3, 3, map);
        // The status changes at once, but the art reaches the map only after its placing time.
        assertEquals(ArtStatus.DISPLAYED, art.getStatus());
        assertNull(artwork.getArtAt(3, 3));
        // The tick count is decor * 3 halved and rounded up. Decor 5 gives (15 + 1) / 2 = 8 ticks,
        // which at two clock minutes a tick covers the 15 minutes.
        YTestGame.tick((art.getDecor() * 3 + 1) / 2);
        assertSame(art, artwork.getArtAt(3, 3));
        // Once shown, the art's tile id is on the art layer and its field is blocked for visitors.
        assertEquals(art.getTId(), map.getData().getArtTile(3, 3));
        assertEquals(1, map.getData().getProps(MapProp.BLOCKED, 3, 3));
    }

    @Test
    public void sellPaysHalfAndWorkshopNotifies() {
        BaseArt sold = art(ArtTyp.OBJECT);
        BaseArt sent = art(ArtTyp.PAINTING);
        ArtworkWindow window = open(null);
        select(window, sold);
        YTestGame.click(window, "Sell it");
        assertNull(artwork.getArt(sold.getUId()));
        // Selling credits half the price, integer-divided, onto the starting 20000: a price of
        // 1001 adds 500.
        assertEquals(20000 + sold.getPrice() / 2, map.getPlayer().getMoney());

        select(window, sent);
        YTestGame.click(window, "Send to workshop");
        assertEquals(ArtStatus.WORKSHOP, sent.getStatus());
        // The arrival message must not appear after four ticks, only on the fifth.
        YTestGame.tick(4);
        assertNull(label(sent.getName() + " arrived"));
        YTestGame.tick(1);
        assertNotNull(label(sent.getName() + " arrived in the workshop."));
    }

    @Test
    public void buyNeedsMoneyAndOfferChangesDaily() {
        // The buy tab lists the offers, which are arts with status NEW. The first is bought; the
        // second is tried later without money.
        BaseArt bought = artwork.getArts(ArtStatus.NEW).get(0);
        BaseArt tooDear = artwork.getArts(ArtStatus.NEW).get(1);
        ArtworkWindow window = open("Buy");
        select(window, bought);
        YTestGame.click(window, "Buy for");
        assertEquals(ArtStatus.DEPOT, bought.getStatus());
        assertEquals(20000 - bought.getPrice(), map.getPlayer().getMoney());

        // Adds the negated balance, which brings money to zero so the next purchase is refused.
        map.getPlayer().addMoney(-(int) map.getPlayer().getMoney());
        select(window, tooDear);
        YTestGame.click(window, "Buy for");
        assertEquals(ArtStatus.NEW, tooDear.getStatus());
        assertNotNull(label("Not enough money"));

        map.getPlayer().addMoney(20000);
        // Two minutes before midnight, so one tick reaches the next day, when the unbought offer
        // is dropped and the offer list is filled again.
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        assertNull(artwork.getArt(tooDear.getUId()));
        assertFalse(artwork.getArts(ArtStatus.NEW).isEmpty());
    }

    @Test
    public void displayedArtGoesBackToDepot() {
        // One art is shown at (3,3). The other is only marked DISPLAYED with no field, as art
        // still being placed is.
        BaseArt shown = art(ArtTyp.OBJECT);
        artwork.buildAt(shown, 3, 3);
        BaseArt placing = art(ArtTyp.OBJECT);
        placing.setStatus(ArtStatus.DISPLAYED);
        ArtworkWindow window = open("Displayed");
        select(window, placing);
        // Back to depot is disabled for art that is displayed but not yet on a field.
        assertTrue(YTestGame.find(window, TextButton.class, "Back to depot").isDisabled());
        select(window, shown);
        YTestGame.click(window, "Back to depot");
        assertEquals(ArtStatus.DEPOT, shown.getStatus());
        assertNull(artwork.getArtAt(3, 3));
        // Returning the art frees its field: no art is at (3,3) and its blocked value is back to
        // 0.
        assertEquals(0, map.getData().getProps(MapProp.BLOCKED, 3, 3));
    }

    @Test
    public void workshopRestoresOverClockTime() {
        BaseArt art = art(ArtTyp.PAINTING);
        art.setStatus(ArtStatus.WORKSHOP);
        // Explore 40 and condition 30 leave work on both, so the workshop has to explore and
        // restore.
        art.setExplore(40);
        art.setCondition(30);
        ArtworkWindow window = open("Workshop");
        select(window, art);
        YTestGame.click(window, "Explore and restore");
        select(window, art);
        assertNotNull(label("Restoring:"));
        // 30 + 2 * 60 + 2 * 70 clock minutes
        YTestGame.tick(144);
        assertEquals(ArtStatus.WORKSHOP, art.getStatus());
        YTestGame.tick(1);
        assertEquals(ArtStatus.DEPOT, art.getStatus());
        assertEquals(100, art.getExplore());
        assertEquals(100, art.getCondition());
        assertNotNull(label(art.getName() + " is restored"));
    }

    @Test
    public void destroyPutsArtBackInDepot() {
        BaseArt art = art(ArtTyp.OBJECT);
        artwork.buildAt(art, 3, 3);
        // Key E, sent through the screen's input processor, makes destroy the map's active action.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.E);
        DestroyGameAction destroy = (DestroyGameAction) map.getActiveAction();
        // (4,4) has nothing to destroy, so the cursor reports it and a click there leaves the art
        // at (3,3) untouched.
        destroy.mouseMoved(4, 4, map);
        assertNotNull(label("Can not destroy"));
        destroy.performClick(4, 4, map);
        assertSame(art, artwork.getArtAt(3, 3));
        destroy.performClick(3, 3, map);
        assertEquals(ArtStatus.DEPOT, art.getStatus());
        assertNull(artwork.getArtAt(3, 3));
    }

    private int decor(int x, int y) {
        return map.getData().getProps(MapProp.DECOR, x, y);
    }

    /**
     * Sums absolute decor over every field, so any leftover decor, positive or negative, makes the
     * sum non-zero.
     */
    private int decorSum() {
        int sum = 0;
        for (int x = 0; x < map.getMap().getWidth(); x++) {
            for (int y = 0; y < map.getMap().getHeight(); y++) {
                sum += Math.abs(decor(x, y));
            }
        }
        return sum;
    }

    @Test
    public void displayedArtWearsUntilDestroyed() {
        BaseArt art = art(ArtTyp.OBJECT);
        art.setCondition(100);
        art.reCalcDecorPrice();
        artwork.buildAt(art, 10, 10);
        // One tick crosses midnight, the daily step that wears displayed art. From condition 100
        // it stays above 97, and its field still carries the art's full decor.
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        assertTrue(art.getCondition() > 97);
        assertEquals(art.getDecor(), decor(10, 10));

        // At condition 0, the next midnight step removes the art and all its decor and posts the
        // condition message.
        art.setCondition(0);
        map.getClock().setTimeStamp(2 * 24 * 60 - 2);
        YTestGame.tick(1);
        assertNull(artwork.getArt(art.getUId()));
        assertEquals(0, decorSum());
        assertNotNull(label("Based on the poor condition is your art " + art.getName()));
    }

    @Test
    public void placingRulesPerArtType() {
        // Foundations at (3,3), (4,3) and (5,3), with a wall on (4,3): a painting needs the wall,
        // while an object needs a foundation without one.
        build(0, 3, 3);
        build(0, 4, 3);
        build(0, 5, 3);
        build(1, 4, 3);
        BaseArt painting = art(ArtTyp.PAINTING);
        BaseArt object = art(ArtTyp.OBJECT);
        assertFalse(painting.checkField(3, 3));
        assertTrue(painting.checkField(4, 3));
        assertTrue(object.checkField(3, 3));
        assertFalse(object.checkField(4, 3));

        // Each placed art claims its field for the checks at once, both during and after its
        // placing time, so a second art of either kind is refused there.
        new GameActionPlaceArt(object, map).performClick(3, 3, map);
        new GameActionPlaceArt(painting, map).performClick(4, 3, map);
        BaseArt second = art(ArtTyp.OBJECT);
        BaseArt secondPainting = art(ArtTyp.PAINTING);
        assertFalse(second.checkField(3, 3));
        assertFalse(secondPainting.checkField(4, 3));
        YTestGame.tick(50);
        assertFalse(second.checkField(3, 3));
        assertFalse(secondPainting.checkField(4, 3));

        // A table on (5,3) rules out the object. After a wall is built there, the painting fits
        // until a door property is added.
        assertTrue(second.checkField(5, 3));
        map.getData().addProps(MapProp.TABLE, 5, 3, 1);
        assertFalse(second.checkField(5, 3));
        build(1, 5, 3);
        assertTrue(secondPainting.checkField(5, 3));
        map.getData().addProps(MapProp.DOOR, 5, 3, 1);
        assertFalse(secondPainting.checkField(5, 3));
    }

    @Test
    public void decorSpreadsHalvedPerStep() {
        BaseArt art = art(ArtTyp.OBJECT);
        // decorBase 3 at condition 50 gives decor 8 once recalculated.
        art.decorBase = 3;
        art.setCondition(50);
        art.reCalcDecorPrice();
        assertEquals(8, art.getDecor());
        artwork.buildAt(art, 10, 10);
        // Decor halves per Manhattan step from (10,10) and stops after 3 steps: (12,11) is 3 steps
        // away and gets 8 >> 3 = 1.
        for (int x = 0; x < map.getMap().getWidth(); x++) {
            for (int y = 0; y < map.getMap().getHeight(); y++) {
                int steps = Math.abs(x - 10) + Math.abs(y - 10);
                assertEquals(steps > 3 ? 0 : 8 >> steps, decor(x, y), x + "/" + y);
            }
        }
        // Removing the art takes back every bit of decor it spread.
        artwork.removeAt(10, 10);
        assertEquals(0, decorSum());
    }

    @Test
    public void uidsAreSetOnceAndContinueAfterLoad() {
        BaseArt art = artwork.generateArt();
        // A generated art already has a uid, so setting it again throws. The next generated art
        // gets the following number.
        assertThrows(IllegalArgumentException.class, () -> art.setUid(99));
        assertEquals(art.getUId() + 1, artwork.generateArt().getUId());
        // A fresh art takes uid 50 by hand; after save and load, generation continues with 51.
        BaseArt saved = new StatureArt();
        saved.setUid(50);
        artwork.addArt(saved, ArtStatus.DEPOT);
        SaveLoadManagement.save("uid", map, false);
        SaveLoadManagement.load("uid", YTestGame.yaams, map.getStage());
        // Loading sets a new map screen, so the test waits for it and asks that screen's player.
        MapScreen loaded = YTestGame.waitForScreen(MapScreen.class);
        assertEquals(51, loaded.getPlayer().getArtwork().generateArt().getUId());
    }
}
