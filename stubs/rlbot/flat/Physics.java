// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

public record Physics(Vector3 location, Rotator rotation, Vector3 velocity, Vector3 angularVelocity) {}
