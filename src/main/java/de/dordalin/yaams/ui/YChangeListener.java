/*
 * Base ChangeListener that plays the click sound, unless built with playSound false, and then
 * passes the event to the subclass's changedY. Any exception from either step goes to
 * YConfig.error with false instead of escaping into scene2d's event handling.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.music.YSounds;

public abstract class YChangeListener extends ChangeListener {
    protected boolean playSound;


    public YChangeListener() {
        this(true);
    }

    public YChangeListener(boolean playSound) {
        super();
        this.playSound = playSound;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        try {
            if (playSound) YSounds.click();
            changedY(event, actor);
        } catch (Exception e) {
            YConfig.error(e, false);
        }
    }

    /**
     * Subclasses put their reaction here instead of overriding changed, so the sound and error
     * handling stay in place.
     */
    public abstract void changedY(ChangeEvent event, Actor actor);
}
