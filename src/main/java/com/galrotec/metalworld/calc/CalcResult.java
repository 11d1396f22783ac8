/*
 * Holds the mass, the extra output dimensions and a validity flag for one section calculation,
 * optionally linked to a second result through next. The constructors either compute mass as area
 * × length × weight or take it ready-made, and validate can only clear valid, never set it.
 */
package com.galrotec.metalworld.calc;

/**
 * Ergebnisobjekt für Materialberechnungen
 */
public final class CalcResult {
	
	public CalcResult next;
	public double[] dimensions;
	
	public double mass;
	public boolean valid;
	private double length;
	
	public CalcResult(double area, double length, double weight) {
		mass = area * length * weight;
		this.length = length;
		this.valid = true;
		validate();
	}

	public CalcResult(double mass, double length, double dims, boolean valid) {
		this(mass, null, length, dims, valid);
	}

	/**
	 * Passes 0 as a placeholder single dimension, then replaces the array with dims.
	 */
	public CalcResult(double mass, double length, double[] dims, boolean valid) {
		this(mass, length, 0, valid);
		dimensions = dims;
	}

	public CalcResult(double mass, CalcResult next, double length, double dims, boolean valid) {
		this.mass = mass;
		this.next = next;
		this.length = length;
		this.dimensions = new double[] {dims};
		this.valid = valid;
		validate();
	}
	
	private void validate() {
		if (mass < 0 || length < 0) {
			valid = false;
		}
	}
	
	/**
	 * Mass per 1000 length units; mass 5 over length 2000 gives 2.5.
	 */
	public final double weightPerLength() {
		return 1000D / length * mass;
	}
}
