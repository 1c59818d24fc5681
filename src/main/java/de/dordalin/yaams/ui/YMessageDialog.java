/*
 * Lays out the text, then a row of buttons that starts with OK. Callers may add more buttons and
 * must then call build, which attaches that row, sizes the window and fades it in on a stage.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.ui.actions.QAction;

/**
 * A message with an OK button that runs its action and closes the dialog; added buttons stand
 * beside OK.
 */
public class YMessageDialog extends YWindow {

    private VisTable buttons = new VisTable();
    protected Yaams yaams;

    public YMessageDialog(Yaams yaams, String title, String text, final QAction ok) {
        super(title);
        this.yaams = yaams;
        add(new VisLabel(text)).pad(10).row();
        buttons.defaults().pad(5);
        buttons.add(new YTextButton("OK") {
            @Override
            public void perform() {
                // The action runs before the dialog closes; ok is called without a null check, so
                // it must not be null.
                ok.perform();
                close();
            }
        });
    }

    public void addButton(Button button) {
        buttons.add(button);
    }

    /**
     * The buttons table is added here rather than in the constructor, so it sits below the text
     * and holds every added button before pack fits the window.
     */
    public void build(Stage stage) {
        add(buttons);
        pack();
        stage.addActor(fadeIn());
    }
}
