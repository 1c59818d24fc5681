package de.dordalin.yaams.screens.game.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;
import de.dordalin.yaams.ui.YIcons;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The map of a game: the scenario's TMX map, the tile layers the game changes (floor, buildings,
 * art and the room overlay) and a stage for the actors on the map. One tile is always 32 world
 * units, so an actor on tile (x, y) stands at (x * 32, y * 32), whatever the GUI scale.
 */
public class YMapMap {

    /**
     * World units of one tile.
     */
    public static final int TILE = 32;

    private MapScreen mapScreen;
    private TiledMap tmxMap;
    private OrthogonalTiledMapRenderer tmxRenderer;
    /**
     * The changing layers. Their cells are GUI scale pixels wide, so their renderer scales them
     * down to 32 world units.
     */
    private TiledMap layerMap;
    private OrthogonalTiledMapRenderer layerRenderer;
    private HashMap<MapProp, TiledMapTileLayer> layers = new HashMap<>();
    private OrthographicCamera camera;
    private Stage stage;
    private Image cursor;
    private PersonStage personStage;
    private int width, height;

    public YMapMap(MapScreen mapScreen) {
        this.mapScreen = mapScreen;

        // Loads the scenario's map. It must have a tile layer named "ground", and that layer's
        // size in tiles becomes the size of the whole map.
        tmxMap = new TmxMapLoader().load(mapScreen.getScenario().getMapLink());
        TiledMapTileLayer ground = (TiledMapTileLayer) tmxMap.getLayers().get("ground");
        width = ground.getWidth();
        height = ground.getHeight();

        camera = new OrthographicCamera();
        // The stage and both map renderers use this one camera, so actors and tiles share world
        // coordinates.
        stage = new Stage(new ScreenViewport(camera));
        // The stage centred the camera on the screen; the map starts centred on the map instead.
        camera.position.set(width * TILE / 2f, height * TILE / 2f, 0);
        tmxRenderer = new OrthogonalTiledMapRenderer(tmxMap, stage.getBatch());

        // The room overlay goes under ROOMID, the property that holds the room of a tile.
        int scale = YSettings.getGuiScale();
        layerMap = new TiledMap();
        for (MapProp prop : new MapProp[]{MapProp.FLOORTILE, MapProp.BUILDTILE, MapProp.ARTTILE, MapProp.ROOMID}) {
            // Each layer is the size of the map in tiles, with cells of scale by scale pixels. The
            // loop order is the draw order, so the room overlay is drawn over floor, buildings and
            // art.
            TiledMapTileLayer layer = new TiledMapTileLayer(width, height, scale, scale);
            layers.put(prop, layer);
            layerMap.getLayers().add(layer);
        }
        setShowOverlay(false);
        // The unit scale brings each cell back to one tile. With a GUI scale of 64 the factor is
        // 0.5, and 64 pixels times 0.5 is 32 world units.
        layerRenderer = new OrthogonalTiledMapRenderer(layerMap, TILE / (float) scale, stage.getBatch());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public void setCameraZoom(float zoom) {
        camera.zoom = zoom;
    }

    /**
     * Moves the view by screen pixels; the camera stays over the map.
     */
    public void moveMapView(int dx, int dy) {
        // Zoom turns screen pixels into world units, so at zoom 2 a drag of 10 pixels moves 20
        // units. Only the camera's centre is kept on the map, so up to half a screen may show
        // beyond its edge.
        camera.position.x = MathUtils.clamp(camera.position.x + dx * camera.zoom, 0, width * TILE);
        camera.position.y = MathUtils.clamp(camera.position.y + dy * camera.zoom, 0, height * TILE);
    }

    public void resize(int width, int height) {
        // Passing false keeps the camera's position, so resizing the window does not move the
        // view.
        stage.getViewport().update(width, height, false);
    }

    public void render(float delta) {
        // The camera is updated before setView, so the renderers cull with the current position
        // and zoom.
        camera.update();
        // Actors leave their tint on the shared batch.
        stage.getBatch().setColor(Color.WHITE);
        // The TMX map is drawn first, then the changing layers, then the stage's actors on top.
        tmxRenderer.setView(camera);
        tmxRenderer.render();
        layerRenderer.setView(camera);
        layerRenderer.render();

        if (cursor != null) {
            // Brings the cursor to the front on every frame, so actors added later never cover it.
            cursor.toFront();
        }
        // Delta is capped at 1/30 s, so a long frame does not make actions jump.
        stage.act(Math.min(delta, 1 / 30f));
        stage.draw();
    }

    public void dispose() {
        // The renderers were given the stage's batch and do not own it. Disposing the stage last
        // frees it.
        tmxRenderer.dispose();
        layerRenderer.dispose();
        tmxMap.dispose();
        stage.dispose();
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Shows cell id of the layer's tileset (art.png for ARTTILE, overlay.png for ROOMID, else
     * tileset.png) on the tile.
     */
    public void setTile(MapProp layer, int id, int x, int y) {
        String tileset = layer == MapProp.ARTTILE ? "art" : layer == MapProp.ROOMID ? "overlay" : "tileset";
        TiledMapTileLayer.Cell cell = new TiledMapTileLayer.Cell();
        cell.setTile(new StaticTiledMapTile(YIcons.getTilesetIcon(tileset, id).getRegion()));
        // The layer must be FLOORTILE, BUILDTILE, ARTTILE or ROOMID, the only keys in layers.
        layers.get(layer).setCell(x, y, cell);
    }

    public void removeTile(MapProp layer, int x, int y) {
        // A null cell clears the tile.
        layers.get(layer).setCell(x, y, null);
    }

    public void setRoomTile(int id, int x, int y) {
        setTile(MapProp.ROOMID, id, x, y);
    }

    public void setShowOverlay(boolean show) {
        layers.get(MapProp.ROOMID).setVisible(show);
    }

    /**
     * Replaces the cursor actor, sized to one tile; null removes it.
     */
    public void setCursor(Image image) {
        if (cursor != null) {
            cursor.remove();
        }
        cursor = image;
        if (cursor != null) {
            cursor.setSize(TILE, TILE);
            stage.addActor(cursor);
        }
    }

    public PersonStage getPersonStage() {
        // The person stage is built on first use, not in the constructor.
        if (personStage == null) {
            personStage = new PersonStage(mapScreen, this);
        }
        return personStage;
    }

    public int getProps(MapProp mapProp, int x, int y) {
        // The getters below read the game data, not the drawn layers.
        return mapScreen.getData().getProps(mapProp, x, y);
    }

    public int getBuildTile(int x, int y) {
        return mapScreen.getData().getBuildTile(x, y);
    }

    public int getFloorTile(int x, int y) {
        return mapScreen.getData().getFloorTile(x, y);
    }

    public int getArtTile(int x, int y) {
        return mapScreen.getData().getArtTile(x, y);
    }

    public LinkedList<YPoint> getAllPropsPoints(MapProp mapProp, int min) {
        return mapScreen.getData().getAllPropsPoints(mapProp, min);
    }

    /**
     * Sends the customer to the nearest reachable tile whose property is at least min; false if
     * there is none.
     */
    public boolean goToNearestTileFrom(Customer customer, MapProp mapProp, int min) {
        return getPersonStage().goToNearestTileFrom(customer, getAllPropsPoints(mapProp, min));
    }
}
