/*
 * Overview rank whose level is the integer average of every other rank's level.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIconsOld;

/**
 * Title for all core titles.
 */
public class RangOverview extends BaseRang {

    public RangOverview() {
        super(RangMgmt.ERang.OVERVIEW, "Overview");
    }

    @Override
    public Drawable getIcon() {
        return new TextureRegionDrawable(YIconsOld.getRessIcon(18, 6));
    }

    @Override
    public String getDesc() {
        return "Counts all levels and represent the average";
    }

    @Override
    public int checkLevel() {
        int all = 0;
        for (BaseRang rang: MapScreen.get().getPlayer().getRang().getRangs()) {
            if (rang.getTyp()!= RangMgmt.ERang.OVERVIEW) {
                all += rang.getLevel();
            }
        }
        // Divides by the list size minus one, so it requires exactly one Overview entry. Example
        // with five ranks: Art 3, Safety 0, Usability 2 and Joy 5 sum to 10, and 10/4 gives 2.
        return all/(MapScreen.get().getPlayer().getRang().getRangs().size()-1);
    }
}
