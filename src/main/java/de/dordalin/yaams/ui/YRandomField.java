/*
 * Pairs an editable text field with a button that fills the field with random text. Subclasses
 * supply the random text and decide how to store the value. Each change event from the field
 * passes the current text to saveText. The button plays a sound, replaces the text with getRndText
 * and then saves it, so the stored value always follows what is shown.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextField;

import de.dordalin.yaams.music.YSounds;

public abstract class YRandomField extends VisTable {
    private VisTextField names;
    private VisImageButton btn;

    public YRandomField(String text) {
        super();

        names = new VisTextField(text);
        names.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent changeEvent, Actor actor) {
                saveText(names.getText());
            }
        });
        // The field takes all the remaining space, which keeps the button pinned at the right
        // edge.
        this.add(names).fill().expand().grow();

        btn = new VisImageButton(YIcons.getIconD(YIcons.YIType.RANDOM));
        btn.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent changeEvent, Actor actor) {
                YSounds.random();
                names.setText(getRndText());
                // The new text is saved here, right after it is set, so saveText receives the
                // random value.
                saveText(names.getText());
            }
        });
        new Tooltip.Builder("Create a new random entry.").target(btn).build();
        this.add(btn).align(Align.right);
    }

    /**
     * Called once for each button press. The result replaces the whole field content.
     */
    protected abstract String getRndText ();

    public String getText() {
        return names.getText();
    }

    /**
     * Receives the field text after each edit and after each random replacement.
     */
    protected abstract void saveText(String text);

}
