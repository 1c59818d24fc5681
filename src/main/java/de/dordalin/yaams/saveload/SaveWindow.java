/*
 * Shows a save dialog, marked deprecated, with a "New save game" button, one button per save file
 * that is not hidden, and a final "Save game" button. The chosen target is held in active, where
 * null means a new file. A first click on a file button selects it and retitles the bottom button;
 * a second click on the same button saves at once. Every save path then exits the application or
 * closes the window, depending on exitAfterSave.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTextButton;

import java.util.LinkedList;

@Deprecated
public class SaveWindow extends VisWindow {

    /**
     * Starts null, so pressing "Save game" without choosing anything passes a null handle, the
     * new-save case.
     */
    protected FileHandle active;

    public SaveWindow(final MapScreen map, final boolean exitAfterSave) {
        super("Save");
        addCloseButton();
        closeOnEscape();
        setCenterOnAdd(true);

        VisTable table = new VisTable();

        // Final so the file and new buttons below can retitle it from their anonymous classes.
        final YTextButton perform = new YTextButton("Save game") {
            @Override
            public void perform() {
                YSounds.click();
                SaveLoadManagement.save(active, map, false);
                if (exitAfterSave) {
                    Gdx.app.exit();
                } else {
                    close();
                }
            }
        };
        final LinkedList<FileHandle> files = SaveLoadManagement.getSaves();
        // With no saves at all only the bottom button appears, and active is still null, so it
        // saves a new file.
        if (files.size() > 0) {

            YTextButton newButton = new YTextButton("New save game") {
                @Override
                public void perform() {
                    YSounds.click();
                    // Clearing the selection turns the next save into a new file.
                    active = null;
                    perform.setText("Save under New save game");
                }
            };
            table.add(newButton).fillX().row();
            for (final FileHandle file : files) {
                // The config is loaded per file here and again for the tooltip below.
                if (SaveLoadManagement.loadConfig(file.nameWithoutExtension()).isHidden()) {
                    continue;
                }
                // The label starts with one of two strings chosen by whether the name is shorter
                // than four characters, then the name and the file's last-modified time formatted
                // by the platform.
                String text = (file.nameWithoutExtension().length() < 4 ? "files.format" : "files.format.short") + file.nameWithoutExtension() + map.getYaams().getPlattform().formatDate(file.lastModified());
                YTextButton fileButton = new YTextButton(text) {
                    @Override
                    public void perform() {
                        YSounds.click();
                        // a second click on the selected save game saves it
                        if (active == file) {
                            SaveLoadManagement.save(active, map, false);
                            if (exitAfterSave) {
                                Gdx.app.exit();
                            } else {
                                close();
                            }
                        } else {
                            active = file;
                            perform.setText("Save under " + file.nameWithoutExtension());
                        }
                    }
                };
                // The tooltip shows the save's description from its loaded config.
                new Tooltip.Builder(SaveLoadManagement.loadConfig(file.nameWithoutExtension()).getDesc()).target(fileButton).build();

                table.add(fileButton).fillX().row();


            }

        }
        // The bottom button sits under a separator, below any file buttons.
        table.addSeparator();
        table.add(perform).fillX();
        add(table);

        // Sizes the window to the finished table.
        pack();
    }
}
