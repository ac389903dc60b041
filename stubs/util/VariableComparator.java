// Stand-in for ConstraintLayout's variable comparator; mode 2 orders variables by id.
package util;

import java.util.Comparator;

import solver.Variable;

public class VariableComparator implements Comparator<Variable> {
  public VariableComparator(int mode) {
    if (mode != 2) throw new IllegalArgumentException("Unknown mode " + mode);
  }

  @Override
  public int compare(Variable a, Variable b) {
    return Integer.compare(a.id, b.id);
  }
}
