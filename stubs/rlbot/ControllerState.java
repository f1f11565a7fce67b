// Stands in for the RLBot Java framework 2.x: the controls that a bot hands back each tick.
package rlbot;

public interface ControllerState {

    float getSteer();

    float getThrottle();

    float getPitch();

    float getYaw();

    float getRoll();

    boolean holdJump();

    boolean holdBoost();

    boolean holdHandbrake();

    boolean holdUseItem();
}
