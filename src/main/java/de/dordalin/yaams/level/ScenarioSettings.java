/*
 * Reads and writes per-game on/off switches kept in the current map screen's game data, under keys
 * such as "config.loadsave". The data object is taken once at construction, so an instance stays
 * tied to the map screen that was active then.
 */
package de.dordalin.yaams.level;

import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;

public class ScenarioSettings {

    public enum ScenConf {
        LOADSAVE, MONEY
    }

    private GameData data;

    public ScenarioSettings() {
        data = MapScreen.get().getData();
    }

    public String getKey(ScenConf conf) {
        return "config." + conf.toString().toLowerCase();
    }

    /**
     * A switch that was never set counts as active.
     */
    public boolean isActive(ScenConf conf) {
        return data.getPB(getKey(conf), true);
    }

    public void set(ScenConf conf, boolean value) {
        data.setP(getKey(conf), value);
    }
}
