package lorrira.runs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class PathSolver {

    static final int SIZE = 10;

    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    private static void initStringConstants() {
        stringConstants = new String[1];
        stringConstants[0] = decodeXor("", "");
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = 0, k = 0; i < encoded.toCharArray().length; i++, k++) {
            char ch = encoded.toCharArray()[i];
            sb.append((char) (ch ^ keyChars[k % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    public static boolean search(int[][] maze, int x, int y, int[][] solution, int[][] previousPaths) {
        // if you reach the destination you can return true. the destination is at (9,9)
        if (x == 9 && y == 9 && maze[x][y] == 1) {
            solution[x][y] = 1;
            return true;
        }

        // first check if its a valid move so calling isValid method here
        if (isValidCell(maze, x, y, previousPaths)) {

            // marking current cell a solution as well as visited so we don't recheck them
            solution[x][y] = 1;
            previousPaths[x][y] = 1;

            // traverse the maze from this cell and look for the path in RIGHT direction
            if (search(maze, x, y + 1, solution, previousPaths)) {
                return true;
            }
            // traversing the maze and looking for path in DOWN direction
            if (search(maze, x + 1, y, solution, previousPaths)) {
                return true;
            }
            // traverse the maze and look for path in UP direction
            if (search(maze, x - 1, y, solution, previousPaths)) {
                return true;
            }
            // traverse the maze and look for a path in LEFT direction
            if (search(maze, x, y - 1, solution, previousPaths)) {
                return true;
            }

            /*
              neither of the options is working out so backtrack as it's leading no where
              and try out for new path.
            */
            solution[x][y] = 0;
            return false;
        }

        return false;


    }

    public static int[][] solve(int[][] grid) {
        int[][] map = new int[SIZE][SIZE];
        int[][] previousPaths = new int[SIZE][SIZE];

        if (!search(grid, 0, 0, map, previousPaths)) {
            System.out.print(stringConstants[0]);
            return new int[5][SIZE];
        } else {
            return cropFirstRow(map);
        }

    }

    // copies rows 1 to 5 of the grid into a new 5-row array
    public static int[][] cropFirstRow(int[][] grid) {
        int[][] cropped = new int[5][SIZE];

        for (int i = 1; i < 6; i++) {
            System.arraycopy(grid[i], 0, cropped[i - 1], 0, SIZE);
        }

        return cropped;
    }

    public static boolean isValidCell(int[][] maze, int row, int col, int[][] previousPaths) {
        return (row >= 0) && row < SIZE && col >= 0 && col < SIZE && maze[row][col] == 1 && previousPaths[row][col] == 0;
    }
}
