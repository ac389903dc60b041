/*
 * Unit tests of PriorityGoalRow: the order addRow keeps, the variable pickPivot chooses, and how
 * updateFromRow substitutes a row into the goal.
 */
package solver;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import pool.SolverPool;

public class PriorityGoalRowTest {
  /**
   * Puts top in values[8], the entry pickPivot compares ahead of the lower ones in these tests;
   * other entries stay at their defaults unless a test sets them.
   */
  private static Variable var(int id, float top) {
    Variable v = new Variable();
    v.id = id;
    v.values[8] = top;
    return v;
  }

  @Test
  public void addRowKeepsIdOrderAndRemoveRowShifts() {
    PriorityGoalRow row = new PriorityGoalRow(new SolverPool());
    Variable a = var(3, 0), b = var(1, 0), c = var(2, 0);
    row.addRow(a);
    row.addRow(b);
    row.addRow(c);
    // Rows stay sorted by id, not by insertion: ids 3, 1, 2 come back as 1, 2, 3. Removing c
    // shifts a down and clears c.inRow.
    assertArrayEquals(new Variable[] {b, c, a}, Arrays.copyOf(row.rows, row.size));
    row.removeRow(c);
    assertArrayEquals(new Variable[] {b, a}, Arrays.copyOf(row.rows, row.size));
    assertFalse(c.inRow);
  }

  @Test
  public void pickPivotByPriority() {
    PriorityGoalRow row = new PriorityGoalRow(new SolverPool());
    Variable pos = var(0, 1), neg = var(1, -1), neg2 = var(2, -1), low = var(3, 0);
    neg2.values[7] = -3;
    low.values[3] = -1;
    row.addRow(pos);
    // With only a positive entry there is no pivot.
    assertNull(row.pickPivot(new boolean[4]));
    row.addRow(neg);
    row.addRow(neg2);
    row.addRow(low);
    // neg and neg2 tie at -1 in values[8]; neg2's -3 in values[7] breaks the tie.
    assertSame(neg2, row.pickPivot(new boolean[4]));
    // The boolean array is indexed by id, and true excludes that variable.
    assertSame(neg, row.pickPivot(new boolean[] {false, false, true, false}));
    // With ids 1 and 2 excluded, low is chosen; it has 0 in values[8] but -1 in values[3].
    assertSame(low, row.pickPivot(new boolean[] {false, true, true, false}));
  }

  @Test
  public void updateFromRowSubstitutesAndDropsCancelled() {
    PriorityGoalRow goal = new PriorityGoalRow(new SolverPool());
    Variable a = var(1, 2), b = var(2, -2), c = var(3, 0);
    goal.addRow(a);
    goal.addRow(b);
    Row ref = new Row(new SolverPool());
    ref.pivot = a;
    ref.constant = 5;
    ref.variables.put(b, 1);
    ref.variables.put(c, 3);
    // a, the pivot of ref, is replaced by ref's entries times a's 2: c gets 2·3 = 6, and b's -2 +
    // 2·1 cancels, so b leaves the row.
    goal.updateFromRow(new Solver(), ref, false);
    assertArrayEquals(new Variable[] {c}, Arrays.copyOf(goal.rows, goal.size));
    assertEquals(6f, c.values[8], 0);
    assertFalse(b.inRow);
    assertEquals(20f, goal.constant, 0);
  }
}
