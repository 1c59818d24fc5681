/*
 * Icon button for the map screen. Its icon comes from YIcons, and a tooltip names the title and
 * its shortcut key. The same key is bound on MapScreen.get(), so a key press and a click both go
 * through pressActionIntern. That method clears the pending map action and the info panel, then
 * calls the subclass's pressAction and reports exceptions through YConfig.error. Since
 * construction registers the key binding, MapScreen.get() must be usable whenever one of these
 * buttons is created.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.Tooltip;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.actions.QAction;

public abstract class YGameImageButton extends Image {

    /**
     * Overwritten on every press, so it reflects only the most recent one.
     */
    protected BaseGameAction lastAction;

    public YGameImageButton(String title, YIcons.YIType type, int key) {
        super(YIcons.getIconD(type));
        // Input.Keys.toString turns the key code into its readable name for the tooltip text.
        new Tooltip.Builder(title + " (" + Input.Keys.toString(key) + ")").target(this).build();
        MapScreen.get().keyBindings(key, new QAction() {
            @Override
            public void perform() {
                pressActionIntern();
            }
        });
        this.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Hovering tints the icon cyan over one second, and leaving fades it back to white
                // over the same time.
                YGameImageButton.this.addAction(Actions.color(Color.CYAN, 1));
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                YGameImageButton.this.addAction(Actions.color(Color.WHITE, 1));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressActionIntern();
                // The press fires on touch down, not on release; returning false leaves the touch
                // unclaimed, so this listener gets no later events for it.
                return false;
            }
        });
    }

    protected void pressActionIntern() {
        // Any pending map action and the info panel are cleared before the button's own action
        // runs; the action that was pending stays readable there as lastAction.
        lastAction = MapScreen.get().getActiveAction();
        MapScreen.get().setActiveAction(null);
        MapScreen.get().getMapgui().setInfo(null, null);
        try {
            // Subclass errors are logged with false and not rethrown to the key-binding or input
            // caller.
            pressAction();
        } catch (Exception e) {
            YConfig.error(e, false);
        }
    }

    public abstract void pressAction();
}
