package de.dordalin.yaams.screens.game.map;

import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.screens.game.MapScreen;

/**
 * Map bounds and the choice of wall cells in the tileset.
 */
public class YTilesetHelper {

    // Offsets from baseid of the wall cells, see getWallID.
    private static final int CORNER_TOP_LEFT = 0;
    private static final int HORIZONTAL = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int VERTICAL = 32;
    private static final int JUNCTION = 33;
    private static final int SINGLE = 34;
    private static final int CORNER_BOTTOM_LEFT = 64;
    private static final int CORNER_BOTTOM_RIGHT = 66;

    private MapScreen mapScreen;

    public YTilesetHelper(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    public boolean isValidePosition(int x, int y) {
        // The bounds are in tiles, from 0 to the width or height minus one.
        return x >= 0 && y >= 0 && x < mapScreen.getMap().getWidth() && y < mapScreen.getMap().getHeight();
    }

    /**
     * The wall cell for (x, y) from the walls (WALL >= 1) above, below, left and right of it.
     * A wall design is the 3 x 3 block of cells from baseid in the 32-column tileset, drawn like a
     * rectangle of walls; the cells as offsets from baseid:
     * <pre>
     *  0 top-left corner     1 horizontal    2 top-right corner
     * 32 vertical           33 junction     34 single wall (the build id)
     * 64 bottom-left corner 65 (unused)     66 bottom-right corner
     * </pre>
     * No neighbour gives the single wall, only left and/or right the horizontal one, only up
     * and/or down the vertical one, two neighbours round a corner that corner (up on the map,
     * y + 1, is up in the tileset image, so the top-left corner goes on right and down), three or
     * four neighbours the junction.
     *
     * @return the tileset id, or -1 if the tile must stay as it is because its build tile is no
     *         cell of this wall design (a door, a building site or another wall design)
     */
    public int getWallID(int x, int y, int baseid) {
        int current = mapScreen.getData().getBuildTile(x, y) - baseid;
        // current is the build tile's offset inside the 3 x 3 block. With baseid 100, tile 133
        // gives 33, the junction. Tile 103 gives 3, whose column 3 lies outside the block, so the
        // result is -1.
        if (current < 0 || current > CORNER_BOTTOM_RIGHT || current % 32 > 2) {
            return -1;
        }

        // Up on the map is y + 1.
        boolean up = isWall(x, y + 1);
        boolean down = isWall(x, y - 1);
        boolean left = isWall(x - 1, y);
        boolean right = isWall(x + 1, y);
        boolean horizontal = left || right;
        boolean vertical = up || down;

        int offset;
        // With three or four neighbours the first test always holds: either both left and right
        // are set with one vertical, or both up and down with one horizontal.
        if ((left && right && vertical) || (up && down && horizontal)) {
            offset = JUNCTION;
        } else if (horizontal && vertical) {
            // Exactly one horizontal and one vertical neighbour remain here, which makes a corner.
            if (down) {
                offset = right ? CORNER_TOP_LEFT : CORNER_TOP_RIGHT;
            } else {
                offset = right ? CORNER_BOTTOM_LEFT : CORNER_BOTTOM_RIGHT;
            }
        } else if (horizontal) {
            offset = HORIZONTAL;
        } else if (vertical) {
            offset = VERTICAL;
        } else {
            offset = SINGLE;
        }
        return baseid + offset;
    }

    private boolean isWall(int x, int y) {
        return mapScreen.getData().getProps(MapProp.WALL, x, y) >= 1;
    }
}
