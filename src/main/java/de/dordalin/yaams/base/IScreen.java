package de.dordalin.yaams.base;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A screen with a stage for windows and dialogs.
 */
public interface IScreen {

    public Yaams getYaams();

    /**
     * Windows and dialogs are added to this stage as actors.
     */
    public Stage getStage();
}
