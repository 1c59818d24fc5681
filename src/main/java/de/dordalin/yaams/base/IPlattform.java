package de.dordalin.yaams.base;

import com.badlogic.gdx.InputMultiplexer;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * What differs between the platforms the game runs on.
 */
public interface IPlattform {

    /**
     * Adds the platform's own input processors for the map, after the HUD and the map handler.
     */
    public void addInputs(MapScreen map, InputMultiplexer multiplexer);

    /**
     * Formats a time in milliseconds since the epoch, as java.util.Date takes it, for display.
     */
    public String formatDate(long time);
}
