package de.dordalin.yaams.screens.game.map;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.kotcrab.vis.ui.widget.VisProgressBar;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YRepeatTimeAction;

/**
 * Something that takes clock time on a tile, like a building site: shows the image with a
 * progress bar on the map and runs perform once the minutes have passed on the game clock, so a
 * paused game makes no progress.
 */
public abstract class MapTimeObject extends Group {

    public MapTimeObject(int x, int y, Image image, final int minutes) {
        // Tile coordinates become pixels, e.g. x = 3 gives 3 * TILE.
        setBounds(x * YMapMap.TILE, y * YMapMap.TILE, YMapMap.TILE, YMapMap.TILE);
        image.setSize(YMapMap.TILE, YMapMap.TILE);
        addActor(image);

        // Runs from 0 to minutes in steps of 1, so the bar fills as the game clock passes.
        final VisProgressBar progress = new VisProgressBar(0, minutes, 1, false);
        progress.setBounds(0, 0, YMapMap.TILE, progress.getPrefHeight());
        addActor(progress);

        MapScreen.get().getMap().getStage().addActor(this);

        MapScreen.get().getClock().addTimeAction(new YRepeatTimeAction(0, minutes, minutes) {
            @Override
            public void runStep(long step) {
                progress.setValue(step);
                // At least rather than equal, so a step past minutes still finishes the object.
                if (step >= minutes) {
                    MapTimeObject.this.remove();
                    MapTimeObject.this.perform();
                }
            }
        });
    }

    /**
     * Runs on the render thread when the time is over.
     */
    public abstract void perform();
}
