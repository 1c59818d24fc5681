/*
 * Tests the main menu screen by clicking its buttons by label text through YTestGame.
 * YTestGame.restart checks what survives a restart: the dismissed welcome dialog and the saved
 * options. Because the screen is replaced on restart, the stage has to be read again each time.
 * Gdx.net is briefly swapped for a Mockito mock, so the Feedback click is verified without opening
 * a link.
 */
package de.dordalin.yaams.screens.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisSlider;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.kotcrab.vis.ui.widget.VisTree;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;

import de.dordalin.yaams.YTestGame;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.level.LevelWindow;
import de.dordalin.yaams.level.tutorial.Tutorial1GameScenario;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YMessageDialog;
import de.dordalin.yaams.ui.actions.FeedbackAction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

public class MainMenuTest {

    /**
     * Stage of the current main menu screen; it is set before each test and read again after every
     * restart.
     */
    private Stage stage;

    @BeforeEach
    public void start() {
        YTestGame.start();
        stage = ((MainMenuScreen) YTestGame.yaams.getScreen()).getStage();
    }

    @Test
    public void startShowsMenuAndWelcomeUntilOk() {
        assertNotNull(YTestGame.find(stage.getRoot(), MainMenuWindow.class, null));
        for (String button : new String[]{"Scenarios", "Endless Game", "Options", "About", "Feedback", "Quit"}) {
            assertNotNull(YTestGame.find(stage.getRoot(), TextButton.class, button), button);
        }
        // The version label reads "0.08" here and "0.08-DEBUG" once debug is enabled.
        assertNotNull(YTestGame.find(stage.getRoot(), Label.class, "0.08"));
        YMessageDialog welcome = YTestGame.find(stage.getRoot(), YMessageDialog.class, null);
        assertNotNull(YTestGame.find(welcome, TextButton.class, "Start Tutorial"));

        // After OK and a restart the welcome dialog no longer appears, so its dismissal is stored.
        YTestGame.click(welcome, "OK");
        YTestGame.restart();
        stage = ((MainMenuScreen) YTestGame.yaams.getScreen()).getStage();
        assertNull(YTestGame.find(stage.getRoot(), YMessageDialog.class, null));
    }

    @Test
    public void optionsAreKeptAfterRestart() {
        YTestGame.click(stage.getRoot(), "Options");
        OptionsWindow options = YTestGame.find(stage.getRoot(), OptionsWindow.class, null);
        // The asserts show that the first slider found is music volume, while sound volume keeps
        // 1.
        YTestGame.find(options, VisSlider.class, null).setValue(0.3f);
        YTestGame.find(options, VisTextField.class, null).setText("Ada");
        VisCheckBox debug = null;
        // Keeps the last VisCheckBox among the window's direct children. This assumes at least one
        // exists, and the later asserts show it is the debug box.
        for (Actor actor : options.getChildren()) {
            debug = actor instanceof VisCheckBox ? (VisCheckBox) actor : debug;
        }
        debug.setChecked(true);
        YTestGame.click(options, "Save");

        YTestGame.restart();
        assertEquals(0.3f, YSettings.getMusicVolume(), 0.001f);
        assertEquals(1f, YSettings.getSoundVolume(), 0.001f);
        assertEquals("Ada", YSettings.getUserName());
        assertTrue(YSettings.isDebug());
        assertFalse(YSettings.isBiggerGui());
        stage = ((MainMenuScreen) YTestGame.yaams.getScreen()).getStage();
        assertNotNull(YTestGame.find(stage.getRoot(), Label.class, "0.08-DEBUG"));
    }

    @Test
    public void aboutFeedbackAndQuit() {
        YTestGame.click(stage.getRoot(), "About");
        assertNotNull(YTestGame.find(stage.getRoot(), CreditsWindow.class, null));

        Net net = Gdx.net;
        // The real Net is restored in finally, even if the verification fails.
        Gdx.net = Mockito.mock(Net.class);
        try {
            // The search is limited to MainMenuWindow so the click hits the menu's own Feedback
            // button.
            YTestGame.click(YTestGame.find(stage.getRoot(), MainMenuWindow.class, null), "Feedback");
            Mockito.verify(Gdx.net).openURI(FeedbackAction.URL);
        } finally {
            Gdx.net = net;
        }

        YTestGame.click(stage.getRoot(), "Quit");
        assertTrue(YTestGame.exited);
    }

    @Test
    public void scenariosListDescribeAndStart() {
        YTestGame.click(stage.getRoot(), "Scenarios");
        LevelWindow window = YTestGame.find(stage.getRoot(), LevelWindow.class, null);
        VisTree tree = YTestGame.find(window, VisTree.class, null);
        // Two root nodes, with scenarios one level below them.
        assertEquals(2, tree.getRootNodes().size);
        // Selecting the tutorial node fills the typing label with that scenario's description.
        tree.getSelection().set(tree.findNode(findScenario(tree)));
        assertTrue(YTestGame.find(window, TypingLabel.class, null).getOriginalText().toString().startsWith("You will learn"));

        YTestGame.click(window, "Start Basic Tutorial");
        MapScreen map = YTestGame.waitForScreen(MapScreen.class);
        assertTrue(map.getScenario() instanceof Tutorial1GameScenario);
    }

    /**
     * Searches only root nodes and their direct children and returns the first
     * Tutorial1GameScenario value found, or null if there is none.
     */
    private static Object findScenario(VisTree tree) {
        for (Object campaign : tree.getRootNodes()) {
            for (Object node : ((Tree.Node) campaign).getChildren()) {
                if (((Tree.Node) node).getValue() instanceof Tutorial1GameScenario) {
                    return ((Tree.Node) node).getValue();
                }
            }
        }
        return null;
    }
}
