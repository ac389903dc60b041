// Stand-in for the Kotlin runtime's no-argument function type.
package functions;

public interface Producer {
    Object invoke();
}
