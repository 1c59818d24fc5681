/*
 * Map mode that removes artwork from the clicked tile. A tinted explosion icon serves as the
 * cursor, and the info panel shows whether the hovered tile holds artwork.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YMapMap;
import de.dordalin.yaams.ui.YIconsOld;

public class DestroyGameAction extends BaseGameAction {

    protected Image im;

    public DestroyGameAction() {
        super("destroy", "Remove/Destroy");
        // The icon path depends on the GUI scale setting; the cursor goes to the screen returned
        // by MapScreen.get, not to a passed-in screen.
        im = new Image(new TextureRegion(YStatic.gameAssets.get("system/" + YSettings.getGuiScale() + "/icons/bright-explosion.png", Texture.class)));
        im.setColor(1,0.5f,0.5f,0.75f);
        MapScreen.get().getMap().setCursor(im);
    }

    @Override
    public void performClick(int x, int y, MapScreen map) {
        // Only tiles with artwork are handled; any other click plays the buzzer and changes
        // nothing.
        if (map.getPlayer().getArtwork().getArtAt(x,y) != null) {
            map.getPlayer().getArtwork().removeAt(x, y);
            YSounds.click();
        }
        else YSounds.buzzer();
    }

    @Override
    public void mouseMoved(int x, int y, MapScreen map) {
        im.setPosition(x * YMapMap.TILE, y * YMapMap.TILE);
        // A green tint and the artwork's own icon mark a removable tile; all other tiles get a red
        // tint and a resource icon.
        if (map.getPlayer().getArtwork().getArtAt(x,y) != null){
            im.getColor().g = 1;
            im.getColor().r = 0.5f;
            map.getMapgui().setInfo("Move to Depot", map.getPlayer().getArtwork().getArtAt(x,y).getIcon());
        } else {
            im.getColor().r = 1;
            im.getColor().g = 0.5f;
            map.getMapgui().setInfo("Can not destroy, not implemented at the moment", new TextureRegionDrawable(YIconsOld.getRessIcon(0, 22)));
        }
    }

    @Override
    public void destroy(MapScreen map) {
        // Clears the cursor and info panel that were set while this mode was active.
        super.destroy(map);
        map.getMap().setCursor(null);
        map.getMapgui().setInfo(null,null);
    }

    @Override
    public Drawable getIcon() {
        return im.getDrawable();
    }
}
