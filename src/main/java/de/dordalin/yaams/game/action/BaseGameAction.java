package de.dordalin.yaams.game.action;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * A tool the player uses on the map tiles while it is the map screen's active action.
 */
public abstract class BaseGameAction {

    protected String id;
    protected String title;

    public BaseGameAction(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * x and y are map tile coordinates, not screen pixels.
     */
    public abstract void performClick(int x, int y, MapScreen map);

    /**
     * Called for every hover; it may only show things, never change the map.
     */
    public abstract void mouseMoved(int x, int y, MapScreen map);

    public abstract Drawable getIcon();

    /**
     * Called when the action is replaced or cancelled; subclasses clean up what they showed.
     */
    public void destroy(MapScreen map) {
    }
}
