package de.dordalin.yaams.game.action;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;

/**
 * Debug tool: a click puts a new visitor on the tile, if no person stands there.
 */
public class CustomerGameAction extends BaseGameAction {

    public CustomerGameAction() {
        super("customer", "Add visitor");
    }

    @Override
    public void performClick(int x, int y, MapScreen map) {
        PersonStage stage = map.getMap().getPersonStage();
        // Only one person may stand on a tile; an occupied tile gives the buzzer and adds no one.
        if (stage.isFree(x, y)) {
            stage.addPerson(new Customer(x, y, stage, map));
            YSounds.click();
        } else {
            YSounds.buzzer();
        }
    }

    @Override
    public void mouseMoved(int x, int y, MapScreen map) {
        // Nothing to show while hovering.
    }

    /**
     * Each call makes a new drawable; the texture itself is shared through the asset manager.
     */
    @Override
    public Drawable getIcon() {
        // The standing front frame of character sheet 0, which is always loaded.
        return new TextureRegionDrawable(new TextureRegion(YStatic.gameAssets.get("system/character/0.png", Texture.class), 32, 0, 32, 32));
    }
}
