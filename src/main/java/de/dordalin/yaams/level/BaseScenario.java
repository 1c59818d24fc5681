/*
 * Describes one playable scenario: its id, title, map path and a back-link to its campaign, which
 * BaseCampaign.addScenario sets. start records the campaign and scenario ids in the map screen's
 * game data, and preLoad and load are empty hooks for subclasses. Whether a scenario was won is
 * read from preferences under "scen." plus its full id. The tree node marks won scenarios with an
 * "(x)" prefix.
 */
package de.dordalin.yaams.level;

import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.HashMap;

public class BaseScenario {

    @Deprecated
    public enum ScenarioConfig {
        RESEARCH, WEATHER, LOADSAVE, MONEY
    }

    protected String mapLink, title, desc, id;
    protected HashMap<ScenarioConfig, Integer> config;

    protected BaseCampaign camp;

    public BaseScenario(String id, String title, String mapLink) {
        this.id = id;
        this.mapLink = mapLink;
        this.title = title;
        this.desc = "No Desc";

        config = new HashMap<>();
    }

    /**
     * Needs camp to be set, for example through addScenario; otherwise camp.getID() throws a
     * NullPointerException.
     */
    public void start(MapScreen screen) {
        screen.getData().setP("campaign", camp.getID());
        screen.getData().setP("scenario", id);

    }

    public void preLoad(MapScreen map) {

    }

    public void load(MapScreen map) {

    }

    public String getMapLink() {
        return mapLink;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    public Tree.Node getNode() {
        Tree.Node n = new Tree.Node(new VisLabel(isWon() ? "(x) " + getTitle() : getTitle())) {};
        n.setValue(this);

        return n;
    }

    public String getId() {
        return id;
    }

    /**
     * Joins the campaign id and the scenario id with a dot, e.g. campaign "single" and scenario
     * "debug" give "single.debug". This also needs camp to be set.
     */
    public String getFullId() {
        return camp.getID() + "." + getId();
    }

    @Deprecated
    public int getConfig(ScenarioConfig type) {
        // A type that was never set reads as 1.
        if (config.containsKey(type)) {
            return config.get(type);
        }
        return 1;
    }

    @Deprecated
    public boolean isConfig(ScenarioConfig type) {
        config.containsKey(type);
        return true;
    }

    @Deprecated
    public void setConfig(ScenarioConfig type, int value) {
        config.put(type, value);
    }

    public BaseCampaign getCamp() {
        return camp;
    }

    public void setCamp(BaseCampaign camp) {
        this.camp = camp;
    }

    /**
     * A key that was never stored counts as not won.
     */
    public boolean isWon() {
        return YSettings.getPref().getBoolean("scen." + getFullId(), false);
    }

}
