/*
 * Drives the museum window's Overview, Finance, Fundings and Rang tabs on a fresh endless game and
 * checks the museum, the player's money and the labels that result. Each test begins with start(),
 * which boots the test game and stores the map screen. The helper open() must run before select()
 * or any search in the window, because it creates the window and switches its tab. The helpers
 * nextDay() and joyfulDay() move the clock across a day change, so day-based rules such as
 * fundings, ranks and yesterday's stats get evaluated.
 */
package de.dordalin.yaams.game.museum;

import static de.dordalin.yaams.YTestGame.click;
import static de.dordalin.yaams.YTestGame.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.kotcrab.vis.ui.widget.spinner.IntSpinnerModel;
import com.kotcrab.vis.ui.widget.spinner.Spinner;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.build.BuildManagement.BuildCat;
import de.dordalin.yaams.game.museum.funding.Fundings;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement.PersonNeeds;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YRandomField;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class MuseumTest {

    private MapScreen map;
    /**
     * Set by open(), which replaces it with a new window on each call, so a test that reopens a
     * tab reads freshly built widgets.
     */
    private MuseumWindow window;

    @BeforeEach
    public void start() {
        YTestGame.start();
        map = YTestGame.startEndless();
    }

    /**
     * Checks the tab button and also fires a ChangeEvent by hand, so the tab listener runs without
     * real input.
     */
    private void open(String tab) {
        window = new MuseumWindow(map);
        map.getStage().addActor(window);
        TextButton button = find(window, TextButton.class, tab);
        button.setChecked(true);
        button.fire(new ChangeEvent());
    }

    /** A click on the list entry with that title. */
    private void select(String title) {
        // The label's parent is the list entry. Its ClickListeners are called directly with a
        // blank event at 0/0, so no stage input or hit test is needed.
        for (EventListener listener : label(title).getParent().getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    private Label label(String text) {
        return find(map.getStage().getRoot(), Label.class, text);
    }

    private void nextDay() {
        // For day 1 this sets the clock to 1 * 24 * 60 - 2 = 1438, so the single tick crosses the
        // day change at 1440.
        map.getClock().setTimeStamp(map.getClock().getDay() * 24 * 60 - 2);
        YTestGame.tick(1);
    }

    private void joyfulDay() {
        // One customer with 700 joy is enough to lift the Joy rank to level 7, as the rank test
        // asserts after the day change.
        map.getPlayer().getStats().addCustomer();
        map.getPlayer().getStats().add(Stats.EStats.CUSTOMERJOY, 700);
        nextDay();
    }

    @Test
    public void overviewNamesOpensAndClosesTheMuseum() {
        Museum museum = map.getPlayer().getMuseum();
        open("Overview");
        // The default player name and city appear as labels, and both feed the random museum names
        // checked below.
        assertNotNull(label("Ada"));
        assertNotNull(label("Oakford"));
        VisTextField name = find(window, VisTextField.class, null);
        name.setText("Louvre");
        name.fire(new ChangeEvent());
        assertEquals("Louvre", museum.getName());
        // Seeding the generator makes the rolled name repeat from run to run. The assert below
        // only checks that it starts with the city or the player's possessive.
        NamesGenerator.r.setSeed(3);
        // The image button inside the YRandomField is the one that rolls a new name.
        find(find(window, YRandomField.class, null), VisImageButton.class, null).fire(new ChangeEvent());
        assertEquals(name.getText(), museum.getName());
        assertTrue(museum.getName().matches("(Oakford|Ada's) .+"));

        VisCheckBox open = find(window, VisCheckBox.class, null);
        // Ticking the open box sets the default hours of 9 to 17.
        open.setChecked(true);
        assertEquals(9, museum.getOpenFrom());
        assertEquals(17, museum.getOpenTo());
        // Each Spinner is reached as the parent of its caption label.
        Spinner from = (Spinner) label("From").getParent();
        Spinner to = (Spinner) label("Clock until").getParent();
        for (int i = 0; i < 2; i++) {
            to.increment();
            from.decrement();
        }
        // After the two presses on each spinner, the hours are 8 and 18.
        assertEquals(18, museum.getOpenTo());
        assertEquals(8, museum.getOpenFrom());
        assertTrue(museum.isOpen());
        // Closing stores -1 in both hours, and isOpen then reports false.
        open.setChecked(false);
        assertEquals(-1, museum.getOpenFrom());
        assertEquals(-1, museum.getOpenTo());
        assertFalse(museum.isOpen());
    }

    @Test
    public void financePricesAreWhatVisitorsPay() {
        nextDay();
        // Money goes from 20000 to 19000. The builds below take nothing, since the final 19023 is
        // 19000 plus the 15 and 8 set below.
        map.getPlayer().addMoney(-1000);
        // Index 2 is the ticket automat and index 6 the vending machine, as in the visitor tests'
        // layout.
        YStatic.buildings.get(BuildCat.BASE).get(2).buildAt(5, 5, map);
        YStatic.buildings.get(BuildCat.BASE).get(6).buildAt(8, 7, map);
        open("Finance");
        assertNotNull(label(TextHelper.getMoneyString(20000)));
        assertNotNull(label(TextHelper.getMoneyString(19000)));
        // The first Spinner sets the ticket price. Removing it lets the next search return the
        // second Spinner, the drink price.
        Spinner entry = find(window, Spinner.class, null);
        ((IntSpinnerModel) entry.getModel()).setValue(15);
        entry.remove();
        ((IntSpinnerModel) find(window, Spinner.class, null).getModel()).setValue(8);

        // One visitor buys a ticket beside the automat, one with a ticket buys water.
        Customer ticket = new Customer(5, 6, map.getMap().getPersonStage(), map);
        // Stands beside the vending machine at 8/7. A TICKET need of 2000 counts as already
        // holding a ticket.
        Customer water = new Customer(8, 6, map.getMap().getPersonStage(), map);
        water.addNeed(PersonNeeds.TICKET, 2000);
        water.addNeed(PersonNeeds.DRINK, 2000);
        map.getMap().getPersonStage().addPerson(ticket);
        map.getMap().getPersonStage().addPerson(water);
        YTestGame.tick(6);
        // 19000 + 15 for the ticket + 8 for the water = 19023.
        assertEquals(19023, map.getPlayer().getMoney());
        // A locale that writes the symbol after the amount keeps it and all digits.
        Locale locale = Locale.getDefault();
        // The default Locale is global, so the finally block restores it for the tests that
        // follow.
        Locale.setDefault(Locale.GERMANY);
        try {
            open("Finance");
            // The expected text uses a dot as the thousands separator and a non-breaking space
            // before the euro sign.
            assertNotNull(label("19.023\u00a0€"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void fundingsActivateAtMostTwoAndPayEachDay() {
        // Two days of one visitor and 700 joy give the ranks that the small-museum funding and
        // Happiness Support require.
        joyfulDay();
        joyfulDay();
        open("Fundings");
        select("For medium museums");
        click(window, "Activate");
        // An unmet requirement only shows a message, and the funding stays inactive.
        assertNotNull(label("The requirements of For medium museums are not met."));
        select("For small museums");
        assertNotNull(label("(v) Rank Overview 1/10, at least 1"));
        assertNotNull(label("Give " + TextHelper.getMoneyString(500)));
        click(window, "Activate");
        select("Happiness Support");
        click(window, "Activate");
        // Money was still 20000 here, so this leaves 50. Activating these two fundings did not
        // change the money.
        map.getPlayer().addMoney(-19950);
        select("First Aid");
        click(window, "Activate");
        // First Aid is refused because two fundings are already active, so the money stays at 50.
        assertNotNull(label("Only 2 fundings can be active at the same time."));
        assertNotNull(label("For small museums (active)"));
        assertEquals(50, map.getPlayer().getMoney());

        nextDay();
        // The first day change adds 1250 and the second adds 500, after Happiness Support has
        // ended.
        assertEquals(1300, map.getPlayer().getMoney());
        // A day without visitors lowered the joy rank, so Happiness Support ends.
        nextDay();
        assertEquals(1800, map.getPlayer().getMoney());
        assertNotNull(label("The funding Happiness Support has ended"));
    }

    @Test
    public void firstAidRunsOnlyOnce() {
        // Leaves 50. First Aid then adds 5000 at once, which gives 5050.
        map.getPlayer().addMoney(-19950);
        open("Fundings");
        select("First Aid");
        click(window, "Activate");
        assertEquals(5050, map.getPlayer().getMoney());
        // Index 3 of the fundings list is the First Aid entry used above.
        Fundings firstAid = map.getPlayer().getFundings().get().get(3);
        nextDay();
        assertFalse(firstAid.isActive());
        // The day change added nothing, so this brings the money back to 50. The second activation
        // is refused and adds nothing.
        map.getPlayer().addMoney(-5000);
        select("First Aid");
        click(window, "Activate");
        assertFalse(firstAid.isActive());
        assertEquals(50, map.getPlayer().getMoney());
    }

    @Test
    public void ranksShowDescriptionsAndChangeAtTheDayChange() {
        open("Rang");
        for (String rank : new String[]{"Overview 0/10", "Art 0/10", "Safety 0/10", "Usability 0/10", "Joy 0/10"}) {
            assertNotNull(label(rank), rank);
        }
        select("Art");
        // The Art description names 5 artworks as the next threshold while none are placed.
        assertNotNull(label("For the next level you need 5 artworks. At the moment 0"));
        joyfulDay();
        assertNotNull(label("Rank Joy has the new Level 7 of 10."));
        // The open window is not checked for the new level. A fresh window is opened so the rank
        // labels are rebuilt with it.
        open("Rang");
        assertNotNull(find(window, Label.class, "Joy 7/10"));
    }
}
