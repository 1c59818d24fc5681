/*
 * Holds one player's money, name and town, and owns the managers for artwork, museum, quests,
 * rooms, funding, RangMgmt and Stats. The game drives it through three calls: init once to set up
 * artwork, updateLogic on each tick, and nextDay at each day change. Each call forwards to the
 * managers in a fixed order. The museum gets this player in its constructor. Money changes pass
 * through addMoney so the map GUI can refresh its display.
 */
package de.dordalin.yaams.game.player;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.ArtworkManagement;
import de.dordalin.yaams.game.museum.Museum;
import de.dordalin.yaams.game.museum.Town;
import de.dordalin.yaams.game.museum.funding.FundingsMgmt;
import de.dordalin.yaams.game.museum.rang.RangMgmt;
import de.dordalin.yaams.game.quest.QuestMgmt;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YTextDialogMgmt;

public class Player {

    private int money;
    private String name = YSettings.getUserName();
    private Town town = new Town();
    private MapScreen mapScreen;

    private Museum museum;
    private ArtworkManagement artwork;

    private QuestMgmt quests = new QuestMgmt();
    private RoomMgmt rooms = new RoomMgmt();
    private RangMgmt rang;
    private FundingsMgmt fundings;

    private Stats stats;

    /**
     * Quests and rooms come from field initializers, and the remaining managers are built here
     * from the given map screen.
     */
    public Player(MapScreen mapScreen) {
        this.artwork = new ArtworkManagement(mapScreen);
        this.museum = new Museum(mapScreen, this);
        this.rang = new RangMgmt();
        this.stats = new Stats();
        this.fundings = new FundingsMgmt();

        this.mapScreen = mapScreen;
    }

    public double getMoney() {
        // The stored amount counts only when the scenario's MONEY setting is active; otherwise
        // this reports 999999, so a balance of 500 reads as 999999 and money never limits
        // anything.
        return mapScreen.getSettings().isActive(ScenarioSettings.ScenConf.MONEY)? money : 999999;
    }

    /**
     * A negative amount lowers the balance, and no lower bound is enforced; the money display is
     * refreshed after every change.
     */
    public void addMoney(int money) {
        this.money += money;
        mapScreen.getMapgui().refreshMoney();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String n) {
        this.name = n;
    }

    public Town getTown() {
        return this.town;
    }

    public void setTown(Town t) {
        this.town = t;
    }

    @Deprecated
    public void addNotification(String string) {
        // Posts the text as a dialog line from the FINANCE character.
        mapScreen.getMapgui().getDialogs().add(YTextDialogMgmt.YCharacter.FINANCE, string);
    }

    public ArtworkManagement getArtwork() {
        return artwork;
    }

    public void init() {
        artwork.init();
    }

    public QuestMgmt getQuests() {
        return quests;
    }

    public void updateLogic() {
        quests.updateLogic();
        museum.updateLogic();
        rooms.updateLogic();
    }

    /**
     * stats.nextDay runs last, so the money it records for the ending day is read after the other
     * managers have done their day change.
     */
    public void nextDay() {
        rooms.nextDay();
        artwork.nextDay();
        fundings.nextDay();
        museum.nextDay();
        rang.nextDay();
        stats.nextDay();
    }

    public RoomMgmt getRooms() {
        return rooms;
    }

    public Museum getMuseum() {
        return museum;
    }

    public RangMgmt getRang() {
        return rang;
    }

    public Stats getStats() {
        return stats;
    }

    public FundingsMgmt getFundings() {
        return fundings;
    }

}
