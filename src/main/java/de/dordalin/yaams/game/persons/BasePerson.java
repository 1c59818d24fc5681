package de.dordalin.yaams.game.persons;

import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.GraphPath;
import com.badlogic.gdx.graphics.Texture;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.screens.game.personStage.YNode;

/**
 * A person on the map: its tile, its actor, and the goal and path it walks along. PersonStage
 * searches the path whenever the path index is -1 and calls walk once per tick.
 */
public abstract class BasePerson {

    protected int x;
    protected int y;
    protected PersonStage personStage;
    protected MapScreen mapScreen;
    protected boolean removed;

    private PersonActor actor;
    private YNode goalNode;
    private GraphPath<YNode> path = new DefaultGraphPath<>();
    /**
     * -1 means no path has been searched yet; PersonStage searches one while it is -1.
     */
    private int pathIndex = -1;

    /**
     * Places the person on the tile; character is the number of its system/character sheet.
     */
    public BasePerson(int x, int y, PersonStage personStage, MapScreen mapScreen, int character) {
        this.x = x;
        this.y = y;
        this.personStage = personStage;
        this.mapScreen = mapScreen;
        actor = new PersonActor(YStatic.gameAssets.get("system/character/" + character + ".png", Texture.class), x, y);
        // The person holds its start tile from the start.
        personStage.setPersonMatrix(x, y, this);
    }

    public abstract void updateLogic(int minutes);

    public int getGameX() {
        return x;
    }

    public int getGameY() {
        return y;
    }

    public PersonActor getActor() {
        return actor;
    }

    public YNode getGoalNode() {
        return goalNode;
    }

    /**
     * Sets a new goal; PersonStage searches the path to it on its next tick.
     */
    public void setGoalPos(int x, int y) {
        goalNode = personStage.getNode(x, y);
        // The path finder appends to the path, so the old one is dropped first.
        path.clear();
        pathIndex = -1;
    }

    public void clearGoalPos() {
        goalNode = null;
        path.clear();
        pathIndex = -1;
    }

    public GraphPath<YNode> getPath() {
        return path;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    /**
     * One step along the path: the person moves to the next node and, on reaching the last one,
     * drops its goal. Node 0 of a path is the tile the person stood on when it was searched.
     */
    public void walk() {
        // The goal may be gone since the step was posted (reached, cleared or removed).
        if (goalNode == null || pathIndex < 0) {
            return;
        }
        // Raised first: node 0 is the start tile, so the first step goes to node 1.
        pathIndex++;
        // A path that is only the start tile ends here without a move.
        if (pathIndex >= path.getCount()) {
            clearGoalPos();
            return;
        }
        YNode next = path.get(pathIndex);
        // Persons may pass through each other; a tile only forgets a person that still holds it.
        if (personStage.getPersonMatrix(x, y) == this) {
            personStage.setPersonMatrix(x, y, null);
        }
        x = next.getX();
        y = next.getY();
        personStage.setPersonMatrix(x, y, this);
        // The move lasts one tick, so the person walks smoothly from tick to tick.
        actor.walkTo(x, y, mapScreen.getClock().getTickTimeMillis() / 1000f);

        // The goal is dropped on the same step that reaches the last node, so the next update can
        // choose a new need.
        if (pathIndex == path.getCount() - 1) {
            clearGoalPos();
        }
    }

    /**
     * Takes the person off the map at once.
     */
    public void remove() {
        leave();
        // leave keeps the actor on the stage, so it is removed here.
        actor.remove();
    }

    /**
     * Takes the person out of the game: off the person matrix and out of PersonStage's list.
     * The actor stays on the stage.
     */
    protected void leave() {
        // Customer.updateLogic checks this flag to stop after a need has sent the visitor home.
        removed = true;
        clearGoalPos();
        if (personStage.getPersonMatrix(x, y) == this) {
            personStage.setPersonMatrix(x, y, null);
        }
        personStage.getPersons().remove(this);
    }
}
