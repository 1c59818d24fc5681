/*
 * Keeps element buttons in a list that reaches the screen only when the tab's content is
 * requested, so elements added later appear at the next rebuild. A click stores the button's user
 * object in active, lets the subclass react, and swaps in the subclass's info panel for that
 * button. A second tap then also calls the double-click hook. Subclasses supply the panel and the
 * double-click behaviour and may fill buttonBar with actions.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisImageTextButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;

import de.dordalin.yaams.base.YConfig;

import java.util.ArrayList;

/**
 * Tab with a list of elements on the left, the info panel of the selected one on the right and a
 * bar of action buttons below. A click selects an element, a double click acts on it.
 */
public abstract class YSplitTab extends Tab {

    /**
     * Buttons in the order they were added; rebuild lays them out top to bottom, and neither
     * rebuild nor reset removes any of them.
     */
    protected ArrayList<Button> elements = new ArrayList<>();
    /**
     * The user object of the selected element, or null.
     */
    protected Object active;
    protected HorizontalGroup buttonBar = new HorizontalGroup();
    /**
     * Set by YTabWindow.buildIt, so it stays null until the owning window has been built.
     */
    protected YTabWindow window;

    private String title;
    private String emptyText;
    private VisTable content = new VisTable();
    private VisTable list = new VisTable();
    private VisTable info = new VisTable();

    public YSplitTab(String title, String emptyText) {
        super(false, false);
        this.title = title;
        this.emptyText = emptyText;
        buttonBar.space(5);
        list.top();
        info.top().left();

        VisScrollPane scroll = new VisScrollPane(list);
        scroll.setFadeScrollBars(false);
        // The list column is fixed at 250 wide and grows only in height, leaving the rest of the
        // width to the info panel.
        content.add(scroll).width(250).growY().align(Align.topLeft);
        content.add(info).grow().align(Align.topLeft).row();
        content.addSeparator().colspan(2);
        content.add(buttonBar).colspan(2).align(Align.right);
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public Table getContentTable() {
        // Rebuilding on each request keeps the shown list in step with elements every time the tab
        // is switched to.
        rebuild();
        return content;
    }

    public void addElement(String title, Drawable icon, Object o) {
        final VisImageTextButton btn = new VisImageTextButton(title, icon);
        btn.setUserObject(o);
        btn.getLabelCell().growX();
        btn.getLabel().setAlignment(Align.left);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // active is set before clickElement runs, so the hook already sees the new
                    // selection.
                    active = btn.getUserObject();
                    clickElement(btn);
                    // Only one info panel is shown at a time: the old one is removed before the
                    // new one is added.
                    info.clearChildren();
                    info.add(getInfoPanel(btn)).grow().align(Align.topLeft);
                    // getTapCount counts taps within the listener's tap interval, so a double
                    // click first runs the single-click steps and then this.
                    if (getTapCount() == 2) {
                        doubleClickElement(btn);
                    }
                } catch (Exception e) {
                    // Exceptions from the subclass hooks go to YConfig.error instead of escaping
                    // the listener.
                    YConfig.error(e, false);
                }
            }
        });
        elements.add(btn);
    }

    /**
     * Clears the selection and its info panel.
     */
    protected void reset() {
        active = null;
        info.clearChildren();
    }

    /**
     * Shows the elements, or the empty text when there are none.
     */
    protected void rebuild() {
        list.clearChildren();
        // With no elements the list shows emptyText wrapped at 240, just inside the 250-wide
        // column.
        if (elements.isEmpty()) {
            VisLabel label = new VisLabel(emptyText);
            label.setWrap(true);
            list.add(label).width(240);
            return;
        }
        for (Button btn : elements) {
            list.add(btn).growX().row();
        }
    }

    /**
     * Empty by default; subclasses override it to react to a single click.
     */
    protected void clickElement(Button btn) {
    }

    protected abstract void doubleClickElement(Button btn);

    protected abstract Actor getInfoPanel(Button btn);
}
