/*
 * Shows the current settings in editable widgets and writes them back into the YSettings
 * preferences only when Save is pressed. Until then nothing is stored.
 */
package de.dordalin.yaams.screens.menu;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisCheckBox;
import com.kotcrab.vis.ui.widget.VisSlider;
import com.kotcrab.vis.ui.widget.VisTextField;

import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.YWindow;

/**
 * Edits the settings that YSettings reads and saves them.
 */
public class OptionsWindow extends YWindow {

    public OptionsWindow() {
        super("Options");
        // Both volume sliders run from 0 to 1 in steps of 0.1, and setValue snaps to a step, so a
        // stored 0.37 shows as 0.4.
        final VisSlider music = new VisSlider(0, 1, 0.1f, false);
        music.setValue(YSettings.getMusicVolume());
        addL("Music volume", music);
        final VisSlider sound = new VisSlider(0, 1, 0.1f, false);
        sound.setValue(YSettings.getSoundVolume());
        addL("Sound volume", sound);
        // As its caption says, the choice is stored now but is meant to take effect only from the
        // next start.
        final VisCheckBox bigger = new VisCheckBox("from the next start", YSettings.isBiggerGui());
        addL("Bigger GUI", bigger);
        final VisTextField name = new VisTextField(YSettings.getUserName());
        addL("Your name", name);
        final VisCheckBox debug = new VisCheckBox("", YSettings.isDebug());
        addL("Debug mode", debug);

        // An empty cell comes first so that Save lines up in the value column under the widgets.
        add();
        add(new YTextButton("Save") {
            @Override
            public void perform() {
                Preferences pref = YSettings.getPref();
                pref.putFloat(YSettings.MUSIC_VOLUME, music.getValue());
                pref.putFloat(YSettings.SOUND_VOLUME, sound.getValue());
                pref.putBoolean(YSettings.BIGGER_GUI, bigger.isChecked());
                pref.putString(YSettings.USER_NAME, name.getText());
                pref.putBoolean(YSettings.DEBUG, debug.isChecked());
                // All five values are put into the preferences first, and only then is
                // YSettings.save called once.
                YSettings.save();
                close();
            }
        }).align(Align.right);
        pack();
    }
}
