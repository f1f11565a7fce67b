/*
 * Throws the ball toward a destination while the player is spiked. Until the nose first points
 * mostly upward (dot with world up above 0.625) it aligns, jumping for the first 0.15 s only if it
 * started grounded. From then on it holds jump, flips toward the destination and triggers the item
 * once the ball is in position. didAlign and alignTime carry between calls, so one instance serves
 * one throw and getOutput must run every tick.
 */
package voodoo.needles.actions;

import voodoo.input.CarData;
import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.physics.AirControl;
import voodoo.needles.utils.Utils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector2;

public class Throw extends Action {

    private final Vector2 destination;
    private final boolean startGrounded;
    private final boolean backwards;
    /**
     * Latches once set, so a later loss of alignment does not return to the aligning phase.
     */
    private boolean didAlign = false;
    private double alignTime = 0;

    public Throw(CarData car, Vector2 destination) {
        super(car.elapsedSeconds);

        this.destination = destination;
        this.startGrounded = car.hasWheelContact;
        this.backwards = car.orientation.noseVector.flatten().dotProduct(destination.minus(car.position.flatten())) < 0;
    }

    public Throw(DataPacket input, Vector2 destination) {
        this(input.car, destination);
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);
        boolean nowAligned = input.car.orientation.noseVector.dotProduct(AirControl.worldUp) > 0.625;

        if (nowAligned && !didAlign) {
            alignTime = input.elapsedSeconds;
            didAlign = true;
        }
        if (!didAlign) {
            double[] correction = AirControl.getPitchYawRoll(
                    input.car,
                    AirControl.worldUp,
                    destination.withZ(input.car.position.z).minus(input.car.position).scaled(backwards ? 1 : -1));

            return new ControlsOutput().withJump(startGrounded && time < 0.15).withPitch(correction[0]).withYaw(correction[1]).withRoll(correction[2]);
        } else {
            double angle = Utils.correctionRadians(input.car, destination.withZ(92.75));
            boolean ballInPosition = Math.abs(input.ball.position.z - input.car.position.z) < (backwards ? 145 : 151);
            ballInPosition &= input.ball.position.minus(input.car.position).dotProduct(destination.withZ(92.75).minus(input.car.position)) > 0;

            info.getBot().renderer.drawString3d((int) Math.abs(input.ball.position.z - input.car.position.z) + "uu", info.getBot().teamColour, input.car.position, 2, 2);

            // Waits at least 0.03 s after alignment before the item can trigger; for example,
            // aligned at 10.00 s, the earliest release is after 10.03 s.
            ballInPosition &= (input.elapsedSeconds - alignTime) > 0.03;

            return new ControlsOutput().withJump(true).withPitch(-Math.cos(angle)).withYaw(Math.sin(angle) * -0.5).withUseItem(ballInPosition);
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
