/*
 * Builds a compact card of a 32-unit icon beside a small title and a wrapped text. It then
 * schedules its own fade and removal as one chained action sequence.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.screens.game.MapScreen;

/**
 * A short message on the left of the map HUD. After some seconds it fades out, removes itself and
 * lets MapGui close the gap.
 */
public class YNotification extends VisTable {

    public YNotification(String title, String text, Image icon) {
        super();
        setBackground("window-bg");
        pad(5);
        add(icon).size(32).align(Align.top).padRight(5);
        VisTable texts = new VisTable();
        texts.add(new VisLabel(title, "small")).align(Align.left).row();
        VisLabel label = new VisLabel(text);
        label.setWrap(true);
        // A wrapped label needs this fixed cell width of 300 to work out its height; pack then
        // sizes the card to the wrapped text.
        texts.add(label).width(300).align(Align.left);
        add(texts);
        pack();
        setX(10);

        // The card is shown for eight seconds and fades for one. MapGui is told before removeActor
        // takes the card off its parent.
        addAction(Actions.sequence(Actions.delay(8),
                Actions.fadeOut(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        MapScreen.get().getMapgui().recalcNotificationPos(YNotification.this);
                    }
                }),
                Actions.removeActor()));
    }
}
