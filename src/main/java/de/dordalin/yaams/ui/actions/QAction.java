package de.dordalin.yaams.ui.actions;

/**
 * Something the player can trigger, from a button or a key.
 */
public abstract class QAction {

    /**
     * Runs the action. The buttons the subclasses hand out call this when clicked.
     */
    public abstract void perform();
}
