// Stand-in for AndroidX Lifecycle.
package androidx.lifecycle;

public abstract class t_2 {}
