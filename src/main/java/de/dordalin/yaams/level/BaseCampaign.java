/*
 * Groups scenarios under a campaign id, title and description, and builds the tree node that shows
 * the campaign in the scenario list. addScenario both stores a scenario and links it back to this
 * campaign. Scenarios rely on that link for their full id and for the campaign id they write when
 * a game starts.
 */
package de.dordalin.yaams.level;

import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.code.IHashMapID;

import java.util.ArrayList;

public class BaseCampaign implements IHashMapID{
    protected String id, title, desc;
    protected ArrayList<BaseScenario> scenarios;

    /**
     * The description falls back to "No Desc".
     */
    public BaseCampaign(String id, String name) {
        this(id, name, "No Desc");
    }

    public BaseCampaign(String id, String title, String desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;

        scenarios = new ArrayList<>();
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Adding the same scenario twice stores it twice, and each call sets the scenario's back-link
     * to this campaign again.
     */
    public void addScenario(BaseScenario scen) {
        scenarios.add(scen);
        scen.setCamp(this);
    }

    public ArrayList<BaseScenario> getScenarios() {
        return scenarios;
    }

    public boolean existScenario(String id) {
        for (BaseScenario scen : scenarios)
            if (scen.getId().equals(id)) {
                return true;
            }
        return false;
    }

    /**
     * Linear search by id; when no scenario matches, the error goes to YConfig.error and null is
     * returned, so callers can check existScenario first.
     */
    public BaseScenario getScenario(String id) {
        for (BaseScenario scen : scenarios)
            if (scen.getId().equals(id)) {
                return scen;
            }
        YConfig.error(new IllegalArgumentException("Scenario " + id + " not exist"), false);
        return null;
    }

    public Tree.Node getNode() {
        // The node's value holds this campaign, and LevelWindow reads it back to tell campaign
        // nodes from scenario nodes.
        Tree.Node n = new Tree.Node(new VisLabel(getTitle())) {};
        n.setValue(this);

        return n;
    }
}
