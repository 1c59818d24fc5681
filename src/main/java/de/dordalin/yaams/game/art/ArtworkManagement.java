package de.dordalin.yaams.game.art;

import de.dordalin.yaams.code.YHashMap;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.build.requirement.IRequirement;
import de.dordalin.yaams.game.build.requirement.ReqFoundation;
import de.dordalin.yaams.game.build.requirement.ReqMaxProp;
import de.dordalin.yaams.game.build.requirement.ReqNoArt;
import de.dordalin.yaams.game.build.requirement.ReqWall;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.saveload.ISave;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * All artworks of the player: the offer, the depot, the workshop and the art displayed on the map.
 * The list goes into the game data on save and comes back from it on load.
 */
public class ArtworkManagement implements ISave {

    /**
     * Paintings hang on walls, objects stand on foundations. Each type has its own range of cells
     * in art.png; cell 0 is left out, because a loaded map only redraws art tiles above 0, and
     * 128 is the marker of an art being placed.
     */
    public enum ArtTyp {
        /**
         * Upper bounds are exclusive, so paintings get cells 1 to 63 and objects 64 to 127; 0 and
         * 128 never come out.
         */
        PAINTING(1, 64),
        OBJECT(64, 128);

        private int firstTId;
        private int endTId;

        ArtTyp(int firstTId, int endTId) {
            this.firstTId = firstTId;
            this.endTId = endTId;
        }

        public int getRandomTId() {
            return NamesGenerator.getIntBetween(firstTId, endTId);
        }
    }

    private MapScreen map;
    /**
     * Every art the player has, whatever its status; getArts reads from it and preSave saves it.
     */
    private ArrayList<BaseArt> arts = new ArrayList<>();
    /**
     * The art standing on the map; art that is still being placed has the DISPLAYED status but is
     * not in here yet.
     */
    private LinkedList<BaseArt> displayed = new LinkedList<>();
    /**
     * Keyed by "x:y"; one tile can see several artworks, and one art can be listed under several
     * tiles.
     */
    private HashMap<String, LinkedList<BaseArt>> visible = new HashMap<>();
    private YHashMap<ArtEpoch> epochs;
    private HashMap<ArtTyp, List<IRequirement>> reqs;
    /**
     * Starts at 1; afterLoad raises it above every loaded uid, so new art never reuses one.
     */
    private int nextUid = 1;

    public ArtworkManagement(MapScreen map) {
        this.map = map;
    }

    public void init() {
        epochs = new YHashMap<>("epochs");
        // Years before the common era are negative; epochs may overlap in time, as Baroque and Edo
        // Period do.
        epochs.addS(new ArtEpoch("Ancient Egypt", -3000, -30, "Africa"));
        epochs.addS(new ArtEpoch("Antiquity", -800, 476, "Europe"));
        epochs.addS(new ArtEpoch("Middle Ages", 500, 1400, "Europe"));
        epochs.addS(new ArtEpoch("Renaissance", 1400, 1600, "Europe"));
        epochs.addS(new ArtEpoch("Baroque", 1600, 1750, "Europe"));
        epochs.addS(new ArtEpoch("Edo Period", 1603, 1868, "Asia"));
        epochs.addS(new ArtEpoch("Romanticism", 1790, 1850, "Europe"));
        epochs.addS(new ArtEpoch("Impressionism", 1860, 1910, "Europe"));
        epochs.addS(new ArtEpoch("Modern Art", 1900, 1970, "World"));
        epochs.addS(new ArtEpoch("Contemporary Art", 1970, 2020, "World"));

        // Art must never go on other art, nor where an art is being placed: that tile already
        // holds the marker on the art layer and BLOCKED 1. Walls are blocked themselves, so
        // paintings check the art layer instead.
        reqs = new HashMap<>();
        List<IRequirement> painting = new ArrayList<>();
        painting.add(new ReqWall());
        // A painting may not hang where there is a door.
        painting.add(new ReqMaxProp(MapProp.DOOR, 0));
        painting.add(new ReqNoArt());
        painting.add(new ReqMaxProp(MapProp.ARTTILE, 0));
        reqs.put(ArtTyp.PAINTING, painting);

        List<IRequirement> object = new ArrayList<>();
        object.add(new ReqFoundation());
        object.add(new ReqMaxProp(MapProp.TABLE, 0));
        object.add(new ReqNoArt());
        object.add(new ReqMaxProp(MapProp.BLOCKED, 0));
        reqs.put(ArtTyp.OBJECT, object);

        // An offer exists from the start; nextDay replaces it every day.
        newOffer();
    }

    public ArtEpoch getRandomEpoch() {
        // The upper bound is exclusive, so every index from 0 to size - 1 can come out.
        return new ArrayList<>(epochs.values()).get(NamesGenerator.getIntBetween(0, epochs.size()));
    }

    public ArtEpoch getArtEpoch(String id) {
        return epochs.getS(id);
    }

    /**
     * A new art of a random type with the next uid; it is not added.
     */
    public BaseArt generateArt() {
        // On average half the new art are paintings, half objects.
        BaseArt art = NamesGenerator.r.nextBoolean() ? new PaintingArt() : new StatureArt();
        art.setUid(nextUid++);
        return art;
    }

    public void addArt(BaseArt art, BaseArt.ArtStatus status) {
        // Each call adds the art to the list again; adding the same art twice lists it twice.
        art.setStatus(status);
        arts.add(art);
    }

    public List<BaseArt> getArts(BaseArt.ArtStatus status) {
        // A new list on each call, so callers may change it; the arts themselves are shared.
        List<BaseArt> list = new LinkedList<>();
        for (BaseArt art : arts) {
            if (art.getStatus() == status) {
                list.add(art);
            }
        }
        return list;
    }

    /**
     * The art standing on the map.
     */
    public List<BaseArt> getDisplayed() {
        // The live list, not a copy.
        return displayed;
    }

    /**
     * Null if there is no art with that uid.
     */
    public BaseArt getArt(int uid) {
        // Searches all arts, whatever their status.
        for (BaseArt art : arts) {
            if (art.getUId() == uid) {
                return art;
            }
        }
        return null;
    }

    /**
     * The displayed art standing on that tile, or null.
     */
    public BaseArt getArtAt(int x, int y) {
        // Only art standing on the map is found; art still being placed is not.
        for (BaseArt art : displayed) {
            if (art.getPos().getX() == x && art.getPos().getY() == y) {
                return art;
            }
        }
        return null;
    }

    /**
     * Puts the art on the map. The marker tile that GameActionPlaceArt sets while the art is being
     * placed is removed first, so the tile's BLOCKED count is raised only once.
     */
    public void buildAt(BaseArt art, int x, int y) {
        if (map.getData().getArtTile(x, y) > 0) {
            map.getData().removeArtTile(x, y);
        }
        // The placing job is dropped now that the art stands.
        art.setTimeAction(null);
        art.buildAt(x, y, map);
        displayed.add(art);
    }

    /**
     * Takes the art on that tile off the map, back into the depot.
     */
    public void removeAt(int x, int y) {
        // The tile must hold displayed art; otherwise getArtAt gives null.
        BaseArt art = getArtAt(x, y);
        art.removeAt(map);
        map.getData().setProps(MapProp.ARTID, x, y, 0);
        displayed.remove(art);
        art.setStatus(BaseArt.ArtStatus.DEPOT);
    }

    /**
     * The art is gone (sold or destroyed); displayed art leaves the map first.
     */
    public void removeArt(BaseArt art) {
        // Art that is only being placed is not in displayed and just leaves the list.
        if (displayed.contains(art)) {
            removeAt(art.getPos().getX(), art.getPos().getY());
        }
        arts.remove(art);
    }

    public List<IRequirement> getReq(ArtTyp typ) {
        return reqs.get(typ);
    }

    public void addVisibleArtAt(int x, int y, BaseArt art) {
        // For example, tile 3/12 gives the key "3:12".
        String key = x + ":" + y;
        if (!visible.containsKey(key)) {
            visible.put(key, new LinkedList<BaseArt>());
        }
        visible.get(key).add(art);
    }

    public void removeVisibleArtAt(int x, int y, BaseArt art) {
        // An unknown tile is ignored; an emptied list stays in the map.
        if (visible.containsKey(x + ":" + y)) {
            visible.get(x + ":" + y).remove(art);
        }
    }

    /**
     * The art a visitor can look at from that tile; empty if there is none.
     */
    public List<BaseArt> getVisibleArtAt(int x, int y) {
        List<BaseArt> list = visible.get(x + ":" + y);
        // A stored list is returned live; the empty list for a tile without art cannot be changed.
        return list == null ? Collections.<BaseArt>emptyList() : list;
    }

    /**
     * Displayed art wears a little each day, and the offer changes.
     */
    public void nextDay() {
        // Loops over a copy, because wear can destroy art and take it out of displayed during the
        // loop.
        for (BaseArt art : new ArrayList<>(displayed)) {
            int x = art.getPos().getX();
            int y = art.getPos().getY();
            int decor = art.getDecor();
            // Wear is 0 to 2 points a day.
            art.addCondition(-NamesGenerator.getIntBetween(0, 3));
            // The wear can lower the decor, which the map holds around the art. If the art was
            // destroyed, its removal took off the new decor instead of the old one; the same two
            // steps settle the map in both cases.
            if (art.getDecor() != decor) {
                map.getData().addPropsRekursive(MapProp.DECOR, x, y, -decor, false);
                map.getData().addPropsRekursive(MapProp.DECOR, x, y, art.getDecor(), false);
            }
        }

        // Unbought offers are dropped before the new offer comes.
        arts.removeAll(getArts(BaseArt.ArtStatus.NEW));
        newOffer();
    }

    /**
     * Three to six generated artworks go on offer.
     */
    private void newOffer() {
        int count = NamesGenerator.getIntBetween(3, 7);
        for (int i = 0; i < count; i++) {
            addArt(generateArt(), BaseArt.ArtStatus.NEW);
        }
    }

    @Override
    public void preSave() {
        // Hands the live list to the game data to be written.
        map.getData().setArts(arts);
    }

    /**
     * Takes the loaded arts and registers the displayed ones again; their tiles and decor come
     * back with the map data. Timers are not saved: art whose placing had not finished goes back
     * to the depot, art in the workshop waits there to be restored again.
     */
    @Override
    public void afterLoad() {
        arts = map.getData().getArts();
        // Cleared first, so loading a second time does not list art twice.
        displayed.clear();
        visible.clear();
        for (BaseArt art : arts) {
            // For example, loaded uids 4 and 9 make the next uid 10.
            nextUid = Math.max(nextUid, art.getUId() + 1);
            if (art.getStatus() == BaseArt.ArtStatus.DISPLAYED) {
                // A missing position or an x below 0 means the art never stood on the map.
                if (art.getPos() != null && art.getPos().getX() >= 0) {
                    displayed.add(art);
                    art.afterLoad();
                } else {
                    art.setStatus(BaseArt.ArtStatus.DEPOT);
                }
            }
        }
    }
}
