/*
 * Models enjoyment: on each update joy loses 5 and gains the DECOR value of the customer's tile,
 * and standing where an unseen displayed artwork is visible starts a short wait that records the
 * view. Seeing a wanted artwork adds 200. Reaching MAX, falling to -600 or having no wanted
 * artwork left sets LEAVE. tryToFix collects the goal points of every wanted artwork that is still
 * displayed and walks to the nearest one.
 */
package de.dordalin.yaams.game.persons.needs;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

public class NeedJoy extends BaseNeed {


    public NeedJoy() {
        super(PersonManagement.PersonNeeds.JOY, 7);
    }

    @Override
    public boolean updateLogic(final Customer customer, final MapScreen mapScreen, int delta) {
        customer.addNeed(id, -5);

        // The net change per update is the decor value minus 5; on a tile with decor 0, joy at
        // -595 drops to -600 and triggers leaving below.
        customer.addNeed(id, mapScreen.getData().getProps(BuildManagement.MapProp.DECOR, customer.getGameX(), customer.getGameY()));

        int x = customer.getGameX();
        int y = customer.getGameY();

        for (final BaseArt art : mapScreen.getPlayer().getArtwork().getVisibleArtAt(x, y)) {
            // Viewing starts only for art that is not in the seen list, and only while no wait is
            // pending.
            if (!customer.getHasSeeArt().contains(art.getUId()) && customer.getWaitMin() <= 0) {
                mapScreen.getMap().getPersonStage().getMgmt().showNeed(customer, 1);
                customer.setWaitMin(NamesGenerator.getIntBetween(2, 20), new Runnable() {
                    @Override
                    public void run() {
                        customer.getHasSeeArt().add(art.getUId());
                        YSounds.camera();

                        if (customer.getWantSeeArt().contains(art.getUId())) {
                            Gdx.app.debug("Joy", "customer found his art");
                            // Integer.valueOf makes this List.remove(Object), which removes the id
                            // itself and not the element at index uId.
                            customer.getWantSeeArt().remove(Integer.valueOf(art.getUId()));
                            customer.addNeed(id, 200);
                            MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer, 10);
                        } else {
                            MapScreen.get().getMap().getPersonStage().getMgmt().showNeed(customer, 7);
                        }

                        customer.clearGoalPos();
                    }
                });

            }
        }


        // A customer whose LEAVE is exactly MAX skips the joy checks below and returns false.
        if (customer.getNeed(PersonManagement.PersonNeeds.LEAVE) == MAX) {
            return false;
        }


        if (customer.getNeed(id) >= MAX || customer.getNeed(id) <= -600) {
            Gdx.app.debug(id.toString(), "has " + customer.getNeed(id) + " want to leave");
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
        }

        // With no wanted artwork left there is nothing more to look for, so LEAVE is set.
        if (customer.getWantSeeArt().size() == 0) {
            Gdx.app.debug("Joy", "has no more art. want to leave");
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
            return false;
        }

        return true;
    }

    @Override
    public void tryToFix(Customer customer, MapScreen mapScreen) {
        LinkedList<YPoint> points = new LinkedList<>();
        for (int i = 0; i < customer.getWantSeeArt().size(); i++) {
            BaseArt art = mapScreen.getPlayer().getArtwork().getArt(customer.getWantSeeArt().get(i));
            // Art taken off the map since the visitor came is no goal any more.
            if (mapScreen.getPlayer().getArtwork().getDisplayed().contains(art)) {
                art.addCustomerGoalPoint(points);
            }
        }

        Gdx.app.debug("joy", "go to art random " + points.size());
        // A false result from the path search sets LEAVE, so wanted art that cannot be reached
        // ends the visit.
        if (!mapScreen.getMap().getPersonStage().goToNearestTileFrom(customer, points)) {
            Gdx.app.debug("Joy", "can not find a way to the art, leave");
            //will leave soon
            customer.addNeed(PersonManagement.PersonNeeds.LEAVE, SET_MAX);
        }
    }
}
