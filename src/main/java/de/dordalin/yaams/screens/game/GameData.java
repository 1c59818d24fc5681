/*
 * Keeps the game state that is saved and loaded: a string-keyed map of values such as money,
 * names, clock and prices, and per-tile int grids keyed by MapProp. preSave copies live player and
 * clock values into that map. After a load, restoreMapKeys turns the grid keys back into MapProps,
 * and afterLoad pushes the stored values and the three tile layers back into the map screen. Tile
 * setters write both the grid and the rendered map, and any BLOCKED change flags the person stage
 * to rebuild its path nodes. init must run once the map size is known, before any grid is read.
 */
package de.dordalin.yaams.screens.game;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.saveload.ISave;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Handles all basic game variables that change, e.g. Player name, map struct
 */
public class GameData implements ISave {

    /**
     * Values may be of any type; the typed getters parse the value's toString, so a value works
     * whether it comes back as a number or as a string.
     */
    private HashMap<String, Object> pref = new HashMap<>();

    private ArrayList<BaseArt> arts;

    /**
     * Json reads the map keys back as strings; a loaded game needs them as MapProps before
     * anything reads its layers.
     */
    public void restoreMapKeys() {
        // The keys are copied into a list first because the loop removes and re-adds entries,
        // which would break iteration over keySet itself. For example "ARTTILE" becomes
        // MapProp.ARTTILE; valueOf throws on a name that is not a constant.
        for (Object key : new ArrayList<Object>(mapProps.keySet())) {
            if (key instanceof String) {
                mapProps.put(MapProp.valueOf((String) key), mapProps.remove(key));
            }
        }
    }

    @Override
    public void afterLoad() {
        // The clock comes back through toString and is parsed as a long.
        MapScreen.get().getClock().setTimeStamp(Long.parseLong(getPS("clock")));

        // Money is zeroed by adding its negative, then set by adding the stored amount. For
        // example 300 becomes 300 - 300 = 0, then 0 + 1200 = 1200; the int cast drops any
        // fraction.
        MapScreen.get().getPlayer().addMoney(-(int) MapScreen.get().getPlayer().getMoney());
        MapScreen.get().getPlayer().addMoney(getPI("money"));
        MapScreen.get().getPlayer().setName(getPS("player"));
        MapScreen.get().getPlayer().getMuseum().setName(getPS("museum"));
        MapScreen.get().getPlayer().getTown().setName(getPS("town"));

        // Only the three tile layers are replayed to the map; other grids such as BLOCKED stay as
        // loaded.
        for (MapProp prop : new MapProp[]{MapProp.ARTTILE, MapProp.FLOORTILE, MapProp.BUILDTILE}) {
            int[][] array = mapProps.get(prop);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Only ids above zero are drawn, so -1 for empty and 0 are skipped; width and
                    // height must match the loaded grids.
                    if (array[x][y] > 0) {
                        MapScreen.get().getMap().setTile(prop, array[x][y], x, y);
                        if(prop == MapProp.ARTTILE) {
                            System.out.println(array[x][y] + " " + x + " " +  y);
                        }
                    }
                }
            }
        }

        // Person paths are rebuilt for the restored layout.
        MapScreen.get().getMap().getPersonStage().setReBuildNodes(true);

        MapScreen.get().getPlayer().getArtwork().afterLoad();
        MapScreen.get().getPlayer().getRooms().afterLoad();
    }

    @Override
    public void preSave() {
        // The int cast drops any fractional money.
        setP("money", (int) MapScreen.get().getPlayer().getMoney());
        setP("player", MapScreen.get().getPlayer().getName());
        setP("museum", MapScreen.get().getPlayer().getMuseum().getName());
        setP("town", MapScreen.get().getPlayer().getTown().getName());
        setP("clock", MapScreen.get().getClock().getTimeStamp());

        MapScreen.get().getPlayer().getArtwork().preSave();
    }

    /**
     * Key names for prices kept in the pref map.
     */
    public class GDC {

        public static final String TICKET_PRICE = "ticketprice";
        public static final String DRINK_PRICE = "drink_price";
    }


    /**
     * Defaults of 20 for tickets and 5 for drinks.
     */
    public GameData() {
        setP(GDC.TICKET_PRICE, 20);
        setP(GDC.DRINK_PRICE, 5);
    }

    /**
     * Grids are indexed [x][y]; the three tile layers use -1 for empty, and other props get
     * zero-filled grids on first write.
     */
    private HashMap<MapProp, int[][]> mapProps = new HashMap<>();
    private int width, height;

    public void init() {

        width = MapScreen.get().getMap().getWidth();
        height = MapScreen.get().getMap().getHeight();

        for (MapProp mapProp : new MapProp[]{MapProp.ARTTILE, MapProp.FLOORTILE, MapProp.BUILDTILE}) {
            int[][] props = new int[width][height];
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // -1 marks an empty tile, which afterLoad skips.
                    props[x][y] = -1;
                }
            }
            mapProps.put(mapProp, props);
        }

    }

    public void setP(String s, Object o) {
        pref.put(s, o);
    }

    public Object getP(String s) {
        return pref.get(s);
    }


    public String getPS(String s) {
        // Returns null for a missing key instead of throwing.
        return pref.get(s) == null ? null : pref.get(s).toString();
    }

    public int getPI(String s) {
        // A missing key throws a NullPointerException, and a value like "5.0" throws a
        // NumberFormatException.
        return Integer.valueOf(pref.get(s).toString());
    }

    public int getPI(String s, int standard) {
        // Falls back only when the key is absent.
        return existP(s) ? getPI(s) : standard;
    }

    public boolean getPB(String s) {
        // Anything other than "true", ignoring case, reads as false.
        return Boolean.valueOf(pref.get(s).toString());
    }

    public boolean getPB(String s, boolean standard) {
        return existP(s) ? getPB(s) : standard;
    }

    public boolean existP(String s) {
        return pref.containsKey(s);
    }


    public int getProps(MapProp mapProp, int x, int y) {
        // Off-map positions and grids never created both read as 0, which can't be told apart from
        // a real 0.
        if (!mapProps.containsKey(mapProp)) {
            return 0;
        }

        if (!MapScreen.get().getTilesetHelper().isValidePosition(x, y)) {
            return 0;
        }

        return mapProps.get(mapProp)[x][y];
    }

    public int getBuildTile(int x, int y) {
        // Unlike getProps there is no bounds or presence check, so init must have run and x, y
        // must be on the map.
        return mapProps.get(MapProp.BUILDTILE)[x][y];
    }

    public int getFloorTile(int x, int y) {
        return mapProps.get(MapProp.FLOORTILE)[x][y];
    }

    public int getArtTile(int x, int y) {
        return mapProps.get(MapProp.ARTTILE)[x][y];
    }

    public void setBuildTile(int newTilesetID, int x, int y) {
        setProps(MapProp.BUILDTILE, x, y, newTilesetID);
        MapScreen.get().getMap().setTile(MapProp.BUILDTILE, newTilesetID, x, y);
    }

    public void setFloorTile(int newTilesetID, int x, int y) {
        setProps(MapProp.FLOORTILE, x, y, newTilesetID);
        MapScreen.get().getMap().setTile(MapProp.FLOORTILE, newTilesetID, x, y);
    }

    public void setArtTile(int newTilesetID, int x, int y) {
        System.out.println("set arttile " + newTilesetID + " " + x + " " + y);
        setProps(MapProp.ARTTILE, x, y, newTilesetID);
        MapScreen.get().getMap().setTile(MapProp.ARTTILE, newTilesetID, x, y);
        // BLOCKED works as a counter: placing art adds 1 and removing it subtracts 1.
        addProps(MapProp.BLOCKED, x, y, 1);
    }

    public void removeBuildTile(int x, int y) {
        MapScreen.get().getMap().removeTile(MapProp.BUILDTILE, x, y);
        setProps(MapProp.BUILDTILE, x, y, -1);
    }

    public void removeFloorTile(int x, int y) {
        MapScreen.get().getMap().removeTile(MapProp.FLOORTILE, x, y);
        setProps(MapProp.FLOORTILE, x, y, -1);
    }

    public void removeArtTile(int x, int y) {
        MapScreen.get().getMap().removeTile(MapProp.ARTTILE, x, y);
        setProps(MapProp.ARTTILE, x, y, -1);
        addProps(MapProp.BLOCKED, x, y, -1);
    }

    public void addProps(MapProp mapProp, int x, int y, int value) {
        if (!mapProps.containsKey(mapProp)) {
            // A prop's grid is created on first write, zero-filled and sized by the current width
            // and height.
            mapProps.put(mapProp, new int[width][height]);
        }
        mapProps.get(mapProp)[x][y] += value;
        // Any change to blocking marks the person stage's nodes for rebuild so paths avoid the new
        // obstacle.
        if (mapProp == MapProp.BLOCKED) {
            MapScreen.get().getMap().getPersonStage().setReBuildNodes(true);
        }
    }

    public void setProps(MapProp mapProp, int x, int y, int value) {
        if (!mapProps.containsKey(mapProp)) {
            mapProps.put(mapProp, new int[width][height]);
        }
        mapProps.get(mapProp)[x][y] = value;
        if (mapProp == MapProp.BLOCKED) {
            MapScreen.get().getMap().getPersonStage().setReBuildNodes(true);
        }
    }

    public void addPropsRekursive(MapProp mapProp, int x, int y, int value, boolean stopOnWall) {
        // A start off the map (a vending machine's front on the bottom row) spreads nothing.
        if (!MapScreen.get().getTilesetHelper().isValidePosition(x, y)) {
            return;
        }
        // A fresh visited grid per call, so separate spreads can each add to the same field.
        addPropsRekursive(mapProp, x, y, value, new boolean[width][height], stopOnWall);
    }

    /**
     * Adds the value at the position and spreads half of it to each neighbour, until it reaches zero.
     */
    private void addPropsRekursive(MapProp mapProp, int x, int y, int value, boolean[][] fields, boolean stopOnWall) {
        // Breadth-first, so every field gets the value halved once per step of its shortest way
        // (8 gives 8, then 4, 2, 1); depth-first would let a long way reach a neighbour first.
        LinkedList<int[]> queue = new LinkedList<>();
        queue.add(new int[]{x, y, value});
        while (!queue.isEmpty()) {
            int[] field = queue.poll();
            x = field[0];
            y = field[1];
            value = field[2];
            // With stopOnWall a blocked cell gets nothing and does not pass the value on.
            if (fields[x][y] || stopOnWall && getProps(MapProp.BLOCKED, x, y) >= 1) {
                continue;
            }
            addProps(mapProp, x, y, value);
            fields[x][y] = true;
            // Integer halving truncates toward zero: 5 gives 5, 2, 1; -8 gives -8, -4, -2, -1,
            // then -1 / 2 is 0 and the spread stops.
            value /= 2;
            if (value == 0) {
                continue;
            }
            for (int[] next : new int[][]{{x - 1, y}, {x, y - 1}, {x + 1, y}, {x, y + 1}}) {
                // Off-map neighbours are never queued; a field can be queued twice, but only its
                // first visit adds anything.
                if (MapScreen.get().getTilesetHelper().isValidePosition(next[0], next[1])) {
                    queue.add(new int[]{next[0], next[1], value});
                }
            }
        }
    }


    /**
     * List point at which the Variable have at least value
     *
     * @param mapProp the property to check
     * @param min the minimum value
     * @return the matching points, or null if there are none
     */
    public LinkedList<YPoint> getAllPropsPoints(MapProp mapProp, int min) {

        if (!mapProps.containsKey(mapProp)) {
            // Returns null, not an empty list, for a missing grid and also when no field reaches
            // min.
            return null;
        }

        LinkedList<YPoint> list = new LinkedList<>();
        int[][] array = mapProps.get(mapProp);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (array[i][j] >= min) {
                    list.add(new YPoint(i, j));
                }
            }
        }
        return list.size() > 0 ? list : null;
    }

    public LinkedList<YPoint> getAllBuildTilePoints(int id) {
        LinkedList<YPoint> list = new LinkedList<>();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Matches ids exactly, scanning the whole map; the result is null when nothing
                // matches.
                if (getBuildTile(i, j) == id) {
                    list.add(new YPoint(i, j));
                }
            }
        }
        return list.size() > 0 ? list : null;
    }

    public HashMap<String, String> getCoreSettings() {
        HashMap<String, String> sett = new HashMap<>();

        // These come from the pref map and are null when never set.
        sett.put("campaign", getPS("campaign"));
        sett.put("scenario", getPS("scenario"));

        // The clock's day is stored as a decimal string.
        sett.put("time", Integer.toString(MapScreen.get().getClock().getDay()));
        sett.put("museum", MapScreen.get().getPlayer().getMuseum().getName());

        return sett;
    }

    public ArrayList<BaseArt> getArts() {
        return arts;
    }

    public void setArts(ArrayList<BaseArt> arts) {
        this.arts = arts;
    }
}
