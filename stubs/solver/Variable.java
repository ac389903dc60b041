// Stand-in for ConstraintLayout's solver variable: an id, nine per-priority values, and the row it is in.
package solver;

public class Variable {
  public int id;
  public float[] values = new float[9];
  public boolean inRow;
  public Row row;

  public void addTo(Row r) {
    // Keeps only the latest row; SolverVariable.addToRow appends it to a list.
    row = r;
  }
}
