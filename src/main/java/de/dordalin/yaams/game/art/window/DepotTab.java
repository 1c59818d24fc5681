/*
 * Shows the artworks in DEPOT status with buttons to place, sell or send the selected one to the
 * workshop, plus an add button in debug mode. Selecting an entry enables the buttons, and reset
 * disables them again. Each rebuild re-reads the depot arts and sums the capacity of all depot
 * rooms for the fill bar. Placing hands the art to GameActionPlaceArt and closes the window.
 * Selling refunds half the price, and sending to the workshop starts a timed move.
 */
package de.dordalin.yaams.game.art.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.kotcrab.vis.ui.widget.VisTextButton;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.game.art.ArtTimeAction;
import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.art.GameActionPlaceArt;
import de.dordalin.yaams.game.rooms.BaseRoom;
import de.dordalin.yaams.game.rooms.RoomDepot;
import de.dordalin.yaams.game.rooms.RoomMgmt;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.thread.YClock;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YProgressBar;

public class DepotTab extends ArtworkTab {

    private VisTextButton sell;
    private VisTextButton place;
    private VisTextButton debugAdd;
    private VisTextButton workshop;
    private YProgressBar depot;
    /**
     * Kept so that placing can close the whole window.
     */
    private ArtworkWindow window;

    public DepotTab(ArtworkWindow window) {
        super("Depot", "At the moment you have no art in the camp. You can buy some, if you want.");
        this.window = window;

        place = new VisTextButton("Place it");
        place.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                // Passing null works because doubleClickElement uses the active selection, not the
                // button.
                doubleClickElement(null);
            }
        });
        buttonBar.addActor(place);

        sell = new VisTextButton("Sell it");
        sell.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                MapScreen.get().getPlayer().getArtwork().removeArt((BaseArt) active);
                // The refund is half the price in integer division; for example, 1671 pays 835.
                MapScreen.get().getPlayer().addMoney(((BaseArt)active).getPrice() / 2);
                // Only the first button whose user object is the same instance as the active art
                // is removed.
                for(int i = 0; i < elements.size();i++) {
                    if(elements.get(i).getUserObject() == active) {
                        elements.remove(i);
                        break;
                    }
                }
                reset();
                YSounds.buy();
                rebuild();
            }
        });
        buttonBar.addActor(sell);

        workshop = new VisTextButton("Send to workshop");
        workshop.addCaptureListener(new YChangeListener(false) {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                BaseArt art = (BaseArt) active;
                // The status change alone drops the art from the next rebuild, which lists only
                // DEPOT arts.
                art.setStatus(BaseArt.ArtStatus.WORKSHOP);

                for(int i = 0; i < elements.size();i++) {
                    if(elements.get(i).getUserObject() == active) {
                        elements.remove(i);
                        break;
                    }
                }

                ArtTimeAction moveAction = new ArtTimeAction("Moving to Workshop", YClock.addCalcTimestamp(MapScreen.get().getClock().getTimeStamp(),0,0,10)) {
                    @Override
                    public boolean run() {
                        art.setTimeAction(null);
                        MapScreen.get().getMapgui().addNotification(new YNotification("Workshop",art.getName() + " arrived in the workshop.",new Image(art.getIcon())));
                        return true;
                    }
                };
                // The action goes to the art, so its info panel shows progress, and to the clock,
                // which fires run().
                art.setTimeAction(moveAction);
                MapScreen.get().getClock().addTimeAction(moveAction);
                reset();
                YSounds.click();
                rebuild();
            }
        });
        buttonBar.addActor(workshop);

        if(YSettings.isDebug()) {
            debugAdd = new VisTextButton("Add Art");
            debugAdd.addCaptureListener(new YChangeListener() {
                @Override
                public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                    BaseArt newArt = MapScreen.get().getPlayer().getArtwork().generateArt();
                    MapScreen.get().getPlayer().getArtwork().addArt(newArt, BaseArt.ArtStatus.DEPOT);
                    rebuild();
                }
            });
            buttonBar.addActor(debugAdd);
        }
        // Placeholder values; rebuild replaces the range and value.
        depot = new YProgressBar(1,1);
        buttonBar.addActor(depot);

        // Called last, so all action buttons start disabled until an entry is chosen.
        reset();
    }

    @Override
    protected void reset() {
        super.reset();
        sell.setDisabled(true);
        workshop.setDisabled(true);
        place.setDisabled(true);
        place.setText("Place it");
    }

    @Override
    protected void rebuild() {
        // The capacity is the sum over all depot rooms; for example, rooms of size 10 and 5 give
        // 15, and with no depot the size stays 0.
        int size = 0;
        for(BaseRoom b:MapScreen.get().getPlayer().getRooms().getRooms()) {
            if(b.getTyp()== RoomMgmt.RoomTyp.DEPOT) {
                size += ((RoomDepot)b).getSize();
            }
        }
        // The list is rebuilt from scratch, so it always mirrors the arts that currently have
        // DEPOT status.
        elements.clear();

        for(BaseArt art:MapScreen.get().getPlayer().getArtwork().getArts(BaseArt.ArtStatus.DEPOT)) {
            addElement(art.getName(),art.getIcon(),art);
        }
        depot.getProgress().setRange(0,size);
        depot.getProgress().setValue(elements.size());
        depot.getLabel().setText("Depot: " + elements.size() + "/" + size);
        super.rebuild();
    }

    @Override
    protected void doubleClickElement(Button btn) {
        YSounds.click();
        MapScreen.get().setActiveAction(new GameActionPlaceArt((BaseArt)active,MapScreen.get()));
        window.close();
    }

    @Override
    protected void clickElement(Button btn) {
        // The label uses getName, so unexplored art reads as "Place not explored".
        place.setText("Place " + ((BaseArt) btn.getUserObject()).getName());
        place.setDisabled(false);
        workshop.setDisabled(false);
        sell.setDisabled(false);
    }

    @Override
    public void addElement(String title, Drawable icon, Object o) {
        super.addElement(title, icon, o);
    }
}
