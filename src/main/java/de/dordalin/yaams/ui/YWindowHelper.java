/*
 * Centres an actor horizontally from its current width; an actor 200 wide on an 800-pixel screen
 * gets x = 300.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class YWindowHelper {

    public static void setCenterX(Actor actor) {
        actor.setX((Gdx.graphics.getWidth() - actor.getWidth()) / 2);
    }
}
