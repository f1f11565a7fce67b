/*
 * Finds the shortest route made of an arc, a straight line and another arc between two points with
 * headings, for a car that turns on a fixed radius. The constructor tries both turning directions
 * at each end and keeps the pieces of the best route, and discretise then walks those pieces by
 * distance.
 */
package voodoo.needles.move;

import voodoo.vector.Vector2;

/**
 * A driving path: an arc of the given radius leaving the start along its heading, the straight
 * line tangent to both circles, and an arc of that radius arriving at the end along its heading.
 * Of the four such paths (each arc turning either way) the shortest that exists is kept.
 */
public class CompositeArc {

    private final Vector2 start;
    private final double radius;
    private Vector2 centre1, centre2, tangent1, tangent2;
    /**
     * +1 turns counter-clockwise, -1 clockwise.
     */
    private int turn1, turn2;
    private double arc1, straight;
    /**
     * Starting at infinity lets the first finite total win, and a NaN total fails the comparison
     * and is never kept.
     */
    private double length = Double.POSITIVE_INFINITY;

    public CompositeArc(Vector2 start, Vector2 startHeading, Vector2 end, Vector2 endHeading, double radius) {
        this.start = start;
        this.radius = radius;
        for (int turnStart = -1; turnStart <= 1; turnStart += 2) {
            // The centre lies one radius away, a quarter turn from the heading: heading (0, 1),
            // turn +1, radius 100 and start (0, 0) give the centre (-100, 0).
            Vector2 c1 = start.plus(rotate(startHeading.normalized(), turnStart * Math.PI / 2).scaled(radius));
            for (int turnEnd = -1; turnEnd <= 1; turnEnd += 2) {
                Vector2 c2 = end.plus(rotate(endHeading.normalized(), turnEnd * Math.PI / 2).scaled(radius));
                // The tangent leans off the line between the centres by asin((turnStart - turnEnd)
                // * radius / distance); with circles too close for it the lengths are NaN.
                Vector2 line = rotate(c2.minus(c1).normalized(), Math.asin((turnStart - turnEnd) * radius / c1.distance(c2)));
                // The point is a quarter turn from line, away from the centre's side, so a car
                // circling c1 in its direction leaves along line from here.
                Vector2 t1 = c1.plus(rotate(line, -turnStart * Math.PI / 2).scaled(radius));
                Vector2 t2 = c2.plus(rotate(line, -turnEnd * Math.PI / 2).scaled(radius));
                double a1 = radius * sweep(turnStart, start.minus(c1), t1.minus(c1));
                double s = t1.distance(t2);
                double total = a1 + s + radius * sweep(turnEnd, t2.minus(c2), end.minus(c2));
                // For start (0, 0) and end (0, 1000), both heading (0, 1) with radius 100, turns
                // of +1 and +1 put the tangent points on the two ends, so both arcs are 0 and the
                // total is 1000.
                if (total < length) {
                    centre1 = c1;
                    centre2 = c2;
                    tangent1 = t1;
                    tangent2 = t2;
                    turn1 = turnStart;
                    turn2 = turnEnd;
                    arc1 = a1;
                    straight = s;
                    length = total;
                }
            }
        }
    }

    /**
     * n points spaced evenly by length along the path, from the start to the end.
     */
    public Vector2[] discretise(int n) {
        Vector2[] points = new Vector2[n];
        for (int i = 0; i < n; i++) {
            // Points are spaced by fraction of the total length, so n = 3 on that 1000 route gives
            // along values of 0, 500 and 1000.
            double along = length * i / (n - 1);
            if (along < arc1) {
                points[i] = centre1.plus(rotate(start.minus(centre1), turn1 * along / radius));
            } else if (along < arc1 + straight) {
                // This branch is reached only when straight is above 0, because with straight at 0
                // every along below arc1 + straight already took the first branch.
                points[i] = tangent1.plus(tangent2.minus(tangent1).scaled((along - arc1) / straight));
            } else {
                points[i] = centre2.plus(rotate(tangent2.minus(centre2), turn2 * (along - arc1 - straight) / radius));
            }
        }
        return points;
    }

    private static Vector2 rotate(Vector2 v, double angle) {
        return new Vector2(v.x * Math.cos(angle) - v.y * Math.sin(angle), v.x * Math.sin(angle) + v.y * Math.cos(angle));
    }

    /**
     * The angle from one radius to the other in the turning direction, 0 to 2π.
     */
    private static double sweep(int turn, Vector2 from, Vector2 to) {
        return (turn * from.correctionAngle(to) + 2 * Math.PI) % (2 * Math.PI);
    }
}
