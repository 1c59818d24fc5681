/*
 * Keeps every person on the map, a per-tile occupancy grid and a grid of path nodes that are
 * searched with A*. The constructor creates one node per tile. Each threadCode call first rebuilds
 * the neighbour links if they are flagged as stale. It then updates each person, searches a path
 * for any person that has a goal but no path, and posts that person's walk step to the render
 * thread. While the museum is open, it also counts down and spawns customers on free street tiles.
 */
package de.dordalin.yaams.screens.game.personStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ai.pfa.DefaultGraphPath;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.utils.Array;

import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement;
import de.dordalin.yaams.game.persons.BasePerson;
import de.dordalin.yaams.game.persons.Customer;
import de.dordalin.yaams.game.persons.PersonManagement;
import de.dordalin.yaams.generator.NamesGenerator;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.map.YMapMap;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * stores all persons, handle all around persons (calulate geodesic pf, nodes)
 * 
 *
 */
public class PersonStage {
	/**
	 * Indexed [x][y]; a null entry means the tile is free, which is what isFree tests.
	 */
	private BasePerson[][] matrix; // store all persons in position table
	
	private ManhattanHeuristic heuristic;
	/**
	 * Indexed [x][y]. Because y is the outer loop, a node's index is y * width + x; with width 10,
	 * tile (3,2) gets index 23.
	 */
	private YNode[][] walkNodes;
	/**
	 * Starts true, so the first threadCode call builds all links; setReBuildNodes sets it again
	 * when the map changes.
	 */
	private boolean reBuildNodes;
	private IndexedAStarPathFinder<YNode> pathfinder;

	/**
	 * Minutes left until the next spawn attempt; it starts at 0, so the first open tick tries to
	 * spawn.
	 */
	private int nextCustomerTime;
	
	private int width;
	private int height;
	
	private PersonManagement mgmt;
	private MapScreen mapScreen;
	
	private ArrayList<BasePerson> persons = new ArrayList<>();
	
	public PersonStage(MapScreen mapScreen, YMapMap map) {
		this.mapScreen = mapScreen;
		mgmt = new PersonManagement();
		this.width = map.getWidth();
		this.height = map.getHeight();
		matrix = new BasePerson[width][height];
		this.heuristic = new ManhattanHeuristic();
		
		

		walkNodes = new YNode[width][height];

		int i = 0;
		// Nodes are added in index order, so each node's position in this Array equals its index.
		Array<YNode> node = new Array<YNode>(height * width);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				walkNodes[x][y] = new YNode(x, y, i++);
				node.add(walkNodes[x][y]);
			}
		}
		// The second argument turns on the finder's search metrics.
		pathfinder = new IndexedAStarPathFinder<YNode>(new Graph(node), true); 
		reBuildNodes = true;
	}
	
	/**
	 * A tile is walkable only if it is a valid position and its BLOCKED prop is 0; the validity
	 * check runs first, so getProps is only asked about valid positions.
	 */
	private boolean getWalkTile(int x,int y) {
		if(mapScreen.getTilesetHelper().isValidePosition(x, y)) {
			if(mapScreen.getMap().getProps(BuildManagement.MapProp.BLOCKED, x, y) == 0) {
				return true;
			}
		}
		return false;
	}
	
	public void threadCode() {
		// Each node is cleared and then linked to every walkable tile among its four straight and
		// four diagonal neighbours. A link depends only on the target tile being walkable, not on
		// the node's own tile.
		if(reBuildNodes) {
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					YNode n = walkNodes[x][y];
					n.clearConnection();
					// up, left, down, right
					if(getWalkTile(x, y + 1)){
						n.addConnection(walkNodes[x][y + 1]);
					}
					if(getWalkTile(x - 1, y)){
						n.addConnection(walkNodes[x - 1][y]);
					}
					if(getWalkTile(x, y - 1)){
						n.addConnection(walkNodes[x][y - 1]);
					}
					if(getWalkTile(x + 1, y)){
						n.addConnection(walkNodes[x + 1][y]);
					}
					
					// diagonal
					if(getWalkTile(x + 1, y + 1)){
						n.addConnection(walkNodes[x + 1][y + 1]);
					}
					if(getWalkTile(x - 1, y + 1)){
						n.addConnection(walkNodes[x - 1][y + 1]);
					}
					if(getWalkTile(x - 1, y - 1)){
						n.addConnection(walkNodes[x - 1][y - 1]);
					}
					if(getWalkTile(x + 1, y - 1)){
						n.addConnection(walkNodes[x + 1][y - 1]);
					}
				}
			}
			reBuildNodes = false;
			Gdx.app.debug("", "rebuild graph");
			// Once the links change, each person's current goal is applied again through
			// setGoalPos so that it is set against the new graph.
			for(BasePerson person : persons) {
				if(person.getGoalNode() != null) {
					person.setGoalPos(person.getGoalNode().getX(), person.getGoalNode().getY());
				}
			}
		}
		// Iterates over a copy so that persons added or removed during the updates do not disturb
		// the loop.
		for (final BasePerson person : persons.toArray(new BasePerson[0])) {
			person.updateLogic(mapScreen.getClock().getTickMin());
			if (person.getGoalNode() != null) {
				// A path index of -1 means no path exists yet. The search runs from the person's
				// current tile into the person's own path; on failure the goal is dropped.
				if (person.getPathIndex() == -1) {
					boolean erg = pathfinder.searchNodePath(getNode(person.getGameX(), person.getGameY()), person.getGoalNode(), heuristic, person.getPath());
					Gdx.app.debug("found " + erg, "search path to " + person.getGoalNode().getX() + " " + person.getGoalNode().getY());
					if (erg) {
						person.setPathIndex(0);
					} else {
						person.clearGoalPos();
					}
				}
				// The walk step runs on the render thread through postRunnable. One step is queued
				// per call for each person that has a goal.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						person.walk();
					}
				});
			}
		}
		
		if (mapScreen.getPlayer().getMuseum().isOpen() == true) {

			

			// generate random customer to random street tile that is free

			if (nextCustomerTime > 0) {
				// Counts down by the clock's tick size in minutes.
				nextCustomerTime -= mapScreen.getClock().getTickMin();
			} else {
				// Spawns only from the opening hour up to two hours before the closing hour; with
				// hours 9 to 18, spawning happens during hours 9 to 16.
				if (mapScreen.getPlayer().getMuseum().getOpenFrom() <= mapScreen.getClock().getHour() && mapScreen.getClock().getHour() < (mapScreen.getPlayer().getMuseum().getOpenTo() - 1)) {

					LinkedList<YPoint> places = mapScreen.getMap().getAllPropsPoints(BuildManagement.MapProp.STREET, 1);
					// New customers are added only while there are fewer persons than displayed
					// artworks.
					if (places != null && mapScreen.getPlayer().getArtwork().getDisplayed().size()  > persons.size()) {
						int l = places.size();
						// Draws random street tiles; an occupied pick is removed, so later draws
						// choose among the rest, and at most the original number of tiles is
						// tried.
						for (int i = 0; i < l; i++) {
							int r = NamesGenerator.getIntBetween(0, places.size());
							if (isFree(places.get(r).getX(), places.get(r).getY())) {
								addPerson(new Customer(places.get(r).getX(), places.get(r).getY(), this, mapScreen));
								break;
							} else {
								places.remove(r);
							}
						}
						// More remaining street tiles shorten the delay; a draw of 90 with 30
						// tiles left gives 3 minutes, and a count of zero is treated as 1.
						nextCustomerTime = NamesGenerator.getIntBetween(30, 120) / (places.size() > 0 ? places.size() : 1);
						Gdx.app.debug("genCus", "add customer random " + nextCustomerTime);
					} else {
						// Retries after 20 minutes when there are no street tiles or when enough
						// persons are already present.
						nextCustomerTime = 20;
						Gdx.app.debug("genCus", "no free place " + nextCustomerTime);
					}
				} else {
					nextCustomerTime = 60;
					Gdx.app.debug("genCus", "not open " + nextCustomerTime);
				}
			}
		}
	}
	
	public void addPerson(BasePerson person) {
		persons.add(person);
		// Puts the person's actor on the map stage; Customers are also counted in the player's
		// stats.
		MapScreen.get().getMap().getStage().addActor(person.getActor());
		if (person instanceof Customer)
			mapScreen.getPlayer().getStats().addCustomer();
	}
	
	/**
	 * Indexes directly, so x and y must lie inside the map.
	 */
	public YNode getNode(int x, int y) {
		return walkNodes[x][y];
	}
	
	public void setPersonMatrix(int x, int y, BasePerson p) {
		matrix[x][y] = p;
	}
	
	public BasePerson getPersonMatrix(int x, int y) {
		return matrix[x][y];
	}
	
	public boolean isFree(int x, int y) {
		if(matrix[x][y] == null) {
			return true;
		}
		return false;
	}
	
	public PersonManagement getMgmt() {
		return mgmt;
	}
	
	/**
	 * Searches into a fresh path so that no person's stored path is touched; returns the path's
	 * node count, or -1 when no path is found.
	 */
	public int calcPath(int fromX, int fromY, int goalX, int goalY) {
		DefaultGraphPath<YNode> path = new DefaultGraphPath<>();
		boolean erg = pathfinder.searchNodePath(getNode(fromX, fromY), getNode(goalX, goalY), heuristic, path);
		if(erg) {
			return path.getCount();
		}
		return -1;
	}
	
	/**
	 * Returns false for null or when no valid point is reachable; otherwise it sets the customer's
	 * goal to the point with the smallest path count, and the first point wins a tie.
	 */
	public boolean goToNearestTileFrom(Customer customer, LinkedList<YPoint> points) {
		if(points == null) {
			return false;
		}
		YPoint goalPos = null;
		int goalDis = -1;
		for(YPoint pos : points) {
			// Goal points beside art on the map border lie outside the map.
			if(!mapScreen.getTilesetHelper().isValidePosition(pos.getX(), pos.getY())) {
				continue;
			}
			int dis = calcPath(customer.getGameX(), customer.getGameY(), pos.getX(), pos.getY());
			if(dis != -1) {
				if(goalDis == -1 || goalDis > dis) {
					goalDis = dis;
					goalPos = pos;
				}
			}
		}
		if(goalDis == -1) {
			return false;
		}
		customer.setGoalPos(goalPos.getX(), goalPos.getY());
		return true;
	}
	
	@Deprecated
	public ArrayList<BasePerson> getPersons() {
		return persons;
	}

	/**
	 * delete all customers
	 */
	public void nextDay() {
		// delete all customers
		for (BasePerson basePerson : persons.toArray(new BasePerson[0])) {
			if (basePerson instanceof Customer) {
				Customer person = (Customer) basePerson;
				person.remove();
				persons.remove(person);
			}
		}
	}

	/**
	 * Setting this to true makes the next threadCode call rebuild every node's links.
	 */
	public void setReBuildNodes(boolean reBuildNodes) {
		this.reBuildNodes = reBuildNodes;
	}
}
