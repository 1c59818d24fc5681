/*
 * The in-game screen: owns the map, its GUI, the player, the background thread with its clock, the
 * game data and the scenario switches, and routes all input. Input goes through a multiplexer
 * where the GUI stage comes first and a map handler second. The map handler pans the view by
 * dragging, or, while a BaseGameAction is active, converts the pointer to tile coordinates and
 * passes hovers and left clicks to that action. The scenario and thread start on the first render
 * unless load ran earlier. The static get gives global access to the most recently constructed
 * screen until finishAfterStop clears it.
 */
package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.saveload.ISave;
import de.dordalin.yaams.screens.game.map.YMapMap;
import de.dordalin.yaams.screens.game.map.YTilesetHelper;
import de.dordalin.yaams.screens.game.thread.YClock;
import de.dordalin.yaams.screens.game.thread.YThread;
import de.dordalin.yaams.ui.actions.QAction;

import java.util.HashMap;

public class MapScreen implements Screen, IScreen, ISave {

    /**
     * Set by every constructor call, so the newest screen replaces any earlier one; cleared only
     * by finishAfterStop.
     */
    private static MapScreen mapScreen;
    private Yaams yaams;
    private BaseScenario scenario;
    private YMapMap map;
    private MapGui mapgui;
    private Player player;
    private YTilesetHelper tilesethelper;
    private YThread thread;
    private GameData data;
    private ScenarioSettings settings;
    /**
     * The last pointer position in screen pixels, used as the reference point for drag panning.
     */
    private int oldPosX, oldPosY;
    /**
     * Set to true by load; render calls load(null) while it is still false, so the scenario starts
     * at most once through render.
     */
    private boolean firstRun;
    private BaseGameAction activeAction;
    /**
     * Created only on desktop and null elsewhere, which is why keyDown and keyBindings(int,
     * QAction) both check for null.
     */
    private HashMap<Integer, QAction> keyBindings;

    public MapScreen(Yaams yaams, BaseScenario scenario) {
        mapScreen = this;
        this.scenario = scenario;
        this.yaams = yaams;
        player = new Player(this);
        thread = new YThread(this);
        data = new GameData();
        settings = new ScenarioSettings();
        // The scenario's switches reach the game data before MapGui reads them.
        settings.set(ScenarioSettings.ScenConf.MONEY, scenario.getConfig(BaseScenario.ScenarioConfig.MONEY) == 1);
        settings.set(ScenarioSettings.ScenConf.LOADSAVE, scenario.getConfig(BaseScenario.ScenarioConfig.LOADSAVE) == 1);
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            keyBindings = new HashMap<>();
        }

        map = new YMapMap(this);
        mapgui = new MapGui(this);
        // Must come after MapGui is built, because it registers MapGui's stage as the first input
        // processor.
        managementInput();
        map.setCameraZoom(YSettings.isBiggerGui() ? 0.5f : 1.0f);
        player.init();
        data.init();
        tilesethelper = new YTilesetHelper(this);
        YStatic.music.stop();

    }

    private void managementInput() {
        final InputMultiplexer multiplexer = new InputMultiplexer();
        // The GUI stage is first, so clicks it handles on widgets are consumed before the map
        // handler sees them.
        multiplexer.addProcessor(mapgui.getStage());
        multiplexer.addProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                try {
                    // With an action active, only the left button is passed on; a right click with
                    // an active action matches neither branch and returns false.
                    if (activeAction != null && button == Input.Buttons.LEFT) {
                        x = screenXToMapX(x);
                        y = screenYToMapY(y);
                        if (!validePosition(x, y)) {
                            YSounds.cancel();
                            setActiveAction(null);
                            return false;
                        }
                        // mouseMoved runs before performClick, so the action is positioned on the
                        // clicked tile even when no hover event came first, as with touch input.
                        activeAction.mouseMoved(x, y, MapScreen.this);
                        activeAction.performClick(x, y, MapScreen.this);

                        return true;
                    } else if (activeAction == null) {
                        // Without an action, a press only records the start point for a following
                        // drag.
                        oldPosX = x;
                        oldPosY = y;
                    }
                } catch (Exception e) {
                    YConfig.error(e, false);
                }
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                if (activeAction != null) {
                    return false;
                }
                // Pans by the change since the last event. Dragging from (100, 200) to (110, 195)
                // gives aX = 10 and aY = −5, so moveMapView(−10, −5) is called.
                int aX = screenX - oldPosX;
                int aY = screenY - oldPosY;
                if (aX == 0 && aY == 0) {
                    return true;
                }
                mapScreen.getMap().moveMapView(-aX, aY);
                oldPosX = screenX;
                oldPosY = screenY;
                return true;
            }

            @Override
            public boolean keyDown(int keycode) {
                if (keyBindings != null && keyBindings.containsKey(keycode)) {
                    keyBindings.get(keycode).perform();
                    return true;
                }
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                if (activeAction != null) {
                    try {
                        int x = screenXToMapX(screenX);
                        int y = screenYToMapY(screenY);
                        // An invalid tile while hovering is only ignored, whereas an invalid tile
                        // in touchDown cancels the action.
                        if (!validePosition(x, y)) {
                            return false;
                        }
                        activeAction.mouseMoved(x, y, MapScreen.this);
                        return true;
                    } catch (Exception e) {
                        YConfig.error(e, false);
                        // An exception while hovering also clears the action.
                        setActiveAction(null);
                    }
                }
                return false;
            }
        });
        // The platform may add its own processors to the multiplexer before it becomes the input
        // processor.
        yaams.getPlattform().addInputs(this, multiplexer);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Deprecated
    public boolean validePosition(int x, int y) {
        return tilesethelper.isValidePosition(x, y);
    }

    private int screenXToMapX(int x) {
        // Unprojecting through the map camera turns a screen pixel into world units, which integer
        // division by TILE turns into a tile index. With TILE 32, world x 70 gives tile 2. The int
        // cast truncates toward zero, so world x −10 gives tile 0.
        Vector3 touch = new Vector3(x, 0, 0);
        map.getCamera().unproject(touch);
        return ((int)touch.x) / YMapMap.TILE;
    }

    private int screenYToMapY(int y) {
        Vector3 touch = new Vector3(0, y, 0);
        map.getCamera().unproject(touch);
        return ((int)touch.y) / YMapMap.TILE;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Starts the scenario and thread on the first frame if no save was loaded beforehand.
        if (!firstRun) {
            load(null);
        }
        Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The map is drawn first and the GUI second, so the GUI draws on top.
        map.render(delta);
        mapgui.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        mapgui.resize(width, height);
        map.resize(width, height);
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
        map.dispose();
        mapgui.dispose();
    }

    public YMapMap getMap() {
        return map;
    }

    public MapGui getMapgui() {
        return mapgui;
    }

    @Override
    public Yaams getYaams() {
        return yaams;
    }

    /**
     * The previous action gets destroy called before it is replaced, then the GUI's cancel button
     * is updated to match.
     */
    public void setActiveAction(BaseGameAction baseAction) {
        if (activeAction != null) {
            this.activeAction.destroy(this);
        }
        activeAction = baseAction;
        this.mapgui.setActiveAction(baseAction);
    }

    public boolean hasActiveAction() {
        if (activeAction != null) {
            return true;
        }
        return false;
    }

    public void keyBindings(int key, QAction action) {
        if (keyBindings != null) {
            if (keyBindings.containsKey(key)) {
                // A duplicate key is reported, but the put below still replaces the old action
                // with the new one.
                YConfig.error(new IllegalArgumentException("Key " + Input.Keys.toString(key) + " already exist."), false);
            }
            keyBindings.put(key, action);
        }
    }

    public BaseScenario getScenario() {
        return scenario;
    }

    public void load(GameData data) {
        // A null argument keeps the GameData built in the constructor.
        if (data != null) {
            this.data = data;
        }
        scenario.start(this);
        thread.start();
        firstRun = true;
    }

    @Override
    public Stage getStage() {
        return mapgui.getStage();
    }

    public HashMap<Integer, QAction> getKeyBindings() {
        return keyBindings;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public YTilesetHelper getTilesetHelper() {
        return tilesethelper;
    }

    public YClock getClock() {
        return thread.getClock();
    }

    public static MapScreen get() {
        return mapScreen;
    }

    public void stop() {
        thread.stop();
    }

    public static void finishAfterStop() {
        // Clears the global reference, after which get returns null.
        mapScreen = null;
    }

    public BaseGameAction getActiveAction() {
        return activeAction;
    }

    public GameData getData() {
        return data;
    }

    @Override
    public void afterLoad() {
        data.afterLoad();
    }

    @Override
    public void preSave() {
        data.preSave();
    }

    public ScenarioSettings getSettings() {
        return settings;
    }
}
