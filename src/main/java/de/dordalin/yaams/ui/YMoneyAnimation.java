/*
 * Shows a money change as a floating label that rises 80 pixels and fades out, and applies that
 * amount to the player's money when it is constructed. Construction also plays the buy sound, then
 * places the label on the map stage at tile coordinates or on the screen stage at pixel
 * coordinates.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YMapMap;

public class YMoneyAnimation extends VisLabel {

    public YMoneyAnimation(int money, int x, int y, boolean inMap) {
        super(TextHelper.getMoneyString(money));
        // Only positive amounts are lime, so zero is shown in red like a loss.
        this.setColor(money > 0 ? Color.LIME : Color.RED);
        this.addAction(Actions.parallel(
                Actions.sequence(Actions.moveBy(0, 80, 3.5f)),
                Actions.sequence(Actions.fadeIn(.5f),
                        Actions.delay(1f),
                        Actions.fadeOut(2f),
                        Actions.removeActor())
        ));

        YSounds.buy();
        MapScreen.get().getPlayer().addMoney(money);
        if (inMap){
            // Tile indices are scaled by YMapMap.TILE and lifted 24 pixels, so tile (2, 3) with a
            // tile size of 32 lands at (64, 120).
            this.setPosition(x*YMapMap.TILE, y*YMapMap.TILE+24);
            MapScreen.get().getMap().getStage().addActor(this);
        } else{
            this.setPosition(x, y);
            MapScreen.get().getStage().addActor(this);
        }
    }
}
