/*
 * Steers an airborne car until its wheels touch. Just before impact (under 1/30 s to the ground,
 * falling faster than 100, double jump unused) it jumps with pitch down. Otherwise it picks an
 * orientation: spiked cars face the enemy goal or their velocity, and other cars either turn nose
 * down to boost or face their velocity or the predicted impact point.
 */
package voodoo.needles.actions;

import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.physics.AirControl;
import voodoo.needles.utils.Constants;
import voodoo.needles.utils.Utils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector3;

public class Recovery extends Action {

    public Recovery(DataPacket input) {
        super(input);
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);
        boolean avoidTurtle = time > 1 && input.car.position.z < 67.5;

        double groundTime = Utils.timeToReachGround(input.car);
        if (!input.car.doubleJumped && groundTime < 1 / 30.0 && input.car.velocity.z < -100) {
            return new ControlsOutput().withPitch(-1).withJump(true).withThrottle(avoidTurtle ? 1 : 0);
        }

        double[] correction;
        Vector3 carPosition = input.car.position;
        boolean conserveVelocity = input.car.velocity.magnitude() > 500;
        // Boosting down needs more than 5 boost and over 0.9 s left before ground contact; the
        // boost itself waits until the nose points almost straight down (dot with up below -0.9).
        boolean boostDown = input.car.boost > 5 && groundTime > 0.9;
        if (info.playerSpiked) {
            if (carPosition.y * input.car.teamSign > 5073.625) {
                correction = AirControl.getPitchYawRoll(input.car,
                        input.car.velocity.withZ(0),
                        Constants.enemyGoal(input.car).withZ(92.75).minus(carPosition));
            }

            else {
                correction = AirControl.getPitchYawRoll(input.car, conserveVelocity ? input.car.velocity.withZ(0) : Constants.enemyGoal(input.car).withZ(92.75).minus(carPosition));
            }
        } else {
            if (boostDown) {
                correction = AirControl.getPitchYawRoll(input.car, AirControl.worldUp.scaled(-1), input.car.velocity.withZ(0));
            } else {
                // Above 500 speed it keeps facing horizontal velocity; otherwise it faces the
                // impact point, flattened to z 0 when under 0.5 s from the ground and to the car's
                // height otherwise.
                correction = AirControl.getPitchYawRoll(input.car, conserveVelocity ? input.car.velocity.withZ(0) : info.impact.getPosition().withZ(groundTime < 0.5 ? 0 : carPosition.z).minus(carPosition));
            }
        }

        return new ControlsOutput().withThrottle(avoidTurtle ? 1 : 0).withBoost(boostDown && input.car.orientation.noseVector.dotProduct(AirControl.worldUp) < -0.9).withPitch(correction[0]).withYaw(correction[1])
                .withRoll(correction[2]);
    }

    @Override
    public boolean expires(DataPacket input, Info info) {
        return input.car.hasWheelContact;
    }
}
