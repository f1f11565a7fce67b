// Stands in for the RLBot Java framework 2.x: what the host calls once a tick.
package rlbot;

import rlbot.flat.GameTickPacket;

/**
 * The real interface also declares getIndex and retire.
 */
public interface Bot {

    ControllerState processInput(GameTickPacket packet);
}
