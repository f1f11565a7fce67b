/*
 * Holds the meeting point that Info.update finds each tick by stepping the ball forward.
 */
package voodoo.needles.physics;

import voodoo.vector.Vector3;

/**
 * Where the car can meet the ball.
 */
public class Impact {

    private final Vector3 position;

    public Impact(Vector3 position) {
        this.position = position;
    }

    public Vector3 getPosition() {
        return position;
    }
}
