/*
 * Tabbed save and load window: a MapScreen gets a save tab, titled Save & Load, ahead of the load
 * tab that every screen gets.
 */
package de.dordalin.yaams.saveload;

import de.dordalin.yaams.base.IScreen;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTabWindow;

public class SaveLoadWindow extends YTabWindow{
	
	public SaveLoadWindow (IScreen screen, boolean exitAfterSave){
		
		super(screen instanceof MapScreen?"Save & Load":"Load game");
		
		if(screen instanceof MapScreen){
			tabbedPane.add(new SaveTab(screen, exitAfterSave));
		}
		tabbedPane.add(new LoadTab(screen));
		
		buildIt();
	}
}
