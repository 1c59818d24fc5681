/*
 * Keeps the global campaign registry in YStatic.campaigns, keyed by id. init must run before any
 * other method here, because it creates that map and registers the single-scenario and tutorial
 * campaigns. Every lookup, including the level window's listing, reads from the same map.
 */
package de.dordalin.yaams.level;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.level.single.SingleScenarioCampaign;
import de.dordalin.yaams.level.tutorial.TutorialCampaign;

import java.util.Set;

public class ScenarioManagement {

    public static void init() {
        YStatic.campaigns = new YHashMap<>("campaigns");

        addCampaign(new SingleScenarioCampaign());

        addCampaign(new TutorialCampaign());
    }

    public static void addCampaign(BaseCampaign cam) {
        YStatic.campaigns.addS(cam);
    }

    public static boolean existCampaign(String id) {
        return YStatic.campaigns.containsKey(id);
    }

    public static BaseCampaign getCampaign(String id) {
        return YStatic.campaigns.getS(id);
    }

    public static Set<String> getCampaignIds(){
        return YStatic.campaigns.keySet();
    }
}
