/*
 * Lays out two columns: right-aligned labels that end in a colon, and left-aligned values that
 * take the spare width. Orange headings span both columns, and every cell gets 2 units of padding.
 */
package de.dordalin.yaams.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;

/**
 * Table of "label: value" rows under optional headings.
 */
public class YTable extends VisTable {

    public YTable() {
        super();
        defaults().pad(2);
    }

    public void addL(String label, String value) {
        addL(label, new VisLabel(value));
    }

    public void addL(String label, Actor value) {
        add(label + ":").align(Align.right);
        add(value).align(Align.left).growX().row();
    }

    /**
     * The heading gets extra space above it and a separator across both columns below it.
     */
    public void addH(String heading) {
        add(new VisLabel(heading, Color.ORANGE)).colspan(2).align(Align.left).padTop(8).row();
        addSeparator().colspan(2);
    }
}
