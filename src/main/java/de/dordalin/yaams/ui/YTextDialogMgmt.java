/*
 * Queues dialog messages from the game's characters and plays them in order. It pauses the game
 * clock during playback and restores it afterwards. checkToShow saves the current time speed, sets
 * it to 0 and calls show. Each call to show advances act and opens an OK dialog. When that dialog
 * is closed, the next message is shown, or clear runs after the last one. A portrait and two black
 * bars fade in whenever the speaker changes. The act index, the queue and the image reference
 * together track whether playback is running.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.util.dialog.Dialogs;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.screens.game.MapScreen;

import java.util.LinkedList;

public class YTextDialogMgmt {
    
    private MapScreen mapScreen;
    /**
     * Index of the message currently shown, or -1 when no playback is running.
     */
    private int act;
    private LinkedList<YTextDialog> dialogs;
    /**
     * A non-null image means playback is in progress.
     */
    private Image image, top, bottom;
    private int oldTimeSpeed;
    
    public YTextDialogMgmt(MapScreen mapScreen) {
        dialogs = new LinkedList<YTextDialog>();
        this.mapScreen = mapScreen;
        
        act = -1;
    }
    
    public void checkToShow() {
        if (act == -1 && dialogs.size() == 0) {
            return;
        }
        // Returning while playback runs stops oldTimeSpeed from being overwritten with the paused
        // speed of 0, which clear would otherwise restore.
        if (image != null) {
            return;
        }
        
        // Stop Game!
        oldTimeSpeed = mapScreen.getClock().getTimeSpeed();
        mapScreen.getClock().setTimeSpeed(0);
        
        show();
    }

    /**
     * A character's first message is preceded by its welcome text. If addWelcome throws, the error
     * is passed to YConfig.error and the message is not queued, so the returned entry is whatever
     * was last in the queue.
     */
    public YTextDialog add(YCharacter character, String message) {
        try {
            addWelcome(character);
            
            dialogs.add(new YTextDialog(character, message));
        } catch (Exception e) {
            YConfig.error(e, false);
        }
        return dialogs.get(dialogs.size()-1);
    }
    
    private void addWelcome(YCharacter character) {
        // The flag key is built from the character's file name, for example "welcomescreen.town".
        // It is set to "1" below, so each character greets only once per game data.
        if (mapScreen.getData().existP("welcomescreen."+character.file)) return;
        
        String welcome = "?";
        switch (character) {
            case TOWN:
                welcome =
                    "Good day Mr. "+mapScreen.getPlayer().getName()+",\n"
                    + "Thank God we have not been introduced yet, my name is "+character.name+". \n"
                    + "Since my husband died under mysterious circumstances, I dedicate myself fully \n"
                    + "to the beautification and improvement of our city "+mapScreen.getPlayer().getTown().getName()+". \n"
                    + "The mayor has recently promoted me. Since then, I lead the cultural affairs for the city. \n"
                    + "Unfortunately, I am also responsible for you and your 'museum' "+mapScreen.getPlayer().getMuseum().getName()+".\n"
            + "I hope you will not cause me any problems.";
                break;
            case HELPER:
                welcome =
                    "Hello boss,\n"
                    + "I officially work as a gardener for the Museum "+mapScreen.getPlayer().getMuseum().getName()+". \n"
                    + "If you know the cultural area, you know that sometimes it can be very dirty. My job is to keep you clean. \n"
                    + "If you ever have problems, let me know and I will clear the tracks. I am looking forward to a great cooperation.";
                break;
            case FINANCE:
                welcome =
                    "Good day "+mapScreen.getPlayer().getName()+",\n"
                    +character.name+" here. I do not have time at the moment. I have to go over the books. \n"
                    + "But if you have any questions about your finances, let me know.";
                break;
            default:
                break;
        }
    
        dialogs.add(new YTextDialog(character, welcome));
        mapScreen.getData().setP("welcomescreen."+character.file, "1");
    }
    
    public void show() {
        // act is incremented before it is read, so the first call after a reset shows index 0.
        act++;
        YTextDialog d = dialogs.get(act);
        
        // When act is 0, image is null because checkToShow refuses to start otherwise, so index
        // act-1 is only read for later messages. A change of speaker fades out the old portrait
        // and bars.
        if (image != null && dialogs.get(act-1).character != d.character) {
            hideImage();
        }
        
        // The act == 0 test comes first and short-circuits, so index -1 is never read. Consecutive
        // messages from the same speaker keep the current visuals.
        if (act == 0 || dialogs.get(act -1).character != d.character) {
            top = new Image(YStatic.gameAssets.get("system/person/black.png", Texture.class));
            top.setScale(Gdx.graphics.getWidth()/10f, Gdx.graphics.getHeight()/6f/10f);
            // The scaled height is used, so the bar's upper edge sits exactly at the top of the
            // screen. The bottom bar stays at y = 0.
            top.setY(Gdx.graphics.getHeight()-top.getHeight()*top.getScaleY());
            top.getColor().a = 0;
            top.addAction(Actions.fadeIn(1));
            mapScreen.getStage().addActor(top);
            
            bottom = new Image(YStatic.gameAssets.get("system/person/black.png", Texture.class));
            bottom.setScale(Gdx.graphics.getWidth()/10f, Gdx.graphics.getHeight()/6f/10f);
            bottom.getColor().a = 0;
            bottom.addAction(Actions.fadeIn(1));
            mapScreen.getStage().addActor(bottom);
            
            image = new Image(YStatic.gameAssets.get("system/person/"+d.character.file+".png", Texture.class));
            // The portrait is scaled uniformly to the full screen height. A 512-pixel-tall image
            // on a 1080-pixel screen gets a scale of about 2.11.
            image.setScale(Gdx.graphics.getHeight()/image.getHeight());
            image.getColor().a = 0;
            // Left-side characters sit at x = 0. Others are right-aligned using the scaled width.
            image.setX(d.character.left ? 0 : Gdx.graphics.getWidth()-image.getWidth()*image.getScaleX());
            image.addAction(Actions.fadeIn(1));
            mapScreen.getStage().addActor(image);
        }
        
        // Closing the last dialog ends playback. Every other dialog chains to the next message by
        // calling show again.
        if (act + 1 == dialogs.size()) {
            Dialogs.showOKDialog(mapScreen.getStage(), d.character.name, d.message)
                .addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent changeEvent, Actor actor) {
                        clear();
                    }
                });
            return;
        }
        
        Dialogs.showOKDialog(mapScreen.getStage(), d.character.name, d.message)
            .addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent changeEvent, Actor actor) {
                    show();
                }
            });
        
    }
    
    /**
     * Each actor fades out over one second and then removes itself from the stage. The field
     * references are not cleared here.
     */
    private void hideImage() {
        image.addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
    
        top.addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
        bottom.addAction(Actions.sequence(Actions.fadeOut(1), Actions.removeActor()));
    }
    
    private void clear() {
        act = -1;
        dialogs.clear();
        
        // The fade-out is started before image is nulled, because hideImage needs the reference.
        // Nulling it afterwards lets checkToShow start playback again.
        hideImage();
        
        image = null;
        mapScreen.getClock().setTimeSpeed(oldTimeSpeed);
    }
    
    public enum YCharacter {
        TOWN("Edith Binglefinger", "town", true),
        HELPER("Zigor Ibarra", "helper", false),
        FINANCE("Felix Archibald Billings", "finance", false) ;
        
        private String file, name;
        private boolean left;
        YCharacter(String name, String file, boolean left) {
            this.file = file;
            this.name = name;
            this.left = left;
        }
        
    }
    
    /**
     * One queued message together with its speaker.
     */
    private class YTextDialog {
        YCharacter character;
        String message;
        
        public YTextDialog(YCharacter character, String message) {
            this.character = character;
            this.message = message;
        }
    }
}
