package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YMapMap;

/**
 * The needs a visitor can have, and the emotions shown over visitors.
 */
public class PersonManagement {

    public enum PersonNeeds {
        JOY, DRINK, TICKET, LEAVE, TOILET
    }

    /**
     * Shows the emotion system/emotion/n.png over the visitor's tile for a moment; it fades out
     * and removes itself.
     */
    public void showNeed(Customer customer, int n) {
        Image image = new Image(YStatic.gameAssets.get("system/emotion/" + n + ".png", Texture.class));
        // One tile above the visitor, 32 pixels per tile.
        image.setPosition(customer.getGameX() * YMapMap.TILE, customer.getGameY() * YMapMap.TILE + YMapMap.TILE);
        // Starts invisible and fades in; it is shown for 0.2 + 1.5 + 0.5 = 2.2 seconds in all.
        image.getColor().a = 0;
        image.addAction(Actions.sequence(Actions.fadeIn(0.2f),
                Actions.delay(1.5f),
                Actions.fadeOut(0.5f),
                Actions.removeActor()));
        // Added to the map stage rather than to the visitor's actor, so it stays where it appeared
        // while the visitor walks on.
        MapScreen.get().getMap().getStage().addActor(image);
    }
}
