/*
 * Text label used as a map-screen button, wired like the icon variant: a tooltip with the shortcut
 * name, a key binding on MapScreen.get(), a cyan hover tint and a press on touch down. Unlike the
 * icon button, its pressActionIntern only guards pressAction with YConfig.error and leaves the
 * pending map action and info panel untouched.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.actions.QAction;

public abstract class YGameTextButton extends VisLabel {

    public YGameTextButton(String title, String text, int key) {
        super(text);
        new Tooltip.Builder(title + " (" + Input.Keys.toString(key) + ")").target(this).build();
        // Key presses and clicks share pressActionIntern, so both get the same error handling.
        MapScreen.get().keyBindings(key, new QAction() {
            @Override
            public void perform() {
                pressActionIntern();
            }
        });
        this.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                YGameTextButton.this.addAction(Actions.color(Color.CYAN, 1));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                YGameTextButton.this.addAction(Actions.color(Color.WHITE, 1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressActionIntern();
                // Returning false leaves the touch unclaimed, so no touchUp reaches this listener
                // and the press counts at touch down.
                return false;
            }
        });
    }

    protected void pressActionIntern() {
        try {
            pressAction();
        } catch (Exception e) {
            YConfig.error(e, false);
        }
    }

    public abstract void pressAction();
}
