/*
 * Checks that the player has enough money for the build or the art. Each overload compares against
 * the price of its own target. Having exactly the price is enough.
 */
package de.dordalin.yaams.game.build.requirement;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildConfig;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;

public class ReqMoney implements IRequirement {

    @Override
    public boolean checkField(int x, int y, MapScreen map, BuildConfig build) {
        // If the player has 500 and the price is 500, the check passes.
        if (map.getPlayer().getMoney() >= build.getPrice()) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc() {
        return null;
    }

    /**
     * This overload cannot delegate with null, since it needs the price of the art.
     */
    @Override
    public boolean checkField(int x, int y, MapScreen map, BaseArt art) {
        if (map.getPlayer().getMoney() >= art.getPrice()) {
            return true;
        }
        return false;
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BuildConfig buildConfig) {
        // The price comes from TextHelper.getMoneyString and is placed directly after "at least".
        return "You need at least" + TextHelper.getMoneyString(buildConfig.getPrice()) + " to build " + buildConfig.getName();
    }

    @Override
    public String getDesc(int x, int y, MapScreen map, BaseArt baseArt) {
        return "You need at least" + TextHelper.getMoneyString(baseArt.getPrice()) + " to build " + baseArt.getName();
    }
}
