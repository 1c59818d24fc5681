/*
 * Implements the info tool. Hover and click check the tile in the same order: a Customer from the
 * person stage, then displayed art, then the tile's named, non-zero map properties. Hovering
 * writes a one-line summary into the map GUI's info line. Clicking builds a window and adds it to
 * the map screen's stage. destroy clears the info line when the tool is left.
 */
package de.dordalin.yaams.game.action;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.dordalin.yaams.game.art.BaseArt;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement.PersonNeeds;
import de.dordalin.yaams.game.persons.needs.BaseNeed;
import de.dordalin.yaams.music.YSounds;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.ui.TextHelper;
import de.dordalin.yaams.ui.YIcons;
import de.dordalin.yaams.ui.YProgressBar;
import de.dordalin.yaams.ui.YTable;
import de.dordalin.yaams.ui.YWindow;

/**
 * The "Info about ..." tool: hovering a tile names what stands there, a click opens a window
 * with the details of the visitor, the artwork or else the tile's properties.
 */
public class GameActionInfo extends BaseGameAction {

    public GameActionInfo() {
        super("info", "Info about ...");
    }

    @Override
    public void performClick(int x, int y, MapScreen map) {
        YSounds.click();
        YWindow window;
        // The visitor is checked first, so a visitor standing on a tile with art is shown instead
        // of the art.
        Customer customer = getCustomer(x, y, map);
        BaseArt art = map.getPlayer().getArtwork().getArtAt(x, y);
        if (customer != null) {
            window = new YWindow(customer.getPersonName());
            YTable table = new YTable();
            table.addL("Money", TextHelper.getMoneyString(customer.getMoney()));
            table.addH("Needs");
            // Needs run from BaseNeed.MIN to MAX; the bar shows how far up that range one is.
            for (PersonNeeds need : PersonNeeds.values()) {
                int value = customer.getNeed(need);
                table.addL(getNeedName(need), new YProgressBar(value - BaseNeed.MIN, BaseNeed.MAX - BaseNeed.MIN, "" + value));
            }
            window.add(table).grow();
        } else if (art != null) {
            window = new YWindow(art.getName());
            window.add(art.getInfoPanel()).grow();
        } else {
            window = new YWindow("Field " + x + "/" + y);
            YTable table = new YTable();
            for (MapProp prop : MapProp.values()) {
                int value = map.getMap().getProps(prop, x, y);
                // Properties with a null name are never listed, and neither are zero values, so a
                // plain tile falls through to the fallback text.
                if (prop.getName() != null && value != 0) {
                    table.addL(prop.getName(), "" + value);
                }
            }
            // hasChildren is false only when the loop added no row.
            if (!table.hasChildren()) {
                table.add("Nothing special here.");
            }
            window.add(table).grow();
        }
        window.addTitleIcon(YIcons.getIconI(YIcons.YIType.INFOABOUT));
        // pack sizes the window to its content before it goes onto the stage.
        window.pack();
        map.getStage().addActor(window);
    }

    @Override
    public void mouseMoved(int x, int y, MapScreen map) {
        Customer customer = getCustomer(x, y, map);
        BaseArt art = map.getPlayer().getArtwork().getArtAt(x, y);
        if (customer != null) {
            // A visitor shows the tool's own icon, not a character frame.
            map.getMapgui().setInfo(customer.getPersonName() + ", " + TextHelper.getMoneyString(customer.getMoney()), getIcon());
        } else if (art != null) {
            map.getMapgui().setInfo(art.getName(), art.getIcon());
        } else {
            String props = "";
            for (MapProp prop : MapProp.values()) {
                int value = map.getMap().getProps(prop, x, y);
                if (prop.getName() != null && value != 0) {
                    // Each named, non-zero property is appended as its name, a space and its
                    // value.
                    props = TextHelper.getCommaSep(props, prop.getName() + " " + value);
                }
            }
            // For tile 4/7 with no listed properties, the text is just "Field 4/7", with no
            // trailing colon.
            map.getMapgui().setInfo("Field " + x + "/" + y + (props.length() > 0 ? ": " + props : ""), getIcon());
        }
    }

    private Customer getCustomer(int x, int y, MapScreen map) {
        BasePerson person = map.getMap().getPersonStage().getPersonMatrix(x, y);
        // Any other kind of person, or no person, gives null, so only visitors take the person
        // branch.
        return person instanceof Customer ? (Customer) person : null;
    }

    /**
     * For example TOILET gives "Toilet".
     */
    private String getNeedName(PersonNeeds need) {
        return need.toString().charAt(0) + need.toString().substring(1).toLowerCase();
    }

    @Override
    public void destroy(MapScreen map) {
        super.destroy(map);
        // Passes null text and icon to the info line that mouseMoved filled, so no hover text from
        // this tool is left once another action takes over.
        map.getMapgui().setInfo(null, null);
    }

    @Override
    public Drawable getIcon() {
        return YIcons.getIconD(YIcons.YIType.INFOABOUT);
    }
}
