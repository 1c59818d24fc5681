package de.dordalin.yaams.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's settings, kept in the libGDX preferences.
 */
public class YSettings {

    public static final String MUSIC_VOLUME = "musicVolume";
    public static final String SOUND_VOLUME = "soundVolume";
    public static final String BIGGER_GUI = "biggerGui";
    public static final String USER_NAME = "userName";
    public static final String DEBUG = "debug";

    /**
     * 0 means not read yet; getGuiScale fills it on first use.
     */
    private static int guiScale;

    /**
     * Each call asks libGDX for the "yaams" preferences; changes reach storage only through save.
     */
    public static Preferences getPref() {
        return Gdx.app.getPreferences("yaams");
    }

    public static void save() {
        getPref().flush();
    }

    /**
     * Pixel size of tiles and icons. It is read once, because the loaded assets belong to it; a
     * changed setting counts from the next start.
     */
    public static int getGuiScale() {
        if (guiScale == 0) {
            guiScale = isBiggerGui() ? 48 : 32;
        }
        return guiScale;
    }

    public static boolean isBiggerGui() {
        return getPref().getBoolean(BIGGER_GUI, false);
    }

    public static boolean isDebug() {
        return getPref().getBoolean(DEBUG, false);
    }

    public static float getMusicVolume() {
        // Volumes default to 1, full volume, until the player sets them.
        return getPref().getFloat(MUSIC_VOLUME, 1);
    }

    public static float getSoundVolume() {
        return getPref().getFloat(SOUND_VOLUME, 1);
    }

    public static String getUserName() {
        // Without a stored name, the operating system's user name is the default.
        return getPref().getString(USER_NAME, System.getProperty("user.name"));
    }
}
