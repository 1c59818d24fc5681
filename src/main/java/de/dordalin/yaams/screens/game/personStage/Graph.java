package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Connection;
import com.badlogic.gdx.ai.pfa.indexed.IndexedGraph;
import com.badlogic.gdx.utils.Array;

/**
 * The walk graph of the map for the indexed A* path finder. The connections live in the nodes.
 */
public class Graph implements IndexedGraph<YNode> {
	private Array<YNode> nodes;

	public Graph(Array<YNode> nodes) {
		this.nodes = nodes;
	}

	@Override
	public Array<Connection<YNode>> getConnections(YNode fromNode) {
		return fromNode.getConnections();
	}

	@Override
	public int getIndex(YNode node) {
		// Indices must be distinct and below getNodeCount, because the indexed A* finder keeps its
		// node records by index.
		return node.getIndex();
	}

	@Override
	public int getNodeCount() {
		return nodes.size;
	}
}
