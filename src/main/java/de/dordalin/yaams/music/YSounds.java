/*
 * Plays one-shot sound effects from the system asset manager, each named shortcut passing a file
 * name and a loudness multiplier to play.
 */
package de.dordalin.yaams.music;

import com.badlogic.gdx.audio.Sound;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;

public class YSounds {

	private static Sound get(String name){
		return YStatic.systemAssets.get("system/sound/" + name + ".mp3", Sound.class);
	}

	public static void play(String name, float vol){
		if(YSettings.getSoundVolume()>0){
			// Effective volume is the setting times the multiplier, e.g. a 0.8 setting with
			// camera's 1.25 gives 1.0; at volume 0 the sound is never looked up.
			YSounds.get(name).play(YSettings.getSoundVolume()*vol);
		}
	}
	public static void play(String name){
		YSounds.play(name, 1);
	}


	public static void click(){
		YSounds.play("Cursor");
	}
	public static void camera(){
		YSounds.play("72714__jankoehl__shutter-photo", 1.25f);
	}
	public static void speechClosing(){
		YSounds.play("speechClosing", 1.25f);
	}
	public static void book(){
		YSounds.play("Book2");
	}
	public static void random(){
		YSounds.play("010-System10");
	}
	public static void buzzer(){
		YSounds.play("004-System04");
	}
	public static void cancel(){
		YSounds.play("003-System03");
	}
	public static void buy(){
		YSounds.play("006-System06");
	}

}
