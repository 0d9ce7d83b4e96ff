/*
 * Finds the corners of barcodes in a matrix by scanning rows for a start guard and a stop guard of
 * fixed relative run widths. detect drives the search: at each position it calls findPatternRows
 * once per guard, which calls findPattern on single rows, and findPattern judges each candidate
 * run set with patternVariance. One counters array is reused across the findPattern calls for a
 * guard, and the points found are written into an eight-slot array per barcode. With multiple set,
 * the search resumes beside or below earlier finds.
 */
package scan.pattern;

import ac.b_2;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tb.i_2;

public final class BarcodePatternDetector {

    /**
     * Relative widths of the alternating runs in each guard, beginning with a run whose matrix.b
     * value is true, since every call here passes isWhite false; the start guard spans 17 units
     * and the stop guard 18.
     */
    public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    /**
     * Where findPatternRows's four points land in detect's vertices: its slots are top-row start,
     * top-row end, bottom-row start and bottom-row end, so the start guard fills 0, 4, 1, 5 and
     * the stop guard 6, 2, 7, 3.
     */
    public static final int[] START_PATTERN_INDEXES = {0, 4, 1, 5};
    public static final int[] STOP_PATTERN_INDEXES = {6, 2, 7, 3};

    /**
     * Scans one row from column toward width, counting run lengths into counters, and returns the
     * start and end columns of the first run set matching pattern, or null; the end is the column
     * where the next run begins, or width - 1 when the match reaches the row's end.
     */
    public static int[] findPattern(b_2 matrix, int column, int row, int width, boolean isWhite, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int backtracked = 0;
        // step back over at most three set pixels before the start column
        while (matrix.b(column, row) && column > 0) {
            int next = backtracked + 1;
            if (backtracked >= 3) {
                break;
            }
            column--;
            backtracked = next;
        }
        int length = pattern.length;
        int counterIndex = 0;
        int patternStart = column;
        while (column < width) {
            // A pixel extends the current run while its matrix.b value differs from isWhite;
            // otherwise a new run starts and isWhite flips.
            if (matrix.b(column, row) != isWhite) {
                counters[counterIndex] = counters[counterIndex] + 1;
            } else {
                // All runs are filled; if they do not match, the two oldest runs are dropped so
                // the window still starts on the same kind of run.
                if (counterIndex == length - 1) {
                    if (patternVariance(counters, pattern, 0.8f) < 0.42f) {
                        return new int[]{patternStart, column};
                    }
                    // For example, with 8 counters patternStart moves past counters[0] and
                    // counters[1], counters[2..7] shift into 0..5, and the run just begun is
                    // counted from index 6.
                    patternStart = counters[1] + counters[0] + patternStart;
                    int shifted = counterIndex - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[shifted] = 0;
                    counters[counterIndex] = 0;
                    counterIndex = shifted;
                } else {
                    counterIndex++;
                }
                counters[counterIndex] = 1;
                isWhite = !isWhite;
            }
            column++;
        }
        // At the row's end the run in progress is tried too, so a guard touching the right edge
        // can still match.
        if (counterIndex != length - 1 || patternVariance(counters, pattern, 0.8f) >= 0.42f) {
            return null;
        }
        return new int[]{patternStart, column - 1};
    }

    /**
     * Looks for pattern from startRow down, testing every fifth row, and returns top start, top
     * end, bottom start and bottom end points, or four nulls when nothing is found or the match
     * spans fewer than 10 rows.
     */
    public static i_2[] findPatternRows(b_2 matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        i_2[] result = new i_2[4];
        int[] counters = new int[pattern.length];
        int row = startRow;
        int found = 0;
        int[] location = null;
        while (true) {
            if (row >= height) {
                break;
            }
            int[] candidate = findPattern(matrix, startColumn, row, width, false, pattern, counters);
            if (candidate != null) {
                location = candidate;
                // move up while the pattern is still found on the row above
                while (true) {
                    if (row <= 0) {
                        break;
                    }
                    int[] previous = findPattern(matrix, startColumn, row - 1, width, false, pattern, counters);
                    if (previous == null) {
                        break;
                    }
                    location = previous;
                    row--;
                }
                result[0] = new i_2(location[0], row);
                result[1] = new i_2(location[1], row);
                found = 1;
                break;
            } else {
                row += 5;
            }
        }
        int stopRow = row + 1;
        if (found != 0) {
            int[] previousLocation = {(int) result[0].a, (int) result[1].a};
            int skipped = 0;
            // follow the pattern downwards, tolerating up to 25 rows without a match
            for (; stopRow < height; stopRow++) {
                int[] next = findPattern(matrix, previousLocation[0], stopRow, width, false, pattern, counters);
                // A row counts only if both ends lie within 4 columns of the last accepted row;
                // anything else is a miss.
                if (next == null || Math.abs(previousLocation[0] - next[0]) >= 5 || Math.abs(previousLocation[1] - next[1]) >= 5) {
                    if (skipped > 25) {
                        break;
                    }
                    skipped++;
                } else {
                    previousLocation = next;
                    skipped = 0;
                }
            }
            // Steps back over the trailing misses so stopRow is the last matched row: after 27
            // misses the break leaves stopRow 27 rows past it, and skipped + 1 is 27.
            stopRow -= skipped + 1;
            result[2] = new i_2(previousLocation[0], stopRow);
            result[3] = new i_2(previousLocation[1], stopRow);
        }
        // Shorter matches are discarded: a top at row 40 with a last match at 48 gives 8. When
        // nothing was found, stopRow is row + 1, so this also applies.
        if (stopRow - row < 10) {
            Arrays.fill(result, (Object) null);
        }
        return result;
    }

    /**
     * Returns the summed gap between each run and its expected width, divided by the total width,
     * or infinity when runs average under one pixel per unit or one run is off by more than
     * maxSingleVariance units. Example: runs {15,2,2,2,2,2,3,6} total 34, so a unit is 2 and the
     * expected runs are {16,2,2,2,2,2,2,6}; two runs are off by 1, under the 1.6 limit, giving
     * 2/34, about 0.06.
     */
    public static float patternVariance(int[] counters, int[] pattern, float maxSingleVariance) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitWidth = totalWidth / patternLength;
        float maxVariance = maxSingleVariance * unitWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitWidth;
            float counterWidth = counter;
            float variance = counterWidth > scaledPattern ? counterWidth - scaledPattern : scaledPattern - counterWidth;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / totalWidth;
    }

    /**
     * Returns one eight-point array per barcode, or at most one when multiple is false; matrix.d
     * bounds the rows and matrix.c the columns.
     */
    public static List<ResultPoint[]> detect(boolean multiple, b_2 matrix) {
        ArrayList barcodes = new ArrayList<>();
        int row = 0;
        while (true) {
            int column = 0;
            boolean foundBarcodeInRow = false;
            while (true) {
                int height = matrix.d;
                if (row >= height) {
                    return barcodes;
                }
                int width = matrix.c;
                i_2[] vertices = new i_2[8];
                i_2[] startVertices = findPatternRows(matrix, height, width, row, column, START_PATTERN);
                int[] startIndexes = START_PATTERN_INDEXES;
                for (int i = 0; i < startIndexes.length; i++) {
                    vertices[startIndexes[i]] = startVertices[i];
                }
                int stopRow;
                // When the start guard was found, the stop guard is searched from its top end, so
                // it must lie to its right; otherwise the search starts from the current row and
                // column.
                if (vertices[4] != null) {
                    column = (int) vertices[4].a;
                    stopRow = (int) vertices[4].b;
                } else {
                    stopRow = row;
                }
                i_2[] stopVertices = findPatternRows(matrix, height, width, stopRow, column, STOP_PATTERN);
                int[] stopIndexes = STOP_PATTERN_INDEXES;
                for (int i = 0; i < stopIndexes.length; i++) {
                    vertices[stopIndexes[i]] = stopVertices[i];
                }
                // Nothing was found here: after an earlier find the search restarts at column 0,
                // five rows below the lowest bottom point so far, and otherwise it ends.
                if (vertices[0] == null && vertices[3] == null) {
                    if (foundBarcodeInRow) {
                        // continue below the lowest point of the barcodes found so far
                        for (i_2[] barcode : (ArrayList<i_2[]>) barcodes) {
                            if (barcode[1] != null) {
                                row = (int) Math.max(row, barcode[1].b);
                            }
                            if (barcode[3] != null) {
                                row = Math.max(row, (int) barcode[3].b);
                            }
                        }
                        row += 5;
                        break;
                    }
                    return barcodes;
                }
                barcodes.add(vertices);
                if (!multiple) {
                    return barcodes;
                }
                // The next search starts at the stop guard's top end, or at the start guard's when
                // no stop guard was found, on that point's row.
                float nextRow;
                if (vertices[2] != null) {
                    column = (int) vertices[2].a;
                    nextRow = vertices[2].b;
                } else {
                    column = (int) vertices[4].a;
                    nextRow = vertices[4].b;
                }
                row = (int) nextRow;
                foundBarcodeInRow = true;
            }
        }
    }
}
