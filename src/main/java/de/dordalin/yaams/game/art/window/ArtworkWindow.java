/*
 * Builds the artwork window with depot, buy, displayed and workshop tabs in that order; buildIt
 * runs after all tabs are added, then the title icon is set.
 */
package de.dordalin.yaams.game.art.window;

import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YTabWindow;

public class ArtworkWindow extends YTabWindow {

    public ArtworkWindow() {
        super("Artworks");
        tabbedPane.add(new DepotTab(this));
        tabbedPane.add(new BuyTab());
        tabbedPane.add(new DisplayedTab());
        tabbedPane.add(new WorkshopTab());
        buildIt();
        addTitleIcon(YIcons.getIconI(YIcons.YIType.ARTWORK));
    }

    @Override
    public void close() {
        super.close();
    }
}
