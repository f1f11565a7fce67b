// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

public record BoostPad(Vector3 location, boolean isFullBoost) {}
