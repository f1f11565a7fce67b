// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

public record Vector3(float x, float y, float z) {}
