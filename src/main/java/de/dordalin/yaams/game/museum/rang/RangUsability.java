/*
 * Usability rank driven by the customer count, with a toilet also needed for the second step. It
 * tops out at level 2.
 */
package de.dordalin.yaams.game.museum.rang;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.player.Stats;
import de.dordalin.yaams.game.rooms.RoomToilet;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIconsOld;

/**
 * Level in Usability (basic stuff).
 */
public class RangUsability extends BaseRang {

    public RangUsability() {
        super(RangMgmt.ERang.USABILITY, "Usability");
    }

    @Override
    public Drawable getIcon() {
        return new TextureRegionDrawable(YIconsOld.getRessIcon(18, 6));
    }

    @Override
    public String getDesc() {
        // From level 2 on there is no next target, so only the not-implemented note is shown.
        if (getCustomer()==-1) return notImplemented;
        String c = "For the next level you need " + getCustomer() + " customer per day. At the moment you have " + MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT) + ". ";
        switch (level) {
            case 0: return c;
            case 1: return c + " Also you need one toilet. ";
            default: return c;
        }
    }

    /**
     * Customer target for the next level: 10 at level 0 and 15 at level 1. It returns -1 once
     * there is no further level.
     */
    private int getCustomer() {
        switch (level) {
            case 0:
                return 10;
            case 1:
                return 15;
            default:
                return -1;
        }
    }

    @Override
    public int checkLevel() {
        // Compares the CUSTOMERCOUNT stat with the target. At level 2 the target is -1, which
        // makes this true, but the default branch below forces it to false.
        boolean nextLevel = MapScreen.get().getPlayer().getStats().get(Stats.EStats.CUSTOMERCOUNT)>=getCustomer();
        switch (level) {
            case 0: break;
            // At level 1, at least one RoomToilet is also needed. Example: 16 customers with no
            // toilet keep level 1, and with one toilet it becomes 2.
            case 1: nextLevel = nextLevel && MapScreen.get().getPlayer().getRooms().getRooms(RoomToilet.class).size()>=1; break;
            default: nextLevel = false; break;
        }
        // Rises by at most one level per call and never drops.
        return nextLevel ? level + 1 : level;
    }

}
