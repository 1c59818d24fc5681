/*
 * Configures a buildable table, with a price and time that grow with its decor level. It needs a
 * foundation, no wall and no art on the field.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqNoArt;
import de.dordalin.yaams.game.build.requirement.ReqNoWall;

public class TableBuildConfig extends BuildConfig {

    public TableBuildConfig(int baseid, int decor) {
        super(baseid, "Table " + baseid, 200 + decor * 10, 10 + decor * 40);
        addC(BuildManagement.MapProp.TABLE, 1, false);

        addRequirement(new ReqNoWall());
        addRequirement(new ReqNoArt());
        addRequirement(new ReqFoundation());

        // For decor 0 the times from the constructor stay as they are. For decor 3 the build time
        // becomes 120 + 120 = 240, and 3 is added to DECOR.
        if (decor > 0) {
            buildTime = 120 + 40 * decor;
            addC(BuildManagement.MapProp.DECOR, decor, true);
        }
    }
}
