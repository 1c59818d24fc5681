/*
 * Builds and drives the scene2d layer drawn over the game map: a gradient bar at the top and a
 * root table. The table holds the clock controls, an optional money display and a row of menu
 * buttons at the top, and a bottom strip for hover info and a cancel button for the current map
 * action. MapScreen creates it, gives its stage first place in the input multiplexer and calls
 * render each frame after the map, so the widgets draw on top. Button handlers call into MapScreen
 * to start or end actions and to change clock speed. MapScreen calls back through setActiveAction,
 * setInfo and refreshMoney to keep the labels in step.
 */
package de.dordalin.yaams.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.VisWindow;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.game.action.BaseGameAction;
import de.dordalin.yaams.game.action.CustomerGameAction;
import de.dordalin.yaams.game.action.GameActionInfo;
import de.dordalin.yaams.game.art.window.ArtworkWindow;
import de.dordalin.yaams.game.build.BuildWindow;
import de.dordalin.yaams.game.build.DestroyGameAction;
import de.dordalin.yaams.game.museum.MuseumWindow;
import de.dordalin.yaams.game.quest.WindowQuest;
import de.dordalin.yaams.game.rooms.RoomWindow;
import de.dordalin.yaams.level.ScenarioSettings;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.window.MainGameMenuWindow;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YGameImageButton;
import de.dordalin.yaams.ui.YGameTextButton;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YNotification;
import de.dordalin.yaams.ui.YTextDialogMgmt;

public class MapGui {

    private Stage stage;
    private MapScreen mapScreen;
    private YTextDialogMgmt dialogs;
    private VisImageTextButton btnActionCancel;
    private VisLabel lblTime;
    private VisLabel lblMoney;
    private VisLabel lblInfo;
    private Image imgInfo;
    private Image imgBottomBack;

    public MapGui(final MapScreen mapScreen) {
        this.mapScreen = mapScreen;
        this.stage = new Stage();
        this.dialogs = new YTextDialogMgmt(mapScreen);
        createGui();
        // The whole GUI starts fully transparent and fades in over two seconds; the fade only
        // advances through the stage.act call in render.
        stage.getRoot().getColor().a = 0;
        stage.getRoot().addAction(Actions.fadeIn(2.0f));
    }

    /**
     * Stacks a new notification below those already on the stage. The offset starts at 42 (32 plus
     * 10 spacing), and each existing notification adds 10 plus its height. With two 50-high notes
     * present, y = 42 + 60 + 60 = 162, so the new note's bottom sits at screen height − 162 − its
     * own height, since stage y grows upward.
     */
    public void addNotification(YNotification note) {
        int y = 32 + 10;

        for (Actor actor : stage.getActors()) {
            if (actor instanceof YNotification) {
                y += 10 + actor.getHeight();
            }
        }
        note.setY(Gdx.graphics.getHeight() - y - note.getHeight());
        stage.addActor(note);
    }

    /**
     * Re-stacks every notification except origin, in stage order, sliding each over one second to
     * x = 10 with the same spacing rule as addNotification, so the gap left by origin closes.
     */
    public void recalcNotificationPos(YNotification origin) {
        int y = 32 + 10;

        for (Actor actor : stage.getActors()) {
            if (actor instanceof YNotification && actor != origin) {
                actor.addAction(Actions.moveTo(10, Gdx.graphics.getHeight() - y - actor.getHeight(), 1));
                y += 10 + actor.getHeight();
            }
        }
    }

    public void resize(int width, int height) {
        // Passing false leaves the camera where it is instead of centring it on the new size.
        stage.getViewport().update(width, height, false);
    }

    private void createGui() {
        // The bars are added before the root table, so they lie beneath it in draw order.
        createBars();

        Table root = new Table();
        Table top = new Table();
        top.add(createTimeMenu()).align(Align.top | Align.left);

        if (mapScreen.getSettings().isActive(ScenarioSettings.ScenConf.MONEY)) {
            top.add(createMoneyLabel()).align(Align.top).expandX();
        } else {
            // An empty expanding cell takes the money label's place, so the main buttons stay
            // pushed to the right edge.
            top.add().expandX();
        }

        top.add(createMainButtons()).align(Align.topRight);

        Table bottom = new Table();
        imgInfo = new Image();
        imgInfo.setVisible(false);
        lblInfo = new VisLabel("?");
        lblInfo.setVisible(false);
        bottom.add(imgInfo).align(Align.bottom | Align.left);
        bottom.add(lblInfo).align(Align.bottom | Align.left).growX();
        // The text and icon are placeholders; setActiveAction fills them in before the button is
        // shown.
        btnActionCancel = new VisImageTextButton("?", YIcons.getBuildIcon(0));
        btnActionCancel.addCaptureListener(new YChangeListener() {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                // Clearing the action in MapScreen leads back to setActiveAction(null) here, which
                // hides this button again.
                mapScreen.setActiveAction(null);
            }
        });
        btnActionCancel.setVisible(false);
        bottom.add(btnActionCancel).align(Align.bottomRight);
        root.add(top).align(Align.top).growX().row();
        // The empty expanding middle row pushes the bottom strip down to the lower screen edge.
        root.add().expand().row();
        root.add(bottom).growX();
        root.setFillParent(true);

        stage.addActor(root);
    }

    private void createBars() {
        float guiScale = YSettings.getGuiScale();
        // The asset path uses the GUI scale truncated to an int, so scale 2.5 loads from the "2"
        // folder.
        Image top = new Image(YStatic.gameAssets.get("system/" + (int) guiScale + "/icons/verlauf.png", Texture.class));
        // The horizontal scale is (screen width + 1) / guiScale; on a 1280-wide screen at scale 2
        // that is 640.5. The screen size is read once, here.
        top.setScale((Gdx.graphics.getWidth() + 1) / guiScale, 1);
        top.setY(Gdx.graphics.getHeight() - guiScale);
        stage.addActor(top);

        imgBottomBack = new Image(YStatic.gameAssets.get("system/" + (int) guiScale + "/icons/verlaufB.png", Texture.class));
        imgBottomBack.setScale((Gdx.graphics.getWidth() + 1) / guiScale, 1);
        // The bottom bar stays at y 0 and is shown only while setInfo has text.
        imgBottomBack.setVisible(false);
        stage.addActor(imgBottomBack);
    }

    private Table createMainButtons() {
        VisTable gamemenu = new VisTable();
        gamemenu.add(new YGameImageButton("Museum overview", YIcons.YIType.MUSEUM, 41) {
            @Override
            public void pressAction() {
                // Each window button toggles: it opens the window only if none of that exact class
                // is on the stage, otherwise the press closes it.
                if (CheckToOpenWindow(MuseumWindow.class)) {
                    stage.addActor(new MuseumWindow(mapScreen));
                }
            }
        });
        gamemenu.add(new YGameImageButton("Artworks", YIcons.YIType.ARTWORK, 31) {
            @Override
            public void pressAction() {
                if (CheckToOpenWindow(ArtworkWindow.class)) {
                    stage.addActor(new ArtworkWindow());
                }
            }
        });
        gamemenu.add(new YGameImageButton("Rooms", YIcons.YIType.ROOM, 46) {
            @Override
            public void pressAction() {
                if (CheckToOpenWindow(RoomWindow.class)) {
                    stage.addActor(new RoomWindow(mapScreen));
                }
            }
        });
        gamemenu.add(new YGameImageButton("Build", YIcons.YIType.BUILD, 30) {
            @Override
            public void pressAction() {
                if (CheckToOpenWindow(BuildWindow.class)) {
                    stage.addActor(new BuildWindow(mapScreen));
                }
            }
        });
        gamemenu.add(new YGameImageButton("Tasks", YIcons.YIType.TASK, 48) {
            @Override
            public void pressAction() {
                if (CheckToOpenWindow(WindowQuest.class)) {
                    stage.addActor(new WindowQuest(mapScreen));
                }
            }
        });
        gamemenu.add(new YGameImageButton("Info about ...", YIcons.YIType.INFOABOUT, 37) {
            @Override
            public void pressAction() {
                // Unlike the other buttons this one does not toggle; every press replaces the
                // active action with a fresh info action.
                mapScreen.setActiveAction(new GameActionInfo());
                YSounds.click();
            }
        });
        gamemenu.add(new YGameImageButton("Exterminate/Destroy", YIcons.YIType.DESTROY, 33) {
            @Override
            public void pressAction() {
                // A press while a destroy action is reported as lastAction ends it; any other
                // state starts a new destroy action.
                if (lastAction instanceof DestroyGameAction) {
                    mapScreen.setActiveAction(null);
                    YSounds.cancel();
                } else {
                    mapScreen.setActiveAction(new DestroyGameAction());
                    YSounds.click();
                }
            }
        });
        gamemenu.add(new YGameImageButton("Main Menu", YIcons.YIType.MAINMENU, 131) {
            @Override
            public void pressAction() {
                if (CheckToOpenWindow(MainGameMenuWindow.class)) {
                    openMainMenu();
                }
            }
        });
        // The customer-action button exists only in debug mode.
        if (!YSettings.isDebug()) {
            return gamemenu;
        }
        gamemenu.add(new VisTextButton("customer", new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                mapScreen.setActiveAction(new CustomerGameAction());
                YSounds.click();
            }
        }));
        return gamemenu;
    }

        /**
         * Only called when the MONEY setting is on; otherwise lblMoney stays null, which is why
         * refreshMoney checks for null.
         */
        private Table createMoneyLabel() {
        Table money = new Table();
        money.add(YIcons.getIconI(YIcons.YIType.MONEY));
        lblMoney = new VisLabel();
        refreshMoney();
        money.add(lblMoney);
        return money;
    }

    private Table createTimeMenu() {
        Table time = new Table();

        lblTime = new VisLabel();
        // Stays hidden while the clock is paused; the play/stop button shows it and resets its
        // text.
        final YGameTextButton speed = new YGameTextButton("Speed up", "  x1", 55) {
            @Override
            public void pressAction() {
                if (mapScreen.getClock().getTimeSpeed() == 0) {
                    YSounds.buzzer();
                } else {
                    YSounds.click();
                    // Speeds 1 to 4 step up by one and 5 wraps to 1, so the cycle is 1→2→3→4→5→1
                    // and this button never pauses the clock.
                    mapScreen.getClock().setTimeSpeed((mapScreen.getClock().getTimeSpeed() == 5 ? 1 : (mapScreen.getClock().getTimeSpeed() + 1) % 6));
                    setText("  x" + mapScreen.getClock().getTimeSpeed());
                }
            }
        };
        speed.setVisible(false);

        YGameImageButton playStop = new YGameImageButton("Play/Stop", YIcons.YIType.PAUSE, 62) {
            @Override
            public void pressAction() {
                YSounds.click();
                // Speed 0 means paused. Resuming always restarts at x1, and the time label turns
                // white while running and gray while paused.
                if (mapScreen.getClock().getTimeSpeed() == 0) {
                    mapScreen.getClock().setTimeSpeed(1);
                    setDrawable(YIcons.getIconD(YIcons.YIType.PLAY));
                    lblTime.setColor(Color.WHITE);
                    speed.setVisible(true);
                    speed.setText("  x1");
                    if (!mapScreen.getPlayer().getMuseum().isOpen()) {
                        // no closed-museum notice while a label is shown on the map
                        for (Actor actor :  mapScreen.getMap().getStage().getActors()) {
                            if (actor instanceof VisLabel) {
                                // Returning here leaves pressAction after the clock has already
                                // been started, so only the notice is skipped.
                                return;
                            }
                        }
                        addNotification(new YNotification("Museum",
                                "The museum is closed. There will be no visitors. (You can open it in the museum administration.)",
                                YIcons.getIconI(YIcons.YIType.MUSEUM)));
                    }
                } else {
                    mapScreen.getClock().setTimeSpeed(0);
                    setDrawable(YIcons.getIconD(YIcons.YIType.PAUSE));
                    speed.setVisible(false);
                    lblTime.setColor(Color.GRAY);
                }
            }
        };
        time.add(playStop);
        time.add(lblTime);
        time.add(speed);

        return time;
    }

    public void render(float delta) {
        // The time label is updated only while the clock runs, so a paused game keeps showing the
        // last time.
        if (mapScreen.getClock().getTimeSpeed() > 0) {
            lblTime.setText(mapScreen.getClock().getShortTimeLabel());
        }

        dialogs.checkToShow();
        // The delta parameter is not used; the frame time is capped at 1/30 s, so a 0.5 s hitch
        // advances animations by only about 0.033 s.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    /**
     * Matches the exact runtime class of top-level stage actors, so a subclass of windowClass does
     * not count as open.
     */
    private boolean WindowIsOpen(Class windowClass) {
        for (Actor actor : stage.getActors()) {
            if (actor.getClass().equals(windowClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, with a click sound, only when no such window is open. Otherwise it plays the
     * cancel sound, removes all windows of that class and returns false, so callers open a window
     * only on true.
     */
    private boolean CheckToOpenWindow(Class windowClass) {
        if (!WindowIsOpen(windowClass)) {
            YSounds.click();
            return true;
        } else {
            YSounds.cancel();
            closeWindow(windowClass);
        }
        return false;
    }

    private void closeWindow(Class windowClass) {
        for (Actor actor : this.stage.getActors()) {
            if (actor.getClass().equals(windowClass)) {
                actor.remove();
            }
        }
    }

    public void dispose() {
        stage.dispose();
    }

    /**
     * Uses instanceof, so any VisWindow subclass counts here, unlike the exact-class check in
     * WindowIsOpen.
     */
    public boolean AnyWindowIsOpen() {
        for (Actor actor : this.stage.getActors()) {
            if (actor instanceof VisWindow) {
                return true;
            }
        }
        return false;
    }

    public Stage getStage() {
        return stage;
    }

    public void refreshMoney() {
        if (lblMoney == null) {
            return;
        }
        // The money value is cast to int before it is formatted.
        lblMoney.setText(TextHelper.getMoneyString((int)mapScreen.getPlayer().getMoney()));
    }

    /**
     * Called from MapScreen.setActiveAction; null hides the cancel button, and any other action
     * labels it with the action's title and icon.
     */
    public void setActiveAction(BaseGameAction baseAction) {
        if (baseAction == null) {
            btnActionCancel.setVisible(false);
            return;
        }
        btnActionCancel.setText("Cancel '" + baseAction.getTitle() + "'");
        // Up and down images both get the action's icon, so the icon does not change while the
        // button is held.
        btnActionCancel.getStyle().imageUp = baseAction.getIcon();
        btnActionCancel.getStyle().imageDown = baseAction.getIcon();
        btnActionCancel.setVisible(true);
    }

    public void setInfo(String text, Drawable ico) {
        // A null text hides the label, the icon and the bottom bar together; ico is only read when
        // text is non-null.
        if (text == null) {
            lblInfo.setVisible(false);
            imgInfo.setVisible(false);
            imgBottomBack.setVisible(false);
            return;
        }
        lblInfo.setText(text);
        lblInfo.setVisible(true);
        imgInfo.setDrawable(ico);
        imgInfo.setVisible(true);
        imgBottomBack.setVisible(true);
    }

    public YTextDialogMgmt getDialogs() {
        return dialogs;
    }

    public void openMainMenu() {
        // No open-window check happens here; the Main Menu button runs CheckToOpenWindow before
        // calling this.
        stage.addActor(new MainGameMenuWindow(mapScreen.getYaams(), stage, mapScreen));
    }
}
