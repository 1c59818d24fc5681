package de.dordalin.yaams.game.quest.req;

/**
 * A condition of a quest item or funding, checked against the running game.
 */
public interface IQuestRequirement {

    /**
     * Implementations read the live game on each call, so the result can change between calls.
     */
    public boolean checkReq();

    /**
     * A short text for the player, e.g. "Build 2x Street".
     */
    public String getDesc();
}
