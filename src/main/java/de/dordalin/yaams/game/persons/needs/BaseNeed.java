/*
 * Base for one customer need: each subclass binds a PersonNeeds id and an importance level, and
 * supplies updateLogic, which changes the customer's value for that need on each update, and
 * tryToFix, which sends the customer toward a remedy or marks them to leave.
 */
package de.dordalin.yaams.game.persons.needs;

import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.screens.game.MapScreen;

public abstract class BaseNeed {

    public static final int MAX = 1000;
    public static final int MIN = -1000;
    /**
     * SET_MAX and SET_MIN are twice MAX and MIN, and subclasses add them to push a need to an
     * extreme.
     */
    public static final int SET_MAX = 2000;
    public static final int SET_MIN = -2000;

    protected int impLevel;
    protected PersonManagement.PersonNeeds id;

    public BaseNeed(PersonManagement.PersonNeeds id, int impLevel) {
        this.impLevel = impLevel;
        this.id = id;
    }

    public abstract boolean updateLogic(Customer customer, MapScreen mapScreen, int delta);

    public int getImpLevel() {
        return impLevel;
    }


    public abstract void tryToFix(Customer customer, MapScreen mapScreen);

    public PersonManagement.PersonNeeds getId() {
        return id;
    }
}
