/*
 * Older icon lookups kept beside YIcons, most of them marked deprecated. They cut square regions
 * from fixed sheets: a 24-pixel IconSet grid in systemAssets for QIType, 32-pixel unit tiles, and
 * grids of any size in gameAssets. Whole icon files are read from system/icons/, without the
 * gui-scale folder that YIcons uses. The overlay lookup only forwards to YIcons' scaled tileset,
 * and getActionIcon(String) reads a file straight from internal storage rather than through an
 * AssetManager.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YStatic;

@Deprecated
public class YIconsOld {
    @Deprecated
    public static TextureRegion get(final QIType type) {
        switch (type) {
            case QUEST:
                return getRessIcon(10, 14);
            case RESS:
                return getRessIcon(14, 16);
            case SPRING:
                return getRessIcon(12, 6);
            case SUMMER:
                return getRessIcon(14, 6);
            case AUTUMN:
                return getRessIcon(15, 6);
            case WINTER:
                return getRessIcon(9, 6);
            case TIME:
                return getRessIcon(8, 17);
            case LEX:
                return getRessIcon(5, 14);
            case MENU:
                return getRessIcon(11, 11);
            case RESEARCH:
                return getRessIcon(5, 13);
            case KINGDOM:
                return getRessIcon(4, 10);
            case MONEY:
                return getRessIcon(9, 22);
        }
        // An unlisted type is reported through YConfig.error without throwing, and the caller
        // still receives the cell at (0, 0).
        YConfig.error(new IllegalArgumentException("Icon" + type + " not exist"), false);
        return getRessIcon(0, 0);
    }

    @Deprecated
    public static TextureRegionDrawable get(final QIType type, boolean group) {
        return new TextureRegionDrawable(get(type));
    }

    @Deprecated
    public static TextureRegion getIcon(int x, int y, int basis, String file) {
        // x and y count cells of size basis: x = 2, y = 1 and basis 16 give the 16x16 region at
        // (32, 16).
        Texture texture = YStatic.gameAssets.get(file, Texture.class);
        return new TextureRegion(texture, x * basis, y * basis, basis, basis);
    }

    @Deprecated
    public static TextureRegion getUnitIcon(int id) {
        // Unit tiles are 32 pixels with 32 per row, so id 33 gives the region at (32, 32).
        return new TextureRegion(YStatic.gameAssets.get("system/tileset/units.png", Texture.class), (id % 32) * 32, (id / 32) * 32, 32, 32);
    }

    public static Image getIcon(String title) {
        return new Image(getIconT(title));
    }

    public static Drawable getIconD(String title) {
        return new TextureRegionDrawable(getIconT(title));
    }

    public static TextureRegion getIconT(String title) {
        // Unlike YIcons.getIconT, this path has no gui-scale folder, so a title maps to
        // system/icons/<title>.png.
        return new TextureRegion(YStatic.gameAssets.get("system/icons/" + title + ".png", Texture.class));
    }


    public static TextureRegionDrawable getOverlayIcon(int id) {
        // Uses the scaled "overlay" sheet through YIcons, so the tile size follows the gui scale.
        return YIcons.getTilesetIcon("overlay", id);
    }

    @Deprecated
    public static TextureRegion getActionIcon(int x, int y) {
        return getRessIcon(x, y);
    }

    @Deprecated
    public static TextureRegion getActionIcon(String name) {
        // Scale is fixed at 1, so the folder is system/1/action/ and the region is the 32x32
        // top-left corner; each call builds a new Texture that no AssetManager tracks.
        int scale = 1;
        Texture texture = new Texture(Gdx.files.internal("system/" + scale + "/action/" + name + ".png"));
        return new TextureRegion(texture, 0, 0, 32 * scale, 32 * scale);
    }

    @Deprecated
    public static TextureRegion getRessIcon(int x, int y) {
        // Cells are 24 pixels square, so x and y are column and row indices into the IconSet grid.
        Texture texture = YStatic.systemAssets.get("system/icons/IconSet.png", Texture.class);
        return new TextureRegion(texture, x * 24, y * 24, 24, 24);
    }

    @Deprecated
    public enum QIType {
        QUEST, RESS, SPRING, SUMMER, AUTUMN, WINTER, TIME, LEX, MENU, RESEARCH, KINGDOM, MONEY
    }
}
