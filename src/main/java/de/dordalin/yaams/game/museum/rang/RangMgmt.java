/*
 * Holds one instance of each rank type and advances all of them on a new day. List order matters:
 * Overview comes first, so its average reads the other ranks' levels from before that day's
 * update.
 */
package de.dordalin.yaams.game.museum.rang;

import java.util.ArrayList;

public class RangMgmt {

    private ArrayList<BaseRang> rang;

    public enum ERang {
        OVERVIEW, ART, SAFETY, USABILITY, JOY
    }

    public RangMgmt() {
        rang = new ArrayList<BaseRang>();
        rang.add(new RangOverview());
        rang.add(new RangArt());
        rang.add(new RangSafety());
        rang.add(new RangUsability());
        rang.add(new RangJoy());
    }

    public ArrayList<BaseRang> getRangs() {
        return rang;
    }

    /**
     * Linear search by type. It returns the first match, or null when no rank has that type.
     */
    public BaseRang getRang(ERang er) {
        for (BaseRang r : rang)
            if (r.getTyp() == er)
                return r;
        return null;
    }

    /**
     * Count the new Day and update the title level
     */
    public void nextDay() {
        for (BaseRang r : rang)
            r.nextDay();
    }

}
