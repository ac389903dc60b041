// Stand-in for the Kotlin runtime's one-argument function type.
package function;

public interface UnaryFunction {
    Object invoke(Object argument);
}
