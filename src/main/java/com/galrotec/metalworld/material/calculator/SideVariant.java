/*
 * Constants naming which side of a triangle is given between its two angles: SIDE_A 0, SIDE_B 1,
 * SIDE_C 2.
 */
package com.galrotec.metalworld.material.calculator;

/**
 * Which side ShapeCalculator.triangleAngleSide is given: the side enclosed by its two angles.
 */
public final class SideVariant {
    public static final int SIDE_A = 0;
    public static final int SIDE_B = 1;
    public static final int SIDE_C = 2;
}
