/*
 * Joy rank whose level is the average satisfaction per customer, scaled down by 100.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIconsOld;

public class RangJoy extends BaseRang {

    public RangJoy() {
        super(RangMgmt.ERang.JOY, "Joy");
    }

    @Override
    public Drawable getIcon() {
        return new TextureRegionDrawable(YIconsOld.getRessIcon(18, 6));
    }

    @Override
    public String getDesc() {
        return "The fun factor indicates how much the public liked your museum. On leaving, it is measured how satisfied the visitor was. At the end of the day the average is formed. When all are maximally satisfied, you receive maximum points.";
    }

    @Override
    public int checkLevel() {
        // Example: CUSTOMERJOY 1500 over CUSTOMERCOUNT 3 gives 500 per customer, which divided by
        // 100 is 5.0 and is cast to level 5. The level can jump several steps in one day.
        double avgJoy = MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERJOY)*1f/MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT)/100f;
        // A negative average lowers the level by one, never below 0, instead of using the average.
        if (avgJoy<0) {
            if (level>0) level--;
            return level;
        }
        return (int)avgJoy;
    }
}
