// Stand-in for ConstraintLayout's solver cache: rows take it as an argument only.
package pool;

/**
 * Empty here; ConstraintLayout's Cache holds object pools.
 */
public class SolverPool {}
