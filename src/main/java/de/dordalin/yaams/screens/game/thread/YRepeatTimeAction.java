package de.dordalin.yaams.screens.game.thread;

import de.dordalin.yaams.screens.game.MapScreen;

public abstract class YRepeatTimeAction extends YTimeAction{

	protected int start;
	protected int end;
	protected long started;
	protected long estimated; // duration in clock minutes
	
	/**
	 * Like a build action that runs for some hours.
	 * @param start
	 * @param end
	 * @param estimated
	 */
	public YRepeatTimeAction(int start, int end, int estimated) {
		// A runNext of 0 makes the action run on every tick.
		super(0);
		started = MapScreen.get().getClock().getTimeStamp();
		this.start = start;
		this.end = end;
		this.estimated = estimated;
	}

	@Override
	public boolean run() {
		long diff = MapScreen.get().getClock().getTimeStamp() - started;
		// Linear progress. With start 0, end 100, estimated 60 and 30 minutes elapsed, step is 50.
		// estimated must be above 0.
		long step = (long) ((diff * 1.0f / estimated) * (end - start));
		runStep(start + step);
		// Returning true removes the action once end is reached.
		return start + step >= end;
	}
	
	public abstract void runStep(long step);

}
