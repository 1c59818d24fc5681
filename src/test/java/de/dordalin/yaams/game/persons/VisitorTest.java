/*
 * Tests how customers behave on the person stage: they arrive from the street, serve their needs
 * in order of importance, pay for tickets and drinks, find paths, and leave. Leaving visitors are
 * recorded in the player's day stats. Each test starts the test game. Most tests then call
 * museum(), which lays out a fixed small museum through begin(), build() and showArt(). Visitors
 * are placed with visitor() and driven by YTestGame.tick. Assertions read need values, money, map
 * props, HUD labels and emotion images.
 */
package de.dordalin.yaams.game.persons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kotcrab.vis.ui.widget.VisCheckBox;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.museum.MuseumWindow;
import de.dordalin.yaams.game.persons.PersonManagement.PersonNeeds;
import de.dordalin.yaams.game.persons.needs.BaseNeed;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.screens.game.personStage.YNode;
import de.dordalin.yaams.ui.TextHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class VisitorTest {

    private MapScreen map;
    private PersonStage stage;
    private BaseArt art;

    @BeforeEach
    public void start() {
        YTestGame.start();
    }

    /**
     * Fixes the seed of NamesGenerator.r after the game starts, so later rolls such as names
     * repeat on each run.
     */
    private void begin() {
        map = YTestGame.startEndless();
        stage = map.getMap().getPersonStage();
        NamesGenerator.r.setSeed(6);
    }

    private void build(int index, int x, int y) {
        // Builds instantly from the BASE list. Index 3 is the street, 1 the wall, 2 the ticket
        // automat, and 6, 7 and 8 the vending machine and toilets.
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(index).buildAt(x, y, map);
    }

    private void showArt(int x, int y) {
        // Art has to be in the depot before buildAt can place it. The placed art is kept in the
        // field for later checks.
        art = map.getPlayer().getArtwork().generateArt();
        map.getPlayer().getArtwork().addArt(art, BaseArt.ArtStatus.DEPOT);
        map.getPlayer().getArtwork().buildAt(art, x, y);
    }

    /**
     * Street 0/10 behind a wall at x 2, ticket automat 4/10, vending machine 6/4 (drinks from
     * 6/3), toilets 10/4 and 11/4, art 10/16.
     */
    private void museum() {
        begin();
        build(3, 0, 10);
        // A wall at x 2 from y 8 to 12 stands between the street and the museum.
        for (int y = 8; y <= 12; y++) {
            build(1, 2, y);
        }
        build(2, 4, 10);
        build(6, 6, 4);
        build(7, 10, 4);
        build(8, 11, 4);
        showArt(10, 16);
    }

    /**
     * Adding a person to the stage also counts a visitor in the stats, as the debug test's
     * CUSTOMERCOUNT of 1 shows.
     */
    private Customer visitor(int x, int y) {
        Customer customer = new Customer(x, y, stage, map);
        stage.addPerson(customer);
        return customer;
    }

    private boolean shows(Group root, String text) {
        return YTestGame.find(root, Label.class, text) != null;
    }

    /**
     * Looks for an emotion icon among the map stage's top-level actors by texture identity with
     * the asset manager's texture. Each Image there is assumed to hold a TextureRegionDrawable.
     */
    private boolean emotion(int n) {
        Texture texture = YStatic.gameAssets.get("system/emotion/" + n + ".png", Texture.class);
        for (Actor actor : map.getMap().getStage().getActors()) {
            if (actor instanceof Image && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openedMuseumBringsAVisitorOnTheStreet() {
        museum();
        // The clock counts minutes, so 9 * 60 is 9:00, the default opening hour.
        map.getClock().setTimeStamp(9 * 60);
        // The window is never added to the stage. Its checkbox listener alone opens the museum.
        YTestGame.find(new MuseumWindow(map), VisCheckBox.class, null).setChecked(true);
        YTestGame.tick(1);
        assertEquals(1, stage.getPersons().size());
        BasePerson person = stage.getPersons().get(0);
        // The new visitor spawns on a street tile.
        assertEquals(1, map.getData().getProps(MapProp.STREET, person.getGameX(), person.getGameY()));
    }

    @Test
    public void visitorUsesToiletPaysDrinksLooksAndLeaves() {
        museum();
        Customer customer = visitor(0, 10);
        customer.addMoney(100);
        customer.addNeed(PersonNeeds.TOILET, 500);
        customer.addNeed(PersonNeeds.DRINK, 500);
        double money = map.getPlayer().getMoney();
        // Leaving the toilet needs the toilet need gone, else the visitor stays on it for good.
        for (int i = 0; i < 200 && stage.getPersons().contains(customer); i++) {
            YTestGame.tick(1);
        }
        assertFalse(stage.getPersons().contains(customer));
        assertEquals(1, map.getData().getProps(MapProp.STREET, customer.getGameX(), customer.getGameY()));
        // 20 of the 25 is the ticket, whose amount also floats as a label on the map stage.
        assertEquals(money + 25, map.getPlayer().getMoney());
        assertTrue(shows(map.getMap().getStage().getRoot(), TextHelper.getMoneyString(20)));
        // Served needs end below zero rather than at zero.
        assertTrue(customer.getNeed(PersonNeeds.TOILET) < 0);
        assertTrue(customer.getNeed(PersonNeeds.DRINK) < 0);
        assertTrue(customer.getHasSeeArt().contains(art.getUId()));
        assertTrue(emotion(10));
    }

    @Test
    public void visitorsLeaveAnHourBeforeClosingOrWhenJoyOrToiletRunOut() {
        museum();
        map.getPlayer().getMuseum().setOpenFrom(9);
        map.getPlayer().getMuseum().setOpenTo(17);
        // With closing at 17, 15:00 is two hours before closing, so the late visitor has no reason
        // to leave yet.
        map.getClock().setTimeStamp(15 * 60);
        Customer late = visitor(12, 12);
        Customer sad = visitor(14, 12);
        Customer urgent = visitor(16, 12);
        // Joy of -600 makes the sad visitor leave. A maximal toilet need sends the urgent one home
        // even though toilets exist.
        sad.addNeed(PersonNeeds.JOY, -600);
        urgent.addNeed(PersonNeeds.TOILET, BaseNeed.SET_MAX);
        YTestGame.tick(1);
        assertEquals(BaseNeed.MIN, late.getNeed(PersonNeeds.LEAVE));
        assertEquals(BaseNeed.MAX, sad.getNeed(PersonNeeds.LEAVE));
        assertEquals(BaseNeed.MAX, urgent.getNeed(PersonNeeds.LEAVE));
        // 16:00 is one hour before closing, and from then on every visitor wants to leave.
        map.getClock().setTimeStamp(16 * 60);
        YTestGame.tick(1);
        assertEquals(BaseNeed.MAX, late.getNeed(PersonNeeds.LEAVE));
        // Sixty more ticks give everyone time to reach the street and vanish.
        YTestGame.tick(60);
        assertTrue(stage.getPersons().isEmpty());
    }

    @Test
    public void leavingJoyAndVisitorsGoIntoTheDayStats() {
        museum();
        Customer out = visitor(0, 10);
        Customer stay = visitor(12, 12);
        // A visitor on the street tile with LEAVE at maximum is removed within one tick, and its
        // joy goes into today's CUSTOMERJOY.
        out.addNeed(PersonNeeds.JOY, 300);
        out.addNeed(PersonNeeds.LEAVE, BaseNeed.SET_MAX);
        YTestGame.tick(1);
        Stats stats = map.getPlayer().getStats();
        assertFalse(stage.getPersons().contains(out));
        assertEquals(300, stats.get(Stats.EStats.CUSTOMERJOY));
        // The day change clears the remaining visitor and moves the day's joy and count into
        // yesterday.
        map.getClock().setTimeStamp(24 * 60 - 2);
        YTestGame.tick(1);
        assertTrue(stage.getPersons().isEmpty());
        // Yesterday's joy is 300 from the leaver plus whatever joy the stayer had when it was
        // cleared.
        assertEquals(300 + stay.getNeed(PersonNeeds.JOY), stats.getYesterday(Stats.EStats.CUSTOMERJOY));
        // Both visitors count: the one that left and the one cleared at the day change.
        assertEquals(2, stats.getYesterday(Stats.EStats.CUSTOMERCOUNT));
        // A day without visitors reads as 0, as does today before its first visitor.
        map.getClock().setTimeStamp(2 * 24 * 60 - 2);
        YTestGame.tick(1);
        assertEquals(0, stats.getYesterday(Stats.EStats.CUSTOMERCOUNT));
        assertEquals(0, stats.get(Stats.EStats.CUSTOMERJOY, 2));
        stats.addCustomer();
        assertEquals(1, stats.get(Stats.EStats.CUSTOMERCOUNT));
    }

    @Test
    public void missingBuildingsShowNotificationsAndDecide() {
        // No street, ticket automat, toilet or vending machine is built, only art, so each need
        // fails.
        begin();
        showArt(10, 16);
        Customer guest = visitor(5, 5);
        Customer urgent = visitor(7, 7);
        urgent.addNeed(PersonNeeds.TOILET, 500);
        Group hud = map.getStage().getRoot();
        YTestGame.tick(1);
        assertTrue(shows(hud, guest.getPersonName() + " can not find a Ticket Machine"));
        assertEquals(BaseNeed.MAX, guest.getNeed(PersonNeeds.TICKET));
        // The failed ticket search costs joy and leaves the guest at 295.
        assertEquals(295, guest.getNeed(PersonNeeds.JOY));
        assertTrue(shows(hud, urgent.getPersonName() + " found no toilet"));
        assertEquals(BaseNeed.MAX, urgent.getNeed(PersonNeeds.LEAVE));
        // An unmet drink need is what finally sends the guest home.
        guest.addNeed(PersonNeeds.DRINK, BaseNeed.SET_MAX);
        YTestGame.tick(1);
        assertTrue(shows(hud, guest.getPersonName() + " can not find a Vending Machine"));
        assertEquals(BaseNeed.MAX, guest.getNeed(PersonNeeds.LEAVE));
        assertTrue(shows(hud, urgent.getPersonName() + " can not find a street"));
        YTestGame.tick(1);
        assertTrue(stage.getPersons().isEmpty());
        // Each visitor that leaves without a street adds BaseNeed.MIN to the joy stat, so two of
        // them give 2 * MIN.
        assertEquals(2 * BaseNeed.MIN, map.getPlayer().getStats().get(Stats.EStats.CUSTOMERJOY));
    }

    @Test
    public void debugCustomerButtonPutsAVisitorOnTheClickedTile() {
        // The debug preference makes the "customer" button appear on the HUD.
        YSettings.getPref().putBoolean(YSettings.DEBUG, true);
        begin();
        YTestGame.click(map.getStage().getRoot(), "customer");
        // A second click on the same tile still yields a single visitor.
        map.getActiveAction().performClick(5, 6, map);
        map.getActiveAction().performClick(5, 6, map);
        assertEquals(1, stage.getPersons().size());
        assertEquals(stage.getPersons().get(0), stage.getPersonMatrix(5, 6));
        assertEquals(1, map.getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT));
    }

    /**
     * Dropping the goal and ticking once makes the customer pick a new goal from its current
     * needs.
     */
    private YNode nextGoal(Customer customer) {
        customer.clearGoalPos();
        YTestGame.tick(1);
        return customer.getGoalNode();
    }

    @Test
    public void mostImportantNeedActsFirst() {
        museum();
        Customer customer = visitor(14, 10);
        customer.addNeed(PersonNeeds.TOILET, 500);
        customer.addNeed(PersonNeeds.DRINK, 500);
        YNode goal = nextGoal(customer);
        // Build tile 199 is taken as the women's toilet and 198 as the men's. Toilet 500 wins over
        // drink 500.
        assertEquals(customer.isFemale() ? 199 : 198, map.getData().getBuildTile(goal.getX(), goal.getY()));
        customer.addNeed(PersonNeeds.TOILET, BaseNeed.SET_MIN);
        goal = nextGoal(customer);
        // With the toilet need cleared, buying a ticket comes before the drink of 500.
        assertEquals(1, map.getData().getProps(MapProp.TICKET, goal.getX(), goal.getY()));
        customer.addNeed(PersonNeeds.TICKET, BaseNeed.SET_MAX);
        goal = nextGoal(customer);
        assertEquals(1, map.getData().getProps(MapProp.DRINK, goal.getX(), goal.getY()));
        customer.addNeed(PersonNeeds.DRINK, BaseNeed.SET_MIN);
        goal = nextGoal(customer);
        // With no need left, the goal is a tile from which the placed art is visible.
        assertTrue(map.getPlayer().getArtwork().getVisibleArtAt(goal.getX(), goal.getY()).contains(art));
        customer.addNeed(PersonNeeds.TOILET, 1200);
        // LEAVE at maximum outranks even a toilet need of 1200, so the goal becomes a street tile.
        customer.addNeed(PersonNeeds.LEAVE, BaseNeed.SET_MAX);
        goal = nextGoal(customer);
        assertEquals(1, map.getData().getProps(MapProp.STREET, goal.getX(), goal.getY()));
    }

    @Test
    public void ticketIsPaidOnceAndTooLittleMoneySendsHome() {
        museum();
        Customer payer = visitor(5, 10);
        Customer poor = visitor(4, 11);
        // Sets the poor visitor's money to exactly 10, below the ticket price of 20.
        poor.addMoney(10 - poor.getMoney());
        payer.addMoney(100);
        int money = payer.getMoney();
        double total = map.getPlayer().getMoney();
        YTestGame.tick(1);
        assertEquals(BaseNeed.MAX, poor.getNeed(PersonNeeds.LEAVE));
        // Five more ticks let the payer reach the automat and pay. A TICKET need at maximum marks
        // the ticket as bought.
        YTestGame.tick(5);
        assertEquals(BaseNeed.MAX, payer.getNeed(PersonNeeds.TICKET));
        assertEquals(money - 20, payer.getMoney());
        assertEquals(total + 20, map.getPlayer().getMoney());
        // Ten more ticks change nothing, so the ticket is charged only once.
        YTestGame.tick(10);
        assertEquals(total + 20, map.getPlayer().getMoney());
    }

    @Test
    public void pathsGoAroundBlockedTilesAndFollowNewWalls() {
        museum();
        // The stage needs a tick after the builds before paths are asked.
        YTestGame.tick(1);
        // -1 means no path. The wall and automat layout leaves no route from 3/10 to 4/10.
        assertEquals(-1, stage.calcPath(3, 10, 4, 10));
        assertEquals(5, stage.calcPath(14, 15, 18, 15));
        for (int y = 13; y <= 17; y++) {
            build(1, 16, y);
        }
        YTestGame.tick(1);
        // After the new wall from y 13 to 17 at x 16 and a tick, the same trip returns 7 instead
        // of 5.
        assertEquals(7, stage.calcPath(14, 15, 18, 15));
        Customer customer = visitor(0, 10);
        // Walks the visitor until it waits, which happens at the automat, and checks each step for
        // blocked tiles.
        for (int i = 0; i < 20 && customer.getWaitMin() == 0; i++) {
            YTestGame.tick(1);
            assertEquals(0, map.getData().getProps(MapProp.BLOCKED, customer.getGameX(), customer.getGameY()));
        }
        assertEquals(1, map.getData().getProps(MapProp.TICKET, customer.getGameX(), customer.getGameY()));
        assertTrue(customer.getWaitMin() > 0);
    }

    @Test
    public void visitorsComeOnlyWhileOpenAndNoMoreThanTheArt() {
        museum();
        // A second street tile gives visitors two places to spawn.
        build(3, 0, 11);
        YTestGame.tick(40);
        map.getPlayer().getMuseum().setOpenFrom(9);
        map.getPlayer().getMuseum().setOpenTo(17);
        YTestGame.tick(20);
        map.getClock().setTimeStamp(16 * 60);
        // From 16:00 no visitor is counted, since 16:00 is within the last hour before closing at
        // 17.
        YTestGame.tick(40);
        assertEquals(0, map.getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT));
        map.getClock().setTimeStamp(9 * 60);
        int most = 0;
        for (int i = 0; i < 200; i++) {
            YTestGame.tick(1);
            most = Math.max(most, stage.getPersons().size());
        }
        // With one artwork on show, never more than one visitor is inside at once, yet at least
        // two arrive in 200 ticks.
        assertEquals(1, most);
        assertTrue(map.getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) >= 2);
    }
}
