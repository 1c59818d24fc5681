/*
 * A base window that has a close button, closes on Escape, can be resized and centres itself when
 * added. Subclasses build two-column forms with addL. Each call adds a right-aligned caption with
 * a trailing colon, then left-aligned content that grows horizontally, and ends the row.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisWindow;

public class YWindow extends VisWindow {

    public YWindow(String title) {
        super(title);
        addCloseButton();
        closeOnEscape();
        setResizable(true);
        setCenterOnAdd(true);
    }

    public void addTitleIcon(Image i) {
        // Clearing the title table also removes the close button added by the constructor, so it
        // is added again after the icon and the title label.
        getTitleTable().clearChildren();
        getTitleTable().add(i);
        // minWidth(0) lets the title label shrink below its text width when the window is narrow.
        getTitleTable().add(getTitleLabel()).expandX().fillX().minWidth(0);
        addCloseButton();
    }

    /**
     * add a Widget with a field as a tuple
     */
    protected Widget addL(String label, String content) {
        // Plain text is wrapped in a VisLabel and laid out like any other widget.
        return addL(label, new VisLabel(content));
    }
    protected Widget addL(String label, Widget content) {
        add(label + ":").align(Align.right);
        add(content).align(Align.left).growX().row();
        return content;
    }
    /**
     * WidgetGroup is not a Widget subclass, so it needs its own overload. The argument is returned
     * so the caller keeps a typed reference.
     */
    protected WidgetGroup addL(String label, WidgetGroup content) {
        add(label + ":").align(Align.right);
        add(content).align(Align.left).growX().row();
        return content;
    }
}
