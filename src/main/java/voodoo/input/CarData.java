/*
 * Freezes one car's state from a tick into final fields, turning the framework's physics into this
 * code's vectors and orientation. DataPacket passes in the packet's elapsed seconds, so code that
 * holds only the car can still time itself.
 */
package voodoo.input;

import rlbot.flat.Physics;
import rlbot.flat.PlayerInfo;
import voodoo.vector.Vector3;

public class CarData {

    public final Vector3 position;
    public final Vector3 velocity;
    public final Vector3 angularVelocity;
    public final CarOrientation orientation;
    public final double boost;
    public final boolean hasWheelContact;
    public final boolean doubleJumped;
    public final int team;
    /**
     * +1 for team 0, which defends y = -5120; -1 for team 1.
     */
    public final int teamSign;
    public final double elapsedSeconds;

    public CarData(PlayerInfo player, double elapsedSeconds) {
        Physics physics = player.physics();
        this.position = new Vector3(physics.location());
        this.velocity = new Vector3(physics.velocity());
        this.angularVelocity = new Vector3(physics.angularVelocity());
        this.orientation = new CarOrientation(physics.rotation());
        this.boost = player.boost();
        this.hasWheelContact = player.hasWheelContact();
        this.doubleJumped = player.doubleJumped();
        this.team = player.team();
        // Multiplying a y coordinate by this sign mirrors the field for team 1, so Constants gives
        // team 0 the enemy goal (0, 5120) and team 1 the enemy goal (0, -5120).
        this.teamSign = team == 0 ? 1 : -1;
        this.elapsedSeconds = elapsedSeconds;
    }
}
