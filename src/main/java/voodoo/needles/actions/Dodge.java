/*
 * Performs a flip at a chosen angle: it jumps for 0.05 s, releases until 0.15 s, jumps again with
 * pitch and yaw taken from the angle until 0.225 s, then coasts. The nose direction at the start
 * is kept to decide boosting, and the flip ends after 0.8 s or on landing.
 */
package voodoo.needles.actions;

import voodoo.input.CarData;
import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector3;

public class Dodge extends Action {

    private final double angle;
    private Vector3 direction;

    public Dodge(CarData car, double angle) {
        super(car.elapsedSeconds);
        this.angle = angle;
        this.direction = car.orientation.noseVector;
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);
        ControlsOutput controls = new ControlsOutput();

        if (time < 0.05) {
            controls = controls.withJump(true);

        } else if (time < 0.15) {
            controls = controls.withJump(false);

        } else if (time < 0.225) {
            // Angle 0 gives pitch -1 and yaw 0; angle π/2 gives pitch about 0 and yaw -2.
            controls = controls.withJump(true).withPitch(-Math.cos(angle)).withYaw(-Math.sin(angle) * 2);

        } else {
            controls = controls.withBoost(time > 2.6);

        }

        // Applied after the phase branches, with boost tied to the nose keeping a dot product
        // above 0.92 with the starting nose direction.
        return controls.withBoost(input.car.orientation.noseVector.dotProduct(direction) > 0.92);
    }

    @Override
    public boolean expires(DataPacket input, Info info) {
        // Wheel contact ends it only after the first jump's 0.05 s, so the contact at takeoff doesn't.
        return time(input.elapsedSeconds) > 0.8 || (time(input.elapsedSeconds) > 0.05 && input.car.hasWheelContact);
    }

    public static boolean available(DataPacket input, Info info) {
        return (input.elapsedSeconds - info.timeFirstOnGround) > 0.2 && input.car.hasWheelContact;
    }
}
