/*
 * Gives the goal centres on the y axis, mirrored by the car's teamSign, so team 1's enemy goal is
 * (0, -5120).
 */
package voodoo.needles.utils;

import voodoo.input.CarData;
import voodoo.vector.Vector2;

public class Constants {

    /**
     * The goal centres; team 0 attacks +y.
     */
    public static Vector2 enemyGoal(CarData car) {
        return new Vector2(0, 5120 * car.teamSign);
    }

    public static Vector2 homeGoal(CarData car) {
        return new Vector2(0, -5120 * car.teamSign);
    }
}
