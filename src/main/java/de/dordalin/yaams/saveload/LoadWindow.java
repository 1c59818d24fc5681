/*
 * Older load dialog that lists one button per non-hidden save, with the save's description as
 * tooltip; clicking a button closes the window and loads that save.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.Tooltip;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.ui.YTextButton;

import java.util.LinkedList;

@Deprecated
public class LoadWindow extends VisWindow{

	protected FileHandle active;

	public LoadWindow (final Yaams yaams, final Stage stage){
		super("Load");

		addCloseButton();
		closeOnEscape();
		setCenterOnAdd(true);
		LinkedList<FileHandle> files = SaveLoadManagement.getSaves();

		if(files.size()==0){
			add(new VisLabel("No save game exist."));
			pack();
		}else{		
			VisTable ergs = new VisTable();
			boolean found = false;
			for (final FileHandle f : files) {
				if(!SaveLoadManagement.loadConfig(f.nameWithoutExtension()).isHidden()){
					found = true;
					// Names shorter than 4 characters get a prefix, so a save named 3 shows as
					// Number 3.
					YTextButton button = new YTextButton((f.nameWithoutExtension().length()<4?"Number ":"")+f.nameWithoutExtension()){

						@Override
						public void perform(){
							YSounds.click();
							LoadWindow.this.close();
							SaveLoadManagement.load(f, yaams, stage);
						}
					};
					// The config is read a second time here for the tooltip text.
					Tooltip.Builder tip = new Tooltip.Builder(SaveLoadManagement.loadConfig(f.nameWithoutExtension()).getDesc()).target(button);
					tip.build();

					ergs.add(button).fillX().row();
				}
			}

			// When saves exist but all are hidden, the same empty message appears as with no
			// saves.
			if(!found){
				add(new VisLabel("No save game exist."));
			}else{
				add(ergs);
			}

			pack();
		}
	}
}
