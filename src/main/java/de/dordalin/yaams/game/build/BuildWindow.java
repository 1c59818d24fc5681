/*
 * Build menu window with one tab per build category. Switching tabs swaps that tab's newly built
 * content table into the shared content area. Inside a tab, picking an icon shows its description
 * and enables the build button. The button, or a second click on the same icon, hands a
 * BuildGameAction to the map screen and closes the window.
 */
package de.dordalin.yaams.game.build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.layout.HorizontalFlowGroup;
import com.kotcrab.vis.ui.widget.VisImageButton;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.tabbedpane.Tab;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPane;
import com.kotcrab.vis.ui.widget.tabbedpane.TabbedPaneAdapter;

import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YWindow;

import java.util.LinkedList;

public class BuildWindow extends YWindow {
    protected Table content;
    protected MapScreen map;

    public BuildWindow(MapScreen map) {
        super("Build");
        this.map = map;
        TabbedPane tabbedPane = new TabbedPane();
        tabbedPane.add(new BuildTab("Base", BuildManagement.BuildCat.BASE));
        tabbedPane.add(new BuildTab("Decor", BuildManagement.BuildCat.DECO));
        tabbedPane.add(new BuildTab("Rooms", BuildManagement.BuildCat.ROOM));

        // Each switch rebuilds the tab's widgets through getContentTable and replaces whatever
        // content held before.
        tabbedPane.addListener(new TabbedPaneAdapter() {
            @Override
            public void switchedTab (Tab tab) {
                content.clearChildren();
                content.add(tab.getContentTable()).expand().fill();
            }
        });

        add(tabbedPane.getTable()).fillX().expandX().row();
        // content must exist before switchTab(0), which runs the listener above to fill it with
        // the first tab.
        content = new Table();
        add(content).fill().expand().row();
        tabbedPane.switchTab(0);
        pack();
        // The size is set after pack, so the window ends up half the screen in each dimension
        // instead of its packed size.
        setWidth(Gdx.graphics.getWidth()/2);
        setHeight(Gdx.graphics.getHeight()/2);
        addTitleIcon(YIcons.getIconI(YIcons.YIType.BUILD));
    }

    public class BuildTab extends Tab{
        /**
         * Config picked in this tab; it is null until an icon is clicked and is kept on the tab
         * when its widgets are rebuilt.
         */
        protected BuildConfig active;
        protected String name;
        protected BuildManagement.BuildCat cat;

        public BuildTab(String name, BuildManagement.BuildCat cat){
            super(false, false);
            this.name = name;
            this.cat = cat;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        @Override
        public Table getContentTable() {
            // Widgets are created anew on each call: one image button for each config in this
            // category's list from the shared registry.
            LinkedList<BuildConfig> builds = YStatic.buildings.get(cat);
            final VisLabel label = new VisLabel();
            label.setWrap(true);
            final VisTextButton buildB = new VisTextButton("Select your building");
            // Stays disabled until an icon click sets active, so the button has a config to pass
            // on.
            buildB.setDisabled(true);
            buildB.addCaptureListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    YSounds.click();
                    map.setActiveAction(new BuildGameAction(active, map));
                    close();
                }
            });
            HorizontalFlowGroup group = new HorizontalFlowGroup();
            for (final BuildConfig b : builds){
                VisImageButton button = new VisImageButton(b.getIcon());
                button.addCaptureListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        YSounds.click();
                        // The first click on an icon selects it and shows its description;
                        // clicking the selected icon again starts placement at once.
                        if (b != active){
                            label.setText(b.getDesc());
                            buildB.setText("Build " + b.getName());
                            buildB.setDisabled(false);
                            active = b;
                        } else {
                            map.setActiveAction(new BuildGameAction(active, map));
                            close();
                        }
                    }
                });
                group.addActor(button);
            }
            // Icons span both columns at the top; below the separator the description fills the
            // width and the button sits at the right.
            VisTable content = new VisTable();
            content.add(group).colspan(2).fillX().grow().expandX().row();
            content.addSeparator().colspan(2);
            content.add(label).fillX().growX().expandX();
            content.add(buildB).align(Align.right);
            return content;
        }
    }
}
