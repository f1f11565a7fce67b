/*
 * Runs a fixed-timeline throw while the player is spiked. For 0.5 s the car turns its nose toward
 * world up, jumping during the first 0.15 s only if it started grounded. From 0.5 to 0.9 s it
 * holds jump, flips toward the destination and triggers the item when the ball is in position, and
 * after that it sends no input. It stops after 1 s or once no longer spiked.
 */
package voodoo.needles.actions;

import voodoo.input.CarData;
import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.physics.AirControl;
import voodoo.needles.utils.Utils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector2;

public class OldThrow extends Action {

    private final Vector2 destination;
    private final boolean startGrounded;
    private final boolean backwards;

    public OldThrow(CarData car, Vector2 destination) {
        super(car.elapsedSeconds);

        this.destination = destination;
        this.startGrounded = car.hasWheelContact;
        // True when the horizontal nose direction points away from the destination; this flips the
        // heading used while aligning and the height threshold for the release.
        this.backwards = car.orientation.noseVector.flatten().dotProduct(destination.minus(car.position.flatten())) < 0;
    }

    public OldThrow(DataPacket input, Vector2 destination) {
        this(input.car, destination);
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);

        if (time < 0.50) {
            double[] correction = AirControl.getPitchYawRoll(
                    input.car,
                    AirControl.worldUp,
                    destination.withZ(input.car.position.z).minus(input.car.position).scaled(backwards ? 1 : -1));

            return new ControlsOutput().withJump(startGrounded && time < 0.15).withPitch(correction[0]).withYaw(correction[1]).withRoll(correction[2]);
        }

        else if (time < 0.9) {
            double angle = Utils.correctionRadians(input.car, destination.withZ(92.75));
            // The ball counts as in position when its height differs from the car's by less than
            // 140 (backwards) or 145, and it lies on the destination side of the car.
            boolean ballInPosition = Math.abs(input.ball.position.z - input.car.position.z) < (backwards ? 140 : 145);
            ballInPosition &= input.ball.position.minus(input.car.position).dotProduct(destination.withZ(92.75).minus(input.car.position)) > 0;

            info.getBot().renderer.drawString3d((int) Math.abs(input.ball.position.z - input.car.position.z) + "uu", info.getBot().teamColour, input.car.position, 2, 2);

            return new ControlsOutput().withJump(true).withPitch(-Math.cos(angle)).withYaw(Math.sin(angle) * -2.5).withUseItem(ballInPosition);
        }

        else {
            return new ControlsOutput();
        }
    }

    @Override
    public boolean expires(DataPacket input, Info info) {
        return time(input.elapsedSeconds) > 1 || !info.playerSpiked;
    }

    public static boolean available(DataPacket input, Info info) {
        return (input.car.hasWheelContact ? (input.elapsedSeconds - info.timeFirstOnGround) > 0.4 : !input.car.doubleJumped) && info.playerSpiked;
    }
}
