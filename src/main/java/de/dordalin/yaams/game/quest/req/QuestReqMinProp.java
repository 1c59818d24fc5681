package de.dordalin.yaams.game.quest.req;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

/**
 * Holds when at least count tiles have the property at min or more.
 */
public class QuestReqMinProp implements IQuestRequirement {

    private BuildManagement.MapProp prop;
    private int count, min;

    public QuestReqMinProp(BuildManagement.MapProp prop, int count, int min) {
        this.prop = prop;
        this.count = count;
        this.min = min;
    }

    @Override
    public boolean checkReq() {
        // getAllPropsPoints returns null, not an empty list, when no tile matches.
        LinkedList<YPoint> points = MapScreen.get().getData().getAllPropsPoints(prop, min);
        // Even with count 0 this fails when no tile matches, because the null check comes first.
        return points != null && points.size() >= count;
    }

    @Override
    public String getDesc() {
        // The text shows count only; min does not appear in it.
        return "Build " + count + "x " + prop.getName();
    }
}
