// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

/**
 * The real table has many more fields, such as name and jumped.
 */
public record PlayerInfo(Physics physics, boolean hasWheelContact, boolean doubleJumped, int boost, int team) {}
