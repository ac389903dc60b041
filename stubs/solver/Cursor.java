// Stand-in for ConstraintLayout's goal-row cursor: the variable being looked at in a row.
package solver;

import java.util.Arrays;

public class Cursor {
  public Variable variable;
  public Row row;

  public Cursor(Row row) {
    this.row = row;
  }

  @Override
  public String toString() {
    return variable == null ? "null" : "v" + variable.id + Arrays.toString(variable.values);
  }
}
