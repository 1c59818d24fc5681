/*
 * Defines the first tutorial scenario, which at start registers one quest of six items the player
 * meets in turn: roads, foundation, walls, placed art, a ticket machine and finally customers,
 * ending in a win. Each item's completion action shows the helper message describing the next
 * item, and that same text is the next item's description, so the dialog and the task list stay in
 * step. Each step text is built once as a local string so the item it describes and the item
 * before it share it.
 */
package de.dordalin.yaams.level.tutorial;

import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.quest.BaseQuest;
import de.dordalin.yaams.game.quest.BaseQuestItem;
import de.dordalin.yaams.game.quest.action.DisplayMessageAction;
import de.dordalin.yaams.game.quest.action.QuestActionGetArt;
import de.dordalin.yaams.game.quest.action.QuestActionWin;
import de.dordalin.yaams.game.quest.req.QuestReqArtCount;
import de.dordalin.yaams.game.quest.req.QuestReqCustomerCount;
import de.dordalin.yaams.game.quest.req.QuestReqMinProp;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTextDialogMgmt;

import java.util.HashMap;

public class Tutorial1GameScenario extends BaseScenario{

	protected HashMap<String, String> settings;

	/**
	 * Passes id, title and map file to BaseScenario and sets the LOADSAVE and MONEY config entries
	 * to 0.
	 */
	public Tutorial1GameScenario() {
		super("tut1", "Basic Tutorial", "map/40.tmx");
		desc = "You will learn the basics of how to build a museum, open it and attract the first customers.";

		setConfig(ScenarioConfig.LOADSAVE, 0);
		setConfig(ScenarioConfig.MONEY, 0);
	}

	@Override
	public void start(MapScreen screen) {
		super.start(screen);

		String street =
				"First, we have to plan from where the customers \n" +
				"should come. Call from the top right the build menu (forth icon or press B) \n" +
				"and place 2 roads at the edge of the map. After being \n" +
				"placed, start the game from the top left (or press Space) and wait \n" +
				"for the roads to finish.";
		String fund = 
				"Customers can come now, but where should they go?\n" +
				"In order for us to show great art, we need a place where we can present it. \n" +
				"First build the foundation 15x. \n" +
				"Only on the foundation can we later build something.";
		String wall = 
				"Perfect. Now build 5x the wall on the edge, so it is not so drafty.";
		String art=
				"The building is standing. It is now time to present our art. \n" +
				"Open the arts window (second icon or press C) and select 2 artworks from the depot and place them in the museum. \n" +
				"You can only hang paintings on the wall and place objects on the foundation.\n"+
				"Allow enough space for customers to look at the art as well.";
		String ticket = 
				"We are nearly finished. At the end, we have to take care of revenue. Build a ticket machine.";
		String customer = 
				"Now open the museum in the museum window (first icon or press M) and wait until 5 customers arrive. \n" +
						"More customers come when the museum is bigger and shows more art.";


		BaseQuest quest = new BaseQuest("Build the museum");

		{

			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(street);
			// Pre-actions show two messages before the first requirement is checked: a general
			// intro, then the road instructions, which are also this item's task description.
			item.addPreAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, "But before we have to worry about it, \n" +
					"we should first build our museum. \n" +
					"Through the map you can scroll with WASD or the arrows. \n" +
					"If you want to read my message again, \n" +
					"click on the task icon in the upper right corner (fifth icon or press T)"));
			item.addPreAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, street));
			// Requires STREET with the arguments 2 and 1, matching the two roads the message asks
			// for.
			item.addReq(new QuestReqMinProp(BuildManagement.MapProp.STREET, 2, 1));
			item.addAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, fund));
			quest.addItem(item);
		}

		{
			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(fund);
			item.addReq(new QuestReqMinProp(BuildManagement.MapProp.FOUNDATION, 15, 1));
			item.addAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, wall));
			quest.addItem(item);
		}

		{
			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(wall);
			item.addReq(new QuestReqMinProp(BuildManagement.MapProp.WALL, 5, 1));
			// Runs QuestActionGetArt with 5 before the art message, ahead of the next item, which
			// requires placed artworks.
			item.addAction(new QuestActionGetArt(5));
			item.addAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, art));
			quest.addItem(item);
		}

		{
			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(art);
			// Requires an art count of 2, the number the art message asks the player to place.
			item.addReq(new QuestReqArtCount(2));
			item.addAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, ticket));
			quest.addItem(item);
		}

		{
			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(ticket);
			// One ticket machine suffices, and its completion shows the instructions for the final
			// step.
			item.addReq(new QuestReqMinProp(BuildManagement.MapProp.TICKET, 1, 1));
			item.addAction(new DisplayMessageAction(YTextDialogMgmt.YCharacter.HELPER, customer));
			quest.addItem(item);
		}

		{
			final BaseQuestItem item = new BaseQuestItem();
			item.setDesc(customer);
			// The last item has no follow-up message: reaching 5 customers runs QuestActionWin,
			// ending the scenario.
			item.addReq(new QuestReqCustomerCount(5));
			item.addAction(new QuestActionWin());
			quest.addItem(item);
		}

		// The quest is registered only after all six items are added, so it reaches the player's
		// quest list complete.
		screen.getPlayer().getQuests().addQuest(quest);
	}

}
