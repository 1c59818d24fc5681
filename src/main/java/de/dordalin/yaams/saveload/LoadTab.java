/*
 * Save-game tab listing every non-hidden save with its info panel. Selecting one relabels the load
 * button and enables delete. The load button or a double click loads the selection, while delete
 * removes the save's files and its list entry. Each element carries its YSaveInfo as user object,
 * which the other handlers cast back.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YSplitTab;

/**
 * Übersicht Load
 *
 */
public class LoadTab extends YSplitTab{

	private VisTextButton delete;
	private VisTextButton load;
	private IScreen screen;

	public LoadTab(final IScreen screen) {
		super("Load", "At the moment you have no save games.");
		this.screen = screen;
		
		Json json = new Json();
		for(FileHandle f:SaveLoadManagement.getSaves()){
			YSaveInfo info = json.fromJson(YSaveInfo.class, f.read());
			// The file is attached so later load and delete calls know which save the entry refers
			// to.
			info.setFile(f);
			if(!info.isHidden()){
				addElement(info.getTitle(screen), YIcons.getArtIcon(129), info);
			}
		}

		
		// Button
		load = new VisTextButton("Please select a save game");
		load.addCaptureListener(new YChangeListener(false) {
			@Override
			public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
				doubleClickElement(null);
			}
		});
		buttonBar.addActor(load);

		delete = new VisTextButton("Delete it");
		delete.addCaptureListener(new YChangeListener(true) {

			@Override
			public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
				for(int i = 0; i<elements.size(); i++){
					// Entries are matched by identity against the selected YSaveInfo; only the
					// first match is deleted and removed.
					if(elements.get(i).getUserObject()==active){
						SaveLoadManagement.delete(((YSaveInfo)active).getFile().nameWithoutExtension());
						elements.remove(i);
						break;
					}
				}
				// Reset disables delete and restores the load label before rebuild redraws the
				// shorter list.
				reset();
				YSounds.click();
				rebuild();
			}});
		buttonBar.addActor(delete);
		// Starts with delete disabled until an entry is clicked.
		reset();
	}

	@Override
	protected void reset() {
		super.reset();
		delete.setDisabled(true);
		load.setText("Please select a save game");
	}


	@Override
	protected void doubleClickElement(Button btn) {
		YSounds.click();
		// With nothing selected nothing is loaded.
		if(active!=null){
			SaveLoadManagement.load(((YSaveInfo)active).getFile(), screen.getYaams(), screen.getStage());
		}
	}

	@Override
	protected void clickElement(Button btn) {
		load.setText("Load " + ((YSaveInfo) btn.getUserObject()).getTitle(screen));
		delete.setDisabled(false);
	}


	@Override
	protected Actor getInfoPanel(Button btn) {
		return ((YSaveInfo)btn.getUserObject()).getInfoPanel(screen);
	}
}
