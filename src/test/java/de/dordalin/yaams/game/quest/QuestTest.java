/*
 * Tests quests: it plays the tutorial scenario to a win through its dialogs, reads the quest
 * window's task list, checks each requirement class against a changing game state, and checks how
 * items of a hand-made quest wait for one another. The test tutorial() starts the "tut1" scenario
 * of the "tut" campaign. The helpers build() and placeArt() change the map directly. The helper
 * answer() finds a dialog by a fragment of its text and clicks one of its buttons. Ticks between
 * steps let QuestMgmt notice finished items and show the next dialog.
 */
package de.dordalin.yaams.game.quest;

import static de.dordalin.yaams.YTestGame.click;
import static de.dordalin.yaams.YTestGame.find;
import static de.dordalin.yaams.YTestGame.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.kotcrab.vis.ui.widget.VisTree;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.ArtworkManagement;
import de.dordalin.yaams.game.art.BaseArt.ArtStatus;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.museum.rang.RangMgmt.ERang;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.game.quest.BaseQuestItem.QuestStatus;
import de.dordalin.yaams.game.quest.action.QuestActionGetMoney;
import de.dordalin.yaams.game.quest.action.QuestActionSetPref;
import de.dordalin.yaams.game.quest.req.*;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

public class QuestTest {

    private MapScreen map;

    @BeforeEach
    public void start() {
        YTestGame.start();
    }

    private void tutorial() {
        map = YTestGame.startGame(ScenarioManagement.getCampaign("tut").getScenario("tut1"));
        // One tick lets the first tutorial dialog appear.
        tick(1);
    }

    /** Instant builds of a base building at x1, y1, x2, y2, ... */
    private void build(int index, int... xy) {
        // Coordinates come in x, y pairs. An odd count throws on xy[i + 1].
        for (int i = 0; i < xy.length; i += 2) {
            YStatic.buildings.get(BuildCat.BASE).get(index).buildAt(xy[i], xy[i + 1], map);
        }
    }

    private void placeArt(int x, int y) {
        ArtworkManagement artwork = map.getPlayer().getArtwork();
        // Generates an artwork only when the depot is empty, then places the first depot artwork.
        if (artwork.getArts(ArtStatus.DEPOT).isEmpty()) {
            artwork.addArt(artwork.generateArt(), ArtStatus.DEPOT);
        }
        artwork.buildAt(artwork.getArts(ArtStatus.DEPOT).get(0), x, y);
    }

    /** Clicks the button of the dialog shown with that text. */
    private void answer(String text, String button) {
        // Runs one frame before the search, so a dialog queued by the last tick is on the stage.
        YTestGame.frames(1);
        Actor dialog = find(map.getStage().getRoot(), Label.class, text);
        assertNotNull(dialog, text);
        // Climbs from the label to its enclosing VisWindow. The label must sit inside one.
        while (!(dialog instanceof VisWindow)) {
            dialog = dialog.getParent();
        }
        click((VisWindow) dialog, button);
    }

    @Test
    public void tutorialCanBeWon() {
        tutorial();
        answer("Hello boss", "Ok");
        answer("But before", "Ok");
        answer("First, we have", "Ok");
        build(3, 0, 5);
        tick(5);
        // One street tile does not meet the "2x Street" task, so the next dialog has not appeared
        // yet.
        assertNull(find(map.getStage().getRoot(), Label.class, "Customers can come"));
        build(3, 0, 6);
        tick(5);
        answer("Customers can come now", "Ok");
        for (int x = 5; x < 10; x++) {
            // A 5 by 3 block gives the 15 foundations the task asks for.
            build(0, x, 5, x, 6, x, 7);
        }
        tick(5);
        answer("Perfect.", "Ok");
        // Five walls along y 7 meet the "5x Wall" task.
        build(1, 5, 7, 6, 7, 7, 7, 8, 7, 9, 7);
        tick(5);
        answer("The building is standing.", "Ok");
        // The tutorial itself put five artworks in the depot.
        assertEquals(5, map.getPlayer().getArtwork().getArts(ArtStatus.DEPOT).size());
        placeArt(5, 6);
        placeArt(7, 6);
        tick(5);
        answer("We are nearly finished.", "Ok");
        build(2, 8, 5);
        tick(5);
        answer("Now open the museum", "Ok");
        for (int i = 0; i < 5; i++) {
            // Five visitors on the street tile complete the last task and win the scenario.
            map.getMap().getPersonStage().addPerson(new Customer(0, 5, map.getMap().getPersonStage(), map));
        }
        tick(5);

        // Answering "No" to the win dialog returns to the main menu.
        answer("You have won!", "No");
        MainMenuScreen menu = (MainMenuScreen) YTestGame.yaams.getScreen();
        assertTrue(map.getScenario().isWon());
        click(menu.getStage().getRoot(), "Scenarios");
        VisTree tree = find(menu.getStage().getRoot(), VisTree.class, null);
        // The Scenarios tree marks the won tutorial with "(x)".
        assertEquals("(x) Basic Tutorial", ((Label) tree.findNode(map.getScenario()).getActor()).getText().toString());
    }

    @Test
    public void tasksShowFinishedAndCurrentItems() {
        tutorial();
        // Two street tiles finish the first item.
        build(3, 0, 5, 0, 6);
        tick(5);
        WindowQuest window = new WindowQuest(map);
        assertNotNull(find(window, Label.class, "Build the museum"));
        // A finished item shows "(v)" and its description next to its message.
        assertNotNull(find(window, Label.class, "(v) Build 2x Street\nFirst, we have"));
        assertNotNull(find(window, Label.class, "Build 15x Foundation\nCustomers can come now"));
        // Items after the current one are not listed yet.
        assertNull(find(window, Label.class, "Build 5x Wall"));
    }

    @Test
    public void requirementsHoldOnlyWhenMet() {
        map = YTestGame.startEndless();
        // Starting state after the lines below: one street of 2, no art, one visitor of 2, 101
        // money over the 100 limit, pref unset, and a Joy rank of 0. That gives false, false,
        // false, false, true, false, true.
        IQuestRequirement[] reqs = {new QuestReqMinProp(MapProp.STREET, 2, 1), new QuestReqArtCount(1),
            new QuestReqCustomerCount(2), new QuestReqMaxMoney(100), new QuestReqMaxPref(1, "once", "Once"),
            new QuestReqRangMinCount(ERang.JOY, 1), new QuestReqRangMaxCount(ERang.JOY, 0)};
        build(3, 0, 5);
        map.getPlayer().getStats().addCustomer();
        map.getPlayer().addMoney(-19899);
        assertHold(reqs, false, false, false, false, true, false, true);
        build(3, 0, 6);
        placeArt(5, 5);
        map.getPlayer().getStats().addCustomer();
        map.getPlayer().getStats().add(Stats.EStats.CUSTOMERJOY, 300);
        map.getPlayer().addMoney(-1);
        // After a second street, one artwork, two visitors, money at exactly 100 and the pref set
        // to 1, the first four hold and MaxPref of 1 fails.
        new QuestActionSetPref("once", 1, "Run once").perform();
        assertHold(reqs, true, true, true, true, false, false, true);
        // The day's joy raises the rank; visitors count per day.
        map.getClock().setTimeStamp(24 * 60 - 2);
        tick(1);
        // After the day change the visitor count restarts, so CustomerCount fails. The 300 joy
        // lifts the Joy rank to at least 1, which flips both rank checks.
        assertHold(reqs, true, true, false, true, false, true, false);
    }

    private static void assertHold(IQuestRequirement[] reqs, boolean... hold) {
        for (int i = 0; i < reqs.length; i++) {
            // The requirement's description is the failure message, so a failing assert names
            // which requirement broke.
            assertEquals(hold[i], reqs[i].checkReq(), reqs[i].getDesc());
        }
    }

    @Test
    public void laterItemsWaitForTheEarlierOnes() {
        map = YTestGame.startEndless();
        assertNotNull(find(new WindowQuest(map), Label.class, "There are no tasks"));
        BaseQuestItem art = new BaseQuestItem().addReq(new QuestReqArtCount(1));
        // A money limit of 999999 always holds, so only the item order keeps this item from
        // running before the art item.
        BaseQuestItem money = new BaseQuestItem().addReq(new QuestReqMaxMoney(999999)).addAction(new QuestActionGetMoney(100));
        BaseQuest quest = new BaseQuest("Quest").addItem(art).addItem(money);
        quest.addAction(new QuestActionGetMoney(1000));
        map.getPlayer().getQuests().addQuest(quest);
        tick(1);
        // Before any art is placed, the second item stays PRESTART and hidden.
        assertEquals(QuestStatus.PRESTART, money.getStatus());
        assertEquals(Arrays.asList(art), quest.getVisibleItems());
        placeArt(5, 5);
        // QuestMgmt looks at the quests every fifth update.
        tick(4);
        assertEquals(QuestStatus.RUNNING, art.getStatus());
        tick(1);
        assertEquals(Arrays.asList(art, money), quest.getVisibleItems());
        assertEquals("(v) Quest", quest.getTitle());
        tick(10);
        // 20000 start money plus the item's 100 plus the quest's 1000 gives 21100.
        assertEquals(21100, map.getPlayer().getMoney());
    }
}
