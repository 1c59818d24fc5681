/*
 * Safety rank with a fixed rule: checkLevel always returns 0, so it stays at level 0. Its
 * description always ends with the not-implemented note.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.ui.YIconsOld;

public class RangSafety extends BaseRang {

    public RangSafety() {
        super(RangMgmt.ERang.SAFETY, "Safety");
    }

    @Override
    public Drawable getIcon() {
        return new TextureRegionDrawable(YIconsOld.getRessIcon(18, 6));
    }

    @Override
    public String getDesc() {
        return "The security indicates how safe the items are presented or whether they can simply be stolen. " + notImplemented;
    }

    @Override
    public int checkLevel() {
        return 0;
    }
}
