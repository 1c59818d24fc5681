/*
 * Builds a scrollable window listing each of the player's quests as a heading, followed by one
 * wrapping label per visible item with its title and description on two lines. The content is
 * built once here, so quests that change later appear only in a new window.
 */
package de.dordalin.yaams.game.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YWindow;

/**
 * The "Tasks" window: every quest with its visible items (the finished ones and the current one)
 * and their descriptions, so the player can read a task again.
 */
public class WindowQuest extends YWindow {

    public WindowQuest(MapScreen mapScreen) {
        super("Tasks");
        YTable content = new YTable();
        for (BaseQuest quest : mapScreen.getPlayer().getQuests().getQuests()) {
            content.addH(quest.getTitle());
            for (BaseQuestItem item : quest.getVisibleItems()) {
                VisLabel label = new VisLabel(item.getTitle() + "\n" + item.getDesc());
                label.setWrap(true);
                content.add(label).colspan(2).growX().row();
            }
        }
        // With no quests the loop adds nothing, so this text becomes the only row.
        if (mapScreen.getPlayer().getQuests().getQuests().isEmpty()) {
            content.add("There are no tasks at the moment.");
        }
        content.align(Align.top);

        VisScrollPane scroll = new VisScrollPane(content);
        scroll.setFadeScrollBars(false);
        // With horizontal scrolling off, the wrapped labels keep the pane's width and break their
        // lines instead of growing sideways.
        scroll.setScrollingDisabled(true, false);
        add(scroll).grow();
        setWidth(Gdx.graphics.getWidth() / 2);
        setHeight(Gdx.graphics.getHeight() / 2);
        addTitleIcon(YIcons.getIconI(YIcons.YIType.TASK));
    }

}
