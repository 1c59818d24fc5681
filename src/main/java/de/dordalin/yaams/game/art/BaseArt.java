/*
 * Models one randomly generated artwork and how it sits on the museum map. The constructor draws
 * an epoch from the player's artwork management, rolls exploration, condition, age and the price
 * and decor factors, and then derives decor and price from them. How far the art is explored
 * decides which details the info panel and name reveal. Placing the art adds its decor to the map
 * around its tile, records its uid and tile, and registers it as visible from the four
 * neighbouring tiles. Removing it reverses these map effects. A condition change recomputes decor
 * and price, and destroys the art once condition reaches zero.
 */
package de.dordalin.yaams.game.art;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.kotcrab.vis.ui.widget.VisTable;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.saveload.ISave;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YProgressBar;
import de.dordalin.yaams.ui.YTable;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class BaseArt implements ISave{

    /**
     * DEPOT and WORKSHOP are set by the depot tab, and DISPLAYED is set when the art is placed on
     * the map.
     */
    public enum ArtStatus {
        DEPOT,
        NEW,
        DISPLAYED,
        WORKSHOP,
    }
    protected ArtworkManagement.ArtTyp typ;
    protected String name;
    protected int price;
    protected int priceBase;
    protected int priceDecorMulti;
    protected int priceConditionMulti;
    protected int condition; //1-100
    protected int decor;
    protected int decorBase;
    protected int age;
    protected int explore;
    /**
     * Passed to YIcons.getArtIcon for the icon and to setArtTile when the art is built.
     */
    protected int tid;
    protected String epochid;
    /**
     * Stays -1 until setUid assigns it once; buildAt writes it into the ARTID map property, so it
     * must be set before building.
     */
    protected int uid;

    protected YPoint pos;

    protected String artist;

    protected ArtStatus status;

    /**
     * Not saved with the art; while set, it adds a progress row to the info panel.
     */
    protected transient ArtTimeAction timeAction;

    protected static final String NOT_EXPLORED = "not explored";

    /**
     * Needs MapScreen.get() to already hold a player with artwork management, because the epoch is
     * drawn from there.
     */
    public BaseArt(ArtworkManagement.ArtTyp typ) {
        this.typ = typ;
        uid = -1;
        ArtEpoch epoch = MapScreen.get().getPlayer().getArtwork().getRandomEpoch();
        epochid = epoch.getID();
        explore = NamesGenerator.getIntBetween(0,100);
        condition = NamesGenerator.getIntBetween(1,100);
        // The age is drawn between the epoch's own bounds, so it always matches the epoch shown
        // later.
        age = NamesGenerator.getIntBetween(epoch.getMinAge(),epoch.getMaxAge());
        name = NamesGenerator.getArtWorkName();
        artist = NamesGenerator.getName(NamesGenerator.r.nextBoolean());

        decorBase = NamesGenerator.getIntBetween(1,5);
        priceBase = NamesGenerator.getIntBetween(50,2000);
        priceDecorMulti = NamesGenerator.getIntBetween(5,15);
        priceConditionMulti = NamesGenerator.getIntBetween(10,50);
        // Runs last because it reads condition, explore and all the base values set above.
        reCalcDecorPrice();
    }

    /**
     * Decor and price both scale by explore as a percentage, using integer maths. For example,
     * decorBase 3, condition 57 and explore 40 give decor (3+5)*40/100 = 3. Then priceBase 500,
     * priceDecorMulti 10 and priceConditionMulti 20 give (500+30+1140)*40/100 = 668.
     */
    public void reCalcDecorPrice() {
        decor = decorBase + condition / 10;
        // Multiplying before dividing keeps small values, since 8*40/100 is 3 while 8*(40/100)
        // would be 0.
        decor = decor * explore/100;
        // With explore 0, decor comes out 0 and is raised to 1 here, and the price drops to the
        // floor of 100.
        decor = decor == 0 ? 1:decor;

        price = priceBase + (decor * priceDecorMulti) + (condition * priceConditionMulti);
        price = price * explore/100;
        price = price <= 100 ? 100:price; //Mindestpreis
    }

    /**
     * Each field stays hidden as NOT_EXPLORED until explore passes that field's threshold. Only
     * price and explore are always shown.
     */
    public VisTable getInfoPanel() {
        YTable table = new YTable();
        table.addL("Name",getName());
        table.addL("Artist",explore<50? NOT_EXPLORED:artist);
        table.addL("Typ",explore<5? NOT_EXPLORED:typ.toString().toLowerCase());
        table.addL("Epoch",explore<20? NOT_EXPLORED:MapScreen.get().getPlayer().getArtwork().getArtEpoch(epochid).getTitle());
        table.addL("Age",explore<25? NOT_EXPLORED:TextHelper.getYearString(age));
        table.addL("Decor",explore<10? NOT_EXPLORED:"" +decor);
        table.addL("Price",TextHelper.getMoneyString(price));
        // This check uses > 25 while Age uses < 25, so at exactly 25 the age is shown but the
        // condition stays hidden.
        if(explore>25) {
            table.addL("Condition", new YProgressBar(condition,100,condition + "%"));
        }else {
            table.addL("Condition",NOT_EXPLORED);
        }
        table.addL("Explored",new YProgressBar(explore,100,explore + "%"));

        if(timeAction != null) {
            table.addL(timeAction.getTitle(),timeAction.getProgress());
        }
        return table;
    }

    /**
     * Every requirement registered for this art's type must pass; with no requirements, any field
     * is accepted.
     */
    public boolean checkField(int x, int y) {
        for(IRequirement req:MapScreen.get().getPlayer().getArtwork().getReq(typ)) {
            if(!req.checkField(x,y,MapScreen.get(),this)) {
                return false;
            }
        }
        return true;
    }

    public String getName() {
        // Below 30 exploration even the title is hidden, which also affects the placement action's
        // label and the depot list entries.
        return explore<30? NOT_EXPLORED:name;
    }

    public int getPrice() {
        return price;
    }

    public int getTId() {
        return tid;
    }

    public void setTId(int tid) {
        this.tid = tid;
    }

    public ArtworkManagement.ArtTyp getTyp() {
        return typ;
    }

    public  int getUId() {
        return uid;
    }

    public YPoint getPos() {
        return pos;
    }

    public void setPos(YPoint pos) {
        this.pos = pos;
    }

    public void setPos(int x, int y) {
        this.pos = new YPoint(x,y);
    }

    public int getDecor() {
        return decor;
    }

    public TextureRegionDrawable getIcon() {
        return YIcons.getArtIcon(tid);
    }

    /**
     * The order matters: decor spreads from the tile, the uid goes into the ARTID property, and
     * setPos must run before afterLoad because afterLoad reads pos.
     */
    public void buildAt(int x, int y, MapScreen map) {
        map.getData().addPropsRekursive(BuildManagement.MapProp.DECOR,x,y,decor,false);
        setStatus(ArtStatus.DISPLAYED);
        map.getData().addProps(BuildManagement.MapProp.ARTID,x,y,uid);
        map.getData().setArtTile(tid,x,y);
        setPos(x,y);
        afterLoad();
    }

    /**
     * Registers the art on the four orthogonal neighbours of pos but not on its own tile. It needs
     * pos to be non-null.
     */
    @Override
    public void afterLoad() {
        MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX()-1, pos.getY(), this);
        MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX(), pos.getY()-1, this);
        MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX()+1, pos.getY(), this);
        MapScreen.get().getPlayer().getArtwork().addVisibleArtAt(pos.getX(), pos.getY()+1, this);
    }

    @Override
    public void preSave() {

    }

    /**
     * Decor and price are recomputed first, so they reflect the new condition. At zero or below,
     * the art is removed and a notification with its raw name is shown.
     */
    public void addCondition(int i) {
        condition += i;
        reCalcDecorPrice();
        if(condition<=0) {
            MapScreen.get().getPlayer().getArtwork().removeArt(this);
            MapScreen.get().getMapgui().addNotification(new YNotification(name,"Based on the poor condition is your art " + name + " destroyed", new Image(getIcon())));
        }
    }

    public ArtStatus getStatus() {
        return status;
    }

    public void setStatus(ArtStatus status) {
        this.status = status;
    }

    public String getEpochid() {
        return epochid;
    }

    /**
     * Checks requirements in the same order as checkField and returns the description of the first
     * one that fails.
     */
    public String getErrorMessage(int x, int y, MapScreen map) {
        for(IRequirement req:MapScreen.get().getPlayer().getArtwork().getReq(typ)) {
            if(!req.checkField(x,y,map,this)) {
                return req.getDesc(x,y,map,this);
            }
        }
        return "You can build " + getName() + " here.";
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public ArtTimeAction getTimeAction() {
        return timeAction;
    }

    public void setTimeAction(ArtTimeAction timeAction) {
        this.timeAction = timeAction;
    }

    /**
     * Mirrors buildAt: it subtracts the same decor and unregisters the four neighbours, then parks
     * pos at (-1,-1). It does not change status.
     */
    public void removeAt(MapScreen map) {
        map.getData().addPropsRekursive(BuildManagement.MapProp.DECOR,pos.getX(),pos.getY(), -decor,false);
        map.getData().removeArtTile(pos.getX(),pos.getY());

        map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX()-1, pos.getY(), this);
        map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX(), pos.getY()-1, this);
        map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX()+1, pos.getY(), this);
        map.getPlayer().getArtwork().removeVisibleArtAt(pos.getX(), pos.getY()+1, this);
        setPos(-1,-1);
    }

    /**
     * Adds the four tiles next to the art as goal points; pos must be set.
     */
    public void addCustomerGoalPoint(LinkedList<YPoint> points) {
        points.add(pos.addYandClone(-1));
        points.add(pos.addYandClone(1));
        points.add(pos.addXandClone(-1));
        points.add(pos.addXandClone(1));
    }

    public int getExplore() {
        return explore;
    }

    public void setExplore(int explore) {
        this.explore = explore;
    }

    /**
     * The uid can be assigned only once; a second call throws, even with the same value.
     */
    public void setUid(int uid) {
        if(this.uid != -1) {
            throw new IllegalArgumentException("Can not modifizier uid to " + uid);
        }
        this.uid = uid;
    }
}
