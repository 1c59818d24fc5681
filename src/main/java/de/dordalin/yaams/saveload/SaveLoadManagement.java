/*
 * Stores and finds save games as pairs of files in a saves folder: a small YSaveInfo header, and a
 * sibling with the same name plus data that holds the full GameData JSON. Local storage is
 * preferred and external storage is the fallback for creating files, while listing scans both.
 * Loading checks the pair, its version, and its campaign and scenario before handing off to
 * GameLoadLoaderScreen, which does the actual reading.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;
import com.kotcrab.vis.ui.util.dialog.Dialogs;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.HashMap;
import java.util.LinkedList;

public class SaveLoadManagement{

	private static final String FOLDER = "saves";

	public static LinkedList<FileHandle> getSaves(){
		LinkedList<FileHandle> saves = new LinkedList<FileHandle>();

		if(Gdx.files.isLocalStorageAvailable()){
			FileHandle file = Gdx.files.local(FOLDER);
			if(file.isDirectory()){
				for (FileHandle f : file.list()){
					// Data siblings are skipped so each save is listed once, by its header file.
					if(!f.nameWithoutExtension().endsWith("data")){
						saves.add(f);
					}
				}
			}
		}

		if(Gdx.files.isExternalStorageAvailable()){
			FileHandle file = Gdx.files.external(FOLDER);
			if(file.isDirectory()){
				for (FileHandle f : file.list()){
					if(!f.nameWithoutExtension().endsWith("data")){
						saves.add(f);
					}
				}
			}
		}

		return saves;
	}

	public static boolean exist(final String filename){
		FileHandle active = createFile(filename);

		if(active!=null&&active.exists()){
			return true;
		}
		return false;
	}

	public static boolean delete(final String filename){
		final FileHandle active = createFile(filename);
		final FileHandle data = createFile(filename+"data");

		// Returns true only when both files are deleted; the data file is attempted only after the
		// header delete succeeds.
		if(active!=null&&active.delete()&&data!=null&&data.delete()){
			return true;
		}else{
			return false;
		}
	}

	private static FileHandle createFile(final String filename){
		if(Gdx.files.isLocalStorageAvailable()){
			return Gdx.files.local(FOLDER+"/"+filename);
		}else if(Gdx.files.isExternalStorageAvailable()){
			return Gdx.files.external(FOLDER+"/"+filename);
		}else{
			return null;
		}
	}

	public static boolean save(final String filename, final MapScreen map, final boolean hidden){
		FileHandle active = createFile(filename);
		if(active==null){
			return false;
		}
		save(active, map, hidden);
		return true;
	}

	public static void save(FileHandle active, MapScreen map, final boolean hidden){
		if(active==null){
			// With no file given, picks the first unused number: if saves/1 and saves/2 exist, the
			// save goes to saves/3.
			int counter = 1;
			String name = FOLDER+"/";

			if(Gdx.files.isLocalStorageAvailable()){      
				do{
					active = Gdx.files.local(name+(counter++));
				}while(active.exists());
			}else if(Gdx.files.isExternalStorageAvailable()){
				do{
					active = Gdx.files.external(name+(counter++));
				}while(active.exists());        
			}else{        
				Dialogs.showErrorDialog(map.getMapgui().getStage(), "No place or space for saving available.");
				return;
			}
		}

		// preSave runs before any map data is read for writing.
		map.preSave();

		YSaveInfo saveInfo = new YSaveInfo();
		saveInfo.setVersion(0.08);
		saveInfo.setSettings(map.getData().getCoreSettings());
		saveInfo.setHidden(hidden);

		Json json = new Json();
		// Every field is written: a fresh art rolls its stats, so none may be left out as a default.
		json.setUsePrototypes(false);

		// The data file is written before the header, and both overwrite any existing content.
		active.sibling(active.name()+"data").writeString(json.toJson(map.getData()), false);
		active.writeString(json.toJson(saveInfo), false);
	}

	public static boolean load(final String filename, final Yaams yaams, final Stage stage){
		FileHandle active = createFile(filename);
		if(active==null){
			return false;
		}
		return load(active, yaams, stage);
	}

	public static boolean load(final FileHandle saveGame, final Yaams yaams, final Stage stage){
		if(!saveGame.exists()){
			Dialogs.showOKDialog(stage, "Load game error", "Can not load game: No save file exist.");
			return false;
		}

		if(!saveGame.sibling(saveGame.nameWithoutExtension()+"data").exists()){
			Dialogs.showOKDialog(stage, "Load game error", "Can not load game: No save game exist.");
			return false;
		}

		try{
			YSaveInfo info = new Json().fromJson(YSaveInfo.class, saveGame.read());			
			// The version must equal exactly 0.08; any other value rejects the save with a dialog.
			if(info.getVersion()!=0.08){
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: It was saved with version "+info.getVersion()+". You are using version "+0.08+".");
				return false;
			}


			String campaign = info.getSettings().get("campaign");
			String scenario = info.getSettings().get("scenario");
			if(!ScenarioManagement.existCampaign(campaign)){
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: The campaign " + campaign + " not exist.");
				return false;
			}
			// The endless and debug scenarios are not looked up in the campaign, matching how
			// GameLoadLoaderScreen builds them.
			if(!"endlessgame".equals(scenario) && !"debug".equals(scenario) && !ScenarioManagement.getCampaign(campaign).existScenario(scenario)){
				Dialogs.showOKDialog(stage, "Load game error", "Can not load game: The scenario " + scenario + " not exist.");
				return false;
			}

			yaams.setScreen(new GameLoadLoaderScreen(yaams, saveGame));
		}catch (Exception e) {
			YConfig.error(e, false);
			return false;
		}
		return true;
	}

	public static HashMap<Integer, Boolean> convert(final HashMap<Integer, Boolean> map){
		// keys may have been read back as strings from JSON
		for(Object key:((HashMap<?, ?>) map.clone()).keySet()){
			if(key instanceof String){
				map.put(Integer.parseInt((String) key), map.remove(key));
			}
		}

		return map;
	}

	public static YSaveInfo loadConfig(String filename){
		FileHandle active = createFile(filename);

		// With no storage available null is returned instead of a config.
		if(active==null){
			return null;
		}
		return new Json().fromJson(YSaveInfo.class, active.read());
	}
}
