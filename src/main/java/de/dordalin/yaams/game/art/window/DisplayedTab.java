/*
 * A tab of the artwork window that lists art with DISPLAYED status. Clicking an entry enables the
 * depot button only if the art actually stands on the map. The button or a double click then takes
 * the art off the map with removeAt, resets the selection and rebuilds the list.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YChangeListener;

/**
 * Lists the art with DISPLAYED status, including art still being placed, and sends displayed art
 * back to the depot.
 */
public class DisplayedTab extends ArtworkTab {

    private VisTextButton depot;

    public DisplayedTab() {
        super("Displayed", "At the moment no art is displayed. Place some from the depot.");

        depot = new VisTextButton("Back to depot");
        depot.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(depot);

        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        depot.setDisabled(true);
    }

    @Override
    protected void rebuild() {
        elements.clear();
        for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getArts(BaseArt.ArtStatus.DISPLAYED)) {
            addElement(art.getName(), art.getIcon(), art);
        }
        super.rebuild();
    }

    @Override
    protected void doubleClickElement(Button btn) {
        // This check also guards double clicks, so art still being placed, whose tile holds only a
        // marker, never reaches removeAt, where getArtAt would find no art on that tile.
        if (depot.isDisabled()) {
            return;
        }
        BaseArt art = (BaseArt) active;
        // removeAt clears the tile's art id and sets the art to DEPOT, so the rebuilt list no
        // longer shows it.
        MapScreen.get().getPlayer().getArtwork().removeAt(art.getPos().getX(), art.getPos().getY());
        YSounds.click();
        reset();
        rebuild();
    }

    @Override
    protected void clickElement(Button btn) {
        // Art still being placed is not on the map yet.
        depot.setDisabled(!MapScreen.get().getPlayer().getArtwork().getDisplayed().contains(btn.getUserObject()));
    }
}
