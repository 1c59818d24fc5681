package de.dordalin.yaams.level.endless;

import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.HashMap;

/**
 * A free game without goals on a chosen map, in the "single" campaign. The map link is kept in
 * the game data, so a saved endless game finds its map again.
 */
public class EndlessGameScenario extends BaseScenario {

    /**
     * Money the player starts an endless game with.
     */
    private static final int START_MONEY = 20000;

    protected HashMap<String, String> settings;

    /**
     * @param settings "player", "museum" and "town" names of a new game; null for a loaded game
     */
    public EndlessGameScenario(String mapLink, HashMap<String, String> settings) {
        super("endlessgame", "Endless Game", mapLink);
        // A null settings marks a loaded game; start then leaves names and money untouched.
        this.settings = settings;
        // Set directly like the debug scenario, so the campaign does not list it.
        camp = ScenarioManagement.getCampaign("single");
    }

    @Override
    public void start(MapScreen screen) {
        super.start(screen);
        // Written on every start, loaded games included, so each save keeps its map link.
        screen.getData().setP("map", mapLink);

        // A loaded game brings its names and money in its game data.
        if (settings == null) {
            return;
        }
        screen.getPlayer().setName(settings.get("player"));
        screen.getPlayer().getMuseum().setName(settings.get("museum"));
        screen.getPlayer().getTown().setName(settings.get("town"));
        // Added on top of whatever money the player already has.
        screen.getPlayer().addMoney(START_MONEY);
    }
}
