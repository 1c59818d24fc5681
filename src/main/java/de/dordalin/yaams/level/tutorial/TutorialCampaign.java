/*
 * Tutorial campaign with id "tut", holding a single scenario: the first tutorial game.
 */
package de.dordalin.yaams.level.tutorial;

import de.dordalin.yaams.level.BaseCampaign;

public class TutorialCampaign extends BaseCampaign {

    public TutorialCampaign() {
        super("tut", "Tutorial", "Learn how to run your museum, step by step.");
        addScenario(new Tutorial1GameScenario());
    }
}
