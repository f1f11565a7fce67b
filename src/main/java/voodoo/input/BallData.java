/*
 * Copies the ball's location and velocity from one tick into new vectors, so later ticks leave
 * them unchanged.
 */
package voodoo.input;

import rlbot.flat.BallInfo;
import voodoo.vector.Vector3;

public class BallData {

    public final Vector3 position;
    public final Vector3 velocity;

    public BallData(BallInfo ball) {
        this.position = new Vector3(ball.physics().location());
        this.velocity = new Vector3(ball.physics().velocity());
    }
}
