/*
 * Acts as a solver goal row whose variables each carry nine priority coefficients in values, with
 * index 8 compared first. updateFromRow substitutes a referenced row into the goal: each of that
 * row's variables gets the pivot's coefficients scaled by its row coefficient, added to existing
 * ones or copied in for new ones, and the pivot is then removed. pickPivot scans those
 * coefficients from index 8 down to choose a variable. The shared cursor points at the variable
 * being worked on, and Variable.inRow marks membership.
 */
package solver;

import pool.SolverPool;

import util.VariableComparator;

import java.util.Arrays;

public final class PriorityGoalRow extends Row {

  /**
   * Only the first size entries are live; capacity starts at 128 and grows in addRow.
   */
  public Variable[] rows;


  @Override
  public final boolean isEmpty() {
    return size == 0;
  }

  @Override
  public final void updateFromRow(Solver solver, Row referencedRow, boolean isPlaceholder) {
    Variable refBase = referencedRow.pivot;

    // A referenced row without a pivot contributes nothing and leaves the goal unchanged.
    if (refBase == null) return;

    VariableSet elements = referencedRow.variables;
    int varsLength = elements.size();

    for (int i = 0; i < varsLength; i++) {
      Variable var = elements.get(i);
      float coefficient = elements.value(i);
      cursor.variable = var;

      if (var.inRow) {
        // already a goal: add the weighted pivot values and drop it once everything cancels out
        boolean isAllZero = true;
        // Sums below 0.0001 in magnitude snap to zero so rounding noise cannot keep a variable in
        // the goal; for example 0.5 * -2 + 1.00005 = 0.00005 becomes 0.
        for (int idx = 0; idx < 9; idx++) {
          cursor.variable.values[idx] = refBase.values[idx] * coefficient + cursor.variable.values[idx];
          float valueAtIdx = Math.abs(cursor.variable.values[idx]);
          if (valueAtIdx < 0.0001f) {
            cursor.variable.values[idx] = 0;
          } else {
            isAllZero = false;
          }
        }


        if (isAllZero) {
          ((PriorityGoalRow) cursor.row).removeRow(cursor.variable);
        }
      } else {
        // For a new variable, all nine coefficients are overwritten with the pivot's scaled
        // values, so stale values are cleared before addRow.
        for (int idx = 0; idx < 9; idx++) {
          float refCurrent = refBase.values[idx];
          if (refCurrent != 0) {
            float semiCoefficient = refCurrent * coefficient;
            if (Math.abs(semiCoefficient) < 0.0001f) {
              semiCoefficient = 0f;

            }
            cursor.variable.values[idx] = semiCoefficient;
          } else {
            cursor.variable.values[idx] = 0;
          }
        }
        addRow(var);
      }
      constant += referencedRow.constant * coefficient;
    }
    // The pivot has been substituted out, so it leaves the goal; removeRow does nothing if it was
    // not present.
    removeRow(refBase);
  }

  @Override
  public final Variable pickPivot(boolean[] isExcluded) {
    // -1 means no candidate yet, and null is returned if it stays -1.
    int pivot = -1;

    // compare values from the highest priority down to the lowest
    outer:
    for (int i = 0; i < this.size; i++) {
      Variable variable = this.rows[i];
      if (isExcluded[variable.id]) {
        continue;
      }
      cursor.variable = variable;
      // The first candidate is accepted only if its highest-priority nonzero coefficient is
      // negative: with values[8]=0, values[7]=-3 picks it and values[7]=2 skips it, and an
      // all-zero variable is skipped.
      if (pivot == -1) {
        int p = 8;
        while (p >= 0) {
          float valueAtIndex = cursor.variable.values[p];
          if (valueAtIndex > 0) {
            continue outer;
          } else if (valueAtIndex < 0) {
            pivot = i;
            continue outer;
          }
          p--;
        }
      } else {
        // A later candidate replaces the pivot when its coefficient is smaller at the first index,
        // counting down from 8, where the two differ; for example -1 beats 2 at index 8.
        Variable compare = this.rows[pivot];
        for (int priority1 = 8; priority1 >= 0; priority1--) {
          float rv = compare.values[priority1];
          float sv = cursor.variable.values[priority1];
          if (sv == rv) {
            continue;
          }
          if (sv < rv) {
            pivot = i;
          }
          continue outer;
        }
      }
    }
    if (pivot == -1) {
      return null;
    }
    return this.rows[pivot];
  }

  public final void addRow(Variable v) {
    // Both arrays grow when rows is full, and sortBuffer is sized from the already doubled rows:
    // from 128, rows becomes 256 and sortBuffer 512.
    if (this.size + 1 > this.rows.length) {
      this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
      this.sortBuffer = Arrays.copyOf(rows, this.rows.length * 2);
    }
    this.rows[this.size] = v;
    this.size++;
    // Re-sorts through sortBuffer only when v's id is below the previous last entry's, so
    // appending in increasing id order skips the sort.
    if (this.size > 1 && this.rows[this.size - 2].id > v.id) {
      int nrOfVariables = this.size;
      for (int i = 0; i < nrOfVariables; i++) {
        this.sortBuffer[i] = this.rows[i];
      }
      Arrays.sort(this.sortBuffer, 0, nrOfVariables, new VariableComparator(2));
      for (int i = 0; i < nrOfVariables; i++) {
        this.rows[i] = this.sortBuffer[i];
      }
    }
    // inRow is what updateFromRow checks to choose between adding to coefficients and copying them
    // in.
    v.inRow = true;
    v.addTo(this);
  }

  public final void removeRow(Variable v) {

    int nrOfVariables = this.size;
    for (int i = 0; i < nrOfVariables; i++) {
      if (rows[i] == v) {
        // Shifts later entries left by one to keep their order; the stale last slot stays but lies
        // beyond size.
        for (int end = nrOfVariables - 1; i < end; i++) {
          rows[i] = rows[i + 1];
        }
        this.size--;
        v.inRow = false;
        return;
      }
    }
  }

  public Variable[] sortBuffer;
  public int size;
  /**
   * Reused for every variable visited, so its variable field is meaningful only during the current
   * loop step.
   */
  public Cursor cursor;

  public PriorityGoalRow(SolverPool pool) {
    super(pool);
    rows = new Variable[128];
    sortBuffer = new Variable[128];
    cursor = new Cursor(this);
  }

  @Override
  public final String toString() {
    String r = " goal -> (" + this.constant + ") : ";
    int nrOfVariables = this.size;
    for (int i = 0; i < nrOfVariables; i++) {
      Variable v = this.rows[i];
      cursor.variable = v;
      // Each entry is printed through the cursor after the cursor is pointed at that variable.
      r += this.cursor + " ";
    }
    return r;
  }
}
