package de.dordalin.yaams;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.VisUI;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.desktop.DesktopPlattform;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.endless.EndlessGameScenario;
import de.dordalin.yaams.screens.game.GameLoaderScreen;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YThread;

import org.mockito.Mockito;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;

/**
 * Starts the real game headless: libGDX's headless backend with a mocked GL, the shipped resources,
 * fresh preferences and no saves. The test thread runs the frames, so nothing runs beside it.
 */
public class YTestGame {

    private static HeadlessApplication app;
    public static Yaams yaams;
    public static boolean exited;

    public static Yaams start() {
        // The backend, the GL mock and the input are built once per JVM. Later calls only stop,
        // wipe and restart the game.
        if (app == null) {
            // Preferences live under the user's home; the tests keep theirs in the working folder.
            System.setProperty("user.home", new File("home").getAbsolutePath());
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the backend from rendering on its own. Only frames() and
            // tick() advance the game, from the test thread.
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config) {
                @Override
                public ApplicationType getType() {
                    return ApplicationType.Desktop;
                }

                @Override
                public void exit() {
                    exited = true;
                }
            };
            Gdx.gl = Gdx.gl20 = mockGL();
            // The headless input forgets its processor; the screens' processors are kept here.
            Gdx.input = new MockInput() {
                private InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
        }
        // A game still running from the previous test is stopped and finished before its settings
        // and saves are wiped.
        if (MapScreen.get() != null) {
            MapScreen.get().stop();
            MapScreen.finishAfterStop();
        }
        // Runs what is still posted, so none of it runs after the reset.
        app.executeRunnables();
        // Every test starts with empty preferences, written out, and with no saves folder.
        YSettings.getPref().clear();
        YSettings.save();
        Gdx.files.local("saves").deleteDirectory();
        return restart();
    }

    /**
     * Starts the game again, as after closing it; settings and saves stay.
     */
    public static Yaams restart() {
        exited = false;
        if (yaams != null) {
            yaams.dispose();
        }
        // VisUI lives in static state and cannot be loaded twice. Disposing it lets the new game
        // load it again.
        if (VisUI.isLoaded()) {
            VisUI.dispose();
        }
        yaams = new Yaams(new DesktopPlattform());
        yaams.create();
        return yaams;
    }

    /**
     * Runs n frames: the posted runnables, then the current screen's render.
     */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Posted runnables go first, so a screen change posted in one frame is rendered in
            // that same frame.
            app.executeRunnables();
            yaams.render();
        }
    }

    /**
     * Frames until the screen is of the given class, at most 5000.
     */
    public static <T> T waitForScreen(Class<T> type) {
        // If the screen is still something else after 5000 frames, type.cast throws
        // ClassCastException. If there is no screen, it returns null.
        for (int i = 0; i < 5000 && !type.isInstance(yaams.getScreen()); i++) {
            frames(1);
        }
        return type.cast(yaams.getScreen());
    }

    /**
     * Starts the scenario through the loader screen, as the menus do, and runs the first frame of
     * its map, which starts the scenario.
     */
    public static MapScreen startGame(BaseScenario scenario) {
        yaams.setScreen(new GameLoaderScreen(yaams, scenario));
        MapScreen map = waitForScreen(MapScreen.class);
        frames(1);
        return map;
    }

    /**
     * An endless game of Ada's Museum on the 20 x 20 map, with the start money.
     */
    public static MapScreen startEndless() {
        HashMap<String, String> names = new HashMap<>();
        names.put("player", "Ada");
        names.put("museum", "Ada's Museum");
        names.put("town", "Oakford");
        return startGame(new EndlessGameScenario("map/20.tmx", names));
    }

    /**
     * Runs n ticks of the game clock, each followed by what they posted (the visitors' steps), as
     * the game thread does while the clock runs.
     */
    public static void tick(int n) {
        try {
            // The game thread is a private field of MapScreen, so this must follow any rename of
            // "thread" there.
            Field field = MapScreen.class.getDeclaredField("thread");
            field.setAccessible(true);
            YThread thread = (YThread) field.get(MapScreen.get());
            for (int i = 0; i < n; i++) {
                thread.tick();
                // Whatever a tick posts runs before the next tick, as on the game thread.
                app.executeRunnables();
            }
        } catch (ReflectiveOperationException e) {
            // A missing field or a wrong type fails the test instead of skipping the ticks.
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the text button with that text on the stage, as the player would.
     */
    public static void click(Group group, String text) {
        TextButton button = find(group, TextButton.class, text);
        if (button == null) {
            throw new AssertionError("No button " + text);
        }
        // Only the change listeners see this event. No touch or click listener runs.
        button.fire(new ChangeListener.ChangeEvent());
    }

    /**
     * The first actor of that class under the group whose text (for labels and buttons) starts
     * with text, or any of that class with a null text.
     */
    public static <T extends Actor> T find(Group group, Class<T> type, String text) {
        for (Actor actor : group.getChildren()) {
            // The search is depth-first in child order, and text matches as a prefix: "Buy for"
            // finds "Buy for 350".
            if (type.isInstance(actor) && (text == null || text(actor).startsWith(text))) {
                return type.cast(actor);
            }
            if (actor instanceof Group) {
                T found = find((Group) actor, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Actor actor) {
        if (actor instanceof TextButton) {
            return ((TextButton) actor).getText().toString();
        }
        if (actor instanceof Label) {
            return ((Label) actor).getText().toString();
        }
        // Every string starts with "", so other actors match only a null or empty text.
        return "";
    }

    /**
     * A GL that compiles and links every shader and otherwise does nothing.
     */
    private static GL20 mockGL() {
        GL20 gl = Mockito.mock(GL20.class);
        // libGDX takes a 0 handle from these calls as a failure, so any nonzero value works.
        Mockito.when(gl.glCreateShader(Mockito.anyInt())).thenReturn(1);
        Mockito.when(gl.glCreateProgram()).thenReturn(1);
        Mockito.doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, invocation.<Integer>getArgument(1) == GL20.GL_COMPILE_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetShaderiv(Mockito.anyInt(), Mockito.anyInt(), Mockito.any(IntBuffer.class));
        Mockito.doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, invocation.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(Mockito.anyInt(), Mockito.anyInt(), Mockito.any(IntBuffer.class));
        return gl;
    }
}
