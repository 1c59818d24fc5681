/*
 * Models entry: a customer without a ticket buys one on a TICKET tile, paying the ticket price
 * after a wait of 10, and a need at MAX or above makes updateLogic return false. tryToFix walks to
 * the nearest TICKET tile; if none is reachable the customer enters for free with 300 extra joy,
 * and if their money is short LEAVE is set.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.screens.game.GameData;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YMoneyAnimation;
import de.dordalin.yaams.ui.YNotification;

public class NeedTicket extends BaseNeed {

    public NeedTicket() {
        super(PersonManagement.PersonNeeds.TICKET, 3);
    }

    @Override
    public boolean updateLogic(final Customer customer, final MapScreen mapScreen, int delta) {

        if (customer.getNeed(id) >= MAX) {
            return false;
        }

        // Too little money returns true before the tile check, so a customer who cannot pay never
        // starts a purchase.
        if (customer.getMoney() < mapScreen.getData().getPI(GameData.GDC.TICKET_PRICE)) {
            return true;
        }


        if (mapScreen.getData().getProps(BuildManagement.MapProp.TICKET, customer.getGameX(), customer.getGameY()) >= 1 && customer.getWaitMin() == 0) {

            MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer, 1);
            customer.setWaitMin(10, new Runnable() {
                @Override
                public void run() {
                    customer.addNeed(id, SET_MAX);
                    // The price is read when the wait ends, so a price change during the wait is
                    // what gets charged and animated.
                    customer.addMoney(-mapScreen.getData().getPI(GameData.GDC.TICKET_PRICE));

                    Gdx.app.debug("TICKET", "buy new ticket " + customer.getNeed(id));

                    new YMoneyAnimation(mapScreen.getData().getPI(GameData.GDC.TICKET_PRICE), customer.getGameX(), customer.getGameY(), true);
                }
            });

            return false;
        }

        return true;
    }

    @Override
    public void tryToFix(Customer customer, MapScreen mapScreen) {
        if (!mapScreen.getMap().goToNearestTileFrom(customer, BuildManagement.MapProp.TICKET, 1)) {
            mapScreen.getMapgui().addNotification(new YNotification("Ticket", customer.getPersonName() + " can not find a Ticket Machine or the way is blocked. " + customer.getPersonNameProp() + " will enter for free.",
                    new Image(YIcons.getBuildIcon(BuildManagement.TICKET))));
            customer.addNeed(id, SET_MAX);
            customer.addNeed(PersonManagement.PersonNeeds.JOY, 300);
            return;
        }

        // This check runs only after a path to a machine was found, so a reachable machine with
        // too little money still sends the customer home.
        if (customer.getMoney() < mapScreen.getData().getPI(GameData.GDC.TICKET_PRICE)) {
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
        }
    }
}
