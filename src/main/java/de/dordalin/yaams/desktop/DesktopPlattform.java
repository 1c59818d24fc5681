/*
 * Supplies the desktop side of IPlattform: a key processor added to the map screen's input
 * multiplexer that pans the map view in fixed steps, and a date format in the default locale.
 */
package de.dordalin.yaams.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;

import de.dordalin.yaams.base.IPlattform;
import de.dordalin.yaams.screens.game.MapScreen;

import java.text.DateFormat;
import java.util.Date;

public class DesktopPlattform implements IPlattform {

    /**
     * Pixels the map moves for one key press.
     */
    private static final int KEY_STEP = 64;

    /**
     * WASD and the arrow keys scroll the map.
     */
    @Override
    public void addInputs(final MapScreen map, InputMultiplexer multiplexer) {
        // The anonymous adapter keeps the final map parameter, so it always pans the map screen it
        // was registered for; processors added earlier get each key before it.
        multiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                switch (keycode) {
                    case Input.Keys.W:
                    case Input.Keys.UP:
                        // Up adds 64 to the y offset and down subtracts 64; what that sign means
                        // on screen is decided by moveMapView.
                        map.getMap().moveMapView(0, KEY_STEP);
                        return true;
                    case Input.Keys.S:
                    case Input.Keys.DOWN:
                        map.getMap().moveMapView(0, -KEY_STEP);
                        return true;
                    case Input.Keys.A:
                    case Input.Keys.LEFT:
                        map.getMap().moveMapView(-KEY_STEP, 0);
                        return true;
                    case Input.Keys.D:
                    case Input.Keys.RIGHT:
                        map.getMap().moveMapView(KEY_STEP, 0);
                        return true;
                }
                // Any other key returns false, so the multiplexer passes it on to the next
                // processor.
                return false;
            }
        });
    }

    @Override
    public String formatDate(long time) {
        // Gives a medium date with a short time in the JVM's default locale and time zone; time is
        // in milliseconds since the epoch, as java.util.Date takes it.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }
}
