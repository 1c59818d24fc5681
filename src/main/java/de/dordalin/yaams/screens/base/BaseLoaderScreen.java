/*
 * Loading screen that draws a centred label every frame and drives loading through three hooks.
 * onceCode runs on the first frame. isFinishLoading is then polled on each later frame until it
 * returns true, at which point nextScreen runs and the stage is disposed.
 */
package de.dordalin.yaams.screens.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.base.Yaams;

/**
 * Runs onceCode on the first frame, shows that it is loading, and moves on to nextScreen once
 * isFinishLoading reports true.
 */
public abstract class BaseLoaderScreen extends ScreenAdapter {

    protected Yaams yaams;
    private Stage stage;
    private boolean started;

    public BaseLoaderScreen(Yaams yaams) {
        this.yaams = yaams;
        stage = new Stage(new ScreenViewport());
        VisLabel label = new VisLabel("Loading ...");
        label.setFillParent(true);
        label.setAlignment(Align.center);
        stage.addActor(label);
    }

    public abstract void onceCode();

    public abstract boolean isFinishLoading();

    public abstract void nextScreen();

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
        // The label is drawn before onceCode runs, and the method then returns, so the loading
        // text is on screen for at least one frame before a blocking load begins.
        if (!started) {
            started = true;
            onceCode();
            return;
        }
        if (isFinishLoading()) {
            nextScreen();
            stage.dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }
}
