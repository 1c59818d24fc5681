/*
 * Rank tab that lists each rank with its title and icon, and shows the selected rank's description
 * in the info panel.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.ui.widget.VisLabel;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YSplitTab;

public class RangTab  extends YSplitTab {

    public RangTab() {
        super("Rang", "?");
        // Each rank object is stored as the element's user object, which getInfoPanel casts back
        // to BaseRang.
        for(BaseRang rang: MapScreen.get().getPlayer().getRang().getRangs())
            addElement(rang.getTitle(), rang.getIcon(), rang);
    }

    @Override
    protected void doubleClickElement(Button btn) {
        // NA
    }

    @Override
    protected Actor getInfoPanel(Button btn) {
        // The description is built each time this is called, so it reflects the rank's current
        // level and counts.
        VisLabel l = new VisLabel(((BaseRang)btn.getUserObject()).getDesc());
        l.setWrap(true);
        return l;
    }

}
