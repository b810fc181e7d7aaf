/*
 * Checks the bog path solver end to end: the tiles of a 5-by-10 bog are sorted with
 * TileOrderComparator, turned into a grid by BogTask.buildGrid, solved by PathSolver.solve and
 * mapped back to tiles in walking order by orderByPath. One case has a connected firm path plus a
 * stray firm cell; the other has no way across and must give an all-zero grid and no tiles.
 */
package lorrira.runs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// a bog walk that loops for good fails here instead of hanging the build
@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BogSolverTest {
    /**
     * The BogTask is built with null; only its grid and ordering helpers are used here.
     */
    private final BogTask bog = new BogTask(null);

    // a bog of 5 rows of 10, laid out bottom row first; the cells listed are firm
    private static List<TileObject> bog(List<Integer> firm) {
        List<TileObject> tiles = new ArrayList<>();
        for (int index = 49; index >= 0; index--) {
            // Index i sits at x = 3400 + i % 10 and y = 3500 - i / 10, so index 23 is (3403,
            // 3498); firm cells get id 13838 and the rest 1.
            tiles.add(new TileObject(firm.contains(index) ? 13838 : 1, "Bog", new WorldPoint(3400 + index % 10, 3500 - index / 10, 0)));
        }
        return tiles;
    }

    @Test
    void solverGivesTheBogPathInOrder() {
        List<Integer> path = List.of(2, 12, 22, 23, 24, 34, 44);
        // The firm cells are listed shuffled and include 9, which touches no other firm cell, so
        // the expected path leaves it out and steps one cell at a time from row 0 to row 4.
        List<TileObject> tiles = bog(List.of(44, 2, 23, 12, 34, 22, 24, 9));
        tiles.sort(new TileOrderComparator(bog));

        List<TileObject> ordered = bog.orderByPath(PathSolver.solve(bog.buildGrid(tiles)), tiles);
        // Maps each tile back to its index as (3500 - y) * 10 + (x - 3400); for (3403, 3498) that
        // is 20 + 3 = 23.
        assertEquals(path, ordered.stream()
                .map(tile -> (3500 - tile.getWorldY()) * 10 + tile.getWorldX() - 3400)
                .collect(Collectors.toList()));
    }

    @Test
    void aBogWithNoWayThroughGivesAnEmptyGrid() {
        // Cells 2 and 12 reach only rows 0 and 1 of the five, so no path crosses the bog.
        List<TileObject> tiles = bog(List.of(2, 12));
        tiles.sort(new TileOrderComparator(bog));

        int[][] solved = PathSolver.solve(bog.buildGrid(tiles));
        // The solver still returns a grid of 5 rows, all zeros, and orderByPath turns it into an
        // empty list.
        assertEquals(5, solved.length);
        assertTrue(Arrays.stream(solved).flatMapToInt(Arrays::stream).allMatch(cell -> cell == 0));
        assertTrue(bog.orderByPath(solved, tiles).isEmpty());
    }
}
