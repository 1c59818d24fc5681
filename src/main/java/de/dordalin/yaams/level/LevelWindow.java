/*
 * Shows a window that lists every registered campaign as a tree node with its scenarios as
 * children. Beside the tree, a typing label shows the description of the current pick, and a
 * button starts the picked scenario. Selection changes update the shared selected field, the label
 * text and the button state. Both the button and a selection that turns empty pass selected to
 * startScenario, which switches to a GameLoaderScreen.
 */
package de.dordalin.yaams.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.VisUI;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTree;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;

import de.dordalin.yaams.base.Yaams;
import de.dordalin.yaams.screens.game.GameLoaderScreen;
import de.dordalin.yaams.ui.YChangeListener;
import de.dordalin.yaams.ui.YTextButton;
import de.dordalin.yaams.ui.YWindow;

public class LevelWindow extends YWindow {
    private Yaams yaams;
    private TypingLabel label;
    private VisTree tree;
    private YTextButton button;
    /**
     * Holds a scenario only while a scenario node is the last selected node; picking a campaign or
     * any other node sets it back to null.
     */
    private BaseScenario selected;

    public LevelWindow(Yaams yaams) {
        super("Scenarios");
        this.yaams = yaams;

        tree = new VisTree();
        button = new YTextButton("Start it") {
            @Override
            public void perform() {
                startScenario(selected);
            }
        };
        // The button stays disabled until a scenario node is picked, so perform cannot run before
        // selected has been set.
        button.setDisabled(true);

        // Each campaign node gets its scenario nodes as children before it is added to the tree.
        for (String id : ScenarioManagement.getCampaignIds()){
            BaseCampaign cam = ScenarioManagement.getCampaign(id);
            Tree.Node parent = cam.getNode();

            for (BaseScenario scen : cam.getScenarios()) {
                parent.add(scen.getNode());
            }

            tree.add(parent);
        }

        tree.addListener(new YChangeListener() {
            @Override
            public void changedY(ChangeListener.ChangeEvent event, Actor actor) {
                Selection<Tree.Node> selection = ((VisTree) actor).getSelection();
                // When the selection turns empty, the scenario picked before, if any, is started
                // instead of the view being reset.
                if (selection.size() == 0) {
                    if (selected != null) {
                        startScenario(selected);
                    }
                    return;
                }

                // The button is reset first, so only the scenario branch has to enable it again.
                button.setDisabled(true);
                button.setText("Select a Scenario first");

                Object o = selection.getLastSelected().getValue();
                if (o instanceof BaseScenario) {
                    selected = (BaseScenario) o;
                    // restart plays the typing effect again with the new text, and a note is
                    // appended for scenarios already won.
                    label.restart(selected.getDesc() + (selected.isWon() ? " Scenario was won." : ""));

                    button.setDisabled(false);
                    button.setText("Start " + selected.getTitle());
                } else if (o instanceof BaseCampaign) {
                    selected = null;
                    BaseCampaign camp = (BaseCampaign) o;
                    // Picking a campaign expands its node so its scenarios show.
                    selection.getLastSelected().setExpanded(true);
                    label.restart(camp.getDesc());
                } else {
                    selected = null;
                    label.restart("Please select a scenario or campaign.");
                }

            }
        });

        // Integer division runs first, e.g. a width of 1000 gives 1000 / 3 = 333, times 2 = 666.
        setWidth(Gdx.graphics.getWidth() / 3 * 2);
        setHeight(Gdx.graphics.getHeight() / 3 * 2);


        VisTable content = new VisTable();

        VisScrollPane scrollPane = new VisScrollPane(tree);
        scrollPane.setFlickScroll(false);
        scrollPane.setFadeScrollBars(false);
        // The tree takes 30% of the table width and the label beside it takes 70%.
        content.add(scrollPane).align(Align.topLeft).width(Value.percentWidth(0.3f, content)).growY();
        // label is assigned only here, after the listener that uses it was added; the listener
        // reads it only when a change event fires.
        label = new TypingLabel("Please select a scenario or campaign.", VisUI.getSkin());
        label.setWrap(true);
        content.add(label).align(Align.top).expand().growY().width(Value.percentWidth(0.7f, content)).row();

        // The second row holds a separator across both columns, then an empty cell, so the
        // right-aligned button sits under the label column.
        content.addSeparator().colspan(2);
        content.add();
        content.add(button).align(Align.right);


        add(content).grow();
    }

    protected void startScenario(BaseScenario scen) {
        yaams.setScreen(new GameLoaderScreen(yaams, scen));
    }
}
