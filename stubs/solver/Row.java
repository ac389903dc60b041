// Stand-in for ConstraintLayout's solver row: pivot = constant + sum of coefficient * variable.
package solver;

import pool.SolverPool;

public class Row {
  public Variable pivot;
  public VariableSet variables = new VariableSet();
  public float constant;

  public Row(SolverPool pool) {}

  public boolean isEmpty() {
    return pivot == null && constant == 0 && variables.size() == 0;
  }

  /** Substitutes referencedRow's expression for its pivot where that pivot appears here. */
  public void updateFromRow(Solver solver, Row referencedRow, boolean isPlaceholder) {
    float c = variables.remove(referencedRow.pivot);
    if (c == 0) return;
    VariableSet ref = referencedRow.variables;
    for (int i = 0; i < ref.size(); i++) {
      variables.add(ref.get(i), c * ref.value(i));
    }
    constant += c * referencedRow.constant;
  }

  /** The variable with the most negative coefficient that is not excluded, or null. */
  public Variable pickPivot(boolean[] isExcluded) {
    Variable best = null;
    float min = 0;
    for (int i = 0; i < variables.size(); i++) {
      Variable v = variables.get(i);
      if (!isExcluded[v.id] && variables.value(i) < min) {
        min = variables.value(i);
        best = v;
      }
    }
    return best;
  }
}
