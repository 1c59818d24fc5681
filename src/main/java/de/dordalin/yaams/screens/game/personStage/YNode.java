package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.DefaultConnection;
import com.badlogic.gdx.utils.Array;

/**
 * One map tile as a node of the walk graph, with its connections to the walkable tiles around it.
 */
public class YNode {
	private int x;
	private int y;
	private int index;
	private Array<Connection<YNode>> connections = new Array<Connection<YNode>>();

	public YNode(int x, int y, int index) {
		this.x = x;
		this.y = y;
		this.index = index;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Index in the graph, y * width + x.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * A connection goes one way and costs 1. Two-way walking needs a connection on each node.
	 */
	public void addConnection(YNode node) {
		connections.add(new DefaultConnection<YNode>(this, node));
	}

	/**
	 * Drops only this node's outgoing connections; connections pointing to it stay.
	 */
	public void clearConnection() {
		connections.clear();
	}

	public Array<Connection<YNode>> getConnections() {
		return connections;
	}
}
