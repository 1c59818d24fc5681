/*
 * Base for the artwork list tabs: each list button carries its BaseArt as its user object, and the
 * detail pane shows that art's info panel.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.ui.YSplitTab;

public abstract class ArtworkTab extends YSplitTab{

    public ArtworkTab(String title, String emptyText) {
        super(title,emptyText);
    }

    @Override
    protected Actor getInfoPanel(Button btn) {
        return ((BaseArt)btn.getUserObject()).getInfoPanel();
    }
}
