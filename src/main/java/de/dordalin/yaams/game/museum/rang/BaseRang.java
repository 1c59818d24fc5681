/*
 * Holds one museum rank's level, type and title, while subclasses supply the icon, the description
 * and the checkLevel rule. nextDay asks checkLevel for the new level. On any change, up or down,
 * it stores the new level and posts a map notification giving it out of 10.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YNotification;

/**
 * Base class for every rang title. It also updates itself
 *
 */
public abstract class BaseRang {

    /**
     * Starts at 0; it is changed by nextDay and also directly by subclass level checks.
     */
    protected int level;
    protected RangMgmt.ERang typ;
    protected String title;
    protected final String notImplemented = "The next level is not implemented yet.";

    public BaseRang(RangMgmt.ERang typ, String title) {
        this.typ = typ;
        this.title = title;
    }

    public abstract Drawable getIcon();

    public abstract String getDesc();

    public void nextDay() {
        int nLevel = checkLevel();
        if (nLevel != level) {
            level = nLevel;
            MapScreen.get().getMapgui().addNotification(new YNotification(title, "Rank " + title + " has the new Level " + nLevel + " of 10.", new Image(getIcon())));
        }
    }

    public abstract int checkLevel();

    public int getLevel() {
        return level;
    }

    public RangMgmt.ERang getTyp() {
        return typ;
    }

    public String getTitle() {
        // The level is appended as n/10, for example "Art 2/10".
        return title + " " + level + "/10";
    }
}
