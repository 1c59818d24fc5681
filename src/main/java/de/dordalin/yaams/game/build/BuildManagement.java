/*
 * Registry of buildable configs grouped by category, filled once in the constructor and read per
 * category through get. Each BuildConfig or subclass carries id, name, price and build time, with
 * extra requirements and tile properties chained on after its default ones. The nested enums name
 * the categories, the tile layer a config writes and the properties it adds to tiles.
 */
package de.dordalin.yaams.game.build;

import de.dordalin.yaams.game.build.requirement.ReqBorder;
import de.dordalin.yaams.game.build.requirement.ReqEmptyField;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqMaxProp;
import de.dordalin.yaams.game.build.requirement.ReqRoom;
import de.dordalin.yaams.game.rooms.BuildActionRoom;
import de.dordalin.yaams.game.rooms.ReqNoRoom;
import de.dordalin.yaams.game.rooms.RoomMgmt;

import java.util.HashMap;
import java.util.LinkedList;

public class BuildManagement {
    private HashMap<BuildCat, LinkedList<BuildConfig>> buildings;

    public static final int TICKET = 154;

    public static final int DRINK = 585;

    public enum BuildCat {
        BASE,
        DECO,
        ROOM
    }

    /**
     * Picks the layer buildAt writes: the build, art or floor tile in the map data, or a room tile
     * on the map for OVERLAY. OVERLAY also switches the icon source and the room overlay.
     */
    public enum BuildTyp {
        BUILD,
        ART,
        FLOOR,
        OVERLAY
    }

    public BuildManagement(){
        buildings = new HashMap<>();
        // BASE BUILDINGS
        add(BuildCat.BASE, 493,"Foundation", 150, 30)
                .addC(MapProp.FOUNDATION,1,false)
                .setTyp(BuildTyp.FLOOR).addRequirement(new ReqEmptyField());
        // Subclass configs are appended to the list directly, which works only because the add
        // call above already created the BASE list.
        buildings.get(BuildCat.BASE).add(new WallBuildConfig(192,0));
        // TICKET 2 goes through the recursive path, while BLOCKED 1 is added only to the clicked
        // tile.
        add(BuildCat.BASE, TICKET,"Ticket Automat", 300, 120)
                .addRequirement(new ReqFoundation()).addC(MapProp.TICKET,2,true)
                .addRequirement(new ReqMaxProp(MapProp.WALL, 0)).addC(MapProp.BLOCKED, 1,false);
        add(BuildCat.BASE, 11,"Street", 5000, 150).addC(MapProp.STREET, 1,true)
                .setTyp(BuildTyp.FLOOR).addRequirement(new ReqEmptyField()).addRequirement(new ReqBorder());
        buildings.get(BuildCat.BASE).add(new DoorBuildConfig(454,0));
        buildings.get(BuildCat.BASE).add(new TableBuildConfig(404,0));
        // setConYR(-1) moves the recursive DRINK prop up one row: a machine at (5, 8) passes (5,
        // 7) to addPropsRekursive.
        add(BuildCat.BASE, DRINK,"Vending Machine", 500, 20)
                .addRequirement(new ReqFoundation()).addC(MapProp.DRINK,1,true)
                .addRequirement(new ReqMaxProp(MapProp.WALL, 0))
                .addC(MapProp.BLOCKED, 1,false).setConYR(-1);
        add(BuildCat.BASE, 198,"Man Toilet", 500, 120)
                .addRequirement(new ReqRoom(RoomMgmt.RoomTyp.TOILET));
        add(BuildCat.BASE, 199,"Women Toilet", 500, 120)
                .addRequirement(new ReqRoom(RoomMgmt.RoomTyp.TOILET));

        // DECO Buildings
        addF(72,"Wood Floor 1", 20, 1);
        addF(73,"Wood Floor 2", 20, 1);
        addF(74,"Wood Floor 3", 20, 1);
        addF(75,"Wood Floor 4", 20, 1);
        addF(76,"Stone Floor 1", 50, 3);
        addF(77,"Stone Floor 2", 50, 3);
        addF(78,"Stone Floor 3", 50, 3);
        addF(79,"Stone Floor 4", 50, 3);
        // The DECO list exists here only because the addF calls above created it.
        buildings.get(BuildCat.DECO).add(new WallBuildConfig(195,3));
        for (int id : new int[]{294, 326, 358, 390, 422}){
            buildings.get(BuildCat.DECO).add(new DoorBuildConfig(id,3));
        }
        for (int id : new int[]{400, 401, 402, 403, 406}){
            buildings.get(BuildCat.DECO).add(new TableBuildConfig(id,3));
        }

        // rooms
        add(BuildCat.ROOM, 33, "Depot", 0, 0).setTyp(BuildTyp.OVERLAY).addRequirement(new ReqNoRoom())
                .addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.DEPOT));
        add(BuildCat.ROOM, 35, "Art Room", 0, 0).setTyp(BuildTyp.OVERLAY).addRequirement(new ReqNoRoom())
                .addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.ART));
        add(BuildCat.ROOM, 37, "Toilet", 0, 0).setTyp(BuildTyp.OVERLAY).addRequirement(new ReqNoRoom())
                .addBuildAction(new BuildActionRoom(RoomMgmt.RoomTyp.TOILET));
    }

    /**
     * Adds a DECO floor with build time 120 + decor*40, so decor 3 gives 240. It also adds a
     * recursive DECOR prop of that value when decor is positive.
     */
    private BuildConfig addF(int id, String name, int price, int decor){
        BuildConfig b= add(BuildCat.DECO, id, name, price, 120+decor*40)
                .addRequirement(new ReqFoundation()).setTyp(BuildTyp.FLOOR);
        if (decor > 0) b.addC(MapProp.DECOR, decor, true);
        return b;
    }

    /**
     * Creates the category list on first use, then appends and returns a new config for chaining.
     */
    private BuildConfig add(BuildCat cat, int id, String name, int price, int time){
        if (!buildings.containsKey(cat)) buildings.put(cat, new LinkedList<BuildConfig>());
        BuildConfig b = new BuildConfig(id,name, price, time);
        buildings.get(cat).add(b);
        return b;
    }

    /**
     * Returns the live list, not a copy; a category never added gives null.
     */
    public LinkedList<BuildConfig> get(BuildCat cat){
        return buildings.get(cat);
    }

    /**
     * Properties written to map tiles. getDesc prints getName for each recursive config key.
     */
    public enum MapProp {
        DECOR("Decor"),
        FOUNDATION("Foundation"),
        WALL("Wall"),
        TICKET("Ticket"),
        STREET("Street"),
        DECOID(null),
        ROOMID(null),
        BLOCKED("Blocked"),
        DOOR("Door"),
        TABLE("Table"),
        ARTID(null),
        ARTTILE(null),
        FLOORTILE(null),
        DRINK("Drinking"),
        BUILDTILE(null);

        private String name;

        MapProp(String name){
            this.name = name;
        }

        public String getName(){
            return name;
        }
    }

}
