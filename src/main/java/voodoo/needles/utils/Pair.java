/*
 * Holds two values in final fields, so a method can return two results, such as a distance and a
 * fraction.
 */
package voodoo.needles.utils;

public class Pair<A, B> {

    private final A one;
    private final B two;

    public Pair(A one, B two) {
        this.one = one;
        this.two = two;
    }

    public A getOne() {
        return one;
    }

    public B getTwo() {
        return two;
    }
}
