// Stand-in for AndroidX Lifecycle.
package androidx.lifecycle;

public abstract class Lifecycle {}
