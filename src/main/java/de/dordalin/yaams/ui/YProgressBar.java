/*
 * Draws a centred text label on top of a horizontal progress bar with steps of 1 and a range from
 * 0 to max. By default the label reads "act/max", so 3 and 10 give "3/10".
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisProgressBar;

public class YProgressBar extends Stack {
    protected VisLabel label;
    protected VisProgressBar progress;

    public YProgressBar(int act, int max) {
        this(act, max, "" + act + "/" + max);
    }

    public YProgressBar(int act, int max, String name) {
        progress = new VisProgressBar(0, max, 1, false);
        progress.setAnimateDuration(5f);
        // The animate duration is set before the value, so the bar animates from its initial 0 up
        // to act over five seconds.
        progress.setValue(act);
        this.add(progress);

        label = new VisLabel(name);
        label.setAlignment(Align.center);
        // Stack draws its children in the order they were added, so the label is drawn over the
        // bar.
        this.add(label);
    }
    public VisLabel getLabel() {
        return label;
    }

    public VisProgressBar getProgress() {
        return progress;
    }
}
