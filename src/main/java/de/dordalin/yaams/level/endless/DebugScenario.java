/*
 * Sets up a debug game on map/20.tmx in the "single" campaign. A fresh game gets random money,
 * random art in the depot, fixed opening hours, a few placed buildings and a statue. The
 * constructor looks up the campaign, so ScenarioManagement.init must have registered it before
 * construction.
 */
package de.dordalin.yaams.level.endless;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.StatureArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;

public class DebugScenario extends BaseScenario {
    public DebugScenario() {
        super("debug", "Debug Game", "map/20.tmx");
        // camp is set directly rather than through addScenario, so the campaign's scenario list
        // does not contain this scenario.
        camp= ScenarioManagement.getCampaign("single");
    }

    @Override
    public void start(MapScreen screen) {
        // A loaded game already holds its scenario id, and with it its money, art, hours and
        // buildings.
        boolean loaded = screen.getData().existP("scenario");
        // The check has to come before super.start, because super.start writes the scenario key
        // itself.
        super.start(screen);
        if (loaded) {
            return;
        }

        screen.getPlayer().addMoney(NamesGenerator.getIntBetween(200000, 1000000));

        // Adds a random number of generated artworks to the depot, with 3 and 10 passed as the
        // bounds.
        int count = NamesGenerator.getIntBetween(3, 10);
        for (int i = 0; i < count; i++) {
            screen.getPlayer().getArtwork().addArt(screen.getPlayer().getArtwork().generateArt(), BaseArt.ArtStatus.DEPOT);
        }

        screen.getPlayer().getMuseum().setOpenFrom(7);
        screen.getPlayer().getMuseum().setOpenTo(17);

        // Buildings are picked by index in the BASE category list, so reordering that list changes
        // what gets built here.
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0).buildAt(15, 10, screen);
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0).buildAt(16, 10, screen);
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0).buildAt(17, 10, screen);

        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0).buildAt(15, 11, screen);
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(0).buildAt(15, 12, screen);

        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(2).buildAt(5, 5, screen);
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(3).buildAt(10, 10, screen);
        // This building is placed on tile 16,10, which already holds a base building from above.
        YStatic.buildings.get(BuildManagement.BuildCat.BASE).get(6).buildAt(16, 10, screen);

        // The generated art is used only for its uid; the statue takes that uid, goes into the
        // depot and is then placed at tile 15,11.
        BaseArt generated = screen.getPlayer().getArtwork().generateArt();
        BaseArt stature = new StatureArt();
        stature.setUid(generated.getUId());

        screen.getPlayer().getArtwork().addArt(stature, BaseArt.ArtStatus.DEPOT);
        screen.getPlayer().getArtwork().buildAt(stature, 15, 11);
    }
}
