/*
 * Drives departure: once the LEAVE value reaches MAX, the customer is removed with an animation on
 * reaching a STREET tile, and from one hour before closing the customer is pushed to leave.
 * tryToFix walks to the nearest STREET tile; if none is reachable, a notification is shown, joy
 * gets SET_MIN and the customer is removed at once.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YNotification;

public class NeedLeave extends BaseNeed {

    public NeedLeave() {
        super(PersonManagement.PersonNeeds.LEAVE, 1);
    }

    @Override
    public boolean updateLogic(Customer customer, MapScreen mapScreen, int delta) {

        // Removal is checked before the closing-time push, so a customer pushed to leave in this
        // update is removed on a later update.
        if (customer.getNeed(id) >= MAX && mapScreen.getData().getProps(BuildManagement.MapProp.STREET, customer.getGameX(), customer.getGameY()) >= 1) {
            customer.removeWithAnimation();
        }

        // With getOpenTo() at 18, leaving is forced from hour 17 on, and only while the museum is
        // open.
        if (mapScreen.getPlayer().getMuseum().isOpen() && mapScreen.getClock().getHour() >= mapScreen.getPlayer().getMuseum().getOpenTo() - 1) {
            customer.addNeed(id, SET_MAX);
        }

        if (customer.getNeed(id) >= MAX) {
            return true;
        }

        return false;
    }

    @Override
    public void tryToFix(Customer customer, MapScreen mapScreen) {
        Gdx.app.debug("Customer", "customer will leave");
        if (!mapScreen.getMap().goToNearestTileFrom(customer, BuildManagement.MapProp.STREET, 1)) {
            mapScreen.getMapgui().addNotification(new YNotification("Leaving", customer.getPersonName() + " can not find a street to exit. " + customer.getPersonNameProp() + " will die.",
                    new Image(customer.getActor().getCurrentRegion())));
            customer.addNeed(PersonManagement.PersonNeeds.JOY, SET_MIN);
            MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer, 4);
            customer.remove();
        }
    }
}
