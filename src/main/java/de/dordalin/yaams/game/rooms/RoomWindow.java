/*
 * Window with one split tab that lists the player's rooms by configured type name and id. For the
 * picked room it shows the type, the tile count and, for a depot, the capacity.
 */
package de.dordalin.yaams.game.rooms;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YSplitTab;
import de.dordalin.yaams.ui.YTabWindow;
import de.dordalin.yaams.ui.YTable;

/**
 * The "Rooms" window: lists the rooms with their type and size.
 */
public class RoomWindow extends YTabWindow {

    protected MapScreen map;

    public RoomWindow(MapScreen map) {
        super("Rooms");
        this.map = map;
        tabbedPane.add(new RoomTab());
        buildIt();
        addTitleIcon(YIcons.getIconI(YIcons.YIType.ROOM));
    }

    public class RoomTab extends YSplitTab {

        public RoomTab() {
            super("Rooms", "There are no rooms yet. Set them with Build>Rooms.");
        }

        @Override
        protected void rebuild() {
            // The list is cleared first so that a repeated rebuild does not add each room again;
            // super.rebuild then runs on the fresh list.
            elements.clear();
            for (BaseRoom room : map.getPlayer().getRooms().getRooms()) {
                addElement(RoomMgmt.getConfig(room.getTyp()).getName() + " " + room.getId(), RoomMgmt.getConfig(room.getTyp()).getIcon(), room);
            }
            super.rebuild();
        }

        @Override
        protected void doubleClickElement(Button btn) {
            // NA
        }

        @Override
        protected Actor getInfoPanel(Button btn) {
            // The cast expects the button's user object to be the room that rebuild passed to
            // addElement.
            BaseRoom room = (BaseRoom) btn.getUserObject();
            YTable table = new YTable();
            table.addL("Type", RoomMgmt.getConfig(room.getTyp()).getName());
            table.addL("Size", room.getTiles().size() + " fields");
            if (room instanceof RoomDepot) {
                table.addL("Capacity", ((RoomDepot) room).getSize() + " artworks");
            }
            // An empty cell that grows vertically takes the remaining height and keeps the rows at
            // the top.
            table.add().growY();
            return table;
        }
    }
}
