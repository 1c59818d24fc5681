/*
 * Models thirst: the need rises by 3 on every update, and once it is positive the customer buys a
 * drink while standing on a DRINK tile with enough money. The purchase is deferred through
 * setWaitMin, whose callback lowers the need by SET_MIN and charges the drink price. tryToFix
 * walks the customer to the nearest DRINK tile, or sets LEAVE when no tile is reachable or the
 * price exceeds their money.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YMoneyAnimation;
import de.dordalin.yaams.ui.YNotification;

public class NeedDrink extends BaseNeed {

    public NeedDrink() {
        super(PersonManagement.PersonNeeds.DRINK, 3);
    }

    @Override
    public boolean updateLogic(final Customer customer, final MapScreen mapScreen, int delta) {
        // need to drink
        customer.addNeed(id, 3);
        // A value at or below 0 means not thirsty yet; for example, -3 becomes 0 and returns here,
        // while -2 becomes 1 and goes on.
        if (customer.getNeed(id) <= 0) {
            return false;
        }

        // getWaitMin() == 0 keeps a second purchase from being scheduled while a wait is still
        // pending.
        if (mapScreen.getData().getProps(BuildManagement.MapProp.DRINK, customer.getGameX(), customer.getGameY()) >= 1 && customer.getWaitMin() == 0
                && customer.getMoney() >= mapScreen.getData().getPI(GameData.GDC.DRINK_PRICE)) {
            MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer, 1);
            customer.setWaitMin(5, new Runnable() {
                @Override
                public void run() {
                    customer.addNeed(id, SET_MIN);
                    // The price is read again here, so the charge and the animation use the price
                    // in effect when the wait ends.
                    customer.addMoney(-mapScreen.getData().getPI(GameData.GDC.DRINK_PRICE));

                    Gdx.app.debug("DRINK", "buy new bottle " + customer.getNeed(id));

                    new YMoneyAnimation(mapScreen.getData().getPI(GameData.GDC.DRINK_PRICE), customer.getGameX(), customer.getGameY(), true);
                }
            });
            return false;
        }

        if (customer.getNeed(id) >= 500) {
            return true;
        }

        return true;
    }

    @Override
    public void tryToFix(Customer customer, MapScreen mapScreen) {
        if (!mapScreen.getMap().goToNearestTileFrom(customer, BuildManagement.MapProp.DRINK, 1)) {
            mapScreen.getMapgui().addNotification(new YNotification("Thirsty", customer.getPersonName() + " can not find a Vending Machine or the way is blocked. " + customer.getPersonNameProp() + " will leave soon.",
                    new Image(YIcons.getBuildIcon(BuildManagement.DRINK))));
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
            return;
        }

        if (customer.getMoney() < mapScreen.getData().getPI(GameData.GDC.DRINK_PRICE)) {
            YLog.log("drink price to high, leaving", customer.getPersonName());
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
        }
    }
}
