/*
 * Base for a one-off quest effect: subclasses implement perform and carry a title text.
 */
package de.dordalin.yaams.game.quest.action;

public abstract class BaseQuestAction {

    protected String title;

    public BaseQuestAction(String title) {
        this.title = title;
    }

    public abstract void perform();

    public String getTitle() {
        return title;
    }

}
