/*
 * Adds the vector operations this code uses, and each one returns a new vector of this type so
 * that calls can chain.
 */
package voodoo.vector;

/**
 * Extends the framework's vector so the renderer takes it.
 */
public class Vector3 extends rlbot.vector.Vector3 {

    public Vector3(double x, double y, double z) {
        super(x, y, z);
    }

    /**
     * Converts a vector read from a tick packet.
     */
    public Vector3(rlbot.flat.Vector3 vector) {
        this(vector.x(), vector.y(), vector.z());
    }

    public Vector3 plus(Vector3 other) {
        return new Vector3(x + other.x, y + other.y, z + other.z);
    }

    public Vector3 minus(Vector3 other) {
        return new Vector3(x - other.x, y - other.y, z - other.z);
    }

    public Vector3 scaled(double scale) {
        return new Vector3(x * scale, y * scale, z * scale);
    }

    public double dotProduct(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public double magnitude() {
        return Math.sqrt(dotProduct(this));
    }

    public Vector3 normalized() {
        // A zero vector gives NaN components.
        return scaled(1 / magnitude());
    }

    public double distance(Vector3 other) {
        return minus(other).magnitude();
    }

    public Vector3 withZ(double z) {
        // Replaces z, which is how Info.update keeps the ball's path at or above 92.75.
        return new Vector3(x, y, z);
    }

    public Vector2 flatten() {
        // Drops z for work on the ground plane, such as SpikeBot's flat distance to the ball.
        return new Vector2(x, y);
    }
}
