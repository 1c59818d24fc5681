package de.dordalin.yaams.screens.game.thread;

import com.badlogic.gdx.Gdx;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.music.YMusic;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The game clock's pace maker: a background thread that waits the clock's tick time and hands
 * each tick to the render thread, where all game logic runs. While the game is paused (speed 0)
 * it only polls.
 */
public class YThread {

	/**
	 * Milliseconds between two looks at the clock while the game is paused.
	 */
	private static final int PAUSE_POLL = 100;

	private MapScreen map;
	private YClock clock;
	private Thread thread;
	private volatile boolean running;
	/**
	 * True while a tick waits on the render thread, so slow frames never pile up ticks.
	 */
	private AtomicBoolean pending = new AtomicBoolean();

	public YThread(MapScreen map) {
		this.map = map;
		this.clock = new YClock();
	}

	public void start() {
		running = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				loop();
			}
		}, "YThread");
		// As a daemon the thread never keeps the program alive on exit.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Ends the loop; afterwards MapScreen.finishAfterStop runs on the render thread.
	 */
	public void stop() {
		running = false;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void loop() {
		while (running) {
			int millis = clock.getTickTimeMillis();
			try {
				// A tick time of 0 means paused, and the loop then only looks at the clock every
				// 100 ms.
				Thread.sleep(millis > 0 ? millis : PAUSE_POLL);
			} catch (InterruptedException e) {
				// stop interrupts the thread, which ends the sleep and the loop at once.
				break;
			}
			// At most one tick waits on the render thread. If frames fall behind, ticks are
			// dropped, not queued.
			if (millis > 0 && running && pending.compareAndSet(false, true)) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						pending.set(false);
						// The game may have been paused or stopped since the tick was posted.
						if (!running || clock.getTimeSpeed() == 0) {
							return;
						}
						try {
							tick();
						} catch (Exception e) {
							// A failing tick is logged and the clock keeps running.
							YConfig.error(e, false);
						}
					}
				});
			}
		}
		// This runs once when the loop ends, whether through stop or an interrupt.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// A newer game may already own the static instance.
				if (MapScreen.get() == map) {
					MapScreen.finishAfterStop();
				}
			}
		});
	}

	/**
	 * One clock tick with the game logic of that time; on a new day also the day changes.
	 */
	public void tick() {
		// The day is read before the tick, so a day change can be seen after it.
		int day = clock.getDay();
		clock.tick();
		map.getPlayer().updateLogic();
		map.getMap().getPersonStage().threadCode();
		if (day != clock.getDay()) {
			clock.nextDay();
			// The visitors still inside leave first, so their joy counts for the day ending.
			map.getMap().getPersonStage().nextDay();
			map.getPlayer().nextDay();
			YMusic.nextDay();
		}
	}

	public YClock getClock() {
		return clock;
	}
}
