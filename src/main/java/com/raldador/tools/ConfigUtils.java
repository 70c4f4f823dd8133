package com.raldador.tools;

/**
 * Build switches of this edition.
 */
public class ConfigUtils {
	/** The carrier's official edition, whose publisher SDK decides the music; this edition is not it. */
	public static final boolean RACER_CM_OFFICL = false;
	/** The low-charge gold packs. */
	public static final boolean LOW_CHARGE = false;
}
