package de.dordalin.yaams.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPane;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPaneAdapter;

/**
 * Window with one tab per part; subclasses add the tabs, then call buildIt.
 */
public class YTabWindow extends YWindow {

    protected TabbedPane tabbedPane;
    private Table content;

    public YTabWindow(String title) {
        super(title);
        tabbedPane = new TabbedPane();
        content = new Table();
        // Listens from the start, because the pane already switches to each tab that is added.
        tabbedPane.addListener(new TabbedPaneAdapter() {
            @Override
            public void switchedTab(Tab tab) {
                content.clearChildren();
                content.add(tab.getContentTable()).expand().fill();
            }
        });
    }

    /**
     * Lays out the tab bar and the first tab's content, and sizes the window.
     */
    protected void buildIt() {
        for (Tab tab : tabbedPane.getTabs()) {
            // Gives each split tab its window before any of them is shown.
            if (tab instanceof YSplitTab) {
                ((YSplitTab) tab).window = this;
            }
        }
        add(tabbedPane.getTable()).fillX().expandX().row();
        add(content).fill().expand().row();
        // Shows the first tab, so at least one tab must have been added.
        tabbedPane.switchTab(0);
        // Integer division: a 1920 by 1080 screen gives a window of 1280 by 720.
        setWidth(Gdx.graphics.getWidth() * 2 / 3);
        setHeight(Gdx.graphics.getHeight() * 2 / 3);
    }

    @Override
    public void close() {
        super.close();
    }
}
