package de.dordalin.yaams.game.museum;

import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * The player's museum: its name and its opening hours. The hours live in the game data, so they
 * are saved and loaded with it; they are read lazily, because the museum is built inside the
 * player's constructor, before the map screen has its game data.
 */
public class Museum {

    /**
     * Keys in the saved game data; renaming them loses the hours stored in existing saves.
     */
    private static final String OPEN_FROM = "museum.openfrom";
    private static final String OPEN_TO = "museum.opento";

    private MapScreen mapScreen;
    private String name;

    public Museum(MapScreen mapScreen, Player player) {
        this.mapScreen = mapScreen;
        // Generated once; the player needs its name and town when the museum is built.
        this.name = NamesGenerator.getMuseumName(player.getName(), player.getTown().getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The opening hour, or -1 while the museum is closed.
     */
    public int getOpenFrom() {
        // -1 is the default when the hours were never set.
        return mapScreen.getData().getPI(OPEN_FROM, -1);
    }

    public void setOpenFrom(int openFrom) {
        mapScreen.getData().setP(OPEN_FROM, openFrom);
    }

    /**
     * The closing hour, or -1 while the museum is closed.
     */
    public int getOpenTo() {
        return mapScreen.getData().getPI(OPEN_TO, -1);
    }

    public void setOpenTo(int openTo) {
        mapScreen.getData().setP(OPEN_TO, openTo);
    }

    /**
     * Open means opening hours are set; whether the clock is inside them is checked by the callers.
     */
    public boolean isOpen() {
        // Only the opening hour is checked; a closing hour of -1 alone does not count as closed.
        return getOpenFrom() >= 0;
    }

    public void updateLogic() {
    }

    public void nextDay() {
    }

}
