/*
 * Static helpers that turn a car and a position into target points or yes/no checks. They give
 * goal-line points that share the position's x, a support spot that depends on our boost and a
 * teammate, and tests of which side of a point or line something lies on.
 */
package voodoo.needles.utils;

import voodoo.input.CarData;
import voodoo.vector.Vector2;
import voodoo.vector.Vector3;

public class Behaviour {
    public static final double GOAL_THRESHOLD = 200;

    /**
     * The enemy goal's y is kept and the position's x is clamped to ±692.755, so x=1000 gives
     * 692.755 and x=300 stays 300.
     */
    public static Vector2 closestEnemyGoal(CarData car, Vector3 position) {
        Vector2 enemyGoal = Constants.enemyGoal(car);
        return new Vector2(MathsUtils.clamp(position.x, -692.755, 692.755), enemyGoal.y);
    }

    /**
     * This overload ignores z, so 17.5 only lifts the point into a Vector3.
     */
    public static Vector2 closestEnemyGoal(CarData car, Vector2 position) {
        return closestEnemyGoal(car, position.withZ(17.5));
    }

    public static Vector2 closestHomeGoal(CarData car, Vector3 position) {
        Vector2 homeGoal = Constants.homeGoal(car);
        return new Vector2(MathsUtils.clamp(position.x, -692.755, 692.755), homeGoal.y);
    }

    public static Vector2 closestHomeGoal(CarData car, Vector2 position) {
        return closestHomeGoal(car, position.withZ(17.5));
    }

    public static boolean correctSide(CarData car, Vector3 position){
        // Is the given position on the desired side of the car
        return  position.minus(car.position).y * car.teamSign > 0;
    }

    public static Vector2 backupTeammate(CarData us, CarData teammate, Vector3 ball) {
        if (teammate == null) return null;
        Vector2 teammatePos = teammate.position.flatten();
        // The interpolation factor is the square of the boost fraction, so 50 boost gives 0.25 and
        // full boost gives 1.
        double b = MathsUtils.lerp(0.45, 0.85, Math.pow(us.boost/100.0, 2));
        // Team 0 scales the ball's offset from y=-5120 by b, and the other team mirrors this about
        // y=0. x is ball.x times the teammate's signed y over 17920.
        if (teammate.team == 0)
            return new Vector2(ball.x * (teammate.teamSign * teammatePos.y) / 17920.0, (ball.y + 5120.0) * b - 5120.0);
        else
            return new Vector2(ball.x * (teammate.teamSign * teammatePos.y) / 17920.0, -((-ball.y + 5120.0) * b - 5120.0));
    }

    public static boolean correctSide(CarData car, Vector3 vec, Vector3 compare){
        return compare.minus(vec).y * car.teamSign > 0;
    }

    /**
     * Blocking means the first value from the car's check against the opponent-to-goal segment is
     * below 600.
     */
    public static boolean blockingOpponent(CarData car, CarData spikedOpponent, Vector2 goal) {
        Pair<Double, Double> result = MathsUtils.closestPointToLineSegment(car.position.flatten(), new Pair<>(spikedOpponent.position.flatten(), goal));
        return result.getOne() < 600;
    }
}
