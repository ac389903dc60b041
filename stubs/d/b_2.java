// Stand-in for AndroidX's ActivityResultCallback.
package d;

public interface b_2 {
    void a(Object result);
}
