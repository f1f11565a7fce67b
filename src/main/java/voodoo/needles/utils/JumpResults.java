/*
 * Immutable record of a jump-then-drive plan. The constructor derives a constant acceleration and
 * the distance driven from the given drive time and start and end speeds.
 */
package voodoo.needles.utils;

public class JumpResults {
	
	private final double jumpTime;
	private final double driveTime;
	private final double fullDistance;
	private final double initialVelocity;
	private final double finalVelocity;
	private final double acceleration;
	private final double driveDistance;
	
	public JumpResults(double jumpTime, double driveTime, double fullDistance, double initialVelocity, double finalVelocity) {
		this.jumpTime = jumpTime;
		this.driveTime = driveTime;
		this.fullDistance = fullDistance;
		this.initialVelocity = initialVelocity;
		this.finalVelocity = finalVelocity;
		// This assumes uniform acceleration over driveTime, so 500→1500 over 2 gives 500. A
		// driveTime of 0 makes the result non-finite.
		acceleration = (finalVelocity - initialVelocity) / driveTime;
		// s = ut + ½at², so the example gives 500·2 + 0.5·500·4 = 2000.
		driveDistance = initialVelocity * driveTime + 0.5 * acceleration * Math.pow(driveTime, 2);
	}
	
	public double getJumpTime() {
		return jumpTime;
	}
	
	public double getDriveTime() {
		return driveTime;
	}
	
	public double getFullDistance() {
		return fullDistance;
	}
	
	public double getInitialVelocity() {
		return initialVelocity;
	}
	
	public double getFinalVelocity() {
		return finalVelocity;
	}
	
	public double getAcceleration() {
		return acceleration;
	}
	
	public double getDriveDistance() {
		return driveDistance;
	}
	
}
