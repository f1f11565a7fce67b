/*
 * Gathers, for one tick, the car at playerIndex and the ball, and stamps both this packet and the
 * car with the game's elapsed seconds.
 */
package voodoo.input;

import rlbot.flat.GameTickPacket;

public class DataPacket {

    public final CarData car;
    public final BallData ball;
    public final double elapsedSeconds;

    public DataPacket(GameTickPacket packet, int playerIndex) {
        this.elapsedSeconds = packet.gameInfo().secondsElapsed();
        this.car = new CarData(packet.players(playerIndex), elapsedSeconds);
        this.ball = new BallData(packet.ball());
    }
}
