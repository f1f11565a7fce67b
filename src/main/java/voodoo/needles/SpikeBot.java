/*
 * Drives one car on each tick: it refreshes the shared boost list and Info, then either continues
 * a running action or picks a new output by priority. A picked action is kept and asked on every
 * tick whether it has expired, while a plain ControlsOutput serves that tick only.
 */
package voodoo.needles;

import java.awt.Color;

import rlbot.Bot;
import rlbot.ControllerState;
import rlbot.flat.GameTickPacket;
import rlbot.manager.BotLoopRenderer;
import voodoo.boost.BoostManager;
import voodoo.input.CarData;
import voodoo.input.DataPacket;
import voodoo.needles.actions.Action;
import voodoo.needles.actions.Dodge;
import voodoo.needles.actions.DoubleJump;
import voodoo.needles.actions.HalfFlip;
import voodoo.needles.actions.Recovery;
import voodoo.needles.actions.Throw;
import voodoo.needles.utils.Behaviour;
import voodoo.needles.utils.Output;
import voodoo.needles.utils.Utils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector3;

public class SpikeBot implements Bot {

    public final BotLoopRenderer renderer = BotLoopRenderer.forBotLoop(this);
    public final Color teamColour;

    private final int playerIndex;
    private final Info info = new Info(this);
    private Action action;

    public SpikeBot(int playerIndex, int team) {
        this.playerIndex = playerIndex;
        this.teamColour = team == 0 ? Color.BLUE : Color.ORANGE;
    }

    @Override
    public ControllerState processInput(GameTickPacket packet) {
        BoostManager.loadGameTickPacket(packet);
        DataPacket input = new DataPacket(packet, playerIndex);
        // Info must be current before any expiry test or availability check reads it on this tick.
        info.update(input);

        // An expired action is dropped before the choice is made, so a new action can start on the
        // same tick.
        if (action != null && action.expires(input, info)) {
            action = null;
        }
        Output output = action != null ? action : nextOutput(input);
        // Storing the output keeps an action running on later ticks, and a running action is
        // simply stored again.
        if (output.isAction()) {
            action = (Action) output;
        }
        return output.getOutput(input, info);
    }

    private Output nextOutput(DataPacket input) {
        CarData car = input.car;
        Vector3 toBall = input.ball.position.minus(car.position);
        double ballAngle = Utils.correctionRadians(car, input.ball.position);

        // The checks run in priority order and the first that passes wins, so an airborne car only
        // ever gets Recovery.
        if (!car.hasWheelContact) {
            return new Recovery(input);
        }
        if (Throw.available(input, info)) {
            return new Throw(car, Behaviour.closestEnemyGoal(car, car.position));
        }
        if (Math.abs(ballAngle) > HalfFlip.minAngle && HalfFlip.available(input, info)) {
            return new HalfFlip(car, ballAngle);
        }
        // The 1 s expire time keeps it steering to the ball after its double jump.
        if (toBall.z > 300 && toBall.flatten().magnitude() < 1000 && DoubleJump.available(input, info)) {
            return new DoubleJump(input, 1);
        }
        // A dodge is chosen only when the car nearly faces the ball, within 0.3 rad, and the ball
        // is more than 2000 uu away.
        if (Math.abs(ballAngle) < 0.3 && toBall.magnitude() > 2000 && Dodge.available(input, info)) {
            return new Dodge(car, ballAngle);
        }
        // A ball on the right gives a negative angle and a positive steer.
        return new ControlsOutput().withThrottle(1).withSteer(-2 * ballAngle);
    }
}
