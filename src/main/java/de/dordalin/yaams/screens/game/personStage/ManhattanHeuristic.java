package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.ai.pfa.Heuristic;

/**
 * Estimates the way between two tiles as the sum of the x and y distances.
 */
public class ManhattanHeuristic implements Heuristic<YNode> {

	@Override
	public float estimate(YNode node, YNode endNode) {
		// Each step costs 1. While connections only join tiles side by side, this estimate never
		// overestimates.
		return Math.abs(endNode.getX() - node.getX()) + Math.abs(endNode.getY() - node.getY());
	}
}
