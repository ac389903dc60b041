// Stand-in for ConstraintLayout's solver variable list: variables with their coefficients, in insertion order.
package solver;

import java.util.ArrayList;

public class VariableSet {
  private final ArrayList<Variable> vars = new ArrayList<>();
  private final ArrayList<Float> coefficients = new ArrayList<>();

  public int size() {
    return vars.size();
  }

  public Variable get(int i) {
    return vars.get(i);
  }

  public float value(int i) {
    return coefficients.get(i);
  }

  /** Sets v's coefficient, adding v when absent. */
  public void put(Variable v, float value) {
    int i = vars.indexOf(v);
    if (i < 0) {
      vars.add(v);
      coefficients.add(value);
    } else {
      coefficients.set(i, value);
    }
  }

  /** Adds to v's coefficient; v leaves the set when the sum cancels out. */
  public void add(Variable v, float amount) {
    int i = vars.indexOf(v);
    float sum = (i < 0 ? 0 : coefficients.get(i)) + amount;
    // Cancels below 0.0001 here; ConstraintLayout's variable lists drop coefficients below 0.001.
    if (Math.abs(sum) < 0.0001f) {
      remove(v);
    } else {
      put(v, sum);
    }
  }

  /** Removes v and returns its coefficient, 0 when absent. */
  public float remove(Variable v) {
    int i = vars.indexOf(v);
    if (i < 0) return 0;
    vars.remove(i);
    return coefficients.remove(i);
  }
}
