/*
 * A text button that calls the subclass's perform method for every change event, using a
 * YChangeListener registered in the constructor.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisTextButton;

public abstract class YTextButton extends VisTextButton {


    public YTextButton(String title) {
        super(title);
        this.addListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent changeEvent, Actor actor) {
                perform();
            }
        });
    }

    /**
     * Runs each time the button fires its change event.
     */
    public abstract void perform ();
}
