/*
 * Car geometry helpers: they project world points into the car's own axes, turn that into a
 * steering angle, and estimate time to fall. They also extend a line to a given y and find the
 * nearest active small boost pad.
 */
package voodoo.needles.utils;

import voodoo.boost.BoostManager;
import voodoo.boost.BoostPad;
import voodoo.input.CarData;
import voodoo.input.CarOrientation;
import voodoo.vector.Vector2;
import voodoo.vector.Vector3;

public class Utils {
	
	
	public static Vector2 forward = new Vector2(0, 1);
	public static Vector2 side = new Vector2(1, 0);
	
	public static Vector3 local(CarData car, Vector3 position) {
		return localFromRelative(car, position.minus(car.position));
	}

	/**
	 * Assumes relative is already car relative.
	 */
	public static Vector3 localFromRelative(CarData car, Vector3 rel) {
		CarOrientation orient = car.orientation;
		// x is along right, y along nose and z along roof, so a point dead ahead has positive y
		// and near-zero x.
		return new Vector3(orient.rightVector.dotProduct(rel), orient.noseVector.dotProduct(rel), orient.roofVector.dotProduct(rel));
	}
	
	public static Vector3 localFromRelative(CarOrientation orient, Vector3 rel) {
		return new Vector3(orient.rightVector.dotProduct(rel), orient.noseVector.dotProduct(rel), orient.roofVector.dotProduct(rel));
	}
	
	public static double correctionRadians(CarData car, Vector3 position) {
		Vector3 local = local(car, position);
		// The angle runs from local forward (0,1) to the target's flattened local position.
		return forward.correctionAngle(local.flatten());
	}
	
	public static double invertAngle(double radians) {
		// This moves the angle by π to face the opposite way: 0.5 becomes 0.5−π, −0.5 becomes
		// π−0.5, and 0 becomes π.
		if (radians > 0)
			return -Math.PI + radians;
		else return Math.PI + radians;
	}
	
	public static double timeToReachGround(CarData car) {
		// Height is measured above 17.5, and at or below that height the result is 0.
		double s = car.position.z - 17.5;
		if (s <= 0) return 0;
		double a = 650;
		double u = -car.velocity.z;
		// This solves s = ut + ½at² for t with downward speed u, taking the positive root.
		return (Math.sqrt(2 * a * s + Math.pow(u, 2)) - u) / a;
	}
	
	public static Vector2 traceY(Vector2 a, Vector2 b, double targetY) {
		Vector2 dir = b.minus(a).normalized();
		// The unit direction is scaled so its y step equals targetY − a.y, which places the result
		// on targetY.
		dir = dir.scaledToMagnitude((targetY - a.y) / (dir.y));
		return a.plus(dir);
	}

	public static Vector2 nearestMinipad(Vector2 backupSpot) {
		BoostPad bestBoost = null;
		double shortestDist = 0;
		for (BoostPad boostPad : BoostManager.getSmallBoosts()) {
			double dist = backupSpot.distance(boostPad.getLocation().flatten());
			// Inactive pads are skipped, so the method returns null when no small pad is active.
			if (!boostPad.isActive()) continue;
			if (bestBoost == null || dist < shortestDist) {
				bestBoost = boostPad;
				shortestDist = dist;
			}
		}

		return bestBoost == null ? null : bestBoost.getLocation().flatten();
	}
}
