// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

/**
 * The real table also carries teams and other fields.
 */
public record GameTickPacket(PlayerInfo[] players, BallInfo ball, GameInfo gameInfo, BoostPadState... boostPadStates) {

    public PlayerInfo players(int i) {
        return players[i];
    }

    public BoostPadState boostPadStates(int i) {
        return boostPadStates[i];
    }
}
