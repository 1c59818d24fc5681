package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.persons.PersonManagement.PersonNeeds;
import de.dordalin.yaams.game.persons.needs.BaseNeed;
import de.dordalin.yaams.game.persons.needs.NeedDrink;
import de.dordalin.yaams.game.persons.needs.NeedJoy;
import de.dordalin.yaams.game.persons.needs.NeedLeave;
import de.dordalin.yaams.game.persons.needs.NeedTicket;
import de.dordalin.yaams.game.persons.needs.NeedToilet;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

/**
 * A visitor of the museum. It buys a ticket, looks at the art it wants to see, drinks and uses the
 * toilet when it needs to, and leaves; its needs decide what it does next.
 */
public class Customer extends BasePerson {

    private ArrayList<BaseNeed> needs = new ArrayList<>();
    private EnumMap<PersonNeeds, Integer> values = new EnumMap<>(PersonNeeds.class);
    private int money;
    private boolean female;
    private String name;
    private int waitMin;
    private Runnable waitAction;
    private List<Integer> wantSeeArt = new ArrayList<>();
    private List<Integer> hasSeeArt = new ArrayList<>();

    public Customer(int x, int y, PersonStage personStage, MapScreen mapScreen) {
        // Debug mode loads only the character sheets 0 to 4.
        super(x, y, personStage, mapScreen, NamesGenerator.getIntBetween(0, YSettings.isDebug() ? 5 : 136));
        female = NamesGenerator.r.nextBoolean();
        name = NamesGenerator.getName(female);
        // From 20 to 99, since the upper bound is exclusive.
        money = NamesGenerator.getIntBetween(20, 100);

        // Ticket first; drink and toilet rise by 3 and 4 per tick and become needs once above 0.
        values.put(PersonNeeds.LEAVE, BaseNeed.MIN);
        values.put(PersonNeeds.TICKET, BaseNeed.MIN);
        values.put(PersonNeeds.JOY, 0);
        // From -400 to -51; at 3 per tick a start of -51 rises above 0 after 18 ticks.
        values.put(PersonNeeds.DRINK, NamesGenerator.getIntBetween(-400, -50));
        values.put(PersonNeeds.TOILET, NamesGenerator.getIntBetween(-400, -50));

        // Ordered by importance; on equal importance the earlier one wins.
        needs.add(new NeedLeave());
        needs.add(new NeedToilet());
        needs.add(new NeedTicket());
        needs.add(new NeedDrink());
        needs.add(new NeedJoy());

        // Wants to see a random part of the art on display.
        ArrayList<BaseArt> displayed = new ArrayList<>(mapScreen.getPlayer().getArtwork().getDisplayed());
        Collections.shuffle(displayed, NamesGenerator.r);
        // At least one and at most every displayed piece; an empty display gives no wishes.
        int count = displayed.isEmpty() ? 0 : NamesGenerator.getIntBetween(1, displayed.size() + 1);
        for (int i = 0; i < count; i++) {
            wantSeeArt.add(displayed.get(i).getUId());
        }
    }

    /**
     * Counts the wait down, updates every need and lets the most important active need act when
     * the visitor neither walks nor waits.
     */
    @Override
    public void updateLogic(int minutes) {
        if (waitMin > 0) {
            waitMin -= minutes;
            if (waitMin <= 0) {
                // A large step of minutes can push the wait below zero, so it is clamped.
                waitMin = 0;
                Runnable action = waitAction;
                // Cleared before running, so the action may set a new wait of its own.
                waitAction = null;
                action.run();
            }
        }

        BaseNeed fix = null;
        for (BaseNeed need : needs) {
            // Every need is updated on every tick, not only the one that acts.
            boolean active = need.updateLogic(this, mapScreen, minutes);
            // A need may have sent the visitor home.
            if (removed) {
                return;
            }
            // A lower level is more important; the strict comparison keeps the earlier need on a
            // tie.
            if (active && (fix == null || need.getImpLevel() < fix.getImpLevel())) {
                fix = need;
            }
        }

        // Only an idle visitor acts: no goal and no wait.
        if (fix != null && getGoalNode() == null && waitMin == 0) {
            fix.tryToFix(this, mapScreen);
        }
    }

    /**
     * A waiting visitor stands still.
     */
    @Override
    public void walk() {
        if (waitMin > 0) {
            return;
        }
        super.walk();
    }

    public int getNeed(PersonNeeds need) {
        // All five needs are set in the constructor, so this never unboxes null.
        return values.get(need);
    }

    /**
     * Adds to the need, kept between BaseNeed.MIN and BaseNeed.MAX.
     */
    public void addNeed(PersonNeeds need, int value) {
        values.put(need, Math.max(BaseNeed.MIN, Math.min(BaseNeed.MAX, values.get(need) + value)));
    }

    public int getMoney() {
        return money;
    }

    public void addMoney(int money) {
        this.money += money;
    }

    /**
     * @return true for a woman
     */
    public boolean isFemale() {
        return female;
    }

    public String getPersonName() {
        return name;
    }

    public String getPersonNameProp() {
        return female ? "She" : "He";
    }

    public int getWaitMin() {
        return waitMin;
    }

    /**
     * Lets the visitor wait that many clock minutes, then runs the action.
     */
    public void setWaitMin(int waitMin, Runnable action) {
        this.waitMin = waitMin;
        // A wait of 0 or less never runs the action, because updateLogic counts down only a
        // positive wait.
        this.waitAction = action;
    }

    /**
     * @return uids of the art the visitor still wants to see
     */
    public List<Integer> getWantSeeArt() {
        return wantSeeArt;
    }

    /**
     * @return uids of the art the visitor has seen
     */
    public List<Integer> getHasSeeArt() {
        return hasSeeArt;
    }

    /**
     * Leaves the game at once and fades out.
     */
    public void removeWithAnimation() {
        // Leaves the game first, so the fading actor no longer holds a tile.
        leave();
        getActor().addAction(Actions.sequence(Actions.fadeOut(1f), Actions.removeActor()));
    }

    /**
     * The joy the visitor leaves with goes into the day's stats.
     */
    @Override
    protected void leave() {
        super.leave();
        // Both remove and removeWithAnimation lead here, so the joy is counted once a visitor
        // leaves.
        mapScreen.getPlayer().getStats().add(Stats.EStats.CUSTOMERJOY, getNeed(PersonNeeds.JOY));
    }
}
