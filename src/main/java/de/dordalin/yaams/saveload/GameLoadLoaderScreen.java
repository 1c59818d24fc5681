/*
 * Loading screen that restores a saved game. onceCode reads the save info and its data sibling,
 * picks the scenario, stops any running game and queues assets through the parent. isFinishLoading
 * reports when both asset managers are done, and nextScreen then rebuilds a MapScreen from the
 * stored GameData and shows it. The parsed JSON is kept in data between onceCode and nextScreen.
 */
package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.level.ScenarioManagement;
import de.dordalin.yaams.level.endless.DebugScenario;
import de.dordalin.yaams.level.endless.EndlessGameScenario;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.GameLoaderScreen;
import de.dordalin.yaams.screens.game.MapScreen;

public class GameLoadLoaderScreen extends GameLoaderScreen {

	protected FileHandle saveGame;
	protected MapScreen map;
	protected JsonValue data;

	public GameLoadLoaderScreen(Yaams yaams, FileHandle saveGame) {
		// Passes null; the scenario field is filled only in onceCode, after the save is read.
		super(yaams, null);
		this.saveGame = saveGame;
	}

	@Override
	public boolean isFinishLoading() {
		// The game assets are updated only once the system assets report done, so the two load in
		// that order.
		if(YStatic.systemAssets.update()){
			if(YStatic.gameAssets.update()){
				return true;
			}
		}
		return false;
	}


	/**
	 * The game data is read into objects only here, once the loaded game's MapScreen exists,
	 * because its arts need it.
	 */
	@Override
	public void nextScreen() {
		map = new MapScreen(yaams, scenario);
		GameData gameData = new Json().readValue(GameData.class, data);
		gameData.restoreMapKeys();
		map.load(gameData);
		map.afterLoad();
		// A save named temp is removed once it has been loaded.
		if("temp".equals(saveGame.nameWithoutExtension())){
			SaveLoadManagement.delete("temp");
		}
		yaams.setScreen(map);
	}

	@Override
	public void onceCode() {
		Json json = new Json();
		YSaveInfo saveInfo = json.fromJson(YSaveInfo.class, saveGame.read());
		data = new JsonReader().parse(saveGame.sibling(saveGame.name() + "data"));
		String campaign = saveInfo.getSettings().get("campaign");
		String scenario = saveInfo.getSettings().get("scenario");
		BaseScenario scen = null;
		// Endless games take their map name from the stored preferences, the debug scenario needs
		// no lookup, and any other is found by campaign and scenario id.
		if("endlessgame".equals(scenario)){
			scen = new EndlessGameScenario(data.get("pref").get("map").getString("value"), null);
		}else if("debug".equals(scenario)){
			scen = new DebugScenario();
		}else{
			scen = ScenarioManagement.getCampaign(campaign).getScenario(scenario);
		}
		// A game still running stops before the loaded one replaces it.
		if(MapScreen.get()!=null){
			MapScreen.get().stop();
		}
		this.scenario = scen;
		// Queues the game's assets, which nextScreen needs.
		super.onceCode();
	}

}
