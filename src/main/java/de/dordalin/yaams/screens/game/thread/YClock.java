/*
 * Counts game time as minutes since the start, beginning at 07:00 on day 1. Each tick adds two
 * minutes and runs minute-timed actions that are due. nextDay also adds a tick and runs the day
 * actions whose runNext is at or before the current day number. An action that returns true or
 * throws is removed.
 */
package de.dordalin.yaams.screens.game.thread;

import de.dordalin.yaams.base.YConfig;

import java.util.LinkedList;

public class YClock {

	/**
	 * 0 means stopped; otherwise a tick lasts 1000 / timeSpeed ms, so a speed of 4 gives 250 ms.
	 */
	private int timeSpeed = 0;
	
	/**
	 * number of minutes passed
	 */
	private long timeClock;
	
	/**
	 * runNext is compared with the minute count.
	 */
	private LinkedList<YTimeAction> actions = new LinkedList<>();
	/**
	 * runNext is compared with the day number from getDay, not with minutes.
	 */
	private LinkedList<YTimeAction> dayActions = new LinkedList<>();
	
	public YClock() {
		addHour(7);
	}
	
	public int getTimeSpeed() {
		return timeSpeed;
	}
	
	public int getTickTimeMillis() {
		if(timeSpeed == 0) {
			return 0;
		}
		return 1000 / timeSpeed;
	}
	
	public void tick() {
		timeClock += getTickMin();
		if(actions.size() > 0) {
			// Iterates over a copy because finished actions are removed from the list inside the
			// loop.
			for(YTimeAction action : actions.toArray(new YTimeAction[0])) {
				try {
					if(action.getRunNext() <= timeClock) {
						if (action.run() == true) {
							actions.remove(action);
						}
					}
				}catch (Exception e) {
					// A failing action is logged and dropped so it cannot throw again on every
					// tick.
					YConfig.error(e, false);
					actions.remove(action);
				}
			}
		}
	}
	
	/**
	 * runs a day event.<br>
	 * <br>
	 * So run all day counted timers<br> - If you use ... 1m 1h 2h .. run a time action and only use a day event for 1d timer
	 */
	public void nextDay() {
		timeClock += getTickMin();
		int day = getDay();
		if(dayActions.size() > 0) {
			for(YTimeAction action : dayActions.toArray(new YTimeAction[0])) {
				try {
					if(action.getRunNext() <= day) {
						if (action.run() == true) {
							dayActions.remove(action);
						}
					}
				}catch (Exception e) {
					YConfig.error(e, false);
					dayActions.remove(action);
				}
			}
		}
	}
	
	/**
	 * sets to a value >0 means day is count
	 * @param timeSpeed
	 */
	public void setTimeSpeed(int timeSpeed) {
		this.timeSpeed = timeSpeed;
	}
	
	public String getTimeLabel() {
		return String.format("Day %d, %02d:%02d", getDay(), getHour(), getMin());
	}
	
	public String getShortTimeLabel() {
		return String.format("%02d:%02d", getHour(), getMin());
	}
	
	public int getTickMin(){
		return 2;
	}
	
	public int getDay() {
		// Days start at 1; 1500 minutes gives 1500 / 1440 = 1, so day 2.
		return (int)(timeClock / 24 / 60) + 1;
	}
	
	public int getHour() {
		// 1500 minutes gives 1500 / 60 = 25, and 25 % 24 = 1, so hour 1.
		return (int)(timeClock / 60 % 24);
	}
	
	public int getMin() {
		return (int)(timeClock % 60);
	}
	
	public void addHour(int hour) {
		timeClock += 60 * hour;
	}
	
	public long getTimeStamp() {
		return timeClock;
	}
	
	public void setTimeStamp(long timeClock) {
		this.timeClock = timeClock;
	}
	
	public void addTimeAction(YTimeAction e) {
		actions.add(e);
	}
	
	public void addDayAction(YTimeAction e) {
		dayActions.add(e);
	}
	
	public static long addCalcTimestamp(long timestamp, int d, int h, int m) {
		// Converts days, hours and minutes to minutes; adding 1 day, 2 hours and 3 minutes adds
		// 1563.
		return timestamp + d * 24 * 60 + h * 60 + m;
	}
	
}
