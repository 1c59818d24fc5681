/*
 * Setup window for an endless game. Three editable name fields and a map choice write into one
 * settings map, and the Start button hands that map to a new EndlessGameScenario on a
 * GameLoaderScreen. The defaults come from the user name setting and the name generator, and each
 * field can draw a fresh random name. In debug mode a second button starts a DebugScenario
 * instead.
 */
package de.dordalin.yaams.level.endless;

import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisSelectBox;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.GameLoaderScreen;
import de.dordalin.yaams.ui.YRandomField;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.YWindow;

import java.util.HashMap;

/**
 * Sets up an endless game: the names of player, museum and town and the map, then starts it. In
 * debug mode it also starts the debug game.
 */
public class EndlessGameWindow extends YWindow {

    /**
     * The shipped maps and their titles, in the same order.
     */
    private static final String[] MAPS = {"map/20.tmx", "map/40.tmx"};
    /**
     * MAP_TITLES must stay index-aligned with MAPS, because the box's selected index picks the map
     * file.
     */
    private static final String[] MAP_TITLES = {"Small (20 x 20)", "Big (40 x 40)"};

    public EndlessGameWindow(final Yaams yaams) {
        super("Endless Game");

        // The same keys GameData uses for these names.
        final HashMap<String, String> settings = new HashMap<>();
        settings.put("player", YSettings.getUserName());
        settings.put("town", NamesGenerator.getTown());
        // The town is put before the museum because the default museum name is built from the
        // player and town names.
        settings.put("museum", NamesGenerator.getMuseumName(settings.get("player"), settings.get("town")));

        addL("Your name", new YRandomField(settings.get("player")) {
            @Override
            protected String getRndText() {
                return NamesGenerator.getName(NamesGenerator.r.nextBoolean());
            }

            @Override
            protected void saveText(String text) {
                settings.put("player", text);
            }
        });
        addL("Museum", new YRandomField(settings.get("museum")) {
            @Override
            protected String getRndText() {
                // Reads the current player and town entries, so a new random museum name uses
                // names typed or drawn before.
                return NamesGenerator.getMuseumName(settings.get("player"), settings.get("town"));
            }

            @Override
            protected void saveText(String text) {
                settings.put("museum", text);
            }
        });
        addL("Town", new YRandomField(settings.get("town")) {
            @Override
            protected String getRndText() {
                return NamesGenerator.getTown();
            }

            @Override
            protected void saveText(String text) {
                settings.put("town", text);
            }
        });

        final VisSelectBox<String> map = new VisSelectBox<>();
        map.setItems(MAP_TITLES);
        addL("Map", map);

        add();
        add(new YTextButton("Start") {
            @Override
            public void perform() {
                YSounds.click();
                // The settings map itself is passed, so the scenario gets the entries the fields
                // have saved up to this click.
                yaams.setScreen(new GameLoaderScreen(yaams, new EndlessGameScenario(MAPS[map.getSelectedIndex()], settings)));
            }
        }).align(Align.right).row();

        if (YSettings.isDebug()) {
            add();
            add(new YTextButton("Start Debug Game") {
                @Override
                public void perform() {
                    YSounds.click();
                    yaams.setScreen(new GameLoaderScreen(yaams, new DebugScenario()));
                }
            }).align(Align.right).row();
        }
        pack();
    }
}
