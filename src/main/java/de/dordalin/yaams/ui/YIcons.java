/*
 * Maps each YIType to an icon file under system/<gui scale>/icons/, picks which AssetManager holds
 * it, and returns the icon as an Image, Drawable or TextureRegion. Loading is split in two:
 * loadIconsS queues the icons kept in systemAssets (only RANDOM), and loadIcons queues the rest in
 * gameAssets. Both only enqueue, so the managers must finish loading before any getter runs, since
 * AssetManager.get fails for an asset that is not loaded. The class also cuts single tiles out of
 * the scaled tileset sheets, treating each sheet as rows of 32 tiles.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;

public class YIcons {

    private static String getFileName(YIType type) {
        switch (type) {
            case MUSEUM:
                return "greek-temple";
            case MONEY:
                return "money-stack";
            case RANDOM:
                return "perspective-dice-six-faces-random";
            case ARTWORK:
                return "mona-lisa";
            case ROOM:
                return "cubes";
            case BUILD:
                return "tinker";
            case TASK:
                return "files";
            case DESTROY:
                return "bright-explosion";
            case MAINMENU:
                return "hamburger-menu";
            case PLAY:
                return "pause-button";
            case PAUSE:
                return "play-button";
            case INFOABOUT:
                return "magnifying-glass";
        }
        // Reached only by a YIType constant that has no case above.
        throw new IllegalArgumentException("Icon" + type + " not exist");
    }

    private static AssetManager getAsset(YIType type) {
        // Only RANDOM lives in systemAssets and every other type resolves to gameAssets; the
        // loaders and getters all route through this choice.
        switch (type) {
            case RANDOM:
                return YStatic.systemAssets;
        }
        return YStatic.gameAssets;
    }

    public static void loadIcons() {
        String prefix = "system/" + YSettings.getGuiScale() + "/icons/";
        for (YIType type : YIType.values()) {
            String fileName = getFileName(type);
            // Compares manager references to pick the types that getIconT will later read from
            // gameAssets, so this path must match getIconT's exactly.
            if (getAsset(type) == YStatic.gameAssets)
                getAsset(type).load(prefix + fileName + ".png", Texture.class);
        }
    }

    public static void loadIconsS() {
        String prefix = "system/" + YSettings.getGuiScale() + "/icons/";
        for (YIType type : YIType.values()) {
            String fileName = getFileName(type);
            if (getAsset(type) == YStatic.systemAssets)
                YStatic.systemAssets.load(prefix + fileName + ".png", Texture.class);
        }
    }




    public static TextureRegionDrawable getBuildIcon(int id) {
        return getTilesetIcon("tileset", id);
    }

    public static TextureRegionDrawable getTilesetIcon(String tileset, int id) {
        int scale = YSettings.getGuiScale();
        // The gui scale is the tile size in pixels and each sheet row holds 32 tiles: with scale
        // 32 and id 70, column 70 % 32 = 6 and row 70 / 32 = 2 give a 32x32 region at (192, 64).
        return new TextureRegionDrawable(new TextureRegion(YStatic.gameAssets.get("system/" + scale + "/tileset/" + tileset + ".png", Texture.class), (id % 32) * scale, (id / 32) * scale, scale, scale));
    }

    public static TextureRegionDrawable getArtIcon(int id) {
        return getTilesetIcon("art", id);
    }

    public static Image getIconI(YIType type) {
        return new Image(YIcons.getIconT(type));
    }

    public static Drawable getIconD(YIType type) {
        return new TextureRegionDrawable(YIcons.getIconT(type));
    }

    public static TextureRegion getIconT(YIType type) {
        // Each call wraps the texture held by the AssetManager in a new region.
        return new TextureRegion(getAsset(type).get("system/" + YSettings.getGuiScale() + "/icons/" + getFileName(type) + ".png", Texture.class));
    }

    public enum YIType {
        MUSEUM, MONEY, RANDOM, ARTWORK, ROOM, BUILD, TASK, DESTROY, MAINMENU, PLAY, PAUSE, INFOABOUT
    }
}
