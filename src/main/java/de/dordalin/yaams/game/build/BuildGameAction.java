/*
 * Map mode for placing one build config. A tinted icon follows the mouse as cursor and the info
 * panel shows whether the hovered tile passes the checks. A click charges the price, then either
 * builds at once or puts a construction tile down and leaves the real build to a timed map object.
 * The constructor sets the cursor, info and room overlay, and destroy clears them, so destroy must
 * run when the mode ends.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.build.requirement.ReqNoActiveBuilding;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.MapTimeObject;
import de.dordalin.yaams.screens.game.map.YMapMap;
import de.dordalin.yaams.ui.YIconsOld;

public class BuildGameAction extends BaseGameAction {
    protected BuildConfig build;
    protected Image im;

    public BuildGameAction(final BuildConfig build, final MapScreen map) {
        // The label reads "Set Name" for free configs and "Build Name(price)" otherwise; a price
        // of 300 gives "Build Ticket Automat(300)".
        super("build", build.getPrice() == 0 ? "Set "+build.getName() : "Build " + build.getName()+"("+build.getPrice()+")");
        this.build = build;
        im = new Image(build.getIcon());
        im.setColor(new Color(1, 0.5f, 0.5f, 0.6f));
        map.getMap().setCursor(im);
        // Room outlines are shown only while an OVERLAY config is being placed.
        map.getMap().setShowOverlay(build.getTyp() == BuildManagement.BuildTyp.OVERLAY);
    }

    @Override
    public void performClick(final int x, final int y, final MapScreen map) {
        // Money is deducted only after both checks pass, so a failed click charges nothing and
        // only plays the buzzer.
        if (build.checkField(x,y,map) && map.getPlayer().getMoney() >= build.getPrice()){
            map.getPlayer().addMoney(-build.getPrice());
            YSounds.buy();
            if (build.getBuildTime() == 0) {
             build.buildAt(x,y, map);
            } else {
                // setting building
                if (build.getTyp() == BuildManagement.BuildTyp.FLOOR){
                    // FLOOR configs mark the floor layer as under construction and all others the
                    // build layer, until the timed object's perform calls buildAt.
                    map.getData().setFloorTile(ReqNoActiveBuilding.CONSTRUCTION, x,y);
                } else map.getData().setBuildTile(ReqNoActiveBuilding.CONSTRUCTION, x, y);
                new MapTimeObject(x,y, new Image(build.getIcon()), build.getBuildTime()) {
                    @Override
                    public void perform() {
                        BuildGameAction.this.build.buildAt(x,y, map);
                    }
                };
            }
        } else YSounds.buzzer();
    }

    @Override
    public void mouseMoved(int x, int y, MapScreen map) {
        // Multiplying by the tile size turns grid coordinates into pixel coordinates.
        im.setPosition(x * YMapMap.TILE, y * YMapMap.TILE);
        if (build.checkField(x,y, map)){
            im.getColor().g = 1;
            im.getColor().r = 0.5f;
            map.getMapgui().setInfo(build.getErrorMessage(x,y,map), build.getIcon());
        } else {
            im.getColor().r = 1;
            im.getColor().g = 0.5f;
            map.getMapgui().setInfo(build.getErrorMessage(x,y,map), new TextureRegionDrawable(YIconsOld.getRessIcon(0, 22)));
        }
    }

    @Override
    public void destroy(MapScreen map) {
        super.destroy(map);
        map.getMap().setCursor(null);
        map.getMapgui().setInfo(null,null);
        if (build.getTyp() == BuildManagement.BuildTyp.OVERLAY)
            map.getMap().setShowOverlay(false);
    }

    @Override
    public Drawable getIcon() {
        return build.getIcon();
    }
}
