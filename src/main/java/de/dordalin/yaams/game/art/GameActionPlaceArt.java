/*
 * Runs the map action that places one artwork. A semi-transparent copy of the art's icon follows
 * the cursor and turns greenish over valid tiles and reddish elsewhere, and the info bar shows the
 * requirement message. On a valid click, the action ends, the art is marked displayed, and a timed
 * map object performs the actual build after decor * 3. Destroying the action clears the cursor
 * and the info bar.
 */
package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.MapTimeObject;
import de.dordalin.yaams.screens.game.map.YMapMap;
import de.dordalin.yaams.ui.YIconsOld;

public class GameActionPlaceArt extends BaseGameAction {

    protected BaseArt art;
    protected Image im;

    public GameActionPlaceArt(BaseArt art, MapScreen map) {
        super("build","Place " + art.getName());
        this.art = art;
        im = new Image(art.getIcon());
        // The cursor image starts reddish and half transparent; mouseMoved adjusts red and green
        // from then on.
        im.setColor(1,0.5f,0.5f,0.5f);
        map.getMap().setCursor(im);
    }

    @Override
    public void performClick(int x, int y, MapScreen map) {
        if(art.checkField(x,y)) {
            YSounds.click();
            map.setActiveAction(null);
            // Tile 128 is put on the target right away, before the delayed build runs.
            map.getData().setArtTile(128,x,y);
            art.setStatus(BaseArt.ArtStatus.DISPLAYED);
            // The progress timestamp and the map object's duration both use decor * 3; for
            // example, decor 4 gives 12.
            art.setTimeAction(new ArtTimeAction("Place in the museum",map.getClock().getTimeStamp() + art.getDecor() * 3) {
                @Override
                public boolean run() {
                    return true;
                }
            });
            new MapTimeObject(x,y,new Image(art.getIcon()),art.getDecor() * 3) {
                @Override
                public void perform() {
                    map.getPlayer().getArtwork().buildAt(GameActionPlaceArt.this.art,x,y);
                }
            };
        }else {
            YSounds.buzzer();
        }
    }

    @Override
    public void mouseMoved(int x, int y, MapScreen mapScreen) {
        im.setPosition(x * YMapMap.TILE, y * YMapMap.TILE);
        // In both branches the info text comes from getErrorMessage, which returns the success
        // message when the field is valid.
        if(art.checkField(x,y)) {
            im.getColor().g = 1;
            im.getColor().r = 0.5f;
            mapScreen.getMapgui().setInfo(art.getErrorMessage(x,y,mapScreen),art.getIcon());
        } else {
            im.getColor().r = 1;
            im.getColor().g = 0.5f;
            mapScreen.getMapgui().setInfo(art.getErrorMessage(x,y,mapScreen),new TextureRegionDrawable(YIconsOld.getRessIcon(0,22)));
        }
    }

    @Override
    public void destroy(MapScreen mapScreen) {
        super.destroy(mapScreen);
        mapScreen.getMap().setCursor(null);
        mapScreen.getMapgui().setInfo(null,null);
    }

    @Override
    public Drawable getIcon() {
        return art.getIcon();
    }
}
