/*
 * Provides small numeric helpers for clamping, blending and finding the distance to a segment.
 */
package voodoo.needles.utils;

import voodoo.vector.Vector2;

public class MathsUtils {

    public static double clamp(double value, double min, double max) {
        // When min is above max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    public static double lerp(double a, double b, double t) {
        // A t outside 0 to 1 carries the result past a or b, so lerp(0, 10, 1.5) is 15.
        return a + (b - a) * t;
    }

    /**
     * Returns the distance from the point to the nearest point of the segment, and how far along
     * the segment (0 to 1) that nearest point lies.
     */
    public static Pair<Double, Double> closestPointToLineSegment(Vector2 point, Pair<Vector2, Vector2> segment) {
        Vector2 line = segment.getTwo().minus(segment.getOne());
        // The point is projected onto the segment and the result clamped: (5, 5) on (0, 0)–(10, 0)
        // gives a fraction of 0.5 at distance 5, while (-3, 4) clamps to 0 at distance 5.
        double along = clamp(point.minus(segment.getOne()).dotProduct(line) / line.dotProduct(line), 0, 1);
        return new Pair<>(point.distance(segment.getOne().plus(line.scaled(along))), along);
    }
}
