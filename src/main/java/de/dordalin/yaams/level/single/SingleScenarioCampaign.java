package de.dordalin.yaams.level.single;

import de.dordalin.yaams.level.BaseCampaign;

/**
 * Owner of the single games: the endless game, the debug game and their saves.
 */
public class SingleScenarioCampaign extends BaseCampaign {

    public SingleScenarioCampaign() {
        // "single" is the id EndlessGameScenario looks up with getCampaign.
        super("single", "Single Games", "Free games without a story.");
    }
}
