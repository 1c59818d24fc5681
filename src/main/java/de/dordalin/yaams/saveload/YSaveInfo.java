package de.dordalin.yaams.saveload;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.ui.YTable;

import java.util.HashMap;

/**
 * The info file of a save: version, the core settings of the game and whether it is hidden. The
 * file itself is attached after reading and is not saved.
 */
public class YSaveInfo {

	private double version;
	private HashMap<String, String> settings;
	private boolean hidden;
	/**
	 * transient keeps it out of the saved file; getTitle and getInfoPanel need setFile first.
	 */
	private transient FileHandle file;

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public HashMap<String, String> getSettings() {
		return settings;
	}

	public void setSettings(HashMap<String, String> settings) {
		this.settings = settings;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public FileHandle getFile() {
		return file;
	}

	public void setFile(FileHandle file) {
		this.file = file;
	}

	/**
	 * For example save "3" of the museum "Oakford Museum" on day 5 gives "3: Oakford Museum, day 5".
	 */
	public String getTitle(IScreen screen) {
		return file.nameWithoutExtension() + ": " + getDesc();
	}

	public String getDesc() {
		// A missing key shows as "null" in the text.
		return settings.get("museum") + ", day " + settings.get("time");
	}

	public Actor getInfoPanel(IScreen screen) {
		YTable table = new YTable();
		table.addL("Museum", settings.get("museum"));
		table.addL("Day", settings.get("time"));
		// lastModified is the file's time in milliseconds, formatted by the platform.
		table.addL("Saved", screen.getYaams().getPlattform().formatDate(file.lastModified()));
		return table;
	}
}
