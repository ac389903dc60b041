// Stand-in for ConstraintLayout's linear system: rows take it as an argument only.
package solver;

/**
 * Empty here, unlike ConstraintLayout's LinearSystem.
 */
public class Solver {}
