package de.dordalin.yaams.game.player;

import de.dordalin.yaams.screens.game.MapScreen;

import java.util.ArrayList;
import java.util.HashMap;

public class Stats {

    public static enum EStats {
        MONEY, CUSTOMERCOUNT, CUSTOMERJOY
    }

    /**
     * One list per key, indexed by day number.
     */
    private HashMap<EStats, ArrayList<Integer>> stats = new HashMap<>();

    private int day;
    public Stats() {
        for(EStats key : EStats.values()) {
            stats.put(key, new ArrayList<>());
        }
    }

    /**
     * Today reads as 0 until a value has been added for it.
     */
    public int get(EStats key) {
        return stats.get(key).size() <= day? 0 : stats.get(key).get(day);
    }

    /**
     * Returns -1 on day 0, when there is no yesterday; a day without a value reads as 0.
     */
    public int getYesterday(EStats key) {
        return day == 0? -1 : stats.get(key).size() < day? 0 : stats.get(key).get(day-1);
    }

    public int get(EStats key, int day) {
        return day < 0 || day > this.day? -1 : stats.get(key).size() <= day? 0 : stats.get(key).get(day);
    }

    public void addCustomer() {
        add(EStats.CUSTOMERCOUNT, 1);
    }

    public void add(EStats key, int value) {
        // Days without a value count as 0, so today's entry stays at the index of today.
        while(stats.get(key).size() <= day) {
            stats.get(key).add(0);
        }
        stats.get(key).set(day, stats.get(key).get(day)+value);
    }

    /**
     * Snapshots the current balance into today's MONEY entry before advancing.
     */
    public void nextDay() {
        add(EStats.MONEY, (int) MapScreen.get().getPlayer().getMoney());
        day++;
    }

}
