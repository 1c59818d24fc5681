package de.dordalin.yaams.screens.game.thread;

public abstract class YTimeAction {

	/**
	 * Time actions compare this with clock minutes, day actions with the day number.
	 */
	protected long runNext; // time clock the event will run next
	
	public YTimeAction(long nextRun) {
		this.runNext = nextRun;
	}
	
	public long getRunNext() {
		return runNext;
	}
	
	/**
	 * 
	 * @return remove from list
	 */
	public abstract boolean run();
	
}
