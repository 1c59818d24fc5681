package de.dordalin.yaams.game.quest.action;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTextDialogMgmt;

/**
 * Queues a dialog of the character; the map GUI shows it on its next frame.
 */
public class DisplayMessageAction extends BaseQuestAction {

    private YTextDialogMgmt.YCharacter character;
    private String text;

    public DisplayMessageAction(YTextDialogMgmt.YCharacter character, String text) {
        super("Show a message");
        this.character = character;
        this.text = text;
    }

    @Override
    public void perform() {
        // perform returns as soon as the dialog is queued, before the player has seen it.
        MapScreen.get().getMapgui().getDialogs().add(character, text);
    }

}
