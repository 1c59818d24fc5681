/*
 * A tab of the artwork window that lists the current offer. Clicking an entry puts its price on
 * the buy button, and the button or a double click buys the selected art. After a purchase, or a
 * refusal because the offer changed, the selection is reset and the list is rebuilt from the
 * offer. A refusal for lack of money keeps the selection.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.game.art.ArtworkManagement;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.player.Player;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

/**
 * Lists the art on offer (NEW status), which changes from day to day; buying moves it into the
 * depot for its price.
 */
public class BuyTab extends ArtworkTab {

    private VisTextButton buy;

    public BuyTab() {
        super("Buy", "At the moment nobody offers art. Look again tomorrow.");

        buy = new VisTextButton("Buy it");
        buy.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                // The button reuses the double-click path; passing null works because
                // doubleClickElement reads the selection from active, not from its argument.
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(buy);

        // The button starts disabled and is enabled only once an entry is clicked.
        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        buy.setDisabled(true);
        buy.setText("Buy it");
    }

    @Override
    protected void rebuild() {
        // Clearing first keeps entries from piling up over repeated rebuilds.
        elements.clear();
        for (BaseArt art : MapScreen.get().getPlayer().getArtwork().getArts(BaseArt.ArtStatus.NEW)) {
            addElement(art.getName(), art.getIcon(), art);
        }
        super.rebuild();
    }

    /**
     * Buys the selected art. Without the money, or when the offer has changed since the list was
     * shown, the buzzer sounds and nothing is bought.
     */
    @Override
    protected void doubleClickElement(Button btn) {
        BaseArt art = (BaseArt) active;
        Player player = MapScreen.get().getPlayer();
        ArtworkManagement artwork = player.getArtwork();
        // The art is checked against a fresh offer list, so art already bought, or dropped when
        // nextDay replaced the offer, is refused even though the old list still shows it.
        if (!artwork.getArts(BaseArt.ArtStatus.NEW).contains(art)) {
            YSounds.buzzer();
        } else if (player.getMoney() < art.getPrice()) {
            YSounds.buzzer();
            MapScreen.get().getMapgui().addNotification(new YNotification("Not enough money", art.getName() + " costs " + TextHelper.getMoneyString(art.getPrice()) + ".", YIcons.getIconI(YIcons.YIType.MONEY)));
            // Returns early, so the selection and the price on the button stay and the player can
            // try again once there is enough money.
            return;
        } else {
            // The price is paid before the status changes: with 500 money and a price of 300, 200
            // is left and the art moves from the offer to the depot.
            player.addMoney(-art.getPrice());
            art.setStatus(BaseArt.ArtStatus.DEPOT);
            YSounds.buy();
        }
        reset();
        rebuild();
    }

    @Override
    protected void clickElement(Button btn) {
        // The button text shows the clicked art's price, read from the button's user object.
        buy.setText("Buy for " + TextHelper.getMoneyString(((BaseArt) btn.getUserObject()).getPrice()));
        buy.setDisabled(false);
    }
}
