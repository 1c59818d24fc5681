/*
 * Builds a fixed catalogue of five funding offers and advances the active ones once per day. Each
 * offer is an anonymous Fundings with the museum icon, a title, and requirements and actions made
 * from quest classes. nextDay calls updateLogic only on offers whose isActive is true. The limit
 * of two active offers is stored here and exposed through getMaxActive for callers to check.
 */
package de.dordalin.yaams.game.museum.funding;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.museum.rang.RangMgmt;
import de.dordalin.yaams.game.quest.action.QuestActionGetMoney;
import de.dordalin.yaams.game.quest.action.QuestActionSetPref;
import de.dordalin.yaams.game.quest.req.QuestReqMaxMoney;
import de.dordalin.yaams.game.quest.req.QuestReqMaxPref;
import de.dordalin.yaams.game.quest.req.QuestReqRangMaxCount;
import de.dordalin.yaams.game.quest.req.QuestReqRangMinCount;
import de.dordalin.yaams.ui.YIcons;

import java.util.ArrayList;

public class FundingsMgmt {

    /**
     * Offers in construction order. get returns this same list, not a copy, so callers see and
     * change the live list.
     */
    private ArrayList<Fundings> funds;
    private int maxActive = 2;

    public FundingsMgmt() {
        funds = new ArrayList<Fundings>();
        Fundings f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For small museums");
        // The small, medium and big offers use min and max Overview rank bounds of 1–3, 4–6 and
        // from 7 on, with money actions of 500, 1500 and 5000.
        f.addReq(new QuestReqRangMinCount(RangMgmt.ERang.OVERVIEW, 1));
        f.addReq(new QuestReqRangMaxCount(RangMgmt.ERang.OVERVIEW, 3));
        f.addAction(new QuestActionGetMoney(500));
        funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For medium museums");
        f.addReq(new QuestReqRangMinCount(RangMgmt.ERang.OVERVIEW, 4));
        f.addReq(new QuestReqRangMaxCount(RangMgmt.ERang.OVERVIEW, 6));
        f.addAction(new QuestActionGetMoney(1500));
        funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("For big museums");
        f.addReq(new QuestReqRangMinCount(RangMgmt.ERang.OVERVIEW, 7));
        f.addAction(new QuestActionGetMoney(5000));
        funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("First Aid");
        // First Aid pays its 5000 as a pre-action rather than an action. The same pre-actions
        // write 1 to the preference key fundings.firstaid, which is the key its QuestReqMaxPref
        // requirement checks with limit 1.
        f.addReq(new QuestReqMaxMoney(100));
        f.addReq(new QuestReqMaxPref(1, "fundings.firstaid", "Run First Aid"));
        f.addPreAction(new QuestActionGetMoney(5000));
        f.addPreAction(new QuestActionSetPref("fundings.firstaid", 1, "Run only once"));
        funds.add(f);

        f = new Fundings() {
            @Override
            public Drawable getIcon() {
                return YIcons.getIconD(YIcons.YIType.MUSEUM);
            }
        };
        f.setTitle("Happiness Support");
        // Happiness Support uses a Joy rank bound of 6 instead of an Overview bound, and pays 750.
        f.addReq(new QuestReqRangMinCount(RangMgmt.ERang.JOY, 6));
        f.addAction(new QuestActionGetMoney(750));
        funds.add(f);
    }


    public ArrayList<Fundings> get() {
        return funds;
    }

    public int getMaxActive() {
        return maxActive;
    }

    /**
     * Active offers are updated in list order; inactive offers are skipped entirely.
     */
    public void nextDay() {
        for (Fundings f : funds) {
            if (f.isActive()) {
                f.updateLogic();
            }
        }
    }

}
