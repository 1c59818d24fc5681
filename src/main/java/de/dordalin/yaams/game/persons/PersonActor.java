package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import de.dordalin.yaams.screens.game.map.YMapMap;

/**
 * Draws a person from its character sheet: 3 columns x 4 rows of 32 px frames, one row per
 * walking direction (down, left, right, up), the middle column standing.
 */
public class PersonActor extends Actor {

    /**
     * Row indices into the sheet.
     */
    private static final int DOWN = 0, LEFT = 1, RIGHT = 2, UP = 3;
    /**
     * A walk cycle of left, middle, right, middle column.
     */
    private static final int[] WALK_FRAMES = {0, 1, 2, 1};

    private TextureRegion[][] frames;
    private int direction = DOWN;
    private float moveTime;
    private float stateTime;

    public PersonActor(Texture sheet, int x, int y) {
        // Rows are indexed by direction and columns by step.
        frames = TextureRegion.split(sheet, 32, 32);
        setSize(32, 32);
        setPosition(x * YMapMap.TILE, y * YMapMap.TILE);
    }

    /**
     * Turns towards the tile and moves there within the given seconds, walking meanwhile.
     */
    public void walkTo(int x, int y, float duration) {
        float dx = x * YMapMap.TILE - getX();
        float dy = y * YMapMap.TILE - getY();
        // Horizontal wins a diagonal tie; with no move the last direction stays.
        if (dx != 0 && Math.abs(dx) >= Math.abs(dy)) {
            direction = dx > 0 ? RIGHT : LEFT;
        } else if (dy != 0) {
            direction = dy > 0 ? UP : DOWN;
        }
        addAction(Actions.moveTo(x * YMapMap.TILE, y * YMapMap.TILE, duration));
        // Counted down in act; the walk frames show until it reaches zero.
        moveTime = duration;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (moveTime > 0) {
            moveTime -= delta;
            stateTime += delta;
        }
    }

    /**
     * The frame to show now: a step of the walk cycle while moving, else standing.
     */
    public TextureRegion getCurrentRegion() {
        if (moveTime > 0) {
            // 8 frames a second, so the four-frame cycle repeats every half second.
            return frames[direction][WALK_FRAMES[(int) (stateTime * 8) % WALK_FRAMES.length]];
        }
        // The middle column is the standing pose.
        return frames[direction][1];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor's alpha times the parent's, so fadeOut in Customer shows.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(getCurrentRegion(), getX(), getY(), getWidth(), getHeight());
    }
}
