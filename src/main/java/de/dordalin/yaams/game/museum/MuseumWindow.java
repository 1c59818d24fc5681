/*
 * Builds the museum management window, whose tabs write changes straight into the player's museum
 * and the game data from widget listeners. The constructor adds the tabs, then calls buildIt and
 * sets the title icon. Each tab's getContentTable builds a fresh table from the current museum,
 * player and game-data values. The overview tab links two hour spinners and a checkbox, where an
 * hour of -1 marks the museum as closed. The finance tab writes ticket and drink prices into game
 * data and shows money figures from the player's stats.
 */
package de.dordalin.yaams.game.museum;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.spinner.IntSpinnerModel;
import com.kotcrab.vis.ui.widget.spinner.Spinner;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.museum.funding.FundingTab;
import de.dordalin.yaams.game.museum.rang.RangTab;
import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YRandomField;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;

/**
 * Manage the museum title,...
 *
 */
public class MuseumWindow extends YTabWindow {

    /**
     * Screen that the overview and finance tabs read the player, settings and game data from; it
     * is assigned before any tab is created.
     */
    protected MapScreen map;

    public MuseumWindow(MapScreen map) {
        // The window title is taken once from the museum name as it is at construction.
        super(map.getPlayer().getMuseum().getName());
        this.map = map;
        tabbedPane.add(new OverviewTab());
        // The finance tab exists only when the scenario has the MONEY setting active, so the
        // number and order of tabs vary between scenarios.
        if (map.getSettings().isActive(ScenarioSettings.ScenConf.MONEY))
            tabbedPane.add(new FinanceTab());
        tabbedPane.add(new FundingTab());
        tabbedPane.add(new RangTab());
        // Called only after every tab is in the pane.
        buildIt();
        addTitleIcon(YIcons.getIconI(YIcons.YIType.MUSEUM));
    }

    public class OverviewTab extends Tab {

        public OverviewTab() {
            super(false, false);
        }

        @Override
        public String getTabTitle() {
            return "Overview";
        }

        @Override
        public Table getContentTable() {
            YTable content = new YTable();
            // Name field: saveText writes the edited name straight into the museum, and getRndText
            // offers a generated name built from the director's and town's names.
            content.addL("Museum", new YRandomField(map.getPlayer().getMuseum().getName()) {
                @Override
                protected void saveText(String text) {
                    map.getPlayer().getMuseum().setName(text);

                }

                @Override
                protected String getRndText() {
                    return NamesGenerator.getMuseumName(map.getPlayer().getName(), map.getPlayer().getTown().getName());
                }
            });

            // Both hour models run from 8 to 18 in steps of 1 and start from the stored hour. A
            // stored opening hour below 0 means closed, and then both spinners start hidden.
            final IntSpinnerModel openFromModel = new IntSpinnerModel(map.getPlayer().getMuseum().getOpenFrom(), 8, 18, 1);
            final Spinner openFromSpinner = new Spinner("From", openFromModel);
            openFromSpinner.setVisible(map.getPlayer().getMuseum().getOpenFrom() >= 0);

            final IntSpinnerModel openToModel = new IntSpinnerModel(map.getPlayer().getMuseum().getOpenTo(), 8, 18, 1);
            final Spinner openToSpinner = new Spinner("Clock until", openToModel);
            // Changing the closing hour stores it and makes it the opening model's maximum, so the
            // opening hour cannot go past closing. Example: closing set to 15 makes 15 the highest
            // selectable opening hour.
            openToSpinner.addListener(new YChangeListener(false) {
                @Override
                public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                    map.getPlayer().getMuseum().setOpenTo(openToModel.getValue());
                    openFromModel.setMax(openToModel.getValue());
                }
            });
            openToSpinner.setVisible(map.getPlayer().getMuseum().getOpenFrom() >= 0);

            // Mirror of the closing listener: the new opening hour becomes the closing model's
            // minimum, so the two hours keep from ≤ to.
            openFromSpinner.addListener(new YChangeListener(false) {
                @Override
                public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                    map.getPlayer().getMuseum().setOpenFrom(openFromModel.getValue());
                    openToModel.setMin(openFromModel.getValue());
                }
            });

            final VisCheckBox openEnable = new VisCheckBox("", map.getPlayer().getMuseum().getOpenFrom() >= 0);
            openEnable.addCaptureListener(new YChangeListener() {
                @Override
                public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                    // Opening resets the hours to 9–17. Closing writes -1 to both hours. The
                    // models are then set from the museum without change events, so the spinners
                    // show the stored values and their clamping does not write them back.
                    map.getPlayer().getMuseum().setOpenFrom(openEnable.isChecked() ? 9 : -1);
                    openFromModel.setValue(map.getPlayer().getMuseum().getOpenFrom(), false);
                    openFromSpinner.setVisible(openEnable.isChecked());
                    map.getPlayer().getMuseum().setOpenTo(openEnable.isChecked() ? 17 : -1);
                    openToModel.setValue(map.getPlayer().getMuseum().getOpenTo(), false);
                    openToSpinner.setVisible(openEnable.isChecked());
                    if (openEnable.isChecked()) {
                        // A null result from getAllPropsPoints for STREET is treated as no
                        // finished road at the map edge, as the message says. This warning goes to
                        // the player's notification list.
                        if (map.getMap().getAllPropsPoints(BuildManagement.MapProp.STREET, 1) == null) {
                            map.getPlayer().addNotification("There is no (finished) road on the edge, so no visitors can come. First build a street and then open the museum.");
                        }
                        // With no artwork displayed, a second warning goes through the map GUI
                        // with an artwork icon, not through the player's list.
                        if (map.getPlayer().getArtwork().getDisplayed().size() == 0) {
                            map.getMapgui().addNotification(new YNotification("Artworks", "For guests to come to the museum, art should also be exhibited. Simply place it over the Artwork>Depot window.", YIcons.getIconI(YIcons.YIType.ARTWORK)));
                        }
                    }
                }
            });

            VisTable opening = new VisTable();
            opening.add(openEnable);
            opening.add(openFromSpinner);
            opening.add(openToSpinner);
            content.addL("Open", opening);

            // Director and town are plain text here; the museum name is the only editable value on
            // this tab.
            content.addL("Director", map.getPlayer().getName());
            content.addL("Town", map.getPlayer().getTown().getName());
            // An empty cell that grows vertically takes the leftover height, so the rows above
            // stay at the top.
            content.add().growY();
            return content;
        }
    }

    public class FinanceTab extends Tab {

        public FinanceTab() {
            super(false, false);
        }

        @Override
        public String getTabTitle() {
            return "Finance";
        }

        @Override
        public Table getContentTable() {
            YTable content = new YTable();
            content.addH("Prices");
            // The ticket price spinner runs from 0 to 200 in steps of 1, starts from the stored
            // TICKET_PRICE and writes every change back to game data.
            IntSpinnerModel intModel = new IntSpinnerModel(map.getData().getPI(GameData.GDC.TICKET_PRICE), 0, 200, 1);
            Spinner intSpinner = new Spinner("", intModel);
            intSpinner.addListener(new YChangeListener(false) {
                @Override
                public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                    map.getData().setP(GameData.GDC.TICKET_PRICE, intModel.getValue());
                }
            });
            content.addL("Entry", intSpinner);

            // The water bottle price row appears only when getAllPropsPoints finds DRINK points.
            // The intSpinner variable is reused for it after the first spinner is already placed
            // in the table.
            if (map.getData().getAllPropsPoints(BuildManagement.MapProp.DRINK, 1) != null) {
                IntSpinnerModel waterModel = new IntSpinnerModel(map.getData().getPI(GameData.GDC.DRINK_PRICE), 0, 200, 1);
                intSpinner = new Spinner("", waterModel);
                intSpinner.addListener(new YChangeListener(false) {
                    @Override
                    public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                        map.getData().setP(GameData.GDC.DRINK_PRICE, waterModel.getValue());
                    }
                });
                content.addL("Water Bottle", intSpinner);
            }


            content.addH("Stats");
            // The yesterday row is shown only when the yesterday money stat is zero or more; a
            // negative value hides it.
            if (map.getPlayer().getStats().getYesterday(Stats.EStats.MONEY) >= 0)
                content.addL("Yesterday", TextHelper.getMoneyString(map.getPlayer().getStats().getYesterday(Stats.EStats.MONEY)));
            // Current money is cast to int before formatting, so any fractional part is dropped.
            content.addL("Today", TextHelper.getMoneyString((int) map.getPlayer().getMoney()));

            content.add().growY();
            return content;
        }
    }

}
