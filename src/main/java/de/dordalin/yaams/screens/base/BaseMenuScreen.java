/*
 * Base for menu screens. Subclasses fill the shared stage, which is cleared to black, updated and
 * drawn each frame, takes the input when shown and is disposed with the screen.
 */
package de.dordalin.yaams.screens.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.Yaams;

/**
 * A menu screen: one stage that takes the input while the screen is shown.
 */
public abstract class BaseMenuScreen implements Screen, IScreen {

    protected Yaams yaams;
    protected Stage stage;

    public BaseMenuScreen(Yaams yaams) {
        this.yaams = yaams;
        stage = new Stage(new ScreenViewport());
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The step is capped at 1/30 second, so after a long frame such as a stall, animations
        // advance by at most that much.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public Yaams getYaams() {
        return yaams;
    }

    @Override
    public Stage getStage() {
        return stage;
    }
}
