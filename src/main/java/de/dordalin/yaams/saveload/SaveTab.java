/*
 * Builds the save tab of a split list view, with one entry per save file that is not hidden and a
 * final "New Savegame" entry whose user object is null. That null user object marks the new-save
 * entry in every handler below. A single click selects an entry, retitles the save button and
 * enables delete for real saves. A double click, or the save button, writes the game either to a
 * new file or over the selected save, then exits the app or closes the window depending on
 * exitAfterSave.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YSplitTab;

public class SaveTab extends YSplitTab {

    /**
     * Save button whose label follows the selection; a click runs the same path as a double click
     * with no button.
     */
    private VisTextButton save;
    private VisTextButton delete;
    private IScreen screen;
    /**
     * When true a finished save quits the whole application instead of closing the window.
     */
    private boolean exitAfterSave;

    public SaveTab(IScreen screen, boolean exitAfterSave) {
        super("Save", "At the moment you have no save games.");

        this.screen = screen;
        this.exitAfterSave = exitAfterSave;
        Json json = new Json();

        // Each file is parsed in full with libGDX Json to get its hidden flag and title; setFile
        // is needed because deleting and overwriting later go through the stored handle.
        for (FileHandle file : SaveLoadManagement.getSaves()) {
            YSaveInfo info = json.fromJson(YSaveInfo.class, file.read());
            info.setFile(file);
            if (!info.isHidden()) {
                addElement(info.getTitle(screen), YIcons.getArtIcon(129), info);
            }
        }

        // The null user object is what clickElement, getInfoPanel and doubleClickElement test to
        // recognise this entry.
        addElement("New Savegame", YIcons.getArtIcon(129), null);

        save = new VisTextButton("Create new save");
        save.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(save);

        delete = new VisTextButton("Delete it");
        delete.addCaptureListener(new YChangeListener(true) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                // The entry is found by identity against active; its file is deleted by name
                // without extension before the list entry goes, and the loop stops at the first
                // match.
                for (int i = 0; i < elements.size(); i++) {
                    if (elements.get(i).getUserObject() == active) {
                        SaveLoadManagement.delete(((YSaveInfo) active).getFile().nameWithoutExtension());
                        elements.remove(i);
                        break;
                    }
                }
                // reset runs before rebuild so the delete button is disabled again, since the
                // deleted save can no longer be selected.
                reset();
                YSounds.click();
                rebuild();
            }
        });
        buttonBar.addActor(delete);
        // Runs last because reset touches both buttons, which exist only from here on.
        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        delete.setDisabled(true);
        save.setText("Create new save");
    }

    @Override
    protected void doubleClickElement(Button btn) {
        YSounds.click();
        // The save button passes a null btn, so with nothing selected it also creates a new save.
        // Either kind of save then exits or closes below.
        if ((btn != null && btn.getUserObject() == null) || active == null) {
            SaveLoadManagement.save((FileHandle) null, (MapScreen) screen, false);
        } else {
            // The selected save's own handle is passed, so the existing file is written over.
            SaveLoadManagement.save(((YSaveInfo) active).getFile(), (MapScreen) screen, false);
        }
        if (exitAfterSave) {
            Gdx.app.exit();
        } else {
            window.close();
        }
    }

    @Override
    protected void clickElement(Button btn) {
        // Selecting a save titled "Spring" shows "Overwrite Spring"; the new entry shows "Create
        // new save" and keeps delete disabled.
        save.setText(btn.getUserObject() == null ? "Create new save" : "Overwrite " + ((YSaveInfo) btn.getUserObject()).getTitle(screen));
        delete.setDisabled(btn.getUserObject() == null);
    }

    @Override
    protected Actor getInfoPanel(Button btn) {
        // The new-save entry has no save info, so the side panel shows an empty label.
        if (btn.getUserObject() == null) {
            return new VisLabel("");
        }
        return ((YSaveInfo) btn.getUserObject()).getInfoPanel(screen);
    }
}
