package de.dordalin.yaams.game.build;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.game.build.requirement.ReqMoney;
import de.dordalin.yaams.game.build.requirement.ReqNoActiveBuilding;
import de.dordalin.yaams.game.build.requirement.ReqSameBuild;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YIconsOld;

import java.util.HashMap;
import java.util.LinkedList;

public class BuildConfig {

    protected int id;
    protected String name;
    protected int price;
    protected int buildTime;

    protected HashMap<BuildManagement.MapProp, Integer> config;
    protected HashMap<BuildManagement.MapProp, Integer> configR;
    protected LinkedList<IRequirement> requirements;
    protected LinkedList<BaseBuildAction> buildActions;

    protected BuildManagement.BuildTyp typ;

    protected int conYR;
    protected int conXR;


    public BuildConfig(int id, String name, int price, int buildTime){
        this.id = id;
        this.configR = new HashMap<>();
        this.config = new HashMap<>();
        this.name = name;
        this.price = price;
        requirements = new LinkedList<>();
        this.buildActions = new LinkedList<>();
        this.buildTime = buildTime;
        this.typ = BuildManagement.BuildTyp.BUILD;
        //Standard Requirements
        addRequirement(new ReqSameBuild());
        addRequirement(new ReqNoActiveBuilding());
        addRequirement(new ReqMoney());
    }

    public BuildConfig addC(BuildManagement.MapProp prop, int value, boolean recursive){
        if (recursive)
            this.configR.put(prop, value);
        else this.config.put(prop, value);
        return this;
    }

    public int get(BuildManagement.MapProp prop){
        return this.configR.get(prop);
    }

    public TextureRegionDrawable getIcon(){
        if (typ == BuildManagement.BuildTyp.OVERLAY)
            return YIconsOld.getOverlayIcon(id);
        return YIcons.getBuildIcon(id);
    }

    public String getDesc() {
        String erg = "";
        for (BuildManagement.MapProp key : this.configR.keySet()){
            if (erg.length() > 0) erg += ", ";
            erg += key.getName()+(configR.get(key) == 1 ? "" : ((configR.get(key) > 0 ? " +" : " ") + configR.get(key)));
        }
        String cost = price > 0 ? TextHelper.getMoneyString(price) : "";
        String buildLength = buildTime > 0 ? "Buildtime: " + TextHelper.getLongTimeString(buildTime) : "";
        return this.name + ": " + TextHelper.getCommaSep(cost, buildLength, erg);
    }

    public String getName() {
        return name;
    }

    public boolean checkField(int x, int y, MapScreen map) {
        for (IRequirement req : requirements){
            if (!req.checkField(x,y, map, this)) return false;
        }
        return true;
    }

    public String getErrorMessage(int x, int y, MapScreen map) {
        for (IRequirement req : requirements){
            if (!req.checkField(x,y, map, this)) return req.getDesc(x, y, map, this);
        }
        return "You can build " + getName() + " here.";
    }

    public BuildConfig addRequirement(IRequirement req){
        requirements.add(req);
        return this;
    }

    public int getBuildTime() {
        return buildTime;
    }

    public void buildAt(int x, int y, MapScreen map) {
        // Setting real on tile
        switch (typ){
            case BUILD: map.getData().setBuildTile(id,x,y); break;
            case ART: map.getData().setArtTile(id,x,y); break;
            case FLOOR: map.getData().setFloorTile(id,x,y); break;
            case OVERLAY: map.getMap().setRoomTile(id,x,y); break;
        }
        //recursive Config
        for (BuildManagement.MapProp key : configR.keySet()){
            map.getData().addPropsRekursive(key, x + conXR,y + conYR, configR.get(key), false);
        }
        // normal config
        for (BuildManagement.MapProp key : config.keySet()){
            map.getData().addProps(key, x,y, config.get(key));
        }
        // extra actions
        for (BaseBuildAction action : buildActions){
            action.perform(map,x,y);
        }

    }

    public int getPrice() {
        return price;
    }

    public BuildManagement.BuildTyp getTyp() {
        return typ;
    }

    public BuildConfig setTyp(BuildManagement.BuildTyp typ) {
        this.typ = typ;
        return this;
    }

    public int getId() {
        return id;
    }

    public void addBuildAction(BaseBuildAction buildAction) {
        this.buildActions.add(buildAction);
    }

    public int getConXR() {
        return conXR;
    }

    public BuildConfig setConXR(int conX) {
        this.conXR = conX;
        return this;
    }

    public int getConYR() {
        return conYR;
    }

    public BuildConfig setConYR(int conY) {
        this.conYR = conY;
        return this;
    }
}
