/*
 * Models the toilet need: it rises by 4 per update, forces leaving when it reaches MAX, and is
 * lowered by SET_MIN after a wait of 5 while the customer stands on the build tile chosen by
 * isFemale(). tryToFix looks up the build tiles with that id; when the lookup returns null the
 * customer is set to leave, and when no tile is reachable LEAVE gets only 200.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;

import java.util.LinkedList;

public class NeedToilet extends BaseNeed {

    public NeedToilet() {
        super(PersonManagement.PersonNeeds.TOILET, 2);
    }


    @Override
    public boolean updateLogic(final Customer customer, final MapScreen mapScreen, int delta) {
        //need to use toilett

        customer.addNeed(id, 4);

        // With no other change, a customer starting from 0 who never reaches a toilet leaves after
        // 250 updates of +4.
        if (customer.getNeed(id) >= MAX) {
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
            return false;
        }

        // The tile id depends on isFemale(): 199 when true, 198 otherwise; tryToFix uses the same
        // choice.
        int tile = customer.isFemale() ? 199 : 198;

        // The need must be above 0, so a customer who passes a toilet right after the SET_MIN
        // reset does not start another wait.
        if (customer.getNeed(id) > 0 && tile == mapScreen.getData().getBuildTile(customer.getGameX(), customer.getGameY()) && customer.getWaitMin() == 0) {
            mapScreen.getMap().getPersonStage().getMgmt().showNeed(customer, 1);
            customer.setWaitMin(5, new Runnable() {
                @Override
                public void run() {
                    customer.addNeed(id, SET_MIN);
                }
            });
            return false;
        }
        // Like NeedDrink: an active need once it has risen above 0.
        return customer.getNeed(id) > 0;
    }

    @Override
    public void tryToFix(Customer customer, MapScreen mapScreen) {
        LinkedList<YPoint> toilets = mapScreen.getData().getAllBuildTilePoints(customer.isFemale() ? 199 : 198);
        if (toilets == null) {
            mapScreen.getMap().getPersonStage().getMgmt().showNeed(customer, 3);
            mapScreen.getMapgui().addNotification(new YNotification("Leaving", customer.getPersonName() + " found no toilet. " + customer.getPersonNameProp() + " will leave.",
                    new Image(YIcons.getBuildIcon(customer.isFemale() ? 199 : 198))));
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
            return;
        }

        if (!mapScreen.getMap().getPersonStage().goToNearestTileFrom(customer, toilets)) {
            // Adding 200 in place of SET_MAX lets the customer stay until LEAVE builds up to MAX.
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, 200);
            Gdx.app.debug(id.toString(), "find no toilet, will wait");
        }
    }
}
