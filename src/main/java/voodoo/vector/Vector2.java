/*
 * Represents a 2D vector with final x and y, and every operation returns a new vector.
 */
package voodoo.vector;

public class Vector2 {

    public final double x;
    public final double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 plus(Vector2 other) {
        return new Vector2(x + other.x, y + other.y);
    }

    public Vector2 minus(Vector2 other) {
        return new Vector2(x - other.x, y - other.y);
    }

    public Vector2 scaled(double scale) {
        return new Vector2(x * scale, y * scale);
    }

    public double dotProduct(Vector2 other) {
        return x * other.x + y * other.y;
    }

    public double magnitude() {
        return Math.sqrt(dotProduct(this));
    }

    public Vector2 normalized() {
        // A zero vector gives NaN components, since 1 / 0 is infinity and 0 × infinity is NaN.
        return scaled(1 / magnitude());
    }

    /**
     * A negative magnitude points the result the opposite way.
     */
    public Vector2 scaledToMagnitude(double magnitude) {
        // For example, (3, 4) scaled to magnitude 10 becomes (6, 8).
        return scaled(magnitude / magnitude());
    }

    public double distance(Vector2 other) {
        return minus(other).magnitude();
    }

    /**
     * Lifts the vector into 3D at the given height.
     */
    public Vector3 withZ(double z) {
        return new Vector3(x, y, z);
    }

    /**
     * The signed angle that turns this vector onto the other, counter-clockwise positive: (0, 1)
     * to (1, 0) gives -π/2.
     */
    public double correctionAngle(Vector2 other) {
        // Passing the cross product and the dot product to atan2 gives an angle of at most π in
        // either direction.
        return Math.atan2(x * other.y - y * other.x, dotProduct(other));
    }
}
