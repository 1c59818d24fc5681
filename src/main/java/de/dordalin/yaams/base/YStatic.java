/*
 * Shared static slots that any class reads directly; they stay null until assigned, and
 * Yaams.create fills the two asset managers and the music before the first screen.
 */
package de.dordalin.yaams.base;

import com.badlogic.gdx.assets.AssetManager;

import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.level.BaseCampaign;
import de.dordalin.yaams.music.YMusic;

/**
 * Game-wide objects, set up by Yaams.create and GameLoaderScreen.
 */
public class YStatic {

    public static BuildManagement buildings;
    public static YHashMap<BaseCampaign> campaigns;
    public static AssetManager gameAssets;
    public static AssetManager systemAssets;
    public static YMusic music;
}
