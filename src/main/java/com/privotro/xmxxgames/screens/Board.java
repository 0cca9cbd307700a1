/*
 * Runs a 10 by 10 tile board where touching a tile removes its same-type connected group or a 3x3
 * area, after which tiles fall to close gaps in each column and columns slide left over empty
 * ones. Each animation step adds to pendingAnimations and schedules a task that subtracts from it.
 * collapseColumns, shiftColumns and checkGameOver each return at once while that count is nonzero,
 * so removal, fall, slide and end check run one stage at a time, each stage started again by the
 * last finishing task. grid is rebuilt from the visible tiles before each stage and is indexed by
 * column, then row, with row 0 at the bottom and 48 pixels per cell.
 */
package com.privotro.xmxxgames.screens;

import com.privotro.xmxxgames.GameGlobals;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.SnapshotArray;

public final class Board extends Group {
	/**
	 * All 100 tile actors, created once; a removed tile is only hidden, and rebuildGrid treats
	 * hidden tiles as empty cells.
	 */
	private GemActor tiles[] = new GemActor[100];
	GemActor grid[][] = new GemActor[10][10];
	/**
	 * Tiles collected by the current flood fill or blast, with chainSize counting used slots; 100
	 * slots fit every cell because visited stops a tile being added twice.
	 */
	GemActor chain[] = new GemActor[100];
	boolean visited[][] = new boolean[10][10];
	/**
	 * One entry per group found by the hint search: [0] is the group's size, [1] its first index
	 * in chain.
	 */
	private int groupRanges[][] = new int[100][2];
	boolean ready;
	/**
	 * Seconds since the last hint or touch; starting at 6 against act's threshold of 8 makes the
	 * first hint appear 2 s after the board is ready.
	 */
	private float idleTime;
	int chainSize;
	/**
	 * Count of running tile animations whose finishing task has not yet run; every stage and every
	 * touch waits for zero.
	 */
	int pendingAnimations;
	ControlPanel controlPanel;
	private TileTouchListener tileListener;
	private SnapshotArray effects;
	private ParticleEffect blueStars, greenStars, purpleStars, redStars, yellowStars;
	private ParticleEffectPool blueStarPool, greenStarPool, purpleStarPool, redStarPool, yellowStarPool;

	public Board() {
		ready = false;
		idleTime = 6;
		chainSize = 0;
		pendingAnimations = 0;
		controlPanel = new ControlPanel(this);
		tileListener = new TileTouchListener(this);
		effects = new SnapshotArray(true, 4, PooledEffect.class);

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				GemActor tile = new GemActor();
				tiles[row * 10 + col] = tile;
				tile.addListener(tileListener);
				addActor(tile);
			}
		}

		blueStars = new ParticleEffect();
		greenStars = new ParticleEffect();
		purpleStars = new ParticleEffect();
		redStars = new ParticleEffect();
		yellowStars = new ParticleEffect();
		
		blueStars.load(GameGlobals.files.internal("particle/star_blue"), GameGlobals.files.internal("particle"));
		greenStars.load(GameGlobals.files.internal("particle/star_green"), GameGlobals.files.internal("particle"));
		purpleStars.load(GameGlobals.files.internal("particle/star_purple"), GameGlobals.files.internal("particle"));
		redStars.load(GameGlobals.files.internal("particle/star_red"), GameGlobals.files.internal("particle"));
		yellowStars.load(GameGlobals.files.internal("particle/star_yellow"), GameGlobals.files.internal("particle"));
		
		// Each pool has an initial capacity of 8 and keeps at most 15 freed effects.
		blueStarPool = new ParticleEffectPool(blueStars, 8, 15);
		greenStarPool = new ParticleEffectPool(greenStars, 8, 15);
		purpleStarPool = new ParticleEffectPool(purpleStars, 8, 15);
		redStarPool = new ParticleEffectPool(redStars, 8, 15);
		yellowStarPool = new ParticleEffectPool(yellowStars, 8, 15);

		// 480 pixels is 10 cells of 48.
		setBounds(0, 0, 480, 480);
	}

	/**
	 * Depth-first flood fill over same-type neighbours, appending each to chain and marking it in
	 * visited[col][row]; the caller must mark and append the starting tile first.
	 */
	final void collectGroup(GemActor tile) {
		boolean foundMore = true;

		while (foundMore) {
			foundMore = false;

			// Left, right and down neighbours recurse, while the up neighbour (row + 1) is
			// followed by moving tile to it and looping again.
			if (tile.getColumn() > 0 && !visited[tile.getColumn() - 1][tile.getRow()]) {
				GemActor neighbor = grid[tile.getColumn() - 1][tile.getRow()];
				if (neighbor != null && neighbor.getGemType() == tile.getGemType()) {
					visited[tile.getColumn() - 1][tile.getRow()] = true;
					chain[chainSize++] = neighbor;
					collectGroup(neighbor);
				}
			}
			if (tile.getColumn() < 9 && !visited[tile.getColumn() + 1][tile.getRow()]) {
				GemActor neighbor = grid[tile.getColumn() + 1][tile.getRow()];
				if (neighbor != null && neighbor.getGemType() == tile.getGemType()) {
					visited[tile.getColumn() + 1][tile.getRow()] = true;
					chain[chainSize++] = neighbor;
					collectGroup(neighbor);
				}
			}
			if (tile.getRow() > 0 && !visited[tile.getColumn()][tile.getRow() - 1]) {
				GemActor neighbor = grid[tile.getColumn()][tile.getRow() - 1];
				if (neighbor != null && neighbor.getGemType() == tile.getGemType()) {
					visited[tile.getColumn()][tile.getRow() - 1] = true;
					chain[chainSize++] = neighbor;
					collectGroup(neighbor);
				}
			}
			if (tile.getRow() < 9 && !visited[tile.getColumn()][tile.getRow() + 1]) {
				GemActor neighbor = grid[tile.getColumn()][tile.getRow() + 1];
				if (neighbor != null && neighbor.getGemType() == tile.getGemType()) {
					visited[tile.getColumn()][tile.getRow() + 1] = true;
					chain[chainSize++] = neighbor;
					tile = neighbor;
					foundMore = true;
				}
			}
		}
	}

	static void removeGroup(Board board, GemActor tile) {
		// Touches are ignored until every running animation has finished.
		if (board.pendingAnimations != 0) return;

		board.resetTiles();
		board.chainSize = 0;
		board.visited[tile.getColumn()][tile.getRow()] = true;
		board.chain[board.chainSize++] = tile;
		board.collectGroup(tile);

		// A lone tile is never removed; only groups of two or more count.
		if (board.chainSize > 1) {
			// Order the group by x, then by y, so the tiles vanish one after another in that order.
			for (int pass = 0; pass < board.chainSize - 1; pass++) {
				for (int i = 0; i < board.chainSize - 1 - pass; i++) {
					if (board.chain[i].getX() > board.chain[i + 1].getX()
							|| (board.chain[i].getX() == board.chain[i + 1].getX() && board.chain[i].getY() > board.chain[i + 1].getY())) {
						GemActor swap = board.chain[i];
						board.chain[i] = board.chain[i + 1];
						board.chain[i + 1] = swap;
					}
				}
			}

			for (int i = 0; i < board.chainSize; i++) {
				GemActor member = board.chain[i];
				member.markMatched();
				// Tiles vanish 0.08 s apart in sorted order, so a group of 3 disappears at 0, 0.08
				// and 0.16 s; i + 1 is the 1-based position passed on for the score popup.
				member.addAction(Actions.sequence(Actions.delay(0.08f * i), Actions.run(new RemoveTileTask(board, member, i + 1))));
				board.pendingAnimations++;
			}

			// Returns at once because pendingAnimations is now nonzero; the collapse really runs
			// from the RemoveTileTask that finishes last.
			board.collapseColumns();
			ScreenManager.scorePanel.addHit(board.chainSize);
		}
	}

	/**
	 * Takes a pooled star effect coloured by gem type (unknown types use blue) and centres it on
	 * the tile's cell, so column 3, row 2 gives (168, 120).
	 */
	final void spawnEffect(GemActor tile) {
		PooledEffect e;
		
		// One star colour per gem type.
		switch (tile.getGemType()) {
			case 0: e = blueStarPool.obtain(); break;
			case 1: e = greenStarPool.obtain(); break;
			case 2: e = purpleStarPool.obtain(); break;
			case 3: e = redStarPool.obtain(); break;
			case 4: e = yellowStarPool.obtain(); break;
			default: e = blueStarPool.obtain(); break;
		}
		e.setPosition(tile.getColumn() * 48 + 24, tile.getRow() * 48 + 24);
		effects.add(e);
	}

	static void explodeAround(Board board, GemActor tile) {
		if (board.pendingAnimations != 0) return;

		board.resetTiles();
		board.chainSize = 0;

		// Collect every tile in the 3x3 area around the touched one.
		for (int col = tile.getColumn() - 1; col <= tile.getColumn() + 1; col++) {
			for (int row = tile.getRow() - 1; row <= tile.getRow() + 1; row++) {
				// Cells off the board are skipped, so a corner tile collects at most 4 tiles
				// instead of 9.
				if (col >= 0 && col < 10 && row >= 0 && row < 10 && board.grid[col][row] != null) {
					board.chain[board.chainSize++] = board.grid[col][row];
				}
			}
		}

		if (board.chainSize > 0) {
			for (int i = 0; i < board.chainSize; i++) {
				board.spawnEffect(board.chain[i]);
				// Hidden at once without adding to pendingAnimations, so the collapseColumns call
				// below starts straight away.
				board.chain[i].setVisible(false);
			}

			ScreenManager.hud.spendCoins();
			ScreenManager.hud.resetMode();
			ScreenManager.hud.hideMessage();
			board.collapseColumns();
		}

		// The blast sound plays even when nothing was collected.
		GameGlobals.audio.play(GameGlobals.assets.blastSound);
	}

	/**
	 * Packs each column downward: rows below the first gap stay put, and every tile above it moves
	 * to the next free row from that gap.
	 */
	final void collapseColumns() {
		if (pendingAnimations != 0) return;
				
		rebuildGrid();

		for (int column = 0; column < 10; column++) {
			int shiftDown = 0;
			int startRow = -1;

			for (int row = 0; row < 10; row++) {
				// With tiles in rows 0, 2 and 4, startRow becomes 1 and the tiles move to rows 1
				// and 2.
				if (startRow == -1) {
					if (grid[column][row] == null) startRow = row;
				} else {
					GemActor tile = grid[column][row];
					if (tile != null) {
						tile.setRow(startRow + shiftDown);
						// Duration is 0.1 s per cell fallen, so a tile at y 240 moving to row 3
						// takes (240 - 144) / 48 * 0.1 = 0.2 s; each CollapseTask then retries
						// shiftColumns.
						tile.addAction(Actions.sequence(Actions.moveTo(tile.getColumn() * 48, tile.getRow() * 48, ((tile.getY() - tile.getRow() * 48) / 48) * 0.1f), 
								Actions.run(new CollapseTask(this))));
						pendingAnimations++;
						shiftDown++;
					}
				}
			}
		}

		// Does nothing if any tile was set falling above.
		shiftColumns();
	}

	/**
	 * Slides non-empty columns left over empty ones, after collapseColumns has packed each column
	 * to the bottom.
	 */
	final void shiftColumns() {
		if (pendingAnimations != 0) return;
		
		rebuildGrid();

		int targetCol = -1;
		int shiftRight = 0;

		for (int col = 0; col < 10; col++) {
			if (targetCol == -1) {
				// After the collapse an empty bottom cell means the whole column is empty.
				if (grid[col][0] == null) targetCol = col;
			} else {
				if (grid[col][0] != null) {
					for (int row = 0; row < 10; row++) {
						GemActor tile = grid[col][row];
						if (tile != null) {
							// shiftRight counts columns already moved, so with columns 2 and 3
							// empty, column 4 goes to 2 and column 5 to 3.
							tile.setColumn(targetCol + shiftRight);
							tile.addAction(Actions.sequence(Actions.moveTo(tile.getColumn() * 48, tile.getRow() * 48, ((tile.getX() - tile.getColumn() * 48) / 48) * 0.1f), 
									Actions.run(new ShiftTask(this))));
							pendingAnimations++;
						}
					}
					shiftRight++;
				}
			}
		}

		checkGameOver();
	}

	/**
	 * Ends the level once no two adjacent tiles share a gem type.
	 */
	final void checkGameOver() {
		if (pendingAnimations != 0) return;
		
		rebuildGrid();

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (grid[row][col] != null) {
					// Checking each cell against its next neighbour along both indices covers
					// every adjacent pair once.
					if ((row < 9 && grid[row + 1][col] != null && grid[row][col].getGemType() == grid[row + 1][col].getGemType()) ||
							(col < 9 && grid[row][col + 1] != null && grid[row][col].getGemType() == grid[row][col + 1].getGemType()))
						return; // There is at least one possible match, so no game over.
				}
			}
		}

		// Clearing ready stops hints in act and makes saveLevel turn saving off.
		ready = false;

		int tilesRemaining = 0;

		for (int col = 0; col < 10; col++) {
			for (int row = 9; row >= 0; row--) {
				if (grid[col][row] != null) tilesRemaining++;
			}
		}

		ScreenManager.scorePanel.showBonus(tilesRemaining);
	}

	/**
	 * grid is derived only from the tiles' own column, row and visibility, so it must be rebuilt
	 * after any of these change.
	 */
	private void rebuildGrid() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				grid[row][col] = null;
			}
		}
		for (int i = 0; i < 100; i++) {
			GemActor tile = tiles[i];
			if (tile.isVisible()) grid[tile.getColumn()][tile.getRow()] = tile;
		}
	}

	/**
	 * Reads 100 characters, cell row * 10 + col, where '9' leaves the cell empty and any other
	 * digit is its gem type; tiles drop into place and ClearDoneTask sets ready when the last
	 * lands.
	 */
	public final void loadLevel() {
		char levelData[] = GameGlobals.settings.getLevelData().toCharArray();

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				GemActor tile = tiles[(row * 10) + col];
				tile.placeAt(row, col);

				char gemType = levelData[(row * 10) + col];
				if (gemType == '9') {
					tile.setVisible(false);
				} else {
					tile.setGemType(Integer.parseInt(gemType + ""));
				}
			}
		}

		rebuildGrid();

		for (int col = 0; col < 10; col++) {
			for (int row = 0; row < 10; row++) {
				if (grid[row][col] != null) {
					GemActor tile = grid[row][col];
					// Starts each tile at y 800, above the board, and drops it in 0.3 s.
					tile.setPosition(tile.getColumn() * 48, 800);
					tile.addAction(Actions.sequence(Actions.moveTo(tile.getColumn() * 48, tile.getRow() * 48, 0.3f), Actions.run(new ClearDoneTask(this))));
					pendingAnimations++;
				}
			}
		}
	}

	/**
	 * Once the board is ready, idle for over 8 s and not animating, finds the largest same-type
	 * group and pulses it as a hint.
	 */
	public final void act(float delta) {
		super.act(delta);
		
		idleTime += delta;
		
		if (ready && idleTime > 8 && pendingAnimations == 0) {
			rebuildGrid();

			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					visited[row][col] = false;
				}
			}

			chainSize = 0;

			int groupCount = 0;

			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					// Each unvisited tile starts a new flood fill, and that group occupies chain
					// from chainStart up to chainSize.
					if (!visited[row][col] && grid[row][col] != null) {
						int chainStart = chainSize;

						visited[row][col] = true;
						chain[chainSize++] = grid[row][col];
						collectGroup(grid[row][col]);

						if (chainSize - chainStart > 1) {
							groupRanges[groupCount][0] = chainSize - chainStart;
							groupRanges[groupCount][1] = chainStart;
							groupCount++;
						}
					}
				}
			}

			int start = 0, span = 0;

			for (int i = 0; i < groupCount; i++) {
				// Strict comparison keeps the first group found among equal sizes; with no groups
				// span stays 0 and nothing pulses.
				if (groupRanges[i][0] > span) {
					span = groupRanges[i][0];
					start = groupRanges[i][1];
				}
			}

			for (int i = start; i < start + span; i++) {
				GemActor tile = chain[i];
				tile.resetBounds();
				// Shrinks to 40 pixels while moving 4 right and up, which keeps the tile centred,
				// then grows back and waits 0.4 s; three 2 s cycles make 6 s.
				tile.addAction(Actions.repeat(3, Actions.sequence(Actions.parallel(Actions.sizeTo(40, 40, 0.8f), Actions.moveTo(tile.getX() + 4, tile.getY() + 4, 0.8f)), 
						Actions.parallel(Actions.sizeTo(48, 48, 0.8f), Actions.moveTo(tile.getX(), tile.getY(), 0.8f)), Actions.delay(0.4f))));
			}

			// The next hint comes 8 s later unless a touch sets idleTime to 6 first.
			idleTime = 0;
		}
	}

	/**
	 * Writes the board in the same 100-character format loadLevel reads, using grid as last
	 * rebuilt, and only while the board is ready.
	 */
	public final void saveLevel() {
		if (ready) {
			GameGlobals.settings.setSaveEnabled(true);

			String s = "";

			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					if (grid[row][col] != null) {
						s += grid[row][col].getGemType();
					} else {
						s += "9";
					}
				}
			}

			GameGlobals.settings.setLevelData(s);
		} else {
			GameGlobals.settings.setSaveEnabled(false);
		}
	}

	public final boolean isReady() {
		return ready;
	}

	/**
	 * Places all 100 tiles and drops them in; FillDoneTask sets ready after the last one lands.
	 */
	public final void fillBoard() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				GemActor tile = tiles[(row * 10) + col];
				tile.placeAt(row, col);
			}
		}

		rebuildGrid();

		for (int col = 0; col < 10; col++) {
			for (int row = 0; row < 10; row++) {
				GemActor tile = grid[row][col];
				tile.setPosition(tile.getColumn() * 48, 800);
				tile.addAction(Actions.sequence(Actions.moveTo(tile.getColumn() * 48, tile.getRow() * 48, 0.3f), Actions.run(new FillDoneTask(this))));
				pendingAnimations++;
			}
		}
	}

	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// Drawing from begin()'s snapshot lets finished effects be removed from effects inside the
		// loop.
		PooledEffect[] particles = (PooledEffect[])effects.begin();
		
		for (int i = 0, n = effects.size; i < n; i++) {
			PooledEffect e = particles[i];
			e.draw(batch, GameGlobals.graphics.getDeltaTime());
			
			if (e.isComplete()) effects.removeValue(e, true);
		}
		
		effects.end();
	}

	/**
	 * Removes every remaining tile one by one, 0.08 s apart, each column from its top row down;
	 * the last ExplodeTileTask calls slideOut.
	 */
	public final void dropTiles() {
		for (int col = 0; col < 10; col++) {
			for (int row = 9; row >= 0; row--) {
				if (grid[col][row] != null) {
					GemActor tile = grid[col][row];
					RunnableAction action = Actions.run(new ExplodeTileTask(this, tile));
					// pendingAnimations counts tiles already scheduled, so the fifth tile explodes
					// 0.32 s in.
					tile.addAction(Actions.sequence(Actions.delay(pendingAnimations * 0.08f), action));
					pendingAnimations++;
				}
			}
		}

		// With no tiles left, slideOut runs through NoMovesTask instead.
		if (pendingAnimations == 0) addAction(Actions.run(new NoMovesTask(this)));
	}

	/**
	 * Calls placeAt on every remaining tile with its grid indices, then uses up coins and checks
	 * for game over.
	 */
	public final void shuffleBoard() {
		if (pendingAnimations != 0) return;
		
		rebuildGrid();

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (grid[row][col] != null) grid[row][col].placeAt(row, col);
			}
		}

		ScreenManager.hud.spendCoins();
		ScreenManager.hud.resetMode();
		ScreenManager.hud.hideMessage();
		checkGameOver();

		GameGlobals.audio.play(GameGlobals.assets.shuffleSound);
	}

	public final void resetTiles() {
		rebuildGrid();

		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				visited[row][col] = false;
				if (grid[row][col] != null) grid[row][col].resetBounds();
			}
		}

		// Gives 2 s before act shows the next hint.
		idleTime = 6;
	}

	/**
	 * Hides every tile and zeroes the counters, leaving the board empty until loadLevel or
	 * fillBoard runs.
	 */
	public final void reset() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				tiles[(row * 10) + col].setVisible(false);
			}
		}

		idleTime = 6;
		chainSize = 0;
		pendingAnimations = 0;
	}
}
