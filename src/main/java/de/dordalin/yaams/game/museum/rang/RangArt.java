/*
 * Art rank that rises with the number of displayed artworks, by at most one level per day, up to
 * level 3.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIconsOld;

public class RangArt extends BaseRang {

    public RangArt() {
        super(RangMgmt.ERang.ART, "Art");
    }

    @Override
    public Drawable getIcon() {
        return new TextureRegionDrawable(YIconsOld.getRessIcon(18, 6));
    }

    @Override
    public String getDesc() {
        return getCount() == -1 ? notImplemented : "For the next level you need " + getCount() + " artworks. At the moment " + MapScreen.get().getPlayer().getArtwork().getDisplayed().size() + " works of art are presented in the museum.";
    }

    /**
     * Threshold for the next level: 5 at level 0, 20 at level 1 and 50 at level 2. From level 3 on
     * it returns -1, meaning there is no further level.
     */
    private int getCount() {
        switch (level) {
            case 0:
                return 5;
            case 1:
                return 20;
            case 2:
                return 50;
            default:
                return -1;
        }
    }

    @Override
    public int checkLevel() {
        // The level rises by exactly one when the displayed count meets the threshold, and never
        // drops. Example: with 22 displayed at level 0, it becomes 1 on one day and 2 on the next,
        // then 50 are needed.
        return getCount() != -1 && MapScreen.get().getPlayer().getArtwork().getDisplayed().size() >= getCount() ? level + 1 : level;
    }
}
