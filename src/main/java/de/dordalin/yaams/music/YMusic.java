/*
 * Plays background music and jingles one track at a time through a shared instance in YStatic. The
 * static methods pick a track name, the asset manager it comes from, and whether it loops. A
 * request for the track already playing is ignored, and any other request stops the current one
 * first.
 */
package de.dordalin.yaams.music;

import com.badlogic.gdx.audio.Music;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;

public class YMusic {

	private Music music;
	private String act;
	
	
	private void play(String name, boolean system, boolean loop){
		if(name.equals(act) && music != null && music.isPlaying()){
			return;
		}
		stop();
		try{
			// With music volume at 0 nothing is loaded and music is left null, so stop does
			// nothing and the replay check fails.
			if(YSettings.getMusicVolume()>0){
				if(system){
					music = YStatic.systemAssets.get("system/music/" + name + ".mp3", Music.class);
				}else{
					music = YStatic.gameAssets.get("system/music/" + name + ".mp3", Music.class);
				}
				music.setLooping(loop);
				music.setVolume(YSettings.getMusicVolume());
				music.play();
				act = name;
			}else{
				music = null;
			}
		} catch (Exception e) {
			YConfig.error(e, false);
		}
	}
	
	/**
	 * Only stops: the tracks belong to the asset managers, which hand them out again and dispose them.
	 */
	public void stop(){
		if(music!=null){
			music.stop();
		}
	}
	
	public static void mainmenu(){
		YStatic.music.play("Scene6", true, true);
	}
	
	public static void winScenario(){
		YStatic.music.play("fanfare", false, false);
	}
	
	public static void loseScenario(){
		YStatic.music.play("Gameover1", false, false);
	}
	
	public static void nextDay(){
		YStatic.music.play("Inn", false, false);
	}
	
	public static void clickForOptions(){
		YStatic.music.play("cursor", true, false);
	}
}
