package com.galrotec.metalworld.calc;

import com.galrotec.metalworld.material.calculator.SideVariant;

/**
 * Shape formulas return a CalcResult whose mass is cross-section area × length × weight.
 */
public final class ShapeCalculator {

	private static ShapeCalculator instance;

	public int[] errorFieldIds;

	public final double sqrt2 = Math.sqrt(2);

	private final double pi;

	public ShapeCalculator() {
		pi = Math.PI;
	}

	/**
	 * Created lazily on the first call and then reused.
	 */
	public static ShapeCalculator getInstance() {
		if (instance == null) {
			instance = new ShapeCalculator();
		}
		return instance;
	}

	/**
	 * Massberechnung für einen Rundstab
	 */
	public static CalcResult solidCircleSection(double diameter, double length, double weight) {
		// A solid bar is a ring with inner diameter and wall 0, so only a diameter of 0 or less is
		// rejected. Its single dimension is 0.
		return hollowCircleSection(diameter, 0, 0, 0, length, weight);
	}

	/**
	 * Massberechnung für einen Vierkantstab
	 */
	public static CalcResult rectangleSection(double breadth, double height, double length, double weight) {
		return rectangularSection(breadth, height, length, weight);
	}
	
	/**
	 * Massberechnung für ein Dreieck aus drei Seiten.
	 * The dimensions hold the height on side a and the three angles in degrees.
	 */
	public static CalcResult triangleSides(double a, double b, double c, double length, double weight) {
		// Semi-perimeter for Heron's formula. For sides 3, 4, 5: s = 6 and area = sqrt(6·3·2·1) =
		// 6.
		double s = (a + b + c) / 2;
		// The first argument of angleFromSides is the side opposite the angle, so alpha lies
		// opposite a.
		double alpha = angleFromSides(a, b, c);
		double alphaDegree = Math.toDegrees(alpha);
		double beta = Math.toDegrees(angleFromSides(b, c, a));
		double gamma = Math.toDegrees(angleFromSides(c, a, b));
		// For a=3, b=4, c=5: cos(alpha) = 0.8, sin(alpha) = 0.6, so h = 2.4.
		double h = b * Math.sin(alpha);
		double[] dims = new double[] {h, alphaDegree, beta, gamma};
		// If the sides cannot form a triangle, one factor is negative and sqrt yields NaN. The
		// valid flag is computed separately below.
		double mass = (Math.sqrt(s * (s - a) * (s - b) * (s - c))) * length * weight;
		// The inequality is strict, so a flat triangle with a+b == c is invalid.
		boolean valid = a + b > c && b + c > a && a + c > b;
		return new CalcResult(mass, length, dims, valid);
	}

	/**
	 * Massberechnung für einen Kreisabschnitt
	 * The returned result's {@code next} holds the rest of the circle.
	 * @param h - Höhe
	 * @param b - Breite des Abschnittes
	 * @param d - Durchmesser des Kreises
	 */
	public static CalcResult circularSegment(double h, double b, double d, double l, double length, double weight) {
		double mR = d / 2;
		
		// Segment area r²·acos(1−h/r) − (r−h)·sqrt(2rh−h²). For d=2 and h=1 this is π/2, half the
		// disc.
		double area = (mR * mR * Math.acos(1 - h / mR)) - (mR - h) * Math.sqrt(2 * mR * h - (Math.pow(h, 2)));
		double mass = area * length * weight;
		// The rest of the disc is not zeroed on invalid input; only the segment mass is, and both
		// results carry the flag.
		double allMass = (Math.PI * mR * mR - area) * length * weight;
		boolean valid = true;
		// too much height
		if ( d < h || d < b || h > b / 2) {
			valid = false;
			mass = 0;
		}
		// The remainder is chained as next. Both results hold l as their single dimension.
		CalcResult allRes = new CalcResult(allMass, length, l, valid);
		return new CalcResult(mass, allRes, length, l, valid);
	}
		
	/**
	 * Berechnet ein Dreieck über zwei Winkel und einer bekannten Seite mit bekannter Lage.
	 */
	public static CalcResult triangleAngleSide(double a, double lengthBA, double b, int knownSide, double length, double weight) {
		// The third angle in degrees. It is 0 or negative when a+b ≥ 180, which isAngleSumValid
		// rejects.
		double c = 180.0 - a - b;
		double alpha = Math.toRadians(a);
		double beta = Math.toRadians(b);
		double gamma = Math.toRadians(c);
		
		// Law of sines with lengthBA opposite gamma. With a = b = 60 all three sides equal
		// lengthBA.
		double alength = Math.sin(alpha) * lengthBA / Math.sin(gamma);
		double blength = Math.sin(Math.toRadians(b)) * lengthBA / Math.sin(gamma);
		
		// h stays 0 when knownSide matches none of the SideVariant constants.
		double h = 0;
		if (knownSide == SideVariant.SIDE_A) {
			h = Math.sin(gamma) * alength;
		} else if (knownSide == SideVariant.SIDE_B) {
			h = Math.sin(beta) * lengthBA;
		} else if (knownSide == SideVariant.SIDE_C) {
			h = Math.sin(alpha) * blength;
		}
		
		double [] dims = new double[] {h, alength, blength, c};
		double s = (alength + blength + lengthBA) / 2;
		
		// Heron's formula with the factors reordered.
		double mass = (Math.sqrt((s - lengthBA) * ((s - alength) * s * (s - blength)))) * length * weight;
		boolean valid = alength + blength > lengthBA && blength + lengthBA > alength && alength + lengthBA > blength;
		valid = valid && isAngleSumValid(alpha , beta, gamma, true);
		return new CalcResult(mass, length, dims, valid);
	}
	
	/**
	 * Helper for Triangle angle calculation: all angles positive and summing up to a half turn.
	 */
	public static boolean isAngleSumValid(double alpha, double beta, double gamma, boolean radians) {
		// The sum is compared with π or 180 depending on radians, allowing for rounding, and each
		// angle must be strictly positive.
		double sum = alpha + beta + gamma;
		return Math.abs(sum - (radians ? Math.PI : 180.0)) < 1e-9 && alpha > 0 && beta > 0 && gamma > 0;
	}
	
	/** 
	 * Massberechnung einer Kugel
	 */
	public static CalcResult sphere(double radius, double length, double weight) {
		// Only radius and weight form the mass; length is stored but not a factor. For r=1: 4/3·π
		// ≈ 4.18879.
		double mass = (4.0 / 3.0 * Math.PI) * Math.pow(radius, 3) * weight;
		return new CalcResult(mass, 0, length, true);
	}

	/**
	 * Massberechnung für einen Hohlzylinder (z.B. Rohr) aus Außen- und Innendurchmesser
	 */
	public static CalcResult hollowSection(double outer, double inner, double length, double weight) {
		// Wall is half the diameter difference: outer 50 and inner 40 give 5. It also becomes the
		// stored dimension.
		double wall = (outer - inner) / 2;
		return hollowCircleSection(outer, inner, wall, wall, length, weight);
	}

	/**
	 * Berechnet ein Dreieck über zwei bekannte Seiten und einem Winkel
	 * @param a side
	 * @param b angle in degrees
	 * @param c side
	 */
	public static CalcResult triangleTwoSidesAngle(double a, double b, double c, double length, double weight) {
		double radB = Math.toRadians(b);
		// b is converted first because thirdSide expects radians for the angle between a and c.
		double d = thirdSide(a, radB, c);
		CalcResult trig = triangleSides(a, c, d, length, weight);
		// Holds the height, the computed side d, then alpha and beta taken from triangleSides.
		double [] dims = new double [] {trig.dimensions[0], d, trig.dimensions[1], trig.dimensions[2]};
		boolean valid = trig.valid && radB < Math.PI;
		return new CalcResult(trig.mass, length, dims, valid);
	}

	/**
	 * Difference of two sections computed by {@link #hexagonSection}.
	 */
	public static CalcResult differenceSection(double outer, double inner, double breadth, double l, double length, double weight) {
		// Outer and inner are each fed to hexagonSection; both results already include length
		// and weight.
		CalcResult outerRes = hexagonSection(outer, length, weight);
		CalcResult innerRes = hexagonSection(inner, length, weight);
		double mass = outerRes.mass - innerRes.mass;
		boolean valid = true;
			
		// breadth must lie strictly between 0 and outer/2; otherwise mass is 0 and the result is
		// invalid.
		if ((breadth <= 0) || (breadth >= outer / 2)) {
			valid = false;
			mass = 0;
		}
		return new CalcResult(mass, length, l, valid);
	}
	
	/**
	 * Hexagon section: mass from the area sqrt(3) / 2 * a², a being the width across flats.
	 */
	public static CalcResult hexagonSection(double a, double length, double weight) {
		double abase = Math.pow(a, 2);
		double area = Math.sqrt(3) / 2 * abase;
		return new CalcResult(area, length, weight);
	}
		
	/**
	 * Massberechnung für Rundrohr aus Außendurchmesser und Wandstärke
	 */
	public static CalcResult roundTube(double outer, double wall, double length, double weight) {
		// Outer 60 and wall 5 give an inner diameter of 50, which is also the stored dimension.
		double inner = outer - 2 * wall;
		return hollowCircleSection(outer, inner, wall, inner, length, weight);
	}
		
	/**
	 * Berechnet ein Dreieck über eine Seite, eine weitere Seite und einen Winkel
	 * @param l side
	 * @param aF height on side l, b·sin(bF)
	 * @param bF angle in degrees
	 */
	public static CalcResult triangleAAS(double l, double aF, double bF, double length, double weight) {
		// aF = b·sin(bF), so b is recovered from aF and the angle; bF of 0 divides by zero.
		double b = aF / Math.sin(Math.toRadians(bF));
		double a = thirdSide(b, Math.toRadians(bF), l);
		CalcResult trig = triangleSides(b, a, l, length, weight);
		double alpha = trig.dimensions[1];
		double beta = trig.dimensions[2];
		double gamma = trig.dimensions[3];
		double [] dims = new double [] {b, a, alpha, gamma};
		boolean valid = trig.valid && isAngleSumValid(alpha, beta, gamma, false);
		return new CalcResult(trig.mass, length, dims, valid);
	}

	/**
	 * Trapezoid section from the parallel sides s1 and s2, the slanted side a
	 * and its angle deg in degrees.
	 */
	public static CalcResult obliqueSection(double s1, double s2, double a, double deg, double length, double weight) {
		// h is the difference of the parallel sides.
		double h = Math.abs(s1 - s2);
		// height is the height of the slanted side a, and projection is its horizontal projection.
		double height = a * Math.sin(Math.toRadians(deg));
		double projection = Math.sqrt((Math.pow(a, 2) - Math.pow(height, 2)));
		double aa;
		// Above 90° the projection points the other way, so its sign flips.
		if (deg > 90) {
			aa = -projection;
			} else {
			aa = projection;
			}
		// The horizontal offset left for the other slanted side c.
		double nets = h - aa;
		double c = Math.sqrt((Math.pow(height, 2) + Math.pow(nets, 2)));
		double [] dims = new double[] {c, height, Math.toDegrees(Math.acos(nets / c))};
		// Trapezoid area ½·(s1+s2)·height.
		return new CalcResult(0.5 * ((s1 + s2) * height) * length * weight, length, dims, true);
	}

	/**
	 * Calculate Triangle by two sides a, b and the angle c (in degrees) opposite side a
	 */
	public static CalcResult triangleAngleSideSide(double a, double b, double c, double length, double weight) {
		double radA = Math.toRadians(c);
		// asin returns at most 90°, so for two sides and an angle the obtuse solution is never
		// chosen. A sine ratio above 1 gives NaN.
		double beta = Math.asin(Math.sin(radA) * b / a);
		double angD = Math.PI - radA - beta;
		double d  = thirdSide(a, angD, b);
		CalcResult trig = triangleSides(a, b, d, length, weight);
		double [] dims = new double[] {trig.dimensions[0], d, Math.toDegrees(beta), Math.toDegrees(angD)};
		boolean valid = trig.valid && isAngleSumValid(radA, beta, angD, true);
		return new CalcResult(trig.mass, length, dims, valid);
	}
	
	/**
	 * Calculate {@code sqrt((a^2) + (b^2) - 2 * a * b * cos(c))} where c is the 
	 * angle between sides a and b.
	 * 
	 * @param a
	 * @param c
	 * @param b
	 * @return side C
	 */
	public static double thirdSide(double a, double c, double b) {
		// Law of cosines. For a=3, b=4 and c=π/2 the result is 5.
		return Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2) - 2 * a * b * Math.cos(c));
	}

	/**
	 * Triangle from the sides a and d and the side computed from a, f and d.
	 */
	public static CalcResult cornerSection(double a, double f, double d, double length, double weight) {
		// sqrt(d²−f²) is the projection of d when f is its height. It is NaN when f > d.
		double h = Math.sqrt(Math.pow(a - Math.sqrt(Math.pow(d, 2) - Math.pow(f, 2)), 2) + Math.pow(f, 2));
		CalcResult trig = triangleSides(d, h, a, length, weight);
		double alpha = trig.dimensions[1];
		double beta = trig.dimensions[2];
		double gamma = trig.dimensions[3];
		boolean valid = trig.valid && isAngleSumValid(alpha, beta, gamma, false);
		return new CalcResult(trig.mass, length, new double[] {h, alpha, beta, gamma}, valid);
	}
	
	/**
	 * Trapezoid section from the parallel sides a and b, the height and an angle in degrees.
	 */
	public static CalcResult angledBar(double a, double b, double height, double angle, double length, double weight) {
		double sub = Math.abs(a - b);
		// The horizontal projection of the leg at angle, e.g. 45° and height 10 give 10.
		double projection = height / Math.tan(Math.toRadians(angle));
		double c = Math.sqrt(Math.pow(projection, 2) + Math.pow(height, 2));
		double remainder = sub - projection;
		double d = Math.sqrt(Math.pow(remainder, 2) + Math.pow(height, 2));
		return new CalcResult(0.5 * ((a + b) * height) * length * weight, length, new double[] {d, c, Math.toDegrees(Math.acos(remainder / d))}, true);
	}
		
	/**
	 * Trapezoid section from the parallel sides a and b, the side l and the angle c in degrees at
	 * the foot of the other slanted side.
	 */
	public static CalcResult trapezoidFromLegAndOtherAngle(double a, double b, double l, double c, double length, double weight) {
		double h = Math.abs(a - b);
		double alphaC = Math.toRadians(c);
		// The other slanted side, from the law of cosines l² = baseC² + h² − 2·baseC·h·cos(c).
		double baseC = h * Math.cos(alphaC) + Math.sqrt(Math.pow(l, 2) - Math.pow(h * Math.sin(alphaC), 2));
		double hOfSide = baseC * Math.sin(alphaC);
		double mass = 0.5 * (hOfSide * (a + b)) * length * weight;
		double alphaDegree = Math.toDegrees(Math.asin(hOfSide / l));
		double [] dims = new double[] {baseC, hOfSide, alphaDegree};
		return new CalcResult(mass, length, dims, true);
	}

	/**
	 * Massberechnung für eine Parallelogrammfläche
	 * <pre>
	 * a sin(alpha) * h
	 * </pre>
	 */
	public static CalcResult parallelogram(double a, double h, double angleAlpha, double length, double weight) {
		double radAl = Math.toRadians(angleAlpha);
		// The height sin(alpha)·h. The second dimension is the supplementary angle.
		double height = Math.sin(radAl) * h;
		double [] dims = new double[] {height, Math.toDegrees(Math.PI - radAl)};
		return new CalcResult(height * a * length * weight, length, dims, true);
	}
	
	/**
	 * Trapezoid section from the slanted side a, the parallel side b, the base angle e2 at a and
	 * the base angle e1 at the other slanted side, in degrees.
	 */
	public static CalcResult trapezoidFromLegAndAngles(double a, double b, double e1, double e2, double length, double weight) {
		double ang1 = Math.toRadians(e1);
		double ang2 = Math.toRadians(e2);
		// The height, then the other slanted side c.
		double height = Math.sin(ang2) * a;
		double c = height / Math.sin(ang1);
		
		// The other parallel side adds both slanted sides' projections to b.
		double l = b + a * Math.cos(ang2) + c * Math.cos(ang1);
		double area = (l + b) * height * 0.5;
		
		return new CalcResult(area * length * weight, length, new double[] {l, c, height}, true);
		}
	
	/**
	 * Calcs area of a slanted rectangle
	 */
	public static CalcResult slantedSection(double a, double h, double angle, double length, double weight) {
		double radAl = Math.toRadians(angle);
		// The slanted side length. An angle of 0 makes it infinite.
		double b = h / Math.sin(radAl);
		double[] dims = new double[] {b, Math.toDegrees(Math.PI - radAl)};
		// Area a·h does not depend on the angle.
		return new CalcResult(a * h * length * weight, length, dims, true);
	}

	/**
	 * Trapezoid section from the parallel sides n and b, the slanted side l and the height h.
	 */
	public static CalcResult slotSection(double n, double b, double l, double h, double length, double weight) {
		double part = Math.abs(n - b);
		// Horizontal projection of l. It is NaN when h > l.
		double beta = Math.sqrt(Math.pow(l, 2) - Math.pow(h, 2));	
		double ka = part - beta;
		double sideA = Math.sqrt(Math.pow(ka, 2) + Math.pow(h, 2));
		double a = Math.acos(ka / sideA);
		double gamma = Math.acos(beta / l);
		return new CalcResult(0.5 * ((n + b) * h) * length * weight, length, new double[]{sideA, Math.toDegrees(a), Math.toDegrees(gamma)}, true);
	}

	/**
	 * Alpha over opposite(g), side B and side C
	 * @param g 
	 * @param b 
	 * @param c 
	 * @return angle in radians
	 */
	public static double angleFromSides(double g, double b, double c) {
		// The acos argument falls outside [−1, 1] for impossible sides, giving NaN.
		return Math.acos((Math.pow(b, 2) + Math.pow(c, 2) - Math.pow(g, 2)) / (2 * b * c));
	}   

	/**
	 * Round tube from the inner diameter and the wall thickness; the outer diameter is the stored
	 * dimension.
	 */
	public static CalcResult roundTubeFromInner(double inner, double wall, double length, double weight) {
		// The wall counts twice in the outer diameter.
		return hollowCircleSection(wall * 2 + inner, inner, wall, wall * 2 + inner, length, weight);
	}

	/**
	 * Massberechnung für Rechteckflächen
	 */
	public static CalcResult rectangularSection(double a, double b, double length, double weight) {
		return new CalcResult(a * b, length, weight);
	}

	/**
	 * Ring section from outer and inner diameter; invalid when the inner diameter
	 * is not smaller or the wall is thicker than the outer radius.
	 */
	private static CalcResult hollowCircleSection(double outer, double inner, double wall, double dims, double length, double weight) {
		// Ring area π·(R² − r²) with R and r as half the diameters.
		double mass = (Math.PI * Math.pow(outer / 2, 2) - Math.PI * Math.pow(inner / 2, 2)) * length * weight;
		boolean valid = true;
		// Invalid input yields mass 0 rather than a negative or meaningless mass.
		if (outer <= inner || wall > outer / 2) {
			valid = false;
			mass = 0;
		}
		return new CalcResult(mass, length, dims, valid);
	}

	/**
	 * Calculate a triangle from two sides and an angle opposite the first side
	 * 
	 * @param boundingA side
	 * @param sideB side
	 * @param angleBeta in degree
	 * @param length
	 * @param weight
	 * @return
	 */
	public static CalcResult triangleTwoAngles(double boundingA, double sideB,
			double angleBeta, double length, double weight) {
		double radAl = Math.toRadians(angleBeta);
		// asin gives the principal value only, 90° at most.
		double beta = Math.asin(Math.sin(radAl) * sideB / boundingA);
		double betaDegree = Math.toDegrees(beta);
		double gamma = 180 - betaDegree - angleBeta;

		double side2 = Math.sin(Math.toRadians(gamma)) * sideB / Math.sin(beta);
		double b = Math.sin(Math.toRadians(gamma)) * sideB;
		double[] dims = new double[] {side2, b, gamma, betaDegree};
		boolean valid = isAngleSumValid(radAl, beta, Math.toRadians(gamma), true);
		// Area is base·height/2, with height sideB·sin(gamma), gamma lying between the two sides.
		return new CalcResult(boundingA * b / 2 * length * weight, length, dims, valid);

	}
}
